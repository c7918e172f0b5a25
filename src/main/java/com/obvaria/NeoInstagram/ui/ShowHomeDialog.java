package com.obvaria.NeoInstagram.ui;

/**
 * Owner type named by DismissHomeDialogListener; nothing else refers to it.
 */
class ShowHomeDialog {
}

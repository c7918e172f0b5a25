/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.obvaria.NeoInstagram.ui.adapter;

class Placeholder {
}

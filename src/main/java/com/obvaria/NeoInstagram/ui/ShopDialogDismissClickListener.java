package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

/**
 * Closes the shop's CustomDialog on a click; the activity is held alongside the dialog, but the
 * click only dismisses.
 */
class ShopDialogDismissClickListener implements View.OnClickListener {
    final ActivityShop activity;
    final CustomDialog dialog;
    ShopDialogDismissClickListener(ActivityShop shop,CustomDialog dialog){
        this.activity = shop;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler for a shop dialog button that only dismisses the dialog; onClick does not use the
 * stored activity.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class ShopDialogCancelListener implements View.OnClickListener {
    final ActivityShop activity;
    final CustomDialog dialog;

    ShopDialogCancelListener(ActivityShop activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

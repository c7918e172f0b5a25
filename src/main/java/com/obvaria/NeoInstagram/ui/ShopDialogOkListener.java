/*
 * Click handler for a shop dialog's confirm button. It dismisses the dialog first and then calls
 * the static ActivityShop.openBazaarForRating; onClick does not use the stored activity.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class ShopDialogOkListener implements View.OnClickListener {
    final ActivityShop activity;
    final CustomDialog dialog;

    ShopDialogOkListener(ActivityShop activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityShop.openBazaarForRating();
    }
}

/*
 * Opens ActivityCafebazaar with API_TYPE set to CheckConsumable and waits for its result under
 * request code 3.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Intent;
import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class ShopCafebazaarClickListener implements View.OnClickListener {
    final ActivityShop activity;
    final CustomDialog dialog;
    ShopCafebazaarClickListener(ActivityShop shop,CustomDialog dialog){
        this.activity = shop;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityCafebazaar.class);
        intent.putExtra("API_TYPE", "CheckConsumable");
        // The dialog is dismissed before the activity starts, so that it is already closed when
        // control returns to the shop.
        dialog.dismiss();
        activity.startActivityForResult(intent, 3);
    }
}

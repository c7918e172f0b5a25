/*
 * Routes the results of the rating request to the main handler. A progress value means success. A
 * message is either the already-rated case or a generic error.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;

class ShopRateCallback implements ProgressListener {
    final ActivityShop activity;
    ShopRateCallback(ActivityShop shop){
        this.activity = shop;
    }
    @Override
    public void onProgress(int coins) {
        // coins goes to ShopRateSuccessRunnable as the new stored value.
        ApplicationLoader.handler.post(new ShopRateSuccessRunnable(this,coins));
    }

    @Override
    public void onMessage(String msg) {
        // Only the exact text UserRatedBeforError selects ShopAlreadyRatedRunnable; every other
        // message gets the generic error toast.
        if (msg.equals("UserRatedBeforError"))
            ApplicationLoader.handler.post(new ShopAlreadyRatedRunnable(this));
        else
            ApplicationLoader.handler.post(new ShopRateErrorRunnable(this));
    }
}

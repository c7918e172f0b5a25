/*
 * Turns the result of the order-list request into one of three screens: the new rows, a no-orders
 * message or a network error.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.OrdersListener;

import java.util.ArrayList;

class TrackResultCallback implements OrdersListener {
    final ActivityTrack activity;

    TrackResultCallback(ActivityTrack activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String error) {
        // Only the exact text "EmptyResult" counts as no orders; any other error text shows the
        // network error.
        if (error.equals("EmptyResult"))
            activity.showNoOrders();
        else
            activity.showNetworkError();
    }

    @Override
    public void onSuccess(ArrayList results) {
        // An empty list is treated like EmptyResult. On that path, and in onFailure, the activity
        // is called directly instead of through the handler.
        if (results.size() > 0)
            ApplicationLoader.handler.post(new TrackAddItemsRunnable(this, results));
        else
            activity.showNoOrders();
    }
}

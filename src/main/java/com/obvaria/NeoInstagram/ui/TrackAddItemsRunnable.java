/*
 * Appends a fetched page of orders to the tracking activity's list on the handler thread. It then
 * hides the loading view, shows the list view and refreshes the adapter so the new rows appear.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import java.util.ArrayList;

class TrackAddItemsRunnable implements Runnable {
    final TrackResultCallback owner;
    final ArrayList list;

    TrackAddItemsRunnable(TrackResultCallback owner, ArrayList list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        owner.activity.orders.addAll(list);
        owner.activity.loadingLayout.setVisibility(View.GONE);
        owner.activity.listLayout.setVisibility(View.VISIBLE);
        owner.activity.adapter.notifyDataSetChanged();
    }
}

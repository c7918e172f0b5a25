/*
 * Runnable that switches ActivityTrack to its empty state once loading finds no orders.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class TrackShowNoOrdersRunnable implements Runnable {
    final ActivityTrack activity;

    TrackShowNoOrdersRunnable(ActivityTrack activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Swaps the loading view for the no-order layout and leaves the list as it is.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noOrderLayout.setVisibility(View.VISIBLE);
    }
}

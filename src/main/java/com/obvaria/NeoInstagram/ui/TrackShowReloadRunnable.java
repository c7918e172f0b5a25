/*
 * Runnable that switches ActivityTrack to its error state so the user can reload.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class TrackShowReloadRunnable implements Runnable {
    final ActivityTrack activity;

    TrackShowReloadRunnable(ActivityTrack activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the list and loading views, leaving only the reload layout visible.
        activity.listLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        // Only reloadLayout ends up visible; noOrderLayout is not touched here.
        activity.reloadLayout.setVisibility(View.VISIBLE);
    }
}

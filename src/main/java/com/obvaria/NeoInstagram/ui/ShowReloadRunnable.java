/*
 * Runnable that switches ActivityConus to its error state.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

/**
 * Hides both the list and loading views, leaving only the reload layout visible.
 */
class ShowReloadRunnable implements Runnable {
    final ActivityConus activity;

    ShowReloadRunnable(ActivityConus activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        // The reload layout is made visible last, after the other two are hidden.
        activity.reloadLayout.setVisibility(View.VISIBLE);
    }
}

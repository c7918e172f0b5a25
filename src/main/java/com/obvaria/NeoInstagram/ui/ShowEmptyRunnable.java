/*
 * Hides the loading view and reveals the no-contacts panel of ActivityConus. The list view's
 * visibility is left unchanged.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class ShowEmptyRunnable implements Runnable {
    final ActivityConus activity;

    ShowEmptyRunnable(ActivityConus activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noContactLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the resend-failed toast on the handler thread. The owner is stored but never read, and the
 * order list is left unchanged.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class TrackResendFailedRunnable implements Runnable {
    final TrackResendCallback owner;
    TrackResendFailedRunnable(TrackResendCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        ToastHelper.showToast(R.string.track_dialog_resend_failded, 2, false);
    }
}

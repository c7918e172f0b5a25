/*
 * Receives the result of a resend request and posts the reaction to ApplicationLoader.handler:
 * TrackResendSuccessRunnable on success and TrackResendFailedRunnable on a warning. Neither the
 * data nor the warning text is passed on.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

class TrackResendCallback implements StatusListener {
    final ActivityTrack activity;

    TrackResendCallback(ActivityTrack activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(String data) {
        ApplicationLoader.handler.post(new TrackResendSuccessRunnable(this));
    }

    @Override
    public void onWarning(String warning) {
        ApplicationLoader.handler.post(new TrackResendFailedRunnable(this));
    }
}

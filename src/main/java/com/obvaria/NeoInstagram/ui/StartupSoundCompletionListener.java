/*
 * When the startup sound finishes, stops, resets and releases the player before opening
 * ActivityLogin, so the player must not be used again afterwards.
 */
package com.obvaria.NeoInstagram.ui;

import android.media.MediaPlayer;

import com.obvaria.NeoInstagram.lib.AppUtils;

class StartupSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActivityStartup activity;

    StartupSoundCompletionListener(ActivityStartup activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        mp.reset();
        mp.release();
        AppUtils.startActivity(activity, ActivityLogin.class, true);
    }
}

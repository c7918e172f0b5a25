/*
 * Drives the first stage of the startup animation chain. When the animation starts, it shows
 * neoImage1 and schedules StartupSoundStartRunnable for 500 ms later; when it ends, it starts
 * shadowAnim on neoImage2.
 */
package com.obvaria.NeoInstagram.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class StartupAnimationListener implements Animation.AnimationListener {
    final ActivityStartup activity;
    final MediaPlayer player;

    StartupAnimationListener(ActivityStartup activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ApplicationLoader.handler.postDelayed(new StartupSoundStartRunnable(this), 500);
        activity.neoImage1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting the next animation here makes the second image wait until this one has
        // finished.
        activity.neoImage2.startAnimation(activity.shadowAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

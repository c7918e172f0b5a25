/*
 * Animation listener, held by a StartupFadeListener, that reveals the startup screen's third image
 * when its animation begins.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows neoImage3 when textsAnim starts; the last of the three chained startup animations.
 */
class StartupTextsAnimationListener implements Animation.AnimationListener {
    final StartupFadeListener owner;

    StartupTextsAnimationListener(StartupFadeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at the start rather than the end, so the image is shown while it animates.
        owner.activity.neoImage3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

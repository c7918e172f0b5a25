/*
 * Second stage of the startup chain: it shows neoImage2 when its animation starts, and when that
 * animation ends it starts textsAnim on neoImage3.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.view.animation.Animation;

class StartupFadeListener implements Animation.AnimationListener {
    final ActivityStartup activity;

    StartupFadeListener(ActivityStartup activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.neoImage2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.neoImage3.startAnimation(activity.textsAnim);
        // The text stage's listener wraps this listener, so it can reach the activity through it.
        activity.textsAnim.setAnimationListener(new StartupTextsAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}

/*
 * Finishes the animation chain that ContactSendSuccessRunnable starts after a send. When the
 * slide-down on replyLayout ends, replyImage slides up and becomes visible again.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.view.animation.Animation;

class ContactSendAnimationListener implements Animation.AnimationListener {
    /**
     * Held only to reach the activity through runnable.callback.contact.
     */
    final ContactSendSuccessRunnable runnable;
    ContactSendAnimationListener(ContactSendSuccessRunnable runnable){
        this.runnable = runnable;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.callback.contact.replyImage.startAnimation(runnable.callback.contact.slideUpAnimation);
        runnable.callback.contact.replyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

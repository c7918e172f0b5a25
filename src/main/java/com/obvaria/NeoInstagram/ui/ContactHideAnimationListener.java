/*
 * Chains two animations. When the slide-down that ContactHideClickListener starts on replyImage
 * ends, replyLayout slides up and becomes visible. Start and repeat events do nothing.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.view.animation.Animation;

class ContactHideAnimationListener implements Animation.AnimationListener {
    final ContactHideClickListener hideClickListener;
    ContactHideAnimationListener(ContactHideClickListener hideClickListener){
        this.hideClickListener = hideClickListener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This reuses the activity's shared slideUpAnimation object, which
        // ContactShowAnimationListener also starts on replyImage.
        hideClickListener.contact.replyLayout.startAnimation(hideClickListener.contact.slideUpAnimation);
        hideClickListener.contact.replyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

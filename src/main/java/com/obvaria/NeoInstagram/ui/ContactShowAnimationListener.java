/*
 * After the slide-down that ContactShowClickListener starts on replyLayout finishes, this slides
 * replyImage up and makes it visible. The start and repeat callbacks do nothing.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.view.animation.Animation;

class ContactShowAnimationListener implements Animation.AnimationListener {
    final ContactShowClickListener showClickListener;

    ContactShowAnimationListener(ContactShowClickListener showClickListener){
        this.showClickListener = showClickListener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This uses the same shared slideUpAnimation that ContactHideAnimationListener starts on
        // replyLayout.
        showClickListener.contact.replyImage.startAnimation(showClickListener.contact.slideUpAnimation);
        showClickListener.contact.replyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * On a click, slides replyImage down and hides it, after which ContactHideAnimationListener
 * reveals replyLayout.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class ContactHideClickListener implements View.OnClickListener {
    final ActivityReadContact contact;
    ContactHideClickListener(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void onClick(View v) {
        // slideDownAnimation is shared, so its listener has to be replaced before the animation
        // starts.
        contact.slideDownAnimation.setAnimationListener(new ContactHideAnimationListener(this));
        contact.replyImage.startAnimation(contact.slideDownAnimation);
        contact.replyImage.setVisibility(View.GONE);
    }
}

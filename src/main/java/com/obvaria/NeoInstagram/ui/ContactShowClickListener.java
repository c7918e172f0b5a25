/*
 * On a click, slides replyLayout down and hides it. ContactShowAnimationListener then brings
 * replyImage back, the reverse of ContactHideClickListener.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class ContactShowClickListener implements View.OnClickListener {
    final ActivityReadContact contact;
    ContactShowClickListener(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void onClick(View v) {
        // Replacing the shared animation's listener here decides which view appears when the
        // animation ends.
        contact.slideDownAnimation.setAnimationListener(new ContactShowAnimationListener(this));
        contact.replyLayout.startAnimation(contact.slideDownAnimation);
        contact.replyLayout.setVisibility(View.GONE);
    }
}

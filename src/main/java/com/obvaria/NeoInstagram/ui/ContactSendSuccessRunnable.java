/*
 * Applies a successful send to the contact screen on the main handler. It restores the send
 * button, appends the sent text to replies as a new MediaItem, and slides replyLayout away;
 * ContactSendAnimationListener then brings replyImage back. Finally it updates selectedContact and
 * writes it back into ApplicationLoader.pendingList so that ActivityConus's list redraws.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;
import com.obvaria.NeoInstagram.model.MediaItem;

class ContactSendSuccessRunnable implements Runnable {
    final ContactSendCallback callback;
    ContactSendSuccessRunnable(ContactSendCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        ToastHelper.showToast(R.string.conus_message_seded, 2, true);
        callback.contact.sendMessageButton.setBackgroundResource(R.drawable.green_middle_box_selector);
        callback.contact.sendMessageButton.setText(ApplicationLoader.context.getString(R.string.contactUsReplay));
        callback.contact.sendMessageButton.setClickable(true);
        MediaItem reply = new MediaItem();
        reply.thumbnail = ApplicationLoader.context.getText(R.string.conus_today).toString();
        reply.height = 0;
        // The message is read here, before messageInput is cleared below; reversing those steps
        // would store an empty reply.
        reply.url = callback.contact.messageInput.getText().toString().trim();
        callback.contact.replies.add(reply);
        callback.contact.contactAdapter.notifyDataSetChanged();
        // slideDownAnimation is shared, so its listener is replaced before the animation starts.
        callback.contact.slideDownAnimation.setAnimationListener(new ContactSendAnimationListener(this));
        callback.contact.replyLayout.startAnimation(callback.contact.slideDownAnimation);
        callback.contact.replyLayout.setVisibility(View.GONE);
        callback.contact.messageInput.setText("");
        // width is set before the write-back, so pendingList receives the updated object at
        // contactPosition. set throws if that index is out of range.
        callback.contact.selectedContact.width = 3;
        ApplicationLoader.pendingList.set(callback.contact.contactPosition, callback.contact.selectedContact);
        ActivityConus.adapter.notifyDataSetChanged();
    }
}

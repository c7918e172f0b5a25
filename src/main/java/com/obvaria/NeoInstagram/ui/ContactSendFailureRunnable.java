/*
 * Runs on the main handler after a failed send. It shows a failure toast and restores the send
 * button's background, label and clickability.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ContactSendFailureRunnable implements Runnable {
    final ContactSendCallback callback;
    ContactSendFailureRunnable(ContactSendCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        ToastHelper.showToast(R.string.track_dialog_resend_failded, 2, false);
        // ContactSendSuccessRunnable restores the same three button settings, so both outcomes
        // leave the button in one state.
        callback.contact.sendMessageButton.setBackgroundResource(R.drawable.green_middle_box_selector);
        callback.contact.sendMessageButton.setText(ApplicationLoader.context.getString(R.string.contactUsReplay));
        callback.contact.sendMessageButton.setClickable(true);
    }
}

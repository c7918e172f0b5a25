/*
 * Guards the send button. A message is sent only when the network is available and the trimmed
 * input is non-empty; otherwise a toast names the check that failed.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class ContactSendClickListener implements View.OnClickListener {
    final ActivityReadContact contact;
    ContactSendClickListener(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void onClick(View v) {
        // The network check runs first, so with no connection the network toast is shown even when
        // the message is empty.
        if (AppUtils.isNetworkAvailable(ApplicationLoader.currentActivity)) {
            // Trimming makes input of only spaces or newlines count as empty: for example, "   "
            // has a trimmed length of 0 and shows contactMessageError.
            if (contact.messageInput.getText().toString().trim().length() > 0) {
                contact.sendNewContact();
            } else
                ToastHelper.showToast(R.string.contactMessageError, 2, false);
        } else
            ToastHelper.showToast(R.string.networkNotConnect, 2, false);
    }
}

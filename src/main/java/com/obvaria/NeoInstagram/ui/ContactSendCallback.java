/*
 * Turns the send request's status callbacks into posted UI runnables. Any status counts as success
 * and any warning as failure; the string contents are never inspected.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

class ContactSendCallback implements StatusListener {
    final ActivityReadContact contact;
    ContactSendCallback(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void onStatus(String status) {
        ApplicationLoader.handler.post(new ContactSendSuccessRunnable(this));
    }

    @Override
    public void onWarning(String warning) {
        ApplicationLoader.handler.post(new ContactSendFailureRunnable(this));
    }
}

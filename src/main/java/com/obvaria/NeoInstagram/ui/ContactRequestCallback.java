/*
 * Receives the outcome of the contact request and hands each case to ApplicationLoader.handler as
 * a posted runnable, except for errors that need only a reload view.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ContactListListener;

import java.util.ArrayList;

class ContactRequestCallback implements ContactListListener {
    final ActivityReadContact contact;
    ContactRequestCallback(ActivityReadContact contact){
        this.contact = contact;
    }
    @Override
    public void onFailure(String error) {
        // Only the exact string EmptyResult counts as an empty result, which still shows the list
        // with the selected contact. Any other error calls showReload directly, without posting.
        if (error.equals("EmptyResult"))
            ApplicationLoader.handler.post(new ContactEmptyResultRunnable(this));
        else
            contact.showReload();
    }

    @Override
    public void onSuccess(final ArrayList list) {
        ApplicationLoader.handler.post(new ContactListUpdateRunnable(this,list));
    }
}

/*
 * Posted to the main handler with a successfully fetched contact list; it fills replies and shows
 * the list.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import java.util.ArrayList;

class ContactListUpdateRunnable implements Runnable {
    final ContactRequestCallback callback;
    final ArrayList list;
    ContactListUpdateRunnable(ContactRequestCallback callback,ArrayList list){
        this.callback = callback;
        this.list = list;
    }
    @Override
    public void run() {
        callback.contact.replies.addAll(list);
        // selectedContact is appended after the fetched items, so it sits at the end of replies,
        // below everything from list.
        callback.contact.replies.add(callback.contact.selectedContact);
        callback.contact.loadingLayout.setVisibility(View.GONE);
        callback.contact.listLayout.setVisibility(View.VISIBLE);
        callback.contact.contactAdapter.notifyDataSetChanged();
    }
}

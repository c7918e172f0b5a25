/*
 * Runs on the main handler after the contact request reports an empty result. It puts only the
 * selected contact into replies, swaps the loading view for the list and refreshes the adapter.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class ContactEmptyResultRunnable implements Runnable {
    final ContactRequestCallback callback;
    ContactEmptyResultRunnable(ContactRequestCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.contact.replies.add(callback.contact.selectedContact);
        callback.contact.loadingLayout.setVisibility(View.GONE);
        callback.contact.listLayout.setVisibility(View.VISIBLE);
        callback.contact.contactAdapter.notifyDataSetChanged();
    }
}

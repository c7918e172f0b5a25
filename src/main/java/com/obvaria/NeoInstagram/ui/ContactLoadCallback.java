/*
 * Receives the result of a contact list load. It does not touch views here; it posts a success or
 * error runnable to the application handler, and that runnable updates ActivityConus through this
 * callback's activity field.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ContactListListener;

import java.util.ArrayList;

class ContactLoadCallback implements ContactListListener {
    final ActivityConus activity;

    ContactLoadCallback(ActivityConus activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final String result) {
        ApplicationLoader.handler.post(new ContactErrorRunnable(this, result));
    }

    @Override
    public void onSuccess(final ArrayList response) {
        ApplicationLoader.handler.post(new ContactsLoadedRunnable(this, response));
    }
}

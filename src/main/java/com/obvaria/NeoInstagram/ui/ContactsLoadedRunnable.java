/*
 * Handles a successful contact load on the application handler. It shows the help showcase on
 * first use, then either appends the contacts through AddContactsRunnable or shows the empty
 * panel.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class ContactsLoadedRunnable implements Runnable {
    final ContactLoadCallback parent;
    final ArrayList contacts;

    ContactsLoadedRunnable(ContactLoadCallback parent, ArrayList contacts) {
        this.parent = parent;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        if (ApplicationLoader.preferences.getBoolean("HelpContact", true)) {
            ApplicationLoader.editor.putBoolean("HelpContact", false).commit();
            parent.activity.showHelpShowcase();
        }
        // A non-empty result is appended on the UI thread; an empty one goes straight to
        // showNoContacts.
        if (contacts.size() > 0) {
            // AddContactsRunnable reads contacts and the activity back through this runnable, so
            // the list given to the constructor is exactly what gets appended to the pending list.
            parent.activity.runOnUiThread(new AddContactsRunnable(this));
        } else {
            parent.activity.showNoContacts();
        }
    }
}

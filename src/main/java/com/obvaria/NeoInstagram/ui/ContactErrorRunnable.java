/*
 * Runs on the application handler after a contact load fails. It shows the help showcase the first
 * time, then picks the empty or reload panel from the failure text.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class ContactErrorRunnable implements Runnable {
    final ContactLoadCallback parent;
    final String result;

    ContactErrorRunnable(ContactLoadCallback parent, String result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (ApplicationLoader.preferences.getBoolean("HelpContact", true)) {
            // The flag is committed as false before the showcase is shown. ContactsLoadedRunnable
            // clears the same key, so the showcase appears only once across both outcomes.
            ApplicationLoader.editor.putBoolean("HelpContact", false).commit();
            parent.activity.showHelpShowcase();
        }
        // "EmptyResult" is handled like an empty list; any other failure shows the reload panel
        // through showReload.
        if (result.equals("EmptyResult")) {
            parent.activity.showNoContacts();
        } else {
            parent.activity.showReload();
        }
    }
}

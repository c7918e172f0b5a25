/*
 * Holds the listener, user id and parent id for a contact-list fetch; schedule posts a
 * FetchContactListTask that reads them 500 ms later on ApplicationLoader.handler.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ContactListListener;

public class ContactListLoader {

    ContactListListener listener;
    String userId;
    int parentId;

    public ContactListLoader(ContactListListener listener, String userId, int parentId) {
        this.listener = listener;
        this.userId = userId;
        this.parentId = parentId;
    }

    public void schedule() {
        ApplicationLoader.handler.postDelayed(new FetchContactListTask(this), 500);
    }
}

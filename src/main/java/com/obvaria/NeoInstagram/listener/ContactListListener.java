/*
 * Receives a contact list load: the item list on success, or a status text on failure.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for a contact list request; items arrives as a raw, untyped list.
 */
public interface ContactListListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

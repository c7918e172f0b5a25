/*
 * Receives a notifications load; MessagesCallback casts each item to Comment.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for a notifications query; items is a raw, untyped ArrayList.
 */
public interface NotificationsListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

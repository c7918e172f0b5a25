package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for a login attempt; items arrives as a raw, untyped list.
 */
public interface LoginListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

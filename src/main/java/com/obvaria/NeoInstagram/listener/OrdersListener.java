/*
 * Receives an orders load: the item list on success, or a status text on failure.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for an orders request; results arrive as a raw ArrayList.
 */
public interface OrdersListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

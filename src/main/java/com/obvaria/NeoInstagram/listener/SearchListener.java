package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for a search; results arrive as a raw ArrayList.
 */
public interface SearchListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

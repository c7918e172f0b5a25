package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

/**
 * Callback for a tag query; items is a raw, untyped ArrayList.
 */
public interface TagListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

/*
 * Callback that receives a list of items, or a failure status string.
 */
package com.obvaria.NeoInstagram.listener;

import java.util.ArrayList;

public interface FeedListener {
    void onSuccess(ArrayList items);
    void onFailure(String status);
}

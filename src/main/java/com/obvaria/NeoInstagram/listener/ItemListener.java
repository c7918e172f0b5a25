/*
 * Callback that receives a single Post, or a failure status string.
 */
package com.obvaria.NeoInstagram.listener;

import com.obvaria.NeoInstagram.model.Post;

public interface ItemListener {
    void onItem(Post media);
    void onFailure(String status);
}

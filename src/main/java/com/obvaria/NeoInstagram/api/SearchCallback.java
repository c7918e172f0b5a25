/*
 * Adapts a search reply for a CursorListener: newlines are removed, parseUserList turns the reply
 * into Posts, and transport errors go to onFailure unchanged.
 */
package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.CursorListener;

import java.util.ArrayList;

class SearchCallback implements ResponseListener {
    final CursorListener listener;
    final InstagramApi owner;

    SearchCallback(InstagramApi owner, CursorListener cursorListener) {
        this.owner = owner;
        this.listener = cursorListener;
    }

    @Override
    public void onSuccess(String data) {
        data = data.replace("\n", "");
        if (ApplicationLoader.debugMode) {
            Log.i("getSearchList", data);
        }
        if (data != null) {
            ArrayList posts = InstagramApi.parseUserList(data);
            // Search replies carry no paging cursor, so the cursor argument is always null. posts
            // is itself null when nothing parsed.
            listener.onPage(posts, null);
        } else {
            listener.onFailure("data null");
        }
    }

    @Override
    public void onError(String error) {
        listener.onFailure(error);
    }
}

package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.CursorListener;

import java.util.ArrayList;

/**
 * Relays search results. The list may be null, which means no users or a parse failure.
 */
class SearchCallback implements ResponseListener {
    final CursorListener listener;
    final InstagramApi owner;

    SearchCallback(InstagramApi owner, CursorListener cursorListener) {
        this.owner = owner;
        this.listener = cursorListener;
    }

    @Override
    public void onSuccess(String str) {
        str = str.replace("\n", "");
        if (ApplicationLoader.debugMode) {
            Log.i("getSearchList", str);
        }
        if (str != null) {
            ArrayList posts = InstagramApi.parseUserList(str);
            // Search has no paging, so the cursor is always null.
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

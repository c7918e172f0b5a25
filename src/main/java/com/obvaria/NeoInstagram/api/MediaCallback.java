/*
 * Receives the raw reply for a media page and removes its newlines. It then gives the caller's
 * PagedListener the list from parseMediaList together with the cursor from parseNextMaxId.
 * Transport errors go to onFailure unchanged.
 */
package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

class MediaCallback implements ResponseListener {
    final PagedListener listener;
    final InstagramApi owner;

    MediaCallback(InstagramApi owner, PagedListener pagedListener) {
        this.owner = owner;
        this.listener = pagedListener;
    }

    @Override
    public void onSuccess(String data) {
        data = data.replace("\n", "");
        if (ApplicationLoader.debugMode) {
            Log.i("getMediaRecent", data);
        }
        if (data != null) {
            ArrayList photos = InstagramApi.parseMediaList(data);
            String nextMaxId = InstagramApi.parseNextMaxId(data);
            // photos is null when the envelope is rejected or holds no entries, so onPage can get
            // a null list alongside a valid cursor.
            listener.onPage(photos, nextMaxId);
        } else {
            listener.onFailure("data null");
        }
    }

    @Override
    public void onError(String error) {
        listener.onFailure(error);
    }
}

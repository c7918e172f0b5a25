/*
 * Handles a media page reply for video-only listing. After the newlines are stripped,
 * parseVideoList keeps the non-image entries and parseNextMaxId reads the cursor, both from the
 * same string, and then onPage is called.
 */
package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

class VideoCallback implements ResponseListener {
    final PagedListener listener;
    final InstagramApi owner;

    VideoCallback(InstagramApi owner, PagedListener pagedListener) {
        this.owner = owner;
        this.listener = pagedListener;
    }

    @Override
    public void onSuccess(String data) {
        data = data.replace("\n", "");
        if (ApplicationLoader.debugMode) {
            Log.i("getVideoRecent", data);
        }
        if (data != null) {
            ArrayList photos = InstagramApi.parseVideoList(data);
            String nextMaxId = InstagramApi.parseNextMaxId(data);
            // A page with only images gives a null list but may still carry a cursor, so the
            // caller can request further pages.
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

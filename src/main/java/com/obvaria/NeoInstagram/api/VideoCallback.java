package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

/**
 * Like MediaCallback, but parseVideoList keeps only non-image items.
 */
class VideoCallback implements ResponseListener {
    final PagedListener listener;
    final InstagramApi owner;

    VideoCallback(InstagramApi owner, PagedListener pagedListener) {
        this.owner = owner;
        this.listener = pagedListener;
    }

    @Override
    public void onSuccess(String str) {
        str = str.replace("\n", "");
        if (ApplicationLoader.debugMode) {
            Log.i("getVideoRecent", str);
        }
        if (str != null) {
            ArrayList photos = InstagramApi.parseVideoList(str);
            String nextMaxId = InstagramApi.parseNextMaxId(str);
            // The cursor comes from the full reply, so paging still moves past images that were
            // filtered out.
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

/*
 * Receives one page of media together with the next page ID, or an error, and posts the handling
 * to ApplicationLoader.handler.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

class UserInfoFetchCallback implements PagedListener {
    final ActivityUserInfo activity;
    /**
     * reset is carried by the callback, so UserInfoAppendRunnable knows whether to clear the
     * current items before adding this page.
     */
    final Boolean reset;

    UserInfoFetchCallback(ActivityUserInfo activity, Boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onPage(ArrayList mediaList, String nextPageID) {
        ApplicationLoader.handler.post(new UserInfoAppendRunnable(this, mediaList, nextPageID));
    }

    @Override
    public void onFailure(String error) {
        ApplicationLoader.handler.post(new UserInfoFetchErrorRunnable(this, error));
    }
}

/*
 * Passes a user-info reply through parseUserInfo to an ItemListener, and forwards transport errors
 * to onFailure.
 */
package com.obvaria.NeoInstagram.api;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.ResponseListener;
import com.obvaria.NeoInstagram.listener.ItemListener;
import com.obvaria.NeoInstagram.model.Post;

class UserInfoCallback implements ResponseListener {
    final ItemListener listener;
    final InstagramApi owner;

    UserInfoCallback(InstagramApi owner, ItemListener itemListener) {
        this.owner = owner;
        this.listener = itemListener;
    }

    @Override
    public void onSuccess(String data) {
        if (ApplicationLoader.debugMode) {
            Log.i("getUserInfo", data);
        }
        if (data != null) {
            Post post = InstagramApi.parseUserInfo(data);
            // Unlike the other callbacks, this one does not strip newlines first. onItem gets null
            // when the reply fails to parse or its result is not "1".
            listener.onItem(post);
        } else {
            listener.onFailure("data null");
        }
    }

    @Override
    public void onError(String error) {
        listener.onFailure(error);
    }
}

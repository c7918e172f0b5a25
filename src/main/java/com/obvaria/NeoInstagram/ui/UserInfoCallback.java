/*
 * Receives the result of the profile lookup and posts it to ApplicationLoader.handler:
 * UserInfoPopulateRunnable for an item and UserInfoErrorRunnable with the error text for a
 * failure. The view updates then run on that handler's thread.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ItemListener;
import com.obvaria.NeoInstagram.model.Post;

class UserInfoCallback implements ItemListener {
    final ActivityUserInfo activity;

    UserInfoCallback(ActivityUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(Post userInformation) {
        ApplicationLoader.handler.post(new UserInfoPopulateRunnable(this, userInformation));
    }

    @Override
    public void onFailure(String error) {
        ApplicationLoader.handler.post(new UserInfoErrorRunnable(this, error));
    }
}

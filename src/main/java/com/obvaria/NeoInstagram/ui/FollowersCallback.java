/*
 * Receives the follower-cost result and posts it to ApplicationLoader.handler, so the follow-up
 * work runs on that handler's thread: FollowerCostOkRunnable on success and
 * FollowerCostErrorRunnable on failure.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.FeedListener;

import java.util.ArrayList;

class FollowersCallback implements FeedListener{
    final ActivityGetFollowers activity;

    FollowersCallback(ActivityGetFollowers activity) {
    	this.activity = activity;
	}


	public void onFailure(String message) {
        ApplicationLoader.handler.post(new FollowerCostErrorRunnable(this, message));
    }

    public void onSuccess(final ArrayList data){
    	ApplicationLoader.handler.post(new FollowerCostOkRunnable(this, data));
    }

}

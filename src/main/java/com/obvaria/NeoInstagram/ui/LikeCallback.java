/*
 * Posts the outcome of the like-cost request to ApplicationLoader.handler: LikeCostOkRunnable on
 * success and LikeCostErrorRunnable on failure. Both end in ActivityGetLike.showCosts.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.FeedListener;

import java.util.ArrayList;

class LikeCallback implements FeedListener {
    final ActivityGetLike activity;
    
    LikeCallback(ActivityGetLike mainActivity) {
    	activity = mainActivity;
	}
	
	public void onFailure(String message) {
    	ApplicationLoader.handler.post(new LikeCostErrorRunnable(this, message));
   }
	
   public void onSuccess(final ArrayList data) {
	   ApplicationLoader.handler.post(new LikeCostOkRunnable(this, data));
   }

}

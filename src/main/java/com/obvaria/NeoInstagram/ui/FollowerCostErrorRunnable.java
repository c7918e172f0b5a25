package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class FollowerCostErrorRunnable implements Runnable {
     final FollowersCallback callback;
     final String message;
    
     FollowerCostErrorRunnable(FollowersCallback callback, String message) {
    	 this.callback = callback;
    	 this.message = message;
	}


	public void run() {
        if (ApplicationLoader.debugMode) {
             System.out.println("getFollowerCostFromServer Error : " + message);
        }
        // The earlier followerCosts values stay in place, and showCosts runs just as on success, so
        // the screen carries on either way.
        callback.activity.showCosts();   
   }
}

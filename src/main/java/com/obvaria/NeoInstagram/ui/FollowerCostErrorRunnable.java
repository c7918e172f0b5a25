package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class FollowerCostErrorRunnable implements Runnable {
     final FollowersCallback callback;
     final String message;
    
     FollowerCostErrorRunnable(FollowersCallback callback2, String message2) {
    	 callback = callback2;
    	 message = message2;
	}


	public void run() {
        if (ApplicationLoader.debugMode) {
             System.out.println("getFollowerCostFromServer Error : " + message);
        }
        // The earlier followerCosts values stay in place, and refreshCoins runs just as on success, so
        // the screen carries on either way.
        callback.activity.refreshCoins();   
   }
}

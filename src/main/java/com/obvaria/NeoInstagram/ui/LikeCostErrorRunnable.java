package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class LikeCostErrorRunnable implements Runnable {
    final LikeCallback callback;
    final String message;
   
    LikeCostErrorRunnable(LikeCallback callback, String message) {
    	this.callback = callback;
    	this.message = message;
	}


	public void run() {
        if (ApplicationLoader.debugMode) {
             System.out.println("getLikeCostFromServer Error : " + message);
        }
        // The earlier likeCosts values stay in place; showCosts runs just as on success.
        callback.activity.showCosts();   
   }
}

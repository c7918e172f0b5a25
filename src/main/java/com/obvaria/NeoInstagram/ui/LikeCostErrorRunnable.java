package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class LikeCostErrorRunnable implements Runnable {
    final LikeCallback callback;
    final String message;
   
    LikeCostErrorRunnable(LikeCallback callback2, String message2) {
    	callback = callback2;
    	message = message2;
	}


	public void run() {
        if (ApplicationLoader.debugMode) {
             System.out.println("getLikeCostFromServer Error : " + message);
        }
        // The earlier likeCosts values stay in place; showProgress runs just as on success.
        callback.activity.showProgress();   
   }
}

package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class LikeCostOkRunnable implements Runnable {
	final LikeCallback callback;
	final ArrayList costs;
	   
    LikeCostOkRunnable(LikeCallback callback, ArrayList data) {
    	this.callback = callback;
    	costs = data;
	}


	public void run() {
    	if (ApplicationLoader.debugMode)
             System.out.println("getLikeCostFromServer Ok");
         
        // Copies costs by index into ApplicationLoader.likeCosts. Each element must be an Integer and
        // the list no longer than the array, or the cast or index throws.
        for (int i = 0; i < costs.size(); i++) {
            ApplicationLoader.likeCosts[i] = (Integer) costs.get(i);
            if (ApplicationLoader.debugMode)
                 System.out.println("value " + i + " : "+ ApplicationLoader.likeCosts[i]);
        }
        
        // Runs only after every value is copied.
        callback.activity.showCosts();
    }
}

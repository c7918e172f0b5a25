package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class FollowerCostOkRunnable implements Runnable {
	final FollowersCallback callback;
	final ArrayList costs;
	   
    FollowerCostOkRunnable(FollowersCallback callback, ArrayList data) {
    	this.callback = callback;
    	costs = data;
	}


	public void run() {
    	if (ApplicationLoader.debugMode)
             System.out.println("getFollowerCostFromServer Ok");
         
         // Copies costs by index into ApplicationLoader.followerCosts. Each element must be an Integer
         // and the list no longer than the array, or the cast or index throws.
         for (int i = 0; i < costs.size(); i++) {
             ApplicationLoader.followerCosts[i] = (Integer) costs.get(i);
             if (ApplicationLoader.debugMode)
                  System.out.println("value " + i + " : "+ ApplicationLoader.followerCosts[i]);
         }
         
         // Runs only after every value is copied.
         callback.activity.showCosts();
    }
}

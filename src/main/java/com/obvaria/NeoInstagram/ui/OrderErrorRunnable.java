/*
 * Turns an order error code into a response on the followers screen. Three known codes each open
 * their own dialog through the activity, and any other message shows a generic error toast.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.lib.ToastHelper;

class OrderErrorRunnable implements Runnable {
    final OrderCallback callback;
    final String message;
    
    OrderErrorRunnable(OrderCallback orderCallback, String message) {
    	callback = orderCallback;
    	this.message = message;
	}


	public void run() {
    	// The codes are matched exactly and case-sensitively; message must not be null, or equals
    	// throws.
    	if (message.equals("UserNotEnoughCoin"))
        {
    		callback.activity.showNotEnoughCoins();
        }
        else if (message.equals("OrderIsRunningError"))
	    {
	    	callback.activity.showOrderRunningDialog();
	    }
	    else if (message.equals("UserIsBlockError"))
	    {
	    	callback.activity.showUserBlockedDialog();
	    }
        else
        {
            ToastHelper.showToast(R.string.errGetingData, 2, true);
        }
    }
}

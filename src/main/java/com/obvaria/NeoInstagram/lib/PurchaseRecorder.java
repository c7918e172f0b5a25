/*
 * Sends a purchase record to the add_user_buy endpoint with "userid", "username", "token" and
 * "sku", and reports the reply to the StatusListener through PurchaseCallback.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

import java.util.ArrayList;

public class PurchaseRecorder {

    private String userId = null;
	private String userName = null;
	
	private String token;
	private String sku;
	StatusListener listener;

	public PurchaseRecorder(String userId, String userName, StatusListener callback, String token, String sku) {
		listener = callback;
		this.userId = userId;
		this.userName = userName;
		this.token = token;
		this.sku = sku;
	}

	/**
	 * Runs at once on the calling thread, with no handler delay; values go in unconverted, so a
	 * null stays null instead of becoming "null".
	 */
	public void submit() {
		try {
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add("userid");
			value.add(userId);
			key.add("username");
			value.add(userName);
			key.add("token");
			value.add(token);
			key.add("sku");
			value.add(sku);
			String server = ApplicationLoader.getServerUrl();
            new HttpPostRequest().setParamNames(key).setParamValues(value)
                    .setUrl(server + "/user/add_user_buy/")
                    .setAsync(false).setListener(new PurchaseCallback(this)).execute();
        } catch (Exception e) {
            // An exception while building or starting the request becomes onWarning("Failed").
            listener.onWarning("Failed");
        }
    }

}

/*
 * Sends a view order to the submit_view_order endpoint with the same six keys as a like order,
 * including likeCount as "howManyLikeHave", and hands the reply to SubmitViewOrderCallback.
 */
package com.obvaria.NeoInstagram.lib;

import android.util.Log;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class SubmitViewOrderTask implements Runnable {

	final ViewOrderSubmitter owner;

	SubmitViewOrderTask(ViewOrderSubmitter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (ApplicationLoader.debugMode) {
				Log.i("getLikeCost", "start");
			}
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add("count");
			// count goes as decimal text, so 50 is sent as "50".
			value.add(owner.count + "");
			key.add("userid");
			value.add(owner.userId + "");
			key.add("username");
			value.add(owner.userName + "");
			key.add("photoid");
			value.add(owner.photoId + "");
			key.add("photolink");
			value.add(owner.photoLink + "");
			key.add("howManyLikeHave");
			value.add(owner.likeCount + "");
			String server = ApplicationLoader.getServerUrl();

			new HttpPostRequest().setParamNames(key).setParamValues(value)
					.setUrl(server + "/order/submit_view_order/")
					.setAsync(false)
					.setListener(new SubmitViewOrderCallback(this)).execute();
		} catch (Exception e) {
			// Any exception goes through a new callback's onError, so the dialog closes and the
			// listener gets "Server Error".
			new SubmitViewOrderCallback(this).onError("Exception");
		}
	}

}

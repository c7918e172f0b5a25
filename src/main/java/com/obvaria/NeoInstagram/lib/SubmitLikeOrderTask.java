/*
 * Sends a like order as "count", "userid", "username", "photoid", "photolink" and
 * "howManyLikeHave" to the submit_like_order endpoint, and SubmitLikeOrderCallback handles the
 * reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class SubmitLikeOrderTask implements Runnable {

	final LikeOrderSubmitter owner;

	SubmitLikeOrderTask(LikeOrderSubmitter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add("count");
			value.add(owner.count + "");
			key.add("userid");
			value.add(owner.userId + "");
			key.add("username");
			value.add(owner.userName + "");
			key.add("photoid");
			value.add(owner.photoId + "");
			key.add("photolink");
			// Like the other string fields, a null photoLink is sent as the text "null".
			value.add(owner.photoLink + "");
			key.add("howManyLikeHave");
			value.add(owner.likeCount + "");
			String server = ApplicationLoader.getServerUrl();

			new HttpPostRequest().setParamNames(key).setParamValues(value)
					.setUrl(server + "/order/submit_like_order/")
					.setAsync(false).setListener(new SubmitLikeOrderCallback(this)).execute();
		} catch (Exception e) {
			// Sending the failure through a new callback's onError closes the dialog and reports
			// "Server Error".
			new SubmitLikeOrderCallback(this).onError("Exception");
		}
	}

}

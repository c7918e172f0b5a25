/*
 * Sends a follower order's count, user id, user name and current follower count as "count",
 * "userid", "username" and "howManyFollowerHave" to the submit_follower_order endpoint, and
 * SubmitFollowerOrderCallback handles the reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class SubmitFollowerOrderTask implements Runnable {

	final FollowerOrderSubmitter owner;

	SubmitFollowerOrderTask(FollowerOrderSubmitter owner) {
		this.owner = owner;
	}

    @Override
    public void run() {
        try {
            ArrayList<String> key = new ArrayList<String>();
            ArrayList<String> value = new ArrayList<String>();
            key.add("count");
            // Numbers go as decimal text, so a count of 100 is sent as "100".
            value.add(owner.count + "");
            key.add("userid");
            value.add(owner.userId + "");
            key.add("username");
            value.add(owner.userName + "");
            key.add("howManyFollowerHave");
            value.add(owner.followerCount + "");
            String server = ApplicationLoader.getServerUrl();

            new HttpPostRequest()
                    .setParamNames(key)
                    .setParamValues(value)
                    .setUrl(server + "/order/submit_follower_order/")
                    .setAsync(false).setListener(new SubmitFollowerOrderCallback(this)).execute();
        } catch (Exception e) {
            // Going through a new callback's onError still closes the dialog and sends "Server
            // Error"; the "Exception" text itself is dropped.
            new SubmitFollowerOrderCallback(this).onError("Exception");
        }
    }
}

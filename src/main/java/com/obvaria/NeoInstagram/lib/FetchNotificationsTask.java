/*
 * Sends the poller's lastId as "lastid" to the notifications endpoint and routes the reply to
 * FetchNotificationsCallback, which reports to the poller's listener.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class FetchNotificationsTask implements Runnable {

	final NotificationPoller owner;

	FetchNotificationsTask(NotificationPoller owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ArrayList<String> key = new ArrayList<String>();
            ArrayList<String> value = new ArrayList<String>();
			key.add("lastid");
			// lastId goes as decimal text, so 42 is sent as "42".
			value.add(owner.lastId + "");
			String server = ApplicationLoader.getServerUrl();

            new HttpPostRequest().setParamNames(key).setParamValues(value)
                    .setUrl(server + "/user/get_notifications/")
                    .setAsync(false)
                    .setListener(new FetchNotificationsCallback(this)).execute();
        } catch (Exception e) {
            // Any exception while building or starting the request reaches the listener as
            // onFailure("Data null").
            owner.listener.onFailure("Data null");
        }
    }
}

/*
 * Turns the notifications reply into a call on the poller's listener: a parsed list goes to
 * onSuccess, and every other outcome goes to onFailure with a short text.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

import java.util.ArrayList;

class FetchNotificationsCallback implements ResponseListener {

	final FetchNotificationsTask owner;

	FetchNotificationsCallback(FetchNotificationsTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String data) {
		if (data != null) {
			Response r = InstagramApi.parseResponse(data);
			if (r != null) {
				// A "1" in the message field marks success; any other value passes the status
				// field on as the failure text.
				if (r.message.equals("1")) {
					ArrayList notifications = ResponseParser.parseNotifications(data);
					if (notifications != null) {
						owner.owner.listener.onSuccess(notifications);
					} else
						owner.owner.listener.onFailure("ParserJson null");
				} else {
					owner.owner.listener.onFailure(r.status);
				}
			} else
				owner.owner.listener.onFailure("Data null");
		} else
			owner.owner.listener.onFailure("Data null");
	}

	@Override
	public void onError(String error) {
		// The request's own error text is dropped, and the listener always gets "Server null".
		owner.owner.listener.onFailure("Server null");
	}
}

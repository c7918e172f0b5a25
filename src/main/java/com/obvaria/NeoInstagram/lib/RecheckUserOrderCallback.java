/*
 * Passes the recheck reply to the order controller's callback, with onStatus and the raw text on
 * success and onWarning otherwise, and calls dismissDialog once on every path.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class RecheckUserOrderCallback implements ResponseListener {

	final RecheckUserOrderTask task;

	RecheckUserOrderCallback(RecheckUserOrderTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(final String data) {
		if (data != null) {
			Response r = InstagramApi.parseResponse(data);
			if (r != null) {
				if (r.message.equals("1")) {
					task.order.callback.onStatus(data);
				} else {
					task.order.callback.onWarning(r.status);
				}
			} else
				task.order.callback.onWarning("Data null");
		} else
			task.order.callback.onWarning("Data null");

		task.order.dismissDialog();
	}

	@Override
	public void onError(String error) {
		// Here the dialog closes before the warning, and the request's own error text is dropped.
		task.order.dismissDialog();
		task.order.callback.onWarning("Server Error");
	}
}

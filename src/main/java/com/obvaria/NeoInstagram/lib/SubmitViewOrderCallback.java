/*
 * Reports a view-order reply to the ViewOrderSubmitter's ProgressListener, closing its dialog
 * after the report in onSuccess and before it in onError.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class SubmitViewOrderCallback implements ResponseListener {

	final SubmitViewOrderTask owner;

	SubmitViewOrderCallback(SubmitViewOrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String data) {
		if (data != null) {
			Response r = InstagramApi.parseResponse(data);
			if (r != null) {
				if (r.message.equals("1")) {
					// The coin count comes from r.json; a count of 0 or more goes to onProgress,
					// and a negative value goes to onMessage("ParserJson null").
					int userCoin = JsonParser.parseUserCoin(r.json);
					if (userCoin >= 0) {
						owner.owner.callback.onProgress(userCoin);
					} else
						owner.owner.callback.onMessage("ParserJson null");
				} else {
					owner.owner.callback.onMessage(r.status);
				}
			} else
				owner.owner.callback.onMessage("Data null");
		} else
			owner.owner.callback.onMessage("Data null");

		owner.owner.dismissProgressDialog();
	}

	@Override
	public void onError(String error) {
		owner.owner.dismissProgressDialog();
		// The request's error text is replaced by "Server Error".
		owner.owner.callback.onMessage("Server Error");
	}
}

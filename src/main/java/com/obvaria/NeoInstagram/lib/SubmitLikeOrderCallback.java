/*
 * Reports a like-order reply to the LikeOrderSubmitter's ProgressListener, closing its dialog
 * after the report in onSuccess and before it in onError.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class SubmitLikeOrderCallback implements ResponseListener {

	final SubmitLikeOrderTask owner;

	SubmitLikeOrderCallback(SubmitLikeOrderTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(final String data) {
		if (data != null) {
			Response r = InstagramApi.parseResponse(data);
			if (r != null) {
				// When the message is "1", a coin count of 0 or more goes to onProgress and a
				// negative one becomes "ParserJson null"; any other message passes the status
				// field to onMessage.
				if (r.message.equals("1")) {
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
		owner.owner.callback.onMessage("Server Error");
	}

}

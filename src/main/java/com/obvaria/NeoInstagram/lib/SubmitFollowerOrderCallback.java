/*
 * Reports a follower-order reply to the submitter's ProgressListener and closes its dialog:
 * onProgress with the coin count on success, onMessage with a short text otherwise.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class SubmitFollowerOrderCallback implements ResponseListener {

	final SubmitFollowerOrderTask owner;

	SubmitFollowerOrderCallback(SubmitFollowerOrderTask owner) {
		this.owner = owner;
	}

    @Override
    public void onSuccess(String data) {
        if (data != null) {
            Response r = InstagramApi.parseResponse(data);
            if (r != null) {
                if (r.message.equals("1")) {
                    int userCoin = JsonParser.parseUserCoin(r.json);
                    // Any count of 0 or more, including 0, goes to onProgress; a negative value is
                    // reported as "ParserJson null".
                    if (userCoin >= 0) {
                        owner.owner.callback.onProgress(userCoin);
                    } else owner.owner.callback.onMessage("ParserJson null");
                } else {
                    owner.owner.callback.onMessage(r.status);
                }
            } else
                owner.owner.callback.onMessage("Data null");
        } else owner.owner.callback.onMessage("Data null");

        owner.owner.dismissProgressDialog();
    }

	@Override
	public void onError(String error) {
		// Here the dialog closes before the message, while onSuccess closes it after; the error
		// text is replaced by "Server Error".
		owner.owner.dismissProgressDialog();
		owner.owner.callback.onMessage("Server Error");
	}

}

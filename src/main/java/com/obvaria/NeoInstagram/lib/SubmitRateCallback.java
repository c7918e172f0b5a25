/*
 * Handles the rate-submit reply. On a "1" message the user's coin count is parsed and sent to
 * listener.onProgress, and otherwise a short reason goes to listener.onMessage. The progress
 * dialog is dismissed on both the success and error paths.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class SubmitRateCallback implements ResponseListener {

    final SubmitRateTask owner;

    SubmitRateCallback(SubmitRateTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        if (message == null) {
            owner.owner.listener.onMessage("Data null");
        } else {
            Response response = InstagramApi.parseResponse(message);
            if (response != null) {
                if (response.message.equals("1")) {
                    int userCoin = ResponseParser.parseUserCoin(response.json);
                    // Only a negative count is treated as a parse failure, so 0 is still reported
                    // as progress.
                    if (userCoin >= 0) {
                        owner.owner.listener.onProgress(userCoin);
                    } else {
                        owner.owner.listener.onMessage("ParserJson null");
                    }
                } else {
                    owner.owner.listener.onMessage(response.status);
                }
            } else {
                owner.owner.listener.onMessage("Data null");
            }
        }
        owner.owner.dismissProgressDialog();
    }

    @Override
    public void onError(String response) {
        // Here the dialog closes before the message, whereas onSuccess reports first and dismisses
        // last.
        owner.owner.dismissProgressDialog();
        owner.owner.listener.onMessage("Server Error");
    }

}

/*
 * Reports the reply to a purchase record to the recorder's StatusListener: onStatus on success,
 * onWarning otherwise.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class PurchaseCallback implements ResponseListener {

    final PurchaseRecorder owner;

    PurchaseCallback(PurchaseRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        // Line breaks are removed before parsing, and onStatus receives the stripped text.
        data = data.replace("\n", "");
        if (data != null) {
            Response r = InstagramApi.parseResponse(data);
            if (r != null) {
                // A "1" in message means success; any other value sends the status field as the
                // warning.
                if (r.message.equals("1")) {
                    owner.listener.onStatus(data);
                } else {
                    owner.listener.onWarning(r.status);
                }
            } else
                owner.listener.onWarning("Data null");
        } else owner.listener.onWarning("Data null");
    }

    @Override
    public void onError(String error) {
        // The request's error text is passed through unchanged.
        owner.listener.onWarning(error);
    }
}

/*
 * Turns the contact-submit server reply into calls on the listener of the ContactRequest reached
 * through owner.owner. A "1" message reports the whole raw reply through onStatus, and every other
 * outcome becomes a warning.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class ContactSubmitCallback implements ResponseListener {

    final ContactSubmitTask owner;

    ContactSubmitCallback(ContactSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        if (message == null) {
            owner.owner.listener.onWarning("Data null");
        } else {
            Response response = InstagramApi.parseResponse(message);
            if (response != null) {
                // On success the listener gets the unparsed body, not the parsed Response.
                if (response.message.equals("1")) {
                    owner.owner.listener.onStatus(message);
                } else {
                    owner.owner.listener.onWarning(response.status);
                }
            } else {
                owner.owner.listener.onWarning("Data null");
            }
        }
    }

    @Override
    public void onError(String response) {
        // The transport error text is dropped, and the listener always gets "Server Error".
        owner.owner.listener.onWarning("Server Error");
    }

}

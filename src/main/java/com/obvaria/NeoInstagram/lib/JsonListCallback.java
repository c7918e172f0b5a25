/*
 * Handles the contact-list reply for FetchContactListTask's owner. A "1" message is parsed into a
 * list and sent to listener.onSuccess, and every other outcome reaches listener.onFailure with a
 * short reason.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

import java.util.ArrayList;

class JsonListCallback implements ResponseListener {

    final FetchContactListTask owner;

    JsonListCallback(FetchContactListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String message) {
        if (message == null) {
            owner.owner.listener.onFailure("Data null");
        } else {
            Response response = InstagramApi.parseResponse(message);
            if (response != null) {
                if (response.message.equals("1")) {
                    // The tickets are parsed from the raw message string, not from the already
                    // parsed Response.
                    ArrayList tickets = ResponseParser.parseTickets(message);
                    if (tickets != null) {
                        owner.owner.listener.onSuccess(tickets);
                    } else {
                        owner.owner.listener.onFailure("ParserJson null");
                    }
                } else {
                    owner.owner.listener.onFailure(response.status);
                }
            } else {
                owner.owner.listener.onFailure("Data null");
            }
        }
    }

    @Override
    public void onError(String response) {
        // The transport error text is dropped in favour of the fixed "Server null".
        owner.owner.listener.onFailure("Server null");
    }

}

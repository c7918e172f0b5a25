/*
 * Processes the view-cost reply. A "1" message with a parsable cost array reaches the
 * ViewCostController's listener through onSuccess. Every other outcome is reported through
 * onFailure with a short reason, and the dialog is hidden afterwards.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

import java.util.ArrayList;

class ViewCostCallback implements ResponseListener {

    final RequestViewCostTask owner;

    ViewCostCallback(RequestViewCostTask owner) {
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
                    // An empty array or a malformed entry makes CostParser return null, which is
                    // reported as "ParserJson null".
                    ArrayList<Integer> cost = CostParser.parseCosts(response.jsonArray);
                    if (cost != null) {
                        owner.owner.listener.onSuccess(cost);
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
        // Placed after every branch, so the loading dialog is hidden once the reply is handled.
        owner.owner.hideDialog();
    }

    @Override
    public void onError(String response) {
        // Forwards the request's error text as is.
        owner.owner.listener.onFailure(response);
        owner.owner.hideDialog();
    }

}

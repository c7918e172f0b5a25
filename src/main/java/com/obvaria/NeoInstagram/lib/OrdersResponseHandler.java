/*
 * Receives the order-list reply for OrdersRequestTask and reports to the OrdersListener reached
 * through owner.owner.callback. A reply counts as success only if it parses, its message is "1",
 * and JsonParser yields a non-empty list. Every other outcome calls onFailure with a short reason.
 */
package com.obvaria.NeoInstagram.lib;

import java.util.ArrayList;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

class OrdersResponseHandler implements ResponseListener {
    final OrdersRequestTask owner;

    OrdersResponseHandler(OrdersRequestTask owner) {
      this.owner = owner;
    }

	@Override
	public void onSuccess(String data) {
		if (data != null) {
            ArrayList orderList = null;
            // The raw string is parsed here for the status check, and again inside parseOrderList
            // for the items.
            Response response = InstagramApi.parseResponse(data);
            if (response != null) {
                if (response.message.equals("1")) {
                    orderList = JsonParser.parseOrderList(data);
                    if (orderList != null) {
                    	owner.owner.callback.onSuccess(orderList);
                    } else {
                    	owner.owner.callback.onFailure("ParserJson null");
                    }
                } else {
                	// For any message other than "1", the response's status text is passed on as
                	// the failure reason.
                	owner.owner.callback.onFailure(response.status);
                }
            } else {
            	owner.owner.callback.onFailure("Data null");
            }
        } else {
        	owner.owner.callback.onFailure("Data null");
        }
	}

	/**
	 * Whatever error text arrives, the listener always receives "Server null".
	 */
	@Override
	public void onError(String data) {
		owner.owner.callback.onFailure("Server null");
	}
}

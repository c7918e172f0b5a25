/*
 * A Runnable posted by DelayedOrdersRequest that sends the owner's user id, as the single "userid"
 * parameter, to the server's order-list endpoint through HttpPostRequest; OrdersResponseHandler
 * receives the reply. Any exception while building or running the request is routed to that
 * handler's onError, so the listener still gets a failure.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class OrdersRequestTask implements Runnable {
    final DelayedOrdersRequest owner;

    OrdersRequestTask(DelayedOrdersRequest owner) {
      this.owner = owner;
    }
  	
  	public void run() {
  		try {
  			ArrayList param_names = new ArrayList();
            ArrayList param_values = new ArrayList();
            param_names.add("userid");
            // Appending "" turns a null user id into the text "null" instead of failing.
            param_values.add(owner.userId + "");
            new HttpPostRequest().setParamNames(param_names).setParamValues(param_values)
                    .setUrl(ApplicationLoader.getServerUrl() + "/order/get_user_orders_list/").setAsync(false).setListener(new OrdersResponseHandler(this)).execute();
        } catch (Exception e) { new OrdersResponseHandler(this).onError("Exception"); }
      }
}

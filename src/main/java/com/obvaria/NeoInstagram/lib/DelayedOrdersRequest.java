/*
 * Holds a user id and an OrdersListener. On start it schedules OrdersRequestTask on
 * ApplicationLoader.handler after 500 ms, and the task reads both fields back through its owner
 * reference to send the request and report the result.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.OrdersListener;

public class DelayedOrdersRequest {
	OrdersListener callback;
	String userId;
	public DelayedOrdersRequest(OrdersListener callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}
	public void start() {
        ApplicationLoader.handler.postDelayed(new OrdersRequestTask(this), 500L);
	}
}

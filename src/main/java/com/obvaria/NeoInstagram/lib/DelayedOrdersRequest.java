package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.SearchListener;

public class DelayedOrdersRequest {
	SearchListener callback;
	String userId;
	public DelayedOrdersRequest(SearchListener callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}
	public void start() {
        ApplicationLoader.handler.postDelayed(new OrdersRequestTask(this), 500L);
	}
}

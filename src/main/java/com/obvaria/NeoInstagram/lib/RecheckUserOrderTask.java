/*
 * Posts the controller's userId, requestId and requestType as "userid", "orderid" and "orderType"
 * to the recheck endpoint, and RecheckUserOrderCallback handles the reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class RecheckUserOrderTask implements Runnable {

	final RecheckUserOrderController order;

	RecheckUserOrderTask(RecheckUserOrderController order) {
		this.order = order;
	}

	@Override
	public void run() {
		try {
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add("userid");
			value.add(order.userId + "");
			key.add("orderid");
			value.add(order.requestId + "");
			key.add("orderType");
			value.add(order.requestType + "");
			String server = ApplicationLoader.getServerUrl();

			// If building or starting the request throws, the empty catch drops the exception: no
			// callback runs and dismissDialog is not called.
			new HttpPostRequest().setParamNames(key).setParamValues(value)
					.setUrl(server + "/order/recheck_user_order/")
					.setAsync(false)
					.setListener(new RecheckUserOrderCallback(this)).execute();
		} catch (Exception e) {
		}
	}
}

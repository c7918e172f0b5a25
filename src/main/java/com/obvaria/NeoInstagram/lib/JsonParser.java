/*
 * Turns server JSON into app values. parseUserCoin reads a coin count from an object, and
 * parseOrderList turns a response's array into a list of Pagination objects. Both fall back to a
 * sentinel, -1 or null, instead of throwing.
 */
package com.obvaria.NeoInstagram.lib;

import java.util.ArrayList;

import org.json.JSONObject;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Pagination;
import com.obvaria.NeoInstagram.model.Response;

public class JsonParser {
	
	/**
	 * Returns -1 for a null or empty object, a missing "usercoin" key, or a value that getInt
	 * cannot convert.
	 */
	static int parseUserCoin(JSONObject jsonObj) {
		int userCoin = -1;
		if (jsonObj != null && jsonObj.length() > 0) {
			try {
				if (jsonObj.has("usercoin")) {
					userCoin = jsonObj.getInt("usercoin");
				}
				return userCoin;
			} catch (Exception e) {
				return userCoin;
			}
		}
		else {
			return userCoin;
		}
	}
	
	/**
	 * Parses data with InstagramApi.parseResponse and reads its jsonArray. Each element becomes a
	 * Pagination holding order values: id in offset, type in limit, total in total, remaining in
	 * pageIndex and status in pageCount. An absent key leaves that field at its default.
	 */
	static ArrayList parseOrderList(String data) {
		Response response = InstagramApi.parseResponse(data);
		if (response != null && response.jsonArray != null && response.jsonArray.length() > 0) {
	        ArrayList orderList = new ArrayList();
	        // If any element fails, the whole list is discarded and null is returned, so callers
	        // never get a partial result. An empty array also returns null.
	        try {
	            for (int index = 0; index < response.jsonArray.length(); index++) {
	                JSONObject jsonObj = response.jsonArray.getJSONObject(index);
	                Pagination order = new Pagination();
	                if (jsonObj.has("id")) {
	                	order.offset = jsonObj.getInt("id");
	    			}
	    			if (jsonObj.has("type")) {
	    				order.limit = jsonObj.getInt("type");
	    			}
	    			if (jsonObj.has("total")) {
	    				order.total = jsonObj.getInt("total");
	    			}
	    			if (jsonObj.has("remaining")) {
	    				order.pageIndex = jsonObj.getInt("remaining");
	    			}
	    			if (jsonObj.has("status")) {
	    				order.pageCount = jsonObj.getInt("status");
	    			}
	    			orderList.add(order);
	            }
	            if (orderList.size() > 0) {
	            	return orderList;
	            } else {
	            	return null;
	            }
	        } catch (Exception exception) {
	        	return null;
	        }
		}
		else {
			return null;
		}
	}
}

/*
 * Receives the raw response body of a web service request.
 */
package com.obvaria.NeoInstagram.notification;

public interface ResponseListener {
	void onResponse(String response);
}

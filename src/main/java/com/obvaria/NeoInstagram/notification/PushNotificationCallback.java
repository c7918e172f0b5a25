/*
 * Turns a push reply into one shown notification, and only when the parsed reply has message "1"
 * and carries a JSON object.
 */
package com.obvaria.NeoInstagram.notification;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.model.Response;

import org.json.JSONObject;

/**
 * Reads the pushNotification.php reply (the service's usual envelope, its dataObject holding title,
 * text, url, ticker and type) and shows it; any other reply shows nothing.
 */
class PushNotificationCallback implements ResponseListener {
    final PushNo service;

    PushNotificationCallback(PushNo service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        try {
            Response r = InstagramApi.parseResponse(response);
            if (r != null && r.message.equals("1") && r.json != null) {
                JSONObject push = r.json;
                // title, text and type are required; if one is missing the call throws into the
                // empty catch and nothing is shown. url and ticker default to "".
                service.showNotification(push.getString("title"), push.getString("text"), push.optString("url"),
                        push.optString("ticker"), push.getInt("type"));
            }
        } catch (Exception e) {
        }
    }
}

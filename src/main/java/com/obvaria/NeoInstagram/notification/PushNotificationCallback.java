package com.obvaria.NeoInstagram.notification;

import org.json.JSONObject;

/**
 * Reads the pushNotification.php reply, a JSON object with title, text, url, ticker and type, and
 * shows it; a reply that does not parse shows nothing.
 */
class PushNotificationCallback implements ResponseListener {
    final PushNo service;

    PushNotificationCallback(PushNo service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject push = new JSONObject(response);
            service.showNotification(push.getString("title"), push.getString("text"), push.optString("url"),
                    push.optString("ticker"), push.getInt("type"));
        } catch (Exception e) {
        }
    }
}

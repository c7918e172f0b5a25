/*
 * Parses the store's purchase JSON once, in the constructor, and exposes its fields. The raw JSON
 * and the signature are kept exactly as received, and toString returns the raw JSON.
 */
package com.obvaria.NeoInstagram.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its JSON data and signature.
 */
public class Purchase {
    String originalJson;
    String signature;
    String orderId;
    String packageName;
    String sku;
    String token;
    String developerPayload;

    /**
     * payload stands in when the JSON carries no developerPayload.
     */
    public Purchase(String data, String signature, String payload) throws JSONException {
        // Malformed data throws JSONException before any field is set, so a caller gets either a
        // complete Purchase or none.
        JSONObject json = new JSONObject(data);
        this.originalJson = data;
        this.signature = signature;
        // optString returns "" for a missing key, so an absent field reads as empty rather than
        // null.
        orderId = json.optString("orderId");
        packageName = json.optString("packageName");
        // The store calls the SKU productId.
        sku = json.optString("productId");
        token = json.optString("purchaseToken");
        // Every caller shown passes null as payload, so a missing developerPayload is null, unlike
        // the other fields, which are "".
        developerPayload = json.optString("developerPayload", payload);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getOrderId() { return orderId; }
    public String getPackageName() { return packageName; }
    public String getSku() { return sku; }
    public String getToken() { return token; }
    public String getDeveloperPayload() { return developerPayload; }

    @Override
    public String toString() {
        return originalJson;
    }
}

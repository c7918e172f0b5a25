/*
 * Holds a status and message with an optional parsed JSON object or array; both JSON fields start
 * null.
 */
package com.obvaria.NeoInstagram.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class Response {
    public String status;
    public String message;
    public JSONObject json = null;
    public JSONArray jsonArray = null;
}

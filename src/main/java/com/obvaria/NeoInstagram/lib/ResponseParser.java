/*
 * Turns server replies into model lists and a coin count. Both list parsers run
 * InstagramApi.parseResponse on the raw text, build one model object per element of its jsonArray
 * and copy each key only when it is present. They return null instead of an empty list, and also
 * on a parse error. parseUserCoin returns -1 when it cannot read a count.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.api.InstagramApi;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Comment;
import com.obvaria.NeoInstagram.model.MediaItem;
import com.obvaria.NeoInstagram.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	/**
	 * Example: {"usercoin":25} gives 25, while a null or empty object, no "usercoin" key, or a
	 * value getInt rejects, such as "abc", gives -1.
	 */
	static int parseUserCoin(JSONObject json) {
		int userCoin = -1;
		if (null != json && json.length() > 0) {
			try {
				if (json.has("usercoin"))
					userCoin = json.getInt("usercoin");
			} catch (Exception e) {
			}
		}
		return userCoin;
	}
	
	static ArrayList parseTickets(String response) {
		Response r = InstagramApi.parseResponse(response);
		if (r != null && r.jsonArray != null && r.jsonArray.length() > 0) {
			ArrayList<MediaItem> media = new ArrayList<MediaItem>();
			// A JSONException from any element, such as a non-numeric "id", discards the whole
			// list, so the method returns null.
			try {
				for (int i = 0; i < r.jsonArray.length(); i++) {
					JSONObject node = r.jsonArray.getJSONObject(i);
					MediaItem item = new MediaItem();
					// JSON keys go into MediaItem fields of other names: userid to code, parent to
					// likes, subject to caption, message to url, date to thumbnail, status to
					// width and adminReplay to height.
					if (node.has("id")) {
						item.id = node.getInt("id");
					}
					if (node.has("userid")) {
						item.code = node.getString("userid");
					}
					if (node.has("parent")) {
						item.likes = node.getInt("parent");
					}
					if (node.has("subject")) {
						item.caption = node.getString("subject");
					}
					if (node.has("message")) {
						item.url = node.getString("message");
					}
					if (node.has("date")) {
						item.thumbnail = node.getString("date");
					}
					if (node.has("status")) {
						item.width = node.getInt("status");
					}
					if (node.has("adminReplay")) {
						item.height = node.getInt("adminReplay");
					}
					media.add(item);
				}
				if (media.size() > 0) {
					return media;
				} else {
					return null;
				}
			} catch (JSONException e) {
				if (ApplicationLoader.debugMode) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	static ArrayList parseNotifications(String response) {
		Response r = InstagramApi.parseResponse(response);
		if (r != null && r.jsonArray != null && r.jsonArray.length() > 0) {
			ArrayList<Comment> media = new ArrayList<Comment>();
			try {
				for (int i = 0; i < r.jsonArray.length(); i++) {
					JSONObject node = r.jsonArray.getJSONObject(i);
					Comment item = new Comment();
					// Here title goes to text, desc to author and message to createdAt, and any
					// Exception discards the list.
					if (node.has("id")) {
						item.id = node.getInt("id");
					}
					if (node.has("title")) {
						item.text = node.getString("title");
					}
					if (node.has("desc")) {
						item.author = node.getString("desc");
					}
					if (node.has("message")) {
						item.createdAt = node.getString("message");
					}
					media.add(item);
				}
				if (media.size() > 0) {
					return media;
				} else {
					return null;
				}
			} catch (Exception e) {
			}
		}
		
		return null;
	}

}

/*
 * Posts the owner's user id and parent id as "userid" and "parent" to the contact-list endpoint,
 * and JsonListCallback handles the reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class FetchContactListTask implements Runnable {

	final ContactListLoader owner;

	FetchContactListTask(ContactListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			ArrayList<String> key = new ArrayList<String>();
			ArrayList<String> value = new ArrayList<String>();
			key.add("userid");
			// Concatenating with "" turns a null userId into the text "null" instead of throwing.
			value.add(owner.userId + "");
			key.add("parent");
			value.add(owner.parentId + "");
			String server = ApplicationLoader.getServerUrl();

            new HttpPostRequest().setParamNames(key).setParamValues(value)
                    .setUrl(server + "/user/get_user_contact_list/")
                    .setAsync(false)
                    .setListener(new JsonListCallback(this)).execute();
        } catch (Exception e) {
            // Any exception while building or starting the request is reported as "Data null".
            owner.listener.onFailure("Data null");
        }
    }
}

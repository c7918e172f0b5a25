/*
 * Builds the five contact form fields from its ContactRequest and posts them to the server, with
 * ContactSubmitCallback handling the reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class ContactSubmitTask implements Runnable {

    final ContactRequest owner;

    ContactSubmitTask(ContactRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // paramNames and paramValues are paired by index, so each name must be added in the
            // same order as its value.
            ArrayList<String> paramNames = new ArrayList<>();
            ArrayList<String> paramValues = new ArrayList<>();
            paramNames.add("userid");
            // Concatenating with "" turns a null field into the text "null" instead of failing.
            paramValues.add(owner.userId + "");
            paramNames.add("subject");
            paramValues.add(owner.subject + "");
            paramNames.add("message");
            paramValues.add(owner.message + "");
            paramNames.add("parent");
            paramValues.add(owner.parent + "");
            paramNames.add("status");
            paramValues.add(owner.status + "");
            new HttpPostRequest()
                    .setParamNames(paramNames)
                    .setParamValues(paramValues)
                    .setUrl(ApplicationLoader.getServerUrl() + "/user/add_new_cantact/")
                    .setAsync(false)
                    .setListener(new ContactSubmitCallback(ContactSubmitTask.this))
                    .execute();
        } catch (Exception ignore) {
            // Any exception while building or sending reaches the listener as the same "Data null"
            // warning used for an empty reply.
            owner.listener.onWarning("Data null");
        }
    }

}

/*
 * Asks the config endpoint for the like cost with the single field action=true, and
 * LikeCostCallback handles the reply.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class RequestLikeCostTask implements Runnable {

    final LikeCostController owner;

    RequestLikeCostTask(LikeCostController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> paramNames = new ArrayList<>();
            ArrayList<String> paramValues = new ArrayList<>();
            paramNames.add("action");
            paramValues.add("true");
            // An exception thrown here is swallowed, leaving the controller's listener and dialog
            // untouched.
            new HttpPostRequest()
                    .setParamNames(paramNames)
                    .setParamValues(paramValues)
                    .setUrl(ApplicationLoader.getServerUrl() + "/config/get_like_cost/")
                    .setAsync(false)
                    .setListener(new LikeCostCallback(RequestLikeCostTask.this))
                    .execute();
        } catch (Exception ignore) {
        }
    }

}

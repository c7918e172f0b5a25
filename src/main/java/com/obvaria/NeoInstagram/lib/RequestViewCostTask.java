/*
 * Sends action=true to the view-cost config endpoint, and ViewCostCallback turns the reply into
 * listener calls.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class RequestViewCostTask implements Runnable {

    final ViewCostController owner;

    RequestViewCostTask(ViewCostController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> paramNames = new ArrayList<>();
            ArrayList<String> paramValues = new ArrayList<>();
            paramNames.add("action");
            paramValues.add("true");
            // Exceptions from building or sending are swallowed, so no callback reaches the
            // controller from this path.
            new HttpPostRequest()
                    .setParamNames(paramNames)
                    .setParamValues(paramValues)
                    .setUrl(ApplicationLoader.getServerUrl() + "/config/get_view_cost/")
                    .setAsync(false)
                    .setListener(new ViewCostCallback(RequestViewCostTask.this))
                    .execute();
        } catch (Exception ignore) {
        }
    }

}

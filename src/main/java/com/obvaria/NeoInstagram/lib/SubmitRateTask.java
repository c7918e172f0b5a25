/*
 * Posts the user's id to the rate-submit endpoint, and SubmitRateCallback turns the reply into
 * progress or a message.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class SubmitRateTask implements Runnable {

    final SubmitRateController owner;

    SubmitRateTask(SubmitRateController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> paramNames = new ArrayList<>();
            ArrayList<String> paramValues = new ArrayList<>();
            paramNames.add("userid");
            // A null userId is sent as the text "null".
            paramValues.add(owner.userId + "");
            // The callback keeps a reference to this task, so it reaches the controller through
            // owner.owner.
            new HttpPostRequest()
                    .setParamNames(paramNames)
                    .setParamValues(paramValues)
                    .setUrl(ApplicationLoader.getServerUrl() + "/user/user_submit_rate/")
                    .setAsync(false)
                    .setListener(new SubmitRateCallback(SubmitRateTask.this))
                    .execute();
        } catch (Exception ignore) {
            // Reports "Data null" and dismisses the progress dialog, as SubmitRateCallback does.
            owner.dismissProgressDialog();
            owner.listener.onMessage("Data null");
        }
    }

}

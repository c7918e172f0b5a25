/*
 * Submits a rate request for userId. submit shows a progress dialog on the UI thread and queues
 * SubmitRateTask on ApplicationLoader.handler after 500 ms. The outcome reaches listener through
 * SubmitRateCallback.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;
import android.app.ProgressDialog;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.ProgressListener;

public class SubmitRateController {

    /**
     * Assigned by ShowSubmitProgressTask, and dismissProgressDialog skips it while it is still
     * null.
     */
    ProgressDialog progressDialog = null;
    Activity activity;
    ProgressListener listener;
    String userId;

    public SubmitRateController(Activity activity, ProgressListener listener, String userId) {
        this.activity = activity;
        this.listener = listener;
        this.userId = userId;
    }

    private void showProgressDialog() {
        activity.runOnUiThread(new ShowSubmitProgressTask(SubmitRateController.this));
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void submit() {
        showProgressDialog();
        ApplicationLoader.handler.postDelayed(new SubmitRateTask(SubmitRateController.this), 500);
    }

}

/*
 * Fetches view costs. fetchCost shows a LoadingDialog via the UI thread, then runs
 * RequestViewCostTask on ApplicationLoader.handler after a one-second delay. ViewCostCallback
 * reports to listener and calls hideDialog.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.FeedListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class ViewCostController {

    Activity activity;
    LoadingDialog dialog = null;
    FeedListener listener;

    public ViewCostController(Activity activity, FeedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void showDialog() {
        activity.runOnUiThread(new ShowViewCostDialogTask(ViewCostController.this));
    }

    final void hideDialog() {
        // The field stays null until ShowViewCostDialogTask has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void fetchCost() {
        showDialog();
        ApplicationLoader.handler.postDelayed(new RequestViewCostTask(ViewCostController.this), 1000);
    }

}

/*
 * Fetches the follower cost list. fetchCost shows a LoadingDialog on the UI thread, then posts
 * RequestFollowerCostTask to ApplicationLoader.handler 1000 ms later. FollowerCostCallback then
 * reports to listener and calls hideDialog.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.Activity;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.FeedListener;
import com.obvaria.NeoInstagram.view.LoadingDialog;

public class FollowerCostController {

    Activity activity;
    /**
     * Set by ShowFollowerCostDialogTask on the UI thread. While it is still null, hideDialog does
     * nothing.
     */
    LoadingDialog dialog = null;
    FeedListener listener;

    public FollowerCostController(Activity activity, FeedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void showDialog() {
        activity.runOnUiThread(new ShowFollowerCostDialogTask(FollowerCostController.this));
    }

    final void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void fetchCost() {
        showDialog();
        ApplicationLoader.handler.postDelayed(new RequestFollowerCostTask(FollowerCostController.this), 1000);
    }

}

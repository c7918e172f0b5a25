/*
 * Builds the submit progress dialog on the UI thread with the submitingOrder string as its
 * message. The user cannot cancel it, and it is stored on the controller so dismissProgressDialog
 * can close it.
 */
package com.obvaria.NeoInstagram.lib;

import android.app.ProgressDialog;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

class ShowSubmitProgressTask implements Runnable {

    final SubmitRateController owner;

    ShowSubmitProgressTask(SubmitRateController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressDialog = new ProgressDialog(owner.activity);
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.setMessage(ApplicationLoader.context.getString(R.string.submitingOrder));
        owner.progressDialog.show();
    }

}

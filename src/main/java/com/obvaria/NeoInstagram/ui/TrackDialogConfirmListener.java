/*
 * Click handler that passes the dialog to activity.updateOrderStatus and then dismisses it, so the
 * dialog is handed over while it is still showing.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class TrackDialogConfirmListener implements View.OnClickListener {
    final ActivityTrack activity;
    final CustomDialog dialog;

    TrackDialogConfirmListener(ActivityTrack activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.updateOrderStatus(dialog);
        dialog.dismiss();
    }
}

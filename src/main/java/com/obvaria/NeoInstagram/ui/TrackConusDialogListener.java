/*
 * Click handler that dismisses the dialog and then opens ActivityConus from the tracking activity
 * through AppUtils.startActivity, with true as the last argument.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.view.CustomDialog;

class TrackConusDialogListener implements View.OnClickListener {
    final ActivityTrack activity;
    final CustomDialog dialog;

    TrackConusDialogListener(ActivityTrack activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.startActivity(activity, ActivityConus.class, true);
    }
}

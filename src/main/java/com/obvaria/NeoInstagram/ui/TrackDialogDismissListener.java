/*
 * Click handler for a tracking dialog that only dismisses it; onClick keeps the activity reference
 * but never reads it.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.view.CustomDialog;

class TrackDialogDismissListener implements View.OnClickListener {
    final ActivityTrack activity;
    final CustomDialog dialog;

    TrackDialogDismissListener(ActivityTrack activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

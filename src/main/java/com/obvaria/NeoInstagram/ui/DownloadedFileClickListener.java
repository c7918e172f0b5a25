/*
 * Forwards a tap on the downloaded files list to the activity's showFileOptions with the tapped
 * row position. Building and handling the options dialog is left to the activity.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;
import android.widget.AdapterView;

class DownloadedFileClickListener implements AdapterView.OnItemClickListener {
    final ActivityDownloadedFiles activity;

    DownloadedFileClickListener(ActivityDownloadedFiles activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.showFileOptions(position);
    }
}

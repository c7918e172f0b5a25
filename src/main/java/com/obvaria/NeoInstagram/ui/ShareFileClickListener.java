/*
 * Closes the file options dialog and opens a system chooser to share the downloaded file as a
 * stream. The chooser is titled with the downloadedFileShareTitle string.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;

import java.io.File;

class ShareFileClickListener implements View.OnClickListener {
    final ActivityDownloadedFiles files;
    final Dialog dialog;
    final Account file;

    ShareFileClickListener(ActivityDownloadedFiles files, Dialog dialog, Account file) {
        this.files = files;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent share = new Intent(Intent.ACTION_SEND);
        // The Account's active flag picks the MIME family: true shares the file as any image type,
        // false as any video type.
        if (file.active) {
            share.setType("image/*");
        } else {
            share.setType("video/*");
        }
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file.fullName)));
        files.startActivity(Intent.createChooser(share, ApplicationLoader.context.getText(R.string.downloadedFileShareTitle)));
    }
}

/*
 * Closes the file options dialog and asks the system to open the chosen downloaded file, with a
 * viewer chosen by the MIME type of its extension.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.obvaria.NeoInstagram.model.Account;

import java.io.File;

class OpenFileClickListener implements View.OnClickListener {
    final ActivityDownloadedFiles files;
    final Dialog dialog;
    final Account file;

    OpenFileClickListener(ActivityDownloadedFiles files, Dialog dialog, Account file) {
        this.files = files;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            File tempFile = new File(file.fullName);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            // The first character of getExtension's result is dropped before the lookup. When
            // MimeTypeMap has no match, the type is null and is passed to the intent as is.
            String type = mime.getMimeTypeFromExtension(files.getExtension(file.fullName).substring(1));
            newIntent.setDataAndType(Uri.fromFile(tempFile), type);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                files.startActivity(newIntent);
            } catch (ActivityNotFoundException ignored) {
            }

        } catch (Exception ignored) {
        }
    }
}

/*
 * Gathers the files in the download folders into a list of Account items, images first and then
 * videos, and shows them in a grid through DownloadedFilesAdapter. A tap opens a dialog whose
 * three listeners act on the tapped item; delete also receives its position in the same list.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Account;
import com.obvaria.NeoInstagram.ui.adapter.DownloadedFilesAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the files saved in the image and video download folders as a grid; a tap offers open,
 * share and delete. Each Account item holds the path in fullName and active is true for images.
 */
public class ActivityDownloadedFiles extends ActivityEnhanced {
    ArrayList files = new ArrayList();
    ArrayAdapter adapter;
    GridView gridView;
    TextView emptyText;

    /**
     * The extension with its dot, e.g. ".mp4"; "" when the name has none.
     */
    final String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Since the last dot wins, "clip.mp4" gives ".mp4" and "x.tar.gz" gives ".gz".
        return dot < 0 ? "" : path.substring(dot);
    }

    private void addFiles(String directory, boolean image) {
        File[] list = new File(directory).listFiles();
        // listFiles returns null for a missing or unreadable folder, so such a folder adds
        // nothing.
        if (list != null) {
            // There is no filter or sort: every entry is added, subfolders included, in the order
            // the file system returns.
            for (File f : list) {
                Account file = new Account();
                file.fullName = f.getAbsolutePath();
                file.active = image;
                files.add(file);
            }
        }
    }

    final void showFileOptions(int position) {
        Account file = (Account) files.get(position);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_file_options);
        dialog.findViewById(R.id.txtOpenFile).setOnClickListener(new OpenFileClickListener(this, dialog, file));
        dialog.findViewById(R.id.txtShareFile).setOnClickListener(new ShareFileClickListener(this, dialog, file));
        dialog.findViewById(R.id.txtDeleteFile).setOnClickListener(new DeleteFileClickListener(this, file, position, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_files);
        setupActionBar(R.string.menu_downloaded_files, R.drawable.ic_action_download);
        // DownloadedFilesAdapter sizes its cells from currentActivity's display.
        ApplicationLoader.currentActivity = this;
        gridView = (GridView) findViewById(R.id.gvDownloadedFiles);
        emptyText = (TextView) findViewById(R.id.txtEmpty);
        addFiles(ApplicationLoader.imageDownloadDir, true);
        addFiles(ApplicationLoader.videoDownloadDir, false);
        adapter = new DownloadedFilesAdapter(files);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new DownloadedFileClickListener(this));
        // If the list is empty at creation, the grid is hidden and the empty text shows in its
        // place.
        if (files.size() == 0) {
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}

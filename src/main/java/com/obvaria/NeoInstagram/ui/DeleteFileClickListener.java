/*
 * Handles the delete button of a file dialog: it removes the file at the item's path and then
 * updates the activity's list, adapter and empty-state views.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Dialog;
import android.view.View;

import com.obvaria.NeoInstagram.model.Account;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener {
    final ActivityDownloadedFiles activity;
    final Account item;
    final int position;
    final Dialog dialog;

    DeleteFileClickListener(ActivityDownloadedFiles activity, Account item,
			int position, Dialog dialog) {
    	this.activity = activity;
    	this.item = item;
    	this.position = position;
    	this.dialog = dialog;
	}


	public void onClick(View view) {
        // Account.fullName is used here as the file's path on disk.
        File file = new File(item.fullName);
        if (file.exists())
        {
        	file.delete();
        	// The list entry is removed by position only when the file existed. A missing file
        	// leaves the list unchanged.
        	activity.files.remove(position);
        	activity.adapter.notifyDataSetChanged();
        	
        	// Once the last file is gone, the grid is swapped for the empty-text view.
        	if (activity.files.size() == 0)
        	{
        		activity.gridView.setVisibility(View.GONE);
        		activity.emptyText.setVisibility(View.VISIBLE);
        	}
        }
        
        // The dialog is dismissed in every case, whether or not anything was deleted.
        dialog.dismiss();
    }
    
}

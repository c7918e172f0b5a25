/*
 * Keeps the auto-download switch and its background service in step. Each toggle saves the new
 * state to the private "config" preferences under SERVICE_AUTO_DOWNLOADER_STATUS, then starts
 * DownloadModeService when on and stops it when off.
 */
package com.obvaria.NeoInstagram.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.DownloadModeService;

class AutoDownloaderToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityAutoDownloader activity;
    
    AutoDownloaderToggleListener(ActivityAutoDownloader activity) {
    	this.activity = activity;
	}


	public void onCheckedChanged(CompoundButton buttonView, boolean status) {
    	SharedPreferences.Editor editor = ApplicationLoader.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", status);
        // commit writes the setting synchronously, so it is already stored by the time the service
        // is started or stopped below.
        editor.commit();
        
        if (status)
        {
        	activity.startService(new Intent(activity, DownloadModeService.class));
        }
        else
        {
        	activity.stopService(new Intent(activity, DownloadModeService.class));
        }
    }
}

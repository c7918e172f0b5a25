/*
 * Screen holding the auto downloader switch, shown with its stored state, and a link that opens
 * the help screen. Changes to the switch go through AutoDownloaderToggleListener.
 */
package com.obvaria.NeoInstagram.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

/**
 * One switch for the auto downloader, set from the stored SERVICE_AUTO_DOWNLOADER_STATUS, and a
 * link to its help page.
 */
public class ActivityAutoDownloader extends ActivityEnhanced implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The help link is the only view registered here, so every click opens ActivityHelp
        // without checking the view id.
        AppUtils.startActivity(this, ActivityHelp.class, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_downloader);
        setupActionBar(R.string.menu_auto_downloader, R.drawable.ic_action_download);
        CompoundButton toggle = (CompoundButton) findViewById(R.id.swAutoDownloader);
        // Set before the listener is bound, so showing the stored state does not restart the service.
        toggle.setChecked(ApplicationLoader.preferences.getBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", false));
        toggle.setOnCheckedChangeListener(new AutoDownloaderToggleListener(this));
        findViewById(R.id.txtAutoDownloaderHelp).setOnClickListener(this);
    }
}

package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

/**
 * One switch for the auto downloader, set from the stored SERVICE_AUTO_DOWNLOADER_STATUS, and a
 * link to its help page.
 */
public class ActivityAutoDownloader extends ActivityEnhanced implements View.OnClickListener {

    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);
            TextView coins = (TextView) v.findViewById(R.id.txtUserCoins);
            coins.setText(ApplicationLoader.getSecretCode() + "");
            coins.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.menu_auto_downloader);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ((ImageView) v.findViewById(R.id.imgActionbarIcon)).setImageResource(R.drawable.ic_action_download);
            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivity(this, ActivityHelp.class, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_downloader);
        setupActionBar();
        CompoundButton toggle = (CompoundButton) findViewById(R.id.swAutoDownloader);
        // Set before the listener is bound, so showing the stored state does not restart the service.
        toggle.setChecked(ApplicationLoader.preferences.getBoolean("SERVICE_AUTO_DOWNLOADER_STATUS", false));
        toggle.setOnCheckedChangeListener(new AutoDownloaderToggleListener(this));
        findViewById(R.id.txtAutoDownloaderHelp).setOnClickListener(this);
    }
}

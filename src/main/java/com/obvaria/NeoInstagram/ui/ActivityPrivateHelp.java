/*
 * Shows a fixed help page: onCreate sets the layout, fills the custom action bar, then loads the
 * bundled help_private.html asset into a WebView.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

/**
 * Activity for showing private help page
 */
public class ActivityPrivateHelp extends ActivityEnhanced {

    /**
     * Fills the shared action bar layout with the getSecretCode value, the private-help title and
     * its icon. Failures, including a null action bar, are swallowed so that the page still opens.
     */
    private void setupActionBar() {
        try {
            ActionBar ab = getActionBar();
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
            View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);

            TextView userCoinsView = (TextView) v.findViewById(R.id.txtUserCoins);
            userCoinsView.setText(ApplicationLoader.getSecretCode() + "");
            userCoinsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            TextView title = (TextView) v.findViewById(R.id.txtActionBarTitle);
            title.setText(R.string.main_private_help);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_private_help_white);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_help);
        setupActionBar();
        // A missing WebView or a failed load is only printed, so the activity stays open showing
        // just the action bar.
        try {
            WebView pageWebView = (WebView) findViewById(R.id.wvPrivateHelp);
            pageWebView.loadUrl("file:///android_asset/help_private.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

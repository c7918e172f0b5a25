/*
 * Shows one static page, picked by intent extras, either as an HTML asset in a WebView or as raw
 * text in a scroll view. onCreate sets the layout and action bar first. It then reads the optional
 * extras "currentPage" and "showInWebView", which replace the defaults of "about" and false.
 * Finally it picks one of the two display paths and hides the other view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

import java.io.IOException;

public class ActivityPages extends ActivityEnhanced {

    /**
     * Page name; it serves both as the base name of the asset file and as the key that selects raw
     * text.
     */
    private String currentPage = "about";
    private Boolean showInWebView = false;

    /**
     * Inflates the shared action bar layout and fills it with the value from
     * ApplicationLoader.getSecretCode, this page's title and its icon. Any exception, including
     * one from a null action bar, is caught and ignored, so the screen still opens without the
     * custom bar.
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
            title.setText(R.string.titleAboutUs);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            ImageView icon = (ImageView) v.findViewById(R.id.imgActionbarIcon);
            icon.setImageResource(R.drawable.ic_menu_help_white);

            ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        setupActionBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("currentPage")) {
                currentPage = bundle.getString("currentPage");
            }
            if (bundle.containsKey("showInWebView")) {
                showInWebView = bundle.getBoolean("showInWebView");
            }
        }
        TextView pageText = (TextView) findViewById(R.id.txtPagesText);
        ScrollView pageScroll = (ScrollView) findViewById(R.id.scrlPageText);
        WebView pageWebView = (WebView) findViewById(R.id.webPageText);

        if (showInWebView) {
            pageScroll.setVisibility(View.GONE);
            pageWebView.setVisibility(View.VISIBLE);
            pageWebView.getSettings().setLoadsImagesAutomatically(true);
            // Scale 1, together with overview mode and a wide viewport, lets the WebView zoom the
            // page out to fit its width.
            pageWebView.setInitialScale(1);
            pageWebView.getSettings().setLoadWithOverviewMode(true);
            pageWebView.getSettings().setUseWideViewPort(true);
            pageWebView.loadUrl("file:///android_asset/" + currentPage + ".html");
        } else {
            pageScroll.setVisibility(View.VISIBLE);
            pageWebView.setVisibility(View.GONE);
            try {
                // Only "about" has raw text here; any other page name leaves the text view as the
                // layout defines it.
                if (currentPage.equals("about")) {
                    AppUtils.loadRawText(ApplicationLoader.context, R.raw.about, pageText, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

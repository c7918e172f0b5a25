/*
 * Shows a help screen. It installs the shared custom action bar with the coin figure, the help
 * title and an info icon, then loads a bundled HTML page into a WebView.
 */
package com.obvaria.NeoInstagram.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

public class ActivityHelp extends ActivityEnhanced {
	
    private TextView coinsText;
    
    @SuppressLint("NewApi")
	private void setupActionBar(){
    	// Every exception is swallowed, so a failure leaves the default action bar and the page
    	// still loads.
    	try {
	        ActionBar mActionBar = getActionBar();
	        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	        mActionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
	        LayoutInflater mInflater = getLayoutInflater();
	        View mCustomView = mInflater.inflate(R.layout.include_actionbar, null);
	        coinsText = (TextView) mCustomView.findViewById(R.id.txtUserCoins);
	        // The figure is read once here and is not refreshed while the screen stays open.
	        coinsText.setText(ApplicationLoader.getSecretCode()+"");
	        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
	        TextView title = (TextView) mCustomView.findViewById(R.id.txtActionBarTitle);
	        title.setText(R.string.title_auto_downloader_help);
	        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
	        ImageView icon = (ImageView) mCustomView.findViewById(R.id.imgActionbarIcon);
	        icon.setImageResource(R.drawable.ic_login_info_white);
	        ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	        mActionBar.setCustomView(mCustomView, layout);
    	} catch (NullPointerException npe) {
    	} catch (Exception e) {
    	}
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setupActionBar();
		WebView webView = (WebView) findViewById(R.id.mWebView);
		webView.loadUrl("file:///android_asset/help.html");
    }

}

/*
 * Base activity for the app's screens. onResume keeps ApplicationLoader.currentActivity pointing
 * at the screen now in front. Subclasses call setupActionBar once their window exists to build the
 * shared custom bar.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;

/**
 * Base of the app's screens: registers itself as currentActivity on every resume, which the toasts
 * and network checks read.
 */
public class ActivityEnhanced extends Activity {

	@Override
	protected void onResume() {
		// Set before super.onResume, so a subclass that calls super first already sees itself as
		// the current activity during its own resume work.
		ApplicationLoader.currentActivity = this;
		super.onResume();
	}

	/**
	 * The action bar of the screens: coins, the given title and icon, in the app's colour.
	 */
	final void setupActionBar(int title, int icon) {
		try {
			ActionBar ab = getActionBar();
			// With only DISPLAY_SHOW_CUSTOM set, the default title and home icon are hidden and
			// only the inflated view is drawn.
			ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			ab.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
			// Inflated with no parent, so the layout params come from setCustomView below.
			View v = getLayoutInflater().inflate(R.layout.include_actionbar, null);
			TextView coins = (TextView) v.findViewById(R.id.txtUserCoins);
			// Concatenating with "" passes a String, so setText shows the balance as text rather
			// than resolving it as a resource id.
			coins.setText(ApplicationLoader.getSecretCode() + "");
			coins.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			TextView titleView = (TextView) v.findViewById(R.id.txtActionBarTitle);
			// title is a string resource id, resolved by setText(int).
			titleView.setText(title);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			((ImageView) v.findViewById(R.id.imgActionbarIcon)).setImageResource(icon);
			// MATCH_PARENT width with right gravity lets the custom view span the bar and align
			// its content to the right.
			ab.setCustomView(v, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		} catch (Exception e) {
		}
	}
}

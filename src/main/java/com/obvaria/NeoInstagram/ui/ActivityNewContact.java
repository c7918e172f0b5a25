/*
 * Provides a form for sending a contact message with a subject and a body. onCreate loads the
 * layout, applies the bundled font to both inputs and gives the send button a
 * SendContactClickListener. sendContact greys that button, shows a sending label and schedules a
 * ContactRequest with the user id and the trimmed texts; ContactSendResultListener receives its
 * result. Back leads to ActivityConus instead of simply closing.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.lib.ContactRequest;

public class ActivityNewContact extends ActivityEnhanced {
	EditText subjectInput;
	EditText messageInput;
	TextView sendButton;
	private TextView coinsText;

	/**
	 * Builds the custom action bar with the coin count and the new-contact title; any exception is
	 * swallowed, so the form works without it.
	 */
	private void setupActionBar() {
		try {
			ActionBar bar = getActionBar();
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			bar.setBackgroundDrawable(new ColorDrawable(AppUtils.getColorById(R.color.app_color)));
			LayoutInflater inflater = getLayoutInflater();
			View v = inflater.inflate(R.layout.include_actionbar, null);
			// coins
			coinsText = (TextView)v.findViewById(R.id.txtUserCoins);
			coinsText.setText(""+ ApplicationLoader.getSecretCode());
			coinsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			// Title
			TextView title = (TextView)v.findViewById(R.id.txtActionBarTitle);
			title.setText(R.string.conus_newContact);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			// Icon
			ImageView icon = (ImageView)v.findViewById(R.id.imgActionbarIcon);
			icon.setImageResource(R.drawable.ic_contact_us_white);
			bar.setCustomView(v, new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		} catch (NullPointerException einp) {
		} catch (Exception ep) {
		}
	}

	final void sendContact() {
		// The button's look and text change before the request is scheduled, so sending is visible
		// at once.
		sendButton.setBackgroundResource(R.drawable.gray_dark_box_normal);
		sendButton.setText(ApplicationLoader.context.getString(R.string.conus_sending));
		// Logs only when ApplicationLoader.debugMode is on.
		if(ApplicationLoader.debugMode) {
			Log.i("sendNewContact", "Start");
		}
		ContactSendResultListener contactSendResultLstn = new ContactSendResultListener(this);
		// Both inputs are trimmed, so "  Hi  " is sent as "Hi". The user id comes from
		// ApplicationLoader, not from the session store.
		ContactRequest contactSendRequest = new ContactRequest(contactSendResultLstn, ApplicationLoader.getUserId(), subjectInput.getText().toString().trim(), messageInput.getText().toString().trim(), 0, 0);
		contactSendRequest.schedule();
	}

	@Override
	public void onBackPressed() {
		// Opens ActivityConus through AppUtils.startActivity with its flag set to true.
		AppUtils.startActivity(this, ActivityConus.class, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_contact);
		setupActionBar();
		subjectInput = (EditText)findViewById(R.id.etSubject);
		// Loaded from the asset path font/iransans.ttf, the same path used for the message box.
		subjectInput.setTypeface(AppUtils.loadTypeface("font/iransans.ttf"));
		messageInput = (EditText)findViewById(R.id.etMessage);
		messageInput.setTypeface(AppUtils.loadTypeface("font/iransans.ttf"));
		sendButton = (TextView)findViewById(R.id.txtSendMessage);
		sendButton.setOnClickListener(new SendContactClickListener(this));
	}
}

/*
 * Dialog whose layout is built in code: a vertical white panel with a black message above a row of
 * two buttons. Callers fill messageText, confirmButton and cancelButton through the public fields
 * before show.
 */
package com.obvaria.NeoInstagram.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a message and two buttons; callers set the texts and listeners. The style is the
 * window's animation style.
 */
public class CustomDialog extends Dialog {

	public TextView messageText;
	public Button confirmButton;
	public Button cancelButton;

	public CustomDialog(Context context, int style) {
		super(context);
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getAttributes().windowAnimations = style;
		// 16 dp in pixels; at a density of 2.0 this gives 32.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);
		messageText = new TextView(context);
		messageText.setTextColor(Color.BLACK);
		// Bottom padding only, separating the message from the buttons.
		messageText.setPadding(0, 0, 0, pad);
		root.addView(messageText);
		LinearLayout buttons = new LinearLayout(context);
		confirmButton = new Button(context);
		cancelButton = new Button(context);
		// Zero width with weight 1 on both buttons splits the row into equal halves.
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);
	}
}

// Stand-in for the ShowcaseView library's overlay (com.github.amlcurran.showcaseview.ShowcaseView):
// a dimmed layer over the activity with the step's title and text at its target view and a close
// button; closing removes it and tells the listener (a, then b).
package com.github.amlcurran.showcaseview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowcaseView extends RelativeLayout implements View.OnClickListener {
	final i listener;
	final View target;
	final LinearLayout texts;
	final Button closeButton;

	ShowcaseView(y builder) {
		super(builder.activity);
		listener = builder.listener;
		target = builder.target == null ? null : builder.target.view;
		setBackgroundColor(0xAA000000);
		setClickable(true);
		texts = new LinearLayout(builder.activity);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(builder.activity);
		title.setText(builder.title);
		title.setTextColor(Color.YELLOW);
		title.setTextSize(20);
		TextView text = new TextView(builder.activity);
		text.setText(builder.text);
		text.setTextColor(Color.WHITE);
		if (builder.typeface != null) {
			title.setTypeface(builder.typeface);
			text.setTypeface(builder.typeface);
		}
		texts.addView(title);
		texts.addView(text);
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		closeButton = new Button(builder.activity);
		closeButton.setText(android.R.string.ok);
		closeButton.setOnClickListener(this);
		addView(closeButton);
		((ViewGroup) builder.activity.getWindow().getDecorView()).addView(this,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (listener != null)
			listener.c(this);
	}

	public void setButtonPosition(RelativeLayout.LayoutParams params) {
		closeButton.setLayoutParams(params);
	}

	/** Puts the texts at the target's place once both are laid out. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (target == null || target.getWidth() == 0)
			return;
		int[] at = new int[2];
		int[] own = new int[2];
		target.getLocationInWindow(at);
		getLocationInWindow(own);
		int x = Math.max(0, Math.min(at[0] - own[0], getWidth() - texts.getWidth()));
		int y = Math.max(0, Math.min(at[1] - own[1], getHeight() - texts.getHeight()));
		texts.offsetLeftAndRight(x - texts.getLeft());
		texts.offsetTopAndBottom(y - texts.getTop());
	}

	@Override
	public void onClick(View v) {
		((ViewGroup) getParent()).removeView(this);
		if (listener != null) {
			listener.a(this);
			listener.b(this);
		}
	}
}

// Stand-in for ShowcaseView's builder (com.github.amlcurran.showcaseview.y, the obfuscated
// ShowcaseView.Builder): a(target), a(title), b(text), c(style), a(typeface), a(listener), a() builds
// and shows.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Typeface;

import com.github.amlcurran.showcaseview.a.c;

public class y {
	final Activity activity;
	c target;
	int title;
	int text;
	Typeface typeface;
	i listener;

	public y(Activity activity, boolean newStyle) {
		this.activity = activity;
	}

	public y a(c target) {
		this.target = target;
		return this;
	}

	public y a(int title) {
		this.title = title;
		return this;
	}

	public y b(int text) {
		this.text = text;
		return this;
	}

	/** The style is accepted and not applied: the stand-in draws plain colours. */
	public y c(int style) {
		return this;
	}

	public y a(Typeface typeface) {
		this.typeface = typeface;
		return this;
	}

	public y a(i listener) {
		this.listener = listener;
		return this;
	}

	public ShowcaseView a() {
		return new ShowcaseView(this);
	}
}

// Stand-in for ShowcaseView's view target (com.github.amlcurran.showcaseview.a.c, the obfuscated
// ViewTarget): the view with the given id in the activity.
package com.github.amlcurran.showcaseview.a;

import android.app.Activity;
import android.view.View;

public class c {
	public final View view;

	public c(int viewId, Activity activity) {
		view = activity.findViewById(viewId);
	}
}

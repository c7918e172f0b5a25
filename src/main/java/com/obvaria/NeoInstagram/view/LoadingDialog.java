/*
 * Title-less dialog whose only content is an indeterminate spinner. The theme is passed straight
 * to Dialog.
 */
package com.obvaria.NeoInstagram.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog showing only a spinning progress bar, themed by theme (0 for the default dialog theme).
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// Requested before setContentView, as window features must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
	}
}

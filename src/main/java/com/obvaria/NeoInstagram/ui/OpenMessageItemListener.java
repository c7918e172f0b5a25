/*
 * Opens the tapped message in ActivityReadMessage.
 */
package com.obvaria.NeoInstagram.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.lib.AppUtils;
import com.obvaria.NeoInstagram.model.Comment;

class OpenMessageItemListener implements AdapterView.OnItemClickListener {
	final ActivityMessages activity;

	OpenMessageItemListener(ActivityMessages activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position indexes the static ActivityMessages.messages list, so that list must match
		// the adapter's order. A position past its end throws.
		Comment message = (Comment) ActivityMessages.messages.get(position);
		Bundle bnd = new Bundle();
		// ActivityReadMessage receives the message id under the "mId" key.
		bnd.putInt("mId", message.id);
		AppUtils.startActivityWithExtras(activity, ActivityReadMessage.class,
				bnd, true);
	}
}

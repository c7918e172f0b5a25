/*
 * Opens ActivityReadContact for a tapped row, passing only the row position under the extra key
 * "cPos". The tapped view and row id are not used, so the position is the only link to the chosen
 * contact.
 */
package com.obvaria.NeoInstagram.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.lib.AppUtils;

class ConusItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityConus activity;

    ConusItemClickListener(ActivityConus activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        Bundle data = new Bundle();
        data.putInt("cPos", position);
        AppUtils.startActivityWithExtras(activity, ActivityReadContact.class, data, false);
    }
}

/*
 * Returns the tapped photo to the calling activity. It reads the Account at the clicked position
 * in ActivitySelectPhoto.photoList, packs four of its fields into an intent addressed to
 * ActivityGetLike, and finishes with RESULT_OK.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.model.Account;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelectPhoto activity;
    PhotoItemClickListener(ActivitySelectPhoto photo){
        this.activity = photo;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The cast requires every element of photoList to be an Account, and position must be
        // within the list's current size.
        Account account = (Account) ActivitySelectPhoto.photoList.get(position);
        // This intent is never started; it serves only as the result payload handed back through
        // setResult.
        final Intent intent = new Intent(activity, ActivityGetLike.class);
        intent.putExtra("photoUrl", account.fullName);
        intent.putExtra("photoid", account.username);
        intent.putExtra("link", account.email);
        intent.putExtra("likes", account.userId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

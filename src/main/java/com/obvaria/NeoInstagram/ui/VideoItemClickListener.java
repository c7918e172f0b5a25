/*
 * Returns the tapped video to the caller. Four fields of the Account at that position go into an
 * intent addressed to ActivityGetViews, which is set as the RESULT_OK result before the activity
 * finishes.
 */
package com.obvaria.NeoInstagram.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obvaria.NeoInstagram.model.Account;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySelectVideo activity;
    VideoItemClickListener(ActivitySelectVideo video){
        this.activity = video;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the static videos list, whose items must be Account objects.
        Account account = (Account) ActivitySelectVideo.videos.get(position);
        // This intent is never started. It only carries the result back through setResult, under
        // the same extra keys that PhotoItemClickListener uses.
        Intent intent = new Intent(activity, ActivityGetViews.class);
        intent.putExtra("photoUrl", account.fullName);
        intent.putExtra("photoid", account.username);
        intent.putExtra("link", account.email);
        intent.putExtra("likes", account.userId);
        // setResult has to come before finish so that the caller receives this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

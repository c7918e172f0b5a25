/*
 * Merges one page of media into the user-info activity on the handler thread, then shows either
 * the list or an empty-state message.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;

import java.util.ArrayList;

class UserInfoAppendRunnable implements Runnable {
    final UserInfoFetchCallback owner;
    final ArrayList list;
    final String nextMaxId;

    UserInfoAppendRunnable(UserInfoFetchCallback owner, ArrayList list, String nextMaxId) {
        this.owner = owner;
        this.list = list;
        this.nextMaxId = nextMaxId;
    }

    @Override
    public void run() {
        // For a fetch started with reset true, the old items are dropped before the new page is
        // added.
        if (owner.reset)
            owner.activity.mediaItems.clear();

        // nextMaxId is updated only when the page has items, so a null or empty page keeps the
        // previous cursor.
        if (list != null && list.size() > 0) {
            owner.activity.mediaItems.addAll(list);
            owner.activity.nextMaxId = nextMaxId;
        }

        owner.activity.nextPageLayout.setVisibility(View.GONE);

        // The check uses the total after merging, so an empty page that follows earlier pages
        // still shows the list.
        if (owner.activity.mediaItems.size() > 0) {
            owner.activity.statusLayout.setVisibility(View.GONE);
            owner.activity.mediaListLayout.setVisibility(View.VISIBLE);
            owner.activity.adapter.notifyDataSetChanged();
        } else {
            owner.activity.adapter.notifyDataSetChanged();
            owner.activity.statusText.setText(R.string.userInfoEmpty);
            owner.activity.loadingProgress.setVisibility(View.GONE);
        }
    }
}

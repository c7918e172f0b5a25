/*
 * Applies one page of photos to the shared static photoList on the main handler. On a reset the
 * list is cleared first. A non-empty page is then appended and its cursor stored, and the screen
 * shows either the grid or an empty-state message.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;

import java.util.ArrayList;

class PhotoPageResultRunnable implements Runnable {
        final ArrayList list;
        final String nextPage;
        final PhotoPageCallback callback;
        PhotoPageResultRunnable
                (PhotoPageCallback callback,ArrayList list,String nextPage){
            this.callback = callback;
            this.list = list;
            this.nextPage = nextPage;
        }
        @Override
        public void run() {
            // For example, a reset followed by an empty page clears photoList and leaves it empty,
            // so the empty branch below runs.
            if (callback.reset)
                ActivitySelectPhoto.photoList.clear();
            // A null or empty page leaves nextMaxId as it was, so after a scroll-triggered load,
            // which cleared it, paging stops there.
            if (list != null && list.size() > 0) {
                ActivitySelectPhoto.photoList.addAll(list);
                // A null nextPage ends paging, because PhotoListScrollListener only loads more
                // while nextMaxId is non-null.
                callback.activity.nextMaxId = nextPage;
            }
            // The next-page indicator is hidden in both outcomes, after a first load or a later
            // page alike.
            callback.activity.nextPageLayout.setVisibility(View.GONE);
            // This tests the whole list, not the page, so an empty later page still shows the grid
            // of earlier photos.
            if (ActivitySelectPhoto.photoList.size() > 0) {
                callback.activity.statusLayout.setVisibility(View.GONE);
                callback.activity.contentLayout.setVisibility(View.VISIBLE);
                callback.activity.photoAdapter.notifyDataSetChanged();
            } else {
                // Runs when photoList is empty after the update. It tells the grid of a reset's
                // clearing, shows userInfoEmpty and hides the progress bar.
                callback.activity.photoAdapter.notifyDataSetChanged();
                callback.activity.statusView.setText(R.string.userInfoEmpty);
                callback.activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

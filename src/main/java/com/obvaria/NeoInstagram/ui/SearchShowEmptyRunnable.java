/*
 * Shows the not-found state by reusing loadingLayout. The content is hidden, loadingLayout carries
 * the searchNotFound text, and its progress bar is hidden.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;

class SearchShowEmptyRunnable implements Runnable {
    final SearchResultRunnable task;
    SearchShowEmptyRunnable(SearchResultRunnable task){
        this.task = task;
    }
    @Override
    public void run() {
        task.callback.search.contentLayout.setVisibility(View.GONE);
        task.callback.search.loadingLayout.setVisibility(View.VISIBLE);
        task.callback.search.statusView.setText(R.string.searchNotFound);
        // INVISIBLE, unlike GONE, keeps the progress bar's space in the layout, so the text does
        // not shift.
        task.callback.search.progressBar.setVisibility(View.INVISIBLE);
    }
}

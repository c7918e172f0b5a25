/*
 * Shows the search results by swapping loadingLayout for contentLayout and telling resultAdapter
 * that searchResults changed, so the list redraws with the merged items.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class SearchShowResultsRunnable implements Runnable {
    final SearchResultRunnable task;

    SearchShowResultsRunnable(SearchResultRunnable task){
        this.task = task;
    }
    @Override
    public void run() {
        task.callback.search.loadingLayout.setVisibility(View.GONE);
        task.callback.search.contentLayout.setVisibility(View.VISIBLE);
        task.callback.search.resultAdapter.notifyDataSetChanged();
    }
}

package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

/**
 * Appends a page to searchResults and picks the results view or the empty view.
 */
class SearchResultRunnable implements Runnable {
    final SearchCallback callback;
    final ArrayList results;
    SearchResultRunnable(SearchCallback callback,ArrayList items){
        this.callback = callback;
        this.results = items;
    }

    @Override
    public void run() {
        // A null or empty page adds nothing.
        if (results != null && results.size() > 0)
            ActivitySearch.searchResults.addAll(results);
        // This tests the whole accumulated list, not just this page, so earlier results keep the
        // results view showing.
        if (ActivitySearch.searchResults.size() > 0)
            ApplicationLoader.handler.post(new SearchShowResultsRunnable(this));
        else
            ApplicationLoader.handler.post(new SearchShowEmptyRunnable(this));
    }
}

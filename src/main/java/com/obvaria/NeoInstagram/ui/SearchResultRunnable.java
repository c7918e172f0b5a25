/*
 * Merges one search page into the static searchResults list. It then posts a second handler step
 * that shows either the results view or the not-found view.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

import java.util.ArrayList;

class SearchResultRunnable implements Runnable {
    final SearchCallback callback;
    final ArrayList results;
    SearchResultRunnable(SearchCallback callback,ArrayList items){
        this.callback = callback;
        this.results = items;
    }

    @Override
    public void run() {
        // A null or empty page adds nothing. For example, an empty page on an emptied list leaves
        // size 0, so SearchShowEmptyRunnable is posted.
        if (results != null && results.size() > 0)
            ActivitySearch.searchResults.addAll(results);
        // performSearch empties the list before each new search, so this tests this search's results.
        if (ActivitySearch.searchResults.size() > 0)
            ApplicationLoader.handler.post(new SearchShowResultsRunnable(this));
        else
            ApplicationLoader.handler.post(new SearchShowEmptyRunnable(this));
    }
}

/*
 * After a failed search, hides the loading view and shows reloadLayout. contentLayout is left in
 * whatever state it was in.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class SearchErrorRunnable implements Runnable {
        final SearchCallback callback;
        SearchErrorRunnable(SearchCallback callback){
            this.callback = callback;
        }
        @Override
        public void run() {
            callback.search.loadingLayout.setVisibility(View.GONE);
            callback.search.reloadLayout.setVisibility(View.VISIBLE);
        }
    }

/*
 * Receives search pages and moves them to the main handler. Items go to SearchResultRunnable and
 * failures to SearchErrorRunnable, and neither the cursor nor the error text is passed on.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.CursorListener;

import java.util.ArrayList;

class SearchCallback implements CursorListener {
        final ActivitySearch search;
        SearchCallback(ActivitySearch search){
            this.search = search;
        }
        @Override
        public void onPage(ArrayList items, String cursor) {
            ApplicationLoader.handler.post(new SearchResultRunnable(this, items));
        }

        @Override
        public void onFailure(String error) {
            ApplicationLoader.handler.post(new SearchErrorRunnable(this));
        }
    }

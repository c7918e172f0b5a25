/*
 * Receives video page results and hands them to the main handler. Pages go to
 * VideoPageResultRunnable with their next-page cursor, and failures go to VideoPageErrorRunnable;
 * the error text is not passed on.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

class VideoPageCallback implements PagedListener {
        final ActivitySelectVideo activity;
        /**
         * reset tells VideoPageResultRunnable to clear videos first. Because it is a Boolean, a
         * null value would throw when it is unboxed there.
         */
        final Boolean reset;

        VideoPageCallback(ActivitySelectVideo video, Boolean reset){
            this.activity = video;
            this.reset = reset;
        }
        @Override
        public void onPage(ArrayList items, String nextPage) {
            ApplicationLoader.handler.post(new VideoPageResultRunnable(this,items,nextPage));
        }

        @Override
        public void onFailure(String error) {
            ApplicationLoader.handler.post(new VideoPageErrorRunnable(this));
        }
    }

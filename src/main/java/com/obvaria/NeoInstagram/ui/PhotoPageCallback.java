/*
 * Receives photo page results and hands them to the main handler. Pages go to
 * PhotoPageResultRunnable with their next-page cursor, and failures go to PhotoPageErrorRunnable;
 * the error text is not passed on.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.PagedListener;

import java.util.ArrayList;

class PhotoPageCallback implements PagedListener {
        final ActivitySelectPhoto activity;
        /**
         * reset decides whether PhotoPageResultRunnable clears photoList before adding the page.
         * Because it is a Boolean, a null value would throw when it is unboxed there.
         */
        final Boolean reset;
        PhotoPageCallback(ActivitySelectPhoto photo,Boolean reset){
            this.activity = photo;
            this.reset = reset;
        }
        @Override
        public void onPage(ArrayList items, String nextPage) {
            ApplicationLoader.handler.post(new PhotoPageResultRunnable(this,items,nextPage));
        }

        @Override
        public void onFailure(String error) {
            ApplicationLoader.handler.post(new PhotoPageErrorRunnable(this));
        }
    }

package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.TagListener;

/**
 * Fetches notifications newer than lastId and hands them to a TagListener.
 */
public class NotificationPoller {

    TagListener listener;
    int lastId;

    public NotificationPoller(TagListener listener, int lastId) {
        this.listener = listener;
        this.lastId = lastId;
    }

    public void schedule() {
        // The fetch runs 500 ms after scheduling, on ApplicationLoader.handler.
        ApplicationLoader.handler.postDelayed(new FetchNotificationsTask(this), 500);
    }
}

/*
 * Schedules one FetchNotificationsTask 500 ms later on ApplicationLoader.handler; it does not
 * repeat itself, so each further fetch needs another schedule call.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.NotificationsListener;

/**
 * Fetches notifications newer than lastId and hands them to a NotificationsListener.
 */
public class NotificationPoller {

    NotificationsListener listener;
    /**
     * Sent to the server as "lastid".
     */
    int lastId;

    public NotificationPoller(NotificationsListener listener, int lastId) {
        this.listener = listener;
        this.lastId = lastId;
    }

    public void schedule() {
        ApplicationLoader.handler.postDelayed(new FetchNotificationsTask(this), 500);
    }
}

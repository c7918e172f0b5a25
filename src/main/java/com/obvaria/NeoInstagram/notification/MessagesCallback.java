/*
 * Takes a notifications load, inserts each item into the messages table, then asks the receiver to
 * show the stored messages. A failed load stores and shows nothing.
 */
package com.obvaria.NeoInstagram.notification;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.NotificationsListener;
import com.obvaria.NeoInstagram.model.Comment;

import java.util.ArrayList;

/**
 * Stores each fetched message as not shown and not read, then lets the receiver post them.
 */
class MessagesCallback implements NotificationsListener {
    final MyReceiver receiver;

    MessagesCallback(MyReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(ArrayList items) {
        for (Object item : items) {
            Comment message = (Comment) item;
            // Columns are filled by position: the Comment's text goes into title, author into
            // desc, and createdAt into content. Both flags start as the string '0'.
            ApplicationLoader.queryDatabase.execute("Insert Into messages (id, title, \"desc\", content, isShowed, isReaded) Values (?, ?, ?, ?, '0', '0')",
                    new Object[]{message.id, message.text, message.author, message.createdAt});
        }
        // Called once, after every insert, so the receiver sees the whole batch.
        receiver.showNotifications();
    }

    @Override
    public void onFailure(String status) {
    }
}

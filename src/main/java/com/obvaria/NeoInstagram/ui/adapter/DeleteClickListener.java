/*
 * Deletes the clicked message's row from the local messages table by its id, then has
 * ActivityMessages reload the list.
 */
package com.obvaria.NeoInstagram.ui.adapter;

import android.view.View;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.model.Comment;
import com.obvaria.NeoInstagram.ui.ActivityMessages;

class DeleteClickListener implements View.OnClickListener {
    final MessageViewHolder holder;
    final Comment message;

    DeleteClickListener(MessageViewHolder holder, Comment message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Single quotes are doubled before the id goes inside the quoted literal; id 12 gives
        // "Delete From messages Where id='12' ".
        String id = String.valueOf(message.id).replace("'", "''");
        ApplicationLoader.queryDatabase.execute("Delete From messages Where id='" + id + "' ");
        ActivityMessages.loadMessages();
    }
}

/*
 * Appends a finished contact load to the shared pending list, then swaps the loading view for the
 * list and tells the shared adapter to redraw from the list it now holds.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class AddContactsRunnable implements Runnable {
    final ContactsLoadedRunnable task;

    AddContactsRunnable(ContactsLoadedRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ApplicationLoader.pendingList.addAll(task.contacts);
        task.parent.activity.loadingLayout.setVisibility(View.GONE);
        task.parent.activity.listLayout.setVisibility(View.VISIBLE);
        ActivityConus.adapter.notifyDataSetChanged();
    }
}

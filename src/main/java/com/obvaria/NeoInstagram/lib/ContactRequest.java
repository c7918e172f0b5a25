/*
 * Holds the fields of one contact message. schedule posts a ContactSubmitTask, built around this
 * object, on the shared handler, and the outcome goes to the StatusListener. Nothing marks the
 * request as sent, so scheduling it twice submits it twice.
 */
package com.obvaria.NeoInstagram.lib;

import com.obvaria.NeoInstagram.core.ApplicationLoader;
import com.obvaria.NeoInstagram.listener.StatusListener;

/**
 * Sends a new contact message, or a reply under a parent id, through a delayed request.
 */
public class ContactRequest {

    StatusListener listener;
    String userId;
    String subject;
    String message;
    int parent;
    int status;

    public ContactRequest(StatusListener listener, String userId, String subject, String message, int parent, int status) {
        this.listener = listener;
        this.userId = userId;
        this.subject = subject;
        this.message = message;
        this.parent = parent;
        this.status = status;
    }

    public void schedule() {
        // The request runs 500 ms after scheduling.
        ApplicationLoader.handler.postDelayed(new ContactSubmitTask(this), 500);
    }
}

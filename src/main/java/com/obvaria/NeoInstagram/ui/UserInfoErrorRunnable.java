/*
 * Shows the profile screen's error state on the handler thread after a failed profile lookup.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class UserInfoErrorRunnable implements Runnable {
    final UserInfoCallback owner;
    final String message;

    UserInfoErrorRunnable(UserInfoCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // APINotAllowedError and APINotFoundError hide the reload option and show the private
        // layout. Any other error shows the reload layout and leaves privateLayout as it was.
        if (message.equals("APINotAllowedError") || message.equals("APINotFoundError")) {
            owner.activity.statusLayout.setVisibility(View.GONE);
            owner.activity.reloadLayout.setVisibility(View.GONE);
            owner.activity.privateLayout.setVisibility(View.VISIBLE);
        } else {
            owner.activity.statusLayout.setVisibility(View.GONE);
            owner.activity.reloadLayout.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows the error state after a failed media page fetch, using the same split as
 * UserInfoErrorRunnable.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

class UserInfoFetchErrorRunnable implements Runnable {
    final UserInfoFetchCallback owner;
    final String message;

    UserInfoFetchErrorRunnable(UserInfoFetchCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // The two API errors show the private layout and hide reload; any other error shows the
        // reload layout. This method never hides privateLayout.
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

/*
 * Opens ActivityLogin from the startup activity, reached through owner.owner, with true as the
 * last argument. StartupSoundStartRunnable posts this 3000 ms later when sound is off.
 */
package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.lib.AppUtils;

class StartupLoginRedirectRunnable implements Runnable {
    final StartupSoundStartRunnable owner;

    StartupLoginRedirectRunnable(StartupSoundStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.startActivity(owner.owner.activity, ActivityLogin.class, true);
    }
}

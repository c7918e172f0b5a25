package com.obvaria.NeoInstagram.ui;

import com.obvaria.NeoInstagram.core.ApplicationLoader;

class StartupSoundStartRunnable implements Runnable {
    final StartupAnimationListener owner;

    StartupSoundStartRunnable(StartupAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Exactly one path runs: playback when sound is on, otherwise the 3000 ms timer.
        // SOUND_STATUS defaults to off.
        if (ApplicationLoader.preferences.getBoolean("SOUND_STATUS", false)) {
            owner.player.start();
        } else {
            // Without sound, go on to the login screen after a fixed delay
            ApplicationLoader.handler.postDelayed(new StartupLoginRedirectRunnable(this), 3000);
        }
    }
}

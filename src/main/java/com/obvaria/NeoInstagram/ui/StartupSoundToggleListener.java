/*
 * Flips the stored SOUND_STATUS preference on each click and updates the button icon to match the
 * new state.
 */
package com.obvaria.NeoInstagram.ui;

import android.view.View;

import com.obvaria.NeoInstagram.R;
import com.obvaria.NeoInstagram.core.ApplicationLoader;

class StartupSoundToggleListener implements View.OnClickListener {
    final ActivityStartup activity;

    StartupSoundToggleListener(ActivityStartup activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The icon is picked from the value before the flip: a stored true becomes false and shows
        // ic_sound_off, and a stored false shows ic_sound_on.
        if (ApplicationLoader.preferences.getBoolean("SOUND_STATUS", false))
            activity.soundButton.setImageResource(R.drawable.ic_sound_off);
        else
            activity.soundButton.setImageResource(R.drawable.ic_sound_on);

        ApplicationLoader.editor.putBoolean("SOUND_STATUS", !ApplicationLoader.preferences.getBoolean("SOUND_STATUS", false));
        // commit writes synchronously, so the new value is stored before onClick returns.
        ApplicationLoader.editor.commit();
    }
}

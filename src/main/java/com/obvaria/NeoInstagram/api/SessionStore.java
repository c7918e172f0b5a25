/*
 * Opens the app-private preferences file and reads the stored user id, which is null when no "id"
 * entry has been saved.
 */
package com.obvaria.NeoInstagram.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("NeoInstagram_Preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getUserId() {
        return preferences.getString("id", null);
    }
}

/*
 * Reads the signed-in user's id from the private SmashSession preferences, the same file the test
 * fills before launching.
 */
package com.game.smash.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** The signed-in user's id, as sign-in stored it. */
public class SessionManager {
    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("SmashSession", Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // An id that was never stored still gives an "id" entry, with value null.
        user.put("id", pref.getString("id", null));
        return user;
    }
}

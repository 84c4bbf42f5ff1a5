/*
 * Lazily builds one shared RequestQueue on the first getInstance call and passes every request to
 * it.
 */
package com.game.smash.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley RequestQueue. */
public class MySingleton {
    private static MySingleton instance;
    private RequestQueue requestQueue;

    /**
     * Synchronized so two first calls cannot each build a queue; only the first caller's
     * application context is used, and later arguments are ignored.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton();
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public void addToRequestque(Request<?> request) {
        requestQueue.add(request);
    }
}

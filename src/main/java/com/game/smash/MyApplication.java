package com.game.smash;

import android.app.Application;

/** The app, and the API access key its requests send. */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public String testsignin() {
        return "smash_api_key";
    }
}

package com.game.smash;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.game.smash.fragment.SubscriptionHistoryFragment;

/** Shows the history screen, on the back stack for its back arrow. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    new SubscriptionHistoryFragment()).addToBackStack(null).commit();
        }
    }
}

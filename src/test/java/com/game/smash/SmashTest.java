/*
 * Runs MainActivity under Robolectric against the stub server, started as a separate java process
 * that prints one line once ready and then each query it receives. Each test seeds the user id in
 * the SmashSession preferences, launches the activity, polls until the progress bar hides, then
 * checks list rows, the empty message or the latest toast. stopServer runs after each test and can
 * also be called mid-test to make later requests fail.
 */
package com.game.smash;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.smash.fragment.SubscriptionHistoryFragment;
import com.game.smash.model.SubscriptionPlan;

import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmashTest {
    private Process server;
    private Scanner queries;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    private void startServer(String dataFile) throws Exception {
        server = new ProcessBuilder("java", "stubs/SmashServer.java", dataFile).start();
        queries = new Scanner(server.getInputStream());
        // Blocks until the server prints its first line, so no request is sent before it is
        // listening.
        queries.nextLine();
    }

    private MainActivity launch(String userId) throws Exception {
        // commit writes synchronously so the fragment sees the id at launch; a null id is the same
        // as removing the key.
        RuntimeEnvironment.getApplication().getSharedPreferences("SmashSession", 0).edit().putString("id", userId).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls at most 200 times 50 ms, about ten seconds, idling the main looper so Volley's
        // response callback can run and hide the progress bar.
        for (int i = 0; i < 200 && activity.findViewById(R.id.progressBar).isShown(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private void assertEmptyMessage(String userId, String toast) throws Exception {
        assertEquals(true, launch(userId).findViewById(R.id.noHistoryTextView).isShown());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsSignedInUsersPurchases() throws Exception {
        startServer("stubs/history.tsv");
        ViewGroup list = launch("a&b").findViewById(R.id.historyRecyclerView);
        // The id a&b travels percent-encoded as a%26b so the ampersand does not split the query.
        assertEquals("access_key=smash_api_key&user_id=a%26b", queries.nextLine());
        // Gives the list a size so RecyclerView creates its child rows before one is read.
        list.layout(0, 0, 480, 800);
        assertEquals("Bronze\nAmount: 49\nPurchased: 2026-12-01\nMatches: 10\nDays: 7",
                ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void startsOnHistoryScreenThatBackArrowPops() throws Exception {
        MainActivity activity = launch(null);
        assertEquals(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertEquals(SubscriptionHistoryFragment.class, activity.getSupportFragmentManager().getFragments().get(0).getClass());
        // The back arrow pops the entry MainActivity added to the back stack, leaving no
        // fragments.
        activity.findViewById(R.id.backPress).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void planTravelsSerialized() {
        SubscriptionPlan plan = new SubscriptionPlan();
        plan.setId("1");
        plan.setPlan_name("2");
        plan.setPlan_time_in_days("3");
        plan.setMatches_limit("4");
        plan.setPrice("5");
        plan.setGateway_name("6");
        Parcel parcel = Parcel.obtain();
        parcel.writeSerializable(plan);
        parcel.setDataPosition(0);
        // Reading the plan back from the start of the Parcel checks that all six fields survive
        // serialization, concatenated in order as "123456".
        plan = (SubscriptionPlan) parcel.readSerializable();
        assertEquals("123456", plan.getId() + plan.getPlan_name() + plan.getPlan_time_in_days()
                + plan.getMatches_limit() + plan.getPrice() + plan.getGateway_name());
    }

    @Test
    public void otherOutcomesShowTheEmptyMessage() throws Exception {
        // Against missing-field.tsv, user 2 has no lines so the server answers success 0 and no
        // toast appears, while user 1's data produces the parsing toast.
        startServer("src/test/resources/missing-field.tsv");
        assertEmptyMessage("2", null);
        assertEmptyMessage("1", "Error parsing data.");
        stopServer();
        // With the server stopped, the request fails and gives the loading toast.
        assertEmptyMessage("1", "Error loading history.");
        // With the id removed, the empty message comes with the not-logged-in toast.
        assertEmptyMessage(null, "User not logged in.");
    }
}

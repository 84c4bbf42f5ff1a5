/*
 * Loads the signed-in user's subscription purchase history from a server and shows it as a
 * scrolling list. onCreateView binds the views and builds the adapter over a list field, wires the
 * back button, then starts loading. loadSubscriptionHistory shows the spinner, reads the user id
 * from the session, and queues a Volley GET request carrying an access key and that id. The
 * success callback refills the shared list in place and notifies the adapter. Errors or a
 * non-success reply show the no-history text instead.
 */
package com.game.smash.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.game.smash.MyApplication;
import com.game.smash.R;
import com.game.smash.adapter.SubscriptionHistoryAdapter;
import com.game.smash.common.Constant;
import com.game.smash.model.SubscriptionHistory;
import com.game.smash.session.SessionManager;
import com.game.smash.utils.MySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionHistoryFragment extends Fragment {

    private RecyclerView historyRecyclerView;
    private ProgressBar progressBar;
    private TextView noHistoryTextView;
    private ImageView backPress;

    private SessionManager session;
    private SubscriptionHistoryAdapter adapter;
    /**
     * The same list object is handed to the adapter, so the response callback must clear and
     * refill it rather than assign a new list, or the adapter would keep drawing the old one.
     */
    private List<SubscriptionHistory> historyList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_subscription_history, container, false);

        historyRecyclerView = view.findViewById(R.id.historyRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        noHistoryTextView = view.findViewById(R.id.noHistoryTextView);
        backPress = view.findViewById(R.id.backPress);

        session = new SessionManager(getActivity());
        historyList = new ArrayList<>();

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created over the still-empty list, so it shows no rows until the response
        // arrives.
        adapter = new SubscriptionHistoryAdapter(historyList, getActivity());
        historyRecyclerView.setAdapter(adapter);

        backPress.setOnClickListener(v -> {
            // getActivity() is null once the fragment is detached, so the back stack is popped
            // only while it is attached.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // This runs each time the view is created, including on return through the back stack, so
        // the history is fetched again every time.
        loadSubscriptionHistory();

        return view;
    }

    private void loadSubscriptionHistory() {
        // Only the spinner is visible during the request; every exit path hides it and shows
        // either the list or the no-history text.
        progressBar.setVisibility(View.VISIBLE);
        historyRecyclerView.setVisibility(View.GONE);
        noHistoryTextView.setVisibility(View.GONE);

        String userId = session.getUserDetails().get("id");

        // A missing or empty id stops before any request is built.
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(getActivity(), "User not logged in.", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            noHistoryTextView.setVisibility(View.VISIBLE);
            return;
        }

        String url = Constant.GET_SUBSCRIPTION_HISTORY_URL;
        // Uri.Builder encodes each value, giving a URL such as base?access_key=...&user_id=42.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("access_key", MyApplication.getInstance().testsignin());
        builder.appendQueryParameter("user_id", userId);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Any value other than the string "1" shows the no-history text.
                        if ("1".equals(response.getString("success"))) {
                            JSONArray result = response.getJSONArray("result");
                            // Clearing first stops a repeated load from duplicating rows.
                            historyList.clear();
                            for (int i = 0; i < result.length(); i++) {
                                // getString throws JSONException when a key is absent, which jumps
                                // to the catch; rows parsed before that stay in the list, but the
                                // list stays hidden.
                                JSONObject item = result.getJSONObject(i);
                                SubscriptionHistory history = new SubscriptionHistory();
                                history.setPlan_name(item.getString("plan_name"));
                                history.setAmount(item.getString("amount"));
                                history.setPurchase_date(item.getString("purchase_date"));
                                history.setMatches_limit(item.getString("matches_limit"));
                                history.setPlan_time_in_days(item.getString("plan_time_in_days"));
                                historyList.add(history);
                            }
                            // A success reply with an empty result array still takes this path and
                            // shows an empty list, not the no-history text.
                            adapter.notifyDataSetChanged();
                            historyRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            noHistoryTextView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        noHistoryTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Error parsing data.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Runs for network failures and error HTTP statuses.
                    progressBar.setVisibility(View.GONE);
                    noHistoryTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Error loading history.", Toast.LENGTH_SHORT).show();
                });

        // The request runs asynchronously; Volley delivers both callbacks on the main thread, so
        // they can touch the views directly.
        MySingleton.getInstance(getActivity()).addToRequestque(jsonObjectRequest);
    }
}

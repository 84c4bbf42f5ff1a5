/*
 * Binds each SubscriptionHistory in the given list to a plain TextView row by filling the
 * history_item string resource with plan name, amount, purchase date, matches limit and days. The
 * adapter keeps the caller's list instance rather than a copy, so the row count follows that list.
 */
package com.game.smash.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.smash.R;
import com.game.smash.model.SubscriptionHistory;

import java.util.List;

/** One row a purchase, from the list instance it is given. */
public class SubscriptionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubscriptionHistory> historyList;
    private Context context;

    public SubscriptionHistoryAdapter(List<SubscriptionHistory> historyList, Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps a bare TextView built in
        // code with no layout params.
        return new RecyclerView.ViewHolder(new TextView(context)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscriptionHistory history = historyList.get(position);
        ((TextView) holder.itemView).setText(context.getString(R.string.history_item, history.getPlan_name(),
                history.getAmount(), history.getPurchase_date(), history.getMatches_limit(),
                history.getPlan_time_in_days()));
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }
}

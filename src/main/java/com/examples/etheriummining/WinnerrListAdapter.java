/*
 * Turns a list of ItemList entries into RecyclerView rows. setData swaps in a list and redraws
 * every row, onCreateViewHolder inflates item_winner and keeps its three TextViews in a
 * ViewHolder, and onBindViewHolder copies the entry's name, amount and title into them.
 */
package com.examples.etheriummining;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of the winners list on WithdrawActivity, one ItemList each.
 */
public class WinnerrListAdapter extends RecyclerView.Adapter<WinnerrListAdapter.ViewHolder> {

    private ArrayList<ItemList> mList = new ArrayList<>();

    public void setData(ArrayList<ItemList> list) {
        // The adapter holds the caller's own list, not a copy, and reads it on every bind. Passing
        // null makes the next getItemCount throw.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemList item = mList.get(position);
        holder.name.setText(item.getWinner_name());
        holder.amount.setText(item.getWinner_amount());
        holder.title.setText(item.getWinner_title());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, amount, title;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.winner_name);
            amount = itemView.findViewById(R.id.winner_amount);
            title = itemView.findViewById(R.id.winner_title);
        }
    }
}

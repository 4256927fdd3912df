package com.selnolia.lautfm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.zalnorel.mylibrary.bean.LautSearchHistory;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The saved search words of the search page, one chip each.
 */
public class SearchHistoryListAdapter extends BaseRecyclerAdapter<LautSearchHistory, SearchHistoryListAdapter.HistoryViewHolder> {

    private final FragmentActivity mContext;

    public SearchHistoryListAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_laut_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position).getKeyword());
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        HistoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}

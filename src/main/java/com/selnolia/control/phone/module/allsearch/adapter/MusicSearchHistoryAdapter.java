/*
 * Lists stored search-history strings, one row each, inflating a single row layout and writing the
 * string into its title view.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicSearchHistoryAdapter extends BaseRecyclerAdapter<String, MusicSearchHistoryAdapter.SearchHistoryViewHolder> {
    private Context context;
    private boolean isFromHome;

    /**
     * context is used to get the inflater for every row.
     */
    public MusicSearchHistoryAdapter(Context context, boolean isFromHome) {
        this.context = context;
        this.isFromHome = isFromHome;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since RecyclerView adds the row itself; parent
        // still supplies the layout parameters.
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.title.setText(item);
    }

    /**
     * Finds the title view once per holder so binding only sets text.
     */
    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}

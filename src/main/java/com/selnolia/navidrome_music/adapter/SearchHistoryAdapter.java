/*
 * Shows past search keywords, one text row each, inflated from navidrome_item_search_history. Each
 * row shows only the keyword, and this adapter sets no click handling of its own.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.NavidromeSearchHistory;
import com.selnolia.navidrome_music.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<NavidromeSearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {

    private Context context;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.navidrome_item_search_history, parent, false);
        return new SearchHistoryViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavidromeSearchHistory history = getItem(position);
        holder.title.setText(history.getKeyword());
    }

    /**
     * Package-private, so only code in this package can name it. It finds the single title view
     * once per inflated row, so binding only has to set the text.
     */
    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public SearchHistoryViewHolder(View w) {
            super(w);
            title = w.findViewById(R.id.title);
        }
    }
}

/*
 * Shows search history entries as a list of names, cutting long names short. A row's text turns
 * white while it has focus and goes back to the title colour when focus leaves.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.SearchHistoryInfo;
import com.selnolia.streamer.player.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryInfo, SearchHistoryAdapter.SearchHistoryViewHolder> {
    private Context context;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's.
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchHistoryInfo info = getItem(position);
        String name = info.getSearchName();
        // Names of 12 or more characters are cut to their first 12 characters plus "...". A
        // 15-character name shows 12 characters and the ellipsis, and a name of exactly 12 also
        // gets the ellipsis, while an 11-character name is shown whole.
        if (name.length() >= 12){
            name = name.substring(0,12) + "...";
            holder.name.setText(name);
        }else {
            holder.name.setText(info.getSearchName());
        }

    }

    @Override
    protected void onItemFocusChange(View itemView, SearchHistoryViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, hasFocus);
        holder.name.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.title_color));
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public SearchHistoryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}

/*
 * Fills each search-history row with the saved search term and recolours the row's text as focus
 * moves. The base adapter holds the list and provides getItem. This class only inflates the row
 * layout, sets the possibly shortened term, and switches its colour on focus.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.PodcastSearchHistoryInfo;
import com.selnolia.podcastui.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSearchHistoryAdapter extends BaseRecyclerAdapter<PodcastSearchHistoryInfo, PodcastSearchHistoryAdapter.SearchHistoryViewHolder> {
    /**
     * Supplies the inflater in onCreateViewHolder and the colour lookup in onItemFocusChange.
     */
    private Context context;

    public PodcastSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastSearchHistoryInfo beanInfo = getItem(position);
        String searchName = beanInfo.getSearchName();
        // Terms of 12 or more characters keep their first 12 and get "..." appended. A term of
        // exactly 12 characters, "abcdefghijkl", becomes "abcdefghijkl...", while an 11-character
        // term is shown unchanged.
        if (searchName.length() >= 12) {
            String str = searchName.substring(0, 12) + "...";
            holder.name.setText(str);
        } else {
            holder.name.setText(beanInfo.getSearchName());
        }
    }

    @Override
    protected void onItemFocusChange(View v, SearchHistoryViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // Focused rows show white text and unfocused rows go back to title_color. The base
        // handling runs first.
        holder.name.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.title_color));
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}

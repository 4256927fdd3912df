/*
 * Renders search-history entries as list rows whose single text view shows the keyword, shortened
 * when long. The base adapter supplies the items and the focus callbacks; binding writes the text,
 * and focus changes only recolor it, white when focused and the title color otherwise.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.RBSearchHistory;
import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RBSearchHistoryAdapter extends BaseRecyclerAdapter<RBSearchHistory, RBSearchHistoryAdapter.SearchHistoryViewHolder> {

    /**
     * Used both to inflate rows and to resolve text colors on focus changes.
     */
    private Context context;

    public RBSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rb_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RBSearchHistory rbSearchHistory = getItem(position);

        String title =rbSearchHistory.getKeyword();
        // Keywords of 12 characters or more keep their first 12 and gain "...": a 20-character
        // keyword shows as 12 characters plus "...", while an 11-character one is shown whole. A
        // keyword of exactly 12 characters also gets the suffix.
        if (title.length() >= 12){
            title = title.substring(0, 12) + "...";
            holder.name.setText(title);
        }else {
            holder.name.setText(rbSearchHistory.getKeyword());
        }
    }

    @Override
    protected void onItemFocusChange(View v, SearchHistoryViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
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

/*
 * Shows saved search keywords as a list, cutting long ones short, and turns a row's text white
 * while it has focus and back to title_color when focus leaves.
 */
package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.LautSearchHistory;
import com.selnolia.lautfm.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class StationSearchHistoryAdapter extends BaseRecyclerAdapter<LautSearchHistory, StationSearchHistoryAdapter.SearchHistoryViewHolder> {

    private Context context;

    public StationSearchHistoryAdapter(Context context){
        this.context=context;
    }
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_laut_search_history, parent, false);
        return new SearchHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LautSearchHistory history = getItem(position);
        String keyword=history.getKeyword();
        // Keywords of 12 or more characters are cut to their first 12 and followed by "...", so a
        // 15-character keyword is shown as 12 characters plus "..." (15 visible characters in
        // all).
        if(keyword.length()>=12){
            String newKey=keyword.substring(0,12)+"...";
            holder.name.setText(newKey);
        }else{
            holder.name.setText(history.getKeyword());
        }
    }

    @Override
    protected void onItemFocusChange(View view, SearchHistoryViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // Runs on every focus gain and loss, so the colour always follows the current focus state.
        holder.name.setTextColor(hasFocus ? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.title_color));
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}

package com.zalnorel.neteasecloud.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.NeteaseSearchHistory;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Past search words as tags.
 */
public class SearchHistoryAdapter extends BaseRecyclerAdapter<NeteaseSearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {

    private Context context;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_word, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).getKeyword());
    }

    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public SearchHistoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}

package com.zalnorel.neteasecloud.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.SearchHotRecord;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The hot search words as tags.
 */
public class SearchHotWordsAdapter extends BaseRecyclerAdapter<SearchHotRecord, SearchHotWordsAdapter.SearchHotWordsViewHolder> {

    private Context context;

    public SearchHotWordsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchHotWordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHotWordsViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_word, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHotWordsViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).getKeyword());
    }

    static class SearchHotWordsViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public SearchHotWordsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}

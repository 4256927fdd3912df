/*
 * Shows each string as one tag row. Rows are inflated with the context passed at construction, and
 * binding puts the item's text into the row's single text view.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQSearchTagAdapter extends BaseRecyclerAdapter<String, QQSearchTagAdapter.SearchTagViewHolder> {
    private Context mContext;

    public QQSearchTagAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public SearchTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and leaves attaching
        // to RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.qqmusic_item_search_tag,parent,false);
        return  new SearchTagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchTagViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        // The text is replaced on every bind, so a recycled row never keeps an old tag.
        holder.text.setText(item);
    }

    public static class SearchTagViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public SearchTagViewHolder(View itemView) {
            super(itemView);
            text =  itemView.findViewById(R.id.text);
        }
    }
}

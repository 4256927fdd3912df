package com.zalnorel.tunein.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.TuneinSearchHistory;
import com.zalnorel.tunein.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Past TuneIn searches, one tag each; a tap searches the keyword again.
 */
public class TuneinSearchHistoryAdapter extends BaseRecyclerAdapter<TuneinSearchHistory, TuneinSearchHistoryAdapter.HistoryViewHolder> {

    private final Context context;

    public TuneinSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.tunein_item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.text.setText(getItem(position).getKeyword());
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}

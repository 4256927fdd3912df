package com.selnolia.jriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.jriver.databinding.ItemJriverSearchHistoryBinding;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Past search words, one tag each; a tap searches the word again.
 */
public class JRiverSearchHistoryAdapter extends BaseRecyclerAdapter<String, JRiverSearchHistoryAdapter.HistoryViewHolder> {

    private final Context context;

    public JRiverSearchHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(ItemJriverSearchHistoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.text.setText(getItem(position));
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemJriverSearchHistoryBinding binding;

        public HistoryViewHolder(ItemJriverSearchHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

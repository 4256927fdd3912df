package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.databinding.ItemBoxSearchTagBinding;

/**
 * Search-history words as tags; a click hands the word to the item click listener.
 */
public class BoxSearchTagAdapter extends BaseRecyclerAdapter<String, BoxSearchTagAdapter.ViewHolder> {
    private final Context context;

    public BoxSearchTagAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBoxSearchTagBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.text.setText(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBoxSearchTagBinding binding;

        public ViewHolder(@NonNull ItemBoxSearchTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

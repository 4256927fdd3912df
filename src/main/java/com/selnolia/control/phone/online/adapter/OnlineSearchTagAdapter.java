package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The online search's history words as tags; a click hands the word to the item click listener.
 */
public class OnlineSearchTagAdapter extends BaseRecyclerAdapter<String, OnlineSearchTagAdapter.ViewHolder> {
    private final Context context;

    public OnlineSearchTagAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.es_item_online_search_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.text.setText(getItem(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}

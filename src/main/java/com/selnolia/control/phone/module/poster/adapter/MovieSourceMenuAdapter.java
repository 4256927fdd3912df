/*
 * Shows a list of text options, such as the names of data sources, with a check icon on the one
 * equal to selectApi. Every row except the last one draws a dividing line below it.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MovieSourceMenuAdapter extends BaseRecyclerAdapter<String, MovieSourceMenuAdapter.MovieMenuViewHolder> {

    private String selectApi = "";

    /**
     * Redraws every row, because the previous choice may be on any of them.
     */
    public void setSelectApi(String selectApi) {
        this.selectApi = selectApi;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MovieMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_api_menu, parent, false);
        return new MovieMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.name.setText(item);
        // Compared with TextUtils.equals, so a null choice matches only a null item.
        holder.icon.setVisibility(TextUtils.equals(selectApi, item) ? View.VISIBLE : View.GONE);
        // The divider is hidden on the last row only; when an item is added after the old last
        // row, that row keeps no divider until it is bound again.
        holder.line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    public static class MovieMenuViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView icon;
        private ImageView line;

        public MovieMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
            line = itemView.findViewById(R.id.line);
        }
    }
}

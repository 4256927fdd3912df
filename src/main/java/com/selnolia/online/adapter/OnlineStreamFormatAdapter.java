/*
 * Shows stream quality options with a check image and a title color that mark the selected rows. A
 * row counts as selected when its id equals the stored quality string or its index equals
 * currentPosition, so both tests can mark different rows at once. Both setters store their value
 * and rebind every row.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamFormatAdapter extends BaseRecyclerAdapter<OnlineFilterBean, OnlineStreamFormatAdapter.OnlineStreamFormatViewHolder> {

    /**
     * The starting value of -1 matches no row, so until a position is set only the quality string
     * can select a row.
     */
    private int currentPosition = -1;
    private String current;

    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public OnlineStreamFormatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_stream_format, parent, false);
        return new OnlineStreamFormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnlineStreamFormatViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String title = getItem(position).getTitle();
        String id = getItem(position).getId();
        holder.title.setText(title);
        final Context context = holder.title.getContext();
        // An empty or null current skips the id test, so id is only dereferenced when current has
        // text. For example, with current "hd" and currentPosition 0, both row 0 and the row whose
        // id is "hd" show as selected.
        boolean isSelected = (!TextUtils.isEmpty(current) && id.equals(this.current)) || currentPosition == position;
        holder.select.setImageResource(isSelected ? R.drawable.es_user_setting_selected : R.drawable.es_user_setting_default);
        holder.title.setTextColor(isSelected ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.white60));
    }

    public void setCurrentQuality(String current) {
        this.current = current;
        notifyDataSetChanged();
    }

    class OnlineStreamFormatViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView select;

        OnlineStreamFormatViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            select = itemView.findViewById(R.id.select);
        }
    }
}

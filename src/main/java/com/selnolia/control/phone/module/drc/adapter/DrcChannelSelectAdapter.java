/*
 * Lists smoothing options by name and shows a check icon on the row whose smooth value equals the
 * string passed to setCurrentChannel. Rows use the shared mic-select item layout. The selection
 * lives in one field, and every change redraws the whole list.
 */
package com.selnolia.control.phone.module.drc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.bean.SmoothData;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DrcChannelSelectAdapter extends BaseRecyclerAdapter<SmoothData.Smooth, DrcChannelSelectAdapter.DrcChannelSelectViewHolder> {
    private Context context;
    /**
     * Holds a smooth value, not a position index; each item's smooth field is compared against it,
     * so it must be set before the first bind or the equals call has no object to run on.
     */
    private String currentPosition;

    public DrcChannelSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DrcChannelSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrcChannelSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mic_select, parent, false));
    }

    @Override
    public void onBindViewHolder(DrcChannelSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).name);
        // Matching is plain string equality, so several items with the same smooth value would all
        // show the mark.
        holder.iv_select.setVisibility(currentPosition.equals(getItem(position).smooth) ? View.VISIBLE : View.GONE);
    }

    static class DrcChannelSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_select;

        public DrcChannelSelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }


    public void setCurrentChannel(String name) {
        currentPosition = name;
        notifyDataSetChanged();
    }
}

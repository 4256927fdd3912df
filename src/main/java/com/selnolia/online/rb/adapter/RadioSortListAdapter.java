/*
 * Lists sort options with a check mark on the selected one. setSelectPosition marks the old and
 * new rows as changed with payload 1, and the payload-aware bind then only toggles the check mark
 * instead of rebinding the whole row. Focus changes recolor the title.
 */
package com.selnolia.online.rb.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.online.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RadioSortListAdapter extends BaseRecyclerAdapter<OnlineFilterBean, RadioSortListAdapter.SortViewHolder> {
    private Context context;
    /**
     * Index of the checked row; -1 means no row is checked yet.
     */
    private int selectPosition = -1;

    public RadioSortListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Skipping -1 avoids refreshing a nonexistent row on the first selection. For example,
        // moving from 0 to 2 refreshes rows 0 and 2, which then hide and show their check marks.
        if (this.selectPosition != -1) {
            notifyItemChanged(this.selectPosition, 1);
        }
        this.selectPosition = selectPosition;
        notifyItemChanged(selectPosition, 1);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.item_radio_sort_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).getTitle());
        holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; payload 1 means only the check mark's
        // visibility needs updating.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object pay : payloads) {
                if ((int)pay  == 1){
                    holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, SortViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // The title is marked selected on both focus gain and loss, while its color follows focus:
        // white when focused, white_80 otherwise.
        holder.title.setSelected(true);
        Resources resources = context.getResources();
        holder.title.setTextColor(resources.getColor(hasFocus ? R.color.white : R.color.white_80));

    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        private ImageView checked;
        private TextView title;

        public SortViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            checked = itemView.findViewById(R.id.select);
        }
    }

}

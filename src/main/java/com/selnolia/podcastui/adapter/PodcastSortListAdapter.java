/*
 * Lists sort options and marks at most one of them with a check icon, tracked by selectPosition.
 * setSelectPosition notifies the old and new rows with payload 1. The payload-aware
 * onBindViewHolder then only toggles the check mark instead of rebinding the title, and falls back
 * to a full bind when no payload is given. Focus changes recolour the title.
 */
package com.selnolia.podcastui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.podcastui.R;
import com.selnolia.podcastui.bean.PodcastSortBean;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSortListAdapter extends BaseRecyclerAdapter<PodcastSortBean, PodcastSortListAdapter.SortViewHolder> {
    private Context context;
    /**
     * -1 means no option is checked. getSelectPosition returns -1 until setSelectPosition is first
     * called.
     */
    private int selectPosition = -1;

    public PodcastSortListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int position) {
        // With no earlier selection, only the new row is refreshed. Moving from 2 to 5 notifies
        // row 2, then row 5. Both rebinds read the updated selectPosition, so row 2 hides its mark
        // and row 5 shows it.
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition, 1);
        }
        selectPosition = position;
        notifyItemChanged(position, 1);
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast_sort_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PodcastSortBean beanInfo = getItem(position);
        holder.title.setText(beanInfo.getName());
        holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full refresh, so title and check mark are both set.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (int payload : (List<Integer>) (List<?>) payloads) {
                // Payload 1 only refreshes the check icon. Any other integer payload leaves the
                // row as it is.
                if (payload == 1) {
                    holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, SortViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // The title is marked selected whether focus is gained or lost. Only the colour, white or
        // white80, follows focus.
        holder.title.setSelected(true);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView checked;

        public SortViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            checked = itemView.findViewById(R.id.select);
        }
    }

}

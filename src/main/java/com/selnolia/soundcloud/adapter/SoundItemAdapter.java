/*
 * Renders a row of text tabs in which one index is focused and one is the last clicked, and the
 * two are tracked separately. setLastPosition moves both markers and asks the old and new rows to
 * redraw. Binding then picks each row's style from the two markers, isFirstFocus and the people
 * screen's static select-focus flag. Both markers start at 0, so the first tab is drawn as both
 * focused and clicked before any call.
 */
package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundPeopleActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SoundItemAdapter extends BaseRecyclerAdapter<String, SoundItemAdapter.ViewHolder> {

    private int mFocusPosition = 0;
    private int mLastClickedPosition = 0;
    private boolean isFirstFocus;
    private final Context mContext;

    public SoundItemAdapter(Context context) {

        mContext = context;
    }

    /**
     * The old values are saved before being overwritten so that the rows losing focus or selection
     * are redrawn too. For focus moving from 2 to 3 with the click staying at 1, it notifies rows
     * 2, 3, 1 and 1. The string payloads are only labels, and the bind method below takes no
     * payloads.
     */
    public void setLastPosition(int focusPosition, boolean isFirstFocus, int lastClickedPosition) {
        this.isFirstFocus = isFirstFocus;
        int oldFocus = mFocusPosition;
        this.mFocusPosition = focusPosition;
        int oldClick = mLastClickedPosition;
        this.mLastClickedPosition = lastClickedPosition;
        notifyItemChanged(oldFocus, "oldPosition");
        notifyItemChanged(focusPosition, "focusPosition");
        notifyItemChanged(oldClick, "oldClickPosition");
        notifyItemChanged(lastClickedPosition, "lastClickedPosition");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
        String title = getItem(position);
        holder.tv_label.setText(title);
        int white = ContextCompat.getColor(mContext, R.color.white);
        // When the focused row is also the clicked row and isFirstFocus is set, it is drawn as
        // selected (white text, indicator, no focus box) instead of as focused.
        if (mFocusPosition == position) {
            if (isFirstFocus && mLastClickedPosition == position) {
                holder.tv_label.setTextColor(white);
                holder.indicator_line.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            } else {
                // Otherwise the focus box and white text appear only while the people screen's
                // flag is set. Without the flag the row looks unfocused but still hides its
                // indicator.
                if(SoundPeopleActivity.isSelectFocus){
                    holder.itemView.setBackgroundResource(R.drawable.shape_get_focus);
                    holder.tv_label.setTextColor(white);
                }else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    holder.tv_label.setTextColor(ContextCompat.getColor(mContext, R.color.white60));
                }
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
        } else {
            // Rows without focus show the indicator only on the clicked row, and in this adapter
            // the clicked row's text stays dimmed like the rest.
            if (mLastClickedPosition == position) {
                holder.indicator_line.setVisibility(View.VISIBLE);
            } else {
                holder.indicator_line.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setBackgroundResource(R.color.transparent);
            int color = ContextCompat.getColor(mContext, R.color.white60);
            holder.tv_label.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the base adapter's list, which getItem also reads.
        return getList().size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_label;
        View indicator_line;

        public ViewHolder(View itemView) {

            super(itemView);
            tv_label = itemView.findViewById(R.id.tv_label);
            indicator_line = itemView.findViewById(R.id.indicator_line);
        }
    }
}

/*
 * Binds a list of strings to tab rows, with one selected position and one pending focus position.
 * setSelectPos and setFocusPos store an index and ask the list to rebind the affected rows.
 * onBindViewHolder then gives the selected row white text and a visible image, and moves focus to
 * the pending row once. Focus changes reported by the base adapter call AnimationUtil and recolor
 * the text, and the selected row stays white.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalnorel.online.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineTabViewAdapter extends BaseRecyclerAdapter<String, OnlineTabViewHolder> {
    private Context mContext;
    /**
     * Index of the highlighted tab, starting at the first row; -1 or an index past the end leaves
     * no row highlighted.
     */
    private int selectPos = 0;
    /**
     * Row that should take focus on its next bind; -1 means none is pending.
     */
    private int focusPos = -1;
    /**
     * -1 makes onCreateViewHolder inflate the default tab layout.
     */
    private int layoutId = -1;

    public OnlineTabViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setSelectPos(int selectPos) {
        if (this.selectPos == selectPos) {
            return;
        }
        int oldPos = this.selectPos;
        this.selectPos = selectPos;
        // Both the old and the new row are rebound so the highlight moves, and the bounds checks
        // skip indices outside the list; moving from 0 to 2 in a three-item list refreshes rows 0
        // and 2.
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(this.selectPos);
        }
    }

    public void setFocusPos(int focusPos) {
        this.focusPos = focusPos;
        if (this.focusPos > -1 && this.focusPos < getItemCount()) {
            notifyItemChanged(this.focusPos);
        }
    }

    @Override
    public OnlineTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layoutId == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.es_item_online_tab, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        return new OnlineTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.text.setText(item);
        holder.text.setSelected(position == selectPos);
        holder.isSelected = position == selectPos;
        holder.text.setTextColor(position == selectPos ? ContextCompat.getColor(mContext, R.color.white)
                : ContextCompat.getColor(mContext, R.color.transparent_white_color_60));
        holder.image.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);
        if (position == focusPos) {
            holder.itemView.requestFocus();
            // Reset after one request so that later rebinds of this row, such as scrolling it back
            // into view, do not pull focus again.
            focusPos = -1;
        }
    }

    @Override
    protected void onItemFocusChange(View itemView, OnlineTabViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, hasFocus);
        if (hasFocus) {
            // The animation gets 1.05 when the row gains focus and 1.0 when it loses focus.
            AnimationUtil.showItemViewAnimation(holder.itemView, 1.05f, 1.05f, true);
        } else {
            AnimationUtil.showItemViewAnimation(holder.itemView, 1.0f, 1.0f, false);
        }
        // Uses the isSelected flag cached at bind time, so when focus leaves, the selected tab
        // goes back to white and the other tabs to the dimmer color.
        holder.text.setTextColor(hasFocus || holder.isSelected ? ContextCompat.getColor(mContext, R.color.white)
                : ContextCompat.getColor(mContext, R.color.transparent_white_color_60));
        holder.text.setSelected(hasFocus);
    }
}

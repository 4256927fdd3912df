/*
 * Shows string tab labels in a RecyclerView, marks one selected position, and scales an item up
 * while it holds focus. Callers move the selection through setSelectPos, which rebinds only the
 * rows whose state changed. Binding reads selectPos to set each row's selected state and indicator
 * image, and passes focus changes on to the base adapter's onItemFocusChange.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnolia.embytvmusic.R;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyTabViewAdapter extends BaseRecyclerAdapter<String, TabViewHolder> {
    private Context mContext;
    /**
     * Starts at 0, so the first tab is selected before any call to setSelectPos.
     */
    private int selectPos = 0;
    private int focusPos = -1;
    /**
     * -1 means no custom layout was set, so onCreateViewHolder inflates item_emby_main_tab
     * instead.
     */
    private int layoutId = -1;

    public EmbyTabViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setSelectPos(int selectPos) {
        // Setting the position that is already selected returns early and triggers no rebind.
        if (this.selectPos == selectPos) {
            return;
        }
        int lastSelect = this.selectPos;
        this.selectPos = selectPos;
        // Both the old and the new row are rebound so the old one loses its highlight; positions
        // outside 0 to count-1, such as -1, are skipped.
        if (lastSelect > -1 && lastSelect < getItemCount()) {
            notifyItemChanged(lastSelect);
        }
        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(this.selectPos);
        }
    }

    public void setFocusPos(int focusPos) {
        // The value is stored even when it is out of range; only an in-range position causes a
        // rebind.
        this.focusPos = focusPos;
        if (this.focusPos > -1 && this.focusPos < getItemCount()) {
            notifyItemChanged(this.focusPos);
        }
    }

    public int getSelectPos() {
        return this.selectPos;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layoutId == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_emby_main_tab, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String item = getItem(position);
        holder.text.setText(item);
        // Only the row equal to selectPos is selected and shows its image, and every other row is
        // reset here because recycled holders keep the state of earlier binds.
        holder.lLayout.setSelected(position == selectPos);
        holder.image.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind so it captures this holder; gaining focus scales
        // the item from 1 to 1.05, and losing focus returns it to 1.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AnimationUtil.showItemViewAnimation(v, 1f, hasFocus ? 1.05f : 1f, hasFocus);
                onItemFocusChange(v, holder, hasFocus);
            }
        });
    }
}

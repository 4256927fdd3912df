/*
 * Shows string tab titles and highlights one selected index. The selected tab has white text and a
 * visible indicator image. Other tabs use the title color with the image hidden. setSelectPos
 * moves the highlight by rebinding only the old and new rows.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;

public class BoxTabAdapter extends BaseRecyclerAdapter<String, BoxTabViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted before any call to setSelectPos.
     */
    private int selectPos = 0;
    private Context mContext;

    public BoxTabAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Rebinds the previous and new tabs, skipping any index outside the list. Moving from 0 to 3
     * with four tabs rebinds rows 0 and 3, while passing -1 clears the highlight and rebinds only
     * the old row.
     */
    public void setSelectPos(int pos) {
        int lastPos = selectPos;
        this.selectPos = pos;
        if (lastPos > -1 && lastPos < getItemCount()) {
            notifyItemChanged(lastPos);
        }
        if (selectPos > -1 && selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    @NonNull
    @Override
    public BoxTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = R.layout.item_box_main_tab;
        View view = LayoutInflater.from(mContext).inflate(resId, parent, false);
        return new BoxTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoxTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String title = getItem(position);
        holder.text.setText(title);
        holder.text.setTextColor(mContext.getColor(position == selectPos ? R.color.white : R.color.st_box_title_color));
        holder.image.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
    }

    /**
     * Only forwards to super, so tabs get no focus scaling, unlike the other adapters.
     */
    @Override
    protected void onItemFocusChange(View view, BoxTabViewHolder holder, String item, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, item, position, hasFocus);
    }
}

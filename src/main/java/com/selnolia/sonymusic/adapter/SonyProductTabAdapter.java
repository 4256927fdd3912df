/*
 * Shows a row of product tabs, each with a name and a grade icon, and marks one tab through the
 * selected state of its name view. setSelectPos moves the mark by rebinding only the old and the
 * new positions.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyProductPage;

public class SonyProductTabAdapter extends SonyBaseRecyclerAdapter<SonyProductPage.Item, SonyProductTabAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Starts at 0, so the first tab is highlighted before setSelectPos is ever called.
     */
    private int selectPos = 0;

    public SonyProductTabAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Negative or too-large positions are accepted and mark no tab, and the range checks keep
     * notifyItemChanged off rows that do not exist. Example: with 3 tabs and selectPos 1,
     * setSelectPos(5) rebinds only row 1 and leaves no tab selected.
     */
    public void setSelectPos(int selectPos) {
        if (selectPos == this.selectPos) {
            return;
        }
        int oldPos = this.selectPos;
        this.selectPos = selectPos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(this.selectPos);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_sony_product_tab, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyProductPage.Item item = getItem(position);
        holder.tvName.setText(item.getName());
        // Grades 200 and 300 choose the icon. Any other grade clears it, so a recycled holder
        // does not keep its previous icon.
        if (item.getGrade() == 200) {
            holder.ivIcon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(mContext,R.attr.sony_vip_title_pl));
        } else if (item.getGrade() == 300) {
            holder.ivIcon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(mContext,R.attr.sony_vip_title_pr));
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
        // The selected flag drives the name's state-dependent styling, and each bind sets it so a
        // recycled holder loses an old highlight. The rounded image is always hidden here.
        holder.tvName.setSelected(position == selectPos);
        holder.image.setVisibility(View.GONE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private RoundedImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            image = itemView.findViewById(R.id.image);
        }
    }
}

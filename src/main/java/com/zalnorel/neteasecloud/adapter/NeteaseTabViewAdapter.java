/*
 * Binds plain string labels into a tab RecyclerView with one selected position, shown by white
 * text and a visible image while the other tabs use the title color. setSelectPos updates the
 * index and rebinds only the previous and new rows, and onBindViewHolder applies the look from
 * selectPos. onItemFocusChange keeps focused text white and restores the selection color when
 * focus leaves.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseTabViewAdapter extends BaseRecyclerAdapter<String, NeteaseTabViewAdapter.OnlineTabViewHolder> {

    /**
     * Starts at 0, so the first tab is selected before setSelectPos is called; -1 or any index
     * past the end selects none.
     */
    private int selectPos = 0;
    private Context mContext;

    public NeteaseTabViewAdapter(Context context) {
        mContext = context;
    }

    public void setSelectPos(int selectPos) {

        int oldPos = this.selectPos;
        this.selectPos = selectPos;

        // The range checks skip notifications for positions that no longer exist, for example an
        // old index of 4 after the list has shrunk to 3 items.
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }

        if (this.selectPos > -1 && this.selectPos < getItemCount()) {
            notifyItemChanged(this.selectPos);
        }
    }

    @Override
    public OnlineTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        itemView = LayoutInflater.from(mContext).inflate(R.layout.netease_item_online_tab, parent, false);

        return new OnlineTabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OnlineTabViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        String info = getItem(position);

        holder.text.setText(info);
        holder.text.setSelected(position == selectPos);

        holder.text.setTextColor(position == selectPos ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.title_color));
        holder.image.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onItemFocusChange(View v, OnlineTabViewHolder holder, boolean hasFocus) {

        super.onItemFocusChange(v, holder, hasFocus);

        if (hasFocus) {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            // getAdapterPosition gives the row's current index, which is compared with selectPos
            // to choose white or the title color.
            holder.text.setTextColor(holder.getAdapterPosition() == selectPos ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.title_color));
        }
    }

    static class OnlineTabViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rLayout;
        public TextView text;
        public ImageView image;

        public OnlineTabViewHolder(View itemView) {
            super(itemView);

            rLayout = itemView.findViewById(R.id.r_layout);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
        }
    }
}

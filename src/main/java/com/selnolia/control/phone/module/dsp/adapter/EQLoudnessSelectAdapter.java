/*
 * Lists loudness options and marks one as selected: the selected row has a bold, white-themed
 * title, the item's selected icon loaded from the device, and a visible down marker. Other rows
 * use the subtitle colour, regular weight, the normal icon and a hidden marker. The selection
 * starts at 0, so the first row appears selected until setCurrentSelectIndex is called.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.DspLoudlessBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 响度选择
 *
 */
public class EQLoudnessSelectAdapter extends BaseRecyclerAdapter<DspLoudlessBean.LoudlessInfo, EQLoudnessSelectAdapter.EQLoudnessSelectViewHolder> {
    private Context context;
    private int selectPosition = 0;
    /**
     * Used to turn each item's icon path into a URL on that device.
     */
    private ZcpDevice mDevice;

    public EQLoudnessSelectAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.mDevice = device;
    }

    /**
     * Only the old and new rows are refreshed, with payload 1, and an unchanged index does
     * nothing; for example, moving from 0 to 3 rebinds rows 0 and 3.
     */
    public void setCurrentSelectIndex(int position) {
        if (position != selectPosition) {
            int oldIndex = selectPosition;
            selectPosition = position;
            notifyItemChanged(oldIndex, 1);
            notifyItemChanged(selectPosition, 1);
        }
    }

    @Override
    public EQLoudnessSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQLoudnessSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dsp_loudness_select, parent, false));
    }

    @Override
    public void onBindViewHolder(EQLoudnessSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DspLoudlessBean.LoudlessInfo bean = getItem(position);
        holder.title.setText(bean.getTitle());
        // Colours are resolved from the current theme's attributes on every bind.
        holder.title.setTextColor(selectPosition == position ? context.getResources().getColor(ThemeManager.getInstance().getResourceId(context, R.attr.dsp_white)) : context.getResources().getColor(ThemeManager.getInstance().getResourceId(context, R.attr.dsp_subtitle_color_1)));
        holder.title.setTypeface(selectPosition == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The icon is chosen by selection state, so changing the selection also reloads the icon.
        if (selectPosition == position) {
            Glide.with(context).load(Utils.toUrl(mDevice, bean.getSelectIcon())).into(holder.iv_select);
        } else {
            Glide.with(context).load(Utils.toUrl(mDevice, bean.getNomalIcon())).into(holder.iv_select);
        }
        if (selectPosition == position) {
            holder.ivDown.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so rows stay the same size
            // whether or not they are selected.
            holder.ivDown.setVisibility(View.INVISIBLE);
        }
    }

    static class EQLoudnessSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_select;
        private ImageView ivDown;

        public EQLoudnessSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            ivDown = (ImageView) itemView.findViewById(R.id.iv_down);
        }
    }
}

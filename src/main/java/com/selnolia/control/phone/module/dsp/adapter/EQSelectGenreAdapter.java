/*
 * Shows preset EQ genres as rows that display only the preset name. Every bind clears the subtitle
 * and hides the selection icon, so no extra text or selection mark is shown, even on recycled
 * rows.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;

public class EQSelectGenreAdapter extends BaseRecyclerAdapter<DspPresetEqBean.ListBean, EQSelectGenreAdapter.EQSelectGenreViewHolder> {
    private Context context;
    private int currentType;
    private ZcpDevice device;

    public EQSelectGenreAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setCurrentType(int type) {
    }

    @Override
    public EQSelectGenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQSelectGenreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_select_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(final EQSelectGenreViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DspPresetEqBean.ListBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // The row layout's tip text is blanked on each bind rather than filled from the bean.
        holder.subtitle.setText("");
        // GONE rather than INVISIBLE, so the icon takes up no space in the row.
        holder.iv_select.setVisibility(View.GONE);
    }

    static class EQSelectGenreViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView subtitle;
        private ImageView iv_select;

        public EQSelectGenreViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // The subtitle is the layout's tv_tip view.
            subtitle = (TextView) itemView.findViewById(R.id.tv_tip);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);

        }
    }
}

/*
 * Lists microphones by name and marks the one whose micId equals the selected id; the chart view
 * in each row is always hidden. The id starts at -1 for none chosen, and the first bind then
 * adopts the first item's micId, so the first mic shows as selected until setId picks another and
 * redraws all rows.
 */
package com.selnolia.control.phone.module.drc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.bean.DrcMicsBean;

import java.lang.ref.WeakReference;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ListAdapter extends BaseRecyclerAdapter<DrcMicsBean.MicsBean, ListAdapter.ListViewHolder> {
    /**
     * Held weakly, so it does not keep the Context alive; onCreateViewHolder inflates with the
     * parent's context and never reads this field.
     */
    private WeakReference<Context> mContext;


    private long id = -1;

    public ListAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drc, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DrcMicsBean.MicsBean micsBean = getItem(position);
        // With micIds 5 and 7 and id still -1, binding any row sets id to 5, so row 5 shows the
        // mark and row 7 stays invisible; calling setId(-1) brings back this default.
        if (id == -1) {
            id = getItem(0).micId;
        }
        // INVISIBLE rather than GONE keeps the icon's space in the row layout.
        holder.iv_select.setVisibility(id == micsBean.micId ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(micsBean.micName);
        holder.chart.setVisibility(View.GONE);

    }

    static class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_select;
        private LineChart chart;

        public ListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iv_select = itemView.findViewById(R.id.iv_select);
            chart = itemView.findViewById(R.id.chart);
        }
    }

    public void setId(long id) {
        this.id = id;
        notifyDataSetChanged();
    }

}

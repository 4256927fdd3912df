/*
 * Renders one row per DrcTargetBean with its number, type, fc, gain and q. The number is always
 * shown, while each of the other four fields is hidden when its text is empty, so rows with fewer
 * values collapse instead of leaving blank cells. The holder looks up its six views once, and
 * binding only sets text and visibility.
 */
package com.selnolia.control.phone.module.drc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.bean.DrcViewOutBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DrcPeqFirDetailAdapter extends BaseRecyclerAdapter<DrcViewOutBean.DrcTargetBean, DrcPeqFirDetailAdapter.DrcTargetEditViewHolder> {
    private Context context;

    public DrcPeqFirDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public DrcTargetEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrcTargetEditViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drc_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(DrcTargetEditViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DrcViewOutBean.DrcTargetBean item = getItem(position);
        // The number is never hidden, so an empty number leaves an empty but still visible cell.
        holder.number.setText(item.getNumber());
        holder.type.setText(item.getType());
        // Visibility is set in both directions on every bind because recycled holders can carry
        // GONE over from an earlier row.
        holder.type.setVisibility(TextUtils.isEmpty(item.getType()) ? View.GONE : View.VISIBLE);
        holder.fc.setText(item.getFc());
        holder.fc.setVisibility(TextUtils.isEmpty(item.getFc()) ? View.GONE : View.VISIBLE);
        // The separator line follows fc, not type or gain: an item with an empty fc but a gain of
        // 3 hides both fc and the line while still showing the gain.
        holder.line.setVisibility(TextUtils.isEmpty(item.getFc()) ? View.GONE : View.VISIBLE);
        holder.gain.setText(item.getGain());
        holder.gain.setVisibility(TextUtils.isEmpty(item.getGain()) ? View.GONE : View.VISIBLE);
        holder.q.setText(item.getQ());
        holder.q.setVisibility(TextUtils.isEmpty(item.getQ()) ? View.GONE : View.VISIBLE);
    }

    static class DrcTargetEditViewHolder extends RecyclerView.ViewHolder {
        private TextView number;
        private TextView type;
        /**
         * A plain View used only as a separator, tied to the fc field's visibility.
         */
        private View line;
        private TextView fc;
        private TextView gain;
        private TextView q;

        public DrcTargetEditViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            type = itemView.findViewById(R.id.type);
            fc = itemView.findViewById(R.id.fc);
            gain = itemView.findViewById(R.id.gain);
            q = itemView.findViewById(R.id.q);
            line = itemView.findViewById(R.id.line);
        }
    }
}

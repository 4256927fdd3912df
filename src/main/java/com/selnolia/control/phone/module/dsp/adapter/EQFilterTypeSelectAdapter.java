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
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The filter types a PEQ band can take (EQFilterTypeSelectDialog): one row per type the device
 * lists, the band's current type marked.
 */
public class EQFilterTypeSelectAdapter extends BaseRecyclerAdapter<DspEqFilterTypeListBean.EQFilterTypeListBean, EQFilterTypeSelectAdapter.EQFilterTypeViewHolder> {
    private final Context context;
    private final ZcpDevice device;
    private int currentType = -1;

    public EQFilterTypeSelectAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * The band's type, as the device numbers it (a type's value).
     */
    public void setCurrentType(int type) {
        this.currentType = type;
        notifyDataSetChanged();
    }

    @Override
    public EQFilterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQFilterTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_filter_type_select, parent, false));
    }

    @Override
    public void onBindViewHolder(EQFilterTypeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DspEqFilterTypeListBean.EQFilterTypeListBean bean = getItem(position);
        holder.title.setText(bean.getName());
        holder.check.setVisibility(currentType == bean.getValue() ? View.VISIBLE : View.INVISIBLE);
    }

    static class EQFilterTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView check;

        EQFilterTypeViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            check = itemView.findViewById(R.id.iv_check);
        }
    }
}

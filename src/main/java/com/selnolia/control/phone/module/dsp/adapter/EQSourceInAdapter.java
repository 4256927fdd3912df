/*
 * Lists DSP input sources as rows, each showing the source name, the name of the EQ configuration
 * it uses, an icon served by the device, and an enable switch. A tap on the EQ area goes to the
 * base adapter's long-click handling. A tap on the switch goes to OnSwitchChangeListener with the
 * opposite of the bean's current enable state. The adapter never changes the bean itself, so on
 * the next bind the switch shows whatever bean.isEnable() then returns.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EQSourceInAdapter extends BaseRecyclerAdapter<DspSourceListBean.EqSourceListBean, EQSourceInAdapter.EQSourceInViewHolder> {
    private Context context;
    private int selectPosition = -1;
    private ZcpDevice device;
    private OnSwitchChangeListener onSwitchChangeListener;

    public EQSourceInAdapter(Context context, ZcpDevice device, OnSwitchChangeListener onClickBth) {
        this.context = context;
        this.device = device;
        this.onSwitchChangeListener = onClickBth;
    }

    @Override
    public EQSourceInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQSourceInViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_source_in, parent, false));
    }

    /**
     * Stores the position and rebinds every row.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final EQSourceInViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DspSourceListBean.EqSourceListBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // Typeface and selected state are reset on every bind so a recycled row does not keep
        // styling it had for another item.
        holder.title.setTypeface(Typeface.DEFAULT);
        holder.title.setSelected(false);
        holder.tv_eq_name.setText(bean.getConfigName());
        // The icon name is built from the source type; a source type of 2 asks for
        // iconName=dsp_source_2.png.
        String url = Utils.toUrl(device, "/SystemSettings/getItemSettingIcon?iconName=dsp_source_" + bean.getSourceType() + ".png");
        // The theme's internal-source drawable is shown while the device icon loads.
        GlideApp.with(context).load(url).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.dsp_source_internal)).into(holder.iv);
        holder.select_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The EQ area's click is routed to the base adapter's long-click path, which lets
                // it be handled separately from a normal item click.
                onItemLongClick(holder.itemView, holder);
            }
        });
        // setChecked runs before the click listener is set, and a click listener is not fired by
        // setChecked, so binding never reports a change.
        holder.st_enable.setChecked(bean.isEnable());
        holder.st_enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSwitchChangeListener != null) {
                    // The value sent is the inverse of the bean's state at bind time, not the
                    // switch's own checked state.
                    onSwitchChangeListener.onSwitchChange(getItem(position), !bean.isEnable());
                }
            }
        });
    }

    static class EQSourceInViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv;
        private RelativeLayout select_eq;
        private Switch st_enable;
        private TextView tv_eq_name;

        public EQSourceInViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            select_eq = (RelativeLayout) itemView.findViewById(R.id.select_eq);
            st_enable = (Switch) itemView.findViewById(R.id.st_enable);
            tv_eq_name = (TextView) itemView.findViewById(R.id.tv_eq_name);
        }
    }

    /**
     * Receives the tapped source and the enable state the user asked for; it is up to the
     * implementer to apply the change and refresh the list.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean enable);
    }
}

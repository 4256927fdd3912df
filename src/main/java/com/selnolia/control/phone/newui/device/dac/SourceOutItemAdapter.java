/*
 * Lists a DAC's outputs from a ManOutoutBean, one row per output entry, marking the row at the
 * selected position like the input list does. Every row's icon is loaded with Glide from a base
 * URL kept in SPUtils plus the entry's tag and a white or black suffix chosen by selection and
 * theme. Entries can be disabled: they are drawn faded, and a tap on them reaches the listener
 * without moving the selection. setEnabledHP switches that state for the entries tagged HD_OUT.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.bean.ManOutoutBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.OrientationUtil;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;

import java.util.List;

public class SourceOutItemAdapter extends RecyclerView.Adapter<SourceOutItemAdapter.SelectedItemViewHolder> {
    private ManOutoutBean mManOutoutBean;

    private OnListItemListener mOnListItemListener;

    private int mSelectPosition;

    private Context context;
    private String httpBaseUrl;

    public SourceOutItemAdapter(Context context) {
        this.context = context;
        mSelectPosition = 0;
        mManOutoutBean = new ManOutoutBean();
    }

    public void setData(ManOutoutBean sourceInbean) {
        // Taken before the bean is replaced, so the old and the new row counts are compared.
        int shownCount = getItemCount();
        mManOutoutBean = sourceInbean;
        // sourceInbean must not be null; the selection comes from its index. A list of another
        // size than the shown one is announced as a whole change, otherwise each row is notified.
        mSelectPosition = mManOutoutBean.getIndex();
        if (shownCount != getItemCount()) {
            notifyDataSetChanged();
        } else if (mManOutoutBean.getOutputList() != null) {
            for (int i = 0; i < mManOutoutBean.getOutputList().size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    public void setSelectPosition(int position) {
        // Choosing the same position does nothing; otherwise every row is rebound, as the old
        // selection is not kept separately.
        if (mSelectPosition != position) {
            mSelectPosition = position;
            if (mManOutoutBean.getOutputList() != null) {
                for (int i = 0; i < mManOutoutBean.getOutputList().size(); i++) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setEnabledHP(boolean enabled) {
        if (mManOutoutBean.getOutputList() == null) {
            return;
        }
        List<ManOutoutBean.OutputBean> list = mManOutoutBean.getOutputList();
        for (int i = 0; i < list.size(); i++) {
            ManOutoutBean.OutputBean bean = list.get(i);
            // Only HD_OUT entries whose flag actually differs are changed, and only those rows are
            // notified, so the others are not rebound.
            if ("HD_OUT".equals(bean.getTag())) {
                if (enabled != bean.isEnabled()) {
                    bean.setEnabled(enabled);
                    notifyItemChanged(i);
                }
            }
        }
    }

    @NonNull
    @Override
    public SourceOutItemAdapter.SelectedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                          int viewType) {
        return new SourceOutItemAdapter.SelectedItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.play_dac_home_item_io, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceOutItemAdapter.SelectedItemViewHolder holder,
                                 int position) {
        boolean selected = position == mSelectPosition;
        boolean light = SPUtil.isLightTheme(context);
        holder.itemView.setSelected(selected);
        if (OrientationUtil.getOrientation()) {
            ThemeManager.getInstance().setImageResource(holder.select, R.attr.bluetooth_iv_radio_button);
        } else {
            holder.select.setImageResource(selected ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }
        // Read once on the first bind and reused, so a later change of the stored base URL is not
        // picked up.
        if (httpBaseUrl == null) {
            httpBaseUrl = new SPUtils(context.getApplicationContext()).getString(ConnectService.imageHttpUrl);
        }
        ManOutoutBean.OutputBean outputBean = mManOutoutBean.getOutputList().get(position);
        // Disabled entries are drawn at 30 percent opacity on the row, the icon and the check
        // image alike; enabled ones are fully opaque.
        holder.itemView.setAlpha(outputBean.isEnabled() ? 1.0f : 0.3f);
        holder.icon.setAlpha(outputBean.isEnabled() ? 1.0f : 0.3f);
        holder.select.setAlpha(outputBean.isEnabled() ? 1.0f : 0.3f);
        String tag = outputBean.getTag();
        String url = null;
        // E.g. tag HD_OUT in light theme: selected loads base + "HD_OUT_white.png" and unselected
        // base + "HD_OUT_black.png"; dark theme swaps the suffixes.
        if (selected) {
            if (light) {
                url = httpBaseUrl + tag + "_white.png";
            } else {
                url = httpBaseUrl + tag + "_black.png";
            }
        } else {
            if (light) {
                url = httpBaseUrl + tag + "_black.png";
            } else {
                url = httpBaseUrl + tag + "_white.png";
            }
        }
        Glide.with(context).load(url).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enabled flag is read at tap time from the bound entry; a tap on a disabled
                // entry still calls the listener, which can react while the selection stays put.
                if (outputBean.isEnabled()) {
                    setSelectPosition(position);
                }
                if (mOnListItemListener != null) {
                    mOnListItemListener.onClickItem(position);
                }
            }
        });
    }

    public void setOnListItemListener(OnListItemListener onListItemListener) {
        mOnListItemListener = onListItemListener;
    }

    @Override
    public int getItemCount() {
        if (mManOutoutBean.getOutputList() != null) {
            return mManOutoutBean.getOutputList().size();
        }
        return 0;
    }

    public interface OnListItemListener {
        void onClickItem(int position);
    }

    class SelectedItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView select;

        private SelectedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            select = (ImageView) itemView.findViewById(R.id.iv_checkbox);
        }
    }
}

/*
 * Lists OEM EQ presets, showing each preset's name and an icon loaded with Glide from a URL built
 * from the device and the item's icon path. The device comes from setDevice or, if it is still
 * null at bind time, from the hosting activity. It is then kept in the field for later binds. If
 * the context is none of the four activity types checked, the device stays null and is passed to
 * Utils.toUrl as it is.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.bean.EQOEMPresetBean;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EQOEMPresetSelectAdapter extends BaseRecyclerAdapter<EQOEMPresetBean.ListBean, EQOEMPresetSelectAdapter.EQOEMPresetSelectViewHolder> {
    private Context context;
    private long id = -1l;
    private ZcpDevice device;

    public EQOEMPresetSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Once a device is set, the activity lookup in onBindViewHolder is skipped; a null value makes
     * the next bind look it up again.
     */
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    @Override
    public EQOEMPresetSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQOEMPresetSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_oem_preset_select, parent, false));
    }

    @Override
    public void onBindViewHolder(EQOEMPresetSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(position);
        EQOEMPresetBean.ListBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // The lookup runs only while no device is stored, so normally only the first bind pays for
        // it.
        if (device == null) {
            if (context instanceof HomeLandActivity) {
                device = ((HomeLandActivity) context).getDevice();
            } else if (context instanceof DspBaseActivity) {
                device = ((DspBaseActivity) context).getDevice();
            } else if (context instanceof HomeActivity) {
                device = ((HomeActivity) context).getDevice();
            } else if (context instanceof MusicPlayingActivity) {
                device = ((MusicPlayingActivity) context).getDevice();
            }
        }
        // The URL depends on the device, so icons resolve against whichever device the field holds
        // at bind time.
        String url = Utils.toUrl(device, bean.getIcon());
        Glide.with(context).load(url).into(holder.iv_icon);
    }

    static class EQOEMPresetSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_icon;

        public EQOEMPresetSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}

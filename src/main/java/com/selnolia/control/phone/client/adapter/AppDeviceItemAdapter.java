/*
 * Lists AddDeviceBean.DataBean entries in a RecyclerView, each with a name, an icon loaded by
 * Glide, a wired or wireless label and a check mark on the single selected row mPosition.
 * OrientationUtil.getOrientation() picks the mode: true gives the portrait layout and a themed
 * label, false gives the landscape layout and fixed drawables. setPosition moves the check by
 * refreshing only the old and the new row.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class AppDeviceItemAdapter extends BaseRecyclerAdapter<AddDeviceBean.DataBean, AppDeviceItemAdapter.AppDeviceItemViewHolder> {
    /**
     * Index of the checked row. A value outside the list, such as -1, leaves every row unchecked.
     */
    private int mPosition;

    public AppDeviceItemAdapter(int position) {
        super();
        mPosition = position;
    }

    /**
     * Both rows are refreshed so the check leaves the old row and appears on the new one; if the
     * two are equal, the same row is refreshed twice.
     */
    public void setPosition(int position) {
        int lastPosition = mPosition;
        mPosition = position;
        notifyItemChanged(lastPosition, 1);
        notifyItemChanged(mPosition, 1);
    }


    @NonNull
    @Override
    public AppDeviceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Resources res = parent.getResources();
        Configuration config = res.getConfiguration();
        // Overwrites the orientation in the parent's shared Resources configuration with the app's
        // chosen mode before inflating. Orientation-qualified resources then follow that mode
        // rather than how the device is held.
        config.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        res.updateConfiguration(config, parent.getResources().getDisplayMetrics());
        return new AppDeviceItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.zalnorel.mylibrary.tool.OrientationUtil
                .getOrientation() ? R.layout.item_add_device_port : R.layout.item_add_device_land, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppDeviceItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(getItem(position).getName());
        holder.iv_check.setSelected(mPosition == position);
        Glide.with(holder.icon).load(getItem(position).getIcon()).into(holder.icon);
        // A tag starting with "DAC" selects the bt label and any other tag selects the wifi label;
        // the tag must be non-null.
        boolean isWiredType = getItem(position).getTag().startsWith("DAC");
        if (com.zalnorel.mylibrary.tool.OrientationUtil.getOrientation()) {
            // In portrait the label image comes from a theme attribute through ThemeManager; in
            // landscape it comes from a fixed drawable.
            ThemeManager.getInstance().setImageResource(holder.label, isWiredType ? R.attr.play_device_iv_bt : R.attr.play_device_iv_wifi);
        } else {
            holder.label.setImageResource(isWiredType ? R.drawable.app_add_shebei_icon_bt : R.drawable.app_add_shebei_icon_wifi);
        }
    }

    class AppDeviceItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView iv_check;
        private ImageView icon;
        private ImageView label;

        AppDeviceItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            iv_check = itemView.findViewById(R.id.iv_check);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }
    }
}

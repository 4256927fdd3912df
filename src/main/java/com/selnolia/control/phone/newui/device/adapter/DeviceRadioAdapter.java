/*
 * Shows a list of HomeDevice entries in a RecyclerView, one row per device with icon, name,
 * offline label, description, connection state and a checker view. The checker's selected state
 * mirrors the device's isSelected flag. The caller fills the rows with setList, which forces a
 * full redraw, and registers a click listener. Each row click gives that listener the clicked
 * view, the whole list and the row's layout position. The adapter keeps no selection state of its
 * own, so changing which device is chosen means changing the HomeDevice objects and rebinding.
 */
package com.selnolia.control.phone.newui.device.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.bean.HomeDevice;

import java.util.List;

/**
 * 单选设备
 */
@SuppressLint("NotifyDataSetChanged")
public class DeviceRadioAdapter extends RecyclerView.Adapter<DeviceRadioAdapter.DeviceRadioViewHolder> {

    /**
     * Held by reference exactly as passed to setList; null is allowed and counts as an empty list.
     */
    private List<HomeDevice> mList;
    private OnItemClickListener<HomeDevice> mOnItemClickListener;

    @NonNull
    @Override
    public DeviceRadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is still passed so the layout's root parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device_radio, parent, false);
        return new DeviceRadioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceRadioViewHolder holder, int position) {
        // Reached only when getItemCount is above zero, so mList is non-null here.
        holder.onBindViewHolder(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 获取数据集合
     */
    public List<HomeDevice> getList() {
        return mList;
    }

    /**
     * 设置数据集合
     */
    public void setList(List<HomeDevice> list) {
        this.mList = list;
        // Redraws every row, because old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener<HomeDevice> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class DeviceRadioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mDeviceIconIV;               // 设备图标
        private final TextView mDeviceNameTV;                // 设备名称
        private final TextView mDeviceOfflineTV;             // 设备离线
        private final TextView mDeviceDescriptionTV;         // 设备描述
        private final TextView mConnectStateTV;              // 连接状态
        private final View mCheckerView;                     // 选择图标

        public DeviceRadioViewHolder(View itemView) {
            super(itemView);
            mDeviceIconIV = itemView.findViewById(R.id.iv_icon);
            mDeviceNameTV = itemView.findViewById(R.id.tv_deviceName);
            mDeviceOfflineTV = itemView.findViewById(R.id.tv_deviceOffline);
            mDeviceDescriptionTV = itemView.findViewById(R.id.tv_deviceDescription);
            mConnectStateTV = itemView.findViewById(R.id.tv_connectState);
            mCheckerView = itemView.findViewById(R.id.iv_checker);

            itemView.setOnClickListener(this);
        }

        /**
         * Partial refresh: only a Bundle payload with refreshChecker true updates the
         * connection-state text and checker, leaving the icon and other fields untouched; other
         * payload types are skipped.
         */
        public void onBindViewHolder(HomeDevice deviceVo, List<Object> payloads) {
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    // 刷新选择状态
                    if (((Bundle) payload).getBoolean("refreshChecker")) {
                        mConnectStateTV.setText(deviceVo.getConnectState());
                        mCheckerView.setSelected(deviceVo.isSelected());
                    }
                }
            }
        }

        public void onBindViewHolder(HomeDevice deviceVo) {
            // The themed placeholder id is shown both while the icon URL loads and when loading
            // fails.
            int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.play_device_media_placeholder_icon);
            Glide.with(mDeviceIconIV).load(deviceVo.getDeviceIconUrl()).placeholder(resourceId).error(resourceId).into(mDeviceIconIV);
            mDeviceNameTV.setText(deviceVo.getDeviceName());
            mDeviceOfflineTV.setVisibility(deviceVo.isOnline() ? View.GONE : View.VISIBLE);
            mDeviceDescriptionTV.setText(deviceVo.getDeviceDescription());
            mConnectStateTV.setText(deviceVo.getConnectState());
            mCheckerView.setSelected(deviceVo.isSelected());
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reads the list through getList at click time, so the listener sees whatever list
                // setList last installed.
                mOnItemClickListener.onItemClick(v, getList(), getLayoutPosition());
            }
        }
    }

}

package com.zalnorel.bluetooth.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the Bluetooth device list: a device's name and address; a tap reports the row.
 */
public class DeviceItemAdapter extends RecyclerView.Adapter<DeviceItemAdapter.DeviceViewHolder> {

    private List<DeviceBean> mData = new ArrayList<>();
    private OnListItemListener mOnListItemListener;

    public void setData(List<DeviceBean> data) {
        mData = data;
    }

    public List<DeviceBean> getData() {
        return mData;
    }

    /**
     * Adds the device at the end and shows it.
     */
    public void addItem(DeviceBean bean) {
        mData.add(bean);
        notifyItemInserted(mData.size() - 1);
    }

    public void setOnListItemListener(OnListItemListener onListItemListener) {
        mOnListItemListener = onListItemListener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bluetooth_item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        DeviceBean bean = mData.get(position);
        holder.name.setText(bean.getName());
        holder.mac.setText(bean.getMac());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnListItemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnListItemListener.onClickItem(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView mac;

        private DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.device_name);
            mac = itemView.findViewById(R.id.device_mac);
        }
    }

    public interface OnListItemListener {
        void onClickItem(int position);
    }

    /**
     * A found device: its Bluetooth name and address.
     */
    public static class DeviceBean {
        private final String name;
        private final String mac;

        public DeviceBean(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }
    }
}

/*
 * Shows discovered ZcpDevice entries in item_device_discovery rows on top of AbstractAdapter,
 * which holds the list and the click listener. Each holder fills its row from one device through
 * refreshView and reports taps with the device list and the row's layout position.
 */
package com.selnolia.control.phone.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;
import com.selnolia.control.phone.R;

import java.util.List;

/**
 * 查找到的音响设备的适配器
 *
 */

public class DeviceListAdapter2 extends AbstractAdapter<ZcpDevice, DeviceListAdapter2.DeviceListViewHolder> {

    @Override
    public DeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context, so this adapter needs no Context field of
        // its own.
        return new DeviceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_discovery, parent, false));
    }


    /**
     * Inner rather than static, so it can read the adapter's mList and mOnItemClickListener.
     */
    class DeviceListViewHolder extends AbstractViewHolder<ZcpDevice> implements View.OnClickListener {

        ImageView masterIv;
        TextView nameTv;
        TextView ipTv;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            masterIv = itemView.findViewById(R.id.iv_master);
            nameTv = itemView.findViewById(R.id.tv_name);
            ipTv = itemView.findViewById(R.id.tv_ip);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(ZcpDevice selnoliaDevice) {
            refreshView(selnoliaDevice);
        }

        @Override
        public void onBindViewHolder(ZcpDevice selnoliaDevice, List<Object> payloads) {
            refreshView(selnoliaDevice);
        }

        private void refreshView(ZcpDevice selnoliaDevice){
            nameTv.setText(selnoliaDevice.getName());
            // dType 1 to 4 each pick a drawable; the visibility line shows it for any dType above
            // 0 and hides it for 0 or below while keeping its space.
            if (selnoliaDevice.getdType() == 1) {
                masterIv.setImageResource(R.drawable.app_add_master_label);
            } else if (selnoliaDevice.getdType() == 2) {
                masterIv.setImageResource(R.drawable.app_add_gen2_label);
            }else if(selnoliaDevice.getdType() == 3){
                masterIv.setImageResource(R.drawable.app_add_master_gen2_label);
            }else if (selnoliaDevice.getdType() == 4) {
                masterIv.setImageResource(R.drawable.app_add_master_cd);
            }
            masterIv.setVisibility(selnoliaDevice.getdType() > 0 ? View.VISIBLE : View.INVISIBLE);
            ipTv.setText(selnoliaDevice.getHost());
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are dropped; otherwise the layout position passed on is an
            // index into mList.
            if(mOnItemClickListener == null){
                return;
            }
            mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
        }
    }
}

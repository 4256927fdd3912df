/*
 * Binds found speaker devices (ZcpDevice) to item_device_discovery rows that show the name, the
 * host and a label for the device kind. setDevices replaces the whole list and addDevice appends
 * an entry built from an IP string, and each of them then calls a full notifyDataSetChanged.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 查找到的音响设备的适配器
 *
 */

public class DeviceListAdapter extends BaseRecyclerAdapter<ZcpDevice, DeviceListAdapter.DeviceListViewHolder> {

    private Context context;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds a device from an address alone: both name and host get the ip string, and no other
     * field is set here. The entry goes into the list returned by getList, and then every row is
     * bound again.
     */
    public void addDevice(String ip) {
        List<ZcpDevice> deviceList = getList();
        ZcpDevice selnoliaDevice = new ZcpDevice();
        selnoliaDevice.setName(ip);
        selnoliaDevice.setHost(ip);
        deviceList.add(selnoliaDevice);
        notifyDataSetChanged();
    }

    public void setDevices(ArrayList<ZcpDevice> devices) {
        setList(devices);
        notifyDataSetChanged();
    }

    @Override
    public DeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceListAdapter.DeviceListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_discovery, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ZcpDevice selnoliaDevice = getItem(position);
        String deviceName = selnoliaDevice.getName();
        holder.name.setText(deviceName);
        // dType 1 to 4 each choose one label image; the visibility line below shows the label for
        // any dType above 0 and hides it for 0 or less with INVISIBLE, so the row keeps its layout
        // width.
        if (selnoliaDevice.getdType() == 1) {
            holder.master.setImageResource(R.drawable.app_add_master_label);
        } else if (selnoliaDevice.getdType() == 2) {
            holder.master.setImageResource(R.drawable.app_add_gen2_label);
        }else if(selnoliaDevice.getdType() == 3){
            holder.master.setImageResource(R.drawable.app_add_master_gen2_label);
        }else if (selnoliaDevice.getdType() == 4) {
            holder.master.setImageResource(R.drawable.app_add_master_cd);
        }
        holder.master.setVisibility(selnoliaDevice.getdType() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.ip.setText(selnoliaDevice.getHost());

    }

    /**
     * Finds the three views once per holder, so binding does not search the row each time; it is
     * static because it uses nothing from the adapter.
     */
    static class DeviceListViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView master;
        TextView ip;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            ip = itemView.findViewById(R.id.ip);
            master = itemView.findViewById(R.id.master);
        }
    }
}

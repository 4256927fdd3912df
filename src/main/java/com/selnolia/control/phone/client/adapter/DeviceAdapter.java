/*
 * Feeds a ListView with ZcpDevice rows showing the name, host, a device-type label and a menu
 * button. Rows come either from setDevices, which swaps in the caller's list, or from addDevice,
 * which appends an entry built from an IP string. Each row's menu tap is passed to a
 * BaseRecyclerAdapter.OnItemClickListener with the whole list and the row's position. Row views
 * are reused through a holder kept in the view's tag, and isHistory is only stored and returned.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until devices are added or set.
     */
    private ArrayList<ZcpDevice> devices = new ArrayList<>();
    private Context context;
    private boolean isHistory;
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    public DeviceAdapter(Context context, boolean isHistory, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.isHistory = isHistory;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The IP becomes both the name and the host. There is no duplicate check, so adding the same
     * IP twice gives two rows.
     */
    public void addDevice(String ip) {
        ZcpDevice device = new ZcpDevice();
        device.setName(ip);
        device.setHost(ip);
        devices.add(device);
        notifyDataSetChanged();
    }

    public void setDevices(ArrayList<ZcpDevice> devices) {
        // Keeps the caller's list object itself, so later addDevice calls append to that same
        // list. It must be non-null, because getCount calls size on it.
        this.devices = devices;
        notifyDataSetChanged();
    }

    public boolean isHistory() {
        return isHistory;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public ZcpDevice getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and looks up child views only when there is no view to reuse; reused views get
        // their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device, viewGroup, false);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.master = convertView.findViewById(R.id.master);
            holder.iv_menu = convertView.findViewById(R.id.iv_menu);
            holder.ip = convertView.findViewById(R.id.ip);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZcpDevice d = devices.get(position);
        String name = d.getName();
        holder.name.setText(name);

        // dType values 1 to 4 each choose a label image.
        if(d.getdType() == 1) {
            holder.master.setImageResource(R.drawable.app_add_master_label);
        }else if(d.getdType() == 2) {
            holder.master.setImageResource(R.drawable.app_add_gen2_label);
        }else if(d.getdType() == 3) {
            holder.master.setImageResource(R.drawable.app_add_master_gen2_label);
        }else if(d.getdType() == 4) {
            holder.master.setImageResource(R.drawable.app_add_master_cd);
        }
        // A dType of 0 or less hides the label with INVISIBLE, which keeps its space in the row.
        holder.master.setVisibility(d.getdType() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.ip.setText(d.getHost());

        // The click handler is set again on every call so that the position it captures matches
        // the row now shown; onItemClickListener must be non-null.
        holder.iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, devices, position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView     name;
        TextView     ip;
        Button       iv_menu;
        ImageView    master;
    }
}

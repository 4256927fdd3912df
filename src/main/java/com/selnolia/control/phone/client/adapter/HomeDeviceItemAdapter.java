/*
 * Lists ZcpDevice entries on the home screen, plus one extra last row that acts as the add-device
 * entry. getItemCount adds that row, getItemViewType marks it as type 0, and onBindViewHolder
 * switches the shared layout into add mode when it binds it. A device row shows an icon, name,
 * type label and host. A tap on its right-hand icon goes to OnDeleteListener.menu, and in
 * landscape the inline delete and rename buttons go to OnMenuListener. updateDevice swaps in a
 * changed device by id and refreshes just that row.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

import java.util.List;

public class HomeDeviceItemAdapter extends BaseRecyclerAdapter<ZcpDevice, HomeDeviceItemAdapter.HomeDeviceItemViewHolder> {

    /**
     * Called without a null check when the right-hand icon is tapped, so it must be non-null.
     */
    private OnDeleteListener onDeleteListener;
    /**
     * Optional; the inline landscape buttons only get click handlers while it is set.
     */
    private OnMenuListener onMenuListener;

    public HomeDeviceItemAdapter(OnDeleteListener onDeleteListener) {
        super();
        this.onDeleteListener = onDeleteListener;
    }


    public void setOnMenuListener(OnMenuListener onMenuListener){
        this.onMenuListener = onMenuListener;
    }

    @NonNull
    @Override
    public HomeDeviceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Resources res = parent.getContext().getResources();
        Configuration config = res.getConfiguration();
        // Forces the shared configuration to the app's chosen orientation before inflating, the
        // same way the add-device adapter does.
        config.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        res.updateConfiguration(config, parent.getContext().getResources().getDisplayMetrics());
        // Both view types inflate the same layout, and the add row differs only in which children
        // are visible. The separate types keep the two kinds of row in different recycling pools.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device, parent, false);
        return new HomeDeviceItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits at index list size. With 3 devices the count is 4 and position 3 is
        // type 0.
        return position == getItemCount() - 1 ? 0 : 1;
    }

    // One extra trailing item for the "add device" entry
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDeviceItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Hides every child except the name and the add marker. The host is GONE in portrait and
        // INVISIBLE in landscape, where it keeps its space.
        if (position == getItemCount() - 1) {
            holder.name.setText(R.string.add_device);
            holder.mac.setVisibility(OrientationUtil.getOrientation() ? View.GONE : View.INVISIBLE);
            ((View) holder.right.getParent()).setVisibility(View.INVISIBLE); // the menu with its word
            holder.add.setVisibility(View.VISIBLE);
            holder.master.setVisibility(View.GONE);
            holder.btn_del.setVisibility(View.GONE);
            holder.reName.setVisibility(View.GONE);
        } else {
            // Device rows have positions below the list size, so getItem stays in range.
            ZcpDevice device = getItem(position);
            String icon = null;
            // Type 3 devices use their own icon, while the others look up a model icon from the
            // name and dType.
            if(device.getType() == 3){
                icon = device.getIcon();
            }else {
                icon = Utils.getModelIcon(holder.itemView.getContext(), device.getName(), device.getdType());
            }
            // With no icon, Glide clears the view so a reused row does not keep the previous
            // device's image.
            if(icon != null){
                Glide.with(holder.icon).load(icon).into(holder.icon);
            }else{
                Glide.with(holder.icon).clear(holder.icon);
            }
            holder.name.setText(device.getDeviceName());
            if(device.getdType() == 1) {
                holder.master.setImageResource(R.drawable.app_add_master_label);
            }else if(device.getdType() == 2) {
                holder.master.setImageResource(R.drawable.app_add_gen2_label);
            }else if(device.getdType() == 3) {
                holder.master.setImageResource(R.drawable.app_add_master_gen2_label);
            }else if(device.getdType() == 4) {
                holder.master.setImageResource(R.drawable.app_add_master_cd);
            }
            // Unlike the plain device list, a dType of 0 or less removes the label with GONE.
            holder.master.setVisibility(device.getdType() > 0 ? View.VISIBLE : View.GONE);
            // A null or empty host hides the host text but keeps its space.
            if (TextUtils.isEmpty(device.getHost())) {
                holder.mac.setVisibility(View.INVISIBLE);
            } else {
                holder.mac.setVisibility(View.VISIBLE);
                holder.mac.setText(device.getHost());
            }
            // In portrait, the menu container is shown again because a reused view may come from
            // the add row, which hid it.
            if (OrientationUtil.getOrientation()) {
                ((View) holder.right.getParent()).setVisibility(View.VISIBLE);
            } else {
                if(onMenuListener != null){
                    // The lambdas capture this row's device, so delete and rename act on the
                    // device that was bound.
                    holder.btn_del.setOnClickListener(v -> onMenuListener.delete(device));
                    holder.reName.setOnClickListener(v -> onMenuListener.rename(device));
                }
            }
            // The right-hand icon reports its tap in both orientations.
            holder.right.setOnClickListener(v -> {
                onDeleteListener.menu(device);
            });
            holder.add.setVisibility(View.GONE);
        }
    }


    /**
     * Ignores a null device or id and an empty list. It replaces the first entry whose id equals
     * the given one and refreshes that index; the index matches the row because the add row is
     * last. A device not found in the list is not added.
     */
    public void updateDevice(ZcpDevice zcpDevice) {
        if(zcpDevice == null || zcpDevice.getId() == null){
            return;
        }
        List<ZcpDevice> list = getList();
        if(list == null || list.isEmpty()){
            return;
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            ZcpDevice device = list.get(i);
            if (device != null && zcpDevice.getId().equals(device.getId())) {
                 index = i;
                break;
            }
        }
        if(index != -1){
            list.set(index, zcpDevice);
            notifyItemChanged(index);
        }
    }


    class HomeDeviceItemViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView mac;
        private ImageView icon;
        private ImageView right;
        private View add;
        private View main;
        private View reName;
        private ImageView btn_del;
        private ImageView master;

        HomeDeviceItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            mac = itemView.findViewById(R.id.mac);
            icon = itemView.findViewById(R.id.icon);
            right = itemView.findViewById(R.id.right);
            add = itemView.findViewById(R.id.add);
            main = itemView.findViewById(R.id.main);
            btn_del = itemView.findViewById(R.id.btn_del);
            master = itemView.findViewById(R.id.master);
            reName = itemView.findViewById(R.id.btn_rename);
        }
    }

    /**
     * Receives the device of the row whose right-hand icon was tapped.
     */
    public interface OnDeleteListener {
        void menu(ZcpDevice zcpDevice);
    }

    /**
     * Receives the device of the row whose inline delete or rename button was tapped in landscape.
     */
    public interface OnMenuListener {
        void delete(ZcpDevice zcpDevice);
        void rename(ZcpDevice zcpDevice);
    }
}

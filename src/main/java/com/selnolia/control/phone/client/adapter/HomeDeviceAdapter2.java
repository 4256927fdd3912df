/*
 * Shows the home device grid: one tile per ZcpDevice in AbstractAdapter's mList, plus a trailing
 * add tile. getItemCount and getItemViewType reserve the position just past the list for the add
 * tile, and onCreateViewHolder builds either DeviceVh or AddDeviceVh for each position. Both
 * holders use the same item_device layout and switch between its device and add sub-layouts. A tap
 * on a device goes to the item click listener. The Menu key on a device and a tap on the add tile
 * go to the item action listener with ACTION_DEVICE_MENU or ACTION_ADD_DEVICE.
 */
package com.selnolia.control.phone.client.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;

import java.util.List;

/**
 * 查找到的音响设备的适配器
 *
 */

public class HomeDeviceAdapter2 extends AbstractAdapter<ZcpDevice, AbstractViewHolder<ZcpDevice>> {

    /**
     * Action codes passed as the fourth argument of onItemAction, so one listener can tell an add
     * request from a device menu request.
     */
    public static final int ACTION_ADD_DEVICE = 1;
    public static final int ACTION_DEVICE_MENU = 2;

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at the position equal to the list size: with 3 devices, positions 0 to
        // 2 are type 0 and position 3 is type 1; with a null list, position 0 is the add tile.
        if(mList == null || mList.size() == position){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the add tile, so an empty or null list
        // still shows that tile.
        return mList != null? mList.size()+1:1;
    }

    @Override
    public AbstractViewHolder<ZcpDevice> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate item_device; the holders differ only in which sub-layout they show.
        if(viewType == 1){
            return new AddDeviceVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        }else{
            return new DeviceVh(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        }
    }

    class DeviceVh extends AbstractViewHolder<ZcpDevice> implements View.OnClickListener,View.OnKeyListener {

        private final View mDeviceView;
        private final View mAddView;
        ImageView mDeviceIv;
        ImageView mMasterIv;
        TextView mNameTv;
        TextView mIpTv;

        public DeviceVh(View itemView) {
            super(itemView);
            mDeviceView = itemView.findViewById(R.id.layout_device);
            mAddView = itemView.findViewById(R.id.layout_add);
            mDeviceIv = itemView.findViewById(R.id.iv_device);
            mMasterIv = itemView.findViewById(R.id.iv_master);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mIpTv = itemView.findViewById(R.id.tv_ip);
            itemView.setOnClickListener(this);
            itemView.setOnKeyListener(this);
        }

        @Override
        public void onBindViewHolder(ZcpDevice item) {
            refreshView(item);
        }

        @Override
        public void onBindViewHolder(ZcpDevice item, List<Object> payloads) {
            refreshView(item);
        }

        private void refreshView(ZcpDevice item){
            // The device sub-layout is shown on every bind because holders and their views are
            // reused.
            mDeviceView.setVisibility(View.VISIBLE);
            mAddView.setVisibility(View.GONE);
            mNameTv.setText(item.getDeviceName());
            // TextUtils.isEmpty is true for both null and "", so a device with no host shows its
            // MAC instead.
            if(TextUtils.isEmpty(item.getHost())){
                mIpTv.setText(item.getMac());
            }else {
                mIpTv.setText(item.getHost());
            }
            String iconUrl;
            // Type 3 devices carry their own icon address; every other device gets one from
            // Utils.getModelIcon, using its name and dType.
            if(item.getType() == 3){
                iconUrl = item.getIcon();
            }else{
                iconUrl = Utils.getModelIcon(mDeviceIv.getContext(), item.getName(), item.getdType());
            }
            // Clearing on null stops a reused view from keeping the previous device's picture;
            // Glide.with(view) ties the load to that view.
            if(iconUrl != null){
                Glide.with(mDeviceIv).load(iconUrl).into(mDeviceIv);
            }else {
                Glide.with(mDeviceIv).clear(mDeviceIv);
            }
            // dType 1 to 4 each pick a label; the label is shown for dType above 0 and hidden with
            // INVISIBLE for 0 or below.
            if (item.getdType() == 1) {
                mMasterIv.setImageResource(R.drawable.app_add_master_label);
            } else if (item.getdType() == 2) {
                mMasterIv.setImageResource(R.drawable.app_add_gen2_label);
            }else if(item.getdType() == 3){
                mMasterIv.setImageResource(R.drawable.app_add_master_gen2_label);
            }else if (item.getdType() == 4) {
                mMasterIv.setImageResource(R.drawable.app_add_master_cd);
            }
            mMasterIv.setVisibility(item.getdType() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            if(mOnItemClickListener == null){
                return;
            }
            mOnItemClickListener.onItemClick(v, mList, getLayoutPosition());
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if(mOnItemActionListener == null){
                return false;
            }
            // Only the release of the Menu key opens the device menu and is consumed; its press
            // and all other keys return false, so the view's normal key handling still runs.
            if(keyCode == KeyEvent.KEYCODE_MENU
                    && event.getAction() == KeyEvent.ACTION_UP){
                mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_DEVICE_MENU, null);
                return true;
            }
            return false;
        }
    }

    class AddDeviceVh extends AbstractViewHolder<ZcpDevice> implements View.OnClickListener{

        private final View mDeviceView;
        private final View mAddView;

        public AddDeviceVh(View itemView) {
            super(itemView);
            mDeviceView = itemView.findViewById(R.id.layout_device);
            mAddView = itemView.findViewById(R.id.layout_add);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBindViewHolder(ZcpDevice item) {
            mDeviceView.setVisibility(View.GONE);
            mAddView.setVisibility(View.VISIBLE);
        }

        /**
         * Partial updates leave the tile as the full bind set it.
         */
        @Override
        public void onBindViewHolder(ZcpDevice item, List<Object> payloads) {
        }

        @Override
        public void onClick(View v) {
            if(mOnItemActionListener == null){
                return;
            }
            // The position here equals mList.size(), one past the last device, so a listener must
            // not use it to index mList.
            mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_ADD_DEVICE, null);
        }
    }
}

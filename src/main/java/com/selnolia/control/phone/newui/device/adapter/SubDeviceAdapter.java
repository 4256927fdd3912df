/*
 * Renders sub-device rows with a type label, icon, name, offline label, description, mute button,
 * volume seek bar with step buttons, gain texts, power, setting and menu buttons, and turns input
 * on them into numbered action callbacks. Each view holder keeps the device it last bound in
 * mHomeSubDevice, which the click, seek and long-press handlers read when building an action.
 * Dragging the seek bar runs a 50 ms polling task that reports a scaled volume only when it
 * changes, and long-pressing a step button runs a 100 ms repeating task. Payload binds with
 * refreshState redraw text and volume controls without reloading the icon.
 */
package com.selnolia.control.phone.newui.device.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.AbstractAdapter;
import com.zalnorel.mylibrary.adapter.common.AbstractViewHolder;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.bean.HomeSubDevice;

import java.util.List;

/**
 * 子设备
 */
@SuppressLint("NonConstantResourceId")
public class SubDeviceAdapter extends AbstractAdapter<HomeSubDevice, SubDeviceAdapter.ItemViewHolder> {

    private static final String TAG = "SubDeviceAdapter";

    /**
     * Action codes passed as the fourth argument to the item action listener; in this adapter only
     * ACTION_SET_VOLUME is sent with a value, the others are sent with null.
     */
    public static final int ACTION_SET_MUTE = 1;                // 设置是否静音
    public static final int ACTION_SET_VOLUME = 2;              // 设置音量大小
    public static final int ACTION_SHOW_MENU = 3;               // 查看菜单
    public static final int ACTION_POWER_ON = 4;                // 开机
    public static final int ACTION_RENAME = 5;                  // 重命名
    public static final int ACTION_VOLUME_UP = 6;               // 调大音量
    public static final int ACTION_VOLUME_DOWN = 7;             // 调小音量
    public static final int ACTION_JUMP_SETTING = 8;            // 跳转到设备设置

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device_sub, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The holder is its own click, long-click and seek-bar listener, so one instance routes every
     * control of its row.
     */
    class ItemViewHolder extends AbstractViewHolder<HomeSubDevice> implements View.OnClickListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {

        private final Context mContext;                         // 上下文
        private final ImageView mDeviceLabelIV;                 // 设备标签
        private final ImageView mDeviceIconIV;                  // 设备图标
        private final TextView mDeviceNameTV;                   // 设备名称
        private final TextView mDeviceOfflineTV;                // 设备离线
        private final TextView mDeviceDescriptionTV;            // 设备描述
        private final View mMuteView;                           // 静音
        private final ImageView mMuteIV;                        // 静音图标
        private final SeekBar mSeekBar;                         // 音量大小
        private final View mVolumeUpView;                       // 音量增加
        private final View mVolumeDownView;                     // 音量减小
        private final TextView mGainValueTV;                    // 增益值
        private final TextView mGainLineTV;                     // 增益线
        private final View mPowerView;                          // 开机
        private final View mSettingView;                        // 设置
        private final View mMenuView;                           // 查看菜单
        /**
         * Each task is created once per holder and reused, so removeCallbacks with the same
         * instance can cancel a pending run before it is posted again.
         */
        private final ProgressTask mProgressTask;               // SeekBar变化标识
        private final VolumeTask mVolumeUpTask;                 // 长按增加音量
        private final VolumeTask mVolumeDownTask;               // 长按减小音量

        private final int mDevicePlaceholderId;                 // 未知图标
        private final int mMasterIcon;                          // 母机图标
        private final int mGen2Icon;                            // 子机图标
        private final int mMasterGen2Icon;                      // 子机母机图标
        private final int mCdIcon;                              // CD设备图标
        private HomeSubDevice mHomeSubDevice;                   // 设备
        /**
         * Last volume value reported in the current drag; -1 marks that nothing has been sent yet,
         * and each report is skipped when the new value equals this one.
         */
        private int mSendValue = -1;                            // 已发送的值

        public ItemViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mDeviceLabelIV = itemView.findViewById(R.id.iv_deviceLabel);
            mDeviceIconIV = itemView.findViewById(R.id.iv_icon);
            mDeviceNameTV = itemView.findViewById(R.id.tv_deviceName);
            mDeviceOfflineTV = itemView.findViewById(R.id.tv_deviceOffline);
            mDeviceDescriptionTV = itemView.findViewById(R.id.tv_deviceDescription);
            mMuteView = itemView.findViewById(R.id.layout_mute);
            mMuteIV = itemView.findViewById(R.id.iv_mute);
            mSeekBar = itemView.findViewById(R.id.seekBar);
            mVolumeUpView = itemView.findViewById(R.id.iv_volumeUp);
            mVolumeDownView = itemView.findViewById(R.id.iv_volumeDown);
            mGainValueTV = itemView.findViewById(R.id.tv_gainValue);
            mGainLineTV = itemView.findViewById(R.id.tv_gainLine);
            mPowerView = itemView.findViewById(R.id.layout_power);
            mSettingView = itemView.findViewById(R.id.layout_setting);
            mMenuView = itemView.findViewById(R.id.layout_menu);

            mMuteView.setOnClickListener(this);
            mSeekBar.setOnSeekBarChangeListener(this);
            mVolumeUpView.setOnClickListener(this);
            mVolumeDownView.setOnClickListener(this);
            mPowerView.setOnClickListener(this);
            mSettingView.setOnClickListener(this);
            mMenuView.setOnClickListener(this);
            mVolumeUpView.setOnLongClickListener(this);
            mVolumeDownView.setOnLongClickListener(this);

            mProgressTask = new ProgressTask();
            mVolumeUpTask = new VolumeTask(true);
            mVolumeDownTask = new VolumeTask(false);

            // Theme attributes are resolved once per holder; binds only choose among these ids
            // instead of resolving them again.
            ThemeManager themeManager = ThemeManager.getInstance();
            mDevicePlaceholderId = themeManager.getResourceId(itemView.getContext(), R.attr.play_device_placeholder_icon);
            mMasterIcon = themeManager.getResourceId(itemView.getContext(), R.attr.play_device_variants_master_icon);
            mGen2Icon = themeManager.getResourceId(itemView.getContext(), R.attr.play_device_variants_gen2_icon);
            mMasterGen2Icon = themeManager.getResourceId(itemView.getContext(), R.attr.play_device_variants_mastergen2_icon);
            mCdIcon = themeManager.getResourceId(itemView.getContext(), R.attr.play_device_variants_cd_icon);
        }

        @Override
        public void onBindViewHolder(HomeSubDevice homeSubDevice) {
            mHomeSubDevice = homeSubDevice;
            ZcpDevice zcpDevice = homeSubDevice.getZcpDevice();
            // dType picks the label: 1 uses mMasterIcon, 2 mGen2Icon, 3 mMasterGen2Icon, 4
            // mCdIcon; any other value hides the label with GONE so it takes no room.
            if (zcpDevice.getdType() == 1) {
                mDeviceLabelIV.setImageResource(mMasterIcon);
                mDeviceLabelIV.setVisibility(View.VISIBLE);
            } else if (zcpDevice.getdType() == 2) {
                mDeviceLabelIV.setImageResource(mGen2Icon);
                mDeviceLabelIV.setVisibility(View.VISIBLE);
            } else if (zcpDevice.getdType() == 3) {
                mDeviceLabelIV.setImageResource(mMasterGen2Icon);
                mDeviceLabelIV.setVisibility(View.VISIBLE);
            } else if (zcpDevice.getdType() == 4) {
                mDeviceLabelIV.setImageResource(mCdIcon);
                mDeviceLabelIV.setVisibility(View.VISIBLE);
            } else {
                mDeviceLabelIV.setVisibility(View.GONE);
            }
            // The same themed id is shown while the icon loads and when loading fails.
            Glide.with(mDeviceIconIV).load(homeSubDevice.getDeviceIconUrl()).placeholder(mDevicePlaceholderId).error(mDevicePlaceholderId).into(mDeviceIconIV);
            mDeviceNameTV.setText(homeSubDevice.getDeviceName());
            mDeviceOfflineTV.setVisibility(homeSubDevice.isOnline() ? View.GONE : View.VISIBLE);
            mDeviceDescriptionTV.setText(homeSubDevice.getDeviceDescription());
            // Volume, gain and setting views depend on online state, so their handling is shared
            // with the partial refresh.
            refreshVolume(homeSubDevice);
            mPowerView.setVisibility(homeSubDevice.isShowPower() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onBindViewHolder(HomeSubDevice homeSubDevice, List<Object> payloads) {
            // Stored before the payloads are read so later clicks, drags and long presses use the
            // device from this latest bind, even when no payload matches.
            mHomeSubDevice = homeSubDevice;
            for (Object payload : payloads) {
                // 刷新设备状态
                if (((Bundle) payload).getBoolean("refreshState")) {
                    refreshState(homeSubDevice);
                }
            }
        }

        /**
         * 刷新设备状态
         */
        private void refreshState(HomeSubDevice homeSubDevice) {
            mDeviceNameTV.setText(homeSubDevice.getDeviceName());
            mDeviceOfflineTV.setVisibility(homeSubDevice.isOnline() ? View.GONE : View.VISIBLE);
            mDeviceDescriptionTV.setText(homeSubDevice.getDeviceDescription());
            refreshVolume(homeSubDevice);
            mPowerView.setVisibility(homeSubDevice.isShowPower() ? View.VISIBLE : View.GONE);
        }

        /**
         * 刷新音量
         */
        private void refreshVolume(HomeSubDevice homeSubDevice) {
            // Offline rows disable mute, seek bar and both step buttons and fade them; online rows
            // enable them and restore full opacity.
            setViewEnable(homeSubDevice.isOnline(), mMuteView, mSeekBar, mVolumeDownView, mVolumeUpView);
            // The same volume icon is set on every refresh; mute is shown through the selected
            // state instead.
            int resourceId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.play_device_volume_icon);
            mMuteIV.setImageResource(resourceId);
            if (homeSubDevice.isOnline()) {
                // Selected means sound on, so a muted device shows the unselected icon.
                mMuteIV.setSelected(!homeSubDevice.isMute());
                // Max is set before progress because SeekBar clamps progress to its current max:
                // with an old max of 50, setting progress 80 first would leave 50 even after the
                // max becomes 100.
                mSeekBar.setMax(homeSubDevice.getMaxProgress());
                mSeekBar.setProgress(homeSubDevice.getProgress());
                mGainValueTV.setVisibility(View.VISIBLE);
                mGainValueTV.setText(homeSubDevice.getGainText());
                // INVISIBLE keeps the gain line's space, so the row does not shift when it
                // toggles.
                mGainLineTV.setVisibility(homeSubDevice.isShowGainLine() ? View.VISIBLE : View.INVISIBLE);
                mGainLineTV.setText(homeSubDevice.getGainLineText());
                mSettingView.setVisibility(View.VISIBLE);
            } else {
                // Offline rows show the unselected icon and hide gain texts and the setting entry,
                // while the disabled seek bar keeps whatever progress it last had.
                mMuteIV.setSelected(false);
                mGainValueTV.setVisibility(View.INVISIBLE);
                mGainLineTV.setVisibility(View.INVISIBLE);
                mSettingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            // Reports attach with true here and detach with false below, each with the device last
            // bound to this holder and a null last argument.
            if (mOnItemAttachListener != null) {
                mOnItemAttachListener.onItemAttach(itemView, true, mHomeSubDevice, null);
            }
        }

        @Override
        public void onViewDetachedFromWindow() {
            if (mOnItemAttachListener != null) {
                mOnItemAttachListener.onItemAttach(itemView, false, mHomeSubDevice, null);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id to one action code, passing the current list and this row's
            // layout position; ids not listed are ignored.
            int viewId = v.getId();
            if (viewId == mMenuView.getId()) {
                // 查看菜单
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_SHOW_MENU, null);
                }
            } else if (viewId == mMuteView.getId()) {
                // 设置静音
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_SET_MUTE, null);
                }
            } else if (viewId == mPowerView.getId()) {
                // 开机
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_POWER_ON, null);
                }
            } else if (viewId == mVolumeUpView.getId()) {
                // 调大音量
                if (mOnItemActionListener != null) {
                    // A short tap sends one step; holding the button is handled by onLongClick
                    // instead.
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_VOLUME_UP, null);
                }
            } else if (viewId == mVolumeDownView.getId()) {
                // 调小音量
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_VOLUME_DOWN, null);
                }
            } else if (viewId == mSettingView.getId()) {
                // 跳转到设备设置
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, mList, getLayoutPosition(), ACTION_JUMP_SETTING, null);
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // 长按调节音量
            int viewId = v.getId();
            // Posting runs the task's first step right away on the view's handler; it then
            // reschedules itself every INTERVAL ms while the button stays pressed.
            if (viewId == mVolumeUpView.getId()) {
                mVolumeUpView.getHandler().post(mVolumeUpTask);
            } else if (viewId == mVolumeDownView.getId()) {
                mVolumeDownView.getHandler().post(mVolumeDownTask);
            }
            // Returning true consumes the long press, so releasing the button does not also fire
            // onClick and add one extra step.
            return true;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Reset for each drag so the first changed value is reported even if it equals one
            // sent in an earlier drag.
            mSendValue = -1;
            // Starts polling the bar; onProgressChanged stays empty because values are sent from
            // ProgressTask.
            mSeekBar.getHandler().post(mProgressTask);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Pending polls are cancelled first so no tick fires after the final value is sent.
            mSeekBar.getHandler().removeCallbacks(mProgressTask);
            if (mOnItemActionListener != null) {
                // The sent value is the bar's progress times the device margin, e.g. margin 5 and
                // progress 12 give 60; it is sent only when it differs from the last polled value,
                // so a release right after a poll does not repeat it.
                int newValue = mHomeSubDevice.getMargin() * mSeekBar.getProgress();
                if (mSendValue != newValue) {
                    mOnItemActionListener.onItemAction(mSeekBar, mList, getLayoutPosition(), ACTION_SET_VOLUME, newValue);
                    mSendValue = newValue;
                }
            }
        }

        // 批量修改为是否可用
        private void setViewEnable(boolean enable, View... views) {
            // Disabled views are drawn at 40% opacity, and enabled views are reset to full, so a
            // row rebound from offline to online looks normal again.
            float alpha = enable ? 1f : 0.4f;
            for (View view : views) {
                view.setEnabled(enable);
                view.setAlpha(alpha);
            }
        }

        // 监听音量
        class ProgressTask implements Runnable {
            /**
             * Reports the scaled value only when it changed, then removes any queued copy of
             * itself and posts again 50 ms later, so a drag reports at most about 20 values per
             * second and only one poll is ever queued.
             */
            @Override
            public void run() {
                if (mOnItemActionListener != null) {
                    int newValue = mHomeSubDevice.getMargin() * mSeekBar.getProgress();
                    if (mSendValue != newValue) {
                        mOnItemActionListener.onItemAction(mSeekBar, mList, getLayoutPosition(), ACTION_SET_VOLUME, newValue);
                        mSendValue = newValue;
                    }
                }
                mSeekBar.getHandler().removeCallbacks(this);
                mSeekBar.postDelayed(this, 50);
            }
        }

        // 长按调节音量
        class VolumeTask implements Runnable {
            /**
             * Repeat delay in milliseconds; holding a button for one second sends roughly ten step
             * actions.
             */
            public static final int INTERVAL = 100;       // 间隔时长

            private final boolean isVolumeUp;       // 是否增加

            VolumeTask(boolean isVolumeUp) {
                this.isVolumeUp = isVolumeUp;
            }

            @Override
            public void run() {
                // Without a listener the task ends and is not posted again.
                if (mOnItemActionListener == null) {
                    return;
                }
                if (isVolumeUp) {
                    // While a listener is set, releasing the button is the only way this loop
                    // stops.
                    if (!mVolumeUpView.isPressed()) {
                        mVolumeUpView.getHandler().removeCallbacks(this);
                        return;
                    }

                    // If the opposite button is also held, no step is sent but checking continues,
                    // so steps resume once the other button is released.
                    if (mVolumeDownView.isPressed()) {
                        mVolumeUpView.getHandler().removeCallbacks(this);
                        mVolumeUpView.postDelayed(this, INTERVAL);
                        return;
                    }

                    // Sends one step with getList and this row's layout position, then queues the
                    // next check after removing any pending copy.
                    mOnItemActionListener.onItemAction(mVolumeUpView, getList(), getLayoutPosition(), ACTION_VOLUME_UP, null);
                    mVolumeUpView.getHandler().removeCallbacks(this);
                    mVolumeUpView.postDelayed(this, INTERVAL);
                } else {
                    // Mirror of the volume-up branch with the roles of the two buttons swapped.
                    if (!mVolumeDownView.isPressed()) {
                        mVolumeDownView.getHandler().removeCallbacks(this);
                        return;
                    }

                    if (mVolumeUpView.isPressed()) {
                        mVolumeDownView.getHandler().removeCallbacks(this);
                        mVolumeDownView.postDelayed(this, INTERVAL);
                        return;
                    }

                    mOnItemActionListener.onItemAction(mVolumeDownView, getList(), getLayoutPosition(), ACTION_VOLUME_DOWN, null);
                    mVolumeDownView.getHandler().removeCallbacks(this);
                    mVolumeDownView.postDelayed(this, INTERVAL);
                }
            }
        }

    }
}

/*
 * Binds a list of HomeDevice rows into RecyclerView items. Each row shows a device or group
 * header, a media panel, a volume panel and, for server rows, a nested SubDeviceAdapter list.
 * Clicks, long presses and seek-bar drags never change the data here: they become action codes
 * sent to the item action listener with the row's list and position, and the row is redrawn when
 * it is bound again. Partial updates arrive as Bundle payloads that name which panel to redraw.
 * Sub-item listeners must be set before holders are created, since each holder hands them to its
 * own SubDeviceAdapter once, in its constructor.
 */
package com.selnolia.control.phone.newui.device.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.adapter.common.AbstractAdapter;
import com.zalnorel.mylibrary.adapter.common.AbstractViewHolder;
import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemAttachListener;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.bean.HomeDevice;
import com.selnolia.control.phone.newui.device.bean.HomeSubDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends AbstractAdapter<HomeDevice, DeviceAdapter.HomeDeviceVH> {
    private static final String TAG = "DeviceAdapter";
    /**
     * Action codes passed to onItemAction. ACTION_SET_VOLUME carries an absolute Integer volume
     * and ACTION_SET_VOLUME_OFFSET a signed Integer offset, while the other codes sent from this
     * adapter carry null.
     */
    public static final int ACTION_CONNECT = 1;
    public static final int ACTION_SET_MUTE = 2;
    public static final int ACTION_SET_VOLUME = 3;
    public static final int ACTION_SHOW_MENU = 4;
    public static final int ACTION_LOAD_SUB_DEVICES = 5;
    public static final int ACTION_POWER_ON = 6;
    public static final int ACTION_RENAME = 7;
    public static final int ACTION_SET_VOLUME_OFFSET = 8;
    public static final int ACTION_VOLUME_UP = 9;
    public static final int ACTION_VOLUME_DOWN = 10;
    public static final int ACTION_JUMP_SETTING = 11;
    /**
     * Read only in the HomeDeviceVH constructor, so a holder keeps whatever listener was stored
     * here when it was created; a later setter call does not reach holders that already exist.
     */
    private OnItemActionListener<HomeSubDevice> mOnSubItemActionListener;
    private OnItemAttachListener<HomeSubDevice> mOnSubItemAttachListener;

    @NonNull
    @Override
    public HomeDeviceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Forces the configuration orientation to the value from OrientationUtil before inflating,
        // so orientation-qualified resources in item_home_device2 resolve for that orientation
        // rather than the one last reported by the system. This changes the Resources object of
        // the parent's context, not only this row.
        Resources resources = parent.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.orientation = OrientationUtil.getOrientation() ?
                Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        resources.updateConfiguration(configuration, parent.getContext().getResources().getDisplayMetrics());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_device2, parent, false);
        return new HomeDeviceVH(view);
    }

    public void setOnSubItemActionListener(OnItemActionListener<HomeSubDevice> onItemActionListener) {
        mOnSubItemActionListener = onItemActionListener;
    }

    public void setOnSubItemAttachListener(OnItemAttachListener<HomeSubDevice> onSubItemAttachListener) {
        mOnSubItemAttachListener = onSubItemAttachListener;
    }

    /**
     * One row. It keeps the bound HomeDevice in mHomeDevice for click, drag and attach callbacks,
     * and owns three Runnables that repeat on the view's handler: ProgressTask while the seek bar
     * is dragged and one VolumeTask per step button while it is long-pressed.
     */
    class HomeDeviceVH extends AbstractViewHolder<HomeDevice> implements View.OnClickListener,
            View.OnLongClickListener, SeekBar.OnSeekBarChangeListener {
        private final ImageView mDeviceIV;
        private final ConstraintLayout mDeviceView;
        private final TextView mDeviceNameTV;
        private final ImageView mDeviceLabelIV;
        private final TextView mDeviceOfflineTV;
        private final TextView mDeviceDescriptionTV;
        private final View mPowerView;
        private final View mConnectView;
        private final ImageView mConnectIV;
        private final View mSettingView;
        private final View mMenuView;
        private final View mMediaView;
        private final ImageFilterView mMediaCoverIV;
        private final TextView mMediaTitleTV;
        private final TextView mMediaDescriptionTV;
        private final TextView mMediaTimeTV;
        private final Space mMediaSpace;
        private final View mVolumeView;
        private final View mMuteView;
        private final ImageView mMuteIV;
        private final TextView mGainValueTV;
        private final TextView mGainLineTV;
        private final SeekBar mSeekBar;
        private final View mVolumeUpView;
        private final View mVolumeDownView;
        private final View mDividerView;
        private final RecyclerView mRecyclerView;
        private final SubDeviceAdapter mSubDeviceAdapter;
        private final ProgressTask mProgressTask;
        private final VolumeTask mVolumeUpTask;
        private final VolumeTask mVolumeDownTask;
        private HomeDevice mHomeDevice;
        /**
         * Progress the seek bar was last set to or last reported as an offset; for server rows
         * each offset is the current progress minus this value, after which this moves to the
         * current progress.
         */
        private int mLastProgress;
        /**
         * A value of -1 means no absolute volume has been sent in the current drag yet, so the
         * first one goes out.
         */
        private int mSendVolume = -1;
        /**
         * Drawable ids resolved once per holder from theme attributes; the media placeholder and
         * the volume drawables, by contrast, are looked up on every refresh.
         */
        private final int mDevicePlaceholderId;
        private final int mMasterIcon;
        private final int mGen2Icon;
        private final int mMasterGen2Icon;
        private final int mCdIcon;

        HomeDeviceVH(@NonNull View itemView) {
            super(itemView);
            mDeviceIV = itemView.findViewById(R.id.iv_device);
            mDeviceView = itemView.findViewById(R.id.view_device);
            mDeviceNameTV = itemView.findViewById(R.id.tv_deviceName);
            mDeviceLabelIV = itemView.findViewById(R.id.iv_deviceLabel);
            mDeviceOfflineTV = itemView.findViewById(R.id.tv_deviceOffline);
            mDeviceDescriptionTV = itemView.findViewById(R.id.tv_deviceDescription);
            mPowerView = itemView.findViewById(R.id.layout_power);
            mConnectView = itemView.findViewById(R.id.layout_connect);
            mConnectIV = itemView.findViewById(R.id.iv_connect);
            mSettingView = itemView.findViewById(R.id.layout_setting);
            mMenuView = itemView.findViewById(R.id.layout_menu);
            mMediaView = itemView.findViewById(R.id.view_media);
            mMediaCoverIV = itemView.findViewById(R.id.iv_mediaCover);
            mMediaTitleTV = itemView.findViewById(R.id.tv_mediaTitle);
            mMediaDescriptionTV = itemView.findViewById(R.id.tv_mediaDescription);
            mMediaTimeTV = itemView.findViewById(R.id.tv_mediaTime);
            mMediaSpace = itemView.findViewById(R.id.space_media);
            mVolumeView = itemView.findViewById(R.id.view_volume);
            mMuteView = itemView.findViewById(R.id.layout_mute);
            mMuteIV = itemView.findViewById(R.id.iv_mute);
            mSeekBar = itemView.findViewById(R.id.seekBar);
            mVolumeUpView = itemView.findViewById(R.id.iv_volumeUp);
            mVolumeDownView = itemView.findViewById(R.id.iv_volumeDown);
            mGainValueTV = itemView.findViewById(R.id.tv_gainValue);
            mGainLineTV = itemView.findViewById(R.id.tv_gainLine);
            mDividerView = itemView.findViewById(R.id.divider);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);

            // Each row has its own nested adapter, so the sub-device lists of different rows never
            // share state.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            mSubDeviceAdapter = new SubDeviceAdapter();
            mSubDeviceAdapter.setOnItemActionListener(mOnSubItemActionListener);
            mSubDeviceAdapter.setOnItemAttachListener(mOnSubItemAttachListener);
            mRecyclerView.setAdapter(mSubDeviceAdapter);

            // The row itself is also a click target; onClick treats any id not matched by the
            // buttons as a click on the whole row.
            itemView.setOnClickListener(this);
            mMenuView.setOnClickListener(this);
            mPowerView.setOnClickListener(this);
            mConnectView.setOnClickListener(this);
            mSettingView.setOnClickListener(this);
            mMuteView.setOnClickListener(this);

            mProgressTask = new ProgressTask();
            mSeekBar.setOnSeekBarChangeListener(this);
            mVolumeUpView.setOnClickListener(this);
            mVolumeDownView.setOnClickListener(this);
            mVolumeUpView.setOnLongClickListener(this);
            mVolumeDownView.setOnLongClickListener(this);
            mVolumeUpTask = new VolumeTask(true);
            mVolumeDownTask = new VolumeTask(false);

            ThemeManager instance = ThemeManager.getInstance();
            mDevicePlaceholderId = instance.getResourceId(itemView.getContext(), R.attr.play_device_placeholder_icon);
            mMasterIcon = instance.getResourceId(itemView.getContext(), R.attr.play_device_variants_master_icon);
            mGen2Icon = instance.getResourceId(itemView.getContext(), R.attr.play_device_variants_gen2_icon);
            mMasterGen2Icon = instance.getResourceId(itemView.getContext(), R.attr.play_device_variants_mastergen2_icon);
            mCdIcon = instance.getResourceId(itemView.getContext(), R.attr.play_device_variants_cd_icon);
        }

        @Override
        public void onBindViewHolder(HomeDevice data) {
            // Full bind: every panel is redrawn from data, since a recycled holder may still show
            // another device.
            mHomeDevice = data;
            refreshDevice(data);
            refreshMedia(data);
            refreshVolume(data);
            refreshSubDevice(data);

            // The flag is set before the callback so that rebinding the same HomeDevice, for
            // example after scrolling, asks for its sub-devices only once; the filled list can
            // later be pushed with a refreshSubDeviceList payload.
            if (!data.isLoadedSubDevice() && mOnItemActionListener != null) {
                data.setLoadedSubDevice(true);
                mOnItemActionListener.onItemAction(itemView, getList(), getLayoutPosition(), ACTION_LOAD_SUB_DEVICES, null);
            }
            // The list is handed over on every full bind, so a recycled holder does not keep the
            // previous device's sub-devices.
            mSubDeviceAdapter.setList(data.getHomeSubDeviceList());
        }

        @Override
        public void onBindViewHolder(HomeDevice data, List<Object> payloads) {
            // Payload bind: only the parts named by each Bundle are redrawn, rather than the whole
            // row.
            mHomeDevice = data;

            // Every payload object must be a Bundle, or the cast fails with ClassCastException.
            // Keys are tested in the order below, and a Bundle holding several keys runs only the
            // first matching branch.
            for (Bundle bundle : (List<Bundle>) (List<?>) payloads) {
                if (bundle.containsKey("refreshDevice")) {
                    refreshDevice(data);
                    refreshMedia(data);
                    refreshVolume(data);
                    refreshSubDevice(data);
                } else if (bundle.containsKey("refreshSubDeviceList")) {
                    refreshSubDevice(data);
                    mSubDeviceAdapter.setList(data.getHomeSubDeviceList());
                } else if (bundle.containsKey("refreshBundles")) {
                    // Each inner Bundle targets one sub-device row by its refreshPosition and is
                    // forwarded unchanged as that row's payload; getInt returns 0 when the key is
                    // missing, so such a Bundle goes to the first sub-row. A null list returns at
                    // once, so no later payloads in this call are handled.
                    ArrayList<Bundle> list = bundle.getParcelableArrayList("refreshBundles");
                    if (list == null) {
                        return;
                    }
                    for (Bundle _bundle : list) {
                        int position = _bundle.getInt("refreshPosition");
                        mSubDeviceAdapter.notifyItemChanged(position, _bundle);
                    }
                } else if (bundle.containsKey("refreshVolume")) {
                    refreshVolume(data);
                }
            }
        }

        @Override
        public void onViewAttachedToWindow() {
            // Reports attach (true) here and detach (false) below, each with the device last bound
            // to this holder.
            if (mOnItemAttachListener != null) {
                mOnItemAttachListener.onItemAttach(itemView, true, mHomeDevice, null);
            }
        }

        @Override
        public void onViewDetachedFromWindow() {
            if (mOnItemAttachListener != null) {
                mOnItemAttachListener.onItemAttach(itemView, false, mHomeDevice, null);
            }
        }

        private void refreshDevice(HomeDevice data) {
            ZcpDevice zcpDevice = data.getZcpDevice();
            // Selected state follows isConnected, which state-list drawables on the row and its
            // children can react to.
            itemView.setSelected(data.isConnected());

            // The name label is re-anchored on every bind because holders are reused across server
            // and device rows. A server row has no icon, so the name is centred vertically on
            // layout_buttons with no top margin. A device row puts it sw_10dp below the icon and
            // clears the bottom link so it no longer stretches to the buttons.
            ConstraintSet set = new ConstraintSet();
            set.clone(mDeviceView);
            if (data.isServer()) {
                set.setMargin(mDeviceNameTV.getId(), ConstraintSet.TOP, 0);
                set.connect(mDeviceNameTV.getId(), ConstraintSet.TOP, R.id.layout_buttons, ConstraintSet.TOP);
                set.connect(mDeviceNameTV.getId(), ConstraintSet.BOTTOM, R.id.layout_buttons, ConstraintSet.BOTTOM);
            } else {
                float value = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.sw_10dp);
                set.setMargin(mDeviceNameTV.getId(), ConstraintSet.TOP, (int) value);
                set.connect(mDeviceNameTV.getId(), ConstraintSet.TOP, mDeviceIV.getId(), ConstraintSet.BOTTOM);
                set.clear(mDeviceNameTV.getId(), ConstraintSet.BOTTOM);
                set.setVisibility(mDeviceIV.getId(), View.VISIBLE);
            }
            set.applyTo(mDeviceView);

            // Server rows show group name and description and only the connect and menu buttons,
            // both hidden while offline; power, settings, badge and offline text never appear for
            // them.
            if (data.isServer()) {
                mDeviceIV.setVisibility(View.GONE);
                mDeviceNameTV.setText(data.getGroupName());
                mDeviceLabelIV.setVisibility(View.GONE);
                mDeviceDescriptionTV.setText(data.getGroupDescription());
                mDeviceOfflineTV.setVisibility(View.GONE);
                mSettingView.setVisibility(View.GONE);
                mConnectView.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
                mMenuView.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
                mPowerView.setVisibility(View.GONE);
            } else {
                mDeviceIV.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(data.getDeviceIconUrl())
                        .placeholder(mDevicePlaceholderId)
                        .error(mDevicePlaceholderId)
                        .into(mDeviceIV);
                mDeviceNameTV.setText(data.getDeviceName());
                // dType 1 to 4 each pick one theme variant badge; any other value hides the badge,
                // so a recycled row never keeps a stale one.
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
                // Online rows show the host; offline rows show the device id instead, next to the
                // offline label.
                mDeviceDescriptionTV.setText(data.isOnline() ? zcpDevice.getHost() : data.getId());
                mDeviceOfflineTV.setVisibility(data.isOnline() ? View.GONE : View.VISIBLE);
                // Rows whose ZcpDevice type is 3 never show settings; the same type also hides the
                // media and volume panels in refreshMedia and refreshVolume.
                if (zcpDevice.getType() == 3) {
                    mSettingView.setVisibility(View.GONE);
                } else {
                    mSettingView.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
                }
                // Connect needs both multiroom support and the device being online.
                mConnectView.setVisibility(zcpDevice.isHasMultroom() && data.isOnline() ? View.VISIBLE : View.GONE);
                mMenuView.setVisibility(View.VISIBLE);
                // Power visibility comes from isShowPower alone, regardless of online state.
                mPowerView.setVisibility(data.isShowPower() ? View.VISIBLE : View.GONE);
            }
        }

        private void refreshMedia(HomeDevice data) {
            ZcpDevice device = data.getZcpDevice();
            // Type 3 swaps the media panel for mMediaSpace; every other type shows the panel and
            // hides the space, so exactly one of the two is visible.
            if (device.getType() == 3) {
                mMediaView.setVisibility(View.GONE);
                mMediaSpace.setVisibility(View.VISIBLE);
            } else {
                // Looked up on every call rather than cached in the constructor like the device
                // icons.
                int placeholderId = ThemeManager.getInstance().getResourceId(itemView.getContext(), R.attr.play_device_media_placeholder_icon);
                mMediaView.setVisibility(View.VISIBLE);
                mMediaSpace.setVisibility(View.GONE);
                // Corner radius is sw_15dp for non-standard covers and sw_5dp otherwise; it is set
                // on every refresh because the view is reused.
                if (data.isNotStandardCover()) {
                    mMediaCoverIV.setRound(itemView.getResources().getDimensionPixelSize(R.dimen.sw_15dp));
                } else {
                    mMediaCoverIV.setRound(itemView.getResources().getDimensionPixelSize(R.dimen.sw_5dp));
                }
                // cover type 1: loaded from a URL, cover type 2: loaded from a resource id
                if (data.getMediaCoverType() == HomeDevice.MEDIA_TYPE_URL) {
                    // An empty or null URL loads the placeholder directly instead of passing an
                    // empty model to Glide; an unknown cover type below does the same.
                    if (TextUtils.isEmpty(data.getMediaCoverUrl())) {
                        Glide.with(mMediaCoverIV)
                                .load(placeholderId)
                                .into(mMediaCoverIV);
                    } else {
                        Glide.with(mMediaCoverIV)
                                .load(data.getMediaCoverUrl())
                                .placeholder(placeholderId)
                                .error(placeholderId)
                                .into(mMediaCoverIV);
                    }
                } else if (data.getMediaCoverType() == HomeDevice.MEDIA_TYPE_RES_ID) {
                    Glide.with(mMediaCoverIV)
                            .load(data.getMediaCoverResId())
                            .placeholder(placeholderId)
                            .error(placeholderId)
                            .into(mMediaCoverIV);
                } else {
                    Glide.with(mMediaCoverIV)
                            .load(placeholderId)
                            .into(mMediaCoverIV);
                }
                mMediaTitleTV.setText(data.getMediaTitle());
                // TextUtils.isEmpty treats null and empty alike; either one hides the view instead
                // of leaving the previous row's text visible.
                if (TextUtils.isEmpty(data.getMediaDescription())) {
                    mMediaDescriptionTV.setVisibility(View.GONE);
                } else {
                    mMediaDescriptionTV.setVisibility(View.VISIBLE);
                    mMediaDescriptionTV.setText(data.getMediaDescription());
                }
                if (TextUtils.isEmpty(data.getMediaTime())) {
                    mMediaTimeTV.setVisibility(View.GONE);
                } else {
                    mMediaTimeTV.setVisibility(View.VISIBLE);
                    mMediaTimeTV.setText(data.getMediaTime());
                }
            }
        }

        private void refreshVolume(HomeDevice data) {
            final Context context = itemView.getContext();
            ZcpDevice device = data.getZcpDevice();
            if (device.getType() == 3) {
                mVolumeView.setVisibility(View.GONE);
            } else {
                mVolumeView.setVisibility(View.VISIBLE);
                ThemeManager instance = ThemeManager.getInstance();
                int volumeIconId;
                int seekBarBgId;
                int thumbIconId;
                // Server rows use the group variants of the volume icon, track and thumb, other
                // rows the device variants; all three are reapplied on each refresh since a holder
                // may switch between the two kinds.
                if (data.isServer()) {
                    volumeIconId = instance.getResourceId(context, R.attr.play_device_group_volume_icon);
                    seekBarBgId = instance.getResourceId(context, R.attr.play_device_group_seekbar_bg);
                    thumbIconId = instance.getResourceId(context, R.attr.play_device_group_thumb_icon);
                } else {
                    volumeIconId = instance.getResourceId(context, R.attr.play_device_volume_icon);
                    seekBarBgId = instance.getResourceId(context, R.attr.play_device_seekbar_bg);
                    thumbIconId = instance.getResourceId(context, R.attr.play_device_thumb_icon);
                }
                mSeekBar.setProgressDrawable(ContextCompat.getDrawable(context, seekBarBgId));
                mSeekBar.setThumb(ContextCompat.getDrawable(context, thumbIconId));
                mSeekBar.setThumbOffset(0);
                mMuteIV.setImageResource(volumeIconId);

                // The icon is selected while the device is not muted, so its selected state means
                // sound on.
                mMuteIV.setSelected(!data.isMute());

                boolean isOnline = data.isOnline();
                // Offline devices get the mute button, seek bar and step buttons disabled and
                // dimmed to 40% alpha.
                setViewEnable(isOnline, mMuteView, mSeekBar, mVolumeUpView, mVolumeDownView);
                // While the user holds the seek bar, incoming values are ignored so the thumb does
                // not jump under the finger. mLastProgress is re-based here, so server offsets are
                // measured from the latest reported volume. Example: the device reports 30 and the
                // user drags to 34; the next poll sends an offset of 4.
                if (!mSeekBar.isPressed()) {
                    mSeekBar.setMax(data.getMaxProgress());
                    mSeekBar.setProgress(data.getProgress());
                    mLastProgress = data.getProgress();
                }

                // Gain texts use INVISIBLE rather than GONE so they keep their space. They show
                // only for online non-server rows, and the gain line also needs non-empty text.
                if (isOnline) {
                    if (data.isServer()) {
                        mGainLineTV.setVisibility(View.INVISIBLE);
                        mGainValueTV.setVisibility(View.INVISIBLE);
                    } else {
                        mGainValueTV.setVisibility(View.VISIBLE);
                        mGainValueTV.setText(data.getGainText());
                        mGainLineTV.setText(data.getGainLineText());
                        mGainLineTV.setVisibility(TextUtils.isEmpty(data.getGainLineText()) ?
                                View.INVISIBLE : View.VISIBLE);
                    }
                } else {
                    mGainLineTV.setVisibility(View.INVISIBLE);
                    mGainValueTV.setVisibility(View.INVISIBLE);
                }
            }
        }

        private void refreshSubDevice(HomeDevice data) {
            boolean isServer = data.isServer();
            // Divider and nested list appear only for server rows.
            mDividerView.setVisibility(isServer ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(isServer ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by view id to an action code, sending nothing when no action listener is
            // set. Any other view, in practice the row itself, raises an item click instead.
            final int id = v.getId();
            if (id == mConnectView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_CONNECT, null);
                }
            } else if (id == mMenuView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_SHOW_MENU, null);
                }
            } else if (id == mMuteView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_SET_MUTE, null);
                }
            } else if (id == mPowerView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_POWER_ON, null);
                }
            } else if (id == mVolumeUpView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_VOLUME_UP, null);
                }
            } else if (id == mVolumeDownView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_VOLUME_DOWN, null);
                }
            } else if (id == mSettingView.getId()) {
                if (mOnItemActionListener != null) {
                    mOnItemActionListener.onItemAction(v, getList(), getLayoutPosition(), ACTION_JUMP_SETTING, null);
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getList(), getLayoutPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Starts the repeating VolumeTask for the pressed button, which sends its first step
            // at once. Returning true consumes the long press, so the View does not also fire
            // onClick on release and no extra step is sent.
            final int id = v.getId();
            if (id == mVolumeUpView.getId()) {
                mVolumeUpView.getHandler().post(mVolumeUpTask);
            } else if (id == mVolumeDownView.getId()) {
                mVolumeDownView.getHandler().post(mVolumeDownTask);
            }
            return true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Resets the sent-volume memory so the first poll of this drag always sends, then
            // starts ProgressTask, which keeps reposting itself until onStopTrackingTouch removes
            // it.
            mSendVolume = -1;
            mSeekBar.getHandler().post(mProgressTask);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Stops polling first, then sends the final position under the same rules as
            // ProgressTask, so a last move made between two polls is not lost.
            mSeekBar.getHandler().removeCallbacks(mProgressTask);

            if (mOnItemActionListener != null) {
                final int progress = seekBar.getProgress();
                if (mHomeDevice.isServer()) {
                    int offsetVolume = progress - mLastProgress;
                    mLastProgress = progress;
                    if (offsetVolume != 0) {
                        mOnItemActionListener.onItemAction(seekBar, getList(), getLayoutPosition(), ACTION_SET_VOLUME_OFFSET, offsetVolume);
                    }
                } else {
                    // Progress is scaled by getMargin to the device volume. For example, progress
                    // 12 with margin 5 gives 60, which is sent only if 60 differs from the last
                    // volume sent in this drag.
                    int margin = mHomeDevice.getMargin();
                    int volume = progress * margin;
                    if (mSendVolume != volume) {
                        mOnItemActionListener.onItemAction(seekBar, getList(), getLayoutPosition(), ACTION_SET_VOLUME, volume);
                        mSendVolume = volume;
                    }
                }
            }
        }

        /**
         * Used by refreshVolume for any number of views; enabling restores full alpha, so a device
         * coming back online undoes the dimming.
         */
        private void setViewEnable(boolean flag, View... views) {
            final float alpha = flag ? 1.0f : 0.4f;
            for (View view : views) {
                view.setEnabled(flag);
                view.setAlpha(alpha);
            }
        }

        /**
         * Polls the seek bar during a drag instead of reacting in the empty onProgressChanged, so
         * volume messages go out at most once per interval. Server rows send offsets every 50 ms,
         * and other rows send absolute volumes every 100 ms. With no listener set, it keeps
         * polling at 50 ms without sending.
         */
        class ProgressTask implements Runnable {

            @Override
            public void run() {
                int delay = 50;
                if (null != mOnItemActionListener) {
                    final int progress = mSeekBar.getProgress();
                    if (mHomeDevice.isServer()) {
                        // Example: with a last progress of 20 and the thumb now at 27, it sends +7
                        // and moves the baseline to 27; an unmoved thumb sends nothing.
                        int offsetVolume = progress - mLastProgress;
                        mLastProgress = progress;
                        if (offsetVolume != 0) {
                            mOnItemActionListener.onItemAction(mSeekBar, getList(), getLayoutPosition(),
                                    ACTION_SET_VOLUME_OFFSET, offsetVolume);
                        }
                    } else {
                        int margin = mHomeDevice.getMargin();
                        int volume = progress * margin;
                        if (mSendVolume != volume) {
                            mOnItemActionListener.onItemAction(mSeekBar, getList(), getLayoutPosition(),
                                    ACTION_SET_VOLUME, volume);
                            mSendVolume = volume;
                        }
                        delay = 100;
                    }
                }
                // Removing before reposting keeps at most one pending copy of this task in the
                // queue.
                mSeekBar.getHandler().removeCallbacks(this);
                mSeekBar.postDelayed(this, delay);
            }
        }

        /**
         * Repeats one volume step every INTERVAL ms while its button stays pressed. While both
         * buttons are held it sends nothing but keeps polling, so releasing the other button
         * resumes stepping. Releasing its own button, or having no listener, ends the loop.
         */
        class VolumeTask implements Runnable {
            public static final int INTERVAL = 100;
            private final boolean isVolumeUp;

            VolumeTask(boolean isVolumeUp) {
                this.isVolumeUp = isVolumeUp;
            }

            @Override
            public void run() {
                // Returns without reposting, so a missing listener stops the repetition.
                if (mOnItemActionListener == null) {
                    return;
                }
                if (isVolumeUp) {
                    if (!mVolumeUpView.isPressed()) {
                        mVolumeUpView.getHandler().removeCallbacks(this);
                        return;
                    } else if (mVolumeDownView.isPressed()) {
                        mVolumeUpView.getHandler().removeCallbacks(this);
                        mVolumeUpView.postDelayed(this, INTERVAL);
                        return;
                    }
                    mOnItemActionListener.onItemAction(mVolumeUpView, getList(), getLayoutPosition(), ACTION_VOLUME_UP, null);
                    mVolumeUpView.getHandler().removeCallbacks(this);
                    mVolumeUpView.postDelayed(this, INTERVAL);
                } else {
                    if (!mVolumeDownView.isPressed()) {
                        mVolumeDownView.getHandler().removeCallbacks(this);
                        return;
                    } else if (mVolumeUpView.isPressed()) {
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

    /**
     * A single callback that takes a ZcpDevice.
     */
    public interface OnItemListener {
        void onMenu(ZcpDevice device);
    }


    /**
     * Two callbacks, each given the ZcpDevice it acts on.
     */
    public interface OnMenuListener {
        void rename(ZcpDevice device);

        void delete(ZcpDevice device);
    }
}

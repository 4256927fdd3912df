/*
 * Shows a DAC's live status and lets the user change input, output, volume, mute and Bluetooth
 * playback by sending text commands through the hosting activity, which must be a
 * BluetoothLowCode. A repeating 2-second poll sends "getDacInfo" while the activity state is 2 or
 * 3, and the public setters setData, setSouceInList and setSouceOutList take the JSON replies,
 * parse them with Gson and update the views. Status replies also request the input and output
 * lists until both have been parsed. The first status carrying a firmware version starts a
 * one-time update check over HTTP. After the user picks an input or output, status-driven
 * selection updates are held off for one second so that a stale reply cannot undo the pick.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.bean.DacStatuBean;
import com.zalnorel.bluetooth.bean.ManOutoutBean;
import com.zalnorel.bluetooth.bean.SourceInbean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.BluetoothUtils;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.valbedex.androidx.util.TidyRecyclerViewUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeSettingActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every public setter touches view fields directly, so onCreateView must have run before the host
 * calls setSouceInList, setSouceOutList, showDevice or showMenu; only setData checks isAdded
 * first.
 */
public class DacHomeFragment extends Fragment implements View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Inflated root, kept across onCreateView calls so that a re-created view reuses the same
     * hierarchy; initView and initData still run again each time to rebind listeners, adapters and
     * the poll.
     */
    private View inflate;
    private RelativeLayout mMenu;
    private ImageView mSetting;
    private TextView mInfo;
    private TextView mBtInfo;
    private TextView mTvSourceIn;
    private TextView mTvVolume;
    private TextView mInDesc;
    private TextView mOutDesc;
    private ImageView mMqaMode;
    private View mMqaIcon;
    private RelativeLayout mBtInfoLayout;
    private View mBluetoothControl;
    private TextView mTitle;
    private SeekBar mVolumeSeek;
    private ImageView mVolumeMute;
    private ImageButton mBtPlay;
    private View mLayoutDetail;
    private RecyclerView mRlSourceIn;
    private RecyclerView mRlSourceOut;
    private LinearLayout mLayoutSourceIn;
    private LinearLayout mLayoutVolume;
    private LinearLayout mLayoutOutput;
    private View mBtUpdate;
    private LinearLayout mIcons;
    private ImageButton mbtDisconnect;

    private SourceInItemAdapter mSourceInItemAdapter;
    private SourceOutItemAdapter mSourceOutItemAdapter;
    /**
     * Volume block from the latest status reply; while it is null the up and down buttons do
     * nothing and the volume text shows "--".
     */
    private DacStatuBean.VolumeBean mVolumeBean;
    /**
     * Host activity cast to BluetoothLowCode in initData; every device command in this fragment
     * goes through its writeCMD.
     */
    private BluetoothLowCode mLowCode;
    /**
     * Both flags are cleared for one second after the user taps an item, so that status replies
     * arriving meanwhile, which may still report the old selection, do not move the highlight or
     * the description back.
     */
    private boolean mCanUpdateSourceIn = true;
    private boolean mCanUpdateOutputPort = true;
    /**
     * True while the user drags the seek bar; setData then leaves the progress alone so a poll
     * reply does not pull the thumb away from the finger.
     */
    private boolean isTracking;
    private int mOpIndex = -1;
    /**
     * Bound to the thread that creates the fragment; it runs the poll, the delayed list requests,
     * the play debounce, refresh retries and the update-button reveal posted from the download
     * thread.
     */
    private Handler mHandler = new Handler();
    private SPUtils spUtils;
    private String modelUrl;
    /**
     * Parsed input list; setData keeps sending "getMainSouceList" on every status while this is
     * still null.
     */
    private SourceInbean selectedItemBean;
    /**
     * Parsed output list; setData keeps sending "getManOutput" on every status while this is still
     * null, and an output tap needs it to be set.
     */
    private ManOutoutBean manOutoutBean;

    /**
     * Mute flag from the last status; the mute button sends the opposite value, 1 when this is 0
     * and 0 otherwise.
     */
    private int mMute = 0;
    /**
     * Debounce for the play/pause button: one "changeBtPlay" per second at most.
     */
    private boolean mCanChangeBlePlay = true;

    private int errorCount;
    /**
     * Lets the firmware check run once per fragment instance, on the first status with a non-empty
     * version.
     */
    private boolean mNeedCheckUpdate = true;
    /**
     * Language, model and firmware version from the status reply; handed to the activity and used
     * as query parameters of the update check.
     */
    private String mLa;
    private String mMode;
    private String mVersion;
    /**
     * Written on the download thread by getUpdateData and read on the main thread when the update
     * button is tapped.
     */
    private UpdateBean mUpdateBean;
    private String modelString;
    private boolean mEnabledHP;
    private List<SystemSettingBean.SettingsBean> mSettingsBeanList = null;

    /**
     * 步进值，每次调整时的音量增减单位（单位：dB）
     */
    private static final float STEP_DB = 0.5f;

    /**
     * Polling loop: asks for status every 2 seconds while the activity state is 2 or 3, and
     * reschedules itself even when the write throws, so it stops only when removed with
     * removeCallbacks, as onStop and onDestroy do.
     */
    Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            try {
                int activityState = mLowCode.getActivityState();
                if (activityState == 3 || activityState == 2){
                    mLowCode.writeCMD("getDacInfo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Sends setVolume only for user drags; a programmatic setProgress from setData or the up/down
     * buttons passes fromUser as false, so it updates the cached bean and the text but sends
     * nothing here.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                mLowCode.writeCMD("setVolume?index=" + progress);
            }
            if (mVolumeBean != null) {
                // Keeps the cached volume in step with the thumb so that refreshVolumeText shows
                // the new value before the next status reply confirms it.
                mVolumeBean.setVolume(progress);
            }
            refreshVolumeText();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isTracking = false;
        }
    };

    /**
     * Sends the tapped index at once and sets the description locally, using a tag derived from
     * the position when the entry has no tag; a null list or an out-of-range index throws into the
     * empty catch, so only the description is skipped.
     */
    SourceInItemAdapter.OnListItemListener mOnListItemListener = new SourceInItemAdapter.OnListItemListener() {
        @Override
        public void onClickItem(int position) {
            mLowCode.writeCMD("setSouceInList?index=" + position);
            try {
                SourceInbean.SoucesBean soucesBean = selectedItemBean.getSouces().get(position);
                if (soucesBean.getTag() == null){
                    String inputTagByPosition = BluetoothUtils.getInputTagByPosition(position);
                    mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), inputTagByPosition));
                }else {
                    mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), soucesBean.getTag()));
                }
            } catch (Exception e) {
            }
            // The reset runs on a new Handler rather than mHandler, so removeCallbacks(RUNNABLE)
            // cannot cancel it and the flag always comes back after one second.
            mCanUpdateSourceIn = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanUpdateSourceIn = true;
                }
            }, 1000);
        }
    };

    /**
     * A disabled output is refused with a toast and no command; the HD_OUT tag gets its own
     * message and every other tag gets the generic one. An enabled output is sent by position and
     * described from its tag.
     */
    SourceOutItemAdapter.OnListItemListener mOnOutputListItemListener = new SourceOutItemAdapter.OnListItemListener() {
        @Override
        public void onClickItem(int position) {
            if (manOutoutBean.getOutputList() != null) {
                try {
                    ManOutoutBean.OutputBean outputBean = manOutoutBean.getOutputList().get(position);
                    if(!outputBean.isEnabled()){
                        if(outputBean.getTag().equals("HD_OUT")){
                            ToastUtil.showToast(getLifecycleActivity(), getString(R.string.bluetooth_no_head_tips));
                        }else{
                            ToastUtil.showToast(getLifecycleActivity(), getString(R.string.bluetooth_output_port_enable_tips));
                        }
                        return;
                    }
                    mLowCode.writeCMD("setOutputList?index=" + position);
                    mOutDesc.setText(BluetoothUtils.getOutputDesc(requireContext(), outputBean.getTag()));
                    // Same one-second hold as for inputs, so the poll does not snap the output
                    // highlight back before the device has switched.
                    mCanUpdateOutputPort = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCanUpdateOutputPort = true;
                        }
                    }, 1000);
                }catch (Exception e){

                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only once; the layout follows the new-UI preference at first creation, so a
        // later change of that preference does not swap layouts for this instance.
        if (inflate == null){
            inflate = inflater.inflate(SPUtil.isNewUI(getLifecycleActivity()) ? R.layout.dac_home_fragment_new 
                    : R.layout.dac_home_fragment, null, false);
        }
        initView(inflate);
        initData();

        return inflate;
    }

    /**
     * Binds to the host and restarts the poll. Cached list strings held by the activity are
     * applied at once; when a cache is empty, the list is requested after 2 seconds instead. Also
     * reached from refresh.
     */
    private void initData() {
        modelUrl = null;
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        spUtils = new SPUtils(getLifecycleActivity());
        // Removing before posting keeps repeated calls from onCreateView, refresh and onResume
        // from stacking a second polling loop.
        mHandler.removeCallbacks(RUNNABLE);
        mHandler.post(RUNNABLE);
        if(!TextUtils.isEmpty(mLowCode.getSourceInListString())){
            setSouceInList(mLowCode.getSourceInListString());
        }else{
            // With no cached input list both lists are requested, so "getManOutput" can go out
            // twice when the output cache is empty as well.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLowCode.writeCMD("getMainSouceList");
                    mLowCode.writeCMD("getManOutput");
                }
            }, 2000);
        }
        if(!TextUtils.isEmpty(mLowCode.getSourceOutListString())){
            setSouceOutList(mLowCode.getSourceOutListString());
        } else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLowCode.writeCMD("getManOutput");
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        // The poll stops in onStop and starts again here when the fragment returns to the
        // foreground.
        mHandler.removeCallbacks(RUNNABLE);
        mHandler.post(RUNNABLE);
        super.onResume();
    }

    private void initView(View view){
        mSetting = view.findViewById(R.id.bt_setting);
        mSetting.setOnClickListener(this);
        mMenu = view.findViewById(R.id.title_text_layout);
        mMenu.setOnClickListener(this);
        mInfo = view.findViewById(R.id.info);
        mBtInfo = view.findViewById(R.id.bt_info);
        mInDesc = view.findViewById(R.id.tv_inputDesc);
        mOutDesc = view.findViewById(R.id.tv_outputDesc);
        mBtInfoLayout = view.findViewById(R.id.bt_info_layout);
        mTvSourceIn = view.findViewById(R.id.tv_source_in);
        mTvVolume = view.findViewById(R.id.tv_volume);
        // The selected state is what allows marquee scrolling, when the layout gives this view
        // marquee ellipsizing.
        mInfo.setSelected(true);
        mMqaIcon = view.findViewById(R.id.mqa_icon);
        mTitle = view.findViewById(R.id.title);
        mMqaMode = view.findViewById(R.id.mqa_mode);
        mBluetoothControl = view.findViewById(R.id.bluetooth_control);
        mVolumeSeek = view.findViewById(R.id.volume_seek);
        mIcons = view.findViewById(R.id.icons);
        mbtDisconnect = view.findViewById(R.id.bt_disconnect);
        mbtDisconnect.setOnClickListener(this);
        view.findViewById(R.id.iv_down).setOnClickListener(this);
        view.findViewById(R.id.iv_up).setOnClickListener(this);
        view.findViewById(R.id.bt_last).setOnClickListener(this);
        mBtPlay = view.findViewById(R.id.bt_play);
        mBtPlay.setOnClickListener(this);
        view.findViewById(R.id.bt_next).setOnClickListener(this);
        mVolumeMute = view.findViewById(R.id.volume_mute);
        mLayoutDetail = view.findViewById(R.id.layout_detail);
        mLayoutSourceIn = view.findViewById(R.id.layout_source_in);
        mLayoutVolume = view.findViewById(R.id.volumeLayout);
        mLayoutOutput = view.findViewById(R.id.outputLayout);
        mBtUpdate = view.findViewById(R.id.bt_update);
        mBtUpdate.setOnClickListener(this);

        // Sends the toggled flag but leaves the icon alone; its alpha changes when the next status
        // reports the new mute value.
        mVolumeMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = mMute == 1 ? 0 : 1;
                String cmd = "setMetuVolume?index=" + i;
                mLowCode.writeCMD(cmd);
            }
        });
        mVolumeSeek.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        mRlSourceIn = view.findViewById(R.id.rl_source_in);
        mRlSourceOut = view.findViewById(R.id.rl_source_out);
        mSourceInItemAdapter = new SourceInItemAdapter(getLifecycleActivity());
        mSourceOutItemAdapter = new SourceOutItemAdapter(getLifecycleActivity());
        mSourceInItemAdapter.setOnListItemListener(mOnListItemListener);
        mSourceOutItemAdapter.setOnListItemListener(mOnOutputListItemListener);
        mRlSourceIn.setAdapter(mSourceInItemAdapter);
        mRlSourceOut.setAdapter(mSourceOutItemAdapter);
        // Decorations stay on the reused view, so one is added only when none is present; without
        // the check, every onCreateView would add another 10-unit divider.
        if (mRlSourceIn.getItemDecorationCount() == 0) {
            mRlSourceIn.addItemDecoration(TidyRecyclerViewUtils.newHorizontalItemDivider(requireContext(), 10.0f));
        }
        if (mRlSourceOut.getItemDecorationCount() == 0) {
            mRlSourceOut.addItemDecoration(TidyRecyclerViewUtils.newHorizontalItemDivider(requireContext(), 10.0f));
        }
        modelString = new SPUtils(getContext()).getString("model");
    }
    //断开蓝牙
    public void disConnectBle(){
        // Reached from the positive button of the disconnect dialog in onClick.
        mLowCode.writeCMD("disconnectBt");
    }
    @Override
    public void onStop() {
        mHandler.removeCallbacks(RUNNABLE);
        super.onStop();
    }

    /**
     * Does nothing before the view exists. On disconnect it clears the title and hides the
     * settings button; setData shows the settings button again with the next status.
     */
    public void showDevice(boolean isConnected){
        if(mLayoutDetail != null){
            if (!isConnected){
                mTitle.setText("");
                mSetting.setVisibility(View.GONE);
            }
            mLayoutDetail.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_text_layout){
            // The title area closes the whole host activity, not just this fragment.
            getLifecycleActivity().finish();
        }else if (v.getId() == R.id.bt_setting){
            // New UI opens a separate settings activity with the device icon and an isDac flag;
            // the old UI asks the host to switch to its settings fragment.
            if (SPUtil.isNewUI(getLifecycleActivity())) {
                startActivity(new Intent(getLifecycleActivity(), HomeSettingActivity.class)
                        .putExtra("icon", mLowCode.getIcon())
                        .putExtra("isDac", true));
            } else{
                mLowCode.enterSettingFragment();
            }
        }else if (v.getId() == R.id.iv_down){
            // Steps down by the volume bean's getSt() value and ignores a step that would go below
            // zero rather than clamping it; for example, progress 3 with step 4 gives -1, so
            // nothing is sent.
            if (mVolumeBean == null) return;
            int i = mVolumeSeek.getProgress() - mVolumeBean.getSt();
            if (i >= 0) {
                // setProgress reaches the seek listener with fromUser false, so the explicit
                // writeCMD below is the only command sent for this tap.
                mVolumeSeek.setProgress(i);
                mLowCode.writeCMD("setVolume?index=" + i);
            }
        }else if (v.getId() == R.id.iv_up){
            if (mVolumeBean == null) return;
            // Same as the down button, bounded by the seek bar's max; for example, max 100,
            // progress 98 and step 4 give 102, so the tap is ignored.
            int i = mVolumeSeek.getProgress() + mVolumeBean.getSt();
            if (i <= mVolumeSeek.getMax()) {
                mVolumeSeek.setProgress(i);
                mLowCode.writeCMD("setVolume?index=" + i);
            }
        }else if (v.getId() == R.id.bt_last){
            mLowCode.writeCMD("lastBtPlay");
        }else if (v.getId() == R.id.bt_play){
            // While a toggle is pending, further taps are dropped for one second, so rapid taps
            // cannot send a burst of play/pause commands.
            if (mCanChangeBlePlay) {
                mCanChangeBlePlay = false;
                mLowCode.writeCMD("changeBtPlay");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanChangeBlePlay = true;
                    }
                }, 1000);
            }
        }else if (v.getId() == R.id.bt_next){
            mLowCode.writeCMD("nextBtPlay");
        }else if (v.getId() == R.id.bt_update){
            Intent intent = new Intent(getLifecycleActivity(), UpdateActivity.class);
            // Passes whatever the update check stored; this code makes the button visible only
            // after that check has found an update.
            intent.putExtra("data", mUpdateBean);
            mLowCode.startActivity(intent);
        }else if(v.getId() == R.id.bt_disconnect){
            // Confirmation before disconnecting; cancel simply closes the dialog.
            new AlertDialog.Builder(getContext()).setTitle(R.string.disconnect_bt_hint)
                    .setMessage(R.string.disconnect_bt_hint_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.disconnect_bt_ok, (dialog, which) -> {
                        disConnectBle();
                    })
                    .show();
        }
    }

    /**
     * Applies one status JSON and is ignored while the fragment is detached. Any exception, from
     * malformed JSON or a missing block such as volume, output, audio format or Bluetooth, aborts
     * the remaining updates and immediately asks for status again.
     */
    public void setData(String records){
        if(!isAdded()){
            return;
        }
        try {
            DacStatuBean dacStatuBean = new Gson().fromJson(records, DacStatuBean.class);
            if(selectedItemBean == null){//第一次要自己获取列表
                mLowCode.writeCMD("getMainSouceList");
            }
            // Output list counterpart of the request above: repeated on each status until
            // setSouceOutList has parsed a list.
            if(manOutoutBean == null){
                mLowCode.writeCMD("getManOutput");
            }
            mVersion = dacStatuBean.getVe();
            mLa = dacStatuBean.getLa();
            mMode = dacStatuBean.getModel();
            // The hp flag reaches the output adapter below, but only while output updates are not
            // held off.
            mEnabledHP = dacStatuBean.getHp() == 1;
            mLowCode.setDacDeviceInfo(mMode, mVersion, mLa);

            // The flag is cleared before the request starts, so the next statuses, every 2
            // seconds, do not start another download.
            if (mNeedCheckUpdate && !TextUtils.isEmpty(mVersion)) {
                mNeedCheckUpdate = false;
                getUpdateData();
            }
            mSetting.setVisibility(View.VISIBLE);
            mVolumeBean = dacStatuBean.getVolume();
            mMute = mVolumeBean.getMetu();
            // Mute is shown by dimming the mute icon to half alpha rather than by changing its
            // image.
            if (mMute == 1) {
                mVolumeMute.setAlpha(0.5f);
            } else{
                mVolumeMute.setAlpha(1.0f);
            }
            // Max is set before progress because SeekBar clamps progress to the current max; in
            // the other order, a volume above the old max would be cut down.
            mVolumeSeek.setMax(mVolumeBean.getMax());
            if (!isTracking) mVolumeSeek.setProgress(mVolumeBean.getVolume());
            refreshVolumeText();
            mLayoutVolume.setVisibility(View.VISIBLE);
            mOpIndex = dacStatuBean.getOt().getOp();
            List<String> icons = dacStatuBean.getOt().getIcons();
            // Each icon URL is the stored image prefix plus the icon name plus ".png".
            String imageHttpUrl = spUtils.getString(ConnectService.imageHttpUrl);
            // Icons are rebuilt from scratch on every status, so a removed icon disappears with
            // the next poll.
            mIcons.removeAllViews();
            if (icons.size() > 0) {
                mIcons.setVisibility(View.VISIBLE);
                for (String icon : icons) {
                    ImageView imageView = new ImageView(getContext());
                    // LayoutParams take pixels, so each icon is 100 by 150 pixels whatever the
                    // screen density.
                    int width = 100;
                    int height = 150;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    imageView.setLayoutParams(layoutParams);
                    String url = imageHttpUrl + icon + ".png";
                    // Glide is used only when the fragment is at least CREATED, so a late reply
                    // does not start a load for a fragment that is already gone.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        Glide.with(requireContext()).load(url).into(imageView);
                    }
                    mIcons.addView(imageView);
                }
            } else{
                mIcons.setVisibility(View.GONE);
            }
            // The highlight moves before the description lookup, so it still follows the device
            // when the list is missing and the lookup throws.
            if (mCanUpdateSourceIn) {
                mSourceInItemAdapter.setSelectPosition(dacStatuBean.getSi().getIx());
                try {
                    SourceInbean.SoucesBean soucesBean = selectedItemBean.getSouces().get(dacStatuBean.getSi().getIx());
                    if (soucesBean.getTag() == null){
                        String inputTagByPosition = BluetoothUtils.getInputTagByPosition(dacStatuBean.getSi().getIx());
                        mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), inputTagByPosition));
                    }else {
                        mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), soucesBean.getTag()));
                    }
                } catch (Exception e) {
                }
            }
            // The output highlight, description and headphone flag are all held while the
            // one-second lock from an output tap is active.
            if (mCanUpdateOutputPort) {
                mSourceOutItemAdapter.setSelectPosition(dacStatuBean.getOt().getOp());
                if (manOutoutBean != null && manOutoutBean.getOutputList() != null) {
                    try {
                        ManOutoutBean.OutputBean outputBean = manOutoutBean.getOutputList().get(dacStatuBean.getOt().getOp());
                        mOutDesc.setText(BluetoothUtils.getOutputDesc(requireContext(), outputBean.getTag()));
                    } catch (Exception e) {
                    }
                }
                mSourceOutItemAdapter.setEnabledHP(mEnabledHP);
            }
            // The info line shows this integer as plain decimal text, for example 48000 becomes
            // "48000".
            int scode = dacStatuBean.getAf().getScode();
            String temp = "";
            String s = String.valueOf(scode);
            temp += s;
            int mqa = dacStatuBean.getAf().getMqa();
            setMQAStatus(mqa);
            DacStatuBean.BleBean bleBean = dacStatuBean.getBle();
            boolean isBleConect = bleBean.getIsble() == 1;
            // Title choice: the name of the app's current device wins; otherwise the model is
            // shown, replaced by tname when tname is non-empty.
            ZcpDevice device = ((BaseActivity)getLifecycleActivity()).getApp().getDevice();
            if (device != null) {
                mTitle.setText(device.getDeviceName());
            } else{
                mTitle.setText(mMode);
                if (!TextUtils.isEmpty(bleBean.getTname())) {
                    mTitle.setText(bleBean.getTname());
                }
            }
            // With con 1 the text reads tname followed by cname in parentheses, for example
            // "A(B)"; when isble is not 1 the old text is kept but hidden below.
            if (isBleConect) {
                if (bleBean.getCon() == 1) {
                    mBtInfo.setText(String.format("%s(%s)", bleBean.getTname(), bleBean.getCname()));
                } else {
                    mBtInfo.setText(String.format("%s", bleBean.getTname()));
                }
            }

            // INVISIBLE rather than GONE keeps the Bluetooth area's space, so the layout does not
            // jump when Bluetooth connects or drops.
            mBluetoothControl.setVisibility(isBleConect ? View.VISIBLE : View.INVISIBLE);
            mBtInfoLayout.setVisibility(isBleConect ? View.VISIBLE : View.INVISIBLE);
            mbtDisconnect.setVisibility(isBleConect ? View.VISIBLE : View.INVISIBLE);
            // The disconnect button is usable only when con is 1; otherwise it stays visible at
            // 0.3 alpha and ignores taps.
            mbtDisconnect.setAlpha(bleBean.getCon() == 1 ? 1.0f : 0.3f);
            mbtDisconnect.setEnabled(bleBean.getCon() == 1);

            DacStatuBean.PlayBean play = dacStatuBean.getPlay();
            if (play != null) {
                // Without a play block, the previous Bluetooth text visibility and play icon stay
                // as they were.
                mBtInfo.setVisibility(play.getIsen() == 1 ? View.VISIBLE : View.INVISIBLE);
                // p equal to 1 shows the pause icon, so the button offers the opposite of the
                // current state.
                ThemeManager.getInstance().setImageResource(mBtPlay, play.getP() == 1 ? R.attr.bluetooth_iv_pause : R.attr.bluetooth_iv_play);
            }
            mInfo.setText(temp);
            mLayoutDetail.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            mLowCode.writeCMD("getDacInfo");
            e.printStackTrace();
        }
    }

    /**
     * Each progress unit shows as 0.5 in the text. With nm above zero, progress max minus nm reads
     * as 0; for example max 200 and nm 40 give 160, so volume 170 shows +5.0 and 150 shows -5.0.
     * Otherwise the top of the range is 0 and lower values are negative; for example max 100 and
     * volume 90 show -5.0.
     */
    private void refreshVolumeText() {
        if (mVolumeBean == null) {
            mTvVolume.setText("--");
            return;
        }
        int volume = mVolumeBean.getVolume();
        int maxVolume = mVolumeBean.getMax();
        int step = mVolumeBean.getSt();
        int nm = mVolumeBean.getNm();
        String volumeText;
        if (nm > 0) {
            float i = maxVolume - nm;
            if (volume > i) {
                float up = (volume - i) / 2.0f;
                volumeText = String.format(Locale.getDefault(), "+%.1f", up);
            } else if (volume == i) {
                // 原音量
                volumeText = "0";
            } else{
                float down = (i - volume) / 2.0f;
                volumeText = String.format(Locale.getDefault(), "-%.1f", down);
            }
        } else if (volume == maxVolume) {
            volumeText = "0";
        } else{
            float reduce = (maxVolume - volume) * 1f / 2;
            volumeText = String.format(Locale.getDefault(), "-%.1f", reduce);
        }
        mTvVolume.setText(volumeText);
    }

    /**
     * Runs on a plain background thread with a new OkHttpClient. All failures are caught and
     * printed or dropped, so a failed check only means the update button stays hidden.
     */
    private void getUpdateData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    String encode = URLEncoder.encode(mVersion, "UTF-8");
                    String encodeModel = URLEncoder.encode(mMode, "UTF-8");
                    String encodeLang = mLa == null ? null : URLEncoder.encode(mLa, "UTF-8");
                    String url = String.format(com.selnolia.control.phone.tool.Utils.host("http://ota.vendor.example") + "/index.php?m=Ota&mac=88:88:88:88:88:88&firmware=%s&model=%s&lang=%s", encode, encodeModel, encodeLang);
                    Request build = new Request.Builder().url(url).build();
                    // try-with-resources closes the response, and its body, even when parsing
                    // throws.
                    try (Response response = okHttpClient.newCall(build).execute()) {
                        if (response.isSuccessful()) {
                            String data = response.body().string();
                            mUpdateBean = new Gson().fromJson(data, UpdateBean.class);
                            // Only status "update" with popup "0" or "1" reveals the button; any
                            // other popup value keeps it hidden.
                            if (mUpdateBean.getStatus().equals("update")
                                    && (mUpdateBean.getData().getPopup().equals("0") || mUpdateBean.getData().getPopup().equals("1"))) {
                                // 有可升级固件
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBtUpdate.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        try {
            StringBuffer retBuf = new StringBuffer();
            int maxLoop = unicodeStr.length();
            for (int i = 0; i < maxLoop; i++) {
                if (unicodeStr.charAt(i) == '\\') {
                    // The check i < maxLoop - 5 guarantees that positions i+1 to i+5 exist before
                    // substring reads the four digits.
                    if ((i < maxLoop - 5)
                            && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U')))
                        try {
                            retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                            i += 5;
                        } catch (NumberFormatException localNumberFormatException) {
                            retBuf.append(unicodeStr.charAt(i));
                        }
                    else
                        retBuf.append(unicodeStr.charAt(i));
                } else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            }
            return retBuf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unicodeStr;
    }

    /**
     * mqa 0 or less hides the badge and leaves its image unchanged; 2 shows blue, 3 magenta and
     * any other positive value green.
     */
    private void setMQAStatus(int mqa) {
        mMqaIcon.setVisibility(mqa > 0 ? View.VISIBLE : View.GONE);
        if (mqa == 2) {
            mMqaMode.setImageResource(R.drawable.shape_blue);
        } else if (mqa == 3) {
            mMqaMode.setImageResource(R.drawable.shape_magenta);
        } else if (mqa > 0) {
            mMqaMode.setImageResource(R.drawable.shape_green);
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending poll, so no further status requests are scheduled after destruction.
        mHandler.removeCallbacks(RUNNABLE);
        super.onDestroy();
    }

    //接收数据
    public void setSouceInList(String records){
        // Parses the input list and hides the input section when it is empty. A parse failure or a
        // null list throws into the catch and returns, leaving the previous list on screen. The
        // layout manager is replaced on every call.
        try {
            selectedItemBean = new Gson().fromJson(records, SourceInbean.class);
            if (selectedItemBean.getSouces().size() <= 0){
                mLayoutSourceIn.setVisibility(View.GONE);
                return;
            }else{
                mLayoutSourceIn.setVisibility(View.VISIBLE);
            }

            mRlSourceIn.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            mSourceInItemAdapter.setData(selectedItemBean);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The description follows the index reported in the list itself; a missing entry
            // throws into the empty catch and leaves the old text.
            SourceInbean.SoucesBean soucesBean = selectedItemBean.getSouces().get(selectedItemBean.getIndex());
            if (soucesBean.getTag() == null){
                String inputTagByPosition = BluetoothUtils.getInputTagByPosition(selectedItemBean.getIndex());
                mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), inputTagByPosition));
            }else {
                mInDesc.setText(BluetoothUtils.getInputDesc(requireContext(), soucesBean.getTag()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Output counterpart of setSouceInList: a null or empty list hides the section and returns,
     * and a parse failure keeps the previous state.
     */
    public void setSouceOutList(String records){
        List<ManOutoutBean.OutputBean> outputList;
        try {
            manOutoutBean = new Gson().fromJson(records, ManOutoutBean.class);
            outputList = manOutoutBean.getOutputList();
            if (outputList == null) {
                mLayoutOutput.setVisibility(View.GONE);
                return;
            }else{
                if(outputList.isEmpty()){
                    mLayoutOutput.setVisibility(View.GONE);
                    return;
                }
                mLayoutOutput.setVisibility(View.VISIBLE);
            }
            mRlSourceOut.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            mSourceOutItemAdapter.setData(manOutoutBean);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Uses the index reported with the list; an out-of-range index is swallowed and the
            // old description stays.
            ManOutoutBean.OutputBean outputBean = outputList.get(manOutoutBean.getIndex());
            mOutDesc.setText(BluetoothUtils.getOutputDesc(requireContext(), outputBean.getTag()));
        } catch (Exception e) {
        }
    }

    /**
     * Calls initData as soon as the fragment is attached, retrying every 200 ms while it is not.
     * After five failed tries the counter resets to zero and this round gives up, so a later call
     * starts a fresh round.
     */
    public void refresh() {
        if (errorCount >= 5) {
            errorCount = 0;
            return;
        }
        if (isAdded()) {
            initData();
        } else {
            errorCount++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 200);
        }
    }

    /**
     * Needs the view to exist, since mMenu is set only in initView.
     */
    public void showMenu(boolean isShow) {
        mMenu.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows the live status of a Bluetooth-connected DAC and sends the user's control choices back to
 * it as text commands through the hosting activity's ConnectService. A self-rescheduling runnable
 * asks for "getDacInfo" every two seconds, and the activity passes the JSON replies to setData,
 * setSouceInList and setManOutput, which rebuild volume, input, output, icon, MQA and Bluetooth
 * playback views. User actions such as volume drags, input or output picks, mute and play/pause
 * send commands at once. Short-lived flags stop the next poll from overwriting a choice the device
 * has not applied yet. onCreateView must run before the data methods, since they use the views and
 * mainActivity it sets up.
 */
package com.zalnorel.bluetooth.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.activity.BluetoothMainActivity;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.adapter.SourceInItemAdapter;
import com.zalnorel.bluetooth.bean.DacStatuBean;
import com.zalnorel.bluetooth.bean.ManOutoutBean;
import com.zalnorel.bluetooth.bean.SourceInbean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.bluetooth.utils.SelnoliaBluetoothUtils;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fragment that keeps its inflated view across view recreation and keeps the last decoded status
 * fields so that later polls and user commands can compare against them.
 */
@Deprecated
public class HomeFragment extends Fragment implements View.OnClickListener {

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private TextView mInfo;
    private TextView mBtInfo;
    private RelativeLayout mBtInfoLayout;
    private TextView mTitle;
    private ImageView mMqaMode;
    private LinearLayout mBluetoothControl;
    private ImageButton mBtPlay;
    private SeekBar mVolumeSeek;
    private TextView mTvVolume;
    private BluetoothMainActivity mainActivity;
    private LinearLayout mIcons;
    private RecyclerView mRlSourceIn;
    private View mLayoutDetail;
    private SourceInItemAdapter mSourceInItemAdapter;
    private LinearLayout mLayoutSourceIn;
    private LinearLayout mLayoutVolume;
    private LinearLayout mLayoutOutput;
    private RadioGroup mRgOutputPort;
    private View mMqaIcon;

    private View inflate;

    private String modelString;
    private SourceInbean selectedItemBean;
    private boolean mCanUpdateSourceIn = true;
    private boolean mCanUpdateOutputPort = true;
    /**
     * Output port index last reported by the device or last chosen here; -1 until the first
     * status, so any first user choice is sent.
     */
    private int mOpIndex = -1;
    /**
     * True while the user drags the volume bar, so polled volume values don't move the thumb under
     * their finger.
     */
    private boolean isTracking;
    private SPUtils spUtils;
    private ManOutoutBean manOutoutBean;
    /**
     * Created with the fragment, this handler runs the poll, the delays that clear the guard flags
     * and the UI posts from the update thread.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout mMenu;
    private ImageView mSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, but initView still runs on every call, so the
        // listeners and a new adapter are bound again each time.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.bluetooth_fragment_home, null, false);
        }
        initView(inflate);
        initData();
        return inflate;
    }

    private void initData() {
        // Clearing modelUrl and calling this again from refresh() restarts polling and list
        // loading against the current activity state.
        modelUrl = null;
        mainActivity = (BluetoothMainActivity) getLifecycleActivity();
        spUtils = new SPUtils(getLifecycleActivity());
        // Removing before posting keeps a single polling chain alive, because RUNNABLE schedules
        // itself again after each run.
        mHandler.removeCallbacks(RUNNABLE);
        mHandler.post(RUNNABLE);
        // A source list already cached by the activity is applied at once; otherwise both lists
        // are requested after a 2 s delay, but only if the service exists by then.
        if (!TextUtils.isEmpty(mainActivity.mSourceInListString)){
            setSouceInList(mainActivity.mSourceInListString);
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mainActivity.mConnectService != null){
                        mainActivity.mConnectService.writeCMD("getMainSouceList");
                        mainActivity.mConnectService.writeCMD("getManOutput");
                    }
                }
            },2000);
        }
    }

    @Override
    public void onResume() {
        // Restarts polling after onStop removed it, again removing first so that two chains never
        // run.
        mHandler.removeCallbacks(RUNNABLE);
        mHandler.post(RUNNABLE);
        super.onResume();
    }

    private void initView(View inflate) {
        mSetting = inflate.findViewById(R.id.bt_setting);
        mSetting.setOnClickListener(this);
        mMenu = inflate.findViewById(R.id.title_text_layout);
        mMenu.setOnClickListener(this);
        mInfo = inflate.findViewById(R.id.info);
        mBtInfo = inflate.findViewById(R.id.bt_info);
        mBtInfoLayout = inflate.findViewById(R.id.bt_info_layout);
        mTvSourceIn = inflate.findViewById(R.id.tv_source_in);
        mTvVolume = inflate.findViewById(R.id.tv_volume);
        mInfo.setSelected(true);
        mMqaIcon = inflate.findViewById(R.id.mqa_icon);
        mTitle = inflate.findViewById(R.id.title);
        mMqaMode = inflate.findViewById(R.id.mqa_mode);
        mBluetoothControl = inflate.findViewById(R.id.bluetooth_control);
        mVolumeSeek = inflate.findViewById(R.id.volume_seek);
        mIcons = inflate.findViewById(R.id.icons);
        mbtDisconnect = inflate.findViewById(R.id.bt_disconnect);
        mbtDisconnect.setOnClickListener(this);

        inflate.findViewById(R.id.bt_last).setOnClickListener(this);
        mBtPlay = inflate.findViewById(R.id.bt_play);
        mBtPlay.setOnClickListener(this);
        inflate.findViewById(R.id.bt_next).setOnClickListener(this);
        mVolumeMute = inflate.findViewById(R.id.volume_mute);
        mLayoutDetail = inflate.findViewById(R.id.layout_detail);
        mLayoutSourceIn = inflate.findViewById(R.id.layout_source_in);
        mLayoutVolume = inflate.findViewById(R.id.volumeLayout);
        mLayoutOutput = inflate.findViewById(R.id.outputLayout);
        mRgOutputPort = inflate.findViewById(R.id.rg_output_port);
        mBtUpdate = inflate.findViewById(R.id.bt_update);
        mBtUpdate.setOnClickListener(this);
        mVolumeMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles mute from the last polled state, for example mMute 1 sends index=0 and
                // mMute 0 sends index=1; the icon alpha changes only when a later status confirms
                // it.
                String m = "setMetuVolume?index=" + (mMute == 1 ? 0 : 1);
                mainActivity.mConnectService.writeCMD(m);
            }
        });
        mRgOutputPort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tags are set to each button's child index in setManOutput, so the loop finds the
                // position of the checked button.
                int selectedTag = (int) group.findViewById(group.getCheckedRadioButtonId()).getTag();
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    int indexTag = (int) group.getChildAt(i).getTag();
                    // When setData checks a button, mOpIndex already holds that index, so the
                    // listener skips it and the device's own report is not echoed back as a
                    // command.
                    if (indexTag == selectedTag && mOpIndex != i) {
                        mOpIndex = i;
                        mainActivity.mConnectService.writeCMD("setOutputList?index=" + i);
                        // Blocks the polled status from checking a port for one second, so an old
                        // report cannot undo the user's pick before the device applies it.
                        mCanUpdateOutputPort = false;
                        // 延迟 1 秒后，允许刷新输出端口列表
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCanUpdateOutputPort = true;
                            }
                        }, 1000);
                    }
                }
            }
        });
        mVolumeSeek.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        mRlSourceIn = inflate.findViewById(R.id.rl_source_in);
        mSourceInItemAdapter = new SourceInItemAdapter(getLifecycleActivity());
        mSourceInItemAdapter.setOnListItemListener(mOnListItemListener);
        mRlSourceIn.setAdapter(mSourceInItemAdapter);
        // modelString is read from preferences under the key "model" each time the view is bound.
        modelString = new SPUtils(getContext()).getString("model");
    }

    public void disConnectBle() {
        mainActivity.mConnectService.writeCMD("disconnectBt");
    }

    @Override
    public void onStop() {
        mHandler.removeCallbacks(RUNNABLE);
        super.onStop();
    }

    /**
     * Safe to call before the view exists, because mLayoutDetail is still null then; hiding also
     * clears the title and hides the settings button, which setData shows again.
     */
    public void showDevice(boolean b) {
        if (mLayoutDetail != null) {
            if (!b){
                mTitle.setText("");
                mSetting.setVisibility(View.GONE);
            }
            mLayoutDetail.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Polls the DAC every 2 s, but only while the service reports connected or connecting; it
     * schedules itself again even after an exception, so only removeCallbacks stops it.
     */
    Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            try {
                //定时向服务器发送请求，可以定时刷新消息并显示出来
                if (mainActivity.mConnectService.getState() == ConnectService.STATE_CONNECTED
                        || mainActivity.mConnectService.getState() == ConnectService.STATE_CONNECTING) {
                    mainActivity.mConnectService.writeCMD("getDacInfo");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags send setVolume, so setProgress calls from polled status don't send
            // the value back to the device.
            if (fromUser){
                mainActivity.mConnectService.writeCMD("setVolume?index=" + progress);
            }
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_text_layout){
            getLifecycleActivity().finish();
        } else if (v.getId() == R.id.bt_setting) {
            mainActivity.enterSettingFragment();
        }else if (v.getId() == R.id.bt_last){
            mainActivity.mConnectService.writeCMD("lastBtPlay");
        }else if (v.getId() == R.id.bt_play){
            // Debounces play/pause: a second tap within one second is ignored, so quick taps
            // cannot send two toggles.
            if (mCanChangeBlePlay){
                mCanChangeBlePlay = false;
                mainActivity.mConnectService.writeCMD("changeBtPlay");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanChangeBlePlay = true;
                    }
                }, 1000);
            }
        }else if (v.getId() == R.id.bt_next){
            mainActivity.mConnectService.writeCMD("nextBtPlay");
        }else if (v.getId() == R.id.bt_update){
            Intent intent = new Intent(getLifecycleActivity(), UpdateActivity.class);
            // mUpdateBean is filled by getUpdateData on a background thread, and the update button
            // only becomes visible after it is set.
            intent.putExtra("data", mUpdateBean);
            mainActivity.startActivity(intent);
        }else if (v.getId() == R.id.bt_disconnect){
            // Disconnecting needs confirmation; the negative button only closes the dialog and
            // sends nothing.
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.disconnect_bt_hint)
                    .setMessage(R.string.disconnect_bt_hint_msg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setPositiveButton(R.string.disconnect_bt_ok, (dialog, which) -> {
                        disConnectBle();
                    }).show();
        }
    }

    SourceInItemAdapter.OnListItemListener mOnListItemListener = new SourceInItemAdapter.OnListItemListener() {
        @Override
        public void onClickItem(int position) {
            // After an input is picked, the adapter's highlight ignores polled status for one
            // second so the old input does not flash back before the device switches.
            mainActivity.mConnectService.writeCMD("setSouceInList?index=" + position);
            mCanUpdateSourceIn = false;
            // 延迟 1 秒后，允许刷新信号源列表
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mCanUpdateSourceIn = true;
                }
            }, 1000);
        }
    };

    /**
     * Last mute flag from the device (1 means muted); the mute button reads it to pick the
     * opposite value.
     */
    private int mMute = 0;
    private ImageView mVolumeMute;
    private TextView mTvSourceIn;
    private ImageButton mbtDisconnect;
    private String mVersion;
    private String mLa;
    private String mMode;
    private String modelUrl;
    private boolean mCanChangeBlePlay = true;
    private UpdateBean mUpdateBean;
    private View mBtUpdate;
    /**
     * Makes the update check run at most once per fragment instance, on the first status that has
     * a non-empty version.
     */
    private boolean mNeedCheckUpdate = true;

    public void setData(String readMessage) {
        // Replies may come while the fragment is detached; they are dropped here because the views
        // and context are not usable then.
        if (!isAdded()) return;
        try {
            Gson gson = new Gson();
            DacStatuBean dacStatuBean = gson.fromJson(readMessage, DacStatuBean.class);
            // selectedItemBean and manOutoutBean stay null until their lists have been parsed, so
            // each status poll asks for a missing list again.
            if (selectedItemBean == null){
                mainActivity.mConnectService.writeCMD("getMainSouceList");;
            }
            if (manOutoutBean == null){
                mainActivity.mConnectService.writeCMD("getManOutput");;
            }
            mVersion = dacStatuBean.getVe();
            mLa = dacStatuBean.getLa();
            mMode = dacStatuBean.getModel();
            // Version, language and model are copied to the activity so that other screens can
            // read them without parsing again.
            mainActivity.mVersion = mVersion;
            mainActivity.mLa = mLa;
            mainActivity.mMode = mMode;
            if (mNeedCheckUpdate && !TextUtils.isEmpty(mVersion)){
                mNeedCheckUpdate = false;
                getUpdateData();
            }
            mSetting.setVisibility(View.VISIBLE);
            // 显示音量
            DacStatuBean.VolumeBean volume = dacStatuBean.getVolume();
            mMute = volume.getMetu();
            if (mMute == 1){
                mVolumeMute.setAlpha(0.5f);
            }else {
                mVolumeMute.setAlpha(1f);
            }
            // The max is set before the progress so that a volume above the old max is not
            // clamped.
            mVolumeSeek.setMax(volume.getMax());
            // 刷新 SeekBar
            if (!isTracking){
                mVolumeSeek.setProgress(volume.getVolume());
            }
            mTvVolume.setText(volume.getDt());
            mLayoutVolume.setVisibility(View.VISIBLE);

            // Stored before checking the button, which lets the output listener see no change; the
            // check itself is skipped while the user-pick guard is active.
            mOpIndex = dacStatuBean.getOt().getOp();
            if (mCanUpdateOutputPort){
                if (mRgOutputPort.getChildAt(mOpIndex) != null){
                    ((RadioButton)mRgOutputPort.getChildAt(mOpIndex)).setChecked(true);
                }
            }

            List<String> icons = dacStatuBean.getOt().getIcons();
            String url = spUtils.getString(ConnectService.imageHttpUrl);
            // Icons are rebuilt on every poll: each name becomes the stored image URL prefix plus
            // the name plus ".png", shown at 100×150 px by Glide.
            mIcons.removeAllViews();
            if (icons.size() > 0){
                mIcons.setVisibility(View.VISIBLE);
                for (String name : icons) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(100, 150);
                    imageView.setLayoutParams(layoutParams1);
                    String http =url + name + ".png";
                    Glide.with(mainActivity).load(http).into(imageView);
                    mIcons.addView(imageView);
                }
            }else {
                mIcons.setVisibility(View.GONE);
            }

            if (mCanUpdateSourceIn){
                int ix = dacStatuBean.getSi().getIx();
                mSourceInItemAdapter.setSelectPosition(ix);
            }

            String info = "" + dacStatuBean.getAf().getScode();
            setMQAStatus(dacStatuBean.getAf().getMqa());

            DacStatuBean.BleBean ble = dacStatuBean.getBle();
            // The Bluetooth block is shown only in Bluetooth mode; when a device is connected the
            // label reads "tname(cname)", otherwise just tname.
            boolean isBle = ble.getIsble() == 1 ? true : false;
            // The title falls back to the model name and is replaced by tname when tname is not
            // empty.
            mTitle.setText(mMode);
            if (!TextUtils.isEmpty(ble.getTname())) {
                mTitle.setText(ble.getTname());
            }
            if (isBle){
                if (ble.getCon() == 1){
                    mBtInfo.setText(String.format("%s(%s)", ble.getTname(), ble.getCname()));
                }else {
                    mBtInfo.setText(String.format("%s", ble.getTname()));
                }
            }
            mBluetoothControl.setVisibility(isBle ? View.VISIBLE : View.INVISIBLE);
            mBtInfoLayout.setVisibility(isBle ? View.VISIBLE : View.INVISIBLE);
            mbtDisconnect.setVisibility(isBle ? View.VISIBLE : View.INVISIBLE);
            // The disconnect button stays visible in Bluetooth mode but is dimmed to 0.3 and
            // disabled until a device is connected.
            mbtDisconnect.setAlpha(ble.getCon() == 1 ? 1f : 0.3f);
            mbtDisconnect.setEnabled(ble.getCon() == 1);

            DacStatuBean.PlayBean play = dacStatuBean.getPlay();
            if (play != null){
                if ( play.getIsen() == 1){
                    mBtInfo.setVisibility(View.VISIBLE);
                }else {
                    mBtInfo.setVisibility(View.INVISIBLE);
                }
                // p == 1 means playing, so the button shows the pause icon, and the play icon
                // otherwise.
                ThemeManager.getInstance().setImageResource(mBtPlay, play.getP() == 1 ? R.attr.bluetooth_iv_pause : R.attr.bluetooth_iv_play);
            }
            mInfo.setText(info);
            mLayoutDetail.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any parse or missing-field failure leads to an immediate new status request, without
            // waiting for the next poll.
            mainActivity.mConnectService.writeCMD("getDacInfo");
            e.printStackTrace();
        }
    }

    private void getUpdateData(){
        // The network call runs on its own thread because OkHttp execute() blocks; only the button
        // change is posted back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    // Version and model are URL-encoded; the language value goes into the query as
                    // received.
                    String encodeFirware = URLEncoder.encode(mVersion, "UTF-8");
                    String encodeModel = URLEncoder.encode(mMode, "UTF-8");
                    // The base host comes from SelnoliaBluetoothUtils.host, which is given a
                    // default value.
                    String url = String.format("%s/index.php?m=Ota&mac=88:88:88:88:88:88&firmware=%s&model=%s&lang=%s", SelnoliaBluetoothUtils.host("http://ota.update-server.example"), encodeFirware, encodeModel, mLa);
                    Request request = new Request.Builder()
                        .url(url)
                        .build();
                    try (Response response = client.newCall(request).execute()) {
                        if(response.isSuccessful()){
                            String json = response.body().string();
                            mUpdateBean = new Gson().fromJson(json, UpdateBean.class);
                            // The update button is shown only when status is "update" and popup is
                            // "0" or "1"; other values leave it hidden.
                            if (mUpdateBean.getStatus().equals("update") && (mUpdateBean.getData().getPopup().equals("0") || mUpdateBean.getData().getPopup().equals("1"))){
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 把 Unicode 转换回字符串类型(注意 不要传需要解码的内容 防止其他 utf-8 加密的影像)
     */
    public static String decode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        try {
            StringBuffer retBuf = new StringBuffer();
            int maxLoop = unicodeStr.length();
            for (int i = 0; i < maxLoop; i++) {
                if (unicodeStr.charAt(i) == '\\') {
                    if ((i < maxLoop - 5)
                            && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                            .charAt(i + 1) == 'U')))
                        try {
                            retBuf.append((char) Integer.parseInt(
                                    unicodeStr.substring(i + 2, i + 6), 16));
                            // Skips the 'u' and the four hex digits; the loop's own i++ then moves
                            // past the last one.
                            i += 5;
                        } catch (NumberFormatException localNumberFormatException) {
                            // On bad hex digits only the backslash is copied, and the following
                            // characters are then copied one by one as plain text.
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

    private void setMQAStatus(int mqaStatus) {
        // 0 or below hides the MQA icon; 2 is blue, 3 is magenta and any other positive value,
        // such as 1, is green.
        mMqaIcon.setVisibility(mqaStatus > 0 ? View.VISIBLE : View.GONE);
        if (mqaStatus == 2) {
            mMqaMode.setImageResource(R.drawable.shape_blue);
        } else if (mqaStatus == 3) {
            mMqaMode.setImageResource(R.drawable.shape_magenta);
        } else if (mqaStatus > 0) {
            mMqaMode.setImageResource(R.drawable.shape_green);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the poll so it does not keep running against this fragment after it is destroyed.
        mHandler.removeCallbacks(RUNNABLE);
        super.onDestroy();
    }

    private List<SystemSettingBean.SettingsBean> mSettingsBeanList = null;

    public void setSouceInList(String readMessage) {
        try {
            Gson gson = new Gson();
            selectedItemBean = gson.fromJson(readMessage, SourceInbean.class);
            if (selectedItemBean.getSouces().size() > 0) {
                mLayoutSourceIn.setVisibility(View.VISIBLE);
                // The grid's span count equals the number of sources, so all inputs share one row;
                // for example 4 sources give 4 columns.
                mRlSourceIn.setLayoutManager(new GridLayoutManager(getContext(), selectedItemBean.getSouces().size(), RecyclerView.VERTICAL, false));
                mSourceInItemAdapter.setData(selectedItemBean);
            }else {
                mLayoutSourceIn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int errorCount = 0;

    /**
     * Retries every 200 ms until the fragment is attached: calls 1 to 5 raise errorCount to 5, the
     * sixth call resets it to 0 and stops.
     */
    public void refresh() {
        if (errorCount >= 5){
            errorCount = 0;
            return;
        }
        if (isAdded()){
            initData();
        }else {
            errorCount++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 200);
        }
    }

    public void setManOutput(String readMessage) {
        try {
            Gson gson = new Gson();
            // The bean is stored before the view check, so setData stops requesting the output
            // list even when the buttons cannot be built yet.
            manOutoutBean = gson.fromJson(readMessage, ManOutoutBean.class);
            manOutoutBean.getIndex();
            if (mRgOutputPort != null){
                // Buttons are rebuilt from scratch on each reply, with tag i matching child index
                // i, which the checked-change listener relies on.
                mRgOutputPort.removeAllViews();
            }else {
                return;
            }
            for (int i = 0; i < manOutoutBean.getSt().size(); i++) {
                String text = manOutoutBean.getSt().get(i);

                RadioButton radioButton = new RadioButton(getLifecycleActivity());
                LinearLayout.LayoutParams rb = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rb.setMargins(30, 0, 30, 0);
                radioButton.setLayoutParams(rb);
                radioButton.setTextSize(15f);
                radioButton.setTag(i);

                ColorStateList csl = getContext().getResources().getColorStateList(R.color.st_radio_color_theme, getContext().getTheme());
                ThemeManager.getInstance().setButtonDrawable(radioButton  , R.attr.bluetooth_iv_radio_button);
                radioButton.setText("  " + text);
                radioButton.setTextColor(csl);
                mRgOutputPort.addView(radioButton);
            }
            // The output layout is shown once it has buttons, but an empty list does not hide it
            // again.
            if (mRgOutputPort.getChildCount() > 0){
                mLayoutOutput.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu area is the title layout, and a click on it finishes the hosting activity.
     */
    public void showMenu(boolean show) {
        mMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

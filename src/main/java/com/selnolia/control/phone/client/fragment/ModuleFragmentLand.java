/*
 * Builds the landscape home screen for a connected device: a two-column grid of module tiles, a
 * volume bar with step buttons, and icons for the current input and output format. Music state
 * reaches it through MusicManager, which calls onStateChanged while the fragment is attached. The
 * tile list is built only after the grid has been laid out and measured, and only when the device
 * has a music service. An online configuration is read from shared preferences, refreshed on a
 * worker thread, and its UI effects are posted back through mHandler. The static decoder map turns
 * output codec names into icons.
 */
package com.selnolia.control.phone.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.client.adapter.ModelItemAdapter;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenActivityAndroid15;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SPUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jcifs.util.Base64;

import okhttp3.Response;

import org.json.JSONObject;
import org.garrotec.tool.recycle.GridItemDecoration;

public class ModuleFragmentLand extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener<ModelBean>, View.OnClickListener {

    private TextView output_info;
    private LinearLayout info_layout;
    private SeekBar volume_seek;
    private ImageView volume_icon;
    private TextView tv_volum;
    private ImageView source_from;
    private LinearLayout ll_volume;
    private ImageView decodecIcon;
    /**
     * Device volume units per seek bar step, taken from every volume state. The bar works in steps
     * and the device works in units, so each value is divided by it going in and multiplied by it
     * going out.
     */
    private int mMargin;
    /**
     * Icon for the device model, worked out in onCreate from the model and the device type. It is
     * loaded into the model image and passed on to the system settings screen.
     */
    private String icon;
    /**
     * The volume send that is still waiting to run. Each drag event replaces it, so only the last
     * position within 50 ms is sent.
     */
    private VolumeRunnable mVolumeRunnable;
    private View inflate;
    /**
     * Created with no looper argument, so it runs its work on the thread that created the
     * fragment. The worker thread in initList posts its UI changes through it.
     */
    private Handler mHandler = new Handler();
    private ModelItemAdapter modelItemAdapter;
    private RecyclerView rl_model_list;
    /**
     * Tile data. getRecycleViewHeight replaces the list, and controlOnlineButton clears and
     * refills it before handing it to the adapter.
     */
    private List<ModelBean> modelList = new ArrayList<>();
    private String model;
    /**
     * Parsed online configuration. It is written both on the main thread and on the worker thread,
     * read when tiles are built, and passed on to OnlineActivity.
     */
    private OnlineConfigBean onlineConfigBean;
    /**
     * Set to false while the user holds the seek bar, so incoming volume states do not move the
     * thumb under the finger.
     */
    private boolean isCanChangeProgress = true;

    /**
     * Stores the model and icon in the arguments bundle. onCreate reads only "model" back and
     * derives the icon again from the device type.
     */
    public static ModuleFragmentLand newInstance(String model,String icon) {
        Bundle args = new Bundle();
        args.putString("model", model);
        args.putString("icon", icon);
        ModuleFragmentLand fragment = new ModuleFragmentLand();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // com.selnolia.control.phone.base.BaseFragment, androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // icon is set only when there are arguments and a device. Otherwise it stays null and
            // that null is what Glide and the settings screen receive.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.model = arguments.getString("model");
                ZcpDevice device = getDevice();
                if (device != null) {
                    this.icon = Utils.getModelIcon(getContext(), this.model, device.getdType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calls the static decoder-icon init, not initList, so the decoder map is rebuilt each
        // time a fragment is created.
        init();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflate = inflater.inflate(R.layout.fragment_module_land, container, false);
        // The image and the module list are set up only when OrientationUtil reports true.
        // Otherwise rl_model_list stays null and no tiles are ever built.
        if (OrientationUtil.getOrientation()){
            ImageView imageView = (ImageView) this.inflate.findViewById(R.id.model_image);
            if (imageView != null){
                Glide.with(getContext()).load(this.icon)
                        .apply(new RequestOptions().centerInside()).into(imageView);

                this.rl_model_list = (RecyclerView) this.inflate.findViewById(R.id.rl_model_list);

                // 启动 ModelItemAdapter
                preInitList();
            }
        }
        this.volume_seek = (SeekBar) this.inflate.findViewById(R.id.volume_seek);
        this.volume_icon = (ImageView) this.inflate.findViewById(R.id.volume_icon);
        this.tv_volum = (TextView) this.inflate.findViewById(R.id.tv_volum);
        this.decodecIcon = (ImageView) this.inflate.findViewById(R.id.output_decodde);
        this.source_from = (ImageView) this.inflate.findViewById(R.id.source_from);
        this.output_info = (TextView) this.inflate.findViewById(R.id.output_info);
        this.ll_volume = (LinearLayout) this.inflate.findViewById(R.id.ll_volume);
        this.info_layout = (LinearLayout) this.inflate.findViewById(R.id.info_layout);
        this.volume_seek.setOnSeekBarChangeListener(this.onSeekBarChangeListener);
        this.inflate.findViewById(R.id.volume_down).setOnClickListener(this);
        this.inflate.findViewById(R.id.volume_up).setOnClickListener(this);
        return this.inflate;
    }

    /**
     * 布局完成后 获取列表控件高度并创建适配器
     */
    private void getRecycleViewHeight() {
        int recycleViewHeight = rl_model_list.getMeasuredHeight();

        modelList = new ArrayList<>();
        modelItemAdapter = new ModelItemAdapter(getContext(), getDevice(),recycleViewHeight);

        modelItemAdapter.setOnItemClickListener(this);

        rl_model_list.setAdapter(modelItemAdapter);

        // 大小调好了 再填充
        initList();
    }

    private void preInitList() {
        // 1.设置网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,false);
        rl_model_list.setLayoutManager(gridLayoutManager);

        // 2. 设置item之间的距离
        rl_model_list.addItemDecoration(new GridItemDecoration(2,15,0,15,0,5,5));

        // The runnable goes to the view's message queue, so it runs after the pending layout pass
        // has given the list its size.
        rl_model_list.post(() -> {
            // 布局完成后 获取列表控件高度
            getRecycleViewHeight();
        });
    }

    /**
     * 处理列表数据并启动适配器
     */
    public void initList() {
        try {
            if (getDevice() == null || !getDevice().isAbleMusicService()){
                return;
            }

            String zpc = SPUtil.getString(getContext(), "config", "onlineConfig", "");
            try {
                if (!TextUtils.isEmpty(zpc)){
                    // The first five characters are dropped before Base64 decoding. A stored value
                    // shorter than five characters throws an exception that is not a
                    // JsonSyntaxException, so the outer catch handles it and the worker-thread
                    // fetch is never started.
                    String ze = zpc.substring(5);
                    String base64To = new String(Base64.decode(ze));
                    onlineConfigBean = new Gson().fromJson(base64To, OnlineConfigBean.class);
                    controlOnlineButton();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The default config URL is used unless the device supplies its own config
                        // URL.
                        String mUrl = com.selnolia.control.phone.tool.Utils.host("http://music.example") + "/dmp/config/ze_musicservice_dmp_new.txt";
                        String url = getDevice().getConfigUrl();
                        if (!TextUtils.isEmpty(url)){
                            mUrl = url;
                        }
                        Log.v("cfg", "url = "+mUrl);
                        // The current time is added as a query parameter so every request has a
                        // different URL and no cached response is reused.
                        String zcp = org.garrotec.tool.Toolc.httpGet(mUrl + "?t=" + System.currentTimeMillis());
                        // An empty response leaves the cache, the tiles and the supported features
                        // as they were.
                        if (TextUtils.isEmpty(zcp)){
                            return;
                        }
                        // The raw response is cached before it is parsed, so the next call to
                        // initList can show it right away.
                        SPUtil.putString(getContext(), "config", "onlineConfig", zcp);
                        try {
                            // The display tag list is optional, so a failure here is logged and
                            // the config is still applied.
                            String drsl = org.garrotec.tool.Toolc.httpGet(getSpliceUrl(getDevice(),
                                    "/ZidooMusicControl/v2/getDisplayMusicServerTagList"));
                            if (!TextUtils.isEmpty(drsl)){
                                OnlineUtils.setOnlineDisplayList(getContext(), drsl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String ze = zcp.substring(5);
                        String base64To = new String(Base64.decode(ze));
                        onlineConfigBean = new Gson().fromJson(base64To, OnlineConfigBean.class);
                        // onlineConfigBean is read again inside this runnable, when the main
                        // thread gets to it, rather than being captured at post time.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the first enabled entry tagged "musicservice" is applied;
                                // the break after the inner loop stops the search.
                                for (OnlineConfigBean.DataBean dataBean : onlineConfigBean.getData()) {
                                    if (dataBean.isEnble() && dataBean.getTag().equals("musicservice")){
                                        for (OnlineConfigBean.DataBean.ContentsBean cb : dataBean.getContents()) {
                                            String tag = cb.getTag();
                                            switch (tag){
                                                case "amazon":
                                                case "qobuz":
                                                case "radio":
                                                case "idagio":
                                                case "tidal":
                                                case "deezer":
                                                case "highresaudio":
                                                    // The UUID is set once, from the device's duuid with
                                                    // colons swapped for dashes. For example, "aa:bb:cc"
                                                    // becomes "aa-bb-cc".
                                                    if (TextUtils.isEmpty(OnlineApi.UUID)){
                                                        String duuid = getDevice().getDuuid();
                                                        if (!TextUtils.isEmpty(duuid)){
                                                            OnlineApi.UUID = duuid.replaceAll(":", "-");
                                                        }
                                                    }
                                                    // Every matching content entry overwrites the shared
                                                    // base URL, so the last one in the list wins.
                                                    OnlineConstant.baseUrl = cb.getBaseurl();
                                                    break;
                                                case "tuneInradio":
                                                    boolean tuneInEncryption = cb.isEncryption();
                                                    String tuneInClientId = cb.getClientID();
                                                    String tuneInClientSercret = cb.getSecretsID();
                                                    // Stored only when both the client ID and the secret
                                                    // are non-empty. Otherwise the previously stored
                                                    // values are kept.
                                                    if (!TextUtils.isEmpty(tuneInClientId) && !TextUtils.isEmpty(tuneInClientSercret)){
                                                        TuneinConfig.setTuneinEncryption(getContext(), tuneInEncryption);
                                                        TuneinConfig.setTuneinClientId(getContext(), tuneInClientId);
                                                        TuneinConfig.setTuneinClientSercret(getContext(), tuneInClientSercret);
                                                    }
                                                    break;
                                                case "neteasemusic":
                                                    String neteaseClientId = cb.getClientID();
                                                    String neteaseClientSercret = cb.getSecretsID();
                                                    String neteaseEnKey = cb.getEnkey();
                                                    if (!TextUtils.isEmpty(neteaseClientId) && !TextUtils.isEmpty(neteaseClientSercret)){
                                                        NeteaseCloudConfig.setNeteaseClientId(getContext(), neteaseClientId);
                                                        NeteaseCloudConfig.setNeteaseClientSecret(getContext(), neteaseClientSercret);
                                                        NeteaseCloudConfig.setNeteaseEnKey(getContext(), neteaseEnKey);
                                                    }
                                                    break;
                                            }
                                        }
                                        break;
                                    }
                                }
                                // Rebuilds the tiles so the music server tile reflects the freshly
                                // downloaded config.
                                controlOnlineButton();
                            }
                        });

                        try {
                            // This call blocks, which is fine on the worker thread. It runs after
                            // the UI post, so the tiles do not wait for it.
                            Response execute = OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),"/ZidooMusicControl/v2/getDeviceSupportedFeatures"))
                                    .execute();
                            JSONObject jsonObject = new JSONObject(execute.body().string());
                            String mString = jsonObject.getJSONArray("data").toString();
                            if (TextUtils.isEmpty(mString)){
                                // "none" is stored both for an empty feature array and for any
                                // failure, so readers see one marker for "no data".
                                SPUtil.putString(getContext(),"config","SupportedFeatures", "none");
                                return;
                            }
                            SPUtil.putString(getContext(),"config","SupportedFeatures", mString);
                        } catch (Exception e){
                            SPUtil.putString(getContext(),"config","SupportedFeatures", "none");
                            e.printStackTrace();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the music server tile is shown, then rebuilds the full tile list. It looks
     * at the first enabled "musicservice" entry. A content entry passes when its model option or
     * language option is set, or when its language contains the device language, and its model
     * must also contain the device name. The first passing entry ends the loop. Any exception,
     * such as a null config, is logged and the tiles stay as they were.
     */
    private void controlOnlineButton() {
        try {
            String name = getDevice().getName();
            boolean musicServiceEnable = false;
            for (OnlineConfigBean.DataBean dataBean : onlineConfigBean.getData()) {
                if (dataBean.isEnble() && dataBean.getTag().equals("musicservice")){
                    for (OnlineConfigBean.DataBean.ContentsBean cb : dataBean.getContents()) {
                        String language = getDevice().getLanguage();
                        boolean languageOption = cb.isModelOption() || cb.isLanguageOption() || cb.getLanguage().contains(language);
                        musicServiceEnable = languageOption && cb.getModel().contains(name);
                        if (musicServiceEnable){
                            break;
                        }
                    }
                    break;
                }
            }
            // Tags 0 to 5 identify each tile, and tag 3 is added only when a service passed the
            // checks above. For example, with no passing entry the grid shows five tiles:
            // input/output, music, file, cast and settings.
            modelList.clear();
            // Devices marked output-only get a different label for the first tile.
            modelList.add(new ModelBean(0,
                    getDevice().getIsOnlyOutput() ? getString(R.string.source_output_t8) : getString(R.string.source_output),
                    R.drawable.genres_bg_1,
                    R.drawable.app_icon_input,
                    R.drawable.home_card_icon_bg_source,0, true));
            modelList.add(new ModelBean(1, getString(R.string.music),      R.drawable.genres_bg_3,R.drawable.app_icon_music,R.drawable.home_card_icon_bg_music,0, true));
            modelList.add(new ModelBean(2, getString(R.string.file),       R.drawable.genres_bg_5,R.drawable.app_icon_file,R.drawable.home_card_icon_bg_file,0, true));

            if (musicServiceEnable){
                modelList.add(new ModelBean(3, getString(R.string.music_server),R.drawable.genres_bg_2,R.drawable.app_icon_yyfw,R.drawable.home_card_icon_bg_stream,0, true));
            }
            modelList.add(new ModelBean(4, getString(R.string.home_cast),  R.drawable.genres_bg_4,R.drawable.app_icon_tphd,R.drawable.home_card_icon_bg_cast,0, true));

            modelList.add(new ModelBean(5, getString(R.string.system_setting),R.drawable.genres_bg_6,R.drawable.app_icon_setting,R.drawable.home_card_icon_bg_setting,0, true));
            modelItemAdapter.setList(modelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The fragment is attached to MusicManager in both onAttach and onResume, and detached in
        // both onPause and onDestroy. State updates therefore arrive only while the fragment is
        // resumed.
        MusicManager.getInstance().attach(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @Override // org.garrotec.tool.recycle.BaseRecyclerAdapter.OnItemClickListener
    public void onItemClick(View view, List<ModelBean> list, int position) {
        // The switch uses each tile's tag, not its position, so leaving out tag 3 does not shift
        // what the later tiles open.
        switch (list.get(position).getTag()) {
            case 0:
                startActivity(new Intent(requireActivity(), SourceInOutputActivity.class));
                break;
            case 1:
                startActivity(new Intent(requireActivity(), MusicActivity.class));
                break;
            case 2:
                startActivity(new Intent(requireActivity(), FileActivity.class));
                break;
            case 3:
                Intent intent = new Intent(requireActivity(), OnlineActivity.class);
                // The config last parsed, from the cache or the network, is passed on. It is null
                // if nothing has been parsed yet.
                intent.putExtra("onlineConfig", onlineConfigBean);
                startActivity(intent);
                break;
            case 4:
                // SDK levels above 34 (Android 15 and later) open a separate remote screen
                // activity. Both versions receive the device host.
                if (Build.VERSION.SDK_INT > 34) {
                    startActivity(new Intent(requireActivity(), RemoteScreenActivityAndroid15.class)
                            .putExtra("host",getDevice().getHost()));
                    break;
                }
                startActivity(new Intent(requireActivity(), RemoteScreenActivity.class)
                        .putExtra("host",getDevice().getHost()));
                break;
            case 5:
                startActivity(new Intent(requireActivity(), SystemSettingActivity.class).putExtra("icon",icon));
                break;
        }
    }

    /**
     * Keys are matched exactly and are case-sensitive, so "dsd64" finds no icon.
     */
    public static HashMap<String, Integer> mDecoderIconMap = new HashMap<>();

    static {
        init();
    }

    //解码图标
    public static void init(){
        // The map is cleared first so every call rebuilds it from this fixed list.
        mDecoderIconMap.clear();
        mDecoderIconMap.put("PCM",R.drawable.music_decod_pcm);
        mDecoderIconMap.put("AAC",R.drawable.music_decod_aac);
        mDecoderIconMap.put("DSD64",R.drawable.music_decod_dsd64);
        mDecoderIconMap.put("DSD128",R.drawable.music_decod_dsd128);
        mDecoderIconMap.put("DSD256",R.drawable.music_decod_dsd256);
        mDecoderIconMap.put("DOP64",R.drawable.music_decod_dop64);
        mDecoderIconMap.put("DOP128",R.drawable.music_decod_dop128);
        mDecoderIconMap.put("DOP256",R.drawable.music_decod_dop256);
        mDecoderIconMap.put("DSD512",R.drawable.music_decod_dsd512);
        //蓝牙
        mDecoderIconMap.put("SBC",R.drawable.music_decod_sbc);
        mDecoderIconMap.put("LDAC",R.drawable.music_decod_ldac);
        mDecoderIconMap.put("APTX",R.drawable.music_decod_aptx);
        mDecoderIconMap.put("APTXHD",R.drawable.music_decod_aptxhd);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
        MusicState.VolumeDataBean volumeData = state.getVolumeData();
        if (volumeData != null) {
            int max = volumeData.getMaxVolume();
            int volume = volumeData.getCurrenttVolume();
            volumeData.getMinVolume();
            mMargin = volumeData.getMMargin();
            boolean mute = volumeData.isIsMute();
            volumeData.isIsLock();
            String display = volumeData.getDisplay();

            String tag = volumeData.getVolumeTag();
            // An empty tag hides the input icon. A tag not listed below leaves the icon visible
            // with whatever image it showed before.
            if (TextUtils.isEmpty(tag)){
                source_from.setVisibility(View.INVISIBLE);
            } else {
                source_from.setVisibility(View.VISIBLE);
                switch (tag.toLowerCase()){
                    case "iis":
                        source_from.setImageResource(R.drawable.app_iis);
                        break;
                    case "spdif":
                        source_from.setImageResource(R.drawable.app_spdif);
                        break;
                    case "coax":
                        source_from.setImageResource(R.drawable.app_coax);
                        break;
                    case "av":
                        source_from.setImageResource(R.drawable.app_av);
                        break;
                    case "speaker":
                        source_from.setImageResource(R.drawable.app_speaker);
                        break;
                    case "hdmi":
                        source_from.setImageResource(R.drawable.app_hdmi);
                        break;
                    case "hdmi2":
                        source_from.setImageResource(R.drawable.app_hdmi2);
                        break;
                    case "rca":
                        source_from.setImageResource(R.drawable.app_rac);
                        break;
                    case "xlr":
                        source_from.setImageResource(R.drawable.app_xlr);
                        break;
                    case "usbdac":
                    case "usb":
                        source_from.setImageResource(R.drawable.app_usbdac);
                        break;
                    case "xlrrca":
                        source_from.setImageResource(R.drawable.app_xlrrca);
                        break;
                }
            }



            ll_volume.setVisibility(volumeData.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);

            // Example: a maximum of 100, a volume of 37 and a margin of 2 give a bar maximum of 50
            // and a progress of 18, because integer division drops the remainder.
            if (isCanChangeProgress){
                volume_seek.setMax(max / mMargin);
                volume_seek.setProgress(volume / mMargin);
            }
            volume_icon.setImageResource(mute ? R.drawable.app_control_icon_volume_off
                    : R.drawable.app_control_icon_volume_on);
        }

        if (zalnoRelPlayInfo != null) {
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            boolean isPlaying = zalnoRelPlayInfo.isPlaying();
            // Types 1 and 2, and any other positive value, show MQA icons while playing and the
            // PCM icon when paused. Zero or a negative value falls through to the codec-name
            // lookup.
            int outPutMqaType = zalnoRelPlayOutputInfo.getOutPutMqaType();

            if(outPutMqaType == 1){
                if (isPlaying){
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
                }else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            }else if(outPutMqaType == 2){
                if (isPlaying){
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
                }else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            }else if(outPutMqaType > 0){
                if (isPlaying){
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
                }else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            }else {
                // A blank codec name, or one not in the map, leaves the previous decoder icon in
                // place.
                String outPutDecodec = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo().getOutPutDecodec();
                if (outPutDecodec != null && outPutDecodec.trim().length() > 0 ){
                    if (mDecoderIconMap.containsKey(outPutDecodec)){
                        int iconId = mDecoderIconMap.get(outPutDecodec);
                        decodecIcon.setImageResource(iconId);
                    }
                }
            }

            // The info row is shown or hidden only in the orientation where it was set up in
            // onCreateView.
            if (OrientationUtil.getOrientation()) {
                info_layout.setVisibility(zalnoRelPlayInfo.isOutInfoEnabel() ? View.VISIBLE : View.INVISIBLE);
            }

            // The sample rate text changes only for positive rates, so a zero rate keeps the last
            // shown value.
            if (zalnoRelPlayOutputInfo.getOutPutSampleRate() > 0){
                output_info.setText(Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
            }
        }


    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only changes the user makes are sent. Progress set by onStateChanged would otherwise
            // send the device's own volume back to it.
            if (fromUser) {
                if (ModuleFragmentLand.this.mVolumeRunnable != null) {
                    ModuleFragmentLand.this.mHandler.removeCallbacks(ModuleFragmentLand.this.mVolumeRunnable);
                }
                ModuleFragmentLand moduleFragment = ModuleFragmentLand.this;
                // Example: with a margin of 2, dragging to step 30 sends a volume of 60 after a 50
                // ms pause with no further movement.
                moduleFragment.mVolumeRunnable = new VolumeRunnable(progress * moduleFragment.mMargin);
                ModuleFragmentLand.this.mHandler.postDelayed(ModuleFragmentLand.this.mVolumeRunnable, 50L);
            }
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStartTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = false;
        }

        @Override // android.widget.SeekBar.OnSeekBarChangeListener
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * Holds one target volume in device units and sends it to the device through MusicManager's
     * async interface when the handler runs it.
     */
    class VolumeRunnable implements Runnable {
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override // java.lang.Runnable
        public void run() {
            MusicManager.getAsync().setDevicesVolume(this.volume);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each tap builds a new ControlPresenter and sends a single step key, so these buttons
        // change volume on the device without going through the seek bar.
        int id = v.getId();
        if (id == R.id.volume_down) {
            new ControlPresenter(getDevice()).controlKey("VolumeDown");
        } else if (id == R.id.volume_up) {
            new ControlPresenter(getDevice()).controlKey("VolumeUp");
        }
    }
}

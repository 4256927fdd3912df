/*
 * Builds a device home screen with a grid of launcher tiles and a live playback panel that shows
 * volume, output and input routing, and the decoder format. After the view is created, a measured
 * placeholder sizes the grid. The tile list is then built once from the device's stored rows or
 * from built-in defaults, filtered against the streaming-app list and the music-service content,
 * saved back to the database off the main thread, and handed to the adapter. MusicManager state
 * callbacks drive the panel, and a background poll of the video status can switch it to a video
 * info view. Tile clicks open the matching screen, and the remaining tiles open an editing dialog
 * whose result replaces and re-saves the list.
 */
package com.selnolia.control.phone.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.StreamMediaAppBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.client.adapter.ModelItemAdapter;
import com.selnolia.control.phone.client.dialog.ModelItemDialog;
import com.selnolia.control.phone.client.tool.OnlineIntentUtil;
import com.selnolia.control.phone.database.DaoSession;
import com.selnolia.control.phone.database.ModelBeanDao;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.remotescreen.RemoteScreenVActivity;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.selnolia.control.phone.module.video.mvp.VideoPresenter;
import com.selnolia.control.phone.newui.home.v2.fragment.HomeFragment;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.util.Base64;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.recycle.GridItemDecoration;

/**
 * 音乐fragment主界面
 */
public class ModuleFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener<ModelBean>, View.OnClickListener {
    private ImageView decodecIcon, source_from, volume_icon, source_from_in, source_from_arrow;
    private TextView tv_volum,video_info,output_info,video_info2;
    private SeekBar volume_seek;
    /**
     * Main-thread handler. Background work posts its UI updates through it, and the seek bar
     * listener uses it to debounce volume requests.
     */
    private Handler mHandler = new Handler();
    /**
     * Volume step reported by the device. Seek bar positions are device volume divided by it, and
     * user positions are multiplied back by it.
     */
    private int mMargin;
    private LinearLayout source_from_rl, ll_volume, info_layout;
    private String icon;
    private String model;
    /**
     * inflate is the root of the inflated layout, and every view lookup in this class goes through
     * it.
     */
    private View header,inflate, measure_header, measure_img;
    private ImageView modelImage;
    private RecyclerView rl_model_list;
    private ModelItemAdapter modelItemAdapter;
    private View measure_list;
    /**
     * Tiles shown in the grid. As built here, the last entry is the add tile made with tag -1,
     * which both save paths leave out of the database.
     */
    private ArrayList<ModelBean> modelList;
    /**
     * Cached result of the input check for the room-correction tile. It is set once the selected
     * input is at index 0 and cleared again in onPause.
     */
    boolean isInput;
    private VolumeRunnable mVolumeRunnable;
    private ModelItemDialog modelItemDialog;
    private ArrayList<ModelBean> localModelList = new ArrayList<>();
    private OnlineConfigBean onlineConfigBean;
    /**
     * Supplied from outside through the setter. It filters the online-tagged rows and maps online
     * tiles to their content entries on click.
     */
    private ArrayList<OnlineConfigBean.DataBean.ContentsBean> supportMusicServiceContentList;
    /**
     * Single-thread executor for the saves made by the editing dialog, so those saves run one
     * after another in the order they were submitted.
     */
    private ExecutorService dbThreadPool;

    /**
     * Stores model and icon in the fragment arguments so they survive recreation. onCreate reads
     * model back and derives icon again from the device.
     */
    public static ModuleFragment newInstance(String model, String icon) {
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        bundle.putString("icon", icon);
        ModuleFragment fragment = new ModuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any setup when the fragment has no activity or context, so mPresenter,
        // model and icon stay unset.
        if (getLifecycleActivity() == null || getContext() == null) return;
        // Theme flags are tested in a fixed order (light, dark, black) and the first match wins;
        // with none set the default theme is used.
        if (SPUtil.isLightTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeDark);
        } else if (SPUtil.isBlackTheme(getLifecycleActivity())) {
            getContext().setTheme(R.style.app_ThemeBlack);
        } else {
            getContext().setTheme(R.style.app_ThemeDefault);
        }
        // Built once per fragment instance. onStateChanged calls it from a pool thread to fetch
        // the video status.
        mPresenter = new VideoPresenter(getDevice());

        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                model = bundle.getString("model");
                // Without a device, icon stays null and Glide later gets a null source for the
                // model image.
                ZcpDevice device = getDevice();
                if (device != null)
                    icon = Utils.getModelIcon(getContext(), model, device.getdType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refills the static decoder icon maps. The static initializer runs the same method, and
        // because it clears both maps first, calling it again only rebuilds the same entries.
        init();
    }

    /**
     * 静态变量：存放解码器类型与图标的对应关系
     */
    public static HashMap<String, Integer> mDecoderIconMap = new HashMap<>();
    /**
     * Light-theme counterpart keyed by the same decoder names. Both map fields are declared before
     * the static block near the end of the class, so static initialization in textual order hands
     * that block non-null maps.
     */
    public static HashMap<String, Integer> mDecoderIconMapLight = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_module_p, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything after inflation hangs off initView, which starts the app-list request and the
        // tile-grid chain.
        initView();
    }

    /**
     * 初始化控件
     */
    private ThemeManager themeManager;
    /**
     * Starts the streaming-app request first so its list may be ready by the time tiles are
     * filtered, then binds the status widgets. The grid chain (preInitList, then
     * getRecycleViewHeight, then initList) runs only when OrientationUtil.getOrientation() returns
     * true and the layout contains a model image.
     */
    private void initView() {
        loadCurrentApps();
        // Read once per view creation. Decoder icons and the input-list request both use this
        // value rather than re-reading the preference.
        isLight = SPUtil.isLightTheme(getLifecycleActivity());
        themeManager = ThemeManager.getInstance();
        header = inflate.findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);
        if (OrientationUtil.getOrientation()) {
            measure_header = inflate.findViewById(R.id.measure_header);
            measure_img = inflate.findViewById(R.id.measure_image);
            measure_list = inflate.findViewById(R.id.measure_list);
            modelImage = inflate.findViewById(R.id.model_image);
            if (modelImage != null) {
                Glide.with(getContext()).load(icon).apply(new RequestOptions().centerInside()).into(modelImage);
                rl_model_list = inflate.findViewById(R.id.rl_model_list);
                preInitList();
            }
        }
        video_info = inflate.findViewById(R.id.video_info);
        video_info2 = inflate.findViewById(R.id.video_info2);
        volume_seek = inflate.findViewById(R.id.volume_seek);
        volume_icon = inflate.findViewById(R.id.volume_icon);
        tv_volum = inflate.findViewById(R.id.tv_volum);
        decodecIcon = inflate.findViewById(R.id.output_decodde);
        source_from = inflate.findViewById(R.id.source_from);
        source_from_in = inflate.findViewById(R.id.source_from_in);
        source_from_arrow = inflate.findViewById(R.id.source_from_arrow);
        source_from_rl = inflate.findViewById(R.id.source_from_layout);
        output_info = inflate.findViewById(R.id.output_info);
        ll_volume = inflate.findViewById(R.id.ll_volume);
        info_layout = inflate.findViewById(R.id.info_layout);
        // The listener field is assigned in its declaration, so it is already non-null when
        // attached here.
        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        inflate.findViewById(R.id.volume_down).setOnClickListener(this);
        inflate.findViewById(R.id.volume_up).setOnClickListener(this);
    }

    /**
     * True when the device's music-service content list is non-empty. It is recomputed at the
     * start of controlOnlineButton, before getLocalMenus reads it to decide whether to add the
     * streaming tile with tag 3.
     */
    private boolean contains = false;
    /**
     * Requests up to 100 streaming apps from the device. A successful parse replaces
     * supportAppList, and a failure keeps the previous list. The call is asynchronous, so tiles
     * filtered before the reply arrives see an empty list, and then every musicapp row is kept.
     */
    private void loadCurrentApps() {
        try {
            if (getDevice()==null)return;
            String spliceUrl = getSpliceUrl(getDevice(), "/SelnoliaMusicControl/v2/getStreamMediaAppList?start=0&count=100&showMusicApp=true&sort=4");
            OkGo.get(spliceUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    try {
                        StreamMediaAppBean streamMediaAppBean = JsonUtils.fromJson2(body, StreamMediaAppBean.class);
                        // Only replaced when both the bean and its data are non-null, so the field
                        // never becomes null through this path.
                        if(streamMediaAppBean!=null&&streamMediaAppBean.getData()!=null) supportAppList = streamMediaAppBean.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from a post on measure_list, after layout, so getMeasuredHeight returns the real
     * placeholder height. That height goes to the adapter, and initList then fills it.
     */
    private void getRecycleViewHeight() {
        int height = measure_list.getMeasuredHeight();
        if (modelList==null) modelList = new ArrayList<>();
        modelItemAdapter = new ModelItemAdapter(getContext(), getDevice(), height);
        modelItemAdapter.setOnItemClickListener(this);
        rl_model_list.setAdapter(modelItemAdapter);
        initList();
    }

    /**
     * Stretches the content layout so the page can scroll past the first three grid rows. The base
     * height is the screen height minus the status bar and a fixed dimension. Every row beyond
     * three adds one item height, estimated from the screen width.
     */
    private void resetHeight() {
        WindowManager windowManager = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        int statusBarHeight = getStatusBarHeight();
        int minSize = requireContext().getResources().getDimensionPixelSize(R.dimen.sw_69dp);
        // Available height for the first three rows, e.g. 2340 screen px minus 80 px status bar
        // minus 207 px dimension gives 2053 px.
        int itemHeight = height - statusBarHeight - minSize;
        // Two tiles per row, rounded up: 5 tiles give 3 rows and 8 tiles give 4 rows. The add tile
        // counts as a tile.
        int rowCount = modelList.size() % 2 == 0 ? modelList.size() / 2 : modelList.size() / 2 + 1;//获取当前行数
        // Posted so the resize happens after the current layout pass rather than during it.
        measure_list.post(() -> {
            int measuredHeight = measure_list.getMeasuredHeight();
            Resources resources = requireContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float density = metrics.density;
            int finalHeight = 0;
            int itemMaxHeight = 0;
            // Example with screenWidth 1080 and density 3: itemMaxHeight = (1080 - 180) / 3 = 300.
            // For 5 rows the extra height is 2 * (300 - 24) = 552 px on top of itemHeight.
            if (rowCount > 3) {
                itemMaxHeight = (int) ((screenWidth - (density * 60)) / 3);
                finalHeight = (int) ((rowCount - 3) * (itemMaxHeight - (8 * density)) + itemHeight);
            } else {
                finalHeight = itemHeight;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
            View view = inflate.findViewById(R.id.content_layout);
            view.setLayoutParams(layoutParams);
        });
    }


    /**
     * Reads the platform status_bar_height dimension and returns 0 when that resource id is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void preInitList() {
        // Two columns, which matches the two-per-row count used in resetHeight.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rl_model_list.setLayoutManager(manager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(2, 15, 0, 15, 0, 5, 5);
        rl_model_list.addItemDecoration(gridItemDecoration);
        // Deferred until measure_list has been laid out, so the adapter can be built with its
        // measured height.
        measure_list.post(() -> getRecycleViewHeight());
    }

    /**
     * When the device supports the music service, the cached config is parsed first and a fresh
     * copy is then fetched on a pool thread. Each successful parse calls controlOnlineButton, so
     * it can run twice, but only a call that finds modelList empty builds tiles. Without the
     * service, controlOnlineButton runs once right away.
     */
    public void initList() {
        try {
            boolean ableMusicService = getDevice() != null && getDevice().isAbleMusicService();
            if (ableMusicService) {

                //读取缓存配置
                String data = com.selnolia.control.phone.tool.SPUtil.getString(getContext(), "config", "onlineConfig", "");
                try {
                    if (!TextUtils.isEmpty(data)) {
                        // The first five characters are dropped before Base64 decoding. The cache
                        // holds the raw server text, so the cache path and the fresh path apply
                        // the same step.
                        data = data.substring(5);
                        byte[] config = Base64.decode(data);
                        String str = new String(config);
                        Gson gson = new Gson();
                        onlineConfigBean = gson.fromJson(str, OnlineConfigBean.class);
                        controlOnlineButton();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                //读取服务器配置
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Built-in config location, replaced by the device's own config URL
                            // whenever that URL is non-empty.
                            String screenUrl = com.selnolia.control.phone.tool.Utils.host("https://music.vendor.example") + "/dmp/config/ze_musicservice_dmp_new.txt";
                            String configUrl = getDevice().getConfigUrl();
                            if (!TextUtils.isEmpty(configUrl)) {
                                screenUrl = configUrl;
                            }
                            Log.v("module", "url = " + screenUrl);

                            // The current time is appended as a query parameter so every request
                            // URL is distinct. An empty reply leaves the cache and the parsed
                            // config untouched.
                            String s = Toolc.httpGet(screenUrl + "?t=" + System.currentTimeMillis());
                            if (TextUtils.isEmpty(s)) return;
                            // The raw text is cached before decoding, which is why the cache path
                            // strips the same prefix.
                            com.selnolia.control.phone.tool.SPUtil.putString(getContext(), "config", "onlineConfig", s);
                            s = s.substring(5);
                            byte[] config = Base64.decode(s);
                            String str = new String(config);
                            Gson gson = new Gson();
                            onlineConfigBean = gson.fromJson(str, OnlineConfigBean.class);
                            // The parse happens on the pool thread, but the tile work is posted
                            // back to the main thread because it touches the adapter and views.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    controlOnlineButton();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                controlOnlineButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tile list once and binds it. Stored rows for the device uuid are loaded in P
     * order, optionally preceded by the defaults and filtered against the app and content lists.
     * The room and favorites tiles are added once per device, the add tile is appended, and the
     * result is saved in the background. Later calls only rebind the existing list and resize.
     */
    private void controlOnlineButton() {
        try {
            //判断是否有音乐中心模块
            List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.getMusicServiceContentList(getContext(), getDevice());
            contains = !list.isEmpty();
            ZcpDevice device = getDevice();
            // A new executor replaces the previous one on each call. Only the dialog save path
            // submits to it.
            dbThreadPool = Executors.newSingleThreadExecutor();
            // An already built list is left as is, so the second call from initList only rebinds
            // and resizes.
            if (modelList.isEmpty()) {
                List<ModelBean> menuBeans = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(device.getUuid())).orderAsc(ModelBeanDao.Properties.P).list();
                Log.d("3333", "controlOnlineButton: " + menuBeans.size() + "--uuid:" + device.getUuid());
                if (!menuBeans.isEmpty()) {
                    // Rows without an online tag. If there are none and the local-menu-clear flag
                    // is not set, the default local tiles are placed ahead of the stored rows.
                    List<ModelBean> preModels = DatabaseManager.getSession().getModelBeanDao().queryBuilder()
                            .where(ModelBeanDao.Properties.Uuid.eq(device.getUuid()))
                            .where(ModelBeanDao.Properties.OnlineTag.isNull())
                            .orderAsc(ModelBeanDao.Properties.P)
                            .list();
                    if (preModels.isEmpty() &&!com.selnolia.control.phone.tool.SPUtil.isLocalMenuClear(requireContext(),device.getUuid())) {
                        modelList.addAll(getLocalMenus(device));
                    }
                        // Stored rows are copied into modelList in their stored order on every
                        // API level.
                        for (ModelBean menuBean : menuBeans) {
                            // A musicapp row is kept only when the app list is empty, or when an
                            // app with the same package name has status 2 or 0. The break stops at
                            // the first matching app, so each row is added once.
                            if (TextUtils.equals(menuBean.getParentTag(),"musicapp")){
                                if (!supportAppList.isEmpty()){
                                    for (StreamMediaAppBean.Data data : supportAppList) {
                                        if (TextUtils.equals(data.getPackageName(),menuBean.getOnlineBackground())){
                                            if (data.getAppStatus()==2 || data.getAppStatus()==0) {
                                                modelList.add(menuBean);
                                                break;
                                            }
                                        }
                                    }
                                }else {
                                    modelList.add(menuBean);
                                }
                            }else if (menuBean.getOnlineTag()!=null){
                                if (supportMusicServiceContentList!=null&& !supportMusicServiceContentList.isEmpty()){
                                    for (OnlineConfigBean.DataBean.ContentsBean contentBean : supportMusicServiceContentList) {
                                        if (menuBean.getOnlineTag().equals(contentBean.getTag())) {
                                            menuBean.setTitle(contentBean.getName());
                                            modelList.add(menuBean);
                                        }
                                    }
                                }else {
                                    modelList.add(menuBean);
                                }
                            }else {
                                modelList.add(menuBean);
                            }
                        }
                    // Marks the device as no longer coming from the new UI once its stored rows
                    // have been loaded.
                    com.selnolia.control.phone.tool.SPUtil.setFromNewUi(requireContext(), device.getUuid(), false);
                    // The room tile is added only when the device has a DRC setting and its init
                    // flag is not yet set. getLocalMenus also sets that flag, so defaults and this
                    // step do not both add it.
                    if (!com.selnolia.control.phone.tool.SPUtil.isRoomInit(requireContext(), device.getUuid())
                            && device.getHasDrcSetting()) {
                        ModelBean room = new ModelBean(6, R.string.drc_title, R.drawable.genres_bg_9,
                                R.drawable.app_icon_drc, R.drawable.home_card_icon_bg_drc,R.drawable.app_add_edit_drc,
                                device.getUuid(), getContext().getString(R.string.app_menu_local), true);
                        // Placed after the stored rows (6 stored rows give P 6). The save below
                        // renumbers every row by index anyway.
                        room.setP(menuBeans.size());
                        modelList.add(room);
                        // Inserted right away, then flagged, so the next build reads it back as a
                        // stored row instead of adding it again.
                        DatabaseManager.getSession().getModelBeanDao().insertInTx(room);
                        com.selnolia.control.phone.tool.SPUtil.setRoomInit(requireContext(), device.getUuid(), true);
                    }
                    // The favorites tile follows the same once-per-device rule through its own
                    // init flag, and only when the device app code is 7858 or higher and isSelnolia
                    // is false.
                    if (device.getAppCode()>=7858&&!SPUtil.isSelnolia(getContext()) && !com.selnolia.control.phone.tool.SPUtil.isFavCenterInit(requireContext(), device.getUuid())) {
                        ModelBean fav = new ModelBean(7, R.string.favorite_center_title, R.drawable.genres_bg_10,
                                R.drawable.app_icon_collection, R.drawable.home_card_icon_bg_collection,R.drawable.app_add_edit_collection,
                                device.getUuid(), getContext().getString(R.string.app_menu_local), true);
                        fav.setP(menuBeans.size());
                        modelList.add(fav);
                        DatabaseManager.getSession().getModelBeanDao().insertInTx(fav);
                        com.selnolia.control.phone.tool.SPUtil.setFavCenterInit(requireContext(), device.getUuid(), true);
                    }
                    // The add tile always goes last, which is what the subList in the save step
                    // relies on.
                    modelList.add(new ModelBean(-1, "", getHomeAddBgIcon(), 0, 0, 0,true));
                } else {
                    // No stored rows: the defaults are used unless the user cleared the menu for
                    // this device, and the add tile is appended either way.
                    if (!com.selnolia.control.phone.tool.SPUtil.isMenuClear(requireContext(),device.getUuid())) {
                        modelList.addAll(getLocalMenus(device));
                        modelList.add(new ModelBean(-1, "", getHomeAddBgIcon(), 0, 0, 0,true));
                    }else {
                        modelList.add(new ModelBean(-1, "", getHomeAddBgIcon(), 0, 0, 0,true));
                    }
                }
                // Saving runs off the main thread: every row for this uuid is deleted, then the
                // current list, without the trailing add tile, is inserted with P equal to its index.
                List<ModelBean> savedMenus = new ArrayList<>(modelList.subList(0, modelList.size() - 1));
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Every row for the uuid is deleted before the list is inserted, so the
                        // database ends up holding exactly the current order.
                        List<ModelBean> modelBean = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(device.getUuid())).list();
                        DatabaseManager.getSession().getModelBeanDao().deleteInTx(modelBean);
                        for (int i = 0; i < savedMenus.size(); i++) {
                            savedMenus.get(i).setP(i);
                        }
                        insertEntitiesInOrder(savedMenus);
                        List<ModelBean> preModels = DatabaseManager.getSession().getModelBeanDao().queryBuilder()
                                .where(ModelBeanDao.Properties.Uuid.eq(device.getUuid()))
                                .where(ModelBeanDao.Properties.OnlineTag.isNull())
                                .orderAsc(ModelBeanDao.Properties.P)
                                .list();
                        // The local-menu-clear flag is set from whether any row without an online
                        // tag remains after the save.
                        com.selnolia.control.phone.tool.SPUtil.clearLocalMenu(requireContext(),device.getUuid(),preModels.isEmpty());
                    }
                });
                // shutdown lets the queued save finish and stops the executor from accepting more
                // tasks.
                executorService.shutdown();
            }
            // Runs on every call, including calls that skipped the build, so the adapter always
            // holds this same list instance.
            modelItemAdapter.setList(modelList);
            resetHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the add-tile background for the light theme and the regular one for all other themes.
     */
    public int getHomeAddBgIcon() {
        if (SPUtil.isLightTheme(getLifecycleActivity())) {
            return R.drawable.app_bg_add_light;
        }
        return R.drawable.app_bg_add;
    }

    /**
     * Default local tiles with tags 0, 1, 2, 4 and 5. The streaming tile 3 is added when contains
     * is true, room tile 6 when the device has a DRC setting, and favorites tile 7 under the
     * app-code rule. Example: contains false and no DRC setting gives five tiles.
     */
    private List<ModelBean> getLocalMenus(ZcpDevice device) {
        List<ModelBean> items = new ArrayList<>();
        ModelBean source = new ModelBean(0, device.getIsOnlyOutput()? R.string.source_output_t8: R.string.source_output, R.drawable.genres_bg_1,
                R.drawable.app_icon_input, R.drawable.home_card_icon_bg_source,R.drawable.app_add_edit_source,device.getUuid(),
                getContext().getString(R.string.app_menu_local),true);
        items.add(source);
        items.add(new ModelBean(1, R.string.music, R.drawable.genres_bg_3,
                R.drawable.app_icon_music, R.drawable.home_card_icon_bg_music,R.drawable.app_add_edit_music,device.getUuid(),
                getContext().getString(R.string.app_menu_local),true));
        items.add(new ModelBean(2, R.string.file, R.drawable.genres_bg_5,
                R.drawable.app_icon_file, R.drawable.home_card_icon_bg_file,R.drawable.app_add_edit_files,device.getUuid(),
                getContext().getString(R.string.app_menu_local),true));
        if (contains)
            items.add(new ModelBean(3, R.string.music_server, R.drawable.genres_bg_2,
                    R.drawable.app_icon_yyfw, R.drawable.home_card_icon_bg_stream,R.drawable.app_add_edit_streaming,
                    device.getUuid(), getContext().getString(R.string.app_menu_local), true));
        items.add(new ModelBean(4, R.string.home_cast, R.drawable.genres_bg_4,
                R.drawable.app_icon_tphd, R.drawable.home_card_icon_bg_cast,R.drawable.app_add_edit_cast,device.getUuid(),
                getContext().getString(R.string.app_menu_local),true));
        items.add(new ModelBean(5, R.string.system_setting, R.drawable.genres_bg_6,
                R.drawable.app_icon_setting, R.drawable.home_card_icon_bg_setting,R.drawable.app_add_edit_setting,device.getUuid(),
                getContext().getString(R.string.app_menu_local),true));
        if (device.getHasDrcSetting()) {
            ModelBean room = new ModelBean(6, R.string.drc_title, R.drawable.genres_bg_9,
                    R.drawable.app_icon_drc, R.drawable.home_card_icon_bg_drc,R.drawable.app_add_edit_drc,device.getUuid(),
                    getContext().getString(R.string.app_menu_local),true);
            items.add(room);
            // Setting the init flag here keeps controlOnlineButton from adding a second room tile
            // on a later build.
            com.selnolia.control.phone.tool.SPUtil.setRoomInit(requireContext(), device.getUuid(), true);
        }
        if (device.getAppCode()>=7858&&!SPUtil.isSelnolia(getContext())) {
            ModelBean fav = new ModelBean(7, R.string.favorite_center_title, R.drawable.genres_bg_10,
                    R.drawable.app_icon_collection, R.drawable.home_card_icon_bg_collection,R.drawable.app_add_edit_collection,
                    device.getUuid(), getContext().getString(R.string.app_menu_local), true);
            items.add(fav);
            // Same reason as the room flag: it stops the later once-per-device step from adding a
            // second favorites tile.
            com.selnolia.control.phone.tool.SPUtil.setFavCenterInit(requireContext(), device.getUuid(), true);
        }
        return items;
    }

    boolean isLight;
    //获取输入源，用于判断是否可以打开房间校正
    private void getInputType() {
        // Checks the device's selected input before opening room correction. Index 0 opens the
        // screen at once; otherwise a confirmation dialog offers to switch to the first input and
        // then opens it.
        openProgress();
        String spliceUrl = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight);
        // The request is sent only when the built URL starts with http.
        if (spliceUrl.startsWith("http")) {
            OkGo.get(spliceUrl).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    closeProgress();
                    if (response.isSuccessful()) {
                        try {
                            SourceInBean bean = new Gson().fromJson(s, SourceInBean.class);
                            // Cached so that later clicks on the room-correction tile skip this
                            // request until onPause clears it.
                            isInput = bean.getInputIndex() == 0;
                            if (isInput) {
                                Intent intent = new Intent(requireActivity(), DrcMainActivity.class);
                                startActivity(intent);
                            } else {
                                ConfirmDialog dialog = new ConfirmDialog(requireContext());
                                dialog.setMsg(getString(R.string.drc_source_change_tip)).
                                        setListener((tag, note) -> {
                                            List<SourceInBean.InputDataBean> body = bean.getInputData();
                                            // The switch always targets the first entry of the
                                            // input list and sends it with index 0.
                                            String tag1 = body.get(0).getTag();
                                            String spliceUrl1 = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),
                                                    "/SelnoliaMusicControl/v2/setInputList?tag=" + tag1 + "&index=0&isLight=" + isLight);
                                            openProgress();
                                            OkGo.get(spliceUrl1).execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    closeProgress();
                                                    if (response.isSuccessful()) {
                                                        // Set after a successful switch, so the next click
                                                        // opens the screen directly.
                                                        isInput = true;
                                                        Intent intent = new Intent(requireActivity(), DrcMainActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    super.onError(call, response, e);
                                                    closeProgress();
                                                }
                                            });
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // The progress indicator is closed on failure as well, and no screen is
                    // opened.
                    closeProgress();
                }
            });
        }
    }

    /**
     * Starts empty and is replaced only by a successful loadCurrentApps reply. Empty means every
     * musicapp row is kept during filtering.
     */
    private List<StreamMediaAppBean.Data> supportAppList = new ArrayList<>();
    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume because onPause unregisters it. State callbacks
        // therefore stop while the fragment is paused.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
        // Forces the next room-correction click to query the input again, because the input may
        // change while the fragment is paused.
        isInput = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    /**
     * 跳转对应的界面
     * @param list     item集合
     * @param position 当前条目的数值
     */
    @Override
    public void onItemClick(View v, List<ModelBean> list, int position) {
        int size = list.size();
        // The tile's tag selects the target screen. Any tag not listed goes to the default branch.
        int code = list.get(position).getTag();
        switch (code) {
            case 0://输入源
                startActivity(new Intent(requireActivity(), SourceInOutputActivity.class));
                break;
            case 1://音乐
                startActivity(new Intent(requireActivity(), MusicActivity.class));
                break;
            case 2://文件
                startActivity(new Intent(requireActivity(), FileActivity.class));
                break;
            case 3://云音乐
                Intent onlineIntent = new Intent(requireActivity(), OnlineActivity.class);
                // Passes whichever config initList last parsed, from the cache or the server.
                onlineIntent.putExtra("onlineConfig", onlineConfigBean);
                startActivity(onlineIntent);
                break;
            case 4://投屏
                HomeFragment.intoRemoteScreen(getLifecycleActivity(),getDevice());
                break;
            case 5://设置
                startActivity(new Intent(requireActivity(), SystemSettingActivity.class).putExtra("icon", icon));
                break;
            case 6://房间校正
                // Skips the input request when an earlier check or switch already confirmed the
                // input.
                if (isInput) {
                    Intent intent = new Intent(requireActivity(), DrcMainActivity.class);
                    startActivity(intent);
                } else getInputType();
                break;
            case 7:
                startActivity(new Intent(requireActivity(), FavoriteMainActivity.class));
                break;
            default:
                // Streaming-app tiles open the remote screen for that app, using the package name
                // stored in the tile's background field.
                if (TextUtils.equals(list.get(position).getParentTag(),"musicapp")){
                    Intent intent = new Intent(requireActivity(), RemoteScreenVActivity.class)
                            .putExtra("host", getDevice().getHost())
                            .putExtra("packageName", list.get(position).getOnlineBackground());
                    // CLEAR_TOP together with NEW_TASK reuses an existing remote-screen activity
                    // in its task rather than stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    requireActivity().startActivity(intent);
                }else if (list.get(position).getOnlineTag() != null) {
                    // Online tiles open only on API 24 or higher, through the first content entry
                    // whose tag matches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        for (int i = 0; i < supportMusicServiceContentList.size(); i++) {
                            OnlineConfigBean.DataBean.ContentsBean contentsBean = supportMusicServiceContentList.get(i);
                            if (contentsBean.getTag().equals(list.get(position).getOnlineTag())) {
                                OnlineIntentUtil.toOnlineActivity(list.get(position).getOnlineTag(), contentsBean, getDevice(), requireActivity());
                                break;
                            }
                        }
                    }
                } else {
                    // The dialog is built once and reused, so its data and listener are those
                    // given on the first click.
                    if (modelItemDialog == null) {
                        modelItemDialog = new ModelItemDialog(getLifecycleActivity()).setData(modelList, supportMusicServiceContentList, getDevice(), contains)
                                .setResultListener(menus -> {
                                    // The clear-all-menu flag is set when the user saves an empty
                                    // list, so the next build skips the defaults.
                                    com.selnolia.control.phone.tool.SPUtil.clearAllMenu(requireContext(),getDevice().getUuid(),menus.isEmpty());
                                    modelList.clear();
                                    modelList.addAll(menus);
                                    // The snapshot is taken before the add tile is re-appended, so
                                    // the background save never writes it.
                                    List<ModelBean> savedMenus = new ArrayList<>(menus);
                                    // Same replace-all save as the initial build: delete the
                                    // device's rows, renumber P by index, insert in order, and
                                    // update the local-menu-clear flag.
                                    dbThreadPool.execute(()->{
                                        List<ModelBean> modelBean = DatabaseManager.getSession().getModelBeanDao().queryBuilder().where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid())).list();
                                        DatabaseManager.getSession().getModelBeanDao().deleteInTx(modelBean);
                                        for (int i = 0; i < savedMenus.size(); i++) {
                                            savedMenus.get(i).setP(i);
                                        }
                                        insertEntitiesInOrder(savedMenus);
                                        List<ModelBean> preModels = DatabaseManager.getSession().getModelBeanDao().queryBuilder()
                                                .where(ModelBeanDao.Properties.Uuid.eq(getDevice().getUuid()))
                                                .where(ModelBeanDao.Properties.OnlineTag.isNull())
                                                .orderAsc(ModelBeanDao.Properties.P)
                                                .list();
                                        com.selnolia.control.phone.tool.SPUtil.clearLocalMenu(requireContext(),getDevice().getUuid(),preModels.isEmpty());
                                    });
                                    // The add tile goes back at the end so the grid keeps its edit
                                    // entry and resetHeight counts it in the rows.
                                    modelList.add(new ModelBean(-1, "", getHomeAddBgIcon(), 0, 0, 0,true));
                                    modelItemAdapter.notifyDataSetChanged();
                                    resetHeight();
                                });
                    }
                    // Guards against showing the dialog again while it is already visible.
                    if (!modelItemDialog.isShowing()) modelItemDialog.show();
                }
                break;
        }
    }
    /**
     * Inserts the rows one by one inside a single transaction, so they are written in list order.
     * An exception is logged without being rethrown, and endTransaction then rolls back the whole
     * batch.
     */
    public void insertEntitiesInOrder(List<ModelBean> entities) {
        DaoSession session = DatabaseManager.getSession();
        session.getDatabase().beginTransaction();
        try {
            // 逐个插入
            for (ModelBean entity : entities) {
                session.getModelBeanDao().insert(entity);
            }
            session.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            session.getDatabase().endTransaction();
        }
    }


    static {
        // Fills the decoder maps when the class loads, so the lookups in onStateChanged work
        // before any instance is created.
        init();
    }
    /**
     * Keys are exact uppercase decoder names. HashMap lookup is case-sensitive, so a value such as
     * dsd64 finds no entry and the PCM default stays.
     */
    private static void init() {
        mDecoderIconMap.clear();
        // 标准音质
        mDecoderIconMap.put("PCM", R.drawable.music_decod_pcm);
        mDecoderIconMap.put("AAC", R.drawable.music_decod_aac);
        // DSD系列
        mDecoderIconMap.put("DSD64", R.drawable.music_decod_dsd64);
        mDecoderIconMap.put("DSD128", R.drawable.music_decod_dsd128);
        mDecoderIconMap.put("DSD256", R.drawable.music_decod_dsd256);
        // DoP系列
        mDecoderIconMap.put("DOP64", R.drawable.music_decod_dop64);
        mDecoderIconMap.put("DOP128", R.drawable.music_decod_dop128);
        mDecoderIconMap.put("DOP256", R.drawable.music_decod_dop256);
        // 超高规格
        mDecoderIconMap.put("DSD512", R.drawable.music_decod_dsd512);
        // 蓝牙/特殊音频
        mDecoderIconMap.put("SBC", R.drawable.music_decod_sbc);
        mDecoderIconMap.put("LDAC", R.drawable.music_decod_ldac);
        mDecoderIconMap.put("APTX", R.drawable.music_decod_aptx);
        mDecoderIconMap.put("APTXHD", R.drawable.music_decod_aptxhd);
        mDecoderIconMap.put("ATMOS", R.drawable.icon_atmos);

        mDecoderIconMapLight.clear();
        // 标准音质
        mDecoderIconMapLight.put("PCM", R.drawable.music_decod_pcm_light);
        mDecoderIconMapLight.put("AAC", R.drawable.music_decod_aac_light);
        // DSD系列
        mDecoderIconMapLight.put("DSD64", R.drawable.music_decod_dsd64_light);
        mDecoderIconMapLight.put("DSD128", R.drawable.music_decod_dsd128_light);
        mDecoderIconMapLight.put("DSD256", R.drawable.music_decod_dsd256_light);
        // DoP系列
        mDecoderIconMapLight.put("DOP64", R.drawable.music_decod_dop64_light);
        mDecoderIconMapLight.put("DOP128", R.drawable.music_decod_dop128_light);
        mDecoderIconMapLight.put("DOP256", R.drawable.music_decod_dop256_light);
        // 超高规格
        mDecoderIconMapLight.put("DSD512", R.drawable.music_decod_dsd512_light);
        // 蓝牙/特殊音频
        mDecoderIconMapLight.put("SBC", R.drawable.music_decod_sbc_light);
        mDecoderIconMapLight.put("LDAC", R.drawable.music_decod_ldac_light);
        mDecoderIconMapLight.put("APTX", R.drawable.music_decod_aptx_light);
        mDecoderIconMapLight.put("APTXHD", R.drawable.music_decod_aptxhd_light);
        mDecoderIconMapLight.put("ATMOS", R.drawable.icon_atmos_light);
    }
    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< Status <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<*/
    private boolean isCanChangeProgress = true;
    private VideoPresenter mPresenter;
    /**
     * Each state change submits one video status fetch, and the cached pool runs these fetches in
     * parallel if they overlap.
     */
    private ExecutorService videoThreadPool = Executors.newCachedThreadPool();
    private Runnable videoRunnable;
    /**
     * Handles each music state push. It starts a video status fetch in the background, then
     * updates volume, routing icons, decoder icon and sample rate, unless the last finished fetch
     * reported video audio.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The latest state is stored in MusicManager before any UI work.
        MusicManager.getInstance().setMusicState(musicState);
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();
        videoRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread. A null status leaves the panel unchanged.
                VideoStatus videoStatus = mPresenter.getPlayStatus();
                if (videoStatus != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The result may arrive after the fragment has been detached, and
                            // requireContext would throw then.
                            if (!isAdded()) return;
                            // Video mode is chosen only when the video part has non-empty audio
                            // info.
                            if (videoStatus.getVideo()!=null&&!videoStatus.getVideo().getAudioInfo().isEmpty()) {
                                video_info.setVisibility(View.VISIBLE);
                                video_info2.setVisibility(View.VISIBLE);
                                info_layout.setVisibility(View.GONE);
                                // 构建第一个 TextView 的文本（带图标）
                                String audioText = "   "+videoStatus.getVideo().getAudioInfo();
                                String outputText = "   "+videoStatus.getVideo().getOutput();
                                SpannableString audioSpannable = new SpannableString(audioText);
                                SpannableString outputSpannable = new SpannableString(outputText);
                                // 获取图标资源
                                Drawable audioIcon = ContextCompat.getDrawable(requireContext(), R.drawable.video_home_output_audio);
                                Drawable outputIcon = ContextCompat.getDrawable(requireContext(), R.drawable.video_home_output_img);
                                // 设置图标尺寸
                                audioIcon.setBounds(0, 0, audioIcon.getIntrinsicWidth(), audioIcon.getIntrinsicHeight());
                                outputIcon.setBounds(0, 0, outputIcon.getIntrinsicWidth(), outputIcon.getIntrinsicHeight());
                                ImageSpan audioImageSpan = new ImageSpan(audioIcon, ImageSpan.ALIGN_BASELINE);
                                ImageSpan outputImageSpan = new ImageSpan(outputIcon, ImageSpan.ALIGN_BASELINE);
                                // 在文本开头插入图标
                                audioSpannable.setSpan(audioImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                outputSpannable.setSpan(outputImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // Written on the main thread and read by later onStateChanged
                                // calls to skip the audio panel updates.
                                isVideo = true;
                                video_info.setText(audioSpannable);
                                video_info2.setText(outputSpannable);
                                source_from.setVisibility(View.VISIBLE);
                            } else {
                                isVideo = false;
                                video_info.setVisibility(View.GONE);
                                video_info2.setVisibility(View.GONE);
                                video_info.setText("");
                                video_info2.setText("");
                                info_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        };
        videoThreadPool.execute(videoRunnable);
        // isVideo still holds the result of an earlier fetch, because the fetch started above has
        // not finished yet. While it is true, this state's volume and format data are ignored.
        if (isVideo) return;

        MusicState.VolumeDataBean volumeData = musicState.getVolumeData();
        if (volumeData != null) {
            int maxVolume = volumeData.getMaxVolume();
            int currenttVolume = volumeData.getCurrenttVolume();
            int minVolume = volumeData.getMinVolume();
            // Read before the seek bar math below, which divides by it.
            mMargin = volumeData.getMMargin();
            boolean isMute = volumeData.isIsMute();
            boolean isVolumeControlei2s = volumeData.isIsLock();
            String display = volumeData.getDisplay();
            String volumeTag = volumeData.getVolumeTag();
            String intputTag = volumeData.getIntputTag();
            if (source_from_rl != null) {
                // INVISIBLE rather than GONE keeps the row's space, so the layout does not jump
                // when the tag comes and goes.
                if (TextUtils.isEmpty(volumeTag)) {
                    source_from_rl.setVisibility(View.INVISIBLE);
                } else {
                    source_from_rl.setVisibility(View.VISIBLE);
                    // Tags are matched in lower case. An unlisted output tag leaves the previous
                    // image in place.
                    switch (volumeTag.toLowerCase()) {
                        case "speaker":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_speaker);
                            break;
                        case "usbdac":
                        case "usb":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_usbdac);

                            break;
                        case "av":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_lr);

                            break;
                        case "iis":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_iis);

                            break;
                        case "rca":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_rca);
                            break;
                        case "xlr":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_xlr);
                            break;
                        case "coax":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_coax);
                            break;
                        case "hdmi":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_hdmi);

                            break;
                        case "hdmi2":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_hdmiaudio);

                            break;
                        case "spdif":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_spdif);
                            break;
                        case "xlrrca":
                            themeManager.setImageResource(source_from,R.attr.play_home_output_xlrrca);

                            break;
                    }
                    if (TextUtils.isEmpty(intputTag)) {
                        source_from_in.setVisibility(View.GONE);
                        source_from_arrow.setVisibility(View.GONE);
                    } else {
                        source_from_in.setVisibility(View.VISIBLE);
                        source_from_arrow.setVisibility(View.VISIBLE);
                        // Unlike the output switch, an unknown input tag hides the input icon and
                        // its arrow.
                        switch (intputTag.toLowerCase()) {
                            case "xmos-xmos":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_internal);

                                break;
                            case "spdif-spdif":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_optical);
                                break;
                            case "spdif1-spdif":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_optical2);

                                break;
                            case "rca-rca":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_coaxial);

                                break;
                            case "usb-usb":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_usb);

                                break;
                            case "usb-usbb":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_usb_b);

                                break;
                            case "bt-bt":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_bt);

                                break;
                            case "earc-earc":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_arc);

                                break;
                            case "rca_a2-phono":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_phono);
                                break;
                            case "rca0-rca":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_coaxial2);
                                break;
                            case "rca_a2-rca_a":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_rca2);
                                break;
                            case "rca_a-line":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_rca);
                                break;
                            case "rca_a-rca_a":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_rca);
                                break;
                            case "xlr_a-xlr_a":
                                themeManager.setImageResource(source_from_in,R.attr.play_home_input_icon_xlr);
                                break;
                            default:
                                source_from_in.setVisibility(View.GONE);
                                source_from_arrow.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
            // Only visibility changes when volume is disabled; the seek bar values below are still
            // updated.
            ll_volume.setVisibility(volumeData.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);
            if (isCanChangeProgress) {
                // Example with max 100, step 2 and current 37: the seek bar max becomes 50 and the
                // progress 18, since integer division drops the remainder.
                volume_seek.setMax(maxVolume / mMargin);
                volume_seek.setProgress(currenttVolume / mMargin);
            }
            // Selected means sound is on, so the icon's selected state is the inverse of mute.
            volume_icon.setSelected(!isMute);
        }
        if (zalnoRelPlayInfo != null) {
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            boolean playing = zalnoRelPlayInfo.isPlaying();
            int outPutMqaType = zalnoRelPlayOutputInfo.getOutPutMqaType();
            // Type 1 shows the first MQA icon and type 2 the second while playing, and any other
            // positive type shows the third. When not playing, all of them fall back to PCM.
            if (outPutMqaType == 1) {
                if (playing) {
                    decodecIcon.setImageResource(!isLight ? R.drawable.music_decod_mqa_mqa : R.drawable.music_decod_mqa_mqa_light);
                } else {
                    decodecIcon.setImageResource(isLight ? R.drawable.music_decod_pcm_light : R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType == 2) {
                if (playing) {
                    decodecIcon.setImageResource(isLight ? R.drawable.music_decod_mqa_sduio_light : R.drawable.music_decod_mqa_sduio);
                } else {
                    decodecIcon.setImageResource(isLight ? R.drawable.music_decod_pcm_light :  R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType > 0) {
                if (playing) {
                    decodecIcon.setImageResource(isLight ? R.drawable.music_decod_mqa_ofs_light : R.drawable.music_decod_mqa_ofs);
                } else {
                    decodecIcon.setImageResource(isLight ? R.drawable.music_decod_pcm_light :  R.drawable.music_decod_pcm);
                }
            } else {
                // Zero or negative type: the icon comes from the decoder name maps, with PCM as
                // the default. A null or blank name leaves the current icon untouched.
                int imageRes = isLight? R.drawable.music_decod_pcm_light : R.drawable.music_decod_pcm;
                    String outPutDecodecRaw = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo().getOutPutDecodec();
                    // 基础校验：key 为空时不更新图标
                    if (outPutDecodecRaw != null && !outPutDecodecRaw.trim().isEmpty()) {
                    if (isLight) {
                        // Map 里找不到时显示默认的 PCM 图标
                        if (mDecoderIconMapLight.containsKey(outPutDecodecRaw)) {
                            imageRes = mDecoderIconMapLight.get(outPutDecodecRaw);
                        }
                    } else {
                        // Map 里找不到时显示默认的 PCM 图标
                        if (mDecoderIconMap.containsKey(outPutDecodecRaw)) {
                            imageRes = mDecoderIconMap.get(outPutDecodecRaw);
                        }
                    }
                    decodecIcon.setImageResource(imageRes);
                    }
            }
            // The info row follows the outInfo flag only under the same orientation check that
            // gates the tile grid.
            if (OrientationUtil.getOrientation()) {
                info_layout.setVisibility(zalnoRelPlayInfo.isOutInfoEnabel() ? View.VISIBLE : View.INVISIBLE);
            }
            // Text is replaced only for a positive sample rate; otherwise the previous rate stays
            // on screen.
            if (zalnoRelPlayOutputInfo.getOutPutSampleRate() > 0) {
                output_info.setText(Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
            }
        }
    }

    private boolean isVideo = false;

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags send volume. Progress set from state updates is ignored here.
            if (fromUser) {
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                // Debounces the drag: each change cancels the pending request and schedules a new
                // one 50 ms later, so only a value held for 50 ms is sent. Example: progress 25
                // with step 2 sends volume 50.
                mVolumeRunnable = new VolumeRunnable(progress * mMargin);
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * Carries one volume value, already scaled to device units, for a delayed send.
     */
    class VolumeRunnable implements Runnable {
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.volume_down) {
            // The volume buttons send key commands through a new presenter per click instead of
            // setting an absolute value.
            new ControlPresenter(getDevice()).controlKey("VolumeDown");
        } else if (v.getId() == R.id.volume_up) {
            new ControlPresenter(getDevice()).controlKey("VolumeUp");
        }
    }

    /**
     * Accepts null, which controlOnlineButton treats the same as an empty list and so keeps every
     * online-tagged row.
     */
    public void setSupportMusicServiceContentList(ArrayList<OnlineConfigBean.DataBean.ContentsBean> musicServiceContentList) {
        supportMusicServiceContentList = musicServiceContentList;
    }
}

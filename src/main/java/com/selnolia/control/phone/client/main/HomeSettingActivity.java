/*
 * Builds a settings screen as a vertical list of rows, where each row is an ItemsBean carrying a
 * tag that names it and an option code that decides how a tap is handled. initView creates the
 * adapter with a provisional list. onResume then clears that list and re-adds rows in a fixed
 * order, driven by stored preferences, the "isFromPlay" and "isDac" intent extras, the
 * floating-window check and the device orientation, and hands the result to the adapter. clicked
 * looks up the tapped row by position and branches first on its option code (0 to 3), then on its
 * tag. It writes choices through SPUtil and mirrors them in the adapter. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.selnolia.control.phone.client.main;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.FloatingWindowPermissionsDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityPlaySettingBinding;
import com.selnolia.control.phone.mediastylenotification.MediaStyleMusicExtKt;
import com.selnolia.control.phone.mediastylenotification.NotificationUtil;
import com.selnolia.control.phone.module.setting.adapter.ListItemAdapter;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.newui.home.v2.activity.ThemeActivity;
import com.selnolia.control.phone.newui.home.v2.bean.SettingEvent;
import com.selnolia.control.phone.newui.home.v2.dialog.HomeSortDialog;
import com.selnolia.control.phone.newui.home.v2.fragment.HomeFragment;
import com.selnolia.control.phone.newui.home.v2.util.HomeMenuUtil;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSettingActivity extends SettingBaseActivity implements ListItemAdapter.OnCategoryListItemListener {

    private ActivityPlaySettingBinding binding;
    private ListItemAdapter listItemAdapter;
    /**
     * Single list model shared by every add* method: each one appends to its items, so the display
     * order is exactly the call order in onResume.
     */
    private SettingItemBean.SettingsBean settingsBean;
    /**
     * Tag strings like this one identify rows in clicked, because a row's position shifts with
     * which optional rows were added.
     */
    private static String PadMode = "PadMode";
    public static String BlackTheme = "BlackTheme";
    private static String LinesSetting = "LinesSetting";
    public static String HomeSort = "HomeSort";
    /**
     * Shown state of the back-home switch, recomputed on every resume.
     */
    private boolean isOpen = false;
    /**
     * True only when the launching intent says so; it enables the black-theme, lines and home-sort
     * rows.
     */
    private boolean isFromPlay = false;

    @Override
    public void initView() {
        binding = ActivityPlaySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        binding.titleText.setText(R.string.setting);
        binding.systemSettingRl.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.titleBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });
        // Created once and reused; onResume replaces its items each time the screen comes to the
        // front.
        settingsBean = new SettingItemBean.SettingsBean();
        settingsBean.setTitle("setting");

        Intent intent = getIntent();
        if (intent != null) {
            // Read before the provisional list is built, so a DAC launch leaves out the back-home
            // row here as well as in onResume.
            isDac = intent.getBooleanExtra("isDac", false);
        }

        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = new LinkedList<>();
        if (!isDac){
            SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
            itemsBean.setSwitchStatus(SPUtil.isShowHomeFloat(this));
            itemsBean.setTitle(getString(R.string.show_back_home));
            itemsBean.setOption(0);
            itemsBeans.add(itemsBean);
        }
        settingsBean.setItems(itemsBeans);

        // The adapter is built on the same settingsBean, so later setData calls pass the rebuilt
        // item list of that same model.
        listItemAdapter = new ListItemAdapter(this, settingsBean,getDevice());
        listItemAdapter.setOnCategoryListener(this);
        binding.systemSettingRl.setAdapter(listItemAdapter);

        initDeviceDesc();
    }

    /**
     * Fills the two footer text views with fixed literal text rather than resources.
     */
    private void initDeviceDesc() {
        binding.deviceDesc1.setText("Acme Remote version: 1.15.60");
        binding.deviceDesc2.setText("Copyright©2022-2025 Acme Sound Co. All\nrights reserved.");
    }

    /**
     * Uses the same exit animation as the title back button, so both ways out look alike.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Subscribe
    public void onEvent(SettingEvent eventData) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are read again on each resume so that the row set follows the current intent.
        if (getIntent() != null) {
            isFromPlay = getIntent().getBooleanExtra("isFromPlay", false);
            isDac = getIntent().getBooleanExtra("isDac", false);
        }
        //控制悬浮球
        if (BaseActivity.isCanBallShow(this)) {
            // The stored preference only counts when the floating-window check passes; otherwise
            // the switch is shown off whatever was stored.
            isOpen = SPUtil.isShowHomeFloat(this);
        } else {
            isOpen = false;
        }

        // Clearing first keeps repeated resumes from stacking duplicate rows.
        settingsBean.setItems(new LinkedList<>());
        addLanguageSetting();
        openPlayUi();
        // Caches the current permission result under "floating_window"; clicked reads this cache
        // before offering the permission dialog.
        getSharedPreferences("config", MODE_PRIVATE).edit()
                .putBoolean("floating_window", BaseActivity.isCanBallShow(this))
                .apply();
        // Row order from here: language, play UI, back-home (not DAC), notification, then black
        // theme, lines and home sort (from play only), pad mode, and theme change last. Example:
        // from play, not DAC, phone, light theme gives 7 rows.
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();
        if (!isDac){
            SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
            itemsBean.setSwitchStatus(isOpen);
            itemsBean.setTitle(getString(R.string.show_back_home));
            // This path sets the tag, unlike initView, so clicked can match the row once onResume
            // has run.
            itemsBean.setTag(show_back_home);
            itemsBean.setOption(0);
            itemsBeans.add(itemsBean);
        }

        settingsBean.setItems(itemsBeans);
        addNotificationControlData();
        if (isFromPlay) {
            if (SPUtil.isBlackTheme(this) || SPUtil.isDarkTheme(this)) {
                addBlackTheme();
            }
            addLinesSetting();
            addHomeSort();
        }
        // The empty branch means the pad-mode row appears only when the device is not a phone and
        // getOrientation returns true.
        if (OrientationUtil.isPhone(this) || !OrientationUtil.getOrientation()) {
        } else {
            addPadModeData();
        }
        // Theme change must stay the last row, because showChangeTheme(false) removes only the
        // last item and only when its tag is theme_change.
        addThemeChangeData();
        listItemAdapter.setData(settingsBean.getItems());

        // When system notifications are off, the stored media-style state is forced to false and
        // the adapter is told to show that row off. The return stops the loop after the first
        // match.
        if (!NotificationUtil.isNotificationEnabled(this)) {
            for (int i = 0; i < settingsBean.getItems().size(); i++) {
                SettingItemBean.SettingsBean.ItemsBean itemsBean = settingsBean.getItems().get(i);
                if (itemsBean.getTag().equals(notification_music_control)) {
                    itemsBean.setSwitchStatus(true);
                    SPUtil.updateMediaStyleSwitchState(this, false);
                    listItemAdapter.setWitch(i, false);
                    return;
                }
            }
        }
    }
    
    /**
     * Adds a switch row whose starting state is the stored media-style control state.
     */
    private void addNotificationControlData() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setSwitchStatus(SPUtil.getMediaStyleSwitchState(this));
        itemsBean.setTitle(getString(R.string.notification_music_control));
        itemsBean.setSub_title(getString(R.string.music_control_tips));
        itemsBean.setTag(notification_music_control);
        itemsBean.setOption(0);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * Option 1 makes this a navigation row; clicked sends any option-1 row that is not the
     * language row to ThemeActivity.
     */
    private void addThemeChangeData() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.theme_change));
        itemsBean.setTag(HomeSettingActivity.theme_change);
        itemsBean.setOption(1);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * Row tags compared with Objects.equals or equals in clicked and onResume.
     */
    private static String SETTING_LANGUAGE = "setting_language";
    private static String notification_music_control = "notification_music_control";
    private static String theme_change = "theme_change";
    private static String show_back_home = "show_back_home";
    private static String openPlayUi = "openPlayUi";
    /**
     * Set from the "isDac" extra; when true, the back-home row is left out.
     */
    private boolean isDac = false;

    /**
     * Option 1 navigation row that clicked matches by SETTING_LANGUAGE to open the language
     * screen.
     */
    private void addLanguageSetting() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.setting_language));
        itemsBean.setTag(SETTING_LANGUAGE);
        itemsBean.setOption(1);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * Both branches add the openPlayUi switch row and differ only in title. The switch always
     * starts off: the first branch runs when isNewUI is true and stores its negation, and the
     * second runs when it is false and stores it as is.
     */
    private void openPlayUi() {
        if (SPUtil.isNewUI(this)) {
            List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();
            SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
            itemsBean.setTitle(getString(R.string.app_use_desc));
            itemsBean.setTag(openPlayUi);
            itemsBean.setSwitchStatus(!SPUtil.isNewUI(this));
            itemsBean.setOption(0);
            itemsBeans.add(itemsBean);
            settingsBean.setItems(itemsBeans);
        } else {
            List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();
            SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
            itemsBean.setTitle(getString(R.string.app_use_desc2));
            itemsBean.setTag(openPlayUi);
            itemsBean.setSwitchStatus(SPUtil.isNewUI(this));
            itemsBean.setOption(0);
            itemsBeans.add(itemsBean);
            settingsBean.setItems(itemsBeans);
        }
    }

    /**
     * Option 2 row; a tap asks for confirmation, flips the orientation and relaunches.
     */
    private void addPadModeData() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.screen_orientation));
        itemsBean.setTag(PadMode);
        itemsBean.setOption(2);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * The switch is shown on when home-online-single is off; clicked stores the inverse in the
     * same way.
     */
    private void addLinesSetting() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.paly_title_single_enter));
        itemsBean.setTag(LinesSetting);
        itemsBean.setSwitchStatus(!SPUtil.isHomeOnlineSingle(this));
        itemsBean.setOption(0);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * Option 3 row that opens the home sort dialog.
     */
    private void addHomeSort() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.home_sort));
        itemsBean.setTag(HomeSort);
        itemsBean.setOption(3);
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * Only added when the theme is black or dark, yet the switch shows the black-theme flag alone,
     * so under a dark theme it starts off.
     */
    private void addBlackTheme() {
        List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = settingsBean.getItems();

        SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
        itemsBean.setTitle(getString(R.string.black_theme));
        itemsBean.setTag(BlackTheme);
        itemsBean.setOption(0);
        itemsBean.setSwitchStatus(SPUtil.isBlackTheme(this));
        itemsBeans.add(itemsBean);
        settingsBean.setItems(itemsBeans);
    }

    /**
     * true sets UI mode 1 and appends a theme row; false sets UI mode 0 and drops a trailing theme
     * row. Both post the adapter refresh to the RecyclerView's queue, so it runs after the current
     * callback returns.
     */
    private void showChangeTheme(boolean isSetTheme) {
        if (isSetTheme) {
            SPUtil.setUIMode(this, 1);
            addThemeChangeData();
            binding.systemSettingRl.post(new Runnable() {
                @Override
                public void run() {
                    listItemAdapter.setData(settingsBean.getItems());
                }
            });

        } else {
            SPUtil.setUIMode(this, 0);
            // Works on a new ArrayList and then replaces the bean's items with it.
            List<SettingItemBean.SettingsBean.ItemsBean> itemsBeans = new ArrayList<>(settingsBean.getItems());
            final int size = itemsBeans.size();
            // The isEmpty guard keeps size - 1 from being -1 on an empty list.
            if (!itemsBeans.isEmpty()) {
                if (Objects.equals(itemsBeans.get(size - 1).getTag(), theme_change)) {
                    itemsBeans.remove(size - 1);
                }
            }
            settingsBean.setItems(itemsBeans);
            binding.systemSettingRl.post(new Runnable() {
                @Override
                public void run() {
                    listItemAdapter.setData(settingsBean.getItems());
                }
            });

        }
    }

    /**
     * position indexes settingsBean's items, which matches the adapter because setData receives
     * that same list.
     */
    @Override
    public void clicked(int position) {
        SettingItemBean.SettingsBean.ItemsBean itemsBean = settingsBean.getItems().get(position);
        switch (itemsBean.getOption()) {
            case 0://开关
                // isSwitchOpen is the requested state, the opposite of what the row shows now.
                boolean isSwitchOpen = !itemsBean.isSwitchStatus();
                if (Objects.equals(itemsBean.getTag(), notification_music_control)) {
                    if (isSwitchOpen) {
                        // Turning on is deferred: the row, the preference and the adapter change
                        // only inside the callback given to startMusicControl.
                        MediaStyleMusicExtKt.startMusicControl(this, () -> {
                            itemsBean.setSwitchStatus(true);
                            SPUtil.updateMediaStyleSwitchState(this, true);
                            listItemAdapter.setWitch(position, true);
                            return null;
                        });
                    } else {
                        MediaStyleMusicExtKt.stopMusicControl(this);
                        itemsBean.setSwitchStatus(false);
                        SPUtil.updateMediaStyleSwitchState(this, false);
                        listItemAdapter.setWitch(position, false);
                    }
                }
                if (Objects.equals(itemsBean.getTag(), show_back_home)) {
                    // When the floating-window check fails, the switch itself never changes. If
                    // the user asks for on and the cached permission flag is false, a dialog
                    // offers the app-details settings page; coming back triggers onResume, which
                    // rebuilds the rows.
                    if (!BaseActivity.isCanBallShow(this)) {
                        if (isSwitchOpen) {
                            if (!getSharedPreferences("config", MODE_PRIVATE).getBoolean("floating_window", false)) {
                                new FloatingWindowPermissionsDialog<>(this)
                                        .setTip(R.string.tip)
                                        .setMessage(getString(R.string.remote_float_tip))
                                        .setFloatingWindowOnConfirmListener((dialog, con) -> {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                            startActivityForResult(intent, 1);
                                        }).show();
                            }
                        }
                    } else {
                        listItemAdapter.setWitch(position, isSwitchOpen);
                        SPUtil.setShowHomeFloat(this, isSwitchOpen);
                        // Stored floating position is cleared whenever the switch changes.
                        SPUtil.clearFloatingXY(this);
                    }
                }
                if (Objects.equals(itemsBean.getTag(), LinesSetting)) {
                    // isNeedSingle is the new switch state; the preference is stored inverted,
                    // matching addLinesSetting.
                    boolean isNeedSingle = !itemsBean.isSwitchStatus();
                    listItemAdapter.setWitch(position, isNeedSingle);
                    SPUtil.setHomeOnlineSingle(this, !isNeedSingle);
                }
                if (Objects.equals(itemsBean.getTag(), openPlayUi)) {
                    // Either choice confirms first, then starts WelcomeActivity in a new, cleared
                    // task so the app restarts under the new UI mode.
                    boolean isNewUi = SPUtil.isNewUI(this);
                    if (isNewUi) {
                        new ConfirmDialog<>(this)
                                .setMessage(getString(R.string.open_playui_tips) + "\n" + getString(R.string.open_playui_tips2))
                                .setOnConfirmListener((dialog, content) -> {
                                    // This SPUtil is a different class from the one imported, and
                                    // it records the change against the current device's UUID.
                                    com.selnolia.control.phone.tool.SPUtil.setFromNewUi(this, getDevice().getUuid(), true);

                                    SPUtil.setUIMode(this, 0);
                                    listItemAdapter.setWitch(position, true);
                                    // Dropping to UI mode 0 also removes the trailing theme row
                                    // before the restart.
                                    showChangeTheme(false);
                                    startActivity(new Intent(HomeSettingActivity.this, WelcomeActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }).show();
                    }else {
                        new ConfirmDialog<>(this)
                                .setMessage(getString(R.string.open_playui_tips3) + "\n" + getString(R.string.open_playui_tips4))
                                .setOnConfirmListener((dialog, content) -> {
                                    SPUtil.setUIMode(this, 1);
                                    listItemAdapter.setWitch(position, true);
                                    startActivity(new Intent(HomeSettingActivity.this, WelcomeActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }).show();
                    }
                }
                // Turning the switch on stores style 2 and shows it on. Turning it off stores style
                // 0 and shows it off.
                if (Objects.equals(itemsBean.getTag(), BlackTheme)) {
                    if (isSwitchOpen) {
                        SPUtil.setThemeStyle(this, 2);
                        listItemAdapter.setWitch(position, true);
                    } else {
                        SPUtil.setThemeStyle(this, 0);
                        listItemAdapter.setWitch(position, false);
                    }
                }
                break;
            // Only SETTING_LANGUAGE is matched; any other option-1 row opens ThemeActivity.
            case 1://单选
                if (itemsBean.getTag().equals(SETTING_LANGUAGE)) {
                    startActivity(new Intent(HomeSettingActivity.this, LanguageSettingActivity.class));
                } else {
                    startActivity(new Intent(HomeSettingActivity.this, ThemeActivity.class));
                }
                break;
            case 2:
                new ConfirmDialog<>(this)
                        .setMessage(getString(R.string.pad_mode_tips))
                        .setOnConfirmListener((dialog, content) -> {
                            // Stores a new orientation flag from the current one.
                            // setRequestedOrientation then reads the stored value, where Android's
                            // 1 means portrait and 0 means landscape.
                            OrientationUtil.setOrientation(OrientationUtil.getOrientation() ? 1 : 0);
                            setRequestedOrientation(OrientationUtil.getOrientation() ? 1 : 0);
                            // MainActivity is relaunched in a cleared task 300 ms after the
                            // orientation request.
                            binding.systemSettingRl.postDelayed(() -> startActivity(new Intent(HomeSettingActivity.this, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)), 300L);
                        }).show();
                break;
            case 3:
                Gson gson = new Gson();
                String sortStr = SPUtil.getPlayHomeSort(this);
                List<ModelBean> result = new ArrayList<>();
                // An empty or "-1" stored order means the defaults from HomeMenuUtil are used;
                // otherwise the stored JSON is parsed as a ModelBean list.
                if (sortStr.isEmpty() || "-1".equals(sortStr)) {
                    result.addAll(HomeMenuUtil.INSTANCE.getHomeSortMenus(this, getDevice()));
                } else {
                    result.addAll((Collection<ModelBean>) gson.fromJson(sortStr, new TypeToken<List<ModelBean>>() {
                    }.getType()));
                }
                new HomeSortDialog(this)
                        .setData(result)
                        .setResultListener(data -> {
                            String json = gson.toJson(data);
                            // An empty result is saved as "-1", so the next open falls back to the
                            // defaults instead of an empty list.
                            if (data.isEmpty()){
                                SPUtil.savePlayHomeSort(this, "-1");
                            }else {
                                SPUtil.savePlayHomeSort(this, json);
                            }
                            // Raises HomeFragment's static refresh flag after a new order is
                            // saved.
                            HomeFragment.needFresh = true;
                        }).show();
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        // The layout comes from view binding in initView, not from this id.
        return 0;
    }
}

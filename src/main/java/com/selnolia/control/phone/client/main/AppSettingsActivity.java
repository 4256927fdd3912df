/*
 * Settings screen that loads the app's options from the "config" SharedPreferences, shows them as
 * switches plus a start-page choice, and writes each change back at once. initData reads the
 * stored values and builds the start-page dialog. initView inflates the layout, restores the
 * switch states and wires the listeners. Row clicks only flip their switch and the shared
 * checked-change listener does the saving, so tapping a row or the switch itself follows the same
 * path. The update row acts only when updates are enabled and the asynchronous version check has
 * reported a version.
 */
package com.selnolia.control.phone.client.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.zalnorel.mylibrary.appbase.App;
import com.selnolia.control.phone.client.bean.SettingItem;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.dialog.AppSettingItemsDialog;
import com.selnolia.control.phone.databinding.ActivityAppSettingsBinding;
import com.selnolia.control.phone.module.setting.activity.AboutActivity;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.update.tool.SelnoliaUpdateTool;
import com.selnolia.update.tool.listener.OnGetUpdateVersion;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsActivity extends SettingBaseActivity implements View.OnClickListener {

    /**
     * Start-page ids 0 to 6, stored under "start". The dialog items and setSubtitle both map each
     * id to the same string resource.
     */
    public static final int ACTIVITY_START_HOME = 0;
    public static final int ACTIVITY_START_FILE = 1;
    public static final int ACTIVITY_START_APPS = 2;
    public static final int ACTIVITY_START_MUSIC = 3;
    public static final int ACTIVITY_START_POSTER = 4;
    public static final int ACTIVITY_START_SETTING = 5;
    public static final int ACTIVITY_START_REMOTE = 6;
    /**
     * Start-page id read from preferences; it defaults to ACTIVITY_START_HOME (0) when nothing is
     * stored.
     */
    private int startActivity;
    private boolean musicBall;
    private boolean videoBall;
    private boolean appVibrator;
    private boolean volControl;
    private boolean screenOn;
    private AppSettingItemsDialog mDialog;
    private ActivityAppSettingsBinding binding;
    /**
     * Set only from the version-check callback, so it stays false until that check reports a
     * non-empty version.
     */
    private boolean hasNewVersion = false;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // These defaults apply when a key was never written: every switch is on except
        // keep-screen-on.
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        startActivity = sharedPreferences.getInt("start", 0);
        musicBall = sharedPreferences.getBoolean("music_ball", true);
        videoBall = sharedPreferences.getBoolean("video_ball", true);
        appVibrator = sharedPreferences.getBoolean("vibrator", true);
        volControl = sharedPreferences.getBoolean("vol_control", true);
        screenOn = sharedPreferences.getBoolean("keep_screen_on", false);
        List<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem(ACTIVITY_START_HOME, R.string.navigation_home));
        items.add(new SettingItem(ACTIVITY_START_FILE, R.string.file));
        items.add(new SettingItem(ACTIVITY_START_APPS, R.string.apps));
        items.add(new SettingItem(ACTIVITY_START_MUSIC, R.string.music));
        items.add(new SettingItem(ACTIVITY_START_POSTER, R.string.poster));
        items.add(new SettingItem(ACTIVITY_START_SETTING, R.string.system_setting));
        items.add(new SettingItem(ACTIVITY_START_REMOTE, R.string.remote));
        // The dialog receives the stored id as its initial selection. Picking an item updates the
        // subtitle and saves the id with apply, which writes to disk asynchronously.
        mDialog = new AppSettingItemsDialog(this, R.string.home_in, items, startActivity);
        mDialog.setOnSettingItemListener(new AppSettingItemsDialog.OnSettingItemListener() {
            @Override
            public void onSettingItem(SettingItem settingItem) {
                setSubtitle(settingItem.getSetting());
                getSharedPreferences("config", MODE_PRIVATE).edit().putInt("start", settingItem.getSetting()).apply();
            }
        });
    }

    /**
     * Asks for the latest phone version. Only a version that Utils.isEmpty reports as non-empty
     * marks an update as available; anything else leaves hasNewVersion unchanged.
     */
    private void getUpdateVersion() {
        SelnoliaUpdateTool.getPhoneUpdateVertion(this, new OnGetUpdateVersion() {
            @Override
            public void updateVewsion(String version) {
                if (!Utils.isEmpty(version)) {
                    hasNewVersion = true;
                }
            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.titleText.setText(R.string.app_settings);
        if (App.UPDATE_VISIBILITY) {
            getUpdateVersion();
        }
        // States are restored before the listeners are attached, so restoring them neither writes
        // preferences nor calls Utils.setScreenOn.
        binding.setMusicBall.setChecked(musicBall);
        binding.setVideoBall.setChecked(videoBall);
        binding.vibrator.setChecked(appVibrator);
        binding.volControl.setChecked(volControl);
        binding.keepScreenOn.setChecked(screenOn);
        binding.setMusicBall.setOnCheckedChangeListener(listener);
        binding.setVideoBall.setOnCheckedChangeListener(listener);
        binding.vibrator.setOnCheckedChangeListener(listener);
        binding.volControl.setOnCheckedChangeListener(listener);
        binding.keepScreenOn.setOnCheckedChangeListener(listener);
        // Shows the start-page id read in initData.
        setSubtitle(startActivity);
        String version = Utils.getAppVersionName(this);
        binding.tvUpdate.setText(version);
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.settingsStartActivity.setOnClickListener(this);
        binding.musicBallSetting.setOnClickListener(this);
        binding.videoBallSetting.setOnClickListener(this);
        binding.vibratorSetting.setOnClickListener(this);
        binding.volControlSetting.setOnClickListener(this);
        binding.about.setOnClickListener(this);
        binding.update.setOnClickListener(this);
        binding.keepScreenOnSetting.setOnClickListener(this);
    }

    /**
     * An id outside 0 to 6 matches no case and leaves the subtitle text as it was.
     */
    private void setSubtitle(int startActivity) {
        switch (startActivity) {
            case ACTIVITY_START_HOME:
                binding.subtitle.setText(R.string.navigation_home);
                break;
            case ACTIVITY_START_FILE:
                binding.subtitle.setText(R.string.file);
                break;
            case ACTIVITY_START_APPS:
                binding.subtitle.setText(R.string.apps);
                break;
            case ACTIVITY_START_MUSIC:
                binding.subtitle.setText(R.string.music);
                break;
            case ACTIVITY_START_POSTER:
                binding.subtitle.setText(R.string.poster);
                break;
            case ACTIVITY_START_SETTING:
                binding.subtitle.setText(R.string.system_setting);
                break;
            case ACTIVITY_START_REMOTE:
                binding.subtitle.setText(R.string.remote);
                break;
        }
    }

    /**
     * Saves the switch that fired under its own preference key. For keep-screen-on,
     * Utils.setScreenOn is called after apply, which has already placed the new value in memory.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.set_music_ball:
                    getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("music_ball", binding.setMusicBall.isChecked()).apply();
                    break;
                case R.id.set_video_ball:
                    getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("video_ball", binding.setVideoBall.isChecked()).apply();
                    break;
                case R.id.vibrator:
                    getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("vibrator", binding.vibrator.isChecked()).apply();
                    break;
                case R.id.vol_control:
                    getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("vol_control", binding.volControl.isChecked()).apply();
                    break;
                case R.id.keep_screen_on:
                    getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("keep_screen_on", binding.keepScreenOn.isChecked()).apply();
                    Utils.setScreenOn(AppSettingsActivity.this);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Row clicks toggle their switch, and setChecked with a changed value fires the checked
        // listener, which does the saving.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.settings_start_activity:
                mDialog.show();
                break;
            case R.id.music_ball_setting:
                binding.setMusicBall.setChecked(!binding.setMusicBall.isChecked());
                break;
            case R.id.video_ball_setting:
                binding.setVideoBall.setChecked(!binding.setVideoBall.isChecked());
                break;
            case R.id.vibrator_setting:
                binding.vibrator.setChecked(!binding.vibrator.isChecked());
                break;
            case R.id.vol_control_setting:
                binding.volControl.setChecked(!binding.volControl.isChecked());
                break;
            case R.id.keep_screen_on_setting:
                binding.keepScreenOn.setChecked(!binding.keepScreenOn.isChecked());
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.update:
                // Before the version check reports a version, or when updates are hidden, tapping
                // this row does nothing.
                if (App.UPDATE_VISIBILITY && hasNewVersion) {
                    SelnoliaUpdateTool.checkPhoneUpdateIgnoreNextTime(AppSettingsActivity.this, 0);
                }
                break;
        }
    }
}

/*
 * Shows the About page for the currently selected device and handles the actions on it. initData
 * passes an optional icon URL and asks the presenter for device info; the presenter answers
 * through returnAbout, which fills the views tag by tag or falls back to getOldAbout when no
 * entries come back. Tapping the name opens an edit dialog whose text is sent to the device as a
 * GET request. The upgrade button first requests storage permissions, then downloads an update
 * descriptor as JSON and hands it to an ApkUpdater that is built once and reused. Both callbacks
 * use mHandler to run their UI steps on the main thread.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.kelin.apkUpdater.ApkUpdater;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.bean.UpdateApkInfo;
import com.selnolia.control.phone.databinding.ActivityAboutBinding;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.contract.AboutContract;
import com.selnolia.control.phone.module.setting.model.AboutModel;
import com.selnolia.control.phone.module.setting.presenter.AboutPresenter;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 设置 - 关于设备
 */
public class AboutActivity extends SettingBaseActivity<AboutPresenter, AboutModel> implements AboutContract.IView, View.OnClickListener {
    private String iconUrl;
    TextView rom;
    TextView ram;
    private ApkUpdater apkUpdater;
    /**
     * Bound to the main looper, so work posted from the permission and network callbacks runs on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ActivityAboutBinding binding;

    @Override
    public int getLayoutId() {
        // Returns 0 because initView inflates the view binding and calls setContentView itself.
        return 0;
    }

    @Override
    protected void initData() {
        // Null when the caller passed no "icon" extra; returnAbout then derives an icon from the
        // device name and type.
        iconUrl = getIntent().getStringExtra("icon");
        mPresenter.getAbout();
        ScreenUtils.getScreenHeight(this);
        ScreenUtils.getScreenWidth(this);
    }

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title bar is set up only when the included layout is present in the binding.
        if (binding.includeTitle != null) {
            binding.includeTitle.titleText.setText(R.string.system_setting_about);
            binding.includeTitle.titleBack.setOnClickListener(this);
        }
        binding.deviceName.setText(getDevice().getName());
        ram = findViewById(R.id.text_ram);
        rom = findViewById(R.id.text_rom);
        TextView apkVersion = findViewById(R.id.apk_version);
        apkVersion.setText("v1.15.60");
        binding.policy.setOnClickListener(this);
        binding.agreement.setOnClickListener(this);
        binding.changeDeviceName.setOnClickListener(this);
        binding.checkUpgrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button, the name row and the upgrade button have their own branches; any other
        // registered view (policy or agreement) opens AgreementActivity with no extras, so both
        // links lead to the same screen.
        if (v.getId() == R.id.title_back) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        } else if (v.getId() == R.id.change_device_name) {
            new EditDialog<>(this).setTitleRes(R.string.change_device_name).setHint(R.string.device_name)
                    .setText(binding.deviceName.getText().toString())
                    .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                        @Override
                        public boolean onEdit(Object o, String text) {
                            // Blank input sends nothing, and onEdit returns true whether or not a
                            // request was made.
                            if (!TextUtils.isEmpty(text)) {
                                try {
                                    // The new name is URL-encoded as UTF-8 and appended after
                                    // "name=", so "Living Room" is sent as "Living+Room"; the
                                    // caught IOException covers the encoder's
                                    // UnsupportedEncodingException.
                                    OkGo.get(Utils.toUrl(getDevice(), "/SystemSettings/geneicSettings/setDeviceName?name=")
                                            + URLEncoder.encode(text, "utf-8")).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // The label changes only in the success callback, so a
                                            // failed request leaves the old name on screen.
                                            binding.deviceName.setText(text);
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }
                    }).show();
        } else if (v.getId() == R.id.check_upgrade) {
            checkPermission();
        } else {
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void returnAbout(ModeAboutBean about) {
        // Device types 1 to 4 each select a badge image; any type above zero keeps the badge
        // visible, while zero or a negative type hides it.
        int type = getDevice().getdType();
        if (type == 1) {
            binding.master.setImageResource(R.drawable.app_add_master_label);
        } else if (type == 2) {
            binding.master.setImageResource(R.drawable.app_add_gen2_label);
        } else if (type == 3) {
            binding.master.setImageResource(R.drawable.app_add_master_gen2_label);
        } else if (type == 4) {
            binding.master.setImageResource(R.drawable.app_add_master_cd);
        }
        binding.master.setVisibility(type > 0 ? View.VISIBLE : View.GONE);
        // Used only when no icon came in the intent, so an explicit extra always takes precedence
        // over the derived model icon.
        if (iconUrl == null && getDevice() != null) {
            iconUrl = com.selnolia.control.phone.tool.Utils.getModelIcon(this, getDevice().getName(), getDevice().getdType());
        }
        Glide.with(binding.icon).load(iconUrl).into(binding.icon);
        List<ModeAboutBean.InfosBean> infos = about.getInfos();
        // A null or empty info list is treated as a device that answers only the older request, so
        // the presenter is asked again via getOldAbout.
        if (infos != null && !infos.isEmpty()) {
            for (ModeAboutBean.InfosBean info : infos) {
                // Tags that match none of the cases are skipped, so new keys from the device leave
                // the page unchanged.
                switch (info.getTag()) {
                    case "ram":

                        break;
                    case "flash":

                        break;
                    case "model":
                        binding.model.setText(info.getValue());
                        break;
                    case "ip":
                        binding.ip.setText(info.getValue());
                        break;
                    case "net_mac":
                        binding.mac.setText(info.getValue());
                        break;
                    case "firmware":
                        binding.version.setText(info.getValue());
                        break;
                    case "deviceName":
                        binding.deviceName.setText(info.getValue());
                        break;
                    case "website":
                        binding.web.setText(info.getValue());
                        break;
                    case "introduce":
                        // The icon paths are relative to the device, so they are turned into full
                        // URLs; in the light theme the light icon replaces the default one.
                        String aboutImage = Utils.toUrl(getDevice(), info.getIcon());
                        if (SPUtil.isLightTheme(this)) {
                            aboutImage = Utils.toUrl(getDevice(), info.getIcon_light());
                        }
                        Glide.with(binding.ivAbout).load(aboutImage).into(binding.ivAbout);
                        break;
                }
            }
        } else {
            mPresenter.getOldAbout();
        }
    }

    @Override
    public void returnOldAbout(ModeAboutBean about) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public void checkPermission() {
        // The global flag is set before the permission prompt appears, on every tap of the upgrade
        // button.
        App.UPDATE_VISIBILITY = true;
        RxPermissions rxPermissions = new RxPermissions(AboutActivity.this);
        // RxPermissions emits a single true only when both storage permissions are granted; if
        // either is refused, a toast is shown and no update check is made.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                mHandler.post(() -> checkUpdate());
            } else {
                ToastUtil.showToast(AboutActivity.this, R.string.msg_permission_denied);
            }
        });
    }

    final void checkUpdate() {

        // The current time is appended as a query parameter so that each request URL is different
        // and a cached copy of the descriptor is not returned.
        OkGo.get("http://dl.update.example/dac/app/app_update_v2.txt?t=" + System.currentTimeMillis()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A dialog appears only when code is 200 and "enble" is true; if a required
                    // key is missing, a JSONException is thrown, caught below and printed, and the
                    // user sees nothing.
                    int code = json.getInt("code");
                    if (code == 200) {
                        boolean enble = json.getBoolean("enble");
                        if (enble) {
                            String downloadUrl = json.getString("downloadUrl");
                            int versionCode = json.getInt("versionCode");
                            // When the remote versionCode is not reported as higher than the
                            // installed one, the user gets an up-to-date toast and the check ends.
                            boolean isHigher = UpgradeUtil.moreHigherVersion(AboutActivity.this, versionCode);
                            if (!isHigher) {
                                ToastUtil.showToast(AboutActivity.this, R.string.is_new_version);
                                return;
                            }
                            String versionName = json.getString("versionName");
                            int showTime = json.getInt("showTime");
                            String updateMsg = json.getString("updateMsg");
                            // Any Chinese locale, such as zh-CN or zh-TW, uses "updateMsg_zh" when
                            // the descriptor has it; otherwise the default "updateMsg" is kept.
                            if (Locale.getDefault().getLanguage().startsWith("zh") && json.has("updateMsg_zh")) {
                                updateMsg = json.getString("updateMsg_zh");
                            }
                            // The updater is created on the first successful check only, and its
                            // dialog titles and message are set from that first descriptor.
                            if (apkUpdater == null) {
                                apkUpdater = new ApkUpdater.Builder(AboutActivity.this, new ApkUpdater.PermissionChecker() {
                                    @Override
                                    public void checkInstallPermission(String url, final ApkUpdater.PermissionResult result) {
                                        new AlertDialog.Builder(AboutActivity.this).setTitle(R.string.permission_denied).setMessage(R.string.allow_install_apk).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                startActivityForResult(intent, 123);
                                            }
                                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                                    }

                                }).setDownloadDialogTitle(getString(R.string.found_new_version)).setDownloadDialogMessage(updateMsg).setCheckWiFiState(false).setNotifyTitle(getString(R.string.download_update)).setCheckDialogTitle(getString(R.string.found_new_version)).setCheckDialogSubTitle(versionName).builder();
                            }
                            UpdateApkInfo updateApkInfo = new UpdateApkInfo();
                            updateApkInfo.setVersionCode(versionCode);
                            updateApkInfo.setVersionName(versionName);
                            updateApkInfo.setDownloadUrl(downloadUrl);
                            updateApkInfo.setUpdateMsg(updateMsg);
                            // Marks the check as started by the user rather than automatic.
                            updateApkInfo.setManualUpdate(true);

                            // Posted to the main handler because the updater shows dialogs from
                            // this callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    apkUpdater.check(updateApkInfo);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

/*
 * Shows a device's system settings as a vertical list and sends each tap to an editor that fits
 * the row's type. initData registers this screen with ActivityObserveManager, reads the launch
 * extras and asks the presenter for the list with command 998. The presenter answers through
 * returnList, which builds the rows with InitSettingListData and attaches a fresh adapter. clicked
 * either flips a switch row in place and sends it through the presenter, or opens a child screen
 * with request code 999. onActivityResult then writes the returned title and value back into the
 * row at the returned position.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.setting.adapter.SystemSettingAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.ObserveInerface;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.SystemSettingContract;
import com.selnolia.control.phone.module.setting.model.InitSettingListData;
import com.selnolia.control.phone.module.setting.model.SystemSettingModel;
import com.selnolia.control.phone.module.setting.presenter.SystemSettingPresenter;
import com.selnolia.control.phone.tool.ActivityObserveManager;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置
 */
public class SystemSettingActivity extends SettingBaseActivity<SystemSettingPresenter, SystemSettingModel> implements SystemSettingContract.IView, SystemSettingAdapter.OnCategoryConfigListener, ObserveInerface {
    private static final String TAG = "SystemSettingActivity";
    RecyclerView systemSettingRl;
    TextView titleText;
    /**
     * Replaced on every returnList. clicked and onActivityResult index into it by adapter
     * position, which lines up only because the adapter is built from this same list.
     */
    private List<SystemSettingBean> systemSettingBeans = new ArrayList<>();
    private SystemSettingAdapter systemSettingAdapter;
    /**
     * Taken from the launch intent and passed on only to AboutActivity.
     */
    private String icon;
    /**
     * Read in initData. initView consults it only when App.mTemDevice is null, to decide whether
     * to try getDevice() for the title.
     */
    private boolean showDeviceName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initData() {
        ActivityObserveManager.getInstance().addObserve(this);
        Intent intent = getIntent();
        icon = intent.getStringExtra("icon");
        showDeviceName = intent.getBooleanExtra("showDeviceName",false);
        // The reply arrives in returnList, and failures arrive in showErrorTip.
        mPresenter.getList(998, "/SystemSettings/getSystemSettings");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleText = findViewById(R.id.title_text);
        systemSettingRl = findViewById(R.id.system_setting_rl);
        // Title precedence: a non-null App.mTemDevice always supplies the name. Otherwise
        // getDevice() is tried only when showDeviceName is true. Every other case, including
        // getDevice() returning null, falls back to the plain system_setting string.
        ZcpDevice zcpDevice = App.mTemDevice;
        if (zcpDevice == null){
            if (showDeviceName){
                 zcpDevice = getDevice();
                if (zcpDevice == null) {
                    Log.w(TAG ,"initView: zcpDevice == null");
                    titleText.setText(R.string.system_setting);
                } else {
                    titleText.setText(String.format(getString(R.string.system_setting2), zcpDevice.getDeviceName()));
                }
            } else {
                titleText.setText(R.string.system_setting);
            }
        } else {
            titleText.setText(String.format(getString(R.string.system_setting2), zcpDevice.getDeviceName()));
        }

        findViewById(R.id.title_back).setOnClickListener(view -> {
            finish();
        });
        // Only the layout manager is set here. The adapter is attached later, in returnList, once
        // data arrives.
        systemSettingRl.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void showErrorTip(String error) {
        // Errors from the presenter are shown only as a toast, and the list is left as it was.
        ToastUtil.showToast(this, error);
    }

    @Override
    public void returnList(int cmd, SettingItemBean settingsItem) {
        // Each reply rebuilds both the list and the adapter from scratch. Any local row state,
        // such as a toggled switch, is replaced by what the reply carries.
        systemSettingBeans = InitSettingListData.initData(this, settingsItem);
        systemSettingAdapter = new SystemSettingAdapter(this, systemSettingBeans, getDevice());
        systemSettingAdapter.setOnCategoryListener(this);
        systemSettingRl.setAdapter(systemSettingAdapter);
        // The decoration is added only once. It gives only the last row bottom spacing.
        if (systemSettingRl.getItemDecorationCount() == 0) systemSettingRl.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The offset is computed per child at layout time, so when the adapter changes
                // length the spacing follows the new last row.
                int pos = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null && pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.sw_15dp);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    @Override
    public void returnLockResolution(LockResolutionBean lockResolutionBean) {
    }

    /**
     * Part of the observer interface. It reruns initData, which rereads the extras and requests
     * the whole list again.
     */
    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void returnSetBookmarks(BaseBean baseBean) {

    }

    @Override
    public void clicked(int position) {
        SystemSettingBean systemSettingBean = systemSettingBeans.get(position);
        switch (systemSettingBean.getType()) {
            case 0:
                // The switch flips at once when it is currently on, or when it has no opening
                // hint. Turning it on when a hint exists needs confirmation. For example, selected
                // false with openHint true shows the dialog.
                if (systemSettingBean.isSwitchSeletd() || !systemSettingBean.isSwitchOpenHint()) {
                    systemSettingBean.setSwitchSeletd(!systemSettingBean.isSwitchSeletd());
                    systemSettingAdapter.notifyItemChanged(position);
                    // The flag is already flipped, so the second argument is the state before the
                    // tap. Switching from off to on sends false.
                    mPresenter.setSwitch(systemSettingBean.getUrl(), !systemSettingBean.isSwitchSeletd());
                } else {
                    // The toggle happens only inside onConform. Dismissing the dialog leaves the
                    // row and the device untouched. The dialog's item argument is not used.
                    new ConfirmDialog<SystemSettingBean>(this)
                            .setMessage(systemSettingBean.getContentTips())
                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SystemSettingBean>() {
                                @Override
                                public void onConform(View view, SystemSettingBean item) {
                                    systemSettingBean.setSwitchSeletd(!systemSettingBean.isSwitchSeletd());
                                    systemSettingAdapter.notifyItemChanged(position);
                                    mPresenter.setSwitch(systemSettingBean.getUrl(), !systemSettingBean.isSwitchSeletd());
                                }
                            })
                            .show();
                }
                break;
            case 1:
            case 5:
                // Types 1 and 5 share the selection screen. Its result comes back through
                // onActivityResult, keyed by the position passed here.
                startActivityForResult(new Intent(SystemSettingActivity.this, SelecteditemActivity.class)
                        .putExtra("url", systemSettingBean.getUrl())
                        .putExtra("position", position)
                        .putExtra("ITEM_BEAN", systemSettingBean)
                        .putExtra("title", systemSettingBean.getTitle()), 999);
                break;
            case 3:
                // Started without a result, so returning from this screen does not update the row
                // here.
                startActivity(new Intent(SystemSettingActivity.this, ListItemActivity.class)
                        .putExtra("url", systemSettingBean.getUrl())
                        .putExtra("position", position)
                        .putExtra("ITEM_BEAN", systemSettingBean));

                break;
            case 4:
                // Tags are matched by suffix. getCurrent must hold an integer string here, because
                // this parse is not wrapped the way the type 6 branch is.
                if (systemSettingBean.getIndex().endsWith("SettingsItemTagScreenScale")) {//屏幕缩放
                    startActivityForResult(new Intent(this, ScreenScalingActivity.class)
                            .putExtra("position", position)
                            .putExtra("title", systemSettingBean.getTitle())
                            .putExtra("url", systemSettingBean.getUrl())
                            .putExtra("value", 1)
                            .putExtra("percent", true)
                            .putExtra("min", 80)
                            .putExtra("selectTitle", Integer.parseInt(systemSettingBean.getCurrent())), 999);
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagDACVolume")) {//数字模拟音量
                    // Same screen as the scale row, but with value 5, percent false and min 0,
                    // where the scale row uses 1, true and 80.
                    startActivityForResult(new Intent(this, ScreenScalingActivity.class)
                            .putExtra("position", position)
                            .putExtra("url", systemSettingBean.getUrl())
                            .putExtra("title", systemSettingBean.getTitle())
                            .putExtra("value", 5)
                            .putExtra("percent", false)
                            .putExtra("min", 0)
                            .putExtra("selectTitle", Integer.parseInt(systemSettingBean.getCurrent())), 999);
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagAudioOffset")) {//音频补偿
                    // Uses a separate screen, with min -400 and value 1.
                    startActivityForResult(new Intent(this, AudioOffsetActivity.class)
                            .putExtra("position", position)
                            .putExtra("url", systemSettingBean.getUrl())
                            .putExtra("title", systemSettingBean.getTitle())
                            .putExtra("value", 1)
                            .putExtra("percent", false)
                            .putExtra("min", -400)
                            .putExtra("selectTitle", Integer.parseInt(systemSettingBean.getCurrent())), 999);
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagAbout")) {//系统信息
                    startActivity(new Intent(this, AboutActivity.class).putExtra("icon", icon));
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagResetFactory")) {//恢复出厂设置
                    startActivity(new Intent(this, RecoveryActivity.class).putExtra("type", "SettingsItemTagResetFactory").putExtra("title", systemSettingBean.getTitle()));
                } else {
                    // Any other type 4 tag opens nothing.
                    if (systemSettingBean.getIndex().endsWith("theme_input_settings")) {
                        startActivity(new Intent(this, SourceInOutputActivity.class));
                    }
                }
                break;
            case 6:
                // The volume limit row is repacked into an ItemsBean so the whole configuration
                // travels as one extra.
                if (systemSettingBean.getIndex().endsWith("VolumeLimit")) {
                    SettingItemBean.SettingsBean.ItemsBean itemsBean = new SettingItemBean.SettingsBean.ItemsBean();
                    itemsBean.setTitle(systemSettingBean.getTitle());
                    itemsBean.setUrl(systemSettingBean.getUrl());
                    itemsBean.setTag(systemSettingBean.getIndex());
                    // The icon comes from the light or dark variant, according to the current
                    // theme.
                    if (SPUtil.isLightTheme(this)) {
                        itemsBean.setIcon(systemSettingBean.getLightIcon());
                    } else {
                        itemsBean.setIcon(systemSettingBean.getIcon());
                    }
                    itemsBean.setMaxValue(systemSettingBean.getMaxValue());
                    // The max value feeds both MaxValue and MaxProgress. The start and end labels
                    // are the bounds as text: min 0 and max 100 give "0" and "100".
                    itemsBean.setMaxProgress(systemSettingBean.getMaxValue());
                    itemsBean.setMinValue(systemSettingBean.getMinValue());
                    itemsBean.setCurrentTitle(systemSettingBean.getCurrent());
                    itemsBean.setStartTitle("" + systemSettingBean.getMinValue());
                    itemsBean.setEndTitle("" + systemSettingBean.getMaxValue());
                    itemsBean.setCurrentProgress(systemSettingBean.getCurrentValue());
                    startActivityForResult(new Intent(SystemSettingActivity.this, SettingProgressSoftActivity.class)
                            .putExtra("settingsItem", itemsBean)
                            .putExtra("position", position), 999);
                } else {
                    Intent intent = new Intent(this, SettingProgressActivity.class)
                            .putExtra("position", position)
                            .putExtra("title", systemSettingBean.getTitle())
                            .putExtra("url", systemSettingBean.getUrl())
                            .putExtra("tag", systemSettingBean.getIndex())
                            .putExtra("value", 1)
                            .putExtra("percent", true)
                            .putExtra("min", systemSettingBean.getMinValue())
                            .putExtra("max", systemSettingBean.getMaxValue())
                            .putExtra("currentValue", systemSettingBean.getCurrentValue());
                    // If getCurrent is not an integer, only the selectTitle extra is left out. The
                    // screen still opens with the other extras.
                    try {
                        intent.putExtra("selectTitle", Integer.parseInt(systemSettingBean.getCurrent()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 999);
                }
                break;
        }
        // Runs after every branch, including in-place switch toggles and unhandled types.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // Redraws the tapped row again, even when a branch above already notified it.
        systemSettingAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any child that finishes with RESULT_OK and data updates a
        // row.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            try {
                String title = data.getStringExtra("title");
                // A missing position defaults to 0, so the first row would receive the title and
                // value.
                int position = data.getIntExtra("position", 0);
                int currentValue = data.getIntExtra("currentValue", 0);
                // An out-of-range position, or a null adapter, throws inside the try. The
                // exception is caught and printed, so nothing changes.
                systemSettingBeans.get(position).setCurrent(title);
                systemSettingBeans.get(position).setCurrentValue(currentValue);
                systemSettingAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes null to App.seTemDevice and calls clearObserve on the manager when this screen
        // goes away.
        App.seTemDevice(null);
        ActivityObserveManager.getInstance().clearObserve();
    }
}

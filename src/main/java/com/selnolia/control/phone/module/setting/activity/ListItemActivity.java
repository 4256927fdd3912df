/*
 * Shows one level of the settings tree as a list loaded from the url extra, and sends each tapped
 * row to the screen or action its option code selects. initData registers with
 * ActivityObserveManager so refreshData can reload the list, then asks the presenter for it.
 * returnListItem stores the reply in settingsBean and builds a new adapter whose row taps come
 * back to clicked. Editors started for a result all use request code 999 and report through
 * onActivityResult, which writes their values into the same settingsBean item and redraws that
 * row. Switch toggles go to the presenter, and each reply triggers a debounced reload of the whole
 * list.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.ActivitySystemSettingBinding;
import com.selnolia.control.phone.module.setting.adapter.ListItemAdapter;
import com.selnolia.control.phone.module.setting.adapter.SystemSettingAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.ObserveInerface;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.ListItemContract;
import com.selnolia.control.phone.module.setting.model.ListItemModel;
import com.selnolia.control.phone.module.setting.presenter.ListItemPresenter;
import com.selnolia.control.phone.tool.ActivityObserveManager;
import com.selnolia.control.phone.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ListItemActivity extends SettingBaseActivity<ListItemPresenter, ListItemModel> implements ListItemContract.IView, ListItemAdapter.OnCategoryListItemListener, SystemSettingAdapter.OnCategoryConfigListener, ObserveInerface {
    private List<SystemSettingBean> systemSettingBeans = new ArrayList<>();
    private ActivitySystemSettingBinding binding;
    private ListItemAdapter listItemAdapter;
    /**
     * Bean passed as ITEM_BEAN; only its title is used, and when it is absent the plain title
     * extra is shown instead.
     */
    private SystemSettingBean itemBean;
    private SettingItemBean.SettingsBean settingsBean;
    /**
     * Endpoint from the url extra, kept so that every reload after a switch change fetches the
     * same list.
     */
    private String apiUrl;
    private String title;
    /**
     * Rows opened in the subwoofer delay, crossover and DPLL editors, cached on the first tap and
     * passed again on later taps. subItemBean and crossItemBean are replaced by the bean each
     * editor returns, so the next launch starts from the edited values; DPLLItemBean is only ever
     * set from the tapped row.
     */
    private SettingItemBean.SettingsBean.ItemsBean subItemBean, crossItemBean, DPLLItemBean;
    /**
     * Created in initView on that thread's looper, so posted reloads run there; used only to
     * debounce list reloads.
     */
    private Handler mHandler;

    @Override
    public int getLayoutId() {
        // The view comes from ActivitySystemSettingBinding in initView rather than from a layout
        // id.
        return 0;
    }

    @Override
    protected void initData() {
        // Lets ActivityObserveManager call refreshData on this screen; onDestroy removes the
        // registration.
        ActivityObserveManager.getInstance().addObserve(this);
        // Nested lists started from clicked pass no ITEM_BEAN, so itemBean is null there and the
        // title extra is used.
        itemBean = (SystemSettingBean) getIntent().getSerializableExtra("ITEM_BEAN");
        apiUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The list arrives later in returnListItem; until then settingsBean and listItemAdapter
        // are null.
        mPresenter.getList(998, apiUrl);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mHandler = new Handler(Looper.myLooper());
        binding = ActivitySystemSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(itemBean == null ? title : itemBean.getTitle());
        binding.systemSettingRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.titleBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void clicked(int position) {
        // settingsBean is set here because the adapter that reports taps is only created in
        // returnListItem, together with it.
        SettingItemBean.SettingsBean.ItemsBean itemsBean = settingsBean.getItems().get(position);
        switch (itemsBean.getOption()) {
            case 1:
                // Option 1 opens the knob colour editor only for this tag; for any other tag
                // control falls through into the option 2 branch below.
                if (itemsBean.getTag().equals("SettingsItemTagKnobLightColorList")) {
                    Intent intent = new Intent(this, KnobActivity.class);
                    intent.putExtra("url", itemsBean.getUrl());
                    intent.putExtra("position", position);
                    intent.putExtra("itemsBean", itemsBean);
                    intent.putExtra("title", itemsBean.getTitle());
                    startActivityForResult(intent, 999);
                    break;
                }
            case 2:
            // Handles option 2, option 1 rows without the knob tag, and any unlisted code such as
            // 5; the option extra is true only for code 2.
            default:
                Intent intent = new Intent(this, SelecteditemActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("url", itemsBean.getUrl());
                intent.putExtra("itemsBean", itemsBean);
                intent.putExtra("title", itemsBean.getTitle());
                intent.putExtra("option", itemsBean.getOption() == 2);
                startActivityForResult(intent, 999);
                break;
            case 3:
                // Option 3 rows with these three tags open their own editors, each passing the
                // cached bean rather than the current list row.
                if (itemsBean.getTag().equals("SettingsItemTagSubOutputSubwooferDelay")) {
                    if (subItemBean == null) {
                        subItemBean = itemsBean;
                    }
                    startActivityForResult(new Intent(this, SubDelayActivity.class).putExtra("settingsItem", subItemBean).putExtra("position", position), 999);
                } else if (itemsBean.getTag().equals("SettingsItemTagSubOutputCrossoverFrequency")) {
                    if (crossItemBean == null) {
                        crossItemBean = itemsBean;
                    }
                    startActivityForResult(new Intent(this, CrossoverActivity.class).putExtra("settingsItem", crossItemBean).putExtra("position", position), 999);
                } else if (itemsBean.getTag().equals("SettingsItemTagDPLLBandwidth")) {
                    if (DPLLItemBean == null) {
                        DPLLItemBean = itemsBean;
                    }
                    startActivityForResult(new Intent(this, DPLLActivity.class).putExtra("settingsItem", DPLLItemBean).putExtra("position", position), 999);
                } else {
                    // Any other option 3 row is a nested list: a new instance of this activity
                    // with that row's url and title, started without a result.
                    startActivity(new Intent(this, ListItemActivity.class).putExtra("url", itemsBean.getUrl()).putExtra("position", position).putExtra("title", itemsBean.getTitle()));
                }
                break;
            case 0:
                // Turning a switch on for a row that asks for a hint needs confirmation, except
                // for titles containing AC3 or DTS, which toggle at once; turning a switch off
                // never asks.
                if (!itemsBean.isSwitchStatus() && itemsBean.isSwitchOpenHint()) {
                    if (itemsBean.getTitle().contains("AC3") || itemsBean.getTitle().contains("DTS")) {
                        // The request carries the status from before the toggle. The local flip
                        // and the adapter update follow immediately without waiting for the reply,
                        // which later arrives in returnSetSwitch.
                        mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                        boolean status = !itemsBean.isSwitchStatus();
                        itemsBean.setSwitchStatus(status);
                        listItemAdapter.setWitch(position, status);

                    } else {
                        new ConfirmDialog<SettingItemBean.SettingsBean.ItemsBean>(this)
                                .setMessage(itemsBean.getContentTips())
                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<SettingItemBean.SettingsBean.ItemsBean>() {
                                    @Override
                                    public void onConform(View v, SettingItemBean.SettingsBean.ItemsBean bean) {
                                        mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                                        boolean status = !itemsBean.isSwitchStatus();
                                        itemsBean.setSwitchStatus(status);
                                        listItemAdapter.setWitch(position, status);
                                    }
                                }).show();
                    }
                } else {
                    mPresenter.setSwitch(itemsBean.getUrl(), itemsBean.isSwitchStatus());
                    boolean status = !itemsBean.isSwitchStatus();
                    itemsBean.setSwitchStatus(status);
                    listItemAdapter.setWitch(position, status);
                }
                break;
            case 4:
                // Only the three reset tags open the reset screen; other option 4 rows start
                // nothing.
                if (itemsBean.getTag().equals("SettingsItemTagResetClearApp") || itemsBean.getTag().equals("SettingsItemTagResetOpenWrt") || itemsBean.getTag().equals("SettingsItemTagResetFactory")) {
                    startActivity(new Intent(this, RecoveryActivity.class).putExtra("type", itemsBean.getTag()).putExtra("title", itemsBean.getTitle()));
                }
                break;
            case 6:
                intent = new Intent(this, SettingProgressActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("title", itemsBean.getTitle());
                intent.putExtra("url", itemsBean.getUrl());
                intent.putExtra("tag", itemsBean.getTag());
                intent.putExtra("value", 1);
                intent.putExtra("percent", true);
                intent.putExtra("min", itemsBean.getMinValue());
                intent.putExtra("max", itemsBean.getMaxValue());
                intent.putExtra("currentValue", itemsBean.getCurrentValue());
                try {
                    // selectTitle is sent as an int only when it parses; a non-numeric value
                    // leaves that extra unset and the editor is still started.
                    intent.putExtra("selectTitle", Integer.parseInt(itemsBean.getSelectTitle()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 999);
                break;
            case 7:
                startActivityForResult(new Intent(this, SettingProgressSoftActivity.class).putExtra("settingsItem", itemsBean).putExtra("position", position), 999);
                break;
        }
        // Runs after every branch, including an option 4 row that started nothing.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked because every editor started for a result uses 999; a
        // cancelled editor changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            String title = data.getStringExtra("title");
            // A missing position extra defaults to 0, so the first row would be updated.
            int position = data.getIntExtra("position", 0);
            if (data.hasExtra("settingsItem")) {
                SettingItemBean.SettingsBean.ItemsBean bean = (SettingItemBean.SettingsBean.ItemsBean) data.getSerializableExtra("settingsItem");
                if (bean.getTag().equals("SettingsItemTagSubOutputSubwooferDelay")) {
                    subItemBean = bean;
                } else if (bean.getTag().equals("SettingsItemTagSubOutputCrossoverFrequency")) {
                    crossItemBean = bean;
                } else if (bean.getTag().equals("SettingsItemTagDPLLBandwidth")) {
                    // For DPLL only the pcm and dsd objects are copied into the list row; the
                    // returned bean itself is not cached.
                    settingsBean.getItems().get(position).setPcmObj(bean.getPcmObj());
                    settingsBean.getItems().get(position).setDsdObj(bean.getDsdObj());
                }
            }
            int currentProgress = data.getIntExtra("currentProgress", 0);
            boolean settingItemSwitchStatus = data.getBooleanExtra("settingItemSwitchStatus", false);
            // The returned title goes into both selectTitle and currentTitle; with no title extra
            // both become null.
            settingsBean.getItems().get(position).setSelectTitle(title);
            settingsBean.getItems().get(position).setCurrentTitle(title);
            settingsBean.getItems().get(position).setCurrentProgress(currentProgress);
            // Rows without itemSettings drop the returned switch status.
            SettingItemBean.SettingsBean.ItemsBean.ItemSettings itemSettings = settingsBean.getItems().get(position).getItemSettings();
            if (itemSettings != null) {
                itemSettings.setSwitchStatus(settingItemSwitchStatus);
            }
            // Only the edited row is redrawn.
            listItemAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void refreshData() {
        // Re-runs initData, which reads the intent extras again and requests a new list;
        // returnListItem then builds a fresh adapter.
        initData();
    }

    @Override
    public void returnSetSwitch(BaseBean bean) {
        // Dropping pending reloads before posting gives a debounce: replies at 0, 20 and 40 ms
        // produce a single reload at 90 ms.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> mPresenter.getList(998, apiUrl), 50);
    }

    @Override
    public void returnListItem(int position, SettingItemBean.SettingsBean listItemBeans) {
        // settingsBean and the adapter are replaced together, since clicked and onActivityResult
        // index settingsBean by adapter position.
        settingsBean = listItemBeans;
        listItemAdapter = new ListItemAdapter(this, listItemBeans, getDevice());
        listItemAdapter.setOnCategoryListener(this);
        binding.systemSettingRl.setAdapter(listItemAdapter);
    }

    @Override
    public void clearSuccess() {
        ToastUtil.showToast(this, R.string.success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityObserveManager.getInstance().removeObserve(this);
        // Clearing the handler stops a queued reload from running after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}

/*
 * Shows the device's system-settings list and opens a sub-screen, or toggles a switch, when a row
 * is clicked. initData registers with ActivityObserveManager and asks the presenter for the list,
 * and returnList builds mList and a fresh adapter from the result. Sub-screens report changed
 * values through the activity-scoped SystemSettingVM, which initView observes to patch single
 * rows. clicked dispatches on the row's type and, for type 4, on the suffix of its index.
 * Sub-screens are added on top in the parent's fragment_container rather than replacing this
 * fragment.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.control.fragment.SourceInOutputFragment;
import com.selnolia.control.phone.module.setting.adapter.SystemSettingAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.ObserveInerface;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.SystemSettingContract;
import com.selnolia.control.phone.module.setting.model.InitSettingListData;
import com.selnolia.control.phone.module.setting.model.SystemSettingModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.SystemSettingPresenter;
import com.selnolia.control.phone.tool.ActivityObserveManager;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingFragment extends SettingBaseFragment<SystemSettingPresenter, SystemSettingModel> implements SystemSettingContract.IView, ObserveInerface, SystemSettingAdapter.OnCategoryConfigListener {
    private String icon;
    /**
     * Replaced wholesale by returnList, and indexed by adapter position in clicked and in the
     * view-model observer.
     */
    private List<SystemSettingBean> mList = new ArrayList<>();
    private SystemSettingAdapter adapter;
    /**
     * Holds the most recently opened sub-screen. It is only written here.
     */
    private Fragment mContent;
    private SystemSettingVM settingVM;


    public static SystemSettingFragment newInstance(String icon) {
        Bundle bundle = new Bundle();
        bundle.putString("icon", icon);
        SystemSettingFragment fragment = new SystemSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // settingVM is assigned here and read in initView, so initPresenter must run before
        // initView.
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            icon = getArguments().getString("icon");
        }
        titleText.setText(R.string.system_setting);
        systemSettingRl.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // Each emission targets the row at its position. An out-of-range position, for example
        // before the list has loaded, throws and is caught below.
        settingVM.getLiveData().observe(getViewLifecycleOwner(), systemSettingBean -> {
            try {
                String current = systemSettingBean.getTitle();
                int p = systemSettingBean.getPosition();
                // A type mismatch means the row at that position is no longer the one the
                // sub-screen edited, so the update is dropped.
                if (systemSettingBean.getType() != mList.get(p).getType()) {
                    return;
                }
                int currentValue = systemSettingBean.getCurrentValue();
                mList.get(p).setCurrent(current);
                mList.get(p).setCurrentValue(currentValue);
                adapter.notifyItemChanged(p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void initData() {
        // Registers this fragment as an observer on the shared manager. onDestroy calls
        // clearObserve on the same manager.
        ActivityObserveManager.getInstance().addObserve(this);
        icon = getArguments().getString("icon");
        // 998 is the url type passed through to returnList, together with the path for the full
        // settings list.
        mPresenter.getList(998, "/SystemSettings/getSystemSettings");
    }


    @Override
    public void refreshData() {
        // A refresh reloads the whole list and registers the observer again.
        initData();
    }

    @Override
    public void returnList(int urlType, SettingItemBean settingItemBean) {
        // A new adapter is built on every load, so the click listener must be re-attached each
        // time.
        mList = InitSettingListData.initData(requireContext(), settingItemBean);
        adapter = new SystemSettingAdapter(requireContext(), mList, getDevice());
        adapter.setOnCategoryListener(this);
        systemSettingRl.setAdapter(adapter);
    }

    @Override
    public void returnSetBookmarks(BaseBean baseBean) {

    }

    @Override
    public void returnLockResolution(LockResolutionBean lockResolutionBean) {

    }

    @Override
    public void clicked(int position) {
        SystemSettingBean systemSettingBean = mList.get(position);
        Log.i("zxs", "clicked: " + systemSettingBean.getIndex());
        switch (systemSettingBean.getType()) {
            // Types 1 and 5 open a selection list that reports back with this row's position.
            case 1://不打开新界面的选择选项点击
            case 5:
                switchFragment(SelectedItemFragment.newInstance(systemSettingBean, systemSettingBean.getUrl(), systemSettingBean.getTitle(), false, position));
                break;
            case 0:
                // Confirmation is needed only when the switch is off and the row asks for a hint.
                // Turning a switch off, or a row without a hint, toggles at once.
                if (!systemSettingBean.isSwitchSeletd() && systemSettingBean.isSwitchOpenHint()) {
                    new ConfirmDialog<>(requireContext())
                            .setMessage(systemSettingBean.getContentTips())
                            .setOnConfirmListener((dialog, data) -> {
                                systemSettingBean.setSwitchSeletd(!systemSettingBean.isSwitchSeletd());
                                adapter.notifyItemChanged(position);
                                // The flag has already been flipped, so the presenter receives the
                                // state from before the click. For example, going from off to on
                                // stores true and passes false.
                                mPresenter.setSwitch(systemSettingBean.getUrl(), !systemSettingBean.isSwitchSeletd());
                            }).show();
                } else {
                    systemSettingBean.setSwitchSeletd(!systemSettingBean.isSwitchSeletd());
                    adapter.notifyItemChanged(position);
                    mPresenter.setSwitch(systemSettingBean.getUrl(), !systemSettingBean.isSwitchSeletd());
                }
                break;
            case 3://打开二级新界面的选择项点击
                switchFragment(ListItemFragment.newInstance(systemSettingBean, systemSettingBean.getUrl()));
                break;
            case 4://打开新界面的普通选择项点击
                // Rows are told apart by the end of their index string. The screen-scaling row
                // needs getCurrent to hold an integer string, or parseInt throws.
                if (systemSettingBean.getIndex().endsWith("SettingsItemTagScreenScale")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", systemSettingBean.getTitle());
                    bundle.putString("url", systemSettingBean.getUrl());
                    bundle.putInt("value", 1);
                    bundle.putInt("position", position);
                    bundle.putInt("min", 50);
                    bundle.putBoolean("percent", true);
                    bundle.putInt("selectTitle", Integer.parseInt(systemSettingBean.getCurrent()));
                    switchFragment(ScreenScalingFragment.newInstance(bundle));
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagDACVolume")
                        || systemSettingBean.getIndex().endsWith("SettingsItemTagAudioOffset")) {
                    //暂时不支持
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagAbout")) {//关于
                    // The About screen receives the icon taken from this fragment's arguments.
                    switchFragment(AboutFragment.newInstance(icon));
                } else if (systemSettingBean.getIndex().endsWith("SettingsItemTagResetFactory")) {//恢复出厂
                    switchFragment(RecoveryFragment.newInstance("SettingsItemTagResetFactory", systemSettingBean.getTitle()));
                } else if (systemSettingBean.getIndex().endsWith("theme_input_settings")) {//输入输出分辨组设置
                    switchFragment(new SourceInOutputFragment(true));
                }
                break;
            case 6: //可调节的
                // Type 6 opens a slider screen bounded by the row's own max and min values.
                switchFragment(SettingProgressFragment.newInstance(
                        position, systemSettingBean.getTitle(), systemSettingBean.getCurrentValue(),
                        systemSettingBean.getIndex(), systemSettingBean.getUrl(), systemSettingBean.getMaxValue(), systemSettingBean.getMinValue()
                ));
                break;

        }
        // Runs for every type, including a type 0 row whose confirmation dialog is still open and
        // has not changed the row yet.
        adapter.notifyItemChanged(position);
    }

    //加载Fragment
    private void switchFragment(Fragment fragment) {
        // Sub-screens built on SettingBaseFragment are given the parent manager, so they can
        // navigate within the same container.
        if (fragment instanceof SettingBaseFragment) {
            ((SettingBaseFragment<?, ?>) fragment).setFragmentManager(getParentFragmentManager());
        }
        // add keeps this list alive underneath, and the animations slide the new screen in from
        // the right.
        getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, R.anim.left_out).add(R.id.fragment_container, fragment).commit();
        mContent = fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the observer registration that initData started.
        ActivityObserveManager.getInstance().clearObserve();
    }


}

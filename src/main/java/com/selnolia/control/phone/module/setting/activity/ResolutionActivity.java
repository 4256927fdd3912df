/*
 * Shows the output resolution list and a lock switch, both requested from the presenter in
 * initData. Tapping a row sends the chosen index to the set endpoint, marks it current locally and
 * redraws. returnSetBookmarks fetches the list again. The lock switch sends its changes to the
 * presenter, while returnLockResolution applies the server state to the switch without sending
 * that state back.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityResolutionBinding;
import com.selnolia.control.phone.module.setting.adapter.SelectedItemAdapter;
import com.selnolia.control.phone.module.setting.adapter.SystemSettingAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.contract.SystemSettingContract;
import com.selnolia.control.phone.module.setting.model.SystemSettingModel;
import com.selnolia.control.phone.module.setting.presenter.SystemSettingPresenter;

public class ResolutionActivity extends SettingBaseActivity<SystemSettingPresenter, SystemSettingModel> implements SystemSettingContract.IView, SystemSettingAdapter.OnCategoryConfigListener, SelectedItemAdapter.OnCategoryListItemListener {
    private ActivityResolutionBinding binding;
    private SelectedItemAdapter selectedItemAdapter;
    private AutomaticFrameRateBean settingItems;
    /**
     * True only while returnLockResolution applies the loaded state, so the change listener can
     * tell that change from a user tap.
     */
    private boolean applyingLockState;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The list and the lock state are requested separately and may arrive in either order.
        mPresenter.getList(993, "/SystemSettings/displaySettings/getResolutionList");
        mPresenter.getLockResolution();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivityResolutionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.titleText.setText(R.string.system_setting_output_resolution);
        binding.resolutionRl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.switchRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyingLockState) {
                    return;
                }
                // The request carries the inverse of the new checked state: checking the switch
                // sends false.
                mPresenter.setSwitch("/SystemSettings/displaySettings/setLockResolution?switch=", !isChecked);
            }
        });
        binding.titleLayout.titleBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnList(int position, SettingItemBean item) {

    }

    @Override
    public void switchChange(int position, boolean checked) {

    }

    @Override
    public void clicked(int position) {
        // The tapped index is sent and shown as current before any reply arrives.
        mPresenter.set(position, "/SystemSettings/displaySettings/setResolution");
        settingItems.setCurrentIndex(position);
        selectedItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnSetBookmarks(BaseBean bean) {
        // Refetches the list so the rows show the server's view after a change.
        mPresenter.getList(993, "/SystemSettings/displaySettings/getResolutionList");
    }

    @Override
    public void returnLockResolution(LockResolutionBean bean) {
        // isSwitchX gives the server's lock state, which is applied to the switch as it is.
        boolean state = bean.isSwitchX();
        // setChecked() fires the listener above whenever the state changes, so the listener is
        // told to skip the setSwitch request while the loaded state is applied.
        applyingLockState = true;
        binding.switchRight.setChecked(state);
        applyingLockState = false;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}

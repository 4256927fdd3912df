/*
 * Shows a seek bar, and an optional on/off switch, for one setting described by a serialized items
 * bean, and sends values through the presenter while the user drags. Sends are limited to jumps
 * larger than a tenth of the maximum, to the end points, and to the release position. Each
 * successful reply replaces the shown title with the one it carries. The switch status is flipped
 * locally only after a reply with status 200, and remove publishes the title, value and switch
 * state to the activity-scoped SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.databinding.FragmentSettingProgressSoftBinding;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.selnolia.control.phone.module.setting.model.ScreenScalingModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.ScreenScalingPresenter;

public class SettingProgressSoftFragment extends SettingBaseFragment<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView {

    private FragmentSettingProgressSoftBinding binding;

    /**
     * Read from the "settingsItem" argument; initView reads its titles and progress bounds, so it
     * must be present.
     */
    private SettingItemBean.SettingsBean.ItemsBean settingItem;
    private String currentTitle = "";
    private int position = 0;
    private SystemSettingVM settingVM;
    private int currentValue = 0;
    /**
     * Optional switch settings; the switch is made visible, and its state published, only when
     * this is non-null.
     */
    private SettingItemBean.SettingsBean.ItemsBean.ItemSettings itemSettings;
    // 灵敏度
    private double threshold ;

    @Override
    protected View setContentView() {
        binding = FragmentSettingProgressSoftBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        position = getArguments().getInt("position", 0);
        settingItem = (SettingItemBean.SettingsBean.ItemsBean) getArguments().getSerializable("settingsItem");
        if (settingItem != null) {
            itemSettings = settingItem.getItemSettings();
        }
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);

        currentTitle = settingItem.getCurrentTitle();
        currentValue = settingItem.getCurrentProgress();
        // For example, a max of 100 gives 10.0, so drag updates are sent only after the bar moves
        // more than 10 steps from the last sent value.
        threshold = settingItem.getMaxProgress() * 0.10;

        titleText.setText(settingItem.getTitle());
        binding.numberTv.setText(settingItem.getCurrentTitle());
        binding.seek.setMax(settingItem.getMaxProgress());
        binding.seek.setProgress(settingItem.getCurrentProgress());
        binding.minTv.setText(settingItem.getStartTitle());
        binding.maxTv.setText(settingItem.getEndTitle());
        if (itemSettings != null) {
            binding.titleSwitch.setVisibility(View.VISIBLE);
            binding.titleSwitch.setChecked(itemSettings.isSwitchStatus());
        }
        binding.titleSwitch.setOnClickListener(v -> {
            // Sends the status held before the click; returnSetSwitch flips it only once the reply
            // reports 200.
            mPresenter.setSwitch(itemSettings.getUrl(), itemSettings.isSwitchStatus());
        });
        binding.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With threshold 10 and last sent value 40, progress 51 is sent but 50 is not;
                // reaching the min value or the max progress is always sent.
                if (progress == settingItem.getMinValue() || progress == settingItem.getMaxProgress() || Math.abs(currentValue - progress) > threshold) {
                    currentValue = progress;
                    mPresenter.set(progress, settingItem.getUrl());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentValue = seekBar.getProgress();
                // Release always sends the final position, which covers moves the threshold
                // skipped.
                mPresenter.set(seekBar.getProgress(), settingItem.getUrl());
            }
        });
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
    }

    @Override
    public void returnSetSuccess(int index, BaseBean value) {
        // The displayed label comes from the reply rather than from the raw progress.
        currentTitle = value.getCurrentTitle();
        binding.numberTv.setText(currentTitle);
    }

    @Override
    public void returnSetSwitch(BaseBean value) {
        if (value.getStatus() == 200) {
            itemSettings.setSwitchStatus(!itemSettings.isSwitchStatus());
        }
    }

    @Override
    protected void remove() {
        // The state goes to the shared SystemSettingVM before super.remove() so the settings list
        // receives the final title, value and switch state, with the row's type (7, the rows that
        // open this page).
        SystemSettingBean systemSettingBean = new SystemSettingBean();
        systemSettingBean.setPosition(position);
        systemSettingBean.setType(7);
        systemSettingBean.setTitle(currentTitle);
        systemSettingBean.setCurrentValue(currentValue);
        if (itemSettings != null) {
            systemSettingBean.setSwitch(itemSettings.isSwitchStatus());
        }
        settingVM.setLiveData(systemSettingBean);
        super.remove();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    public void showErrorTip(String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean size) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a slider for one numeric setting and sends its value through the presenter while the user
 * drags and again on release. An optional title switch toggles a second value through the same
 * presenter. Presenter replies come back through returnSetSuccess and returnSetSwitch, which
 * update the label and the switch state. finish hands the last title, progress and switch state
 * back to the calling screen.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.selnolia.control.phone.databinding.ActivitySettingProgressSoftBinding;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.selnolia.control.phone.module.setting.model.ScreenScalingModel;
import com.selnolia.control.phone.module.setting.presenter.ScreenScalingPresenter;

public class SettingProgressSoftActivity extends SettingBaseActivity<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView {
    private String currentTitle = "";
    private int position = 0;
    private int currentValue = 0;
    private ActivitySettingProgressSoftBinding binding;
    private SettingItemBean.SettingsBean.ItemsBean settingItem;
    private SettingItemBean.SettingsBean.ItemsBean.ItemSettings itemSettings;
    /**
     * Minimum change in progress, set in initView, that a drag must exceed before another update
     * is sent.
     */
    private double threshold;

    @Override
    public int getLayoutId() {
        // Returns 0 because initView inflates the layout through view binding and sets the content
        // view itself.
        return 0;
    }

    @Override
    protected void initData() {
        // The position is only echoed back in finish, so the caller can tell which list row to
        // update.
        position = getIntent().getIntExtra("position", 0);
        settingItem = (SettingItemBean.SettingsBean.ItemsBean) getIntent().getSerializableExtra("settingsItem");
        if (settingItem != null) {
            itemSettings = settingItem.getItemSettings();
        }

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivitySettingProgressSoftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Seeded from the item, so finish returns the original title and progress if nothing is
        // ever sent.
        currentTitle = settingItem.getCurrentTitle();
        currentValue = settingItem.getCurrentProgress();
        // While dragging, only send updates after a move of more than 10% of the range
        threshold = 0.1d * settingItem.getMaxProgress();
        binding.titleText.setText(settingItem.getTitle());
        binding.numberTv.setText(settingItem.getCurrentTitle());
        // Max, min and progress are set before the change listener is attached, so the initial
        // setProgress does not send a request.
        binding.seek.setMax(settingItem.getMaxProgress());
        binding.seek.setMin(settingItem.getMinValue());
        binding.seek.setProgress(settingItem.getCurrentProgress());
        // For the two volume-limit tags, the start and end labels are not filled from the item.
        if (!TextUtils.equals("SettingsItemTagAlongVolumeLimit", settingItem.getTag()) && !TextUtils.equals("SettingsItemTagDegiteVolumeLimit", settingItem.getTag())) {
            binding.minTv.setText(settingItem.getStartTitle());
            binding.maxTv.setText(settingItem.getEndTitle());
        }
        // The switch is only made visible when the item carries itemSettings.
        if (itemSettings != null) {
            binding.titleSwitch.setVisibility(View.VISIBLE);
            binding.titleSwitch.setChecked(itemSettings.isSwitchStatus());
        }
        binding.titleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current status as stored; the local flag is flipped only in
                // returnSetSwitch, after a 200 reply.
                mPresenter.setSwitch(itemSettings.getUrl(), itemSettings.isSwitchStatus());
            }
        });
        binding.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The end values are always sent, so a fast drag to an end is not dropped by the
                // threshold. With max 100 the threshold is 10: from 50, a progress of 60 is not
                // sent, but 61 is.
                if (progress == settingItem.getMinValue() || progress == settingItem.getMaxProgress()
                        || Math.abs(currentValue - progress) > threshold) {
                    currentValue = progress;
                    mPresenter.set(progress, settingItem.getUrl());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sent whatever the threshold, so the last value
                // always reaches the presenter.
                currentValue = seekBar.getProgress();
                mPresenter.set(seekBar.getProgress(), settingItem.getUrl());
            }
        });
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSetSuccess(int index, BaseBean bean) {
        // For volume-limit tags the label is computed locally from the index. For example, index
        // 40 with max 60 and min 0 gives 40 - 60 + 0 = -20dB.
        if (TextUtils.equals("SettingsItemTagAlongVolumeLimit", settingItem.getTag())) {
            currentValue = index;
            currentTitle = (index - settingItem.getMaxValue() + settingItem.getMinValue()) + "dB";
            binding.numberTv.setText(currentTitle);
        } else if (TextUtils.equals("SettingsItemTagDegiteVolumeLimit", settingItem.getTag())) {
            currentValue = index;
            currentTitle = (index - settingItem.getMaxValue() + settingItem.getMinValue()) + "dB";
            binding.numberTv.setText(currentTitle);
        } else {
            // Other tags show the title from the reply; currentValue then keeps the value last
            // sent from the slider.
            currentTitle = bean.getCurrentTitle();
            binding.numberTv.setText(currentTitle);
        }

    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean size) {

    }

    @Override
    public void returnSetSwitch(BaseBean returnValue) {
        if (returnValue.getStatus() == 200) {
            itemSettings.setSwitchStatus(!itemSettings.isSwitchStatus());
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("title", currentTitle);
        intent.putExtra("position", position);
        intent.putExtra("currentProgress", currentValue);
        // The extra currentValue is only added for the two volume-limit tags.
        if (TextUtils.equals("SettingsItemTagAlongVolumeLimit", settingItem.getTag()) || TextUtils.equals("SettingsItemTagDegiteVolumeLimit", settingItem.getTag())) {
            intent.putExtra("currentValue", currentValue);
        }
        if (itemSettings != null) {
            intent.putExtra("settingItemSwitchStatus", itemSettings.isSwitchStatus());
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }
}

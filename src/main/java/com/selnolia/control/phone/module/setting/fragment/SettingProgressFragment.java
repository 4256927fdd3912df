/*
 * Shows a seek bar for a brightness-style setting and previews the value through the alpha of one
 * of three preview layouts and a percentage label. initData reads the bundle built by newInstance,
 * draws the start state and wires the seek bar. The value goes through the presenter only when a
 * drag ends. The progress at drag start is kept in value so showErrorTip can roll the bar back,
 * and remove publishes the final percentage to the activity-scoped SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.SettingBaseFragment;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.SystemSettingBean;
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.selnolia.control.phone.module.setting.model.ScreenScalingModel;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;
import com.selnolia.control.phone.module.setting.presenter.ScreenScalingPresenter;

public class SettingProgressFragment extends SettingBaseFragment<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView{

    private ImageView screen, xuanniu, xuanniuA10;
    private TextView percent;
    private SeekBar seek;

    /**
     * max and min default to 1 when absent; every ratio shown here divides by max.
     */
    private int position, currentIndex, max, min;
    /**
     * value is the progress saved at the start of a drag for rollback; currentValue is the live
     * progress, sent on release and published on exit.
     */
    private int value, currentValue;
    private String url, title, tag;
    private SystemSettingVM settingVM;
    private RelativeLayout xuanniuLayout, xuanniuScreenLayout, screenLayout;

    public static SettingProgressFragment newInstance(int position, String title, int currentValue, String tag, String url, int max, int min) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putInt("max", max);
        arguments.putInt("min", min);
        arguments.putString("url", url);
        arguments.putString("title", title);
        arguments.putString("tag", tag);
        arguments.putInt("currentValue", currentValue);
        SettingProgressFragment selectedItemFragment = new SettingProgressFragment();
        selectedItemFragment.setArguments(arguments);
        return selectedItemFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_progress;
    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
            url = arguments.getString("url");
            currentValue = arguments.getInt("currentValue", 0);
            max = arguments.getInt("max", 1);
            title = arguments.getString("title");
            tag = arguments.getString("tag");
            min = arguments.getInt("min", 1);
        }
        screen = mContentView.findViewById(R.id.screen);
        xuanniu = mContentView.findViewById(R.id.xuanniu);
        xuanniuA10 = mContentView.findViewById(R.id.xuanniuA10);
        percent = mContentView.findViewById(R.id.percent);
        seek = mContentView.findViewById(R.id.seek);
        xuanniuLayout = mContentView.findViewById(R.id.xuanniuLayout);
        xuanniuScreenLayout = mContentView.findViewById(R.id.xuanniuScreenLayout);
        screenLayout = mContentView.findViewById(R.id.screenLayout);
        titleText.setText(title);
        // With currentValue 50 and max 100, the screen preview gets alpha 0.8 (the 0.3 offset
        // keeps it visible at zero), the knob previews get 0.5, and the label reads 50 followed by
        // the percentage mark; the int cast truncates, so 2 of 3 shows 66.
        screen.setAlpha(0.3f + currentValue / (float) max);
        xuanniu.setAlpha(1f * currentValue / (float) max);
        xuanniuA10.setAlpha(1f * currentValue / (float) max);
        percent.setText((int)(1f * currentValue / (float) max * 100) + getString(R.string.percentage_mark));
        titleBack.setOnClickListener(v -> remove());
        // The bar is not clamped to min here; that happens in onProgressChanged.
        seek.setMax(max);
        seek.setProgress(currentValue);
        value = currentValue;
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress under min snaps back to min; setProgress fires this callback again with
                // min, which then updates the previews.
                if (progress < min) {
                    seekBar.setProgress(min);
                    return;
                }
                currentValue = progress;
                percent.setText((int)(1f * currentValue / (float) max * 100) + getString(R.string.percentage_mark));
                screen.setAlpha(0.3f + currentValue / (float) max);
                xuanniu.setAlpha(1f * currentValue / (float) max);
                xuanniuA10.setAlpha(1f * currentValue / (float) max);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Saved so showErrorTip can restore the pre-drag position if the write fails.
                value = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentValue = seekBar.getProgress();
                // Only the released position is sent, one request per drag.
                mPresenter.set(seekBar.getProgress(), url);
            }
        });
        // tag picks which preview layout becomes visible; it must be non-null, and any other tag
        // changes no visibility.
        if (tag.equals("SettingsItemTagScreenBrightness")) {
            screenLayout.setVisibility(View.VISIBLE);
        } else if (tag.equals("SettingsItemTagKnobBrightness")){
            xuanniuLayout.setVisibility(View.VISIBLE);
        } else if (tag.equals("SettingsItemTagKnobScreenBrightness")){
            xuanniuScreenLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showErrorTip(String errorMsg) {
        Toast.makeText(seek.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        // Rolls the bar back to the progress saved at the last drag start; when the position
        // changes, setProgress also redraws the previews through onProgressChanged.
        seek.setProgress(value);
        currentValue = seek.getProgress();
    }

    @Override
    public void returnSetSuccess(int index, BaseBean value) {

    }

    @Override
    public void returnSetSwitch(BaseBean value) {

    }

    /**
     * Publishes the truncated percentage as the title along with the raw value and the row's type
     * (6, the rows that open this page), so the settings list row can update.
     */
    @Override
    protected void remove() {
        super.remove();
        SystemSettingBean item = new SystemSettingBean();
        item.setPosition(position);
        item.setType(6);
        item.setTitle("" + (int)(1f * currentValue / (float) max * 100) + getString(R.string.percentage_mark));
        item.setCurrentValue(currentValue);
        settingVM.setLiveData(item);
    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean size) {
        // Only the index is taken from the reply; the previews are redrawn from the unchanged
        // currentValue.
        currentIndex = size.getCurrentIndex();
            screen.setAlpha(0.3f + currentValue / (float) max);
            xuanniu.setAlpha(1f * currentValue / (float) max);
            xuanniuA10.setAlpha(1f * currentValue / (float) max);
            percent.setText((int)(1f * currentValue / (float) max * 100) + getString(R.string.percentage_mark));
    }
}

/*
 * Lets the user set a brightness-style value with a seek bar and sends it through the presenter
 * when a drag ends. initData reads max, min, the start value, url, tag and list position from the
 * intent. initView sets up the bar, shows one preview layout chosen by tag, and draws the
 * percentage and the preview alphas. A failed set reported to showErrorTip rolls the bar back to
 * where it was when the drag began. finish is overridden, so every way out sets a result with the
 * final value.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivitySettingProgressBinding;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.selnolia.control.phone.module.setting.model.ScreenScalingModel;
import com.selnolia.control.phone.module.setting.presenter.ScreenScalingPresenter;
import com.selnolia.control.phone.tool.ToastUtil;

public class SettingProgressActivity extends SettingBaseActivity<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView{
        private ActivitySettingProgressBinding binding;
    private String title;
    private int position;
    private String url;
    /**
     * Raw bar progress from 0 to max; the percentage shown is derived from it.
     */
    private int currentValue;
    private int max;
    private int currentIndex;
    private String tag;
    /**
     * Progress at the start of the current drag, kept so showErrorTip can restore it.
     */
    private int value;
    private int min;

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        url = getIntent().getStringExtra("url");
        currentValue = getIntent().getIntExtra("currentValue",0);
        max = getIntent().getIntExtra("max",1);
        title = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag");
        min = getIntent().getIntExtra("min",1);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivitySettingProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.seek.setMax(max);
        binding.seek.setProgress(currentValue);
        value = currentValue;
        binding.seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress below min is pushed back to min; setProgress calls this listener again
                // with min, and that call updates the display.
                if (i < min) {
                    seekBar.setProgress(min);
                    return;
                }
                currentValue = i;
                // The percentage is truncated; e.g. progress 37 with max 50 gives (int)(0.74 *
                // 100) = 74.
                binding.percent.setText((int)(currentValue/(float)max*100)+getString(R.string.percentage_mark));
                // The screen preview gets an extra 0.3 so it stays visible at low values, while
                // the knob previews use the plain ratio.
                binding.screen.setAlpha(currentValue/(float)max+0.3f);
                binding.xuanniu.setAlpha(currentValue/(float)max);
                binding.xuanniuA10.setAlpha(currentValue/(float)max);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                value = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentValue = seekBar.getProgress();
                // Only the end of a drag sends the value, so positions in between are shown but
                // not sent.
                mPresenter.set(seekBar.getProgress(),url);
            }
        });

        // A tag matching none of the three strings leaves every preview layout at the visibility
        // the layout gives it.
        if (tag.equals("SettingsItemTagScreenBrightness")){
            binding.screenLayout.setVisibility(View.VISIBLE);
        }else if (tag.equals("SettingsItemTagKnobBrightness")){
            binding.xuanniuLayout.setVisibility(View.VISIBLE);
        }else if (tag.equals("SettingsItemTagKnobScreenBrightness")){
            binding.xuanniuScreenLayout.setVisibility(View.VISIBLE);
        }
        binding.titleLayout.titleText.setText(title);
        binding.screen.setAlpha(currentValue/(float)max+0.3f);
        binding.xuanniu.setAlpha(currentValue/(float)max);
        binding.xuanniuA10.setAlpha(currentValue/(float)max);
        binding.percent.setText((int)(currentValue/(float)max*100)+getString(R.string.percentage_mark));
        binding.titleLayout.titleBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_in,R.anim.right_out);
        });
    }

    @Override
    public int getLayoutId() {
        // The content view is not taken from this id; initView sets it from the inflated binding.
        return 0;
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(this, msg);
        binding.seek.setProgress(value);
        // Read back from the bar so currentValue matches the restored progress, including any snap
        // to min made by the listener.
        currentValue = binding.seek.getProgress();
    }

    @Override
    public void returnSetSuccess(int index, BaseBean bean) {

    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean size) {
        currentIndex = size.getCurrentIndex();
        // Redraws from currentValue; the index returned by the presenter is only stored.
        binding.screen.setAlpha(currentValue/(float)max+0.3f);
        binding.xuanniu.setAlpha(currentValue/(float)max);
        binding.xuanniuA10.setAlpha(currentValue/(float)max);
        binding.percent.setText((int)(currentValue/(float)max*100)+getString(R.string.percentage_mark));
    }

    @Override
    public void returnSetSwitch(BaseBean bean) {

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller gets the same truncated percentage string shown on screen, plus the raw
        // progress and the original list position.
        intent.putExtra("title",((int)(currentValue/(float)max*100))+getString(R.string.percentage_mark));
        intent.putExtra("currentValue",currentValue);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }
}

/*
 * Provides a step control for the audio offset, reusing the screen-scaling layout and presenter.
 * The starting step count, step size, lower bound, title and endpoint URL all come from intent
 * extras. Each press of up or down moves the count by one step, sends it to the presenter with the
 * URL and redraws the label, which shows the offset in seconds at 25 ms per step. After each click
 * the current count and list position are set as the activity result for the caller.
 * returnScreenScale redraws the label from the index the presenter reports.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.view.View;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityScreenScalingBinding;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.SettingBaseActivity;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.selnolia.control.phone.module.setting.model.ScreenScalingModel;
import com.selnolia.control.phone.module.setting.presenter.ScreenScalingPresenter;

import java.text.DecimalFormat;

/**
 * 音频偏移
 */
public class AudioOffsetActivity extends SettingBaseActivity<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView, View.OnClickListener {

    private String title;
    private int min;
    private String url;
    private int position;
    private int selectTitle;
    private int value;
    private boolean percentVis;
    private int currentIndex;
    private ActivityScreenScalingBinding binding;

    @Override
    public int getLayoutId() {
        // Returns 0 because initView inflates the view binding and calls setContentView itself.
        return 0;
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        url = getIntent().getStringExtra("url");
        selectTitle = getIntent().getIntExtra("selectTitle", 0);
        percentVis = getIntent().getBooleanExtra("percent", true);
        // Step size per click, 1 by default; min is the lower bound of the count, also 1 by
        // default.
        value = getIntent().getIntExtra("value", 1);
        title = getIntent().getStringExtra("title");
        min = getIntent().getIntExtra("min", 1);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {

        binding = ActivityScreenScalingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleLayout.titleText.setText(title);
        setView(selectTitle);
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.down.setOnClickListener(this);
        binding.up.setOnClickListener(this);
    }

    @Override
    public void returnSetSuccess(int position, BaseBean baseBean) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.up:
                // Up lowers the count, which must be above min and at most 400; with min 1 and
                // step 1, pressing at 2 gives 1, and pressing at 1 does nothing.
                if (selectTitle > min && selectTitle <= 400) {
                    selectTitle = selectTitle - value;
                    mPresenter.set(selectTitle, url);
                    setView(selectTitle);
                }
                break;
            case R.id.down:
                // Down raises the count, which must be at least min and below 400; with step 1,
                // pressing at 399 gives 400, and then further presses stop.
                if (selectTitle >= min && selectTitle < 400) {
                    selectTitle = selectTitle + value;
                    mPresenter.set(selectTitle, url);
                    setView(selectTitle);
                }
                break;

        }

        // Runs after every click, including one that hit a bound, and sends the count as a string.
        Intent intent = new Intent();
        intent.putExtra("title", "" + selectTitle);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);

    }

    private void setView(int value) {
        String s;
        // Zero is shown without a direction prefix; positive and negative counts get separate
        // prefixes in front of the magnitude.
        if (value == 0) {
            s = "0.000" + mContext.getString(R.string.selnolia_audio_offert_msg_s);
        } else if (value > 0) {
            s = mContext.getString(R.string.selnolia_audio_offert_msg_1) + formatOffset(value) + mContext.getString(R.string.selnolia_audio_offert_msg_s);
        } else {
            s = mContext.getString(R.string.selnolia_audio_offert_msg_0) + formatOffset(value) + mContext.getString(R.string.selnolia_audio_offert_msg_s);
        }
        binding.percent.setText(s);
    }

    // 每一步 25 毫秒，换算成秒显示
    private String formatOffset(int offset) {
        // Uses the absolute value, for example 4 steps is 100 ms and shows "0.100", while -8 shows
        // "0.200" after the negative prefix.
        float f = (Math.abs(offset) * 25 * 1.0f) / 1000;
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        return decimalFormat.format(f);
    }

    @Override
    public void returnSetSwitch(BaseBean baseBean) {

    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean automaticFrameRateBean) {
        // The label is redrawn from the presenter's current index; selectTitle, which the buttons
        // step from, is not changed here.
        currentIndex = automaticFrameRateBean.getCurrentIndex();
        setView(currentIndex);
    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}

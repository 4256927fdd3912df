/*
 * Lets the user step an integer setting up or down between a lower bound and 100, sends each new
 * value through the presenter and shows it with an optional percent sign. initData reads the start
 * value, step, lower bound, target url and list position from the launching intent. initView
 * builds the screen from a view binding and routes the back, down and up buttons to onClick. Every
 * click also stores a result intent with the current value and position for the caller.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.app.Activity;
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

public class ScreenScalingActivity  extends SettingBaseActivity<ScreenScalingPresenter, ScreenScalingModel> implements ScreenScalingContract.IView, View.OnClickListener{
    private ActivityScreenScalingBinding binding;
    /**
     * Set only by the presenter's returnScreenScale callback.
     */
    private int currentIndex;
    private String title;
    private int position;
    private String url;
    /**
     * Current value of the setting, read from the "selectTitle" extra (default 0); only the down
     * and up buttons change it.
     */
    private int selectTitle;
    private boolean percentVis;
    /**
     * Step added or removed per click; defaults to 1.
     */
    private int value;
    private int min;

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("position", 0);
        url = getIntent().getStringExtra("url");
        selectTitle = getIntent().getIntExtra("selectTitle",0);
        percentVis = getIntent().getBooleanExtra("percent",true);
        value = getIntent().getIntExtra("value",1);
        title = getIntent().getStringExtra("title");
        min = getIntent().getIntExtra("min",1);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding = ActivityScreenScalingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.titleText.setText(title);
        // The label shows the raw number, with the percent mark added only when the "percent"
        // extra was true, which is the default.
        binding.percent.setText(selectTitle +(percentVis? getString(R.string.percentage_mark):""));
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.down.setOnClickListener(this);
        binding.up.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // The content view is not taken from this id; initView sets it from the inflated binding.
        return 0;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSetSuccess(int index, BaseBean bean) {

    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean size) {
        currentIndex = size.getCurrentIndex();
        // The label now shows the index returned by the presenter, while selectTitle keeps its old
        // value.
        binding.percent.setText(currentIndex+(percentVis? getString(R.string.percentage_mark):""));
    }

    @Override
    public void returnSetSwitch(BaseBean bean) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
            overridePendingTransition(R.anim.left_in,R.anim.right_out);
        } else if (id == R.id.down) {
            // Down acts only above min and at most 100, and the result is clamped to min; e.g. min
            // 1, step 5 and value 3 give max(1, -2) = 1.
            if (selectTitle>min&&selectTitle<=100){
                selectTitle=Math.max(min,selectTitle-value);
                mPresenter.set(selectTitle,url);
                binding.percent.setText(selectTitle+(percentVis? getString(R.string.percentage_mark):""));
            }
        } else if (id == R.id.up) {
            // Up acts only from min up to 99, and the result is clamped at 100; e.g. 98 plus a
            // step of 5 gives 100.
            if (selectTitle>=min&&selectTitle<100){
                selectTitle=Math.min(100,selectTitle+value);
                mPresenter.set(selectTitle,url);
                binding.percent.setText(selectTitle+(percentVis? getString(R.string.percentage_mark):""));
            }
        }
        // Runs after every click, back included, so the caller gets the value as a string under
        // "title" together with the original list position.
        Intent intent = new Intent();
        intent.putExtra("title",selectTitle+"");
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }
}

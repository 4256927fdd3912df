/*
 * Lets the user step a number up or down, sending each new value to the presenter with the URL
 * from its arguments. initView reads the row position, URL, starting value, step size, minimum and
 * whether to show a percent mark. Each tap keeps the value between min and 100 before sending and
 * showing it. returnScreenScale only changes the displayed text. When the page closes, remove
 * posts the last tapped value to the activity-scoped SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

/**
 *Summary: screen scaling fragment
 */
public class ScreenScalingFragment extends SettingBaseFragment<ScreenScalingPresenter, ScreenScalingModel> implements
        ScreenScalingContract.IView, View.OnClickListener {

    /**
     * position is the caller's row index, echoed back on close. selectTitle is the current number
     * that taps change and send.
     */
    private int position;
    private String url;
    private int selectTitle;
    private boolean percentVis;
    TextView percent;
    private int currentIndex;
    private String title;
    private SystemSettingVM settingVM;
    /**
     * value is the step per tap and min is the lower bound; both default to 1.
     */
    private int min, value;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen_scaling;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Taken from the activity, so the value posted in remove reaches other fragments of the
        // same activity that observe it.
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
    }

    public static ScreenScalingFragment newInstance(Bundle bundle) {
        ScreenScalingFragment fragment = new ScreenScalingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Without arguments nothing is wired, not even the back button.
        if (getArguments() == null) {
            return;
        }
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        url = bundle.getString("url");
        selectTitle = bundle.getInt("selectTitle" , 0);
        percentVis = bundle.getBoolean("percent", true);
        value = bundle.getInt("value", 1);
        title = bundle.getString("title");
        min = bundle.getInt("min", 1);
        titleText.setText(title);
        
        titleBack.setOnClickListener(this);
        mContentView.findViewById(R.id.up).setOnClickListener(this);
        mContentView.findViewById(R.id.down).setOnClickListener(this);
        percent = mContentView.findViewById(R.id.percent);
        // For example, a starting value of 90 with the percent flag on shows 90 followed by the
        // percentage mark.
        percent.setText(selectTitle + (percentVis ? getString(R.string.percentage_mark) : ""));
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onBackPressed() {

    }

    @Override
    protected View setContentView() {
        return null;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSetSuccess(int size, BaseBean baseBean) {

    }

    @Override
    public void returnScreenScale(AutomaticFrameRateBean systemSettingBeans) {

        // Only the text changes; selectTitle, which later taps and remove use, keeps its value.
        currentIndex = systemSettingBeans.getCurrentIndex();
        percent.setText(currentIndex + (percentVis ? getString(R.string.percentage_mark) : ""));
    }

    @Override
    public void returnSetSwitch(BaseBean baseBean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                remove();
                break;
            case R.id.up:
                // Up works while the value is below 100. With step 5, 99 becomes 100.
                if (selectTitle >= min && selectTitle < 100) {
                    selectTitle = Math.min(100, selectTitle + value);
                    mPresenter.set(selectTitle, url);
                    percent.setText(selectTitle + (percentVis ? getString(R.string.percentage_mark) : ""));
                }
                break;
            case R.id.down:
                // Down works while the value is above min. With min 1 and step 5, 2 becomes 1.
                if (selectTitle > min && selectTitle <= 100) {
                    // The lower bound is min from the arguments, while the upper bound in the up
                    // branch is fixed at 100.
                    selectTitle = Math.max(min, selectTitle - value);
                    mPresenter.set(selectTitle, url);
                    percent.setText(selectTitle + (percentVis ? getString(R.string.percentage_mark) : ""));
                }
                break;
        }
    }

    @Override
    protected void remove() {
        // Closing posts the chosen value as a title string, with its row position and type (4, the
        // rows that open this page), which SystemSettingFragment checks before patching that row.
        super.remove();
        // For example, closing at 95 posts the title "95" with this page's row position.
        SystemSettingBean systemSettingBean = new SystemSettingBean();
        systemSettingBean.setTitle(selectTitle + "");
        systemSettingBean.setPosition(position);
        systemSettingBean.setType(4);
        settingVM.setLiveData(systemSettingBean);
    }

}

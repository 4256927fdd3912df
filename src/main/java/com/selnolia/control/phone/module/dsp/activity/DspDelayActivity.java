package com.selnolia.control.phone.module.dsp.activity;

import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Delay editor of one DSP config (opened from DspConfigActivity's delay row): the left and the
 * right delay in the config's unit (0 = cm, else inches). A changed value goes to the device
 * through changeDSPDelayValue (type 0 left, 1 right); once the device answers, the updated config
 * is posted to the other DSP screens.
 */
public class DspDelayActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, View.OnClickListener {
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private TextView tvLeftDelay;
    private TextView tvRightDelay;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dsp_delay;
    }

    @Override
    public View getLayout() {
        return null;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        tvLeftDelay = findViewById(R.id.tv_left_delay);
        tvRightDelay = findViewById(R.id.tv_right_delay);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.rl_left_delay).setOnClickListener(this);
        findViewById(R.id.rl_right_delay).setOnClickListener(this);
        String unit = mDspConfigBean.getUnit() == 0 ? "cm" : "in";
        ((TextView) findViewById(R.id.tv_left_delay_unit)).setText(unit);
        ((TextView) findViewById(R.id.tv_right_delay_unit)).setText(unit);
        setDelayText();
    }

    private void setDelayText() {
        tvLeftDelay.setText("" + mDspConfigBean.getLeftDelay());
        tvRightDelay.setText("" + mDspConfigBean.getRightDelay());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.rl_left_delay || id == R.id.rl_right_delay) {
            boolean right = id == R.id.rl_right_delay;
            new EQValueEditDialog(this, new EditTextUtils.ValueLimit(0, 0.0, Integer.MAX_VALUE), value -> {
                if (right) {
                    mDspConfigBean.setRightDelay((int) value);
                } else {
                    mDspConfigBean.setLeftDelay((int) value);
                }
                setDelayText();
                mPresenter.changeDSPDelayValue(mDspConfigBean.getId(), right ? 1 : 0, (int) value, true);
            }).setTitle(getString(R.string.delay))
                    .setValue("" + (right ? mDspConfigBean.getRightDelay() : mDspConfigBean.getLeftDelay()))
                    .setUnit(mDspConfigBean.getUnit() == 0 ? "cm" : "in")
                    .show();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {
    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {
    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {
    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {
    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {
    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {
    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {
    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}

package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selnolia.control.phone.module.dsp.adapter.EQListAdapter;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * All DSP (or PEQ) configurations of the device in one list (opened from DspActivity's config
 * title with "isDSP"): the same rows and the same opening of a config's editor as DspActivity's
 * strip (the first 50, as DspActivity asks).
 */
public class DspConfigListActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, View.OnClickListener {
    private boolean isDSP;
    private EQListAdapter eqListAdapter;
    private GeqConfig dspRange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dsp_config_list;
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
        isDSP = getIntent().getBooleanExtra("isDSP", true);
        EventBus.getDefault().register(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        RecyclerView list = findViewById(R.id.srl_dsp_config);
        list.setLayoutManager(new LinearLayoutManager(this));
        eqListAdapter = new EQListAdapter(this, true);
        eqListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DspConfigListBean.DspConfigBean>() {
            @Override
            public void onItemClick(View v, List<DspConfigListBean.DspConfigBean> list, int position) {
                Intent intent = new Intent(DspConfigListActivity.this, isDSP ? DspConfigActivity.class : DspGeqConfigActivity.class);
                intent.putExtra("DspConfigBean", list.get(position));
                intent.putExtra("GeqConfig", dspRange);
                startActivity(intent);
            }
        });
        list.setAdapter(eqListAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getDSPConfigList(isDSP, 50, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {
        if (bean.getDspRange() != null) {
            dspRange = bean.getDspRange();
        }
        if (bean.getDspConfig() != null) {
            if (bean.getOffset() == 0) {
                eqListAdapter.setList(bean.getDspConfig());
            } else {
                eqListAdapter.addAll(bean.getDspConfig());
            }
        }
    }

    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean dspConfigBean) {
        mPresenter.getDSPConfigList(isDSP, 50, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {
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

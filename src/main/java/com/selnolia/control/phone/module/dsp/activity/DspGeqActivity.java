/*
 * Shows and edits the graphic EQ band gains for one channel of a DSP configuration, either the
 * left or the right channel depending on the config's isRight flag. The config comes from the
 * launching Intent. Each gain edit in the horizontal slider list is copied into the config,
 * redrawn on the line chart and saved through the presenter after a debounce. The same config
 * object is posted on EventBus after edits, resets and preset changes, and this activity also
 * takes in any config posted by others. Presets from the server can replace the whole config,
 * after which the list and chart are refreshed from it.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.ActivityDspGeqBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQGeqGainAdapter;
import com.selnolia.control.phone.module.dsp.adapter.EQSourceInAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspCurrentSoureBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;
import com.selnolia.control.phone.module.dsp.bean.DspSetPresetEqbean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.EQGeqGainBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectGenreDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DspGeqActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {

    /**
     * View binding inflated in getLayout; every view access in this class goes through it, so it
     * must be set before initView runs.
     */
    private ActivityDspGeqBinding binding;
    /**
     * Shared config being edited. Gain edits, resets, presets and EventBus events all read and
     * replace this one reference, and the "0" isRight string picks the left gain list, any other
     * value the right one.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private GeqConfig geqConfig;
    private EQGeqGainAdapter eqGeqGainAdapter;
    /**
     * Debounced save task posted by save(). It runs on mHandler after saveDelay and captures no
     * state, so it always saves whatever mDspConfigBean holds at that moment.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            // Before saving, the preset type of the edited channel is set to -1, using the boolean
            // isRight() here while the rest of the class compares getIsRight() with "0".
            if (mDspConfigBean.isRight()) {
                mDspConfigBean.setEqPresetTypeRight(-1);
            } else {
                mDspConfigBean.setEqPresetType(-1);
            }
            // The whole config is sent as JSON, together with the channel flag as a string.
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            EventBus.getDefault().post(mDspConfigBean);
        }
    };
    @Override
    public View getLayout() {
        binding = ActivityDspGeqBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Registered first so events posted while the first requests are in flight still reach
        // onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // Without a config in the Intent only the current source is requested and setView is not
        // called, so the adapter and chart stay unset.
        if (mDspConfigBean == null) {
            mPresenter.getDSPCurrentSource(false);
        } else {
            // The preset list request fills the genre button later in onGetDSPPresetList; setView
            // builds the list and chart right away from the Intent's config.
            mPresenter.getDSPPresetList();
            setView();
        }
    }

    private void setView() {
        binding.titleLayout.resetEq.setVisibility(View.VISIBLE);
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        // isRight "0" gives "(L)", any other value "(R)"; the suffix is only added to the title
        // when settingType is 1.
        String channel = "(" + (mDspConfigBean.getIsRight().equals("0") ? "L" : "R") + ")";
        binding.titleLayout.title.setText(getString(R.string.parametric_geq) + (mDspConfigBean.getSettingType() != 1? "" : channel));
        binding.titleLayout.subtitle.setVisibility(View.GONE);
        binding.gainList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        eqGeqGainAdapter = new EQGeqGainAdapter(this);
        binding.gainList.setAdapter(eqGeqGainAdapter);
        eqGeqGainAdapter.setOnGainChangeListener(new EQGeqGainAdapter.OnGainChangeListener() {
            @Override
            public void onGainChange() {
                // The adapter's list is written back into the field of the channel being shown, so
                // the chart below reads the edited gains.
                List<EQGeqGainBean> geqGainBeans = eqGeqGainAdapter.getList();
                if (mDspConfigBean.getIsRight().equals("0")) {
                    mDspConfigBean.setEqGeqGainBeans(geqGainBeans);
                } else {
                    mDspConfigBean.setEqGeqGainBeansRight(geqGainBeans);
                }
                setGeqChart();
                // Each slider move reschedules the save, so a drag that fires many changes
                // produces a single save once changes stop for saveDelay.
                save();
            }
        });
        binding.titleLayout.resetEq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog<>(DspGeqActivity.this)
                        .setMessage(R.string.eq_sure_reset)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View view, Object o) {
                                // Reset sets every band of the current channel to 0.0 in place,
                                // leaving the other channel's list untouched.
                                List<EQGeqGainBean> geqGainBeans = mDspConfigBean.getIsRight().equals("0") ? mDspConfigBean.getEqGeqGainBeans() : mDspConfigBean.getEqGeqGainBeansRight();
                                for (EQGeqGainBean geqGainBean : geqGainBeans) {
                                    geqGainBean.setGain(0.0);
                                }
                                if (mDspConfigBean.getIsRight().equals("0")) {
                                    mDspConfigBean.setEqGeqGainBeans(geqGainBeans);
                                } else {
                                    mDspConfigBean.setEqGeqGainBeansRight(geqGainBeans);
                                }
                                // After the reset the config is broadcast, a save is scheduled,
                                // the adapter is reloaded from the config and the chart is
                                // redrawn.
                                EventBus.getDefault().post(mDspConfigBean);
                                save();
                                initData();
                                setGeqChart();
                            }
                        }).show();
            }
        });
        initGeqChart();
        setGeqChart();
    }

    private void setGeqChart() {
        // One chart point per band, with x the band index and y the gain; for example gains 3.0,
        // -2.5 give points (0, 3.0) and (1, -2.5), plotted against the fixed -20 to 20 axis.
        List<EQGeqGainBean> geqGainBeans = mDspConfigBean.getIsRight().equals("0") ? mDspConfigBean.getEqGeqGainBeans() : mDspConfigBean.getEqGeqGainBeansRight();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < geqGainBeans.size(); i++) {
            EQGeqGainBean gainBean = geqGainBeans.get(i);
            values.add(new Entry(i, (float) gainBean.getGain()));
        }
        LineDataSet firData = new LineDataSet(values, "");
        firData.setDrawCircles(false);
        firData.setCubicIntensity(0.2f);
        // Cubic Bezier mode smooths the curve between the band points, with intensity 0.2.
        firData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        firData.setDrawHighlightIndicators(false);
        firData.setDrawHorizontalHighlightIndicator(false);
        firData.setColor(Color.parseColor("#5F97DB"));
        firData.setLineWidth(4f);
        firData.setHighlightEnabled(false);
        firData.setDrawFilled(false);
        firData.setFillDrawable(ResourcesCompat.getDrawable(binding.lcGeq.getContext().getResources(), ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_fill_bg), null));
        firData.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -100;
            }
        });
        // An empty string per value hides the number that would be drawn above each point.
        firData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });

        LineData data = new LineData(firData);
        binding.lcGeq.setData(data);
        // Tap highlighting is off, in line with the data set's highlight being disabled.
        binding.lcGeq.setHighlightPerTapEnabled(false);
        binding.lcGeq.invalidate();
    }

    @Override
    protected void initData() {
        // Reloads the slider list from the config's list for the current channel; callers run it
        // after the config or its gains change.
        eqGeqGainAdapter.setList(mDspConfigBean.getIsRight().equals("0") ? mDspConfigBean.getEqGeqGainBeans() : mDspConfigBean.getEqGeqGainBeansRight());
    }

    private void save() {
        // Removing any pending run first is what makes this a debounce: only the last call within
        // saveDelay leads to a save.
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean dspConfigListBean) {

    }

    @Override
    public void saveDSPConfig(BaseRespose baseRespose) {
        // After a save the config is broadcast again so other screens pick up the stored values.
        EventBus.getDefault().post(mDspConfigBean);
    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean dspCompressBean) {

    }

    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean dspCurrentSoureBean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean dspGeqXYBean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean firXYBean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean dspLhpfXYBean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean dspSourceListBean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose baseRespose) {
        // After a source change the current source is fetched again.
        mPresenter.getDSPCurrentSource(false);
    }

    @Override
    public void onImportDSPFir(DspFirImportBean dspFirImportBean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean dspTipBean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean dspEqFilterTypeListBean) {

    }

    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean eqConfigBean) {
        this.mDspConfigBean = eqConfigBean;
    }

    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "refreshPeq":
                break;
        }
    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean dspAddConfigBean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean dspChangeDelayBean) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            }
        }
    };

    private void initGeqChart() {
        // X axis is hidden entirely, so the band index carries no labels.
        XAxis xAxis = binding.lcGeq.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(0);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false); //是否显示X轴
        xAxis.setDrawLabels(false);

        //获取左右两个轴
        YAxis leftAxis = binding.lcGeq.getAxisLeft();
        YAxis rightAxis = binding.lcGeq.getAxisRight();
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(Color.WHITE); //设置轴的字的颜色
        rightAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(7);
        rightAxis.setTextSize(7);
        leftAxis.setMaxWidth(0);

        // The gain range shown is fixed at -20 to 20 and autoscaling is turned off below, so
        // values outside it are clipped by the chart.
        leftAxis.setAxisMaximum(20f);
        leftAxis.setAxisMinimum(-20f);

        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);      //控制刻度间隔
        leftAxis.setLabelCount(40, true); //设置刻度分割
        // This later call replaces the count of 40 set above; with force on, 3 labels fall evenly
        // across the range at -20, 0 and 20.
        leftAxis.setLabelCount(3, true); //设置刻度分割
        leftAxis.setDrawGridLines(true);  //展示网格
        rightAxis.setDrawGridLines(false);  //不展示网格

        leftAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        leftAxis.setAxisLineColor(0);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);

        // Scaling, dragging and autoscale are off so the chart stays a static view of the slider
        // values.
        binding.lcGeq.setAutoScaleMinMaxEnabled(false);
        binding.lcGeq.setKeepPositionOnRotation(false);
        binding.lcGeq.setScaleEnabled(false);
        binding.lcGeq.setDragEnabled(false);
        binding.lcGeq.getDescription().setEnabled(false);
        Legend legend = binding.lcGeq.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(16f);
        binding.lcGeq.setNoDataText("");

    }

    @Override
    public void onGetDSPPresetList(DspPresetEqBean dspPresetEqBean) {
        List<DspPresetEqBean.ListBean> list = dspPresetEqBean.getList();
        // The genre button is only shown when the server returned at least one preset; with an
        // empty list it keeps its layout visibility.
        if (!list.isEmpty()) {
            binding.titleLayout.selectEqGenre.setVisibility(View.VISIBLE);
            binding.titleLayout.selectEqGenre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EQSelectGenreDialog(DspGeqActivity.this, getDevice(), list, new EQSelectGenreDialog.OnEQSelectGenreListener() {
                        @Override
                        public void onEQSelectGenreSelect(DspPresetEqBean.ListBean listBean) {
                            // The selected preset id is sent with the config id and channel; the
                            // resulting config arrives in onSetDSPPresetEQ.
                            mPresenter.setDSPPresetEQ(mDspConfigBean.getId(), false, listBean.getId(), mDspConfigBean.isRight());
                        }
                    }).show();
                }
            });
        }
    }

    @Override
    public void onSetDSPPresetEQ(DspSetPresetEqbean dspSetPresetEqbean) {
        DspConfigListBean.DspConfigBean dspConfigBean = dspSetPresetEqbean.getDspConfig();
        // A null config in the response leaves the current edits and view as they are.
        if (dspConfigBean != null) {
            mDspConfigBean = dspConfigBean;
            EventBus.getDefault().post(mDspConfigBean);
            initData();
            setGeqChart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean eqSourceListBean, boolean isChecked) {

    }
}

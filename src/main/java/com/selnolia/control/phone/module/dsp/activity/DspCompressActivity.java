/*
 * Shows and edits a DSP compressor setting for one channel, left or right. It edits the attack
 * time, the release time and a list of threshold/ratio points, and draws the response curve the
 * server returns. Every edit is written into the shared mDspConfigBean and then goes through the
 * debounced save(). When the presenter confirms a save, the activity fetches the curve again and
 * broadcasts the bean. A reset swaps in the returned bean and runs initData() again, so the chart,
 * the point list and the time fields are rebuilt from one place.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.ActivityDspCompressBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQCompressAdapter;
import com.selnolia.control.phone.module.dsp.adapter.EQSourceInAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspResetBean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.DspTipsDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DspCompressActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener, EQCompressAdapter.OnValueChangeListener, View.OnClickListener {
    /**
     * Holds the full setting sent with each save. It is replaced as a whole on reset, so lambdas
     * and runnables must read the field rather than keep a copy.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private ActivityDspCompressBinding binding;
    private EQCompressAdapter eqCompressAdapter;
    /**
     * Supplies the allowed ranges for attack, release, threshold and ratio. It is used by the step
     * buttons' enable logic and by every edit dialog.
     */
    private GeqConfig geqConfig;
    /**
     * Is "0" for the left channel; any other value selects the right lists. initView overwrites it
     * from the bean, and it is passed with every save and reset.
     */
    private String isRight = "0";

    /**
     * Handles reset, back, the four step buttons and the two time fields. The title bar's back and
     * info buttons go to the activity's own onClick instead.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.reset) {
                // The dialog carries the bean and hands it back on confirm. Only then is resetDSP
                // requested, and the reply arrives in onResetDSP.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(DspCompressActivity.this).setInfo(mDspConfigBean)
                        .setMessage(R.string.eq_sure_reset).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<DspConfigListBean.DspConfigBean>() {
                    @Override
                    public void onConform(View view, DspConfigListBean.DspConfigBean bean) {
                        mPresenter.resetDSP(bean.getId(), 1, isRight);
                    }
                }).show();
            } else if (v.getId() == R.id.back) {
                onBackPressed();
            } else if (v.getId() == R.id.attack_time_down) {
                //攻击时间-
                String timeStr = binding.tvAttackTime.getText().toString().replace(",", ".");
                // Cuts the two-character "ms" suffix from the shown text, so "12.5ms" parses as
                // 12.5. Commas were replaced first so a decimal comma still parses.
                double time = Double.parseDouble(timeStr.substring(0, timeStr.length() - 2));
                // This hard floor of 1 is separate from the config range that setTimeEnable uses
                // to disable the button.
                if (time > 1) {
                    time = time - 0.01;
                    // Rounds half-up to two places to drop double noise. For example, 12.5 - 0.01
                    // gives 12.49 after rounding instead of a long fraction.
                    time = new BigDecimal(time).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvAttackTime.setText(time + "ms");
                    // The bean is updated before save() so the delayed runnable serialises the new
                    // value.
                    mDspConfigBean.setAttackTime(time);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.attack_time_up) {
                //攻击时间+
                String timeStr = binding.tvAttackTime.getText().toString().replace(",", ".");
                // Same parse as the down button: the "ms" suffix is stripped after commas become
                // dots.
                double time = Double.parseDouble(timeStr.substring(0, timeStr.length() - 2));
                // Caps the step at 256, independent of the attackMax from the config.
                if (time < 256) {
                    time = time + 0.01;
                    time = new BigDecimal(time).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvAttackTime.setText(time + "ms");
                    mDspConfigBean.setAttackTime(time);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.release_time_down) {
                //释放时间-
                String timeStr = binding.tvReleaseTime.getText().toString();
                // Unlike attack time, the text is parsed without comma replacement before the
                // suffix is cut.
                double time = Double.parseDouble(timeStr.substring(0, timeStr.length() - 2));
                if (time > 1) {
                    time = time - 0.01;
                    // The same two-place half-up rounding keeps repeated 0.01 steps from piling up
                    // float error.
                    time = new BigDecimal(time).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvReleaseTime.setText(time + "ms");
                    mDspConfigBean.setReleaseTime(time);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.release_time_up) {
                //释放时间+
                String timeStr = binding.tvReleaseTime.getText().toString();
                double time = Double.parseDouble(timeStr.substring(0, timeStr.length() - 2));
                // Stepping up stops once the value reaches 256.
                if (time < 256) {
                    time = time + 0.01;
                    time = new BigDecimal(time).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvReleaseTime.setText(time + "ms");
                    mDspConfigBean.setReleaseTime(time);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.tv_attack_time) {
                //攻击时间
                double min = geqConfig.getCompress().getAttackMin();
                // The cast to int truncates, so a fractional maximum such as 255.9 becomes 255 in
                // the dialog limit.
                int max = (int) geqConfig.getCompress().getAttackMax();
                EditTextUtils.ValueLimit limit = new EditTextUtils.ValueLimit(2, min, max);
                // On confirm, the dialog value drives the text, the bean, the button states and a
                // save, in that order.
                EQValueEditDialog.OnValueChangeListener listener = new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double valueNumber) {
                        binding.tvAttackTime.setText(valueNumber + "ms");
                        mDspConfigBean.setAttackTime(valueNumber);
                        setTimeEnable();
                        save();
                    }
                };
                // The dialog starts from the bean's current attack time, not the shown text.
                new EQValueEditDialog(DspCompressActivity.this, limit, listener)
                        .setTitle(getString(R.string.attack_time)).setValue(mDspConfigBean.getAttackTime() + "")
                        .setUnit("ms")
                        .show();
            } else if (v.getId() == R.id.tv_release_time) {
                //释放时间
                double min = geqConfig.getCompress().getReleaseMin();
                // Release limits come from the same compress config; the maximum is truncated to
                // int as for attack.
                int max = (int) geqConfig.getCompress().getReleaseMax();
                EditTextUtils.ValueLimit limit = new EditTextUtils.ValueLimit(2, min, max);
                // Keeps the label, the bean and the button states in step, then queues the save.
                EQValueEditDialog.OnValueChangeListener listener = new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double valueNumber) {
                        binding.tvReleaseTime.setText(valueNumber + "ms");
                        mDspConfigBean.setReleaseTime(valueNumber);
                        setTimeEnable();
                        save();
                    }
                };
                // Opens prefilled with the stored release time and the "ms" unit.
                new EQValueEditDialog(DspCompressActivity.this, limit, listener)
                        .setTitle(getString(R.string.release_time))
                        .setValue(mDspConfigBean.getReleaseTime() + "")
                        .setUnit("ms")
                        .show();
            }
        }
    };

    @Override
    public View getLayout() {
        // The binding is created here and kept in a field, which initView and all handlers depend
        // on.
        binding = ActivityDspCompressBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        return view;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and the model so that presenter replies reach the
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Expects the bean and GeqConfig as serializable intent extras; the code below
        // dereferences both without a null check.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // The channel suffix is "(L)" for "0" and "(R)" otherwise. It is appended to the title
        // only when settingType is 1.
        String value = "(" + (mDspConfigBean.getIsRight().equals("0") ? "L" : "R") + ")";
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(getString(R.string.compressor) + (mDspConfigBean.getSettingType() == 1 ? value : ""));
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(this);
        binding.titleLayout.reset.setVisibility(View.VISIBLE);
        // Reset goes to the shared anonymous listener, unlike back and info, which use this
        // activity's onClick.
        binding.titleLayout.reset.setOnClickListener(onClickListener);
        binding.attackTimeDown.setOnClickListener(onClickListener);
        binding.attackTimeUp.setOnClickListener(onClickListener);
        binding.releaseTimeDown.setOnClickListener(onClickListener);
        binding.releaseTimeUp.setOnClickListener(onClickListener);
        binding.tvAttackTime.setOnClickListener(onClickListener);
        binding.tvReleaseTime.setOnClickListener(onClickListener);
        binding.srlCompress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the config so it can apply the threshold and ratio ranges. Its
        // edits come back through onValueChange and showEdit.
        eqCompressAdapter = new EQCompressAdapter(this, geqConfig);
        binding.srlCompress.setAdapter(eqCompressAdapter);
        binding.srlCompress.addItemDecoration(new MyListItemDecoration(this));
        eqCompressAdapter.setOnValueChangeListener(this);
        // The axes are set up once here; data is added later in onGetDSPCompressXY.
        initChart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.info) {
            // Opens the tips dialog for the current device with the fixed type 6.
            new DspTipsDialog(true, this, getDevice(), 6).show();
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void initData() {
        // Requests the curve first; the point list and the time fields below fill in while the
        // reply is pending.
        mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> audioThresholdRatios;
        // Picks the left or right threshold/ratio list based on isRight.
        if (isRight.equals("0")) {
            audioThresholdRatios = mDspConfigBean.getAudioThresholdRatios();
        } else {
            audioThresholdRatios = (mDspConfigBean.getAudioThresholdRatiosRight());
        }
        // With no stored points, the adapter gets five placeholder entries built with (0, 1). They
        // reach the bean only after the adapter reports a change.
        if (audioThresholdRatios == null || audioThresholdRatios.isEmpty()) {
            List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> list = new ArrayList<>();
            list.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            list.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            list.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            list.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            list.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            eqCompressAdapter.setList(list);
        } else {
            eqCompressAdapter.setList(audioThresholdRatios);
        }
        binding.tvAttackTime.setText(mDspConfigBean.getAttackTime() + "ms");
        binding.tvReleaseTime.setText(mDspConfigBean.getReleaseTime() + "ms");
        // Runs after the texts are set so the button states match the loaded times.
        setTimeEnable();
    }

    /**
     * A button stays enabled only while the value is strictly inside the config range. For
     * example, an attack time equal to attackMin disables attack-down and sets it to half alpha.
     */
    private void setTimeEnable() {
        binding.attackTimeDown.setEnabled(mDspConfigBean.getAttackTime() > geqConfig.getCompress().getAttackMin());
        binding.attackTimeDown.setAlpha((mDspConfigBean.getAttackTime() > geqConfig.getCompress().getAttackMin()) ? 1f : 0.5f);
        binding.attackTimeUp.setEnabled(mDspConfigBean.getAttackTime() < geqConfig.getCompress().getAttackMax());
        binding.attackTimeUp.setAlpha((mDspConfigBean.getAttackTime() < geqConfig.getCompress().getAttackMax()) ? 1f : 0.5f);
        binding.releaseTimeDown.setEnabled(mDspConfigBean.getReleaseTime() > geqConfig.getCompress().getReleaseMin());
        binding.releaseTimeDown.setAlpha((mDspConfigBean.getReleaseTime() > geqConfig.getCompress().getReleaseMin()) ? 1f : 0.5f);
        binding.releaseTimeUp.setEnabled(mDspConfigBean.getReleaseTime() < geqConfig.getCompress().getReleaseMax());
        binding.releaseTimeUp.setAlpha((mDspConfigBean.getReleaseTime() < geqConfig.getCompress().getReleaseMax()) ? 1f : 0.5f);
    }

    /**
     * Both axes are fixed to -40..0, and scaling and dragging are off, so the chart always shows
     * the same square window. The reference diagonal in onGetDSPCompressXY relies on this range.
     */
    private void initChart() {
        XAxis xAxis = binding.chart.getXAxis();
        binding.chart.setExtraOffsets(5, 0, 0, 10);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        //设置坐标间的灰色线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7f);
        xAxis.setAxisMaximum(0);
        xAxis.setAxisMinimum(-40);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(DspCompressActivity.this, R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(DspCompressActivity.this, R.attr.dsp_chart_grid_line)));
        YAxis axisLeft = binding.chart.getAxisLeft();
        YAxis axisRight = binding.chart.getAxisRight();
        // Only the left Y axis is shown. The right axis settings that follow have no visible
        // effect while it stays disabled.
        axisRight.setEnabled(false);

        axisLeft.setTextColor(Color.WHITE);
        axisRight.setTextColor(Color.WHITE);
        axisLeft.setTextSize(7f);
        axisRight.setTextSize(7f);
        axisLeft.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(DspCompressActivity.this, R.attr.dsp_chart_grid_line)));
        axisLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        axisLeft.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(DspCompressActivity.this, R.attr.dsp_chart_grid_line)));
        axisLeft.setAxisMaximum(0);
        axisLeft.setAxisMinimum(-40);
        axisLeft.setMinWidth(15);
        //设置坐标间的灰色线
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        axisLeft.setCenterAxisLabels(false);

        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);
        binding.chart.setScaleEnabled(false);
        binding.chart.setDragEnabled(false);
        //隐藏描述
        Description description = binding.chart.getDescription();
        description.setEnabled(false);
        //隐藏标签
        Legend l = binding.chart.getLegend();
        l.setEnabled(false);
        // The animation runs on the empty chart; later data updates only call invalidate.
        binding.chart.animateX(500, Easing.Linear);
        binding.chart.invalidate();
    }

    /**
     * Debounces saves: each call cancels the pending runnable and posts it again after saveDelay,
     * so quick repeated taps send one request. mHandler and saveDelay are inherited.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            // Serialises the whole bean at run time, so it includes every edit made during the
            // delay.
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), isRight);
        }
    };

    @Override
    public void onValueChange(List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> list) {
        // The adapter's list replaces the list of the channel that isRight selects.
        if (isRight.equals("0")) {
            mDspConfigBean.setAudioThresholdRatios(list);
        } else {
            mDspConfigBean.setAudioThresholdRatiosRight(list);
        }
        save();
    }

    @Override
    public void showEdit(int position, boolean t, DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean item) {
        EQValueEditDialog.OnValueChangeListener listener = new EQValueEditDialog.OnValueChangeListener() {
            @Override
            public void onValueChange(double valueNumber) {
                if (t) {
                    // Changes the adapter's item directly; updateItem and compareValue(position)
                    // then tell the adapter about it.
                    item.threshold = valueNumber;
                } else {
                    item.ratio = valueNumber;
                }
                eqCompressAdapter.updateItem(item);
                eqCompressAdapter.compareValue(position);
                save();
            }
        };
        EditTextUtils.ValueLimit limit;
        if (t) {
            // Threshold limits use tMin and tMax; the maximum is truncated to int.
            limit = new EditTextUtils.ValueLimit(2, geqConfig.getCompress().gettMin(), (int) geqConfig.getCompress().gettMax());
        } else {
            limit = new EditTextUtils.ValueLimit(1, geqConfig.getCompress().getrMin(), (int) geqConfig.getCompress().getrMax());
        }
        new EQValueEditDialog(this, limit, listener)
                .setTitle((t ? getResources().getString(R.string.threshold_) : getResources().getString(R.string.ratio_)) + "(P" + position + ")")
                .setValue(t ? (item.threshold == 0 ? "-" + Math.abs(item.threshold) : item.threshold + "") : item.ratio + "")
                .setUnit(t ? "dB" : "")
                .show();
    }


    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
        mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshCompress");
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onResetDSP(DspResetBean bean) {
        // Ignores empty replies. Otherwise it adopts the server's reset setting and rebuilds
        // everything through initData before broadcasting it.
        if (bean != null && bean.getDspConfig() != null) {
            mDspConfigBean = bean.getDspConfig();
            initData();
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshCompress");
        }
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {
        if (bean != null) {
            List<XyListBean> xyList = bean.getCompressXY();
            List<Entry> values = new ArrayList<>();
            List<ILineDataSet> iLineDataSets = new ArrayList<>();
            // Assumes getCompressXY is non-null; a null list would throw here.
            for (XyListBean xyListBean : xyList) {
                values.add(new Entry(xyListBean.getX(), xyListBean.getY()));
            }
            LineDataSet lineDataSet = new LineDataSet(values, "Fir");
            lineDataSet.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));//线条颜色
            lineDataSet.setLineWidth(3f);
            // Horizontal bezier smooths the line between the server's points. Circles, values and
            // highlights are off so only the line is drawn.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setDrawCircles(false);//不绘制点
            lineDataSet.setCircleRadius(2f);//点半径大小
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawFilled(false);//是否填充线下区域
            lineDataSet.setDrawValues(false);//不显示点上的值
            lineDataSet.setHighlightEnabled(false);
            iLineDataSets.add(lineDataSet);
            List<XyListBean> entryPointList = bean.getEntryPointList();
            List<String> entryPointColorList = bean.getEntryPointColorList();
            // Entry points and colours are matched by index, so colour i goes with point i.
            for (int i = 0; i < entryPointList.size(); i++) {
                XyListBean xyListBean = entryPointList.get(i);
                List<Entry> list = new ArrayList<>();
                LineDataSet lineDataSet1 = new LineDataSet(list, "");
                lineDataSet1.addEntry(new Entry(xyListBean.getX(), xyListBean.getY()));
                lineDataSet1.setLineWidth(2f);
                lineDataSet1.setCircleRadius(3f);
                lineDataSet1.setDrawValues(false);
                lineDataSet1.setDrawCircleHole(false);
                try {
                    // A missing or unparsable colour string is caught and logged, and that point
                    // keeps the default circle colour.
                    lineDataSet1.setCircleColor(Color.parseColor(entryPointColorList.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lineDataSet1.setDrawCircles(true);
                iLineDataSets.add(lineDataSet1);
            }
            List<Entry> list = new ArrayList<>();
            LineDataSet lineDataSet1 = new LineDataSet(list, "");
            // The line from (-40,-40) to (0,0) is the one-to-one line across the fixed axis range
            // from initChart.
            lineDataSet1.addEntry(new Entry(-40, -40));
            lineDataSet1.addEntry(new Entry(0, 0));
            lineDataSet1.setLineWidth(2f);
            lineDataSet1.setColor(Color.parseColor("#454545"));
            lineDataSet1.setDrawCircles(false);
            lineDataSet1.setDrawValues(false);
            lineDataSet1.setMode(LineDataSet.Mode.LINEAR);
            iLineDataSets.add(lineDataSet1);
            LineData lineData = new LineData(iLineDataSets);
            binding.chart.setData(lineData);
            // Taps do not highlight; notifyDataSetChanged and invalidate make the new data appear.
            binding.chart.setHighlightPerTapEnabled(false);
            binding.chart.notifyDataSetChanged();
            binding.chart.invalidate();
        }
    }
}

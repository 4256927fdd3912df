/*
 * Lets the user set the high-pass and low-pass cutoff frequencies and their on/off switches for
 * one DSP configuration, on its left or right channel, and draws the resulting response curve. The
 * configuration and the frequency limits arrive as serializable intent extras. Seek bar releases,
 * step buttons, the value dialogs and the switches all write into the one shared DspConfigBean,
 * refresh which controls are usable through setHFEnable, and schedule a debounced upload through
 * save. When the presenter answers a save, the curve is requested again and the edited bean is
 * posted on EventBus. Seek bar progress stores a frequency as tenths of a hertz above the
 * configured minimum.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspLhpfBinding;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * DSP设置高低通滤波器的页面
 */
public class DspLhpfActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {
    /**
     * View binding created in getLayout; the rest of the class reaches views through it, apart
     * from the findViewById lookups in initView.
     */
    private ActivityDspLhpfBinding binding;
    /**
     * Limits from the intent: LHPF min and max bound the seek bars, step buttons, dialogs and
     * chart x axis, and LHPF range sets the step size.
     */
    private GeqConfig geqConfig;
    /**
     * Configuration being edited, taken from the intent and changed in place by the controls;
     * saveRunnable serializes the whole object, and saveDSPConfig posts it on EventBus.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Found by id in initView, styled once by initChart and filled by getDSPLHpfXY.
     */
    private LineChart chart_lhpf;
    /**
     * Step size for the up and down buttons; it stays 1 until initData replaces it with the
     * configured LHPF range.
     */
    private double unit = 1;
    /**
     * True when the intent's isRight is "1"; it picks the Right getters and setters for every read
     * and write of frequency and enable state.
     */
    private boolean isRight = false;

    @Override
    public int getLayoutId() {
        // The layout comes from the binding built in getLayout, not from a resource id.
        return 0;
    }

    @Override
    public View getLayout() {
        // Assigns binding, which initView, initData and all the listeners read.
        binding = ActivityDspLhpfBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Hands this activity as the view, with the model, to the presenter, so its results come
        // back through the DspContract.IView callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Both extras are required: without DspConfigBean the getIsRight call below throws, and
        // without GeqConfig reading its LHPF limits throws.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        isRight = mDspConfigBean.getIsRight().equals("1");
        // Only setting type 1 gets a channel suffix: isRight "0" gives "(L)", any other value
        // "(R)".
        String title = getString(R.string.hpf_lpf) + (mDspConfigBean.getSettingType() != 1 ? "" : "(" + (mDspConfigBean.getIsRight().equals("0") ? "L" : "R") + ")");
        binding.titleLayout.title.setText(title);
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(onClickListener);
        // These controls and the info button share onClickListener, which branches on the view id;
        // only the title's back arrow uses onClick.
        findViewById(R.id.hpf_down).setOnClickListener(onClickListener);
        findViewById(R.id.hpf_up).setOnClickListener(onClickListener);
        findViewById(R.id.lpf_down).setOnClickListener(onClickListener);
        findViewById(R.id.lpf_up).setOnClickListener(onClickListener);
        findViewById(R.id.tv_hpf).setOnClickListener(onClickListener);
        findViewById(R.id.tv_lpf).setOnClickListener(onClickListener);
        chart_lhpf = findViewById(R.id.chart_lhpf);
        // The label is the frequency joined to "Hz", so 80.0 shows as "80.0Hz"; the step buttons
        // parse it back by dropping the last two characters.
        binding.tvHpf.setText((isRight ? mDspConfigBean.getHighFrequencyRight() : mDspConfigBean.getHighFrequency()) + "Hz");
        binding.tvLpf.setText((isRight ? mDspConfigBean.getLowFrequencyRight() : mDspConfigBean.getLowFrequency()) + "Hz");
        GeqConfig.LHPF lhpf = geqConfig.getLhpf();
        // Progress counts tenths of a hertz above the minimum. The int cast applies to the
        // difference before the multiply, so min 20 and max 20000 give 19980 * 10 = 199800, and a
        // fractional difference loses its decimals.
        binding.hpfSeekBar.setMax((int) (lhpf.getLHPFMax() - lhpf.getLHPFMin()) * 10);
        binding.lpfSeekBar.setMax((int) (lhpf.getLHPFMax() - lhpf.getLHPFMin()) * 10);
        // The offset is rounded to the nearest tenth of a hertz: 1000.5 Hz with min 20 gives
        // progress 9805, the same as setValue.
        binding.hpfSeekBar.setProgress((int) Math.round(((isRight ? mDspConfigBean.getHighFrequencyRight() : mDspConfigBean.getHighFrequency()) - lhpf.getLHPFMin()) * 10));
        binding.lpfSeekBar.setProgress((int) Math.round(((isRight ? mDspConfigBean.getLowFrequencyRight() : mDspConfigBean.getLowFrequency()) - lhpf.getLHPFMin()) * 10));
        // The listeners are attached only after the initial setProgress calls, so those calls do
        // not rewrite the labels set above.
        binding.lpfSeekBar.setOnSeekBarChangeListener(lpfOnSeekBarChangeListener);
        binding.hpfSeekBar.setOnSeekBarChangeListener(hpfOnSeekBarChangeListener);
        // Needs chart_lhpf and geqConfig, both assigned above.
        initChart();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is routed here; every other click goes to onClickListener.
        if (view.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, since it reads geqConfig and mDspConfigBean assigned
        // there.
        unit = geqConfig.getLhpf().getLHPFRange();
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        // The curve arrives asynchronously in getDSPLHpfXY.
        mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        // The switches are set before their listener is attached, so restoring the saved state
        // neither writes to the bean nor triggers a save.
        binding.stHpf.setChecked(isRight ? mDspConfigBean.isEnableHpfRight() : mDspConfigBean.isEnableHpf());
        binding.stLpf.setChecked(isRight ? mDspConfigBean.isEnableLpfRight() : mDspConfigBean.isEnableLpf());
        setHFEnable();
        binding.stHpf.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stLpf.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Debounces uploads: each call cancels any pending saveRunnable and reschedules it after
     * saveDelay, so a burst of taps sends only the final state once the taps pause that long.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * 设置参数
     *
     * @param value 数值
     * @param type  1高通 0低通
     */
    private void setValue(double value, int type) {
        // Writes the value into the field for the current channel, then re-derives both seek bars
        // from the bean with the same (freq - min) * 10 rounding as initView. When a bar's
        // progress actually changes, its onProgressChanged rewrites that label from the progress;
        // onStopTrackingTouch is not called, so no second save is queued.
        if (isRight) {
            if (type == 1) {
                mDspConfigBean.setHighFrequencyRight(value);
            } else {
                mDspConfigBean.setLowFrequencyRight(value);
            }
            binding.hpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getHighFrequencyRight() - geqConfig.getLhpf().getLHPFMin()) * 10));
            binding.lpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getLowFrequencyRight() - geqConfig.getLhpf().getLHPFMin()) * 10));
        } else {
            if (type == 1) {
                mDspConfigBean.setHighFrequency(value);
            } else {
                mDspConfigBean.setLowFrequency(value);
            }
            binding.hpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getHighFrequency() - geqConfig.getLhpf().getLHPFMin()) * 10));
            binding.lpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getLowFrequency() - geqConfig.getLhpf().getLHPFMin()) * 10));
        }
        // Only schedules the upload; refreshing the controls is left to the caller through
        // setHFEnable.
        save();
    }

    /**
     * Asks the presenter for the response curve again; saveDSPConfig calls this after each save
     * response.
     */
    private void loadChart() {
        mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
    }

    /**
     * Refreshes the controls from the bean. Labels and seek bars follow only the filter's enable
     * flag. A down button also needs the frequency above LHPF min, and an up button needs it below
     * LHPF max. Disabled controls are drawn at alpha 0.5. For example, an enabled HPF at exactly
     * the minimum leaves hpf_down disabled and hpf_up enabled.
     */
    private void setHFEnable() {
        binding.tvHpf.setEnabled(isRight ? mDspConfigBean.isEnableHpfRight() : mDspConfigBean.isEnableHpf());
        binding.tvHpf.setAlpha((isRight ? mDspConfigBean.isEnableHpfRight() : mDspConfigBean.isEnableHpf()) ? 1.0f : 0.5f);
        binding.tvLpf.setEnabled(isRight ? mDspConfigBean.isEnableLpfRight() : mDspConfigBean.isEnableLpf());
        binding.tvLpf.setAlpha((isRight ? mDspConfigBean.isEnableLpfRight() : mDspConfigBean.isEnableLpf()) ? 1.0f : 0.5f);
        // hpf_down's enabled state is set once here for both channels; its alpha is set inside
        // each branch below.
        binding.hpfDown.setEnabled(isRight ? (mDspConfigBean.isEnableHpfRight() && mDspConfigBean.getHighFrequencyRight() > geqConfig.getLhpf().getLHPFMin()) : (mDspConfigBean.isEnableHpf() && mDspConfigBean.getHighFrequency() > geqConfig.getLhpf().getLHPFMin()));
        if (isRight) {
            binding.hpfDown.setAlpha(mDspConfigBean.isEnableHpfRight() && mDspConfigBean.getHighFrequencyRight() > geqConfig.getLhpf().getLHPFMin() ? 1.0f : 0.5f);
            binding.hpfUp.setEnabled(mDspConfigBean.isEnableHpfRight() && mDspConfigBean.getHighFrequencyRight() < geqConfig.getLhpf().getLHPFMax());
            binding.hpfUp.setAlpha(mDspConfigBean.isEnableHpfRight() && mDspConfigBean.getHighFrequencyRight() < geqConfig.getLhpf().getLHPFMax() ? 1.0f : 0.5f);
            binding.lpfDown.setEnabled(mDspConfigBean.isEnableLpfRight() && mDspConfigBean.getLowFrequencyRight() > geqConfig.getLhpf().getLHPFMin());
            binding.lpfDown.setAlpha(mDspConfigBean.isEnableLpfRight() && mDspConfigBean.getLowFrequencyRight() > geqConfig.getLhpf().getLHPFMin() ? 1.0f : 0.5f);
            binding.lpfUp.setEnabled(mDspConfigBean.isEnableLpfRight() && mDspConfigBean.getLowFrequencyRight() < geqConfig.getLhpf().getLHPFMax());
            binding.lpfUp.setAlpha(mDspConfigBean.isEnableLpfRight() && mDspConfigBean.getLowFrequencyRight() < geqConfig.getLhpf().getLHPFMax() ? 1.0f : 0.5f);
            binding.hpfSeekBar.setEnabled(mDspConfigBean.isEnableHpfRight());
            binding.hpfSeekBar.setAlpha(mDspConfigBean.isEnableHpfRight() ? 1.0f : 0.5f);
            binding.lpfSeekBar.setEnabled(mDspConfigBean.isEnableLpfRight());
            binding.lpfSeekBar.setAlpha(mDspConfigBean.isEnableLpfRight() ? 1.0f : 0.5f);
        } else {
            binding.hpfDown.setAlpha(mDspConfigBean.isEnableHpf() && mDspConfigBean.getHighFrequency() > geqConfig.getLhpf().getLHPFMin() ? 1.0f : 0.5f);
            binding.hpfUp.setEnabled(mDspConfigBean.isEnableHpf() && mDspConfigBean.getHighFrequency() < geqConfig.getLhpf().getLHPFMax());
            binding.hpfUp.setAlpha(mDspConfigBean.isEnableHpf() && mDspConfigBean.getHighFrequency() < geqConfig.getLhpf().getLHPFMax() ? 1.0f : 0.5f);
            binding.lpfDown.setEnabled(mDspConfigBean.isEnableLpf() && mDspConfigBean.getLowFrequency() > geqConfig.getLhpf().getLHPFMin());
            binding.lpfDown.setAlpha(mDspConfigBean.isEnableLpf() && mDspConfigBean.getLowFrequency() > geqConfig.getLhpf().getLHPFMin() ? 1.0f : 0.5f);
            binding.lpfUp.setEnabled(mDspConfigBean.isEnableLpf() && mDspConfigBean.getLowFrequency() < geqConfig.getLhpf().getLHPFMax());
            binding.lpfUp.setAlpha(mDspConfigBean.isEnableLpf() && mDspConfigBean.getLowFrequency() < geqConfig.getLhpf().getLHPFMax() ? 1.0f : 0.5f);
            binding.hpfSeekBar.setEnabled(mDspConfigBean.isEnableHpf());
            binding.hpfSeekBar.setAlpha(mDspConfigBean.isEnableHpf() ? 1.0f : 0.5f);
            binding.lpfSeekBar.setEnabled(mDspConfigBean.isEnableLpf());
            binding.lpfSeekBar.setAlpha(mDspConfigBean.isEnableLpf() ? 1.0f : 0.5f);
        }
    }

    /**
     * Frequency is drawn on a log10 axis: the range is log10(min) to log10(max), so min 20 and max
     * 20000 span about 1.30 to 4.30.
     */
    private void initChart() {
        XAxis xAxis = chart_lhpf.getXAxis();
        chart_lhpf.setExtraOffsets(0f, 0f, 0f, 10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMaxLabels(200);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_white)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        xAxis.setAxisMinimum((float) Math.log10(geqConfig.getLhpf().getLHPFMin()));
        xAxis.setAxisMaximum((float) Math.log10(geqConfig.getLhpf().getLHPFMax()));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an axis position back into hertz: 2.0 gives 10^2 = 100 and prints "100
                // Hz".
                double actualValue = Math.pow(10, value);
                return String.format(Locale.ENGLISH, "%.0f Hz", actualValue);
            }
        });
        //初始化左边y轴线
        YAxis axisLeft = chart_lhpf.getAxisLeft();
        // Only the left axis is shown; its gain range is fixed at -30 to +3 dB, and autoscaling is
        // turned off further down so the range does not follow the data.
        YAxis axisRight = chart_lhpf.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        axisLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_white)));
        axisLeft.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        axisRight.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_white)));
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setAxisLineWidth(1);
        axisLeft.setAxisMinimum(-30f);
        axisLeft.setAxisMaximum(+3f);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            // Prints at most one decimal with a dB suffix, so -30 becomes "-30 dB" and 1.5 becomes
            // "1.5 dB".
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(false);
        axisLeft.setMinWidth(30);
        axisLeft.setCenterAxisLabels(false);
        // With autoscale, scaling and dragging off, the view stays on the full frequency and gain
        // range.
        chart_lhpf.setAutoScaleMinMaxEnabled(false);
        chart_lhpf.setKeepPositionOnRotation(false);
        // An empty no-data text keeps the chart blank until the first curve arrives.
        chart_lhpf.setNoDataText("");
        chart_lhpf.setScaleEnabled(false);
        chart_lhpf.setDragEnabled(false);
        chart_lhpf.getDescription().setEnabled(false);
        chart_lhpf.getLegend().setEnabled(false);
        chart_lhpf.invalidate();
    }

    /**
     * This callback and the other empty DspContract.IView callbacks below have no use on this page
     * and do nothing.
     */
    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
        // Called when the presenter answers a save. The curve is fetched again, and the edited
        // bean plus the string "refreshLhpf" are posted on EventBus. The response bean is not
        // inspected.
        loadChart();
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshLhpf");
    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {
        // A null result is ignored and the old curve stays; otherwise the whole dataset is
        // replaced, so an empty point list leaves no curve.
        if (bean != null) {
            List<XyListBean> lHpfXY = bean.getLHpfXY();
            ArrayList<Entry> values = new ArrayList<>();
            for (XyListBean xyListBean : lHpfXY) {
                // Each point's x goes straight onto the log10 axis set up in initChart, with no
                // conversion here.
                values.add(new Entry(xyListBean.getX(), xyListBean.getY()));
            }
            LineData data = new LineData();
            LineDataSet lineDataSet = new LineDataSet(values, "Fir");
            lineDataSet.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_main_color)));
            lineDataSet.setLineWidth(3);
            // Cubic Bezier mode draws a smoothed line through the points; circles, values and
            // highlighting are off, so only the line shows.
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleRadius(2f);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(false);
            data.addDataSet(lineDataSet);
            chart_lhpf.setData(data);
            chart_lhpf.invalidate();
        }
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    /**
     * Error messages from the presenter are not shown on this page.
     */
    @Override
    public void showErrorTip(String tips) {

    }

    /**
     * Runs on mHandler once the debounce delay ends and uploads the whole configuration as JSON.
     * The bean is read at run time, so the upload carries every change made before the delay ran
     * out.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };

    /**
     * Dragging only updates the label; the bean is written and a save is scheduled once, in
     * onStopTrackingTouch, when the finger lifts.
     */
    SeekBar.OnSeekBarChangeListener hpfOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Example: progress 9805 with min 20 gives 980.5 and the label "1000.5Hz".
            float index = progress / 10f;
            // new BigDecimal(float) takes the exact binary
            // value, so 0.1f (0.100000001...) is rounded back to 0.1 here.
            double scale = new BigDecimal(index).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            binding.tvHpf.setText((scale + geqConfig.getLhpf().getLHPFMin()) + "Hz");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Same conversion as onProgressChanged, so the stored frequency matches the label
            // shown at release.
            float index = seekBar.getProgress() / 10f;
            double scale = new BigDecimal(index).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (isRight) {
                mDspConfigBean.setHighFrequencyRight(scale + geqConfig.getLhpf().getLHPFMin());
            } else {
                mDspConfigBean.setHighFrequency(scale + geqConfig.getLhpf().getLHPFMin());
            }
            // The new frequency may now sit at min or max, which changes whether the step buttons
            // can be used.
            setHFEnable();
            save();
        }
    };

    SeekBar.OnSeekBarChangeListener lpfOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float index = progress / 10f;
            // One decimal here and two for HPF give the same value, because progress / 10 has at
            // most one decimal place.
            double scale = new BigDecimal(index).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            binding.tvLpf.setText((scale + geqConfig.getLhpf().getLHPFMin()) + "Hz");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            float index = seekBar.getProgress() / 10f;
            // Stores the released position for the current channel, the same way as the HPF
            // listener.
            double scale = new BigDecimal(index).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (isRight) {
                mDspConfigBean.setLowFrequencyRight(scale + geqConfig.getLhpf().getLHPFMin());
            } else {
                mDspConfigBean.setLowFrequency(scale + geqConfig.getLhpf().getLHPFMin());
            }
            setHFEnable();
            save();
        }
    };

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any id other than st_hpf is handled as the LPF switch; only these two switches use
            // this listener.
            if (buttonView.getId() == R.id.st_hpf) {
                if (isRight) {
                    mDspConfigBean.setEnableHpfRight(isChecked);
                    // The combined LHPF flag is kept as HPF or LPF, so it goes off only when both
                    // filters are off.
                    mDspConfigBean.setEnableLHPFRight(mDspConfigBean.isEnableLpfRight() || mDspConfigBean.isEnableHpfRight());
                } else {
                    mDspConfigBean.setEnableHpf(isChecked);
                    mDspConfigBean.setEnableLHPF(mDspConfigBean.isEnableLpf() || mDspConfigBean.isEnableHpf());
                }
            } else {
                if (isRight) {
                    mDspConfigBean.setEnableLpfRight(isChecked);
                    mDspConfigBean.setEnableLHPFRight(mDspConfigBean.isEnableLpfRight() || mDspConfigBean.isEnableHpfRight());
                } else {
                    mDspConfigBean.setEnableLpf(isChecked);
                    mDspConfigBean.setEnableLHPF(mDspConfigBean.isEnableLpf() || mDspConfigBean.isEnableHpf());
                }
            }
            // Turning a filter off greys out its label, seek bar and step buttons.
            setHFEnable();
            save();
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.hpf_down) {
                // Reads the current value from the label, not the bean. Commas become dots and the
                // last two characters ("Hz") are cut before parsing; a label without a number in
                // that form makes parseDouble throw.
                String hz = binding.tvHpf.getText().toString().replace(",", ".");
                double data = Double.parseDouble(hz.substring(0, hz.length() - 2));
                // Steps only when the label reads above 20; the result is then clamped to LHPF min
                // and rounded to one decimal. Example: unit 1, min 20 and "20.5Hz" give max(19.5,
                // 20) = 20.0.
                if (data > 20) {
                    double scale = new BigDecimal(Math.max(data - unit, geqConfig.getLhpf().getLHPFMin())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvHpf.setText((scale) + "Hz");
                    setValue(scale, 1);
                }
                // Runs even when no step was taken, keeping the buttons in line with the bean.
                setHFEnable();
            } else if (v.getId() == R.id.hpf_up) {
                String hz = binding.tvHpf.getText().toString().replace(",", ".");
                double data = Double.parseDouble(hz.substring(0, hz.length() - 2));
                // Steps only below 20000 and clamps to LHPF max: unit 10, max 20000 and
                // "19995.0Hz" give min(20005, 20000) = 20000.0.
                if (data < 20000) {
                    double scale = new BigDecimal(Math.min(data + unit, geqConfig.getLhpf().getLHPFMax())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvHpf.setText((scale) + "Hz");
                    setValue(scale, 1);
                }
                setHFEnable();
            } else if (v.getId() == R.id.lpf_down) {
                String hz = binding.tvLpf.getText().toString().replace(",", ".");
                double data = Double.parseDouble(hz.substring(0, hz.length() - 2));
                if (data > 20) {
                    double scale = new BigDecimal(Math.max(data - unit, geqConfig.getLhpf().getLHPFMin())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvLpf.setText((scale) + "Hz");
                    setValue(scale, 0);
                }
                setHFEnable();
            } else if (v.getId() == R.id.lpf_up) {
                String hz = binding.tvLpf.getText().toString().replace(",", ".");
                double data = Double.parseDouble(hz.substring(0, hz.length() - 2));
                if (data < 20000) {
                    // Same as hpf_up but for the low-pass label, and rounded to two decimals
                    // instead of one.
                    double scale = new BigDecimal(Math.min(data + unit, geqConfig.getLhpf().getLHPFMax())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvLpf.setText((scale) + "Hz");
                    setValue(scale, 0);
                }
                setHFEnable();
            } else if (v.getId() == R.id.tv_hpf) {
                // The dialog is limited to LHPF min through max; max is truncated to an int, so
                // 20000.5 becomes 20000.
                double min = geqConfig.getLhpf().getLHPFMin();
                int max = (int) geqConfig.getLhpf().getLHPFMax();
                EditTextUtils.ValueLimit valueLimit = new EditTextUtils.ValueLimit(1, min, max);
                EQValueEditDialog.OnValueChangeListener changeListener = new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        // The chosen value goes into the label, then through setValue into the
                        // bean and both seek bars, and a debounced save is scheduled.
                        binding.tvHpf.setText(value + "Hz");
                        setValue(value, 1);
                        setHFEnable();
                    }
                };
                // The dialog starts from the bean's current frequency for this channel, not from
                // the label text.
                new EQValueEditDialog(DspLhpfActivity.this, valueLimit, changeListener)
                        .setTitle(getString(R.string.hpf_freqency))
                        .setValue((isRight ? mDspConfigBean.getHighFrequencyRight() : mDspConfigBean.getHighFrequency()) + "").setUnit("Hz")
                        .show();
            } else if (v.getId() == R.id.tv_lpf) {
                double min = geqConfig.getLhpf().getLHPFMin();
                int max = (int) geqConfig.getLhpf().getLHPFMax();
                EditTextUtils.ValueLimit valueLimit = new EditTextUtils.ValueLimit(1, min, max);
                EQValueEditDialog.OnValueChangeListener changeListener = new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvLpf.setText(value + "Hz");
                        setValue(value, 0);
                        setHFEnable();
                    }
                };
                new EQValueEditDialog(DspLhpfActivity.this, valueLimit, changeListener)
                        .setTitle(getString(R.string.lpf_freqency))
                        .setValue((isRight ? mDspConfigBean.getLowFrequencyRight() : mDspConfigBean.getLowFrequency()) + "").setUnit("Hz")
                        .show();
            } else if (v.getId() == R.id.info) {
                // Opens the tips dialog for the current device.
                ZcpDevice device = getDevice();
                new DspTipsDialog(true, DspLhpfActivity.this, device, 4).show();
            }
        }
    };

}

/*
 * Shows and edits the FIR filter of one DSP config, with a left channel (type 0) and a right
 * channel (type 1). initData reads the config from the intent and asks the presenter for both
 * response curves. Each reply comes back through getDSPFirXY, which draws it into the chart for
 * its channel. The import buttons open a file browser using the channel as request code.
 * onActivityResult sends the chosen file's encoded URI to importDSPFir, and onImportDSPFir then
 * either shows a message or reloads that channel's curve. The enable switches change the shared
 * config bean and schedule a delayed save.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspFirBinding;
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
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.DspTipsDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view through DspContract.IView, so server replies arrive as the callback
 * methods below; only getDSPFirXY and onImportDSPFir act on theirs.
 */
public class DspFirActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {
    private ActivityDspFirBinding binding;
    /**
     * Set in initData from the intent extra; the switch listener changes it and saveRunnable
     * serializes it, so it must be set before either runs.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Chart fields set in initView; getDSPFirXY picks one of them by the reply's type.
     */
    private LineChart chart_left;
    private LineChart chart_right;

    @Override
    public View getLayout() {
        binding = ActivityDspFirBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so request results come back to the
        // callbacks here.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(R.string.fir_filter);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(this);
        binding.titleLayout.help.setVisibility(View.VISIBLE);
        binding.titleLayout.help.setOnClickListener(this);
        binding.btImportLeft.setOnClickListener(this);
        binding.btImportRight.setOnClickListener(this);
        chart_left = binding.chartLeft;
        chart_right = binding.chartRight;

        // Both channels get the same axes, so their curves can be compared on one scale.
        initChart(chart_left);
        initChart(chart_right);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            this.onBackPressed();
        } else if (id == R.id.info) {
            DspTipsDialog dspTipsDialog = new DspTipsDialog(true, this, getDevice(), 3);
            dspTipsDialog.show();
        } else if (id == R.id.bt_import_left) {
            // The channel index goes out as the activity request code, so onActivityResult knows
            // which channel the chosen file belongs to.
            browse(0);
        } else if (id == R.id.bt_import_right) {
            browse(1);
        } else if (id == R.id.help) {
            Intent intent = new Intent(this, DspHelpActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * Errors reported by the presenter are ignored on this screen.
     */
    @Override
    public void showErrorTip(String err) {

    }

    /**
     * Adapter switch events are not used here.
     */
    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean sourceListBean, boolean suc) {

    }

    @Override
    protected void initData() {
        // The caller must put a DspConfigBean under "DspConfigBean"; every later step reads its id
        // and flags.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        // Two separate requests, one per channel; their replies may arrive in any order and are
        // routed by type.
        mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
        mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);

        // The switches get their stored state before the listener is attached, so setting them up
        // does not trigger a save.
        binding.stLeft.setChecked(mDspConfigBean.isEnableLeftFir());
        binding.stRight.setChecked(mDspConfigBean.isEnableRightFir());
        binding.stLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stRight.setOnCheckedChangeListener(onCheckedChangeListener);

        // A disabled channel's chart is drawn at half opacity; the listener keeps this in step
        // when toggled.
        binding.chartLeft.setAlpha(mDspConfigBean.isEnableLeftFir() ? 1.0f : 0.5f);
        binding.chartRight.setAlpha(mDspConfigBean.isEnableRightFir() ? 1.0f : 0.5f);
    }

    /**
     * Any switch other than st_left is treated as the right one.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        if (buttonView.getId() == R.id.st_left) {
            mDspConfigBean.setEnableLeftFir(isChecked);
            binding.chartLeft.setAlpha(isChecked ? 1.0f : 0.5f);
            save();
        } else {
            mDspConfigBean.setEnableRightFir(isChecked);
            binding.chartRight.setAlpha(isChecked ? 1.0f : 0.5f);
            save();
        }
    };

    /**
     * Sends the whole bean as JSON together with its isRight value, then posts the bean and the
     * string "refreshFir" on the EventBus so subscribers elsewhere can update.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshFir");
        }
    };

    /**
     * Cancels any pending save before reposting it, so toggles within saveDelay of each other lead
     * to a single save. For example, toggling left and then right quickly sends one save carrying
     * both new flags.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    private void initChart(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        // Extra bottom offset leaves room for the frequency labels.
        chart.setExtraOffsets(0.f, 0.f, 0.f, 10.f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setTextSize(7f);
        // The X axis is log10 of frequency, from about 1.301 (20 Hz) to about 4.301 (20 kHz), so
        // point x values must be on that same log scale.
        xAxis.setAxisMinimum((float) Math.log10(20));
        xAxis.setAxisMaximum((float) Math.log10(20000));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns the log value back into Hz for the label; for example, 3.0 becomes "1000
                // Hz".
                return String.format("%.0f Hz", Math.pow(10.0, value));
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        axisLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        axisRight.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));

        axisLeft.setTextSize(7f);
        axisRight.setTextSize(7f);
        axisLeft.setAxisLineWidth(1.0f);
        axisLeft.setEnabled(true);
        // Fixed -20 to 10 dB range with one-dB steps, so curves from different imports are drawn
        // at the same height.
        axisLeft.setAxisMaximum(10f);
        axisLeft.setAxisMinimum(-20f);
        axisLeft.setGranularity(1.f);
        axisLeft.setGranularityEnabled(true);

        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only the 0 value gets a label ("0 dB"); every other tick is left blank, so the
                // zero line is the only reference shown.
                if (value == 0)
                    return mFormat.format(value);
                else
                    return "";
            }
        });
        axisLeft.setDrawGridLines(false);

        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);

        axisLeft.setMinWidth(15.f);
        axisLeft.setCenterAxisLabels(false);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setKeepPositionOnRotation(false);
        // Zoom is off but horizontal dragging stays on.
        chart.setScaleEnabled(false);
        chart.setDragXEnabled(true);
        chart.getDescription().setEnabled(false);
        // An empty no-data text keeps the chart blank until the first curve arrives.
        chart.setNoDataText("");

        Legend l = chart.getLegend();
        l.setEnabled(false);

        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(15.f);
        chart.invalidate();
    }

    private void browse(int type) {
        // The browser only offers wav and bin files, in either letter case.
        FileBrowse b = new FileBrowse(this).setFilter(1048577).setTitle(getString(R.string.add_music_folder)).setTargets(1048576).setCustomExtras("wav", "WAV", "bin", "BIN");
        Intent i = b.setRequestCode(1).generateIntent();
        startActivityForResult(i, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the picker returns no intent or no URI, nothing is imported.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String text = uri.toString();
                try {
                    text = URLEncoder.encode(text, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The request code carries the channel (0 left, 1 right) to the import.
                mPresenter.importDSPFir(mDspConfigBean.getId(), text, requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
        if (bean == null)
            return;
        // The type decides which chart is replaced: 0 is left, any other value is right.
        int type = bean.getType();
        List<XyListBean> xyListBeans = bean.getFir();
        ArrayList<Entry> yVals = new ArrayList<>();
        // Each reply point becomes one chart entry with its x and y unchanged.
        for (XyListBean geqXYBean : xyListBeans) {
            yVals.add(new Entry(geqXYBean.getX(), geqXYBean.getY()));
        }
        // A new LineData replaces the chart's previous curve, so each chart only ever holds this
        // one data set.
        LineData data = new LineData();
        LineDataSet lineDataSet = new LineDataSet(yVals, "Fir");
        lineDataSet.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_main_color)));
        lineDataSet.setLineWidth(2);
        // Horizontal bezier smooths the line between sparse points; value labels and highlighting
        // are turned off so only the curve shows.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleRadius(2);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        data.addDataSet(lineDataSet);
        if (type == 0) {
            chart_left.setData(data);
            chart_left.invalidate();
        } else {
            chart_right.setData(data);
            chart_right.invalidate();
        }
    }

    @Override
    public void onImportDSPFir(DspFirImportBean fBean) {
        if (fBean == null)
            return;
        // A non-empty msg is shown as a toast and no reload happens; an empty msg reloads the
        // curve for the channel named by the reply's type.
        if (!TextUtils.isEmpty(fBean.msg)) {
            ToastUtil.showToast(this, fBean.msg);
        } else {
            mPresenter.getDSPFirXY(mDspConfigBean.getId(), fBean.getType());
        }

    }

    /**
     * The remaining view callbacks belong to other DSP screens that share this contract, and here
     * they do nothing.
     */
    @Override
    public void onGetDSPTip(DspTipBean dspTipBean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose baseResposes) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean dspSourceListBeans) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean dspEqFilterTypeListBean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean dspAddConfigBean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean dspConfigXYBeans) {

    }

    @Override
    public void saveDSPConfig(BaseRespose doResultBean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean dspLhpfXYBeans) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean compressBean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean dspConfigListBeans) {

    }

    /**
     * Delay-change replies are also ignored on this screen.
     */
    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean doResult) {

    }
}

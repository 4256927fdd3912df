/*
 * Shows the FIR calibration curves of a DSP config as two read-only charts, one per channel, each
 * with an enable switch. initData reads the config and GeqConfig from the intent, requests curves
 * for channels "0" and "1", and sets switch states and chart dimming. onGetDSPPEQFirXY draws only
 * the last curve of each response, on the chart chosen by bean.isRight(), and centres the view on
 * the range of the earlier curves. Toggling a switch updates the config and schedules a debounced
 * save. Its runnable saves the config, posts it, and posts "refreshPeqFir", which onEvent answers
 * by requesting both curves again. Import buttons open the edit screen for the chosen channel.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspPeqFirBinding;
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
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DspPeqFirActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {
    private ActivityDspPeqFirBinding binding;
    private LineChart chart_left;
    private LineChart chart_right;
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Not used on this screen except to be passed on to the edit activity.
     */
    private GeqConfig geqConfig;

    @Override
    public View getLayout() {
        binding = ActivityDspPeqFirBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(R.string.fir_calibrator);
        binding.titleLayout.info.setVisibility(View.GONE);
        binding.titleLayout.info.setOnClickListener(this);
        binding.titleLayout.help.setVisibility(View.VISIBLE);
        binding.titleLayout.help.setOnClickListener(this);
        binding.btImportLeft.setOnClickListener(this);
        binding.btImportRight.setOnClickListener(this);


        chart_left = binding.chartLeft;
        chart_right = binding.chartRight;
        // Both charts get the same fixed, non-interactive setup.
        initChart(chart_left);
        initChart(chart_right);
    }



    @Override
    protected void initData() {
        Intent intent = getIntent();
        mDspConfigBean = (DspConfigListBean.DspConfigBean) intent.getSerializableExtra("DspConfigBean");
        geqConfig = (GeqConfig) intent.getSerializableExtra("GeqConfig");
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        // One request per channel; the responses are routed to a chart by bean.isRight(), so they
        // may arrive in either order.
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
        // Checked states are set before the listener is attached, so restoring them does not
        // trigger a save.
        binding.stLeft.setChecked(mDspConfigBean.isEnablePeqLeftFir());
        binding.stRight.setChecked(mDspConfigBean.isEnablePeqRightFir());
        binding.stLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stRight.setOnCheckedChangeListener(onCheckedChangeListener);

        // A disabled channel's chart is drawn at half opacity, and the switch listener keeps this
        // in step.
        binding.chartLeft.setAlpha(mDspConfigBean.isEnablePeqLeftFir()? 1f : 0.5f);
        binding.chartRight.setAlpha(mDspConfigBean.isEnablePeqRightFir()? 1f : 0.5f);

    }

    /**
     * Same debounce as elsewhere: only the last toggle within saveDelay reaches saveDSPConfig.
     */
    private void save(){
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Builds a chart with the left Y range fixed at -60 to 30, but only 20 units visible at once.
     * Scaling and dragging are off, so the visible window changes only through moveViewTo in
     * onGetDSPPEQFirXY.
     */
    private void initChart(LineChart chart) {
        //初始化
        XAxis xAxis = chart.getXAxis();
        chart.setExtraOffsets(10,0,10,0);
        // 设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置网格线
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        //  设置最多展示横坐标
        xAxis.setAxisMaxLabels(400);
        // 设置x轴上标签的数量
        xAxis.setLabelCount(400, true);
        // 字体颜色
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_white)));
        // 设置横坐标轴颜色
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        // 设置线的宽度
        xAxis.setAxisLineWidth(1f);
        // 设置网格颜色
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7f);

        //左侧纵坐标
        YAxis yAxisLeft = chart.getAxisLeft();
        //右侧纵坐标
        YAxis yAxisRight= chart.getAxisRight();
        //隐藏左侧YAxis
        yAxisLeft.setEnabled(false);
        //隐藏右侧YAxis
        yAxisRight.setEnabled(false);
        yAxisLeft.setTextColor(Color.WHITE);//y轴字体颜色;
        yAxisRight.setTextColor(Color.WHITE);//y轴字体颜色;
        yAxisLeft.setTextSize(7f);
        yAxisRight.setTextSize(7f);
        yAxisLeft.setMaxWidth(0f);
        // The left axis stays disabled for drawing but still sets the value range that the 20-unit
        // window moves within.
        yAxisLeft.setAxisMaximum(30);
        yAxisLeft.setAxisMinimum(-60);
        yAxisLeft.setGranularityEnabled(true);
        yAxisLeft.setGranularity(1f);
        chart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        // 设置y轴上标签的数量
        yAxisLeft.setLabelCount(3, true);
        yAxisLeft.setDrawGridLines(true);
        yAxisRight.setDrawGridLines(false);
        yAxisLeft.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this,R.attr.dsp_grid_color)));
        yAxisLeft.setAxisLineColor(Color.TRANSPARENT);
        yAxisLeft.setDrawAxisLine(true);
        yAxisRight.setDrawAxisLine(true);

        // Auto-scaling is off so the fixed -60 to 30 range holds whatever data arrives.
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        // 禁止缩放
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        //折线对应的文字描述
        chart.getDescription().setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        //设置排版方式
        legend.setForm(Legend.LegendForm.LINE);
        //设置文字颜色
        legend.setTextColor(Color.WHITE);
        //设置文字大小
        legend.setTextSize(16f);
        //设置图表为空时展示的文字
        chart.setNoDataText("");
    }

    @Override
    public void onSetDSPSource(BaseRespose response) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean dspFirXYBean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Every curve but the last only feeds ymin and ymax, and only the last is plotted, as "Fir".
     * The extremes start inverted (ymax -60, ymin 60) so the first real point replaces them. If
     * earlier curves span -12 to 6, the window is centred on -3 and, 20 units high, shows about
     * -13 to 7. With one curve, or none, nothing feeds them and the centre is (-60+60)/2 = 0.
     */
    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if(bean != null){
            Log.i("DspPeqFirActivity", "getDSPConfigXY: 获取到peqFir曲线");
            List<ILineDataSet> dataSets = new ArrayList<>();
            List<List<XyListBean>> xyList = bean.getXyList();
            float ymax = -60;
            float ymin = 60;
            for (int j = 0; j < xyList.size(); j++) {
                List<XyListBean> list = xyList.get(j);
                List<Entry> entries = new ArrayList<>();
                for (XyListBean xyBean: list) {
                    // True for every curve except the last.
                    if(xyList.size() - 1 != j){
                        ymax = Math.max(ymax, xyBean.getY());
                        ymin = Math.min(ymin, xyBean.getY());
                    }
                    entries.add(new Entry(xyBean.getX(), xyBean.getY()));
                }
                if(xyList.size() - 1 == j){
                    LineDataSet dataSet = new LineDataSet(entries, "Fir");
                    dataSet.setColor(Color.parseColor("#7855B0"));
                    // Horizontal Bezier mode smooths the line between points; circles, values and
                    // highlighting are all off.
                    dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    dataSet.setDrawCircles(false);
                    dataSet.setCircleRadius(2f);
                    dataSet.setDrawHighlightIndicators(false);
                    dataSet.setDrawHorizontalHighlightIndicator(false);
                    dataSet.setDrawFilled(false);
                    dataSet.setDrawValues(false);
                    dataSet.setHighlightEnabled(false);
                    dataSet.setLineWidth(3f);
                    dataSets.add(dataSet);
                }
            }

            // The response's own channel flag picks the chart, and moveViewTo centres the visible
            // Y window on the midpoint computed above.
            if(bean.isRight()){
                chart_right.setData(new LineData(dataSets));
                chart_right.setHighlightPerTapEnabled(false);
                chart_right.moveViewTo(0, (ymax + ymin)/2, YAxis.AxisDependency.LEFT);
                chart_right.invalidate();
            }else {
                chart_left.setData(new LineData(dataSets));
                chart_left.setHighlightPerTapEnabled(false);
                chart_left.moveViewTo(0, (ymax + ymin)/2, YAxis.AxisDependency.LEFT);
                chart_left.invalidate();
            }



        }
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void saveDSPConfig(BaseRespose response) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean tip) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }
    /**
     * Saves, then posts the config and "refreshPeqFir" straight away without waiting for the save
     * callback. That string makes onEvent request both curves again.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshPeqFir");
        }
    };
    /**
     * Shared by both switches: the st_left id updates the left flag and chart, and any other id is
     * treated as the right switch.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int buttonId = buttonView.getId();
            if(buttonId == R.id.st_left){
                mDspConfigBean.setEnablePeqLeftFir(isChecked);
                binding.chartLeft.setAlpha(isChecked ? 1f: 0.5f);
                save();
            }else {
                mDspConfigBean.setEnablePeqRightFir(isChecked);
                binding.chartRight.setAlpha(isChecked ? 1f: 0.5f);
                save();
            }
        }
    };

    /**
     * Opens the file picker limited to wav and bin extensions; the chosen file comes back in
     * onActivityResult with the given request code.
     */
    private void browse(int requestCode) {
        startActivityForResult(new FileBrowse(this)
                .setFilter(1048577)
                .setTitle(getString(R.string.add_music_folder))
                .setTargets(1048576)
                .setCustomExtras("wav","WAV" ,"bin" ,"BIN")
                .setRequestCode(1)
                .generateIntent(),requestCode);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        } else if (id == R.id.info) {
            new DspTipsDialog(true, this, getDevice(), 3).show();
        } else if (id == R.id.bt_import_left || id == R.id.bt_import_right) {
            // Writes the chosen channel into the shared config before handing it to the edit
            // screen. The change stays on this screen's config, so later saves here send the same
            // channel.
            mDspConfigBean.setIsRight(id == R.id.bt_import_left ? "0" : "1");
            Intent intent = new Intent(this, DspPeqFirEditActivity.class);
            intent.putExtra("DspConfigBean",mDspConfigBean);
            intent.putExtra("GeqConfig",geqConfig);
            startActivity(intent);
        } else if (id == R.id.help) {
            // Opens the help screen with type 1.
            Intent intent = new Intent(this, DspHelpActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }
    }

    /**
     * Any returned data URI is imported whatever the resultCode. The URI string is URL-encoded as
     * UTF-8, an encoding error leaves it raw, and the request code is passed to importDSPFir
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(intent != null){
            Uri uri = intent.getData();
            if(uri != null){
                String path = uri.toString();
                try {
                    path = URLEncoder.encode(path,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mPresenter.importDSPFir(mDspConfigBean.getId(),path, requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Only the "refreshPeqFir" string acts: it re-requests both channels' curves, and any other
     * string event is ignored.
     */
    @Subscribe
    public void onEvent(String event){
        switch (event){
            case "refreshPeqFir":
                //刷新曲线
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
                break;
        }
    }

}

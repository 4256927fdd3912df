/*
 * Shows the left and right FIR calibration curves of one DSP configuration and lets the user
 * switch each side's FIR on or off or open an editor for it. The configuration and the GEQ
 * settings arrive as serializable arguments; initData reads them, fills the title and switches,
 * and asks the presenter for the curve of each side. Answers come back through onGetDSPPEQFirXY,
 * which picks a chart from the bean's isRight flag. Switch changes update the shared config bean
 * and schedule one delayed save, which also broadcasts the bean and a "refreshPeqFir" string on
 * the default EventBus so the curves are fetched again.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentDspPeqFirBinding;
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
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DspPeqFirFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {
    /**
     * Alias of binding.chartLeft, set in initView before initChart and initData, so curve
     * callbacks can reach the chart directly.
     */
    private LineChart chart_left;
    private LineChart chart_right;

    private FragmentDspPeqFirBinding binding;
    /**
     * Mutable configuration shared by the switches, the import buttons and the save task; it is
     * also handed to the edit fragment and posted on EventBus, so changes made here are seen
     * there.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private GeqConfig geqConfig;

    /**
     * Request code given to the file browser intent built in browse.
     */
    public static final int IMPORT_FIR = 11;

    /**
     * One listener serves both switches: any button other than st_left is treated as the right
     * switch. A disabled side has its chart dimmed to half alpha, and each toggle calls save, so
     * several quick toggles end in a single upload.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == (R.id.st_left)) {
                mDspConfigBean.setEnablePeqLeftFir(isChecked);
                binding.chartLeft.setAlpha(isChecked ? 1.0f : 0.5f);

                save();
            } else {
                mDspConfigBean.setEnablePeqRightFir(isChecked);
                binding.chartRight.setAlpha(isChecked ? 1.0f : 0.5f);

                save();
            }
        }
    };

    @Override
    public Integer getLayoutId() {
        return 0;
    }

    /**
     * The bundle must hold a "DspConfigBean" and a "GeqConfig" entry, because initData casts and
     * dereferences them without a null check.
     */
    public static DspPeqFirFragment newInstance(Bundle bundle) {
        DspPeqFirFragment homeFragment = new DspPeqFirFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean c) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {

    }

    /**
     * The order matters: the presenter and model are created and given a context first, then wired
     * by initPresenter, and only then does initView run; initView ends in initData, which calls
     * the presenter straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDspPeqFirBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = requireContext();
        }
        initPresenter();
        initView();
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its callbacks, such as
        // onGetDSPPEQFirXY, come back here.
        mPresenter.setVM(this, mModel);
    }

    /**
     * The info button is hidden but keeps its listener, while help is shown. Both charts are
     * styled before initData asks for data, so the first curves draw with the final axis setup.
     */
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
        initChart(chart_left);
        initChart(chart_right);
        initData();
    }

    /**
     * Back removes this screen and help opens the help page. Either import button marks the side
     * on the shared bean, left as "0" and right as "1", before passing the bean and GEQ config to
     * the edit fragment.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            remove();
        } else if (id == R.id.info) {
            DspTipsDialog dspTipsDialog = new DspTipsDialog(true, requireContext(), getDevice(), 3);
            dspTipsDialog.show();
        } else if (id == R.id.bt_import_left || id == R.id.bt_import_right) {
            // This side flag is also what saveRunnable later sends with the save request.
            mDspConfigBean.setIsRight(id == R.id.bt_import_left ? "0" : "1");
            //创建要传递的数据
            Bundle bundle = new Bundle();
            bundle.putSerializable("DspConfigBean", mDspConfigBean);
            bundle.putSerializable("GeqConfig", geqConfig);
            // 创建Fragment并传递数据
            DspPeqFirEditFragment dspPeqFirEditFragment = new DspPeqFirEditFragment();
            dspPeqFirEditFragment.setArguments(bundle);
            switchFragment(dspPeqFirEditFragment);
        } else if (id == R.id.help) {
            switchFragment(DspHelpFragment.newInstance(1));
        }
    }

    /**
     * Both curves are requested at once; each answer names its own side through isRight, so the
     * order of the replies does not matter.
     */
    protected void initData() {
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
        geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");

        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");

        // The switches are set before their listener is attached, so restoring the stored state
        // does not trigger a save.
        binding.stLeft.setChecked(mDspConfigBean.isEnablePeqLeftFir());
        binding.stRight.setChecked(mDspConfigBean.isEnablePeqRightFir());
        binding.stLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stRight.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.chartLeft.setAlpha(mDspConfigBean.isEnablePeqLeftFir() ? 1.0f : 0.5f);
        binding.chartRight.setAlpha(mDspConfigBean.isEnablePeqRightFir() ? 1.0f : 0.5f);
    }

    /**
     * Sends the whole config bean as JSON together with its current side flag, then posts the bean
     * and the refresh string. When this fragment is registered with EventBus, onEvent answers that
     * string by reloading both curves.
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
     * Debounces saving: any pending run is cancelled and a new one is queued on the handler and
     * delay inherited from the base class. Two toggles inside that delay give one save that
     * carries both flags.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Shared chart styling. The left Y axis is fixed at -20 to 10 dB with a step of 1, and the
     * right axis is disabled. Zoom is off and only horizontal dragging is allowed.
     */
    private void initChart(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        chart.setExtraOffsets(10, 0, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // Forces 400 X labels, so the grid is dense but fixed.
        xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_white)
        ));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);

        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        axisRight.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);

        axisLeft.setAxisLineWidth(1f);
        axisLeft.setEnabled(true);
        axisLeft.setAxisMaximum(10);
        axisLeft.setAxisMinimum(-20);
        axisLeft.setGranularity(1f);
        axisLeft.setGranularityEnabled(true);

        // Only the zero line is labelled: 0 formats as "0 dB" and every other tick returns an
        // empty string.
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0) {
                    return mFormat.format(value);
                }
                return "";
            }
        });
        axisLeft.setDrawGridLines(false);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        axisLeft.setMinWidth(15f);
        axisLeft.setCenterAxisLabels(false);

        chart.setAutoScaleMinMaxEnabled(true);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragXEnabled(true);

        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setNoDataText("");

        // The legend is switched off, so the form, colour and size set after this have no visible
        // effect.
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(15f);
        chart.invalidate();
    }

    /**
     * Builds a file-browser intent limited by the custom extras to wav and bin files in either
     * letter case and starts it for a result.
     */
    private void browse(int requestCode) {
        Intent intent = new FileBrowse(getLifecycleActivity())
                .setFilter(1048577)
                .setTitle(getString(R.string.add_music_folder))
                .setTargets(1048576)
                .setCustomExtras("wav", "WAV", "bin", "BIN")
                .setRequestCode(IMPORT_FIR)
                .generateIntent();
        startActivityForResult(intent, requestCode);
    }

    /**
     * A null intent or a null URI means nothing was chosen, so no import happens. The URI string
     * is URL-encoded as UTF-8; if encoding throws, the raw string is sent. The request code passes
     * on to the presenter unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data) {
            Uri uri = data.getData();
            if (null != uri) {
                String path = uri.toString();
                try {
                    path = URLEncoder.encode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mPresenter.importDSPFir(mDspConfigBean.getId(), path, requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every curve in the answer is turned into entries, but only the last one becomes a data set.
     * The others only feed the max and min used to centre the view. Starting from max -60 and min
     * 60, a single curve leaves the centre at (−60+60)/2 = 0. With two curves where the first
     * spans -12 to 4, the centre is (4 + −12)/2 = -4. A null bean leaves both charts as they are.
     */
    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if (bean != null) {
            Log.i("zxs", "getDSPConfigXY: 获取到peqFir曲线");
            List<List<XyListBean>> xyList = bean.getXyList();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            float max = -60, min = 60;
            for (int i = 0; i < xyList.size(); i++) {
                List<XyListBean> b = xyList.get(i);
                ArrayList<Entry> data = new ArrayList<>();
                for (XyListBean c : b) {
                    // The last curve is left out of the range, so the centre follows the other
                    // curves, not the drawn one.
                    if (xyList.size() - 1 != i) {
                        max = Math.max(max, c.getY());
                        min = Math.min(min, c.getY());
                    }
                    data.add(new Entry(c.getX(), c.getY()));
                }
                LineDataSet dataSet;
                // only the last curve is drawn
                if (xyList.size() - 1 == i) {
                    dataSet = new LineDataSet(data, "Fir");
                    dataSet.setColor(Color.parseColor("#7855B0"));
                    dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    dataSet.setDrawCircles(false);
                    dataSet.setCircleRadius(2);
                    dataSet.setDrawHighlightIndicators(false);
                    dataSet.setDrawHorizontalHighlightIndicator(false);
                    dataSet.setDrawFilled(false);
                    dataSet.setDrawValues(false);
                    dataSet.setHighlightEnabled(false);
                    dataSet.setLineWidth(3f);
                    dataSets.add(dataSet);
                }
            }
            // Each call replaces only the chart named by isRight, so the two requests from
            // initData fill one chart each.
            if (bean.isRight()) {
                chart_right.setData(new LineData(dataSets));
                chart_right.setHighlightPerTapEnabled(false);
                // Scrolls the visible window so its vertical middle sits on the computed centre; X
                // is moved to 0.
                chart_right.moveViewTo(0, (max + min) / 2f, YAxis.AxisDependency.LEFT);
                chart_right.invalidate();
            } else {
                chart_left.setData(new LineData(dataSets));
                chart_left.setHighlightPerTapEnabled(false);
                chart_left.moveViewTo(0, (max + min) / 2f, YAxis.AxisDependency.LEFT);
                chart_left.invalidate();
            }
        }
    }

    /**
     * Strings other than "refreshPeqFir" are ignored. That string reloads both sides, because a
     * save posts it whichever side changed.
     */
    @Subscribe
    public void onEvent(String v) {
        switch (v) {
            case "refreshPeqFir":
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
                break;
        }
    }
}

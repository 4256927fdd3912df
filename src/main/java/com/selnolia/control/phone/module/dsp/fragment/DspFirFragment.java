/*
 * Shows and controls the left and right FIR filter curves of one DSP configuration that arrives in
 * the fragment arguments. On start it asks the presenter for the curve of channel 0 (left) and
 * channel 1 (right). Each answer comes back through getDSPFirXY, which plots the points on the
 * matching chart. A channel switch updates the config bean and schedules a delayed save, which
 * sends the bean as JSON and posts it on EventBus. The import buttons open a file browser for wav
 * or bin files and pass the chosen URI to the presenter. onImportDSPFir then either shows a
 * message or asks for that channel's curve again.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.selnolia.control.phone.databinding.FragmentDspFirBinding;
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
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DspFirFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView,
        EQSourceInAdapter.OnSwitchChangeListener, View.OnClickListener {
    /**
     * This request code is handed only to the FileBrowse builder. The fragment's own
     * startActivityForResult passes the channel number, so onActivityResult receives 0 or 1, never
     * 11.
     */
    public static final int IMPORT_FIR = 11;
    private FragmentDspFirBinding binding;
    /**
     * The configuration being edited. It is read from the arguments in initData and changed by the
     * switch listener, so it must be set before any switch or import callback runs.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private LineChart chart_left, chart_right;

    /**
     * The layout comes from view binding in onCreateView, so no resource id is supplied here.
     */
    @Override
    public Integer getLayoutId() {
        return 0;
    }

    /**
     * The bundle must hold a Serializable under "DspConfigBean", because initData casts that entry
     * to DspConfigBean.
     */
    public static DspFirFragment newInstance(Bundle bundle) {
        DspFirFragment fragment = new DspFirFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDspFirBinding.inflate(inflater, container, false);
        // The Rx manager, context, presenter and model are set up here by hand. initPresenter must
        // run before initView, because initData, reached from initView, already calls the
        // presenter.
        mRxManager = new RxManager();
        mContext = requireContext();
        // Positions 0 and 1 match the order DspPresenter, DspModel of the class's type arguments.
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
        // Links the presenter to this view and the model, so its results return through the IView
        // callbacks below.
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
        // Both charts get the same axis setup before any data arrives. The curves are set later in
        // getDSPFirXY.
        initChart(chart_left);
        initChart(chart_right);
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            remove();
        } else if (id == R.id.info) {
            // The info button opens the DSP tips dialog, and help replaces this screen with the
            // help fragment.
            DspTipsDialog dialog = new DspTipsDialog(true, requireContext(), getDevice(), 3);
            dialog.show();
        } else if (id == R.id.bt_import_left) {
            // Left import uses channel 0 and right uses 1. That number travels as the request code
            // into onActivityResult and from there to importDSPFir.
            browse(0);
        } else if (id == R.id.bt_import_right) {
            browse(1);
        } else if (id == R.id.help) {
            switchFragment(DspHelpFragment.newInstance(1));
        }
    }

    protected void initData() {
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        // One request per channel. Each reply is routed to a chart by its type field, not by the
        // order in which it arrives.
        mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
        mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
        // The checked state is restored before the listeners are attached, so setting the stored
        // state does not trigger a save.
        binding.stLeft.setChecked(mDspConfigBean.isEnableLeftFir());
        binding.stRight.setChecked(mDspConfigBean.isEnableRightFir());
        binding.stLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stRight.setOnCheckedChangeListener(onCheckedChangeListener);
        // A chart is dimmed to half opacity while its channel's FIR is disabled, the same rule the
        // switch listener applies.
        binding.chartLeft.setAlpha(mDspConfigBean.isEnableLeftFir() ? 1.0f : 0.5f);
        binding.chartRight.setAlpha(mDspConfigBean.isEnableRightFir() ? 1.0f : 0.5f);
    }

    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any switch other than st_left is treated as the right channel.
            int id = buttonView.getId();
            if (id == R.id.st_left) {
                mDspConfigBean.setEnableLeftFir(isChecked);
                binding.chartLeft.setAlpha(!isChecked ? 0.5f : 1.0f);
                save();
            } else {
                mDspConfigBean.setEnableRightFir(isChecked);
                binding.chartRight.setAlpha(!isChecked ? 0.5f : 1.0f);
                save();
            }
        }
    };


    private void save() {
        // Removing the pending runnable before posting it again means rapid toggles within
        // saveDelay produce one save carrying the latest bean state. For example, toggling left
        // and then right quickly sends a single request with both flags changed.
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }


    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends the whole config bean as JSON, not just the FIR flags, together with its
            // getIsRight value. EventBus subscribers then receive the updated bean and the
            // "refreshFir" string.
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshFir");
        }
    };

    private void initChart(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        // The extra bottom offset leaves room for the frequency labels under the x axis.
        chart.setExtraOffsets(0, 0f, 0, 10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7f);
        // The x axis is logarithmic. Its bounds are log10(20) ≈ 1.30 and log10(20000) ≈ 4.30, so
        // curve points are placed by the log10 of their frequency. The formatter reverses this:
        // 3.0 becomes 10^3, shown as "1000 Hz".
        xAxis.setAxisMinimum((float) Math.log10(20.0));
        xAxis.setAxisMaximum((float) Math.log10(20000.0));
        xAxis.setValueFormatter((value, axis) -> {
            double frequency = Math.pow(10, value);
            return String.format(Locale.ENGLISH, "%.0f Hz", frequency);
        });
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        leftAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        rightAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        leftAxis.setTextSize(7f);
        rightAxis.setTextSize(7f);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setEnabled(true);
        // Fixed range from -20 to 10 dB in 1 dB steps.
        leftAxis.setAxisMaximum(10f);
        leftAxis.setAxisMinimum(-20f);
        leftAxis.setGranularity(1f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only the zero tick gets a label, "0 dB". Every other tick returns an empty
                // string, which keeps the narrow axis uncluttered.
                return value == 0 ? mFormat.format(value) : "";
            }
        });
        leftAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        leftAxis.setMinWidth(15.0f);
        leftAxis.setCenterAxisLabels(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setKeepPositionOnRotation(false);
        // Pinch scaling is off while horizontal dragging stays on.
        chart.setScaleEnabled(false);
        chart.setDragXEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(15f);
        chart.invalidate();
    }


    // The request code passed to startActivityForResult is the channel (0 = left, 1 = right).
    private void browse(int pos) {
        // The browser is limited to the wav/WAV and bin/BIN extensions. The filter and target
        // values are passed through as given.
        Intent intent = new FileBrowse(getLifecycleActivity())
                .setFilter(1048577)
                .setTitle(getString(R.string.add_music_folder))
                .setTargets(1048576)
                .setCustomExtras("wav", "WAV", "bin", "BIN")
                .setRequestCode(IMPORT_FIR)
                .generateIntent();
        startActivityForResult(intent, pos);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for any result code. A null intent or a missing URI does nothing.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String path = uri.toString();
                try {
                    path = URLEncoder.encode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // requestCode is the channel chosen in browse, so the import targets that channel.
                mPresenter.importDSPFir(mDspConfigBean.getId(), path, requestCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This screen makes no use of this response. Like the other empty contract callbacks below, it
     * ignores its argument.
     */
    @Override
    public void saveDSPConfig(BaseRespose bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    /**
     * Required by the adapter listener interface. Nothing here uses the source switch state.
     */
    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void showErrorTip(String json) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
        // A null bean is ignored, and both charts keep their current curves.
        if (bean != null) {
            int type = bean.getType();
            List<XyListBean> fir = bean.getFir();
            List<Entry> values = new ArrayList<>();

            // Each x/y pair becomes one chart point, in list order. x must already be on the log10
            // frequency scale to fall inside the axis bounds.
            for (XyListBean xyBean : fir) {
                float x = xyBean.getX();
                float y = xyBean.getY();
                values.add(new Entry(x, y));
            }

            LineData lineData = new LineData();
            LineDataSet dataSet = new LineDataSet(values, "Fir");
            dataSet.setColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_main_color)));
            dataSet.setLineWidth(2);
            // Horizontal bezier smooths the line between points. Circles, values and highlights
            // are switched off, so only the curve is drawn.
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setDrawCircles(false);
            dataSet.setCircleRadius(2);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            lineData.addDataSet(dataSet);
            // Type 0 draws on the left chart. Any other value, not only 1, goes to the right
            // chart.
            if (type == 0) {
                chart_left.setData(lineData);
                chart_left.invalidate();
            } else {
                chart_right.setData(lineData);
                chart_right.invalidate();
            }
        }
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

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
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {
        // A non-empty msg is shown as a toast and nothing else happens. An empty msg leads to a
        // fresh request for the curve of the channel named by the bean's type, so the chart shows
        // the imported file.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.msg))
                ToastUtil.showToast(requireContext(), bean.msg);
            else {
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), bean.getType());
            }
        }
    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }
}

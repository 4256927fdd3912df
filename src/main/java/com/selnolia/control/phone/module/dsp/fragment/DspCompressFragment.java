/*
 * Shows and edits the compressor settings of one DSP channel: the attack and release times, the
 * list of threshold and ratio points, and a chart of the transfer curve. The channel bean and the
 * limits object arrive as fragment arguments; every edit writes into the shared channel bean and
 * calls save(), which waits for a pause in edits before sending the whole bean as JSON to the
 * presenter. When the presenter confirms a save or a reset, the fragment fetches the curve again
 * and redraws the chart in onGetDSPCompressXY. It also posts the bean and the string
 * "refreshCompress" on the default EventBus.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.FragmentDspCompressBinding;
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
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DspCompressFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView
        , EQSourceInAdapter.OnSwitchChangeListener, EQCompressAdapter.OnValueChangeListener, View.OnClickListener {

    /**
     * View binding, created in onCreateView before initView runs; every handler below reaches the
     * views through it.
     */
    private FragmentDspCompressBinding binding;
    /**
     * Working copy of the channel config: the button handlers, dialogs and adapter callbacks
     * change it in place, and saveRunnable serializes it as a whole. onResetDSP replaces it with
     * the server's copy.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Starts as "0" and is replaced in initView by the bean's own value; the reset request sends
     * it.
     */
    private String isRight = "0";
    private EQCompressAdapter eqCompressAdapter;
    /**
     * Limits used for the time buttons, the edit dialogs and the adapter, read from the
     * "GeqConfig" argument.
     */
    private GeqConfig geqConfig;

    /**
     * Returns 0 because the view is built from the view binding in onCreateView rather than from a
     * layout id.
     */
    @Override
    public Integer getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps from here to initView set up the RxManager, context, presenter and model by
        // hand. initPresenter and initView need the presenter and model in place, so the order
        // matters.
        binding = FragmentDspCompressBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        // TUtil.getT is called with index 0 for the presenter and 1 for the model, matching the
        // order of the generic parameters DspPresenter and DspModel.
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            ((DspPresenter) this.mPresenter).mContext = requireContext();
        }
        this.initPresenter();
        this.initView();
        return binding.getRoot();
    }


    @Override
    public void initPresenter() {
        ((DspPresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Precondition: the fragment needs arguments holding a serializable "DspConfigBean" and a
        // "GeqConfig". With no arguments, or no bean, the dereferences below throw.
        Bundle arguments = getArguments();
        mDspConfigBean = (DspConfigListBean.DspConfigBean) arguments.getSerializable("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) arguments.getSerializable("GeqConfig");

        binding.titleLayout.titleBack.setOnClickListener(this);
        binding.titleLayout.title.setText(R.string.compressor);
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.info.setOnClickListener(this);
        binding.titleLayout.reset.setVisibility(View.VISIBLE);
        // The reset, step and value views share onClickListener, while back and info go to this
        // fragment's onClick.
        binding.titleLayout.reset.setOnClickListener(onClickListener);
        binding.attackTimeDown.setOnClickListener(onClickListener);
        binding.attackTimeUp.setOnClickListener(onClickListener);
        binding.releaseTimeDown.setOnClickListener(onClickListener);
        binding.releaseTimeUp.setOnClickListener(onClickListener);
        binding.tvAttackTime.setOnClickListener(onClickListener);
        binding.tvReleaseTime.setOnClickListener(onClickListener);

        binding.srlCompress.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        eqCompressAdapter = new EQCompressAdapter(requireContext(), geqConfig);
        binding.srlCompress.setAdapter(eqCompressAdapter);
        binding.srlCompress.addItemDecoration(new MyListItemDecoration(requireContext()));
        eqCompressAdapter.setOnValueChangeListener(this);

        // The chart axes are set up first, then initData fills the list and the time labels and
        // requests the curve that populates the chart.
        initChart();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            remove();
        } else if (id == R.id.info) {
            new DspTipsDialog(true, requireContext(), getDevice(), 6).show();
        }
    }

    /**
     * Requests the compressor curve for this channel and side, then fills the point list and the
     * time labels from the current bean. onResetDSP calls it again after swapping in a fresh bean.
     */
    protected void initData() {
        mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> audioThresholdRatiosBeans = mDspConfigBean.getAudioThresholdRatios();
        // When the bean has no points, null or empty, the adapter gets five entries built with the
        // arguments 0 and 1. The bean is left unchanged until the adapter reports a change through
        // onValueChange.
        if (audioThresholdRatiosBeans == null || audioThresholdRatiosBeans.size() == 0) {
            audioThresholdRatiosBeans = new ArrayList<>();
            audioThresholdRatiosBeans.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            audioThresholdRatiosBeans.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            audioThresholdRatiosBeans.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            audioThresholdRatiosBeans.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
            audioThresholdRatiosBeans.add(new DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean(0, 1));
        }

        eqCompressAdapter.setList(audioThresholdRatiosBeans);

        // The labels always end in "ms". The step handlers strip those last two characters before
        // parsing, so this suffix format must stay as it is.
        binding.tvAttackTime.setText(mDspConfigBean.getAttackTime() + "ms");
        binding.tvReleaseTime.setText(mDspConfigBean.getReleaseTime() + "ms");
        setTimeEnable();
    }

    /**
     * Enables each step button only while the value is strictly inside the limits, and dims a
     * disabled one to half opacity. For example, with an attack minimum of 1 and an attack time of
     * 1, the attack-down button is disabled and shown at 0.5 alpha.
     */
    private void setTimeEnable() {
        binding.attackTimeDown.setEnabled(mDspConfigBean.getAttackTime() > geqConfig.getCompress().getAttackMin());
        binding.attackTimeDown.setAlpha(mDspConfigBean.getAttackTime() > geqConfig.getCompress().getAttackMin() ? 1.0f : 0.5f);

        binding.attackTimeUp.setEnabled(mDspConfigBean.getAttackTime() < geqConfig.getCompress().getAttackMax());
        binding.attackTimeUp.setAlpha(mDspConfigBean.getAttackTime() < geqConfig.getCompress().getAttackMax() ? 1.0f : 0.5f);

        binding.releaseTimeDown.setEnabled(mDspConfigBean.getReleaseTime() > geqConfig.getCompress().getReleaseMin());
        binding.releaseTimeDown.setAlpha(mDspConfigBean.getReleaseTime() > geqConfig.getCompress().getReleaseMin() ? 1.0f : 0.5f);

        binding.releaseTimeUp.setEnabled(mDspConfigBean.getReleaseTime() < geqConfig.getCompress().getReleaseMax());
        binding.releaseTimeUp.setAlpha(mDspConfigBean.getReleaseTime() < geqConfig.getCompress().getReleaseMax() ? 1.0f : 0.5f);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.reset) {
                // Asks for confirmation first. On confirm, it requests a reset for this config id
                // with the second argument set to 1. The reply arrives in onResetDSP, which
                // reloads the screen.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(requireActivity()).setInfo(mDspConfigBean).setMessage(R.string.eq_sure_reset).setOnConfirmListener((view, t) ->
                        mPresenter.resetDSP(t.getId(), 1, isRight)).show();
            } else if (v.getId() == R.id.back) {
                remove();
            } else if (v.getId() == R.id.attack_time_down) {
                // Reads the value back from the label rather than from the bean. A comma is turned
                // into a dot so that text like "12,5ms" parses as 12.5 after the two-character
                // "ms" suffix is removed.
                String text = binding.tvAttackTime.getText().toString();
                text = text.replace(",", ".");
                double aDouble = Double.parseDouble(text.substring(0, text.length() - 2));
                if (aDouble > 1.0) {
                    // Steps by 0.01 ms, then rounds to two decimals half-up. For example, 12.5
                    // minus 0.01 gives a binary double just under 12.49, and the rounding restores
                    // 12.49. Each step updates the label and the bean, refreshes the button states
                    // and schedules a save.
                    aDouble -= 0.01;
                    aDouble = new BigDecimal(aDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvAttackTime.setText(aDouble + "ms");
                    mDspConfigBean.setAttackTime(aDouble);
                    setTimeEnable();
                    save();
                }

            } else if (v.getId() == R.id.attack_time_up) {
                String text = binding.tvAttackTime.getText().toString();
                text = text.replace(",", ".");
                double aDouble = Double.parseDouble(text.substring(0, text.length() - 2));
                // This handler has its own fixed upper bound of 256.0. The button's enabled state,
                // however, comes from the configured maximum in setTimeEnable.
                if (aDouble < 256.0) {
                    aDouble += 0.01;
                    aDouble = new BigDecimal(aDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvAttackTime.setText(aDouble + "ms");
                    mDspConfigBean.setAttackTime(aDouble);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.release_time_down) {
                String text = binding.tvReleaseTime.getText().toString();
                // Unlike the attack handlers, this label is parsed without replacing a comma.
                double aDouble = Double.parseDouble(text.substring(0, text.length() - 2));
                if (aDouble > 1.0) {
                    aDouble -= 0.01;
                    aDouble = new BigDecimal(aDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvReleaseTime.setText(aDouble + "ms");
                    mDspConfigBean.setReleaseTime(aDouble);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.release_time_up) {
                String text = binding.tvReleaseTime.getText().toString();
                double aDouble = Double.parseDouble(text.substring(0, text.length() - 2));
                if (aDouble < 256.0) {
                    aDouble += 0.01;
                    aDouble = new BigDecimal(aDouble).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvReleaseTime.setText(aDouble + "ms");
                    mDspConfigBean.setReleaseTime(aDouble);
                    setTimeEnable();
                    save();
                }
            } else if (v.getId() == R.id.tv_attack_time) {
                // Opens a numeric editor limited to the configured attack range. The maximum is
                // cast to int, so a fractional maximum such as 256.5 becomes 256. The accepted
                // value goes to the label and the bean, and a save is scheduled.
                new EQValueEditDialog(requireActivity(),
                        new EditTextUtils.ValueLimit(2, geqConfig.getCompress().getAttackMin(), (int) geqConfig.getCompress().getAttackMax()),
                        d -> {
                            binding.tvAttackTime.setText(d + "ms");
                            mDspConfigBean.setAttackTime(d);
                            setTimeEnable();
                            save();
                        }).setTitle(getString(R.string.attack_time)).setValue(mDspConfigBean.getAttackTime() + "").setUnit("ms")
                        .show();
            } else if (v.getId() == R.id.tv_release_time) {
                // Same flow as the attack editor, but bounded by the release limits and writing
                // the release time.
                new EQValueEditDialog(requireActivity(),
                        new EditTextUtils.ValueLimit(2, geqConfig.getCompress().getReleaseMin(), (int) geqConfig.getCompress().getReleaseMax()),
                        d -> {
                            binding.tvReleaseTime.setText(d + "ms");
                            mDspConfigBean.setReleaseTime(d);
                            setTimeEnable();
                            save();
                        }).setTitle(getString(R.string.release_time)).setValue(mDspConfigBean.getReleaseTime() + "").setUnit("ms")
                        .show();
            }
        }
    };


    /**
     * Fixes both chart axes to the range -40 to 0, so the curve, the points and the reference
     * diagonal share one square grid. It turns off scaling, dragging, the legend and the
     * description, hides the right axis, and takes colors from the current theme.
     */
    private void initChart() {
        XAxis xAxis = binding.chart.getXAxis();
        binding.chart.setExtraOffsets(5f, 0, 0, 10);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);
        // The X axis is given fixed bounds, so the chart does not rescale to the data. Points
        // outside -40 to 0 fall off the visible area.
        xAxis.setAxisMaximum(0);
        xAxis.setAxisMinimum(-40);
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));

        YAxis leftAxis = binding.chart.getAxisLeft();
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(Color.WHITE); // 坐标轴字体颜色
        rightAxis.setTextColor(Color.WHITE); // 坐标轴字体颜色
        leftAxis.setTextSize(7);
        rightAxis.setTextSize(7);
        leftAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        leftAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        leftAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        leftAxis.setAxisMaximum(0f);
        leftAxis.setAxisMinimum(-40);
        leftAxis.setMinWidth(15);
        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        leftAxis.setCenterAxisLabels(false);

        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);
        binding.chart.setScaleEnabled(false);
        binding.chart.setDragEnabled(false);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);
        // The chart sweeps in over 500 ms with linear easing.
        binding.chart.animateX(500, Easing.Linear);
        binding.chart.invalidate();
    }

    /**
     * Sends the whole current bean as JSON, together with its side flag. Because it runs after a
     * delay, it sends the bean as it stands then, including edits made after save() was called.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };

    /**
     * Debounce: removing any pending run before posting again means a burst of taps or edits sends
     * one request, saveDelay after the last change.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }


    /**
     * The adapter hands back the whole edited point list, which replaces the bean's list before
     * the delayed save.
     */
    @Override
    public void onValueChange(List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> list) {
        mDspConfigBean.setAudioThresholdRatios(list);
        save();
    }

    /**
     * Opens the editor for one point's threshold (isT true) or ratio. Thresholds and ratios each
     * have their own limits from the compress config, with 2 and 1 as the first ValueLimit
     * argument. The title adds the point number, so position 2 gives the label text followed by
     * "(P2)".
     */
    @Override
    public void showEdit(int position, boolean isT, DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean info) {
        new EQValueEditDialog(requireContext(),
                isT ? new EditTextUtils.ValueLimit(2, geqConfig.getCompress().gettMin(), (int) geqConfig.getCompress().gettMax()) : new EditTextUtils.ValueLimit(1, geqConfig.getCompress().getrMin(), (int) geqConfig.getCompress().getrMax()),
                d -> {
                    // Writes the new value into the same object the adapter holds. updateItem and
                    // compareValue(position) then run before the save is scheduled.
                    if (isT) {
                        info.threshold = d;
                    } else {
                        info.ratio = d;
                    }
                    eqCompressAdapter.updateItem(info);
                    eqCompressAdapter.compareValue(position);
                    save();
                }).setTitle((isT ? getResources().getString(R.string.threshold_) : getResources().getString(R.string.ratio_)) + "(P" + position + ")")
                .setValue(isT ? (info.threshold == 0 ? "-" + Math.abs(info.threshold) : info.threshold + "") : info.ratio + "").setUnit(isT ? "dB" : "")
                .show();
    }


    /**
     * This screen leaves the other presenter callbacks below empty and handles only the reset,
     * save and compress-curve replies.
     */
    @Override
    public void showErrorTip(String text) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    /**
     * A reset reply with no config is ignored. Otherwise the server's bean becomes the working
     * copy, initData redraws the list, the labels and the curve, and listeners are told through
     * the bean event and "refreshCompress".
     */
    @Override
    public void onResetDSP(DspResetBean bean) {
        if (bean != null && bean.getDspConfig() != null) {
            mDspConfigBean = bean.getDspConfig();
            initData();
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshCompress");
        }
    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean eqSourceListBean, boolean isChecked) {

    }

    /**
     * Called after a delayed save succeeds. It requests the curve again so the chart follows the
     * saved points, and broadcasts the same two events as a reset.
     */
    @Override
    public void saveDSPConfig(BaseRespose bean) {
        mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshCompress");
    }

    /**
     * Rebuilds the whole chart from one response. The first data set is the compressor curve,
     * smoothed as a horizontal Bezier. Next comes one single-entry data set for each point, so
     * each point can have its own circle color. The last is a fixed reference line. A null
     * response leaves the current chart unchanged.
     */
    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {
        if (bean != null) {
            List<XyListBean> thresholdXYList = bean.getCompressXY();

            ArrayList<Entry> compressEntries = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            for (XyListBean xyListBean : thresholdXYList) {
                compressEntries.add(new Entry(((float) xyListBean.getX()), (float) xyListBean.getY()));
            }

            LineDataSet dataSetCompress = new LineDataSet(compressEntries, "Fir");
            dataSetCompress.setColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
            dataSetCompress.setLineWidth(3f);
            dataSetCompress.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSetCompress.setDrawCircles(false);
            dataSetCompress.setCircleRadius(2f);
            dataSetCompress.setDrawHighlightIndicators(false);
            dataSetCompress.setDrawHorizontalHighlightIndicator(false);
            dataSetCompress.setDrawFilled(false);
            dataSetCompress.setDrawValues(false);
            dataSetCompress.setHighlightEnabled(false);

            dataSets.add(dataSetCompress);

            List<XyListBean> entryPointList = bean.getEntryPointList();
            List<String> entryPointColorList = bean.getEntryPointColorList();
            // Colors are matched to points by index. An unparsable color string, or a color list
            // shorter than the point list, throws inside the try. The catch logs it, and that
            // point is still added with the data set's default circle color.
            for (int i = 0; i < entryPointList.size(); i++) {
                XyListBean xyListBean = entryPointList.get(i);
                LineDataSet set1 = new LineDataSet(new ArrayList<>(), "");
                set1.addEntry(new Entry((float) xyListBean.getX(), (float) xyListBean.getY()));
                set1.setLineWidth(2f);
                set1.setCircleRadius(3f);
                set1.setDrawValues(false);
                set1.setDrawCircleHole(false);
                try {
                    set1.setCircleColor(Color.parseColor(entryPointColorList.get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                set1.setDrawCircles(true);
                dataSets.add(set1);
            }

            // The diagonal from (-40, -40) to (0, 0) is the unity line with output equal to input.
            // It spans the same fixed range as both axes and is drawn in a fixed color, without
            // circles.
            LineDataSet set1 = new LineDataSet(new ArrayList<>(), "");
            set1.addEntry(new Entry(-40, -40));
            set1.addEntry(new Entry(0, 0));
            set1.setLineWidth(2f);
            set1.setColor(Color.parseColor("#454545"));
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            dataSets.add(set1);

            // setData replaces all earlier data sets. notifyDataSetChanged and invalidate then
            // make the chart recompute and redraw with the new entries.
            LineData lineData = new LineData(dataSets);
            binding.chart.setData(lineData);
            binding.chart.setHighlightPerTapEnabled(false);
            binding.chart.notifyDataSetChanged();
            binding.chart.invalidate();
        }
    }
}

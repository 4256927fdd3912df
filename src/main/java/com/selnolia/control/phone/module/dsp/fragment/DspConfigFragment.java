/*
 * Shows one DSP configuration as a summary screen with gain and balance sliders, enable switches,
 * delay values and small read-only curves for PEQ, PEQ-FIR, FIR, high/low-pass and compressor;
 * tapping most rows or charts opens a detail fragment. The config comes either from the arguments
 * or, when none is given, from the presenter's current-source fetch. Both paths end in setView
 * followed by initData, which asks the presenter for every curve, and the DspContract.IView
 * callbacks then fill the charts. Edits go into the shared mDspConfigBean and are saved by a
 * debounced saveRunnable that serializes the whole bean with Gson and also posts it on EventBus,
 * where this fragment's own subscriber receives it. A left/right toggle swaps audioTunningEQList
 * and the bean's isRight string, so later saves and curve requests target the chosen channel.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.EQRefreshEvent;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentDspConfigBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.drc.dialog.DrcTipsDialog;
import com.selnolia.control.phone.module.drc.pad.DrcMainFragment;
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
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements EQSourceInAdapter.OnSwitchChangeListener, but its onSwitchChange is empty. Most
 * DspContract.IView callbacks either draw a chart or trigger a reload.
 */
public class DspConfigFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    /**
     * Config being edited. It is replaced wholesale by the EventBus subscriber and by
     * onGetDSPCurrentSource, and it is the object that saveRunnable serializes.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Per-band list for the side currently shown. setCheck points it at the right-channel list
     * when isRight is true, so slider edits change that list directly.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQList;
    /**
     * Right-channel list as read from the bean. setCheck copies this reference into
     * audioTunningEQList when the right side is chosen.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQListRight;
    private EQSelectDialog eqSelectDialog = null;
    /**
     * Range limits for the volume and balance sliders. It is set from the arguments or from the
     * current-source response, and setView reads it without a null check.
     */
    private GeqConfig geqConfig;
    /**
     * Active DSP source. It is assigned only in onGetDSPCurrentSource, yet the config-enable
     * switch and the tv_dsp dialog both read it.
     */
    private DspCurrentSoureBean.DspSourceBean mDspSource;
    /**
     * True when the device reports input index 0. Only then does a tap on the DRC row open DRC
     * directly, without the confirm dialog.
     */
    boolean isInput = false;
    /**
     * UI channel choice: false is left, true is right. It is separate from the bean's isRight
     * string, and setCheck keeps the two in step.
     */
    private boolean isRight = false;
    FragmentDspConfigBinding binding;
    /**
     * Set when the fragment was opened without a config. After a DRC input switch, this flag makes
     * the code reload the current source.
     */
    boolean isDetailInto = false;

    /**
     * Both values are stored as Serializable under the keys that initView reads back. Passing a
     * null config makes initView fetch the current source instead of drawing.
     */
    public static DspConfigFragment newInstance(DspConfigListBean.DspConfigBean dspConfigBean, GeqConfig geqConfig) {
        Bundle args = new Bundle();
        args.putSerializable("DspConfigBean", dspConfigBean);
        args.putSerializable("GeqConfig", geqConfig);
        DspConfigFragment fragment = new DspConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from view binding here, which is why getLayoutId returns 0.
        binding = FragmentDspConfigBinding.inflate(inflater, container, false);
        this.mRxManager = new RxManager();
        this.mContext = requireContext();
        this.mPresenter = TUtil.getT(this, 0);
        this.mModel = TUtil.getT(this, 1);
        // Presenter and model are created before initPresenter and initView because both of those
        // call into mPresenter.
        if (mPresenter != null) {
            mPresenter.mContext = requireContext();
        }
        this.initPresenter();
        this.initView();
        return binding.getRoot();
    }

    /**
     * The right channel, balance and split-channel controls appear only when SPUtil.isSelnolia is
     * false and the device app code is at least 7828.
     */
    private boolean showRight() {
        // In the fetch path, onGetDSPCurrentSource shows rightLayout whenever the right list is
        // non-null instead of using this check. setView still uses this check for the balance row.
        return !SPUtil.isSelnolia(getContext()) && getDevice().getAppCode() >= 7828;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Subscribes the three onEvent methods. The matching unregister happens in onDestroyView,
        // so every view creation registers once.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
            geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
        }
        initListener();
        // Without a config bean nothing can be drawn yet, so the method stops here.
        // onGetDSPCurrentSource later performs the setView and initData steps.
        if (mDspConfigBean == null) {
            isDetailInto = true;
            mPresenter.getDSPCurrentSource(true);
            return;
        }
        audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        // Split-channel controls need showRight, and the left/right switch row also needs
        // settingType 1. For example, settingType 0 hides switchLayout even on a device that
        // supports split channels.
        binding.rightLayout.setVisibility(showRight() ? View.VISIBLE : View.GONE);
        binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
        binding.switchLayout.setVisibility(showRight() && mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
        binding.ivFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(getContext()) ? View.VISIBLE : View.GONE);
        binding.rlFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(getContext()) ? View.VISIBLE : View.GONE);
        // Turning split mode on or off writes settingType and queues a save after a fixed 200 ms.
        // Turning it off also forces the left side back, because only one shared list would remain
        // in use.
        binding.isRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.switchLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mDspConfigBean.setSettingType(isChecked ? 1 : 0);
            mHandler.removeCallbacks(saveRunnable);
            mHandler.postDelayed(saveRunnable, 200);
            if (!isChecked) {
                isRight = false;
                setCheck();
            }
        });
        // Tapping the side that is already active returns early. Otherwise setCheck would show the
        // progress dialog and refetch every curve for no change.
        binding.voiceLeft.setOnClickListener(v -> {
            if (!isRight) {
                return;
            }
            isRight = false;
            setCheck();
        });
        binding.voiceRight.setOnClickListener(v -> {
            if (isRight) {
                return;
            }
            isRight = true;
            setCheck();
        });
        // setView configures the charts and sliders before initData requests the curves that fill
        // them.
        setView();
        initData();
    }

    /**
     * Opens DRC for this config id. MusicPlayingActivity hosts it in the activity's fragment
     * manager, and any other host uses the parent fragment manager.
     */
    final void toDrc() {
        Bundle bundle = new Bundle();
        bundle.putInt("configId", mDspConfigBean.getId());
        DrcMainFragment fragment = new DrcMainFragment();
        fragment.setArguments(bundle);
        if (requireActivity() instanceof MusicPlayingActivity) {
            fragment.set_fragmentManager(requireActivity().getSupportFragmentManager());
        } else {
            fragment.set_fragmentManager(getParentFragmentManager());
        }
        switchFragment(fragment);
    }

    /**
     * Asks the device for its input/output list to decide how a tap on the DRC row behaves. The
     * theme flag is sent along as the isLight query parameter.
     */
    private void getInputType() {
        boolean isLighTheme = SPUtil.isLightTheme(getLifecycleActivity());
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLighTheme);
        // The request is skipped when Utils.toUrl gives a non-http string. In that case the DRC
        // row keeps no click listener.
        if (url.startsWith("http")) {
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            SourceInBean sourceInBean = new Gson().fromJson(s, SourceInBean.class);
                            // Input index 0 counts as the input that DRC can use directly.
                            isInput = sourceInBean.getInputIndex() == 0;
                            // The listener is installed only after the JSON parses. A parse
                            // exception is caught below, and the row then stays without a handler.
                            binding.drcLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isInput) {
                                        toDrc();
                                    } else {
                                        // Any other input first asks for confirmation. On confirm,
                                        // the first entry of the input list is selected as index
                                        // 0, and DRC opens only after the device accepts the
                                        // change.
                                        ConfirmDialog dialog = new ConfirmDialog<>(requireContext()).setMsg(getString(R.string.drc_source_change_tip));
                                        SourceInBean finalSourceInBean = sourceInBean;
                                        boolean finalIsLighTheme = isLighTheme;
                                        dialog.setListener((v1, value) -> {
                                            String tag = finalSourceInBean.getInputData().get(0).getTag();
                                            OkGo.get(Utils
                                                    .toUrl(getDevice(), "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=0&isLight=" + finalIsLighTheme))
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            if (response.isSuccessful()) {
                                                                // After the input changes, the fetch-path screen
                                                                // reloads the current source so its config and
                                                                // curves match the new input.
                                                                if (isDetailInto)
                                                                    mPresenter.getDSPCurrentSource(true);
                                                                isInput = true;
                                                                toDrc();
                                                            } else {
                                                                // An HTTP failure is passed to showErrorTip through
                                                                // the handler, and that method is empty in this
                                                                // class.
                                                                mHandler.post(() -> showErrorTip(response.message()));
                                                            }
                                                        }
                                                    });
                                        }).show();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    @Override
    protected Integer getLayoutId() {
        // Returns 0 because onCreateView inflates the layout through FragmentDspConfigBinding
        // instead of a layout id.
        return 0;
    }

    private void initListener() {
        // mView must point at the binding root before the findViewById calls below. Every row and
        // chart shares the single onClickListener, which dispatches by view id.
        mView = binding.getRoot();
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.rlFir.setOnClickListener(onClickListener);
        binding.rlLhpf.setOnClickListener(onClickListener);
        binding.rlDelay.setOnClickListener(onClickListener);
        mView.findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
        mView.findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
        mView.findViewById(R.id.rl_compress).setOnClickListener(onClickListener);
        mView.findViewById(R.id.rl_loudness).setOnClickListener(onClickListener);
        mView.findViewById(R.id.lhpf_chart).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_left).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_right).setOnClickListener(onClickListener);
        mView.findViewById(R.id.compress_chart).setOnClickListener(onClickListener);
        mView.findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
        mView.findViewById(R.id.rl_fir_peq).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_fir_peq_left).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_fir_peq_right).setOnClickListener(onClickListener);
    }


    /**
     * Runs from initView, onGetDSPCurrentSource and setCheck. Each side switch therefore
     * re-applies titles, slider values, switch states and listeners for the chosen channel.
     */
    private void setView() {
        binding.volumeTitle.setText(R.string.dsp_gain_);
        binding.peqTitle.title.setText(R.string.parametric_eq);
        binding.firTitle.title.setText(R.string.fir_filter);
        binding.lhpfTitle.title.setText(R.string.hpf_lpf);
        binding.loudnessTitle.title.setText(R.string.eq_loudness);
        binding.compressTitle.title.setText(R.string.compressor);
        binding.delayTitle.title.setText(R.string.delay);
        binding.firPeqTitle.title.setText(R.string.fir_calibrator);
        binding.titleLayout.title.setText(mDspConfigBean.getName());
        binding.titleLayout.subtitle.setVisibility(View.GONE);
        setdelayString();
        binding.llBalance.setVisibility(showRight() ? View.VISIBLE : View.GONE);
        // Balance is stored as a real value and the slider works in tenths. For example, with min
        // -10, max 10 and balance 2.5, the max becomes 200 and the progress 125.
        binding.tvBalance.setText(String.format("" + "%.1f", mDspConfigBean.getBalance()));
        binding.sbBalance.setMax((int) ((geqConfig.getGeqBalanceMax() * 10 - (geqConfig.getGeqBalanceMin() * 10))));
        binding.sbBalance.setOnSeekBarChangeListener(onBalanceChangeListener);
        binding.sbBalance.setProgress((int) (mDspConfigBean.getBalance() * 10 - geqConfig.getGeqBalanceMin() * 10));
        binding.balanceTitle.setText(R.string.dsp_eq_balance);
        binding.peqTitle.stEnable.setVisibility(View.VISIBLE);
        binding.compressTitle.stEnable.setVisibility(View.VISIBLE);
        // Both enable switches show the flag for the side selected by isRight. Their listeners
        // write to the matching left or right field and then call the debounced save.
        binding.peqTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableEQRight() : mDspConfigBean.isEnableEQ());
        binding.compressTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableCompressRight() : mDspConfigBean.isEnableCompress());
        binding.peqTitle.stEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isRight) {
                mDspConfigBean.setEnableEQRight(isChecked);
            } else {
                mDspConfigBean.setEnableEQ(isChecked);
            }
            save();
        });
        binding.compressTitle.stEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isRight) {
                mDspConfigBean.setEnableCompressRight(isChecked);
            } else {
                mDspConfigBean.setEnableCompress(isChecked);
            }
            save();
        });
        // This switch sends the source id, type, new state and current eq id to the presenter. It
        // depends on mDspSource, which only the current-source response sets.
        binding.stConfigEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDspSource.setEnable(isChecked);
            mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType()
                    , isChecked, mDspSource.getEqId());
        });
        // Volume is held in tenths, and the first list entry stands for all of them. For example,
        // volume -35 with min -20 shows "-3.5", gives progress -35 - (-200) = 165, and the slider
        // max is (max - min) * 10.
        binding.tvVolume.setText(String.format("" + "%.1f", audioTunningEQList.get(0).getVolume() / 10.0f));
        binding.sbVolume.setMax((int) ((geqConfig.getVolume().getMax() * 10 - (geqConfig.getVolume().getMin() * 10))));
        binding.sbVolume.setOnSeekBarChangeListener(onChangeListener);
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume() - geqConfig.getVolume().getMin() * 10));
        // The three PEQ-style charts share one setup, and the FIR charts share another. Data
        // arrives later through the presenter callbacks.
        initPeqChart(binding.lcPeq);
        initPeqChart(binding.chartFirPeqRight);
        initPeqChart(binding.chartFirPeqLeft);
        setFirChart((binding.chartLeft));
        setFirChart((binding.chartRight));
        setLHpfChart();
        setCompressChart();
        initLoudnessStyleView();
        // The DRC row appears only for configs that report hasDrcNew. Its click behaviour is set
        // once getInputType's request returns.
        if (mDspConfigBean.isHasDrcNew()) {
            binding.drcLayout.setVisibility(View.VISIBLE);
            getInputType();
        }

    }

    /**
     * Prepares a fixed, non-interactive curve chart with hidden axes and legend, and keeps only
     * horizontal grid lines in the theme grid colour.
     */
    private void initPeqChart(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        chart.setExtraOffsets(0, 0, 0, 20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(200);
        xAxis.setLabelCount(200, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisLeft.setEnabled(false);
        axisRight.setEnabled(false);
        axisLeft.setTextColor(Color.WHITE);
        axisRight.setTextColor(Color.WHITE);
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setMaxWidth(0f);
        // The y range spans -60 to 30, but at most 20 units are visible at once. The data
        // callbacks then call moveViewTo to centre that window on the curve.
        int yMax = 30;
        int yMin = -60;
        axisLeft.setAxisMaximum(yMax);
        axisLeft.setAxisMinimum(yMin);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(1);
        axisLeft.setLabelCount(6, false);
        chart.setVisibleYRangeMaximum(20, YAxis.AxisDependency.LEFT);
        // This later call replaces the earlier label count of 6, so the left axis ends up with
        // exactly 3 forced labels.
        axisLeft.setLabelCount(3, true);
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.getDescription().setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16);
        chart.setNoDataText("");
    }

    /**
     * Sets up one FIR chart. The x axis uses log10 of frequency, from log10(20) ≈ 1.30 to
     * log10(20000) ≈ 4.30, so each decade gets equal width.
     */
    private void setFirChart(LineChart firChart) {
        XAxis xAxis = firChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(13f);
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum((float) Math.log10(20));
        xAxis.setAxisMaximum((float) Math.log10(20000));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns the log value back into hertz; for example, 3.0 gives "1000 Hz". Labels
                // are disabled, so the formatter only matters if labels are turned on again.
                return String.format("%.0f Hz", Math.pow(10, value));
            }
        });
        YAxis axisLeft = firChart.getAxisLeft();
        YAxis axisRight = firChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisRight.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisLeft.setTextSize(16f);
        axisRight.setTextSize(16f);
        axisLeft.setAxisLineWidth(2f);
        // FIR curves are drawn against a fixed -20 to 10 dB scale, and autoscaling is off below.
        int yMax = 10;
        int yMin = -20;
        axisLeft.setAxisMaximum(yMax);
        axisLeft.setAxisMinimum(yMin);
        axisLeft.setGranularity(1);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });
        axisLeft.setDrawGridLines(false);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisRight.setDrawAxisLine(false);
        axisLeft.setMinWidth(60f);
        axisRight.setMinWidth(60f);
        axisLeft.setCenterAxisLabels(false);
        firChart.setAutoScaleMinMaxEnabled(false);
        firChart.setKeepPositionOnRotation(false);
        firChart.setScaleEnabled(false);
        firChart.setDragEnabled(false);
        firChart.getDescription().setEnabled(false);
        firChart.setNoDataText("");
        Legend l = firChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(15);
    }

    /**
     * Sets up the high/low-pass chart. Unlike the FIR charts, no x range is set here, so the chart
     * takes its x range from the data. The y axis is fixed at -30 to 3.
     */
    private void setLHpfChart() {
        XAxis xAxis = binding.lhpfChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMaxLabels(200);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format("%.0f Hz", Math.pow(10, value));
            }
        });
        YAxis axisLeft = binding.lhpfChart.getAxisLeft();
        YAxis axisRight = binding.lhpfChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisRight.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setEnabled(false);
        // A fixed -30 to 3 range keeps the filter shape at the same scale between refreshes.
        int yMax = 3;
        int yMin = -30;
        axisLeft.setAxisMinimum(yMin);
        axisLeft.setAxisMaximum(yMax);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });
        axisLeft.setDrawGridLines(false);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        axisLeft.setMinWidth(60f);
        axisRight.setMinWidth(60f);
        axisLeft.setCenterAxisLabels(false);
        binding.lhpfChart.setAutoScaleMinMaxEnabled(false);
        binding.lhpfChart.setKeepPositionOnRotation(false);
        binding.lhpfChart.setScaleEnabled(false);
        binding.lhpfChart.setDragEnabled(false);
        binding.lhpfChart.getDescription().setEnabled(false);
        Legend l = binding.lhpfChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(7);
        binding.lhpfChart.setNoDataText("");
        binding.lhpfChart.invalidate();
    }

    /**
     * Sets up the compressor chart with both axes on -40 to 0 and all labels and lines hidden or
     * transparent, so only the curve shows.
     */
    private void setCompressChart() {
        XAxis xAxis = binding.compressChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7);
        xAxis.setAxisMaximum(0);
        xAxis.setAxisMinimum(-40);
        xAxis.setDrawLabels(false);
        // This later colour replaces the transparent text colour set above. Labels stay hidden
        // because drawLabels is false.
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_title_color)));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(Color.TRANSPARENT);
        YAxis axisLeft = binding.compressChart.getAxisLeft();
        YAxis axisRight = binding.compressChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setTextColor(Color.TRANSPARENT);
        axisRight.setTextColor(Color.TRANSPARENT);
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_title_color)));
        axisLeft.setGridColor(Color.TRANSPARENT);
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisMaximum(0);
        axisLeft.setAxisMinimum(-40);
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        axisLeft.setMinWidth(60f);
        axisRight.setMinWidth(60f);
        axisLeft.setCenterAxisLabels(false);
        binding.compressChart.setAutoScaleMinMaxEnabled(false);
        binding.compressChart.setKeepPositionOnRotation(false);
        binding.compressChart.setScaleEnabled(false);
        binding.compressChart.setDragEnabled(false);
        binding.compressChart.getDescription().setEnabled(false);
        Legend l = binding.compressChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(7);
        binding.compressChart.setNoDataText("");
        binding.compressChart.invalidate();
    }

    /**
     * Debounces saves. Each call cancels the pending saveRunnable and queues a new one after
     * saveDelay, so several quick changes send a single request.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Volume slider: the label follows the thumb live, and the value is committed only when the
     * drag ends.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Converts progress back to display units, for example 165 / 10 + (-20) = -3.5.
            binding.tvVolume.setText("" + String.format("%.1f", (seekBar.getProgress() / (float) 10) + geqConfig.getVolume().getMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Rebuilds the stored value in tenths and rounds to two decimals before the int cast.
            // For example, progress 165 with min -20 gives (16.5 - 20) * 10 = -35. A float result
            // such as -34.9999 first rounds to -35.00, so the cast does not truncate it to -34.
            double scale = new BigDecimal((seekBar.getProgress() / (float) 10 + geqConfig.getVolume().getMin()) * 10).setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Every entry of the current side's list gets the same volume, which matches the
            // display that reads only the first entry.
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean configListBean : audioTunningEQList) {
                configListBean.setVolume((int) scale);
            }

            save();
        }
    };
    /**
     * Balance slider: it uses the same tenths scheme as volume, but stores the real value instead
     * of tenths.
     */
    SeekBar.OnSeekBarChangeListener onBalanceChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            binding.tvBalance.setText("" + String.format("%.1f", (seekBar.getProgress() / (float) 10) + geqConfig.getGeqBalanceMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 125 with min -10 gives 12.5 - 10 = 2.5, and that value goes
            // into setBalance without being scaled by 10.
            double scale = new BigDecimal((seekBar.getProgress() / (float) 10 + geqConfig.getGeqBalanceMin())).setScale(2, RoundingMode.HALF_UP).doubleValue();
            mDspConfigBean.setBalance(scale);
            save();
        }
    };

    /**
     * Copies the edited list into the right or left slot of the bean. It then sends the whole bean
     * as JSON with the bean's isRight string and posts the bean on EventBus.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRight) {
                mDspConfigBean.setAudioTunningEQListRight(audioTunningEQList);
            } else {
                mDspConfigBean.setAudioTunningEQList(audioTunningEQList);
            }
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            // This fragment also subscribes to DspConfigBean, so the post re-runs its own onEvent
            // and re-syncs the volume slider and the delay and loudness views.
            EventBus.getDefault().post(mDspConfigBean);
        }
    };

    /**
     * A refresh for this config turns on all three FIR flags, rebroadcasts the bean, and refetches
     * both FIR curves (type 0 and type 1). Events for other config ids are ignored.
     */
    @Subscribe
    public void onEvent(EQRefreshEvent event) {
        if (event.getId() == mDspConfigBean.getId()) {
            mDspConfigBean.setEnableFir(true);
            mDspConfigBean.setEnableLeftFir(true);
            mDspConfigBean.setEnableRightFir(true);
            EventBus.getDefault().post(mDspConfigBean);
            mPresenter.getDSPFirXY(event.getId(), 0);
            mPresenter.getDSPFirXY(event.getId(), 1);
        }
    }

    /**
     * Accepts a config posted from this or another screen and replaces the local bean. It then
     * re-derives the lists and refreshes the volume slider, the delay text and the loudness
     * switch.
     */
    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean mDspConfigBean) {
        this.mDspConfigBean = mDspConfigBean;
        // The side comes from the bean's isRight string, not from the isRight field, so the
        // incoming bean decides which list is edited next.
        audioTunningEQList = isRight() ? mDspConfigBean.getAudioTunningEQListRight() : mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        // Adding |min * 10| equals subtracting min * 10 when min is zero or negative. For example,
        // volume -35 with min -20 gives progress 165, the same as in setView.
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
        setdelayString();
        initLoudnessStyleView();
    }

    /**
     * Reads the channel from the bean's string; only "1" counts as right and any other value means
     * left.
     */
    private boolean isRight() {
        return mDspConfigBean.getIsRight().equals("1");
    }

    /**
     * EventBus delivers every posted String here. Known tags refetch the matching curves for the
     * current config and side, and unknown tags do nothing.
     */
    @Subscribe
    public void onEvent(String tag) {
        switch (tag) {
            case "refreshPeq":
                mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
                break;
            case "refreshPeqFir":
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
                break;
            case "refreshFir":
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
                // After a FIR refresh, the whole config is also reloaded, because the FIR flags
                // live in the bean.
                mPresenter.getDSPConfig(mDspConfigBean.getId());
                break;
            case "refreshLhpf":
                mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
                break;
            case "refreshCompress":
                mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
                break;
        }
    }


    /**
     * Every detail screen receives the current bean, the range config and isDSP true in one
     * bundle. The view id then selects which screen opens; loudness has no target.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DspConfigBean", mDspConfigBean);
            bundle.putSerializable("GeqConfig", geqConfig);
            bundle.putSerializable("isDSP", true);
            if (v.getId() == R.id.title_back) {
                remove();
            } else if (v.getId() == R.id.rl_fir || v.getId() == R.id.chart_left || v.getId() == R.id.chart_right) {
                switchFragment(DspFirFragment.newInstance(bundle));
            } else if (v.getId() == R.id.rl_lhpf || v.getId() == R.id.lhpf_chart) {
                DspLhpfFragment fragment = new DspLhpfFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);
            } else if (v.getId() == R.id.rl_delay) {
                DspDelayFragment fragment = new DspDelayFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);
            } else if (v.getId() == R.id.rl_geq || v.getId() == R.id.lc_peq) {
                switchFragment(DspPeqFragment.newInstance(bundle));
            } else if (v.getId() == R.id.rl_compress || v.getId() == R.id.compress_chart) {
                DspCompressFragment fragment = new DspCompressFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);

            } else if (v.getId() == R.id.rl_loudness) {

            } else if (v.getId() == R.id.tv_dsp) {
                // Lets the user pick another EQ for the active source. The chosen id goes to
                // setDSPSource, whose callback reloads the current source and redraws the screen.
                eqSelectDialog = new EQSelectDialog(true, requireActivity(), mDspSource.getName()
                        , mDspConfigBean.getId(), l -> {
                    mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType()
                            , mDspSource.isEnable(), l.getId());
                });
                eqSelectDialog.show();
            } else if (v.getId() == R.id.rl_fir_peq || v.getId() == R.id.chart_fir_peq_left || v.getId() == R.id.chart_fir_peq_right) {
                DspPeqFirFragment fragment = new DspPeqFirFragment();
                fragment.setArguments(bundle);
                switchFragment(fragment);

            }
        }
    };

    /**
     * Loudness is an int flag where 1 means on, read from the side chosen by isRight. Both the
     * title and the info icon open the same tip dialog.
     */
    private void initLoudnessStyleView() {
        if (mDspConfigBean != null) {
            int loudnessNew = isRight ? mDspConfigBean.getLoudnessRight() : mDspConfigBean.getLoudness();
            binding.loudnessStyleNew.setVisibility(View.VISIBLE);
            binding.loudnessTitle.title.setOnClickListener(v -> {
                new DrcTipsDialog(requireContext(), getString(R.string.dsp_loudness_tip2), ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_shape_btn_blue)).show();
            });
            binding.loudnessTitle.info.setOnClickListener(v -> {
                new DrcTipsDialog(requireContext(), getString(R.string.dsp_loudness_tip2), ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_shape_btn_blue)).show();
            });
            binding.loudnessTitle.info.setVisibility(View.VISIBLE);
            binding.loudnessTitle.title.setCompoundDrawables(null, null, null, null);
            binding.loudnessStyle.setVisibility(View.GONE);
            binding.loudnessTitle.stEnable.setVisibility(View.VISIBLE);
            binding.loudnessTitle.stEnable.setChecked(loudnessNew == 1);
            // Writes 1 or 0 into the matching side and queues a save after a fixed 200 ms.
            binding.loudnessTitle.stEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isRight) {
                    mDspConfigBean.setLoudnessRight(isChecked ? 1 : 0);
                } else {
                    mDspConfigBean.setLoudness(isChecked ? 1 : 0);
                }
                mHandler.removeCallbacks(saveRunnable);
                mHandler.postDelayed(saveRunnable, 200);
            });
        }
    }

    /**
     * Unit 0 shows centimetres and any other value shows inches, for both channels. The delay
     * numbers are printed as stored.
     */
    private void setdelayString() {
        boolean unit = mDspConfigBean.getUnit() == 0;
        binding.tvLeftDelay.setText("" + mDspConfigBean.getLeftDelay());
        binding.tvRightDelay.setText("" + mDspConfigBean.getRightDelay());
        binding.tvLeftDelayUnit.setText(unit ? "cm" : "in");
        binding.tvRightDelayUnit.setText(!unit ? "in" : "cm");
    }

    /**
     * Required by DspContract.IView. Errors passed here, including the DRC input-switch failure,
     * are not shown.
     */
    @Override
    public void showErrorTip(String err) {

    }

    /**
     * After a source change, the current source is fetched again, and onGetDSPCurrentSource
     * redraws the whole screen from it.
     */
    @Override
    public void onSetDSPSource(BaseRespose dspBaseBean) {
        mPresenter.getDSPCurrentSource(true);
    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean itemDspBean) {

    }

    /**
     * Rebroadcasts the bean once the save completes, so subscribers refresh from the saved state.
     */
    @Override
    public void saveDSPConfig(BaseRespose dspBaseBean) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    /**
     * Only the last list in xyList is drawn. The earlier lists only feed the y extremes used to
     * centre the view, and this result also dismisses the progress dialog that setCheck opened.
     */
    @Override
    public void getDSPConfigXY(DspGeqXYBean data) {
        if (data != null) {
            Log.i("zxs", "getDSPConfigXY: " + "获取到peq曲线");
            hideProgress();
            // The starting values are the opposite ends of the chart range, so any real point
            // replaces them.
            float maxMax = -60;
            float minMin = 60;
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            List<List<XyListBean>> lists = data.getXyList();
            for (int i = 0; i < lists.size(); i++) {
                List<XyListBean> xyLists = lists.get(i);
                List<Entry> values = new ArrayList<>();
                for (XyListBean l : xyLists) {
                    if (lists.size() - 1 != i) {
                        maxMax = Math.max(maxMax, l.getY());
                        minMin = Math.min(minMin, l.getY());
                    }
                    values.add(new Entry(l.getX(), l.getY()));
                }
                if (lists.size() - 1 == i) {
                    LineDataSet dataSet = new LineDataSet(values, "Fir");
                    dataSet.setColor(Color.parseColor("#7855B0"));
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
            LineData l = new LineData(dataSets);
            binding.lcPeq.setData(l);
            binding.lcPeq.setHighlightPerTapEnabled(false);
            // Centres the 20-unit visible window on the midpoint of the extremes. For example, y
            // values between -12 and 6 centre it at -3, and with a single list the extremes stay
            // at -60 and 60, which gives 0.
            binding.lcPeq.moveViewTo(0, (maxMax + minMin) / 2, YAxis.AxisDependency.LEFT);
            binding.lcPeq.invalidate();
        }
    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean data) {

    }

    /**
     * Fetch-path setup and reload after source changes. It always starts on the left side, takes
     * the config, source and ranges from the response, rebuilds the toggles, and then runs setView
     * and initData.
     */
    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean data) {
        if (data != null && data.getDspConfig() != null) {
            binding.configSetting.setVisibility(View.VISIBLE);
            binding.configSettingLine.setVisibility(View.VISIBLE);
            this.mDspConfigBean = data.getDspConfig();
            // Both the field and the bean's string are reset to left, so the first save and the
            // first curve requests target the left list.
            isRight = false;
            mDspConfigBean.setIsRight("0");
            binding.voiceLeft.setBackground(getResources().getDrawable(
                    ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_bg_swith_eq_voice)));
            binding.voiceRight.setBackground(null);
            if (data.getDspSource() != null) {
                this.mDspSource = data.getDspSource();
            }
            geqConfig = data.getDspRange();
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
            // The right-channel row appears whenever the response carries a right list, without
            // the showRight check used in initView.
            binding.rightLayout.setVisibility(audioTunningEQListRight != null ? View.VISIBLE : View.GONE);
            // The listener is removed before setChecked so that setting the state from code does
            // not write settingType or queue a save.
            binding.isRight.setOnCheckedChangeListener(null);
            binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
            binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
            binding.isRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
                binding.switchLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mDspConfigBean.setSettingType(isChecked ? 1 : 0);
                mHandler.removeCallbacks(saveRunnable);
                mHandler.postDelayed(saveRunnable, 200);
                if (!isChecked) {
                    isRight = false;
                    setCheck();
                }
            });
            binding.voiceLeft.setOnClickListener(v -> {
                if (!isRight) {
                    return;
                }
                isRight = false;
                setCheck();
            });
            binding.voiceRight.setOnClickListener(v -> {
                if (isRight) {
                    return;
                }
                isRight = true;
                setCheck();
            });
            if (data.getDspSource() != null) {
                this.mDspSource = data.getDspSource();
                // Shows the source name and its enable state only when the response includes a
                // source.
                binding.tvSourceIn.setText(mDspSource.getName() + ":");
                binding.stConfigEnable.setChecked(mDspSource.isEnable());
            }
            geqConfig = data.getDspRange();
            binding.tvDsp.setText(data.getDspConfig().getName());
            setView();
            initData();
        }
    }


    /**
     * Draws one FIR magnitude curve. Type 0 goes to the left chart and any other type to the right
     * chart.
     */
    @Override
    public void getDSPFirXY(DspFirXYBean data) {
        if (data != null) {
            int type = data.getType();
            List<XyListBean> firs = data.getFir();
            List<Entry> values = new ArrayList<>();
            for (XyListBean l : firs) {
                values.add(new Entry(l.getX(), l.getY()));
            }
            LineData lineData = new LineData();
            LineDataSet dataSet = new LineDataSet(values, "Fir");
            dataSet.setColor(Color.parseColor("#3A818B"));
            dataSet.setLineWidth(2f);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setDrawCircles(false);
            dataSet.setCircleRadius(2f);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            lineData.addDataSet(dataSet);
            if (type == 0) {
                binding.chartLeft.setData(lineData);
                binding.chartLeft.invalidate();
            } else {
                binding.chartRight.setData(lineData);
                binding.chartRight.invalidate();
            }
        }
    }

    /**
     * Replaces the high/low-pass chart with a single smoothed curve from the response.
     */
    @Override
    public void getDSPLHpfXY(DspLhpfXYBean data) {
        if (data != null) {
            Log.i("zxs", "getDSPLHpfXY: ");
            List<XyListBean> firs = data.getLHpfXY();
            List<Entry> values = new ArrayList<>();
            for (XyListBean l : firs) {
                values.add(new Entry(l.getX(), l.getY()));
            }
            LineData lineData = new LineData();
            LineDataSet dataSet = new LineDataSet(values, "Fir");
            dataSet.setColor(Color.parseColor("#B23E28"));
            dataSet.setLineWidth(3f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawCircles(false);
            dataSet.setCircleRadius(2f);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            lineData.addDataSet(dataSet);
            binding.lhpfChart.setData(lineData);
            binding.lhpfChart.invalidate();
        }
    }

    /**
     * Replaces the compressor curve. notifyDataSetChanged lets the chart recompute its bounds from
     * the new data before redrawing.
     */
    @Override
    public void onGetDSPCompressXY(DspCompressBean data) {
        if (data != null) {
            List<XyListBean> xys = data.getCompressXY();
            List<Entry> values = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (XyListBean l : xys) {
                values.add(new Entry(l.getX(), l.getY()));
            }
            LineDataSet dataSet = new LineDataSet(values, "Fir");
            dataSet.setColor(Color.parseColor("#397457"));
            dataSet.setLineWidth(1.5f);
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setDrawCircles(false);
            dataSet.setCircleRadius(2f);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            dataSets.add(dataSet);
            LineData l = new LineData(dataSets);
            binding.compressChart.setData(l);
            binding.compressChart.setHighlightPerTapEnabled(false);
            binding.compressChart.notifyDataSetChanged();
            binding.compressChart.invalidate();
        }
    }

    @Override
    public void onImportDSPFir(DspFirImportBean data) {

    }


    /**
     * Switches the edited side: it highlights the chosen button, points audioTunningEQList and the
     * bean's isRight string at that side, reapplies the view and refetches the side-dependent
     * curves. The progress dialog stays until a PEQ curve arrives.
     */
    private void setCheck() {
        showProgress();
        binding.voiceLeft.setBackground(!isRight ?
                getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_bg_swith_eq_voice)) : null);
        binding.voiceRight.setBackground(isRight ?
                getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_bg_swith_eq_voice)) : null);
        if (isRight) {
            // Setting the string here makes the next save and curve requests carry the new side.
            audioTunningEQList = audioTunningEQListRight;
            mDspConfigBean.setIsRight("1");
        } else {
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            mDspConfigBean.setIsRight("0");
        }
        setView();
        refreshData();
    }

    /**
     * One dialog is reused across side switches and is created lazily.
     */
    private ProgressDialog progressDialog;

    /**
     * Dismisses before showing, so a second switch does not stack dialogs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireContext());
        }
        if (progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog.show();
    }

    /**
     * Creates the dialog if needed, then closes it only when it is showing.
     */
    private void hideProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireContext());
        }
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Refetches only the curves that depend on the side: PEQ, high/low-pass and compressor. FIR
     * and PEQ-FIR stay as they are.
     */
    private void refreshData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
            mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        }
    }

    /**
     * Requests every curve for this config. PEQ-FIR is fetched for both sides only when the device
     * supports it, and FIR is always fetched for types 0 and 1.
     */
    protected void initData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            if (SupportedFeaturesUtil.isSupportPeqFir(getContext())) {
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
            }
            mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
            mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
            mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
            mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        }
    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so no events reach a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean data) {

    }

    @Override
    public void onGetDSPTip(DspTipBean data) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean data) {

    }

    /**
     * Works like getDSPConfigXY, but data.isRight chooses which PEQ-FIR chart receives the last
     * curve and the centring.
     */
    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean data) {
        if (data != null) {
            hideProgress();
            Log.i("zxs", "getDSPConfigXY: " + "获取到peqFir曲线");
            float maxMax = -60;
            float minMin = 60;
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            List<List<XyListBean>> lists = data.getXyList();
            for (int i = 0; i < lists.size(); i++) {
                List<XyListBean> xyLists = lists.get(i);
                List<Entry> values = new ArrayList<>();
                for (XyListBean l : xyLists) {
                    if (lists.size() - 1 != i) {
                        maxMax = Math.max(maxMax, l.getY());
                        minMin = Math.min(minMin, l.getY());
                    }
                    values.add(new Entry(l.getX(), l.getY()));
                }
                if (lists.size() - 1 == i) {
                    LineDataSet dataSet = new LineDataSet(values, "Fir");
                    dataSet.setColor(Color.parseColor("#7855B0"));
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
            LineData l = new LineData(dataSets);
            if (data.isRight()) {
                binding.chartFirPeqRight.setData(l);
                binding.chartFirPeqRight.setHighlightPerTapEnabled(false);
                binding.chartFirPeqRight.moveViewTo(0, (maxMax + minMin) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqRight.invalidate();
            } else {
                binding.chartFirPeqLeft.setData(l);
                binding.chartFirPeqLeft.setHighlightPerTapEnabled(false);
                binding.chartFirPeqLeft.moveViewTo(0, (maxMax + minMin) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqLeft.invalidate();
            }
        }
    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isCheck) {

    }

    @Override
    protected void remove() {
        super.remove();
        // When hosted in MusicPlayingActivity, the inner fragment container is also hidden after
        // this fragment is removed.
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
    }
}

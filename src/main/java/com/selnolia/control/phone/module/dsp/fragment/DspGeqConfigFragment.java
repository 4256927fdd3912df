/*
 * Shows one DSP EQ configuration as a summary screen: a volume and balance slider, small previews
 * of the parametric EQ, graphic EQ, FIR and FIR-calibrator curves, and rows that open the detailed
 * editors. The configuration comes either from the fragment arguments or, when none is given, from
 * the presenter's current-source request, which is answered in onGetDSPCurrentSource. Both paths
 * bind the listeners, rebuild the view through setCheck or setView, then call initData, whose
 * presenter requests come back to getDSPConfigXY, getDSPFirXY and onGetDSPPEQFirXY. Edits change
 * mDspConfigBean and the working EQ list, and save debounces them through mHandler into
 * saveRunnable, which sends the whole config as JSON and posts it on EventBus. The fragment also
 * subscribes to config, refresh and string events, so its own posts and those from the editor
 * screens redraw this summary.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.EQRefreshEvent;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentDspGeqConfigBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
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
import com.selnolia.control.phone.module.dsp.bean.EQGeqGainBean;
import com.selnolia.control.phone.module.dsp.bean.EQOEMPresetBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.EQOEMPresetSelectDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the DSP view callbacks; only the config, curve, source and save callbacks do work
 * here, and the rest have empty bodies.
 */
public class DspGeqConfigFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    private FragmentDspGeqConfigBinding binding;
    /**
     * Selects which channel's EQ list is shown and edited: false for the left list, true for the
     * right one. setCheck reads it to pick the list and to set the config's isRight string flag.
     */
    private boolean isRight = false;
    /**
     * The configuration on display; onEvent and onGetDSPCurrentSource replace it wholesale, and
     * every save serializes it in full.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Slider ranges for volume and balance; setView reads them, so this must be set before the
     * first setView or setCheck call.
     */
    private GeqConfig geqConfig;
    /**
     * Working list for the selected side: it points at either the config's left list or the right
     * list, and saveRunnable writes it back into the slot that isRight names. Only element 0 feeds
     * the slider, but a volume change is written to every element.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQList;
    /**
     * Right-side list; null means the config has no separate right side, which hides rightLayout.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQListRight;
    /**
     * Input source bound to the config; only onGetDSPCurrentSource sets it, so the enable switch
     * and the source dialog depend on that callback having run.
     */
    private DspCurrentSoureBean.DspSourceBean mDspSource;
    /**
     * When true, a successful input switch for DRC also re-requests the current source so this
     * screen rebinds.
     */
    private boolean isDetailInto;
    /**
     * Kept so that a second tap on tv_dsp does not open another dialog while one is showing.
     */
    private EQSelectDialog eqSelectDialog = null;

    /**
     * Stores the configuration and its ranges as Serializable arguments under the keys that
     * initView reads back.
     */
    public static DspGeqConfigFragment newInstance(DspConfigListBean.DspConfigBean dspConfigBean, GeqConfig geqConfig) {
        Bundle args = new Bundle();
        args.putSerializable("DspConfigBean", dspConfigBean);
        args.putSerializable("GeqConfig", geqConfig);
        DspGeqConfigFragment fragment = new DspGeqConfigFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the base-class members by hand in this order: the presenter and model must exist
        // before initPresenter links them, and initView then issues presenter requests.
        binding = FragmentDspGeqConfigBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this.requireContext();
        }
        this.initPresenter();
        this.initView();
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model; presenter responses arrive through the
        // DspContract.IView callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mView = binding.getRoot();
        // EventBus throws if the same subscriber registers twice, so a recreated view checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
            geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
        }
        // Without a config argument the screen waits for the presenter's current source, and
        // onGetDSPCurrentSource then binds everything; with one, the code below binds directly.
        if (mDspConfigBean == null) {
            mPresenter.getDSPCurrentSource(false);
        } else {
            if (mDspConfigBean == null) {
                isDetailInto = true;
                mPresenter.getDSPCurrentSource(true);
            } else {
                // Starts on the left list; setView reads element 0 of it, so the config must carry
                // at least one left EQ entry.
                audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
                audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
                binding.rightLayout.setVisibility(audioTunningEQListRight == null ? View.GONE : View.VISIBLE);
                // Setting type 1 checks the separate-sides switch and shows the left/right
                // selector.
                binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
                binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
                binding.ivFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(getContext()) ? View.VISIBLE : View.GONE);
                binding.rlFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(getContext()) ? View.VISIBLE : View.GONE);
                // The preset EQ button in the title is shown and wired only for configs flagged
                // isOEMSTARK.
                if (mDspConfigBean.isOEMSTARK()) {
                    binding.titleLayout.presetEq.setVisibility(View.VISIBLE);
                    binding.titleLayout.presetEq.setOnClickListener(onClickListener);
                }
                // Toggling stores the setting type and schedules saveRunnable after 200 ms,
                // dropping any pending one. Turning it off also returns to the left list, so edits
                // no longer go to the right side.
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
                // Each side button ignores taps on the side already selected, so setCheck and its
                // full redraw run only on a real change.
                binding.voiceLeft.setOnClickListener(v -> {
                    if (!isRight) return;
                    isRight = false;
                    setCheck();
                });
                binding.voiceRight.setOnClickListener(v -> {
                    if (isRight) return;
                    isRight = true;
                    setCheck();
                });

                // All navigation rows and their preview charts share onClickListener, which routes
                // by view id.
                binding.titleLayout.titleBack.setOnClickListener(onClickListener);
                mView.findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
                mView.findViewById(R.id.rl_peq).setOnClickListener(onClickListener);
                mView.findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
                mView.findViewById(R.id.lc_geq).setOnClickListener(onClickListener);
                mView.findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
                mView.findViewById(R.id.rl_fir_peq).setOnClickListener(onClickListener);
                mView.findViewById(R.id.chart_fir_peq_left).setOnClickListener(onClickListener);
                mView.findViewById(R.id.chart_fir_peq_right).setOnClickListener(onClickListener);

                // The DRC row is shown only for configs with the new DRC; getInputType then
                // fetches the current input before the row becomes clickable.
                if (mDspConfigBean.isHasDrcNew()) {
                    binding.drcLayout.setVisibility(mDspConfigBean.isHasDrcNew() ? View.VISIBLE : View.GONE);
                    getInputType();
                }

                // setView binds the sliders and chart styles from the current list, then initData
                // requests the curve data.
                setView();
                initData();

            }
        }
    }

    /**
     * Reveals the FIR row and makes it and both FIR charts open the FIR editor; setView calls it
     * whenever the config has FIR.
     */
    private void showFir() {
        mView.findViewById(R.id.rl_fir).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.fir_arrow).setVisibility(View.VISIBLE);
        binding.firTitle.title.setText(R.string.fir_filter);
        mView.findViewById(R.id.rl_fir).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_left).setOnClickListener(onClickListener);
        mView.findViewById(R.id.chart_right).setOnClickListener(onClickListener);
    }

    /**
     * Switches between the left and right lists. It highlights the chosen side, points
     * audioTunningEQList at that side's list, and records the side as the string flag "1" or "0"
     * that saves and curve requests send. It then rebuilds the whole view through setView.
     */
    private void setCheck() {
        binding.voiceLeft.setBackground(isRight ? null : getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_bg_swith_eq_voice)));
        binding.voiceRight.setBackground(isRight ? getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_bg_swith_eq_voice)) : null);
        if (isRight) {
            audioTunningEQList = audioTunningEQListRight;
            mDspConfigBean.setIsRight("1");
        } else {
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            mDspConfigBean.setIsRight("0");
        }
        setView();
    }

    /**
     * Rebinds every control from mDspConfigBean, audioTunningEQList and geqConfig. It runs on each
     * side switch and each config event, so its listeners replace earlier ones rather than adding
     * to them.
     */
    private void setView() {
        if (mDspConfigBean.isHasFir()) {
            showFir();
        }
        binding.volumeTitle.setText(R.string.dsp_eq_gain_);
        binding.balanceTitle.setText(R.string.dsp_eq_balance);
        binding.peqTitle.title.setText(R.string.parametric_geq_eq);
        binding.geqTitle.title.setText(R.string.parametric_geq);
        binding.firPeqTitle.title.setText(R.string.fir_calibrator);
        binding.titleLayout.title.setText(mDspConfigBean.getName());
        binding.titleLayout.subtitle.setVisibility(View.GONE);
        // The balance row appears only when the device app code is 136 or higher.
        binding.llBalance.setVisibility(getDevice().getAppCode() >= 136 ? View.VISIBLE : View.GONE);
        binding.peqTitle.stEnable.setVisibility(View.VISIBLE);
        binding.peqTitle.stEnable.setChecked(mDspConfigBean.isEnableEQ());
        // Each EQ stage switch writes its flag into the config and schedules a debounced save.
        binding.peqTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDspConfigBean.setEnableEQ(isChecked);
                save();
            }
        });
        binding.geqTitle.stEnable.setVisibility(View.VISIBLE);
        binding.geqTitle.stEnable.setChecked(mDspConfigBean.isEnableGeq());
        binding.geqTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDspConfigBean.setEnableGeq(isChecked);
                save();
            }
        });
        // The source enable switch goes straight to the presenter, and onSetDSPSource then reloads
        // the current source; it needs mDspSource, which only onGetDSPCurrentSource sets.
        binding.stConfigEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDspSource.setEnable(isChecked);
                mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), isChecked, mDspSource.getEqId());
            }
        });
        // Volumes are stored as integer tenths, so a stored -55 displays as -5.5.
        binding.tvVolume.setText("" + String.format("%.1f", audioTunningEQList.get(0).getVolume() / 10F));
        // The slider runs from 0 to (max - min) in tenths; with min -20 and max 10 that is 300
        // steps. Max is set before progress so the progress is not clamped to an older max.
        binding.sbVolume.setMax((int) (geqConfig.getVolume().getMax() * 10 - geqConfig.getVolume().getMin() * 10));
        // The listener is attached before setProgress, so a changed progress also refreshes
        // tvVolume.
        binding.sbVolume.setOnSeekBarChangeListener(onChangeListener);
        // Progress is the stored tenths minus min in tenths: a stored -55 with min -20 gives -55 +
        // 200 = 145.
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume() - geqConfig.getVolume().getMin() * 10));
        // Balance, unlike volume, is stored as a decimal value. The slider maps it as balance*10 -
        // min*10, so balance 2.5 with min -10 gives progress 125.
        binding.tvBalance.setText("" + String.format("%.1f", mDspConfigBean.getBalance()));
        binding.sbBalance.setMax((int) (geqConfig.getGeqBalanceMax() * 10 - geqConfig.getGeqBalanceMin() * 10));
        binding.sbBalance.setOnSeekBarChangeListener(onBalanceChangeListener);
        binding.sbBalance.setProgress((int) (mDspConfigBean.getBalance() * 10 - geqConfig.getGeqBalanceMin() * 10));

        // One PEQ style serves the PEQ chart and both FIR-calibrator charts; the FIR charts get
        // their style only when the config has FIR.
        initPeqChart(binding.lcPeq);
        initPeqChart(binding.chartFirPeqRight);
        initPeqChart(binding.chartFirPeqLeft);
        initGeqChart();
        if (mDspConfigBean.isHasFir()) {
            setFirChart(binding.chartLeft);
            setFirChart(binding.chartRight);
        }
    }

    /**
     * Volume slider: the label follows the thumb live, but the config changes and a save is
     * scheduled only when the touch ends.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // progress/10 + min converts back to display units: 145 gives 14.5 - 20 = -5.5.
            binding.tvVolume.setText("" + String.format("%.1f", progress / 10F + geqConfig.getVolume().getMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts progress back to stored tenths: (145/10 - 20) * 10 = -55. Float math can
            // land just beside the whole number, so it is rounded to two places first. Otherwise
            // the int cast, which truncates toward zero, could turn -54.9999 into -54.
            double v = (seekBar.getProgress() / 10F + geqConfig.getVolume().getMin()) * 10;
            BigDecimal decimal = new BigDecimal(v);
            decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double value = decimal.doubleValue();
            // Every entry of the current side's list gets the same volume.
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean eq : audioTunningEQList) {
                eq.setVolume((int) value);
            }
            save();
        }
    };
    /**
     * Balance slider, using the same mapping as volume except that the result is stored as a
     * decimal rather than in tenths.
     */
    SeekBar.OnSeekBarChangeListener onBalanceChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvBalance.setText("" + String.format("%.1f", progress / 10F + geqConfig.getGeqBalanceMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // progress/10 + min gives the balance directly: progress 125 with min -10 stores 2.5.
            double v = (seekBar.getProgress() / 10F + geqConfig.getGeqBalanceMin());
            BigDecimal decimal = new BigDecimal(v);
            decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            double value = decimal.doubleValue();
            mDspConfigBean.setBalance(value);
            save();
        }
    };

    /**
     * Builds the graphic EQ curve in lcGeq with one point per band, where x is the band index and
     * y is that band's gain; initData builds the same curve inline.
     */
    private void setGeq() {
        List<EQGeqGainBean> eqGeqGainBeans = mDspConfigBean.getEqGeqGainBeans();
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < eqGeqGainBeans.size(); i++) {
            EQGeqGainBean geqBalanceBean = eqGeqGainBeans.get(i);
            entryList.add(new Entry(i, (float) geqBalanceBean.getGain()));
        }
        LineDataSet dataSet = new LineDataSet(entryList, "");
        dataSet.setDrawCircles(false);
        dataSet.setCubicIntensity(0.2f);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setColor(Color.parseColor("#5F97DB"));
        dataSet.setLineWidth(4f);
        dataSet.setHighlightEnabled(false);
        dataSet.setDrawFilled(false);
        dataSet.setFillDrawable(binding.lcGeq.getContext().getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_fill_bg)));
        // Fill is turned off; the formatter would anchor any fill at -100, below the chart's -20
        // minimum.
        dataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -100;
            }
        });
        // Blank value labels keep the gain numbers off the curve.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        LineData sets = new LineData(dataSet);
        binding.lcGeq.setData(sets);
        binding.lcGeq.setHighlightPerTapEnabled(false);
        binding.lcGeq.invalidate();
    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
        // After the presenter confirms a save, the config is posted again. Because this fragment
        // subscribes to that type, its own onEvent runs as well and redraws the screen.
        EventBus.getDefault().post(mDspConfigBean);
    }

    private void save() {
        // Debounce: each call cancels the pending saveRunnable and schedules it again, so a burst
        // of changes produces one save, saveDelay after the last change.
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Writes the working list back into the slot for the selected side, sends the whole config as
     * JSON with the side flag, then posts the config on EventBus. The post also reaches this
     * fragment's own onEvent, which reloads the lists and calls setCheck.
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
            EventBus.getDefault().post(mDspConfigBean);
        }
    };
    /**
     * Whether the device's current input index is 0; DRC opens directly only in that case.
     */
    private boolean isInput;

    private void getInputType() {
        // When the built url does not start with http, the request is skipped and the DRC row gets
        // no click handler.
        String url = Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getInputAndOutputList");
        if (!url.startsWith("http")) return;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        SourceInBean sourceInBean = new Gson().fromJson(s, SourceInBean.class);
                        // The click handler is installed only after a response has been parsed; a
                        // parse failure leaves the row without one.
                        isInput = sourceInBean.getInputIndex() == 0;
                        binding.drcLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isInput) {
                                    toDrc();
                                } else {
                                    // On any other input the user is asked to switch. Confirming
                                    // sets the first entry of the input list as index 0 and, on
                                    // success, opens DRC.
                                    new ConfirmDialog<>(requireContext())
                                            .setMsg(getString(R.string.drc_source_change_tip))
                                            .setListener((view, s1) -> {
                                                String tag = sourceInBean.getInputData().get(0).getTag();
                                                String url1 = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=0");
                                                OkGo.get(url1).execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        if (response.isSuccessful()) {
                                                            if (isDetailInto) {
                                                                mPresenter.getDSPCurrentSource(true);
                                                            }
                                                            isInput = true;
                                                            toDrc();
                                                        } else {
                                                            // The error message reaches showErrorTip through
                                                            // mHandler.
                                                            mHandler.post(() -> showErrorTip(response.message()));
                                                        }
                                                    }
                                                });
                                            })
                                            .show();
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

    /**
     * Opens the DRC screen. It gets the activity's fragment manager when hosted in
     * MusicPlayingActivity and the parent fragment manager otherwise.
     */
    private void toDrc() {
        Bundle bundle = new Bundle();
        bundle.putInt("configId", mDspConfigBean.getId());
        DrcMainFragment drcMainFragment = new DrcMainFragment();
        if (requireActivity() instanceof MusicPlayingActivity) {
            drcMainFragment.set_fragmentManager(requireActivity().getSupportFragmentManager());
        } else {
            drcMainFragment.set_fragmentManager(getParentFragmentManager());
        }
        switchFragment(drcMainFragment);
    }

    /**
     * Requests the PEQ curve for the current side, the FIR curves for both sides 0 and 1 when the
     * config has FIR, and the FIR-calibrator curves for "0" and "1" when that feature is
     * supported. The graphic EQ curve needs no request and is drawn here from the config's band
     * gains.
     */
    protected void initData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            if (mDspConfigBean.isHasFir()) {
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
            }
            if (SupportedFeaturesUtil.isSupportPeqFir(getContext())) {
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
            }

            List<EQGeqGainBean> eqGeqGainBeans = mDspConfigBean.getEqGeqGainBeans();
            List<Entry> entryList = new ArrayList<>();
            for (int i = 0; i < eqGeqGainBeans.size(); i++) {
                EQGeqGainBean geqBalanceBean = eqGeqGainBeans.get(i);
                entryList.add(new Entry(i, (float) geqBalanceBean.getGain()));
            }
            LineDataSet dataSet = new LineDataSet(entryList, "");
            dataSet.setDrawCircles(false);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSet.setColor(Color.parseColor("#5F97DB"));
            dataSet.setLineWidth(4f);
            dataSet.setHighlightEnabled(false);
            dataSet.setDrawFilled(false);
            dataSet.setFillDrawable(binding.lcGeq.getContext().getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_fill_bg)));
            dataSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return -100;
                }
            });
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "";
                }
            });
            LineData sets = new LineData(dataSet);
            binding.lcGeq.setData(sets);
            binding.lcGeq.setHighlightPerTapEnabled(false);
            binding.lcGeq.invalidate();
        }
    }

    @Override
    protected Integer getLayoutId() {
        // The view is inflated through view binding in onCreateView.
        return 0;
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
        if (bean != null) {
            Log.i("jdoe", "getDSPConfigXY: \u83b7\u53d6\u5230peq\u66f2\u7ebf");
            // max and min start inverted at -60 and 60, so with a single curve they stay put and
            // the view centres on 0.
            float max = -60, min = 60;
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            List<List<XyListBean>> list = bean.getXyList();
            for (int i = 0; i < list.size(); i++) {
                List<XyListBean> xyListBeans = list.get(i);
                ArrayList<Entry> entries = new ArrayList<>();
                for (XyListBean xyListBean : xyListBeans) {
                    // Only curves before the last feed max and min; for example, y values from -3
                    // to 6 give a centre of 1.5.
                    if (list.size() - 1 != i) {
                        max = Math.max(max, xyListBean.getY());
                        min = Math.min(min, xyListBean.getY());
                    }
                    entries.add(new Entry(xyListBean.getX(), xyListBean.getY()));
                }

                // only the last curve is drawn
                if (list.size() - 1 == i) {
                    LineDataSet dataSet = new LineDataSet(entries, "Fir");
                    dataSet.setColor(this.requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_peq_line_color)));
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
            binding.lcPeq.setData(new LineData(dataSets));
            binding.lcPeq.setHighlightPerTapEnabled(false);
            // initPeqChart limits the visible height to 20 units inside -60..30, and moveViewTo
            // centres that window on (max + min) / 2; a centre of 1.5 shows about -8.5 to 11.5.
            binding.lcPeq.moveViewTo(0, (max + min) / 2, YAxis.AxisDependency.LEFT);
            binding.lcPeq.invalidate();
        }
    }

    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if (bean != null) {
            Log.i("jdoe", "getDSPConfigXY: \u83b7\u53d6\u5230peqFir\u66f2\u7ebf");
            float max = -60, min = 60;
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            List<List<XyListBean>> list = bean.getXyList();
            for (int i = 0; i < list.size(); i++) {
                List<XyListBean> xyListBeans = list.get(i);
                ArrayList<Entry> entries = new ArrayList<>();
                for (XyListBean xyListBean : xyListBeans) {
                    if (list.size() - 1 != i) {
                        max = Math.max(max, xyListBean.getY());
                        min = Math.min(min, xyListBean.getY());
                    }
                    entries.add(new Entry(xyListBean.getX(), xyListBean.getY()));
                }

                if (list.size() - 1 == i) {
                    LineDataSet dataSet = new LineDataSet(entries, "Fir");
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
            if (bean.isRight()) {
                binding.chartFirPeqRight.setData(new LineData(dataSets));
                binding.chartFirPeqRight.setHighlightPerTapEnabled(false);
                binding.chartFirPeqRight.moveViewTo(0, (max + min) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqRight.invalidate();
            } else {
                binding.chartFirPeqLeft.setData(new LineData(dataSets));
                binding.chartFirPeqLeft.setHighlightPerTapEnabled(false);
                binding.chartFirPeqLeft.moveViewTo(0, (max + min) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqLeft.invalidate();
            }
        }
    }

    /**
     * Styles a FIR chart with a log-frequency x axis: 20 Hz to 20 kHz becomes about 1.30 to 4.30,
     * and the formatter maps a value back to Hz as 10^value. The y axis is fixed from -20 to 10
     * dB, and zoom and drag are off, so the curve is a static preview.
     */
    private void setFirChart(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(2);
        xAxis.setTextSize(13);
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum((float) Math.log10(20));
        xAxis.setAxisMaximum((float) Math.log10(20000));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format("%.0f Hz", Math.pow(10, value));
            }
        });

        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawLabels(false);
        axisLeft.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisRight.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_console_line_color)));
        axisLeft.setTextSize(16);
        axisRight.setTextSize(16);
        axisLeft.setAxisLineWidth(2);
        axisLeft.setAxisMaximum(10f);
        axisLeft.setAxisMinimum(-20f);
        axisLeft.setGranularity(1f);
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

        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setKeepPositionOnRotation(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("");
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(15);
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
        if (bean != null) {
            int type = bean.getType();
            List<XyListBean> fir = bean.getFir();
            ArrayList<Entry> entries = new ArrayList<>();
            for (XyListBean xyListBean : fir) {
                entries.add(new Entry(xyListBean.getX(), xyListBean.getY()));
            }
            LineData lineData = new LineData();
            LineDataSet dataSet = new LineDataSet(entries, "Fir");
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

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {
        // A source change is confirmed by reloading the current source, which rebinds the whole
        // screen through onGetDSPCurrentSource.
        mPresenter.getDSPCurrentSource(false);
    }

    /**
     * Every editor opened from here receives the same bundle: the config, its ranges, and isDSP
     * set to false.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DspConfigBean", mDspConfigBean);
            bundle.putSerializable("GeqConfig", geqConfig);
            bundle.putSerializable("isDSP", false);
            if (v.getId() == R.id.title_back) {
                remove();
            } else if (v.getId() == R.id.rl_geq || v.getId() == R.id.lc_geq) {
                switchFragment(DspGeqFragment.newInstance(bundle));
            } else if (v.getId() == R.id.rl_peq || v.getId() == R.id.lc_peq) {
                switchFragment(DspPeqFragment.newInstance(bundle));
            } else if (v.getId() == R.id.tv_dsp) {
                if (eqSelectDialog != null && eqSelectDialog.isShowing()) return;
                // Choosing a config in the dialog rebinds the source to that config id while
                // keeping the source's id, type and enable state; onSetDSPSource then reloads the
                // screen.
                eqSelectDialog = new EQSelectDialog(false, requireActivity(), mDspSource.getName(), mDspConfigBean.getId(), new EQSelectDialog.OnEQSelectListener() {
                    @Override
                    public void onEQSelect(DspConfigListBean.DspConfigBean configBean) {
                        mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), mDspSource.isEnable(), configBean.getId());
                    }
                });
                eqSelectDialog.show();
            } else if (v.getId() == R.id.rl_fir || v.getId() == R.id.chart_left || v.getId() == R.id.chart_right) {
                switchFragment(DspFirFragment.newInstance(bundle));
            } else if (v.getId() == R.id.preset_eq) {
                // Choosing a preset in this dialog triggers no action here.
                EQOEMPresetSelectDialog eqOEMPresetSelectDialog = new EQOEMPresetSelectDialog(getContext(), getString(R.string.preset_eq), mDspConfigBean.getId(), new EQOEMPresetSelectDialog.OnEQSelectListener() {
                    @Override
                    public void onEQSelect(EQOEMPresetBean.ListBean listBean) {

                    }
                });
                eqOEMPresetSelectDialog.show();
            } else if (v.getId() == R.id.rl_fir_peq || v.getId() == R.id.chart_fir_peq_left || v.getId() == R.id.chart_fir_peq_right) {
                DspPeqFirFragment dspPeqFirFragment = new DspPeqFirFragment();
                dspPeqFirFragment.setArguments(bundle);
                switchFragment(dspPeqFirFragment);
            }
        }
    };

    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean dspConfigBean) {
        mDspConfigBean = dspConfigBean;
        if (isRight) {
            audioTunningEQList = dspConfigBean.getAudioTunningEQListRight();
            audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        } else {
            audioTunningEQList = dspConfigBean.getAudioTunningEQList();
            audioTunningEQListRight = dspConfigBean.getAudioTunningEQListRight();
        }
        // Offsets the stored tenths by the magnitude of min in tenths: a stored -55 with min -20
        // gives 145.
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
        setCheck();
    }

    @Subscribe
    public void onEvent(EQRefreshEvent dspConfigBean) {
        if (dspConfigBean.getId() == mDspConfigBean.getId()) {
            mDspConfigBean.setEnableFir(true);
            mDspConfigBean.setEnableLeftFir(true);
            mDspConfigBean.setEnableRightFir(true);
            EventBus.getDefault().post(mDspConfigBean);
            mPresenter.getDSPFirXY(dspConfigBean.getId(), 0);
            mPresenter.getDSPFirXY(dspConfigBean.getId(), 1);
        }
    }

    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "refreshPeq":
                mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
                break;
            case "refreshFir":
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
                mPresenter.getDSPConfig(mDspConfigBean.getId());
                break;
            case "refreshPeqFir":
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
                break;
            default:
                break;
        }
    }

    /**
     * Styles a chart as a label-less preview: axes hidden, y range fixed to -60..30 with at most
     * 20 units visible, and no zoom or drag, so the moveViewTo calls in the curve callbacks decide
     * which slice is shown.
     */
    private void initPeqChart(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        lineChart.setExtraOffsets(0f, 0f, 0f, 20f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(200);
        xAxis.setLabelCount(200, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);

        YAxis axisLeft = lineChart.getAxisLeft();
        YAxis axisRight = lineChart.getAxisRight();
        axisLeft.setEnabled(false);
        axisRight.setEnabled(false);
        axisLeft.setTextColor(Color.WHITE);
        axisRight.setTextColor(Color.WHITE);
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setMaxWidth(0);
        axisLeft.setAxisMaximum(30f);
        axisLeft.setAxisMinimum(-60f);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(1f);
        axisLeft.setLabelCount(6, false);
        lineChart.setVisibleYRangeMaximum(20, YAxis.AxisDependency.LEFT);
        // This later call replaces the earlier label count of 6.
        axisLeft.setLabelCount(3, true);
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setKeepPositionOnRotation(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.getDescription().setEnabled(false);
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(16);
        lineChart.setNoDataText("");
    }

    /**
     * Styles the graphic EQ preview with a fixed y range of -20 to 20 and no zoom or drag; the
     * later label count of 3 replaces 40.
     */
    private void initGeqChart() {
        XAxis xAxis = binding.lcGeq.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);

        YAxis axisLeft = binding.lcGeq.getAxisLeft();
        YAxis axisRight = binding.lcGeq.getAxisRight();
        axisLeft.setEnabled(false);
        axisRight.setEnabled(false);
        axisLeft.setTextColor(Color.WHITE);
        axisRight.setTextColor(Color.WHITE);
        axisLeft.setTextSize(7);
        axisRight.setTextSize(7);
        axisLeft.setMaxWidth(0);
        axisLeft.setAxisMaximum(20f);
        axisLeft.setAxisMinimum(-20f);
        axisLeft.setGranularityEnabled(true);
        axisLeft.setGranularity(1f);
        axisLeft.setLabelCount(40, true);
        axisLeft.setLabelCount(3, true);
        axisLeft.setDrawGridLines(true);
        axisRight.setDrawGridLines(false);
        axisLeft.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_grid_color)));
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setDrawAxisLine(true);
        axisRight.setDrawAxisLine(true);
        binding.lcGeq.setAutoScaleMinMaxEnabled(false);
        binding.lcGeq.setKeepPositionOnRotation(false);
        binding.lcGeq.setScaleEnabled(false);
        binding.lcGeq.setDragEnabled(false);
        binding.lcGeq.getDescription().setEnabled(false);
        Legend legend = binding.lcGeq.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(16);
        binding.lcGeq.setNoDataText("");
    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    protected void remove() {
        // Besides the base removal, hides the inner container when hosted in MusicPlayingActivity.
        super.remove();
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean bean) {
        if (bean != null) {
            if (bean.getDspConfig() == null) {
                return;
            }
            binding.configSetting.setVisibility(View.VISIBLE);
            binding.configSettingLine.setVisibility(View.VISIBLE);
            mDspConfigBean = bean.getDspConfig();
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
            // Resets to the left side so the working list and the side flag agree with the newly
            // loaded config.
            isRight = false;
            binding.rightLayout.setVisibility(audioTunningEQListRight == null ? View.GONE : View.VISIBLE);
            // The old listener is detached first so that setting the switch from data does not
            // schedule a save.
            binding.isRight.setOnCheckedChangeListener(null);
            binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
            binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
            if (mDspConfigBean.isOEMSTARK()) {
                binding.titleLayout.presetEq.setVisibility(View.VISIBLE);
                binding.titleLayout.presetEq.setOnClickListener(onClickListener);
            }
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
                if (!isRight) return;
                isRight = false;
                setCheck();
            });
            binding.voiceRight.setOnClickListener(v -> {
                if (isRight) return;
                isRight = true;
                setCheck();
            });
            binding.titleLayout.titleBack.setOnClickListener(onClickListener);
            mView.findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
            mView.findViewById(R.id.rl_peq).setOnClickListener(onClickListener);
            mView.findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
            mView.findViewById(R.id.lc_geq).setOnClickListener(onClickListener);
            mView.findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
            if (bean.getDspConfig() != null) {
                // mDspSource and the enable switch come from the same response and are set before
                // the code below reads the source name.
                mDspSource = bean.getDspSource();
                binding.stConfigEnable.setChecked(mDspSource.isEnable());
            }
            // geqConfig must be set before setCheck, whose setView builds the sliders from these
            // ranges.
            geqConfig = bean.getDspRange();
            binding.tvSourceIn.setText(mDspSource.getName() + ":");
            binding.tvDsp.setText(bean.getDspConfig().getName());
            // setCheck sets the side flag and rebuilds the view; initData then requests curves
            // with that flag.
            setCheck();
            initData();
        }
    }
}

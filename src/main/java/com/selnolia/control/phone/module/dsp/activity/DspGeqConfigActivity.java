/*
 * Shows and edits one DSP EQ configuration: a gain slider, a balance slider, enable switches for
 * parametric and graphic EQ, and preview charts for the PEQ, GEQ, FIR and FIR-calibrator curves,
 * each of which opens its own editor when tapped. The configuration arrives either as an intent
 * extra or, when that is absent, from a current-source request whose response rebuilds the same UI
 * in onGetDSPCurrentSource. Edits change the shared mDspConfigBean and are saved through a
 * debounced runnable that serialises it with Gson, sends it to the presenter and posts it on
 * EventBus. Those posts, plus string commands and FIR refresh events from other screens, come back
 * into the onEvent handlers, which reload the working lists and re-fetch curves. The isRight field
 * and the config's isRight string together choose the left or right channel for every read, draw
 * and save.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.res.ResourcesCompat;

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
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspGeqConfigBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view callbacks; curve requests made in initData, setCheck and the
 * event handlers return through getDSPConfigXY, getDSPFirXY and onGetDSPPEQFirXY.
 */
public class DspGeqConfigActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    private EQSelectDialog eqSelectDialog = null;
    /**
     * Working list that the gain slider and saves act on; it aliases either the left list or
     * audioTunningEQListRight, depending on isRight, so writing to it changes that side's list
     * directly.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQList;
    /**
     * Right-channel tuning list; when it is null the left/right selector is hidden.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQListRight;
    private DspCurrentSoureBean.DspSourceBean mDspSource;
    /**
     * True while the right channel is being edited; set by the channel buttons and reset to false
     * when split mode is turned off or a new source is bound.
     */
    private boolean isRight = false;
    private ActivityDspGeqConfigBinding binding;
    private GeqConfig geqConfig;
    /**
     * Set from the input/output list reply: true when the active input index is 0, which the DRC
     * entry needs before it opens DRC directly.
     */
    boolean isInput = false;
    /**
     * True when the screen opened without a config extra and is populated from the device's
     * current DSP source instead.
     */
    boolean isDetailInto = false;

    @Override
    public View getLayout() {
        binding = ActivityDspGeqConfigBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // The view comes from the binding built in getLayout, so no layout resource id is supplied
        // here.
        return 0;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Config being edited; it is replaced by onGetDSPCurrentSource and by DspConfigBean events,
     * and it is serialised whole on each save.
     */
    DspConfigListBean.DspConfigBean mDspConfigBean;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // Without a config extra nothing further can be set up, because setView reads the config;
        // the current-source request supplies it, and onGetDSPCurrentSource repeats this setup.
        if (mDspConfigBean == null) {
            isDetailInto = true;
            mPresenter.getDSPCurrentSource(false);
            return;
        }
        audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        // The left/right selector only appears when a right-channel list exists.
        binding.rightLayout.setVisibility((audioTunningEQListRight != null ? View.VISIBLE : View.GONE));
        // Setting type 1 turns on the split switch and shows the channel buttons; any other value
        // hides them.
        binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
        binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
        binding.ivFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(this) ? View.VISIBLE : View.GONE);
        binding.rlFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(this) ? View.VISIBLE : View.GONE);
        // The preset entry appears only for configs flagged isOEMSTARK, and it shares
        // onClickListener.
        if (mDspConfigBean.isOEMSTARK()) {
            binding.titleLayout.presetEq.setVisibility(View.VISIBLE);
            binding.titleLayout.presetEq.setOnClickListener(onClickListener);
        }
        // Toggling split mode saves after a fixed 200 ms instead of saveDelay; leaving split mode
        // forces the left channel, so later edits and saves target the left list.
        binding.isRight.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.switchLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            mDspConfigBean.setSettingType(b ? 1:0);
            mHandler.removeCallbacks(saveRunnable);
            mHandler.postDelayed(saveRunnable, 200);
            if (!b) {
                isRight = false;
                setCheck();
            }
        });
        // The channel buttons ignore taps on the side already selected, so setCheck, which
        // re-fetches the curve, runs only on a real switch.
        binding.voiceLeft.setOnClickListener(view -> {
            if (!isRight) return;
            isRight = false;
            setCheck();
        });
        binding.voiceRight.setOnClickListener(view -> {
            if (isRight) return;
            isRight = true;
            setCheck();
        });
        // Every tappable area routes through the shared onClickListener, which dispatches by view
        // id.
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
        findViewById(R.id.rl_peq).setOnClickListener(onClickListener);
        findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
        findViewById(R.id.lc_geq).setOnClickListener(onClickListener);
        findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
        findViewById(R.id.rl_fir_peq).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_left).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_right).setOnClickListener(onClickListener);
        setView();
    }

    /**
     * Reveals the FIR section and wires its row and both channel charts to open the FIR editor;
     * setView calls it only when the config has FIR.
     */
    private void showFir() {
        findViewById(R.id.rl_fir).setVisibility(View.VISIBLE);
        findViewById(R.id.fir_arrow).setVisibility(View.VISIBLE);
        binding.firTitle.title.setText(R.string.fir_filter);
        findViewById(R.id.rl_fir).setOnClickListener(onClickListener);
        findViewById(R.id.chart_left).setOnClickListener(onClickListener);
        findViewById(R.id.chart_right).setOnClickListener(onClickListener);
    }

    /**
     * Applies the channel chosen in isRight: it highlights the active button, points
     * audioTunningEQList at that side's list and records the side as "1" or "0" on the config. The
     * string must be set before setGeq and getDSPConfigXY, because both read getIsRight to choose
     * the side to draw and fetch.
     */
    private void setCheck() {
        binding.voiceLeft.setBackground(!isRight ? getResources().getDrawable(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_swith_eq_voice)) : null);
        binding.voiceRight.setBackground(isRight ? getResources().getDrawable(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_swith_eq_voice)) : null);
        if (isRight) {
            audioTunningEQList = audioTunningEQListRight;
            mDspConfigBean.setIsRight("1");
        } else {
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            mDspConfigBean.setIsRight("0");
        }
        setView();
        setGeq();
        // Fetches the PEQ curve for the side just set; the result arrives in getDSPConfigXY.
        mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
    }

    /**
     * Rebinds all widgets to the current config and side. It runs again on every channel switch
     * and config refresh, and each setOnCheckedChangeListener call replaces the previous listener
     * rather than adding another.
     */
    private void setView() {
        // New-style DRC shows its entry and starts the input lookup that decides what tapping the
        // entry does.
        if (mDspConfigBean.isHasDrcNew()) {
            findViewById(R.id.drc_layout).setVisibility(View.VISIBLE);
            getInputType();
        }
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
        // The balance row is shown only when the device's app code is at least 136.
        binding.llBalance.setVisibility((getDevice().getAppCode() >= 136) ? View.VISIBLE : View.GONE);
        binding.peqTitle.stEnable.setVisibility(View.VISIBLE);
        // Each enable switch shows and writes the flag of the side chosen by isRight, then
        // schedules a debounced save.
        binding.peqTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableEQRight() : mDspConfigBean.isEnableEQ());
        binding.peqTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isRight) {
                    mDspConfigBean.setEnableEQRight(b);
                } else {
                    mDspConfigBean.setEnableEQ(b);
                }
                save();
            }
        });
        binding.geqTitle.stEnable.setVisibility(View.VISIBLE);
        binding.geqTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableGeqRight() : mDspConfigBean.isEnableGeq());
        binding.geqTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isRight) {
                    mDspConfigBean.setEnableGeqRight(b);
                } else {
                    mDspConfigBean.setEnableGeq(b);
                }
                save();
            }
        });

        // Toggling the source enable goes straight to the presenter with the source's current EQ
        // id instead of through save; mDspSource is assigned only in onGetDSPCurrentSource.
        binding.stConfigEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mDspSource.setEnable(b);
                mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), b, mDspSource.getEqId());
            }
        });
        // Stored volume is kept in tenths, so a stored -35 shows as -3.5.
        binding.tvVolume.setText("" + String.format("%.1f", audioTunningEQList.get(0).getVolume() / 10f));
        // The seek bar range is the configured span in tenths: min -12 and max 12 give 240 steps,
        // and progress 0 stands for min.
        binding.sbVolume.setMax((int) ((geqConfig.getVolume().getMax() * 10) - (geqConfig.getVolume().getMin() * 10)));
        // The listener is attached before the progress is set, so the initial setProgress also
        // runs onProgressChanged and refreshes tvVolume; only onStopTrackingTouch saves, so no
        // save follows.
        binding.sbVolume.setOnSeekBarChangeListener(onChangeListener);
        // Progress is the stored volume minus min*10: with min -12, a stored -35 gives progress
        // 85.
        binding.sbVolume.setProgress((int) ((audioTunningEQList.get(0).getVolume()) - (geqConfig.getVolume().getMin() * 10))); //增益有点特殊 数据是10的倍数关系 有正负 显示需要/10

        // Balance is stored as a plain decimal, not in tenths, and is shown with one decimal
        // place.
        binding.tvBalance.setText("" + String.format("%.1f", mDspConfigBean.getBalance()));
        binding.sbBalance.setMax((int) ((geqConfig.getGeqBalanceMax() * 10) - (geqConfig.getGeqBalanceMin() * 10))); //balance 显示需要/10
        binding.sbBalance.setOnSeekBarChangeListener(onBalanceChangeListener);
        // Progress is balance*10 minus min*10: with min -1, a balance of 0.3 gives progress 13.
        binding.sbBalance.setProgress((int) ((mDspConfigBean.getBalance() * 10) - (geqConfig.getGeqBalanceMin() * 10)));

        // One PEQ chart style serves the PEQ preview and both FIR-calibrator previews.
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
     * Gain slider: the label follows the drag, but values are written and saved only when the
     * touch ends.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts progress back to dB: progress 85 with min -12 shows -3.5.
            binding.tvVolume.setText("" + String.format("%.1f", (progress / 10f + geqConfig.getVolume().getMin())));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts progress back to stored tenths: progress 85 with min -12 gives (8.5 - 12) *
            // 10 = -35. Rounding to two places first keeps a sum such as -34.99999 from being cut
            // to -34 by the int cast below.
            double progressStr = (double) ((seekBar.getProgress() / 10f + geqConfig.getVolume().getMin()) * 10);
            double value = new BigDecimal(progressStr).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The same volume is written to every entry of the working list, so all entries of the
            // active side share one gain.
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean tunningEQListBean : audioTunningEQList) {
                tunningEQListBean.setVolume((int) value);
            }
            save();
        }
    };

    /**
     * Balance slider: the same pattern as the gain slider, but the value is stored as a decimal
     * without the tenths scaling.
     */
    SeekBar.OnSeekBarChangeListener onBalanceChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvBalance.setText("" + String.format("%.1f", (progress / 10f + geqConfig.getGeqBalanceMin())));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress 13 with min -1 gives 0.3; rounding to two places removes binary float
            // residue before the value is stored.
            double progressStr = (seekBar.getProgress() / 10f + geqConfig.getGeqBalanceMin());
            double value = new BigDecimal(progressStr).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mDspConfigBean.setBalance(value);
            save();
        }
    };

    /**
     * Asks the device for its input/output list and, on a reply that parses, wires the DRC entry.
     * The entry opens DRC directly when input index 0 is active; otherwise it first offers to
     * switch to the first input.
     */
    private void getInputType() {
        final boolean lightTheme = SPUtil.isLightTheme(DspGeqConfigActivity.this);
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + lightTheme);
        // The request is made only when the built URL starts with http; otherwise the DRC entry
        // keeps no click handler.
        if (url.startsWith("http")) {
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            // Any failure while parsing or reading the reply is caught and only
                            // printed, which leaves the DRC entry unwired.
                            final SourceInBean bean = new Gson().fromJson(s, SourceInBean.class);
                            isInput = bean.getInputIndex() == 0;
                            findViewById(R.id.drc_layout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isInput) {
                                        Intent intent = new Intent(DspGeqConfigActivity.this, DrcMainActivity.class);
                                        intent.putExtra("configId", mDspConfigBean.getId());
                                        startActivity(intent);
                                    } else {
                                        // Confirming switches the device to the tag of the first
                                        // input entry at index 0, then opens DRC once that request
                                        // succeeds.
                                        final ConfirmDialog<String> dialog = new ConfirmDialog<>(DspGeqConfigActivity.this);
                                        dialog.setMsg(getString(R.string.drc_source_change_tip));
                                        dialog.setListener((dialogPlus, value) -> {
                                            String tag = bean.getInputData().get(0).getTag();
                                            String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/setInputList?tag=" + tag + "&index=0&isLight=" + lightTheme);
                                            // Progress dialog changes are posted to mHandler
                                            // rather than made directly inside the network
                                            // callback.
                                            mHandler.post(() -> showProgress());
                                            OkGo.get(url).execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    mHandler.post(() -> hideProgress());
                                                    if (response.isSuccessful()) {
                                                        // When the config came from the current source, the
                                                        // source is re-fetched after the input change so the
                                                        // screen reflects it.
                                                        if (isDetailInto){
                                                            mPresenter.getDSPCurrentSource(true);
                                                        }
                                                        // Remembers the switch so the next tap opens DRC
                                                        // without asking again.
                                                        isInput = true;
                                                        Intent intent = new Intent(DspGeqConfigActivity.this, DrcMainActivity.class);
                                                        intent.putExtra("configId", mDspConfigBean.getId());
                                                        startActivity(intent);
                                                    } else {
                                                        mHandler.post(() -> showErrorTip(response.message()));
                                                    }
                                                }

                                                @Override
                                                public void onError(Call call, Response response, Exception e) {
                                                    mHandler.post(() -> hideProgress());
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

    private ProgressDialog progressDialog;

    /**
     * Lazily creates a single dialog and restarts it if it is already showing, so repeated calls
     * still leave one instance on screen.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    /**
     * Dismisses the shared dialog if it is showing; it may run before any showProgress because it
     * creates the dialog on demand.
     */
    final void hideProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            if (mDspConfigBean.isHasFir()) {
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
            }
            if (SupportedFeaturesUtil.isSupportPeqFir(this)) {
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
            }
            setGeq();
        }
    }

    /**
     * Plots the graphic EQ gains of the side named by getIsRight, using each entry's index as x:
     * gains [2, -1, 0] become the points (0,2), (1,-1) and (2,0).
     */
    private void setGeq() {
        List<EQGeqGainBean> eqGeqGainBeans;
        if (mDspConfigBean.getIsRight().equals("0")) {
            eqGeqGainBeans = mDspConfigBean.getEqGeqGainBeans();
        } else {
            eqGeqGainBeans = mDspConfigBean.getEqGeqGainBeansRight();
        }

        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < eqGeqGainBeans.size(); i++) {
            EQGeqGainBean equalizerGain = eqGeqGainBeans.get(i);
            values.add(new Entry(i, (float) equalizerGain.getGain()));
        }
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircles(false);
        set.setCubicIntensity(0.2f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawHighlightIndicators(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setColor(Color.parseColor("#5F97DB"));
        set.setLineWidth(4.0f);
        set.setHighlightEnabled(false);
        set.setDrawFilled(false);
        set.setFillDrawable(ResourcesCompat.getDrawable(binding.lcGeq.getContext().getResources(), ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_fill_bg), null));
        set.setFillFormatter((dataSet, dataProvider) -> -100);
        // An empty formatter keeps numeric labels off the curve points.
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        LineData data = new LineData(set);
        binding.lcGeq.setData(data);
        binding.lcGeq.setHighlightPerTapEnabled(false);
        binding.lcGeq.invalidate();
    }

    /**
     * Debounced save body: it writes the working list back into the slot of the chosen side, sends
     * the whole config as JSON to the presenter, then broadcasts it. That broadcast also reaches
     * this activity's own onEvent(DspConfigBean), which reloads the lists and redraws.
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
     * Restarts the save timer on each call, so a burst of changes yields one save after saveDelay
     * without further changes.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Routes taps by view id; every editor it starts receives the current config and range as
     * extras.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            } else if (v.getId() == R.id.rl_geq || v.getId() == R.id.lc_geq) {
                Intent intent = new Intent(DspGeqConfigActivity.this, DspGeqActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            } else if (v.getId() == R.id.rl_peq || v.getId() == R.id.lc_peq) {
                Intent intent = new Intent(DspGeqConfigActivity.this, DspPeqActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                intent.putExtra("isDSP", false);
                startActivity(intent);
            } else if (v.getId() == R.id.tv_dsp) {
                // Only one EQ selector may be open at a time. A selection rebinds the source to
                // the chosen config id, and onSetDSPSource then refreshes the screen.
                if (eqSelectDialog != null && eqSelectDialog.isShowing()) {
                    return;
                }
                eqSelectDialog = new EQSelectDialog(false, DspGeqConfigActivity.this, mDspSource.getName(), mDspConfigBean.getId(), new EQSelectDialog.OnEQSelectListener() {
                    @Override
                    public void onEQSelect(DspConfigListBean.DspConfigBean data) {
                        mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), mDspSource.isEnable(), data.getId());
                    }
                });
                eqSelectDialog.show();
            } else if (v.getId() == R.id.rl_fir || v.getId() == R.id.chart_left || v.getId() == R.id.chart_right) {
                Intent intent = new Intent(DspGeqConfigActivity.this, DspFirActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            } else if (v.getId() == R.id.preset_eq) {
                new EQOEMPresetSelectDialog(DspGeqConfigActivity.this, getString(R.string.preset_eq), mDspConfigBean.getId(), new EQOEMPresetSelectDialog.OnEQSelectListener() {
                    @Override
                    public void onEQSelect(EQOEMPresetBean.ListBean data) {

                    }
                }).show();
            } else if (v.getId() == R.id.rl_fir_peq||v.getId() == R.id.chart_fir_peq_left||v.getId() == R.id.chart_fir_peq_right) {
                Intent intent = new Intent(DspGeqConfigActivity.this, DspPeqFirActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }
        }
    };

    @Override
    public void saveDSPConfig(BaseRespose bean) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
        if (bean != null) {
            Log.i("zxs", "getDSPConfigXY: 获取到peq曲线");
            float a = -60f;
            float min = 60f;
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            List<List<XyListBean>> xyList = bean.getXyList();
            for (int i = 0; i < xyList.size(); i++) {
                List<XyListBean> xyListBeans = xyList.get(i);
                ArrayList<Entry> values = new ArrayList<>();
                for (XyListBean xyListBean : xyListBeans) {
                    if (xyList.size() - 1 != i) {
                        a = Math.max(a, (float) xyListBean.getY());
                        min = Math.min(min, (float) xyListBean.getY());
                    }
                    values.add(new Entry((float) xyListBean.getX(), (float) xyListBean.getY()));
                }
                if (xyList.size() - 1 == i) {
                    LineDataSet set = new LineDataSet(values, "Fir");
                    set.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_peq_line_color)));
                    set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    set.setDrawCircles(false);
                    set.setCircleRadius(2f);
                    set.setDrawHighlightIndicators(false);
                    set.setDrawHorizontalHighlightIndicator(false);
                    set.setDrawFilled(false);
                    set.setDrawValues(false);
                    set.setHighlightEnabled(false);
                    set.setLineWidth(3.0f);
                    lineDataSets.add(set);
                }
            }
            LineData data = new LineData(lineDataSets);
            binding.lcPeq.setData(data);
            binding.lcPeq.setHighlightPerTapEnabled(false);
            binding.lcPeq.moveViewTo(0, (a + min) / 2, YAxis.AxisDependency.LEFT);
            binding.lcPeq.invalidate();
        }
    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if (bean != null) {
            hideProgress();
            Log.i("zxs", "getDSPConfigXY: 获取到peqFir曲线");
            float a = -60f;
            float min = 60f;
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            List<List<XyListBean>> xyList = bean.getXyList();
            for (int i = 0; i < xyList.size(); i++) {
                List<XyListBean> xyListBeans = xyList.get(i);
                ArrayList<Entry> values = new ArrayList<>();
                for (XyListBean xyListBean : xyListBeans) {
                    if (xyList.size() - 1 != i) {
                        a = Math.max(a, (float) xyListBean.getY());
                        min = Math.min(min, (float) xyListBean.getY());
                    }
                    values.add(new Entry((float) xyListBean.getX(), (float) xyListBean.getY()));
                }
                if (xyList.size() - 1 == i) {
                    LineDataSet set = new LineDataSet(values, "Fir");
                    set.setColor(Color.parseColor("#7855B0"));
                    set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    set.setDrawCircles(false);
                    set.setCircleRadius(2f);
                    set.setDrawHighlightIndicators(false);
                    set.setDrawHorizontalHighlightIndicator(false);
                    set.setDrawFilled(false);
                    set.setDrawValues(false);
                    set.setHighlightEnabled(false);
                    set.setLineWidth(3.0f);
                    lineDataSets.add(set);
                }
            }
            if (bean.isRight()){
                binding.chartFirPeqRight.setData(new LineData(lineDataSets));
                binding.chartFirPeqRight.setHighlightPerTapEnabled(false);
                binding.chartFirPeqRight.moveViewTo(0, (a + min) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqRight.invalidate();
            }else{
                binding.chartFirPeqLeft.setData(new LineData(lineDataSets));
                binding.chartFirPeqLeft.setHighlightPerTapEnabled(false);
                binding.chartFirPeqLeft.moveViewTo(0, (a + min) / 2, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqLeft.invalidate();
            }
        }
    }

    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
        if (bean != null) {
            int type = bean.getType();
            List<XyListBean> xyListBeans = bean.getFir();
            ArrayList<Entry> values = new ArrayList<>();
            for (XyListBean xyListBean : xyListBeans) {
                values.add(new Entry((float) xyListBean.getX(), (float) xyListBean.getY()));
            }
            LineData data = new LineData();
            LineDataSet set = new LineDataSet(values, "Fir");
            set.setColor(Color.parseColor("#3A818B"));
            set.setLineWidth(2f);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawCircles(false);
            set.setCircleRadius(2f);
            set.setDrawHighlightIndicators(false);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setDrawFilled(false);
            set.setDrawValues(false);
            set.setHighlightEnabled(false);
            data.addDataSet(set);

            if (type == 0) {
                binding.chartLeft.setData(data);
                binding.chartLeft.invalidate();
            } else {
                binding.chartRight.setData(data);
                binding.chartRight.invalidate();
            }
        }
    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {
    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {
    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {
    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {
        mPresenter.getDSPCurrentSource(false);
        isRight = false;
        setCheck();
    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Subscribe
    public void onEvent(EQRefreshEvent bean) {
        if (bean.getId() == mDspConfigBean.getId()) {
            mDspConfigBean.setEnableFir(true);
            mDspConfigBean.setEnableLeftFir(true);
            mDspConfigBean.setEnableRightFir(true);
            EventBus.getDefault().post(mDspConfigBean);
            mPresenter.getDSPFirXY(bean.getId(), 0);
            mPresenter.getDSPFirXY(bean.getId(), 1);
        }
    }

    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean bean) {
        mDspConfigBean = bean;
        if (isRight) {
            audioTunningEQList = bean.getAudioTunningEQListRight();
            audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        } else {
            audioTunningEQList = bean.getAudioTunningEQList();
            audioTunningEQListRight = bean.getAudioTunningEQListRight();
        }
        // This offset adds the magnitude of min*10: min -12 adds 120, so a stored -35 gives
        // progress 85.
        binding.sbVolume.setProgress((int) ((audioTunningEQList.get(0).getVolume()) + Math.abs((geqConfig.getVolume().getMin() * 10)))); //增益有点特殊 数据是10的倍数关系 有正负 显示需要/10
        setCheck();
    }

    @Subscribe
    public void onEvent(String value) {
        switch (value) {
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    /**
     * Styles a FIR preview with fixed, non-interactive axes: x runs from log10(20) to log10(20000)
     * and y from -20 to 10 dB.
     */
    private void setFirChart(LineChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(13f);
        xAxis.setEnabled(false);
        // x values are treated as log10 of frequency: the bounds are about 1.30 and 4.30, and the
        // formatter maps 3 back to 1000 Hz.
        xAxis.setAxisMinimum((float) Math.log10(20));
        xAxis.setAxisMaximum((float) Math.log10(20000));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format("%.0f Hz", Math.pow(10, value));
            }
        });
        YAxis leftYAxis = chart.getAxisLeft();
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        leftYAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        rightYAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        leftYAxis.setTextSize(16f);
        rightYAxis.setTextSize(16f);
        leftYAxis.setAxisLineWidth(2f);
        leftYAxis.setAxisMaximum(10f);
        leftYAxis.setAxisMinimum(-20f);
        leftYAxis.setGranularity(1f);
        leftYAxis.setGranularityEnabled(true);
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            // Formats y labels with at most one decimal, so -12.5 shows as -12.5 dB and 10 as 10
            // dB.
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });

        leftYAxis.setDrawGridLines(false);

        rightYAxis.setDrawGridLines(false);
        leftYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawAxisLine(false);
        leftYAxis.setMinWidth(60f);
        rightYAxis.setMinWidth(60f);
        leftYAxis.setCenterAxisLabels(false);

        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(15f);
    }

    /**
     * Shared styling for the PEQ-type previews: axes hidden, y bounds -60 to 30 with at most 20
     * units visible, so moveViewTo in the curve callbacks decides which slice is shown.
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
        xAxis.setTextSize(7f);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        YAxis leftYAxis = chart.getAxisLeft();
        YAxis rightYAxis = chart.getAxisRight();
        leftYAxis.setEnabled(false);
        rightYAxis.setEnabled(false);
        leftYAxis.setTextColor(Color.WHITE);
        rightYAxis.setTextColor(Color.WHITE);
        leftYAxis.setTextSize(7f);
        rightYAxis.setTextSize(7f);
        leftYAxis.setMaxWidth(0);
        leftYAxis.setAxisMaximum(30f);
        leftYAxis.setAxisMinimum(-60f); //-60
        leftYAxis.setGranularityEnabled(true); //细粒度
        leftYAxis.setGranularity(1f);
        // Only the last setLabelCount call counts, so the forced 3 set below replaces this 6.
        leftYAxis.setLabelCount((int) 6, false);  //建议
        // Caps the visible y span at 20 units while the axis spans 90, which lets the curve
        // callbacks move the view vertically.
        chart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        leftYAxis.setLabelCount((int) 3, true); //强制
        leftYAxis.setDrawGridLines(true);
        rightYAxis.setDrawGridLines(false);
        leftYAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setDrawAxisLine(true);
        rightYAxis.setDrawAxisLine(true);

        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.getDescription().setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16f);
        chart.setNoDataText("");
    }

    /**
     * Styles the GEQ preview: hidden axes, a fixed y range from -20 to 20, and no scaling or
     * dragging; as on the PEQ charts, the forced label count of 3 replaces the earlier 40.
     */
    private void initGeqChart() {
        XAxis xAxis = binding.lcGeq.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7f);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        YAxis leftYAxis = binding.lcGeq.getAxisLeft();
        YAxis rightYAxis = binding.lcGeq.getAxisRight();
        leftYAxis.setEnabled(false);
        rightYAxis.setEnabled(false);
        leftYAxis.setTextColor(Color.WHITE);
        rightYAxis.setTextColor(Color.WHITE);
        leftYAxis.setTextSize(7f);
        rightYAxis.setTextSize(7f);
        leftYAxis.setMaxWidth(0);
        leftYAxis.setAxisMaximum(20f);
        leftYAxis.setAxisMinimum(-20f);
        leftYAxis.setGranularityEnabled(true); //细粒度
        leftYAxis.setGranularity(1f);
        leftYAxis.setLabelCount((int) 40, true);
        leftYAxis.setLabelCount((int) 3, true); //强制
        leftYAxis.setDrawGridLines(true);
        rightYAxis.setDrawGridLines(false);
        leftYAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setDrawAxisLine(true);
        rightYAxis.setDrawAxisLine(true);

        binding.lcGeq.setAutoScaleMinMaxEnabled(false);
        binding.lcGeq.setKeepPositionOnRotation(false);
        binding.lcGeq.setScaleEnabled(false);
        binding.lcGeq.setDragEnabled(false);
        binding.lcGeq.getDescription().setEnabled(false);
        Legend l = binding.lcGeq.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16f);
        binding.lcGeq.setNoDataText("");
    }

    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean bean) {
        if (bean == null || bean.getDspConfig() == null) {
            return;
        }
        // The source row is shown only on this path, because only here is mDspSource known.
        binding.configSetting.setVisibility(View.VISIBLE);
        binding.configSettingLine.setVisibility(View.VISIBLE);
        mDspConfigBean = bean.getDspConfig();
        audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        binding.rightLayout.setVisibility((audioTunningEQListRight != null ? View.VISIBLE : View.GONE));
        binding.isRight.setOnCheckedChangeListener(null);
        binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
        binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() == 1 ? View.VISIBLE : View.GONE);
        if (mDspConfigBean.isOEMSTARK()) {
            binding.titleLayout.presetEq.setVisibility(View.VISIBLE);
            binding.titleLayout.presetEq.setOnClickListener(onClickListener);
        }
        binding.isRight.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.switchLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            mDspConfigBean.setSettingType(b ? 1:0);
            mHandler.removeCallbacks(saveRunnable);
            mHandler.postDelayed(saveRunnable, 200);
            if (!b) {
                isRight = false;
                setCheck();
            }
        });
        binding.voiceLeft.setOnClickListener(view -> {
            if (!isRight) return;
            isRight = false;
            setCheck();
        });
        binding.voiceRight.setOnClickListener(view -> {
            if (isRight) return;
            isRight = true;
            setCheck();
        });
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
        findViewById(R.id.rl_peq).setOnClickListener(onClickListener);
        findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
        findViewById(R.id.lc_geq).setOnClickListener(onClickListener);
        findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
        findViewById(R.id.rl_fir_peq).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_left).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_right).setOnClickListener(onClickListener);
        // The source name, the enable switch and the EQ selector rely on mDspSource, which keeps
        // its earlier value when the reply carries no source.
        if (bean.getDspSource() != null) {
            mDspSource = bean.getDspSource();
            binding.tvSourceIn.setText(mDspSource.getName() + ":");
            binding.stConfigEnable.setChecked(mDspSource.isEnable());
        }
        geqConfig = bean.getDspRange();
        binding.tvDsp.setText(bean.getDspConfig().getName());
        setView();
        initData();
    }
}

/*
 * Shows one DSP/EQ configuration as a summary screen. It has curves for parametric EQ, FIR,
 * FIR-PEQ, high/low-pass and compressor, plus gain and balance sliders, enable switches, loudness,
 * delay text and an optional left/right channel selector. The config comes from the
 * "DspConfigBean" and "GeqConfig" intent extras. When the config extra is missing, it comes from
 * the presenter's current-source reply, and onGetDSPCurrentSource then runs setView, initListener
 * and initData in that order. Each edit changes mDspConfigBean and schedules saveRunnable on
 * mHandler, so a burst of edits turns into a single JSON save, which is then broadcast on
 * EventBus. The isRight flag decides which channel's list audioTunningEQList points at, and which
 * channel is requested when curves are fetched again. EventBus events from the sub-screens trigger
 * refetches of only the curves they affect.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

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
import com.selnolia.control.phone.databinding.ActivityDspConfigBinding;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.drc.dialog.DrcTipsDialog;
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
import com.selnolia.control.phone.tool.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description EQ配置详情页
 */
public class DspConfigActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    /**
     * Assigned in getLayout; initView, setView and every callback read views through it, so they
     * rely on getLayout having run first.
     */
    private ActivityDspConfigBinding binding;
    @Override
    public int getLayoutId() {
        // The content view is supplied by getLayout through view binding, not by a layout resource
        // id.
        return 0;
    }

    @Override
    public View getLayout() {
        // Keeps the inflated binding in the field so later methods can reach views without
        // findViewById.
        binding = ActivityDspConfigBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model; presenter results come back
        // through the DspContract.IView methods below.
        mPresenter.setVM(this, mModel);
    }

    /**
     * The config being shown and edited. It is set from the intent extra, from
     * onGetDSPCurrentSource, or replaced by onEvent when another screen broadcasts it. Controls
     * change it in place, and saveRunnable serializes it whole.
     */
    DspConfigListBean.DspConfigBean mDspConfigBean;

    /**
     * The list the gain slider reads and writes. setCheck and onEvent point it at either the left
     * list or the right list, and saveRunnable writes it back to the side that isRight names.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQList;
    /**
     * The right-channel list as received; setCheck swaps it into audioTunningEQList when the right
     * channel is selected.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> audioTunningEQListRight;

    /**
     * Assigned only in onGetDSPCurrentSource when the reply carries a source. The config-enable
     * switch and the tv_dsp picker read its id, type, enable flag and name.
     */
    private DspCurrentSoureBean.DspSourceBean mDspSource;

    /**
     * Holds the min/max ranges that scale the gain and balance sliders. It comes from the
     * "GeqConfig" extra or from the current-source reply, and is forwarded to every sub-screen.
     */
    private GeqConfig geqConfig;
    /**
     * Kept so a tap on tv_dsp while the dialog is already showing does not open a second one.
     */
    private EQSelectDialog eqSelectDialog = null;
    /**
     * Selects which channel the page shows and edits; false means left. setCheck and
     * onGetDSPCurrentSource mirror it into the bean as "1" or "0", and that string is sent with
     * every curve request and save.
     */
    private boolean isRight = false;
    /**
     * Decides whether the right-channel section and the balance row are shown; initView, the
     * left/right picker row and setView all ask it each time they lay out.
     */
    private boolean showRight() {
        // Right-channel controls need a device that SPUtil does not report as Selnolia and whose app
        // code is at least 7828.
        if (!SPUtil.isSelnolia(this) && getDevice().getAppCode()>=7828){
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        // Registering comes first so the onEvent subscribers work even on the early-return path
        // below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The sub-screens launched from onClickListener receive the bean and range under these
        // same two keys.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // With no config extra the page waits for the presenter's current-source reply, and the
        // rest of the setup runs in onGetDSPCurrentSource. isDetailInto stays true so the DRC
        // input-switch flow later refetches that source.
        if (mDspConfigBean == null) {
            isDetailInto = true;
            mPresenter.getDSPCurrentSource(true);
            return;
        }
        audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        // This path gates the right section on showRight, whereas onGetDSPCurrentSource gates it
        // on the right list being non-null.
        binding.rightLayout.setVisibility(showRight()? View.VISIBLE : View.GONE);
        binding.ivFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(this)? View.VISIBLE : View.GONE);
        binding.rlFirPeq.setVisibility(SupportedFeaturesUtil.isSupportPeqFir(this)? View.VISIBLE : View.GONE);
        // A setting type of 1 means per-channel editing is on. The left/right picker row then
        // shows only if showRight also holds, for example type 1 on a device where showRight is
        // false keeps the row hidden.
        binding.isRight.setChecked(mDspConfigBean.getSettingType()  == 1);
        binding.switchLayout.setVisibility(showRight() && mDspConfigBean.getSettingType()  == 1 ? View.VISIBLE : View.GONE);
        // The listener is attached after setChecked, so showing the stored state does not schedule
        // a save.
        binding.isRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
                binding.switchLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
            mDspConfigBean.setSettingType(isChecked?1:0);
            // Removing the pending runnable before posting again means several toggles within 200
            // ms produce one save.
            mHandler.removeCallbacks(saveRunnable);
            mHandler.postDelayed(saveRunnable, 200);
            // Turning per-channel editing off forces the page back to the left channel and reloads
            // it through setCheck.
            if(!isChecked) {
                isRight = false;
                setCheck();
            }
        });

        // Taps on the side that is already selected return early, so setCheck, which shows
        // progress and refetches curves, runs only on a real change.
        binding.voiceLeft.setOnClickListener(v -> {
            if(!isRight) return;
            isRight = false;
            setCheck();
        });
        binding.voiceRight.setOnClickListener(v -> {
            if(isRight) return;
            isRight = true;
            setCheck();
        });

        initListener();
        setView();
    }
    /**
     * True when the device reports input index 0. The DRC screen opens directly only in that case;
     * otherwise the user is first asked to switch input.
     */
    boolean isInput = false;
    /**
     * Fetches the input/output list and then wires drc_layout. When the input index is 0, a tap
     * opens DrcMainActivity with the config id. Otherwise a confirm dialog switches the device to
     * the first listed input at index 0 and then opens the screen. setView calls this each time it
     * runs with isHasDrcNew set.
     */
    private void getInputType(){
        boolean isLight = SPUtil.isLightTheme(this);
        String url = Utils.toUrl(getDevice(),
                "/SelnoliaMusicControl/v2/getInputAndOutputList?isLight=" + isLight);
        // When the device URL does not start with http, no request is made and drc_layout gets no
        // handler from this call.
        if (!url.startsWith("http")) {
            return;
        }
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Only successful responses wire the handler; a parse failure is caught and
                // printed, leaving drc_layout as it was.
                if (response.isSuccessful()) {
                    try {
                        SourceInBean bean = new Gson().fromJson(json, SourceInBean.class);
                        // For example, a reply with inputIndex 0 sets isInput to true, and any
                        // other index sets it to false.
                        isInput = bean.getInputIndex() == 0;
                        // The handler is installed only after the response arrives, so until the
                        // first reply a tap on drc_layout does nothing from this method.
                        findViewById(R.id.drc_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isInput){
                                    Intent intent = new Intent(DspConfigActivity.this, DrcMainActivity.class);
                                    intent.putExtra("configId", mDspConfigBean.getId());
                                    startActivity(intent);
                                }else {
                                    new ConfirmDialog(DspConfigActivity.this)
                                            .setMsg(getString(R.string.drc_source_change_tip))
                                            .setListener((msg, data) -> {
                                                // Uses the tag of the first input entry and index=0,
                                                // the same index the isInput check above tests for.
                                                String tag =  bean.getInputData().get(0).getTag();
                                                String url = Utils.toUrl(getDevice(),
                                                        "/SelnoliaMusicControl/v2/setInputList?tag=" + tag+"&index=0&isLight=" + isLight);
                                                // Progress is shown and hidden by posting to
                                                // mHandler, not by calling directly from the
                                                // listener or network callback.
                                                mHandler.post(() -> showProgress());
                                                OkGo.<String>get(url).execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                        mHandler.post(() -> hideProgress());
                                                    }

                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        mHandler.post(() -> hideProgress());
                                                        if (response.isSuccessful()) {
                                                            // In detail mode the current source is fetched
                                                            // again, so the page reflects the config tied to the
                                                            // newly selected input.
                                                            if (isDetailInto) {
                                                                mPresenter.getDSPCurrentSource(true);
                                                            }
                                                            // After a successful switch, later taps skip the
                                                            // confirm dialog and open the DRC screen directly.
                                                            isInput = true;
                                                            Intent intent = new Intent(DspConfigActivity.this, DrcMainActivity.class);
                                                            intent.putExtra("configId", mDspConfigBean.getId());
                                                            startActivity(intent);
                                                        }else {
                                                            // A non-successful HTTP reply shows its message
                                                            // through showErrorTip, which also dismisses the
                                                            // progress dialog.
                                                            mHandler.post(() -> DspConfigActivity.this.showErrorTip(response.message()));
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

    private ProgressDialog progressDialog;
    /**
     * Creates one dialog lazily and reuses it. If it is already showing, it is dismissed and shown
     * again, so repeated calls still leave a single visible dialog.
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
     * Dismisses the shared dialog if it is showing; on a first call it only creates the dialog.
     */
    final void hideProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Switches the displayed channel. It shows progress, highlights the chosen button, points
     * audioTunningEQList at that channel's list and stores "1" or "0" in the bean. It then
     * rebuilds the page with setView and refetches the channel-dependent curves. The progress
     * dialog is dismissed when getDSPConfigXY, onGetDSPPEQFirXY or showErrorTip arrives.
     */
    private void setCheck() {
        showProgress();
        binding.voiceLeft.setBackground(!isRight ? getResources().getDrawable(
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_swith_eq_voice)) : null);
        binding.voiceRight.setBackground(isRight ? getResources().getDrawable(
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_swith_eq_voice)) : null);
        if(isRight){
            audioTunningEQList = audioTunningEQListRight;
            mDspConfigBean.setIsRight("1");
        }else {
            // The left list is read from the bean rather than from a cached field, so it follows a
            // bean replaced by onEvent.
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            mDspConfigBean.setIsRight("0");
        }
        setView();
        refreshData();
    }

    /**
     * Routes every tappable section and chart to onClickListener. drc_layout is not included
     * because getInputType wires it. onGetDSPCurrentSource calls this again, which simply sets the
     * same listener.
     */
    private void initListener() {
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        findViewById(R.id.rl_fir).setOnClickListener(onClickListener);
        findViewById(R.id.rl_lhpf).setOnClickListener(onClickListener);
        findViewById(R.id.rl_delay).setOnClickListener(onClickListener);
        findViewById(R.id.rl_geq).setOnClickListener(onClickListener);
        findViewById(R.id.lc_peq).setOnClickListener(onClickListener);
        findViewById(R.id.rl_compress).setOnClickListener(onClickListener);
        findViewById(R.id.rl_loudness).setOnClickListener(onClickListener);
        findViewById(R.id.lhpf_chart).setOnClickListener(onClickListener);
        findViewById(R.id.chart_left).setOnClickListener(onClickListener);
        findViewById(R.id.chart_right).setOnClickListener(onClickListener);
        findViewById(R.id.compress_chart).setOnClickListener(onClickListener);
        findViewById(R.id.tv_dsp).setOnClickListener(onClickListener);
        findViewById(R.id.rl_fir_peq).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_left).setOnClickListener(onClickListener);
        findViewById(R.id.chart_fir_peq_right).setOnClickListener(onClickListener);
    }

    /**
     * The balance slider works in tenths above the range minimum. For example, with a minimum of
     * -10, progress 25 means 2.5 + (-10) = -7.5.
     */
    SeekBar.OnSeekBarChangeListener onBalanceChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The label follows the thumb while it is dragged; the bean changes only on release,
            // in onStopTrackingTouch.
            binding.tvBalance.setText("" + String.format("%.1f", (i / 10.0f) + geqConfig.getGeqBalanceMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 37 with a minimum of -5 gives 3.7f - 5, a float just off -1.3.
            // BigDecimal rounds it to two places, so -1.3 is stored.
            double num = (seekBar.getProgress() / 10.0f) + geqConfig.getGeqBalanceMin();
            double v = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mDspConfigBean.setBalance(v);
            // save() cancels any pending save and schedules a new one, so a quick series of drags
            // sends one request.
            save();
        }
    };

    /**
     * The gain slider also works in tenths above the range minimum, while the bean stores gain as
     * an integer in tenths; setView divides by 10 for the label.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {

        /**
         * 监听SeekBar被拖动时会调用的方法
         * @param seekBar seter
         * @param i progress
         * @param b fromUser
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Converts progress back to display units, for example progress 155 with a minimum of
            // -20 shows "-4.5".
            binding.tvVolume.setText("" + String.format("%.1f", (i / 10.0f) + geqConfig.getVolume().getMin()));
        }

        /**
         * SeekBar开始拖动
         * @param seekBar seter
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * SeekBar停止拖动
         * @param seekBar seter
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 155 with a minimum of -20 gives (15.5 - 20) * 10 = -45.
            // Rounding to two places before the int cast keeps a float product that lands just
            // short of a whole number, such as -196.99999, from truncating to -196 instead of
            // -197.
            double num = ((seekBar.getProgress() / 10.0f) + geqConfig.getVolume().getMin()) * 10;
            double userProgress = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Every entry of the selected channel's list gets the same gain, which is why setView
            // can read entry 0 alone.
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean listBean : audioTunningEQList) {
                listBean.setVolume((int) userProgress);
            }
            save();
        }
    };
    /**
     * True when the page was opened without a config extra and loads its config from the current
     * source.
     */
    boolean isDetailInto = false;
    /**
     * Rebuilds the whole page from mDspConfigBean, geqConfig and isRight, and re-attaches the
     * switch and slider listeners. It needs all three set and audioTunningEQList non-empty,
     * because it reads entry 0.
     */
    private void setView() {
        // The DRC row appears only when the bean reports it; getInputType then wires its click
        // handler.
        if(mDspConfigBean.isHasDrcNew()){
            findViewById(R.id.drc_layout).setVisibility(View.VISIBLE);
            getInputType();
        }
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

        binding.llBalance.setVisibility(showRight()?View.VISIBLE:View.GONE);
        binding.tvBalance.setText("" + String.format("%.1f", mDspConfigBean.getBalance()));
        // The slider has one step per 0.1. For example, balance range -10 to 10 gives 100 - (-100)
        // = 200 steps.
        binding.sbBalance.setMax((int)((geqConfig.getGeqBalanceMax() * 10) - (geqConfig.getGeqBalanceMin() * 10)));
        // The listener is attached before setProgress, so the label is refreshed from the progress
        // value. setProgress does not call onStopTrackingTouch, so no save is scheduled.
        binding.sbBalance.setOnSeekBarChangeListener(onBalanceChangeListener);
        // For example, balance 2.5 with a minimum of -10 gives progress 25 + 100 = 125, the
        // inverse of the conversion in onStopTrackingTouch.
        binding.sbBalance.setProgress((int) ((mDspConfigBean.getBalance() * 10) -
                (geqConfig.getGeqBalanceMin()* 10)));
        binding.balanceTitle.setText(R.string.dsp_eq_balance);

        binding.peqTitle.stEnable.setVisibility(View.VISIBLE);
        binding.compressTitle.stEnable.setVisibility(View.VISIBLE);

        // Each switch shows the flag of the selected channel, and its listener checks isRight when
        // toggled to choose which flag to write.
        binding.peqTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableEQRight(): mDspConfigBean.isEnableEQ());
        binding.compressTitle.stEnable.setChecked(isRight ? mDspConfigBean.isEnableCompressRight(): mDspConfigBean.isEnableCompress());
        binding.peqTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRight){
                    mDspConfigBean.setEnableEQRight(isChecked);
                }else {
                    mDspConfigBean.setEnableEQ(isChecked);
                }
                save();
            }
        });

        binding.compressTitle.stEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRight){
                    mDspConfigBean.setEnableCompressRight(isChecked);
                }else {
                    mDspConfigBean.setEnableCompress(isChecked);
                }
                save();
            }
        });

        // Toggling changes whether the current source uses a config, through the presenter. The
        // reply arrives in onSetDSPSource, which reloads the current source.
        binding.stConfigEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDspSource.setEnable(isChecked);
                mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), isChecked, mDspSource.getEqId());
            }
        });
        // The stored value is in tenths, for example -45 shows as "-4.5".
        binding.tvVolume.setText("" + String.format("%.1f", audioTunningEQList.get(0).getVolume() / 10f));
        // For example, a gain range of -20 to 10 gives 100 - (-200) = 300 steps of 0.1.
        binding.sbVolume.setMax((int)((geqConfig.getVolume().getMax() * 10) - (geqConfig.getVolume().getMin() * 10)));
        binding.sbVolume.setOnSeekBarChangeListener(onChangeListener);
        // For example, a stored -45 with a minimum of -20 gives progress -45 + 200 = 155.
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume()
                - (geqConfig.getVolume().getMin() * 10)));

        // Chart styling is applied again on every setView; the data arrives later from the
        // presenter callbacks.
        initPeqChart(binding.lcPeq);
        initPeqChart(binding.chartFirPeqRight);
        initPeqChart(binding.chartFirPeqLeft);
        setFirChart(binding.chartLeft);
        setFirChart(binding.chartRight);
        setLHpfChart();
        setCompressChart();

        //响度样式
        initLoudnessStyleView();
    }

    /**
     * Shows one loudness on/off switch for the selected channel, on when its value is 1. Tapping
     * the title or the info icon opens the same tips dialog, and a toggle writes 1 or 0 to the
     * matching channel field.
     */
    private void initLoudnessStyleView() {
        if (mDspConfigBean != null) {
            int loudness = isRight ?mDspConfigBean.getLoudnessRight(): mDspConfigBean.getLoudness();
            binding.loudnessStyleNew.setVisibility(View.VISIBLE);
            binding.loudnessTitle.title.setOnClickListener(v -> new DrcTipsDialog(DspConfigActivity.this,
                    getString(R.string.dsp_loudness_tip2), ThemeManager.getInstance().getResourceId(DspConfigActivity.this, R.attr.dsp_shape_btn_blue)).show());
            binding.loudnessTitle.info.setOnClickListener(v ->new DrcTipsDialog(DspConfigActivity.this,
                    getString(R.string.dsp_loudness_tip2), ThemeManager.getInstance().getResourceId(DspConfigActivity.this, R.attr.dsp_shape_btn_blue)).show());
            binding.loudnessTitle.info.setVisibility(View.VISIBLE);
            // Clears any drawables on the title text so only the separate info icon remains.
            binding.loudnessTitle.title.setCompoundDrawables(null,null,null,null);

            binding.loudnessStyle.setVisibility(View.GONE);
            binding.loudnessTitle.stEnable.setVisibility(View.VISIBLE);
            binding.loudnessTitle.stEnable.setChecked(loudness == 1);
            binding.loudnessTitle.stEnable.setOnCheckedChangeListener((compoundButton, b) -> {
                if (isRight){
                    mDspConfigBean.setLoudnessRight(b ? 1:0);
                }else {
                    mDspConfigBean.setLoudness(b ? 1:0);
                }
                // Uses the same 200 ms debounce as the per-channel switch rather than saveDelay.
                mHandler.removeCallbacks(saveRunnable);
                mHandler.postDelayed(saveRunnable, 200);
            });
        }

    }

    private void setdelayString() {
        // A unit of 0 shows both delays in cm; any other value shows them in inches. The numbers
        // are shown as stored.
        boolean isCM = mDspConfigBean.getUnit() == 0;
        binding.tvLeftDelay.setText("" + mDspConfigBean.getLeftDelay());
        binding.tvRightDelay.setText("" + mDspConfigBean.getRightDelay());
        binding.tvLeftDelayUnit.setText(isCM ? "cm" : "in");
        binding.tvRightDelayUnit.setText(isCM ? "cm" : "in");
    }

    /**
     * Requests every curve for the config. The PEQ, high/low-pass and compressor curves are
     * fetched for the selected channel. FIR curves are fetched for types 0 and 1, and FIR-PEQ
     * curves for "0" and "1" only when the feature is supported. The null guard covers the
     * detail-mode start, when the config has not arrived yet.
     */
    @Override
    protected void initData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            if(SupportedFeaturesUtil.isSupportPeqFir(this)){
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
            }
            mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
            mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
            mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
            mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        }
    }

    /**
     * Refetches only the curves that depend on the selected channel; the FIR charts already hold
     * both sides, so a channel switch leaves them alone.
     */
    private void refreshData() {
        if (mDspConfigBean != null) {
            mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
            mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
            mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        }
    }

    /**
     * Called after the presenter confirms a save. The bean is broadcast so other screens see it,
     * and this activity's own DspConfigBean subscriber receives it as well.
     */
    @Override
    public void saveDSPConfig(BaseRespose bean) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    /**
     * The reply holds several curves, and only the last one is drawn. All curves except the last
     * set the vertical range, and the chart is centred on the midpoint of that range.
     */
    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
        if (bean != null) {
            // Dismisses the progress dialog that setCheck opened.
            hideProgress();
            Log.i("zxs", "getDSPConfigXY: 获取到peq曲线");
            // The start values are inverted, so the first contributing point sets both bounds.
            // With only one curve, nothing contributes, and the midpoint is (-60 + 60) / 2 = 0.
            float maxY = -60f;
            float minY = 60f;
            List<ILineDataSet> set = new ArrayList<>();
            List<List<XyListBean>> peqList = bean.getXyList();
            for (int i = 0; i < peqList.size(); i++) {
                List<XyListBean> xyListBeans = peqList.get(i);
                ArrayList<Entry> values = new ArrayList<>();
                for (XyListBean xy : xyListBeans) {
                    if (peqList.size() - 1 != i) {
                        maxY = Math.max(maxY, xy.getY());
                        minY = Math.min(minY, xy.getY());
                    }
                    values.add(new Entry((float) xy.getX(), xy.getY()));
                }
                if (peqList.size() - 1 == i) {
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
                    set.add(dataSet);
                }
            }
            LineData data = new LineData(set);
            binding.lcPeq.setData(data);
            binding.lcPeq.setHighlightPerTapEnabled(false);
            // For example, earlier curves spanning -6 to 4 give a centre of -1. initPeqChart
            // limits the visible window to 20 units, so the chart shows about -11 to 9.
            float moveY = (maxY + minY) / 2f;
            binding.lcPeq.moveViewTo(0, moveY, YAxis.AxisDependency.LEFT);
            binding.lcPeq.invalidate();
        }
    }

    /**
     * Uses the same last-curve and midpoint rule as getDSPConfigXY. initData sends two requests,
     * and bean.isRight sends each reply to the right or left FIR-PEQ chart.
     */
    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if (bean != null) {
            hideProgress();
            Log.i("zxs", "getDSPConfigXY: 获取到peqFir曲线");
            float maxY = -60f;
            float minY = 60f;
            List<ILineDataSet> set = new ArrayList<>();
            List<List<XyListBean>> peqList = bean.getXyList();
            for (int i = 0; i < peqList.size(); i++) {
                List<XyListBean> xyListBeans = peqList.get(i);
                ArrayList<Entry> values = new ArrayList<>();
                for (XyListBean xy : xyListBeans) {
                    if (peqList.size() - 1 != i) {
                        maxY = Math.max(maxY, xy.getY());
                        minY = Math.min(minY, xy.getY());
                    }
                    values.add(new Entry((float) xy.getX(), xy.getY()));
                }
                if (peqList.size() - 1 == i) {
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
                    set.add(dataSet);
                }
            }
            if(bean.isRight()){
                LineData data = new LineData(set);
                binding.chartFirPeqRight.setData(data);
                binding.chartFirPeqRight.setHighlightPerTapEnabled(false);
                float moveY = (maxY + minY) / 2f;
                binding.chartFirPeqRight.moveViewTo(0, moveY, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqRight.invalidate();
            }else {
                LineData data = new LineData(set);
                binding.chartFirPeqLeft.setData(data);
                binding.chartFirPeqLeft.setHighlightPerTapEnabled(false);
                float moveY = (maxY + minY) / 2f;
                binding.chartFirPeqLeft.moveViewTo(0, moveY, YAxis.AxisDependency.LEFT);
                binding.chartFirPeqLeft.invalidate();
            }

        }
    }

    /**
     * Draws a single curve. Type 0 goes to chartLeft and any other type to chartRight, matching
     * the two requests made in initData.
     */
    @Override
    public void getDSPFirXY(DspFirXYBean bean) {
        if(bean != null){
            int type = bean.getType();
            List<XyListBean> xyListBeans = bean.getFir();
            ArrayList<Entry> values = new ArrayList<>();
            for (XyListBean xy : xyListBeans) {
                values.add(new Entry((float) xy.getX(), xy.getY()));
            }
            LineData data = new LineData();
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
            data.addDataSet(dataSet);
            if (type == 0) {
                binding.chartLeft.setData(data);
                binding.chartLeft.invalidate();
            } else {
                binding.chartRight.setData(data);
                binding.chartRight.invalidate();
            }
        }
    }

    /**
     * Draws a single high/low-pass curve on the axes fixed by setLHpfChart.
     */
    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {
        if (bean != null) {
            Log.i("zxs", "getDSPLHpfXY: ");
            List<XyListBean> xyListBeans = bean.getLHpfXY();
            ArrayList<Entry> values = new ArrayList<>();
            for (XyListBean xy : xyListBeans) {
                values.add(new Entry((float) xy.getX(), xy.getY()));
            }
            LineData data = new LineData();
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
            data.addDataSet(dataSet);
            binding.lhpfChart.setData(data);
            binding.lhpfChart.invalidate();
        }
    }

    /**
     * Draws a single compressor curve. notifyDataSetChanged comes before invalidate so the chart
     * recalculates from the new data.
     */
    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {
        if (bean != null) {
            List<XyListBean> xyListBeans = bean.getCompressXY();
            ArrayList<Entry> values = new ArrayList<>();
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            for (XyListBean xy : xyListBeans) {
                values.add(new Entry((float) xy.getX(), xy.getY()));
            }
            LineDataSet set = new LineDataSet(values, "Fir");
            set.setColor(Color.parseColor("#397457"));
            set.setLineWidth(1.5f);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawCircles(false);
            set.setCircleRadius(2f);
            set.setDrawHighlightIndicators(false);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setDrawFilled(false);
            set.setDrawValues(false);
            set.setHighlightEnabled(false);
            sets.add(set);
            LineData data = new LineData(sets);
            binding.compressChart.setData(data);
            binding.compressChart.setHighlightPerTapEnabled(false);
            binding.compressChart.notifyDataSetChanged();
            binding.compressChart.invalidate();
        }
    }

    /**
     * After the source's enable flag or its selected config changes, the current source is
     * reloaded, and onGetDSPCurrentSource rebuilds the page.
     */
    @Override
    public void onSetDSPSource(BaseRespose bean) {
        mPresenter.getDSPCurrentSource(true);
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    /**
     * Dismisses progress first so a failed request does not leave the dialog on screen, then shows
     * the message as a toast.
     */
    @Override
    public void showErrorTip(String message) {
        hideProgress();
        ToastUtil.showToast(this, message);
    }

    /**
     * Receives the bean broadcast by this screen or a sub-screen and adopts it. The channel list
     * is chosen from the bean's own "1"/"0" flag, and the gain slider, delay text and loudness
     * switch are refreshed. For example, a gain of -45 with a minimum of -20 sets progress -45 +
     * 200 = 155, the same as setView when the minimum is not positive.
     */
    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean bean) {
        mDspConfigBean = bean;
        audioTunningEQList = isRight() ?mDspConfigBean.getAudioTunningEQListRight():
                mDspConfigBean.getAudioTunningEQList();
        audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
        // setProgress fires onProgressChanged, so the gain label updates as well.
        binding.sbVolume.setProgress((int) (audioTunningEQList.get(0).getVolume()
                + Math.abs((geqConfig.getVolume().getMin() * 10))));
        setdelayString();
        //响度样式-新
        initLoudnessStyleView();
    }

    /**
     * For this config only, all three FIR flags are set on, the bean is broadcast, and both FIR
     * curves are fetched again.
     */
    @Subscribe
    public void onEvent(EQRefreshEvent bean) {
        if(bean.getId()==mDspConfigBean.getId()){
            mDspConfigBean.setEnableFir(true);
            mDspConfigBean.setEnableLeftFir(true);
            mDspConfigBean.setEnableRightFir(true);
            EventBus.getDefault().post(mDspConfigBean);
            mPresenter.getDSPFirXY(bean.getId(), 0);
            mPresenter.getDSPFirXY(bean.getId(), 1);
        }
    }

    /**
     * Reads the channel flag from the bean; setCheck and onGetDSPCurrentSource keep it equal to
     * the isRight field.
     */
    private boolean isRight() {
        return mDspConfigBean.getIsRight().equals("1");
    }

    /**
     * Handles string commands posted by other screens, and each one refetches only the curves it
     * names. "refreshFir" also reloads the config itself, and unknown strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "refreshFir":
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 0);
                mPresenter.getDSPFirXY(mDspConfigBean.getId(), 1);
                mPresenter.getDSPConfig(mDspConfigBean.getId());
                break;
            case "refreshPeqFir":
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "0");
                mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), "1");
                break;
            case "refreshPeq":
                mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
                break;
            case "refreshLhpf":
                mPresenter.getDSPLHpfXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
                break;
            case "refreshCompress":
                mPresenter.getDSPCompressXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared styling for the PEQ and both FIR-PEQ charts. Axes, legend and description are hidden,
     * the vertical axis is fixed at -60 to 30, and zoom and drag are off, so only moveViewTo in
     * the callbacks changes what is visible.
     */
    private void initPeqChart(LineChart lineChart) {
        XAxis xAxis = lineChart.getXAxis();
        lineChart.setExtraOffsets(0, 0, 0, 20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(20 * 10);
        xAxis.setLabelCount(20 * 10, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);


        YAxis yLeft = lineChart.getAxisLeft();
        YAxis yRight = lineChart.getAxisRight();
        yLeft.setEnabled(false);
        yRight.setEnabled(false);
        yLeft.setTextColor(Color.WHITE);
        yRight.setTextColor(Color.WHITE);
        yLeft.setTextSize(7);
        yRight.setTextSize(7);
        yLeft.setMaxWidth(0);
        yLeft.setAxisMaximum((float) 30);
        yLeft.setAxisMinimum((float) -60);
        yLeft.setGranularityEnabled(true);
        yLeft.setGranularity(1f);
        yLeft.setLabelCount(6, false);
        // Limits the visible height to 20 units of the 90-unit axis, so the data callbacks choose
        // which slice is shown.
        lineChart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        // This second call replaces the label count of 6 set two lines above with a forced 3.
        yLeft.setLabelCount(3, true);
        yLeft.setDrawGridLines(true);
        yRight.setDrawGridLines(false);
        yLeft.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        yLeft.setAxisLineColor(Color.TRANSPARENT);
        yLeft.setDrawAxisLine(true);
        yRight.setDrawAxisLine(true);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setKeepPositionOnRotation(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.getDescription().setEnabled(false);
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16f);
        lineChart.setNoDataText("");
    }

    /**
     * Styles a FIR chart. Its horizontal axis is log10 of frequency, from log10(20) ≈ 1.30 to
     * log10(20000) ≈ 4.30, and its vertical axis runs from -20 to 10.
     */
    private void setFirChart(LineChart lineChart) {

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(13);
        xAxis.setEnabled(false);
        xAxis.setAxisMinimum((float) Math.log10(20));
        xAxis.setAxisMaximum((float) Math.log10(20000));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an axis value back into hertz, for example 3.0 gives "1000 Hz".
                double freq = Math.pow(10, value);
                return String.format("%.0f Hz", freq);
            }
        });

        YAxis yLeft = lineChart.getAxisLeft();
        YAxis yRight = lineChart.getAxisRight();
        yRight.setEnabled(false);
        yLeft.setDrawLabels(false);
        yLeft.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        yLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        yRight.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        yLeft.setTextSize(16);
        yRight.setTextSize(16);
        yLeft.setAxisLineWidth(2f);
        yLeft.setAxisMaximum((float) 10);
        yLeft.setAxisMinimum((float) -20);
        yLeft.setGranularity(1f);
        yLeft.setGranularityEnabled(true);
        yLeft.setValueFormatter(new IAxisValueFormatter() {
            // Formats at most one decimal, for example -3.0 gives "-3 dB" and 2.5 gives "2.5 dB".
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });

        yLeft.setDrawGridLines(false);
        yRight.setDrawGridLines(false);
        yLeft.setDrawAxisLine(false);
        yRight.setDrawAxisLine(false);
        yLeft.setMinWidth(60f);
        yRight.setMinWidth(60f);
        yLeft.setCenterAxisLabels(false);

        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.setKeepPositionOnRotation(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setNoDataText("");
        Legend l = lineChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(15);

    }

    /**
     * Styles the high/low-pass chart with a vertical axis fixed from -30 to 3. No horizontal
     * limits are set, so the horizontal range follows the data.
     */
    private void setLHpfChart() {

        XAxis xAxis = binding.lhpfChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMaxLabels(20 * 10);
        xAxis.setDrawLabels(false);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(7);
        xAxis.setEnabled(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                double freq = Math.pow(10, value);
                return String.format("%.0f Hz", freq);
            }
        });

        YAxis yLeft = binding.lhpfChart.getAxisLeft();
        YAxis yRight = binding.lhpfChart.getAxisRight();
        yRight.setEnabled(false);
        yLeft.setDrawLabels(false);
        yLeft.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_grid_color)));
        yLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        yRight.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_console_line_color)));
        yLeft.setTextSize(7);
        yRight.setTextSize(7);
        yLeft.setAxisLineWidth(1f);
        yLeft.setEnabled(false);
        yLeft.setAxisMinimum((float) -30);
        yLeft.setAxisMaximum((float) 3);

        yLeft.setValueFormatter(new IAxisValueFormatter() {
            private final DecimalFormat mFormat = new DecimalFormat("#.# dB");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value);
            }
        });

        yLeft.setDrawGridLines(false);
        yRight.setDrawGridLines(false);
        yLeft.setDrawAxisLine(true);
        yRight.setDrawAxisLine(true);
        yLeft.setMinWidth(60f);
        yRight.setMinWidth(60f);
        yLeft.setCenterAxisLabels(false);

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
     * Styles the compressor chart with both axes fixed from -40 to 0, so a curve where y equals x
     * appears as a diagonal across the square.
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
        xAxis.setAxisMaximum((float) 0);
        xAxis.setAxisMinimum((float) -40);
        xAxis.setDrawLabels(false);

        //compress
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_title_color)));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setGridColor(Color.TRANSPARENT);

        YAxis yLeft = binding.compressChart.getAxisLeft();
        YAxis yRight = binding.compressChart.getAxisRight();
        yRight.setEnabled(false);
        yLeft.setTextColor(Color.TRANSPARENT);
        yRight.setTextColor(Color.TRANSPARENT);
        yLeft.setTextSize(7);
        yRight.setTextSize(7);
        //compress
        yLeft.setDrawAxisLine(false);
        yLeft.setAxisLineColor(Color.TRANSPARENT);
        yLeft.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_title_color)));
        yLeft.setGridColor(Color.TRANSPARENT);
        yLeft.setDrawLabels(false);
        yLeft.setAxisMaximum((float) 0);
        yLeft.setAxisMinimum((float) -40);

        yLeft.setDrawGridLines(true);
        yRight.setDrawGridLines(false);
        yLeft.setDrawAxisLine(true);
        yRight.setDrawAxisLine(true);
        yLeft.setMinWidth(60f);
        yRight.setMinWidth(60f);
        yLeft.setCenterAxisLabels(false);

        //compress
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
     * Sets up the page in detail mode and reloads it after each source change. It requires a
     * config in the reply, resets to the left channel, and re-wires the channel controls. It sets
     * the source and range, then runs setView, initListener and initData, in that order.
     */
    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean bean) {
        if (bean != null && bean.getDspConfig() != null) {
            binding.configSetting.setVisibility(View.VISIBLE);
            binding.configSettingLine.setVisibility(View.VISIBLE);
            mDspConfigBean = bean.getDspConfig();
            isRight = false;
            mDspConfigBean.setIsRight("0");
            binding.voiceLeft.setBackground(getResources().getDrawable(
                    ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_swith_eq_voice)));
            binding.voiceRight.setBackground(null);
            audioTunningEQList = mDspConfigBean.getAudioTunningEQList();
            audioTunningEQListRight = mDspConfigBean.getAudioTunningEQListRight();
            // Here the right section depends on the reply carrying a right list, not on showRight.
            binding.rightLayout.setVisibility(audioTunningEQListRight != null ? View.VISIBLE : View.GONE);
            // Clearing the listener before setChecked keeps the programmatic check from scheduling
            // a save or calling setCheck.
            binding.isRight.setOnCheckedChangeListener(null);
            binding.isRight.setChecked(mDspConfigBean.getSettingType() == 1);
            binding.switchLayout.setVisibility(mDspConfigBean.getSettingType() ==1 ? View.VISIBLE : View.GONE);
            binding.isRight.setOnCheckedChangeListener((buttonView, isChecked) -> {
                binding.switchLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
                mDspConfigBean.setSettingType(isChecked?1:0);
                mHandler.removeCallbacks(saveRunnable);
                mHandler.postDelayed(saveRunnable, 200);
                if(!isChecked) {
                    isRight = false;
                    setCheck();
                }
            });
            binding.voiceLeft.setOnClickListener(v -> {
                if(!isRight) return;
                isRight = false;
                setCheck();
            });
            binding.voiceRight.setOnClickListener(v -> {
                if(isRight) return;
                isRight = true;
                setCheck();
            });
            if (bean.getDspSource() != null) {
                mDspSource = bean.getDspSource();
                binding.tvSourceIn.setText(mDspSource.getName() + ":");
                binding.stConfigEnable.setChecked(mDspSource.isEnable());
            }

            // geqConfig must be assigned before setView, which reads its ranges to scale both
            // sliders.
            geqConfig = bean.getDspRange();
            binding.tvDsp.setText(bean.getDspConfig().getName());
            setView();
            initListener();
            initData();
        }
    }

    /**
     * Writes audioTunningEQList back to the channel isRight names, serializes the whole bean with
     * Gson and sends it with the channel flag. It then broadcasts the bean, which this activity's
     * onEvent also receives. Only the most recently scheduled run happens, because every scheduler
     * removes the pending one first.
     */
    final Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRight){
                mDspConfigBean.setAudioTunningEQListRight(audioTunningEQList);
            }else {
                mDspConfigBean.setAudioTunningEQList(audioTunningEQList);
            }
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            EventBus.getDefault().post(mDspConfigBean);
        }
    };

    /**
     * Cancels any pending save and schedules a new one after saveDelay, so several edits in a row
     * produce one request once input stops.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Sends each section or chart tap to its editing screen. Each launch passes the current bean
     * and geqConfig under the keys initView reads. Sub-screens report their changes back through
     * the EventBus events above.
     */
    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            } else if (v.getId() == R.id.rl_fir || v.getId() == R.id.chart_left || v.getId() == R.id.chart_right) {
                Intent intent = new Intent(DspConfigActivity.this, DspFirActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }else if (v.getId() == R.id.rl_lhpf || v.getId() == R.id.lhpf_chart) {
                Intent intent = new Intent(DspConfigActivity.this, DspLhpfActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }else if (v.getId() == R.id.rl_delay) {
                Intent intent = new Intent(DspConfigActivity.this, DspDelayActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            } else if (v.getId() == R.id.rl_geq || v.getId() == R.id.lc_peq) {
                Intent intent = new Intent(DspConfigActivity.this, DspPeqActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }
            else if (v.getId() == R.id.rl_compress || v.getId() == R.id.compress_chart) {
                Intent intent = new Intent(DspConfigActivity.this, DspCompressActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }
            else if (v.getId() == R.id.rl_loudness ) {

            }else if (v.getId() == R.id.tv_dsp) {
                // Ignores the tap while a picker is already showing.
                if (eqSelectDialog != null && eqSelectDialog.isShowing()) {
                    return;
                }
                eqSelectDialog = new EQSelectDialog(true, DspConfigActivity.this, mDspSource.getName(),
                        mDspConfigBean.getId(),
                        new EQSelectDialog.OnEQSelectListener() {
                            @Override
                            public void onEQSelect(DspConfigListBean.DspConfigBean bean) {
                                // Choosing a config rebinds the current source to it and keeps the
                                // source's enable flag; the reply arrives in onSetDSPSource, which
                                // reloads the page.
                                mPresenter.setDSPSource(mDspSource.getId(), mDspSource.getSourceType(), mDspSource.isEnable(), bean.getId());
                            }
                        });
                eqSelectDialog.show();
            }else if (v.getId() == R.id.rl_fir_peq || v.getId() == R.id.chart_fir_peq_left || v.getId() == R.id.chart_fir_peq_right) {
                Intent intent = new Intent(DspConfigActivity.this, DspPeqFirActivity.class);
                intent.putExtra("DspConfigBean", mDspConfigBean);
                intent.putExtra("GeqConfig", geqConfig);
                startActivity(intent);
            }
        }
    };
}

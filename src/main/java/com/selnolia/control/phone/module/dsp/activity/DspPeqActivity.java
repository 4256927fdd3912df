/*
 * Screen for editing the parametric EQ bands of one DSP channel side, with a response chart over
 * the band curves. The band list, chosen from the left or right list of the config passed in the
 * intent, feeds a horizontal label row; picking a label makes that band current, and the buttons,
 * seek bars and value dialogs edit the current band's gain, Fc, Q and filter type, or the shared
 * volume of all bands. Every edit goes through save, which debounces one JSON upload of the whole
 * config. The presenter's replies redraw the chart, and reset and preset replies replace the
 * config and rebuild the screen.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.ActivityDspPeqBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQFcSelectAdapter;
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
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;
import com.selnolia.control.phone.module.dsp.bean.DspResetBean;
import com.selnolia.control.phone.module.dsp.bean.DspSetPresetEqbean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.EQFrSelectBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.DspTipsDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQFilterTypeSelectDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectGenreDialog;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Activity wired to DspPresenter and DspModel through the DSP contract view callbacks, most of
 * which are empty here. It keeps the selected band in currentAudioTunningEQ and its label in
 * eqFrSelectBean, so every handler edits that pair and then calls checkViewEnable and save.
 */
public class DspPeqActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView,
        EQSourceInAdapter.OnSwitchChangeListener {


    /**
     * View binding created in getLayout; every view access in this class goes through it.
     */
    private ActivityDspPeqBinding binding;
    /**
     * Intent flag, true by default, that picks the parametric EQ or GEQ title strings and the gain
     * label and dialog title.
     */
    private boolean isDSP;
    /**
     * Config being edited; serialized in full on each save and replaced wholesale after a reset or
     * a preset is applied.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Curves from the last XY reply. Entry i is drawn in band i's colour, and the final entry is
     * drawn thick in white.
     */
    private List<List<XyListBean>> xyList;
    private EQFcSelectAdapter mEqFcSelectAdapter;
    /**
     * Label item of the selected band. The filter-type dialog changes its type text and pushes it
     * back to the adapter.
     */
    private EQFrSelectBean eqFrSelectBean;
    /**
     * Band list of the side in use; sortFc reorders it in place and volume edits are written to
     * every entry in it.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> mEqList;
    /**
     * Band that all gain, Fc, Q and type controls read and write; set from mEqList at the selected
     * label position.
     */
    private DspConfigListBean.DspConfigBean.AudioTunningEQListBean currentAudioTunningEQ;
    private int max;
    private double unit = 1;
    /**
     * Makes loadChart centre the Y view only on the first draw, so later redraws keep the user's
     * vertical drag position.
     */
    private boolean isFirstLoad = true;
    /**
     * Range limits for gain, Q, Fc and volume plus the custom-Fc flag, read from the intent; all
     * seek bar scales and button states derive from it.
     */
    private GeqConfig geqConfig;
    /**
     * Filter types from the presenter reply, handed to the filter-type dialog; null until that
     * reply arrives.
     */
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> mEqFilterTypeList;
    /**
     * Held so a second tap on the type row does not stack a new dialog over one still showing.
     */
    private EQFilterTypeSelectDialog eqFilterTypeSelectDialog = null;
    /**
     * Ten theme colour resources, indexed by band position for both the curve and the
     * selected-point hole.
     */
    public int VORDIPLOM_COLORS[];
    /**
     * Side marker from the config, "0" or "1"; "1" selects the right-hand band list and it is
     * passed on reset requests.
     */
    private String isRight = "0";

    @Override
    public View getLayout() {
        // Inflates the binding here so the binding field exists before initView touches any view.
        binding = ActivityDspPeqBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter so its replies arrive at the callbacks
        // below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Colours are resolved through the theme attributes, so the curve palette follows the
        // active theme.
        VORDIPLOM_COLORS = new int[]{
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_1),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_2),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_3),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_4),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_5),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_6),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_7),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_8),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_9),
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_10),
        };
        isDSP = getIntent().getBooleanExtra("isDSP", true);
        // The config and GeqConfig extras are dereferenced right away, so the screen requires both
        // to be present in the intent.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // The Fc row and its divider are shown only when the config supports a custom Fc.
        binding.fcLine.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.fcLayout.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        String lr = "(" + (mDspConfigBean.getIsRight().equals("0") ? "L" : "R") + ")";
        binding.titleLayout.subtitle.setText(mDspConfigBean.getName());
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.titleLayout.info.setOnClickListener(onClickListener);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.reset.setVisibility(View.VISIBLE);
        binding.titleLayout.reset.setOnClickListener(onClickListener);
        // The L or R suffix is added only when the setting type is 1; any other type shows the
        // plain title.
        binding.titleLayout.title.setText(getString(isDSP ? R.string.parametric_eq : R.string.parametric_geq_eq) + (mDspConfigBean.getSettingType() != 1 ? "" : lr));
        binding.tips.setOnClickListener(onClickListener);
        binding.gainDown.setOnClickListener(onClickListener);
        binding.gainUp.setOnClickListener(onClickListener);
        binding.fcDown.setOnClickListener(onClickListener);
        binding.fcUp.setOnClickListener(onClickListener);
        binding.qUp.setOnClickListener(onClickListener);
        binding.qDown.setOnClickListener(onClickListener);
        binding.tvQ.setOnClickListener(onClickListener);
        binding.tvG.setOnClickListener(onClickListener);
        binding.tvFc.setOnClickListener(onClickListener);
        binding.tvVolume.setOnClickListener(onClickListener);
        binding.llFcType.setOnClickListener(onClickListener);
        binding.dspGDown.setOnClickListener(onClickListener);
        binding.dspGUp.setOnClickListener(onClickListener);

        // Chart styling is set up before any data exists; loadChart later only swaps in the line
        // data.
        initChart();
        binding.srvFrList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // initData uses this adapter to fill and select labels, so this method has to run before
        // it.
        mEqFcSelectAdapter = new EQFcSelectAdapter(this);
        mEqFcSelectAdapter.setOnItemClickListener(onItemClickListener);
        binding.srvFrList.setAdapter(mEqFcSelectAdapter);
        // Filter types and presets are requested now and arrive through onGetDSPGEQFilterList and
        // onGetDSPPresetList.
        mPresenter.getDSPGEQFilterList(isDSP);
        binding.tvGainEq.setText(isDSP ? R.string.dsp_gain_ : R.string.dsp_eq_gain_);
        mPresenter.getDSPPresetList();
    }


    @Override
    protected void initData() {
        // Picks the band list by the isRight string, then starts on the first band, so the list
        // must not be empty.
        mEqList = isRight.equals("1") ? mDspConfigBean.getAudioTunningEQListRight() : mDspConfigBean.getAudioTunningEQList();
        currentAudioTunningEQ = mEqList.get(0);
        // Asks for the curves of this config; the reply lands in getDSPConfigXY, which draws the
        // chart.
        mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
        String[] types = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> list = new ArrayList<>();
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double fc = audioTunningEQListBean.getFc();
            // Labels show Fc rounded half-up to one decimal, so 63.25 Hz reads as 63.3.
            eqFrSelectBean.setName("" + new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            // Band types are 1-based indexes into the eq_types string array, so type 1 reads entry
            // 0.
            eqFrSelectBean.setType(types[audioTunningEQListBean.getType() - 1]);
            list.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(list);
        //设置音量
        binding.dspGSeekBar.setMax((int) (geqConfig.getVolume().getMax() * 10 - geqConfig.getVolume().getMin() * 10));
        binding.dspGSeekBar.setOnSeekBarChangeListener(onChangeListener);
        binding.gSeekBar.setMax((int) (geqConfig.getGain().getGainMax() * 10 - geqConfig.getGain().getGainMin() * 10));
        binding.qSeekBar.setMax((int) (geqConfig.getQ().getqMax() * 100 - geqConfig.getQ().getqMin() * 100));
        binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
        binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
        binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
        // Volume is stored as an integer in tenths of a dB, so a stored -55 shows as -5.5dB.
        binding.tvVolume.setText(currentAudioTunningEQ.getVolume() / 10.0 + "dB");
        mEqFcSelectAdapter.setSelectPosition(0);
        eqFrSelectBean = list.get(0);
        binding.tvFcType.setText(eqFrSelectBean.getType());
        ((TextView) findViewById(R.id.tv_volume)).setText((mEqList.get(0).getVolume() / 10.0) + "dB");
        // Maps stored tenths onto the bar by adding the size of the minimum; with a minimum of -20
        // dB, a stored -55 gives progress -55 + 200 = 145.
        binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
        // Gain 3.5 with a minimum of -12 gives progress 35 + 120 = 155, and the listener maps 155
        // back to 155 / 10 - 12 = 3.5.
        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
        // Q 1.0 with a minimum of 0.4 gives progress 100 - 40 = 60 hundredths.
        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
        // The gain and Q listeners are attached after the initial progress is set, so loading does
        // not run their drag-stop handlers.
        binding.gSeekBar.setOnSeekBarChangeListener(onGSeekBarChangeListener);
        binding.qSeekBar.setOnSeekBarChangeListener(onQSeekBarChangeListener);
        // Initial button and seek bar states for the first band.
        checkViewEnable();
    }

    /**
     * fc 排序
     */
    private void sortFc() {
        Collections.sort(mEqList, new Comparator<DspConfigListBean.DspConfigBean.AudioTunningEQListBean>() {
            @Override
            public int compare(DspConfigListBean.DspConfigBean.AudioTunningEQListBean o1, DspConfigListBean.DspConfigBean.AudioTunningEQListBean o2) {
                // Equal Fc values compare as 0, so bands with the same Fc may keep either order.
                return o1.getFc() == o2.getFc() ? 0 : o1.getFc() > o2.getFc() ? 1 : -1;
            }
        });
        String[] types = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> list = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double fc = audioTunningEQListBean.getFc();
            if (currentAudioTunningEQ.getFc() == fc) {
                selectPosition = i;
            }
            eqFrSelectBean.setName("" + new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            eqFrSelectBean.setType(types[audioTunningEQListBean.getType() - 1]);
            list.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(list);
        mEqFcSelectAdapter.setSelectPosition(selectPosition);
        binding.srvFrList.smoothScrollToPosition(selectPosition);
    }

    /**
     * Enables and dims the controls for the current band. A step button is active only when the
     * band allows that change and the value is strictly inside the configured range. A seek bar
     * stays active while either of its buttons is active. Volume is compared in tenths against
     * limit × 10. The Fc buttons check only the range.
     */
    private void checkViewEnable() {
        binding.gainUp.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax());
        binding.gainUp.setAlpha(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax() ? 1 : 0.3F);
        binding.gainDown.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin());
        binding.gainDown.setAlpha(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin() ? 1 : 0.3F);
        binding.tvG.setEnabled(currentAudioTunningEQ.isCanModifyGain());
        binding.tvG.setAlpha(currentAudioTunningEQ.isCanModifyGain() ? 1F : 0.3F);

        binding.qUp.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax());
        binding.qUp.setAlpha(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax() ? 1 : 0.3F);
        binding.qDown.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin());
        binding.qDown.setAlpha(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin() ? 1 : 0.3F);
        binding.tvQ.setEnabled(currentAudioTunningEQ.isCanModifyQ());
        binding.tvQ.setAlpha(currentAudioTunningEQ.isCanModifyQ() ? 1F : 0.3F);

        // Derived from the button states set just above, so it must follow them.
        binding.gSeekBar.setEnabled(binding.gainUp.isEnabled() || binding.gainDown.isEnabled());
        binding.gSeekBar.setAlpha(binding.gSeekBar.isEnabled() ? 1F : 0.3F);
        binding.qSeekBar.setEnabled(binding.qUp.isEnabled() || binding.qDown.isEnabled());
        binding.qSeekBar.setAlpha(binding.qSeekBar.isEnabled() ? 1F : 0.3F);

        binding.dspGUp.setEnabled(currentAudioTunningEQ.getVolume() < geqConfig.getVolume().getMax() * 10);
        binding.dspGUp.setAlpha(currentAudioTunningEQ.getVolume() < geqConfig.getVolume().getMax() * 10 ? 1 : 0.3F);
        binding.dspGDown.setEnabled(currentAudioTunningEQ.getVolume() > geqConfig.getVolume().getMin() * 10);
        binding.dspGDown.setAlpha(currentAudioTunningEQ.getVolume() > geqConfig.getVolume().getMin() * 10 ? 1 : 0.3F);

        binding.fcUp.setEnabled(currentAudioTunningEQ.getFc() < geqConfig.getFcMax());
        binding.fcUp.setAlpha(currentAudioTunningEQ.getFc() < geqConfig.getFcMax() ? 1 : 0.3F);
        binding.fcDown.setEnabled(currentAudioTunningEQ.getFc() > geqConfig.getFcMin());
        binding.fcDown.setAlpha(currentAudioTunningEQ.getFc() > geqConfig.getFcMin() ? 1 : 0.3F);
    }

    /**
     * 初始化图表
     */
    private void initChart() {
        XAxis xAxis;
        { // X-Axis Style
            xAxis = binding.chart.getXAxis();
            binding.chart.setExtraOffsets(10f, 0, 10f, 0);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawLimitLinesBehindData(true);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            // Forces 400 labels on the X axis; with the forced count, labels sit evenly across the
            // axis range.
            xAxis.setAxisMaxLabels(400);
            xAxis.setLabelCount(400, true);
            xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
            xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
            xAxis.setAxisLineWidth(1.0F);
            xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
            xAxis.setAxisLineWidth(1.0F);
            xAxis.setTextSize(7F);
        }


        YAxis leftAxis;

        { // left axis
            leftAxis = binding.chart.getAxisLeft();
            YAxis axisRight = binding.chart.getAxisRight();
            axisRight.setEnabled(false);
            leftAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
            leftAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
            leftAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
            leftAxis.setTextSize(7F);
            leftAxis.setAxisLineWidth(1.0F);
            leftAxis.setAxisMaximum(30);
            leftAxis.setAxisMinimum(-60);
            leftAxis.setGranularityEnabled(true);
            leftAxis.setGranularity(1);
            leftAxis.setLabelCount(6, false);
            // Shows at most 20 dB of the 90 dB axis at once; the rest is reached by dragging
            // vertically.
            binding.chart.setVisibleYRangeMaximum(20F, YAxis.AxisDependency.LEFT);
            leftAxis.setDrawGridLines(true);
            axisRight.setDrawGridLines(false);
            leftAxis.setDrawAxisLine(true);
            axisRight.setDrawAxisLine(true);
            leftAxis.setMinWidth(15F);
            // Dashed 0 dB reference line, drawn behind the data.
            LimitLine ll = new LimitLine(0F);
            ll.enableDashedLine(10f, 10f, 0f);
            leftAxis.addLimitLine(ll);
            leftAxis.setCenterAxisLabels(false);
        }
        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);
        binding.chart.setScaleEnabled(false);
        binding.chart.setDragYEnabled(true);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);
        binding.chart.setNoDataText("");
        binding.chart.animateY(500, Easing.Linear);
        binding.chart.animateX(500, Easing.Linear);
        binding.chart.invalidate();
    }

    @Override
    public void saveDSPConfig(BaseRespose bean) {
        mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshPeq");
    }

    /**
     * Empty: this screen does not use crossover curves.
     */
    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
        if (bean == null) {
            return;
        }
        xyList = bean.getXyList();
        if (xyList == null) {
            return;
        }
        loadChart();
    }

    /**
     * Rebuilds all line sets from xyList. Each band curve gets its palette colour, fully opaque
     * when selected and at alpha 60 otherwise; the final curve stays white at width 3. For the
     * selected band, the point whose X matches log10 of its Fc to three significant digits becomes
     * a single circled marker set.
     */
    private void loadChart() {
        if (xyList == null) return;
        List<ILineDataSet> sets = new ArrayList<>();
        float min = -60F;
        float max = 60F;
        int size = xyList.size();
        // X values are compared as log10 frequency in "%.2e" form; an Fc of 1000 gives "3.00e+00",
        // which matches any X that rounds to 3.00.
        String fc = String.format("%.2e", Math.log10(currentAudioTunningEQ.getFc()));
        for (int i = 0; i < xyList.size(); i++) {
            List<XyListBean> xyListBeans = xyList.get(i);
            List<Entry> entries = new ArrayList<>();
            Entry entry = null;
            for (XyListBean xyListBean : xyListBeans) {
                // Only band curves feed the Y span. min ends as the largest Y seen, never below
                // -60, and max as the smallest, never above 60, so their mean is the middle of the
                // band curves' span.
                if (xyList.size() - 1 != i) {
                    min = Math.max(min, xyListBean.getY());
                    max = Math.min(max, xyListBean.getY());
                }
                String xf = String.format("%.2e", xyListBean.getX());
                // The marker is overwritten on each match, so the last matching point of the
                // selected curve is kept.
                if (mEqFcSelectAdapter.getSelectPosition() == i) {
                    if (fc.equals(xf))
                        entry = new Entry(xyListBean.getX(), xyListBean.getY());
                }
                entries.add(new Entry(xyListBean.getX(), xyListBean.getY()));
            }
            LineDataSet cur = null;
            if (mEqFcSelectAdapter.getSelectPosition() == i) {
                if (entry != null) {
                    cur = new LineDataSet(Collections.singletonList(entry), "");
                    cur.setCircleRadius(4.0F);
                    cur.setCircleHoleRadius(3.0F);
                    cur.setCircleColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
                    cur.setCircleHoleColor(getResources().getColor(VORDIPLOM_COLORS[i]));
                }
            }
            // Each set is first coloured white; only band curves get their palette colour, so the
            // final curve stays white.
            LineDataSet lineDataSet = new LineDataSet(entries, "Fir");
            lineDataSet.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleRadius(2.0F);
            lineDataSet.setDrawHighlightIndicators(false);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setHighlightEnabled(false);
            // Every index but the last is a band curve; the last is drawn thicker.
            if (size - 1 != i) {
                lineDataSet.setLineWidth(1.0F);
                if (mEqFcSelectAdapter.getSelectPosition() == i) {
                    lineDataSet.setColor(getResources().getColor(VORDIPLOM_COLORS[i]), 255);
                } else {
                    lineDataSet.setColor(getResources().getColor(VORDIPLOM_COLORS[i]), 60);
                }
                lineDataSet.setFillColor(getResources().getColor(VORDIPLOM_COLORS[i]));
            } else {
                lineDataSet.setLineWidth(3.0F);
            }
            sets.add(lineDataSet);
            // The marker set goes right after its curve, so it draws on top of it.
            if (cur != null)
                sets.add(cur);
        }
        LineData lineData = new LineData(sets);
        binding.chart.setData(lineData);
        binding.chart.setHighlightPerTapEnabled(false);
        binding.chart.invalidate();
        if (isFirstLoad) {
            isFirstLoad = false;
            // On the first draw only, centres the 20 dB window on the band curves' span.
            binding.chart.moveViewTo(0, (min + max) / 2, YAxis.AxisDependency.LEFT);
        }
    }

    /**
     * Debounces uploads: each edit cancels the pending save and schedules it again after saveDelay
     * on the inherited handler, so a burst of taps sends only the final state once.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    /**
     * Gain bar: progress is in tenths of a dB above the minimum. The label follows every change,
     * and the band is written only when the drag ends.
     */
    SeekBar.OnSeekBarChangeListener onGSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 155 with a minimum of -12 shows "3.5dB"; Locale.ENGLISH keeps a dot as the
            // separator.
            binding.tvG.setText(String.format(Locale.ENGLISH, "%.1f", progress / 10.0f + geqConfig.getGain().getGainMin()) + "dB");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            double toInt = seekBar.getProgress() / 10.0f + geqConfig.getGain().getGainMin();
            // Rounds the float result half-up to two decimals to drop binary noise before storing.
            BigDecimal toBig = new BigDecimal(toInt);
            toBig = toBig.setScale(2, BigDecimal.ROUND_HALF_UP);
            double setTo = toBig.doubleValue();
            currentAudioTunningEQ.setGain(setTo);
            save();
            checkViewEnable();
        }
    };
    /**
     * Q bar: progress is in hundredths above the Q minimum; the value is committed on drag end.
     */
    SeekBar.OnSeekBarChangeListener onQSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvQ.setText("" + String.format(Locale.ENGLISH, "%.2f", progress / 100.0f + geqConfig.getQ().getqMin()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            double toInt = seekBar.getProgress() / 100.0f + geqConfig.getQ().getqMin();
            BigDecimal toBig = new BigDecimal(toInt);
            toBig = toBig.setScale(2, BigDecimal.ROUND_HALF_UP);
            double setTo = toBig.doubleValue();
            currentAudioTunningEQ.setQ(setTo);
            save();
            checkViewEnable();
        }
    };
    /**
     * Volume bar: the label follows the drag, and on release every band gets the same volume in
     * tenths.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            binding.tvVolume.setText(String.format(Locale.ENGLISH, "%.1f", progress / 10.0f + geqConfig.getVolume().getMin()) + "dB");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress 145 with a minimum of -20 gives -5.5 dB, stored as -55 in every band.
            double toInt = seekBar.getProgress() / 10.0f + geqConfig.getVolume().getMin();
            BigDecimal toBig = new BigDecimal(toInt * 10);
            toBig = toBig.setScale(2, BigDecimal.ROUND_HALF_UP);
            double setTo = toBig.doubleValue();
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean : mEqList) {
                audioTunningEQListBean.setVolume((int) setTo);
            }
            save();
            checkViewEnable();
        }
    };

    /**
     * One click handler routes every control by view id. The step buttons parse the current label,
     * move by 0.1 for gain and Fc or by 0.01 for Q, and round with BigDecimal, so 3.5 − 0.1 is
     * stored as 3.4 and not 3.4000000000000004. Value rows open a limited input dialog, and the
     * title buttons open help, reset or the back action.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            } else if (v.getId() == R.id.gain_down) {
                // Gain text ends in "dB". A comma separator is turned into a dot, and the last two
                // characters are cut before parsing.
                String s = binding.tvG.getText().toString();
                s = s.replace(",", ".");
                double q = Double.parseDouble(s.substring(0, s.length() - 2));
                // The step applies only above the configured minimum, the same bound that
                // checkViewEnable uses for the button state.
                if (q > geqConfig.getGain().getGainMin()) {
                    BigDecimal toBig = new BigDecimal(q - 0.1);
                    toBig = toBig.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvG.setText(setTo + "dB");
                    currentAudioTunningEQ.setGain(setTo);
                    // Moves the seek bar to match the stepped gain. The programmatic change runs
                    // onProgressChanged, which rewrites the same label.
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.gain_up) {
                String s = binding.tvG.getText().toString();
                s = s.replace(",", ".");
                double q = Double.parseDouble(s.substring(0, s.length() - 2));
                if (q < geqConfig.getGain().getGainMax()) {
                    BigDecimal toBig = new BigDecimal(q + 0.1);
                    toBig = toBig.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvG.setText(setTo + "dB");
                    currentAudioTunningEQ.setGain(setTo);
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_down) {
                String s = binding.tvFc.getText().toString();
                s = s.replace(",", ".");
                // Fc text has no unit, so the whole label is parsed.
                double q = Double.parseDouble(s.substring(0, s.length()));
                // Fc steps by 0.1 Hz within the configured range. sortFc runs before save, so the
                // edited band moves to its new place first.
                if (q > geqConfig.getFcMin()) {
                    BigDecimal toBig = new BigDecimal(q - 0.1);
                    toBig = toBig.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvFc.setText(setTo + "");
                    currentAudioTunningEQ.setFc(setTo);
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_up) {
                String s = binding.tvFc.getText().toString();
                s = s.replace(",", ".");
                double q = Double.parseDouble(s.substring(0, s.length()));
                if (q < geqConfig.getFcMax()) {
                    BigDecimal toBig = new BigDecimal(q + 0.1);
                    toBig = toBig.setScale(1, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvFc.setText(setTo + "");
                    currentAudioTunningEQ.setFc(setTo);
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_down) {
                // Q steps only between the fixed bounds 0.1 and 100 used here, while
                // checkViewEnable limits the buttons by the configured Q range.
                double q = Double.parseDouble(binding.tvQ.getText().toString().replace(",", "."));
                if (q > 0.1) {
                    BigDecimal toBig = new BigDecimal(q - 0.01);
                    toBig = toBig.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvQ.setText(setTo + "");
                    currentAudioTunningEQ.setQ(setTo);
                    // Rounds before the int cast, so 1.0 × 100 − 40 becomes 60 even when the
                    // product lands just under a whole number.
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_up) {
                double q = Double.parseDouble(binding.tvQ.getText().toString().replace(",", "."));
                if (q < 100) {
                    BigDecimal toBig = new BigDecimal(q + 0.01);
                    toBig = toBig.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double setTo = toBig.doubleValue();
                    binding.tvQ.setText(setTo + "");
                    currentAudioTunningEQ.setQ(setTo);
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.tv_g) {
                // Opens an input dialog limited to the configured gain range; the entered value is
                // stored, the bar is synced, and a save is scheduled.
                new EQValueEditDialog(DspPeqActivity.this,
                        new EditTextUtils.ValueLimit(1, geqConfig.getGain().getGainMin(), (int) geqConfig.getGain().getGainMax()),
                        new EQValueEditDialog.OnValueChangeListener() {
                            @Override
                            public void onValueChange(double v) {
                                binding.tvG.setText(v + "dB");
                                currentAudioTunningEQ.setGain(v);
                                save();
                                binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                                checkViewEnable();
                            }
                        }
                ).setTitle(getString(R.string.gain))
                        .setValue(currentAudioTunningEQ.getGain() + "").setUnit("dB").show();
            } else if (v.getId() == R.id.tv_fc) {
                // Entered Fc goes through sortFc before save, as the step buttons do, so the label
                // row reorders and keeps this band selected.
                new EQValueEditDialog(DspPeqActivity.this,
                        new EditTextUtils.ValueLimit(1, geqConfig.getFcMin(), (int) geqConfig.getFcMax()),
                        new EQValueEditDialog.OnValueChangeListener() {
                            @Override
                            public void onValueChange(double v) {
                                binding.tvFc.setText(v + "");
                                currentAudioTunningEQ.setFc(v);
                                sortFc();
                                save();
                                checkViewEnable();
                            }
                        }
                ).setTitle(getString(R.string.freqency))
                        .setValue(currentAudioTunningEQ.getFc() + "").setUnit("Hz").show();
            } else if (v.getId() == R.id.tv_q) {
                new EQValueEditDialog(DspPeqActivity.this,
                        new EditTextUtils.ValueLimit(1, geqConfig.getQ().getqMin(), (int) geqConfig.getQ().getqMax()),
                        new EQValueEditDialog.OnValueChangeListener() {
                            @Override
                            public void onValueChange(double v) {
                                binding.tvQ.setText(v + "");
                                currentAudioTunningEQ.setQ(v);
                                save();
                                binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 - (geqConfig.getQ().getqMin() * 100)));
                                checkViewEnable();
                            }
                        }
                ).setTitle(getString(R.string.q))
                        .setValue(currentAudioTunningEQ.getQ() + "").show();
            } else if (v.getId() == R.id.tv_volume) {
                // Entered volume in dB is stored ×10 in every band, so 2.5 becomes 25. The bar is
                // then rebuilt from the current band's stored value.
                new EQValueEditDialog(DspPeqActivity.this,
                        new EditTextUtils.ValueLimit(1, geqConfig.getVolume().getMin(), (int) geqConfig.getVolume().getMax()),
                        new EQValueEditDialog.OnValueChangeListener() {
                            @Override
                            public void onValueChange(double v) {
                                binding.tvVolume.setText(v + "dB");
                                for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean : mEqList) {
                                    audioTunningEQListBean.setVolume((int) (v * 10));
                                }
                                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                                checkViewEnable();
                                save();
                            }
                        }
                ).setTitle(isDSP ? getString(R.string.dsp_gain_) : getString(R.string.dsp_eq_gain_))
                        .setValue(currentAudioTunningEQ.getVolume() / 10.0 + "").setUnit("dB").show();
            } else if (v.getId() == R.id.ll_fc_type) {
                // Opens the filter-type dialog only when none is showing. A chosen type sets the
                // band's numeric value and the label's display name, then refreshes that label
                // item.
                if (!(eqFilterTypeSelectDialog != null && eqFilterTypeSelectDialog.isShowing())) {
                    eqFilterTypeSelectDialog = new EQFilterTypeSelectDialog(DspPeqActivity.this, getDevice(), currentAudioTunningEQ, mEqFilterTypeList,
                            new EQFilterTypeSelectDialog.OnEQFilterSelectListener() {
                                @Override
                                public void onEQFilterSelect(DspEqFilterTypeListBean.EQFilterTypeListBean e) {
                                    currentAudioTunningEQ.setType(e.getValue());
                                    eqFrSelectBean.setType(e.getName());
                                    mEqFcSelectAdapter.updateItem(eqFrSelectBean);
                                    binding.tvFcType.setText(eqFrSelectBean.getType());
                                    checkViewEnable();
                                    save();
                                }
                            });
                    eqFilterTypeSelectDialog.show();
                }

            } else if (v.getId() == R.id.dsp_g_up) {
                // Steps the volume bar by one unit, 0.1 dB. SeekBar clamps progress to its range,
                // so at either end the value stays put.
                binding.dspGSeekBar.setProgress(binding.dspGSeekBar.getProgress() + 1);

                // Turns progress back into tenths by adding minimum × 10; progress 146 with a
                // minimum of -20 gives -54, shown as -5.4dB.
                int volume = (int) (binding.dspGSeekBar.getProgress() + geqConfig.getVolume().getMin() * 10);
                TextView volumeView = findViewById(R.id.tv_volume);
                volumeView.setText(volume / 10.0 + "dB");

                for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean : mEqList) {
                    audioTunningEQListBean.setVolume((int) (binding.dspGSeekBar.getProgress() + geqConfig.getVolume().getMin() * 10));
                }
                // Re-derives progress from the stored volume so the bar and the bands agree after
                // the write.
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                checkViewEnable();
                save();
            } else if (v.getId() == R.id.dsp_g_down) {
                binding.dspGSeekBar.setProgress(binding.dspGSeekBar.getProgress() - 1);

                int volume = (int) (binding.dspGSeekBar.getProgress() + geqConfig.getVolume().getMin() * 10);
                TextView volumeView = findViewById(R.id.tv_volume);
                volumeView.setText(volume / 10.0 + "dB");

                for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean : mEqList) {
                    audioTunningEQListBean.setVolume(volume);
                }
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                checkViewEnable();
                save();
            } else if (v.getId() == R.id.info) {
                // Help dialog; this one passes 2 and the tips button passes 1.
                new DspTipsDialog(isDSP, DspPeqActivity.this, getDevice(), 2).show();
            } else if (v.getId() == R.id.reset) {
                // Asks for confirmation first, then sends the reset for this config and side; the
                // new config arrives in onResetDSP.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(DspPeqActivity.this)
                        .setInfo(mDspConfigBean)
                        .setMessage(R.string.eq_sure_reset)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<DspConfigListBean.DspConfigBean>() {
                            @Override
                            public void onConform(View view, DspConfigListBean.DspConfigBean info) {
                                mPresenter.resetDSP(info.getId(), 0, isRight);

                            }
                        }).show();
            } else if (v.getId() == R.id.tips) {
                new DspTipsDialog(isDSP, DspPeqActivity.this, getDevice(), 1).show();
            }
        }
    };
    /**
     * Switches the current band when an unselected label is tapped: every value field, both seek
     * bars and the volume bar are reloaded from that band, and the chart is redrawn so its curve
     * and marker stand out. A tap on the selected label does nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean>() {
        @Override
        public void onItemClick(View view, List<EQFrSelectBean> list, int position) {
            if (mEqFcSelectAdapter.getSelectPosition() != position) {
                eqFrSelectBean = list.get(position);
                // Label position and mEqList position are the same index, which sortFc keeps by
                // rebuilding the labels after each sort.
                currentAudioTunningEQ = mEqList.get(position);
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() - geqConfig.getVolume().getMin() * 10));
                binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
                binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
                binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
                binding.tvVolume.setText(currentAudioTunningEQ.getVolume() / 10.0 + "dB");
                binding.tvFcType.setText(eqFrSelectBean.getType());
                binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                mEqFcSelectAdapter.setSelectPosition(position);
                loadChart();
                checkViewEnable();
            }
        }
    };

    /**
     * Delayed save: sets the preset type of the side in use to -1, then uploads the full config as
     * JSON. The reply arrives in saveDSPConfig.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDspConfigBean.isRight())
                mDspConfigBean.setPeqPresetTypeRight(-1);
            else
                mDspConfigBean.setPeqPresetType(-1);
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };

    /**
     * Empty, like the other contract callbacks that follow: this screen does not react to FIR,
     * delay, config list, source, error-tip or compression replies.
     */
    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    /**
     * Empty: this screen shows no source switches.
     */
    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {
        // Stores the list for the filter-type dialog; until this reply arrives, the dialog gets
        // null.
        mEqFilterTypeList = bean.getEQFilterTypeList();
    }

    @Override
    public void onResetDSP(DspResetBean bean) {
        if (bean == null || bean.getDspConfig() == null) {
            return;
        }
        String isRightBackup = mDspConfigBean.getIsRight();
        mDspConfigBean = bean.getDspConfig();
        mDspConfigBean.setIsRight(isRightBackup);
        initData();
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshPeq");
    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    @Override
    public void onGetDSPPresetList(DspPresetEqBean bean) {
        List<DspPresetEqBean.ListBean> presetList = bean.getList();
        if (!presetList.isEmpty()) {
            binding.titleLayout.selectGenre.setVisibility(View.VISIBLE);
            binding.titleLayout.selectGenre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EQSelectGenreDialog(DspPeqActivity.this, getDevice(), presetList, new EQSelectGenreDialog.OnEQSelectGenreListener() {
                        @Override
                        public void onEQSelectGenreSelect(DspPresetEqBean.ListBean e) {
                            mPresenter.setDSPPresetEQ(mDspConfigBean.getId(), true, e.getId(), mDspConfigBean.isRight());
                        }
                    }).show();
                }
            });
        }
    }

    @Override
    public void onSetDSPPresetEQ(DspSetPresetEqbean bean) {
        DspConfigListBean.DspConfigBean dspConfig = bean.getDspConfig();
        if (dspConfig != null) {
            String isRightBackup = mDspConfigBean.getIsRight();
            mDspConfigBean = dspConfig;
            mDspConfigBean.setIsRight(isRightBackup);
            initData();
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshPeq");
        }
    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    /**
     * Returns 0 while getLayout supplies the inflated binding root.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}

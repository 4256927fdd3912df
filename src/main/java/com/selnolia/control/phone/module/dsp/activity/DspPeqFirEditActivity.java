/*
 * Edits the parametric EQ bands of one channel side (gain, centre frequency, Q and filter type)
 * and plots each band's response curve. The config bean and the GeqConfig limits arrive as intent
 * extras. initView builds the controls and chart, and initData picks the side's band list and
 * selects its first band. Buttons, seek bars, value dialogs and the filter-type dialog all change
 * currentAudioTunningEQ in place, then call save, which debounces one presenter request carrying
 * the whole bean as JSON. When the presenter confirms a save, the curves are requested again and
 * redrawn through onGetDSPPEQFirXY and loadChart.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.view.View;
import android.widget.SeekBar;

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
import com.selnolia.control.phone.databinding.ActivityDspPeqFirEditBinding;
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
 * Of the DspContract.IView callbacks, only saveDSPConfig, onGetDSPPEQFirXY and
 * onGetDSPGEQFilterList change any state here; the others have empty bodies.
 */
public class DspPeqFirEditActivity extends DspBaseActivity<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    private ActivityDspPeqFirEditBinding binding;
    /**
     * The band being edited. It is an element of mEqList, and every control writes its changes
     * into this object before calling save.
     */
    private DspConfigListBean.DspConfigBean.AudioTunningEQListBean currentAudioTunningEQ;
    /**
     * Theme colour resource ids, one per band position. loadChart picks the colour with the band's
     * index and turns it into a colour with getColor when it draws.
     */
    public int[] VORDIPLOM_COLORS;
    private double unit = 1;
    private int max;
    /**
     * Limits for gain, Q and fc, plus the flag that shows or hides the custom fc controls.
     */
    private GeqConfig geqConfig;
    /**
     * Filter types from the presenter, handed to the filter-type dialog.
     */
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> mEqFilterTypeList;
    /**
     * One point list per curve. loadChart draws every list but the last as a thin coloured band
     * curve and draws the last as the thick white line.
     */
    private List<List<XyListBean>> xyList;
    /**
     * The chosen side's bands. sortFc keeps this list in ascending fc order, and the adapter
     * positions follow that order.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> mEqList;
    private EQFcSelectAdapter mEqFcSelectAdapter;
    /**
     * The adapter row of the selected band, kept so a type change can update that row directly.
     */
    private EQFrSelectBean eqFrSelectBean;
    /**
     * Cleared on the first chart load, so only that load recentres the chart vertically.
     */
    private boolean isFirstLoad = true;
    /**
     * Held so a second tap on the type field cannot open a second dialog while one is showing.
     */
    private EQFilterTypeSelectDialog eqFilterTypeSelectDialog = null;
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private boolean isDSP;
    /**
     * "0" is the left side and "1" the right side. The value is passed on to presenter calls.
     */
    private String isRight = "0";

    @Override
    public View getLayout() {
        // The inflated binding supplies the content view and is kept for every later view access.
        binding = ActivityDspPeqFirEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The ids are resolved from theme attributes, so the band colours follow the active theme.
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
                ThemeManager.getInstance().getResourceId(this, R.attr.dsp_eq_line_color_10)
        };
        // isDSP defaults to true. It is passed to the filter-list request and to the tips dialogs.
        isDSP = getIntent().getBooleanExtra("isDSP", true);
        // Both the config bean and GeqConfig are dereferenced at once, so the caller must put both
        // extras in the intent.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getIntent().getSerializableExtra("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) getIntent().getSerializableExtra("GeqConfig");
        // Without custom fc support, the fc row and its divider are hidden.
        binding.fcLine.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.fcLayout.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        // The title suffix is "(L)" when isRight is "0" and "(R)" for any other value.
        String lr  = "(" +(mDspConfigBean.getIsRight().equals("0")?"L":"R")+")";
        binding.titleLayout.subtitle.setText(mDspConfigBean.getName());
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.titleLayout.info.setOnClickListener(onClickListener);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.title.setText(getString(R.string.fir_calibrator) + lr);
        binding.gainDown.setOnClickListener(onClickListener);
        binding.gainUp.setOnClickListener(onClickListener);
        binding.fcDown.setOnClickListener(onClickListener);
        binding.fcUp.setOnClickListener(onClickListener);
        binding.qUp.setOnClickListener(onClickListener);
        binding.qDown.setOnClickListener(onClickListener);
        binding.tvQ.setOnClickListener(onClickListener);
        binding.tvG.setOnClickListener(onClickListener);
        binding.tvFc.setOnClickListener(onClickListener);
        binding.llFcType.setOnClickListener(onClickListener);
        initChart();
        binding.srvFrList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mEqFcSelectAdapter = new EQFcSelectAdapter(this);
        mEqFcSelectAdapter.setOnItemClickListener(onItemClickListener);
        binding.srvFrList.setAdapter(mEqFcSelectAdapter);
        // Both requests are asynchronous. The filter list comes back in onGetDSPGEQFilterList.
        mPresenter.getDSPGEQFilterList(isDSP);
        mPresenter.getDSPPresetList();
    }

    @Override
    protected void initData() {
        // "1" selects the right-side list, and any other value selects the left. The method uses
        // the adapter created in initView, so initView must run first.
        mEqList = isRight.equals("1") ? mDspConfigBean.getPeqFirListRight() : mDspConfigBean.getPeqFirList();
        // The list must hold at least one band, because the first one becomes the selection.
        currentAudioTunningEQ = mEqList.get(0);
        // Asks for the curves. The result comes back in onGetDSPPEQFirXY, which draws the chart.
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        String[] eqTypes = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> eqFrSelectBeans = new ArrayList<>();
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double d = audioTunningEQListBean.getFc();
            // The row label is fc rounded half-up to one decimal, so 99.96 shows as "100.0".
            eqFrSelectBean.setName(new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            // Band types are 1-based, so type 1 maps to the first entry of eq_types.
            eqFrSelectBean.setType(eqTypes[audioTunningEQListBean.getType() - 1]);
            eqFrSelectBeans.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(eqFrSelectBeans);
        // The seek bars move in integer steps, tenths of a dB for gain and hundredths for Q. A
        // gain range of -12 to 12 gives a max of 240, and a Q range of 0.5 to 10 gives 950.
        binding.gSeekBar.setMax((int) (geqConfig.getGain().getGainMax() * 10 - geqConfig.getGain().getGainMin() * 10));
        binding.qSeekBar.setMax((int) (geqConfig.getQ().getqMax() * 100 - geqConfig.getQ().getqMin() * 100));
        binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
        binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
        binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
        mEqFcSelectAdapter.setSelectPosition(0);
        eqFrSelectBean = eqFrSelectBeans.get(0);
        binding.tvFcType.setText(eqFrSelectBean.getType());
        // Progress is the offset from the minimum in steps. A gain of 3.5 with a minimum of -12
        // gives (35 + 120) = 155.
        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - geqConfig.getGain().getGainMin() * 10));
        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
        // The listeners are attached after the first setProgress calls, so those calls do not
        // rewrite the labels through onProgressChanged.
        binding.gSeekBar.setOnSeekBarChangeListener(onGSeekBarChangeListener);
        binding.qSeekBar.setOnSeekBarChangeListener(onQSeekBarChangeListener);
        checkViewEnable();
    }

    /**
     * Switches the edited band to the tapped row and loads its values into the labels and seek
     * bars.
     */
    BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean>() {
        @Override
        public void onItemClick(View view, List<EQFrSelectBean> data, int position) {
            // Tapping the row that is already selected does nothing.
            if (mEqFcSelectAdapter.getSelectPosition() != position) {
                eqFrSelectBean = data.get(position);
                currentAudioTunningEQ = mEqList.get(position);
                binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
                binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
                binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
                binding.tvFcType.setText(eqFrSelectBean.getType());
                binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - geqConfig.getGain().getGainMin() * 10));
                binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                mEqFcSelectAdapter.setSelectPosition(position);
                // Redraws so the new band's curve is opaque and its marker moves to it.
                loadChart();
                checkViewEnable();
            }
        }
    };

    SeekBar.OnSeekBarChangeListener onGSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates only the label while dragging. The band changes on release. Progress 155
            // with a minimum of -12 shows "3.5dB". Locale.ENGLISH keeps a dot as the decimal mark.
            binding.tvG.setText(String.format(Locale.ENGLISH, "%.1f", (progress / 10f + geqConfig.getGain().getGainMin())) + "dB");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // progress / 10f is a float, and widening it to double brings float noise. Rounding to
            // two places (ROUND_HALF_UP) strips it, so 0.3f becomes 0.3 rather than
            // 0.30000001192092896.
            double doubleValue = seekBar.getProgress() / 10f + geqConfig.getGain().getGainMin();
            BigDecimal bigDecimal2 = new BigDecimal(doubleValue);
            doubleValue = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Writes the value, schedules the debounced save, then refreshes which controls are
            // enabled.
            currentAudioTunningEQ.setGain(doubleValue);
            save();
            checkViewEnable();
        }
    };

    SeekBar.OnSeekBarChangeListener onQSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A live label with two decimals, from progress / 100 + qMin. Progress 50 with a
            // minimum of 0.5 shows "1.00".
            binding.tvQ.setText(String.format(Locale.ENGLISH, "%.2f", (progress / 100f + geqConfig.getQ().getqMin())));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Uses the same float-to-double rounding as the gain bar, to two places.
            double doubleQ = seekBar.getProgress() / 100f + geqConfig.getQ().getqMin();
            BigDecimal b = new BigDecimal(doubleQ);
            doubleQ = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            currentAudioTunningEQ.setQ(doubleQ);
            save();
            checkViewEnable();
        }
    };


    /**
     * One listener serves every clickable view and branches on its id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                onBackPressed();
            } else if (v.getId() == R.id.gain_down) {
                // The label holds the number followed by "dB". A comma decimal mark is turned into
                // a dot so parseDouble accepts it, and the last two characters are cut off.
                String text = binding.tvG.getText().toString();
                text = text.replace(",", ".");
                text = text.substring(0, text.length() - 2);
                double g = Double.parseDouble(text);
                // The step stops at the configured minimum, where checkViewEnable also disables
                // the button.
                if (g > geqConfig.getGain().getGainMin()) {
                    g = g - 0.1;
                    // Rounding to one decimal keeps repeated steps from piling up binary error, so
                    // a sum like 0.2 + 0.1 (0.30000000000000004) is stored as 0.3.
                    g = new BigDecimal(g).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(g + "dB");
                    currentAudioTunningEQ.setGain(g);
                    // Moves the seek bar to match the new value, using the same offset formula as
                    // initData.
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - geqConfig.getGain().getGainMin() * 10));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.gain_up) {
                String text = binding.tvG.getText().toString();
                text = text.replace(",", ".");
                text = text.substring(0, text.length() - 2);
                double g = Double.parseDouble(text);
                // The step up stops at the configured maximum.
                if (g < geqConfig.getGain().getGainMax()) {
                    g = g + 0.1;
                    g = new BigDecimal(g).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(g + "dB");
                    currentAudioTunningEQ.setGain(g);
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - geqConfig.getGain().getGainMin() * 10));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_down) {
                String text = binding.tvFc.getText().toString();
                text = text.replace(",", ".");
                // The fc label has no unit suffix, so the whole text is parsed.
                text = text.substring(0, text.length());
                double fc = Double.parseDouble(text);
                if (fc > geqConfig.getFcMin()) {
                    fc = fc - 0.1;
                    fc = new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText(fc + "");
                    currentAudioTunningEQ.setFc(fc);
                    // A new fc can change the band's place in the order, so the list is sorted and
                    // the selection moved before saving.
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_up) {
                String text = binding.tvFc.getText().toString();
                text = text.replace(",", ".");
                text = text.substring(0, text.length());
                double fc = Double.parseDouble(text);
                if (fc < geqConfig.getFcMax()) {
                    fc = fc + 0.1;
                    fc = new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText(fc + "");
                    currentAudioTunningEQ.setFc(fc);
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_down) {
                double q = Double.parseDouble(binding.tvQ.getText().toString().replace(",", "."));
                // These steps of 0.01 are bounded by 0.1 and 100. checkViewEnable disables the
                // buttons at the configured Q limits.
                if (q > 0.1) {
                    q = q - 0.01;
                    q = new BigDecimal(q).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText(q + "");
                    currentAudioTunningEQ.setQ(q);
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_up) {
                double q = Double.parseDouble(binding.tvQ.getText().toString().replace(",", "."));
                if (q < 100) {
                    q = q + 0.01;
                    q = new BigDecimal(q).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText(q + "");
                    currentAudioTunningEQ.setQ(q);
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.tv_g) {
                // A free-entry dialog bounded by the configured gain limits. Its result goes
                // through the same write, save, seek-bar sync and enable-refresh steps as the
                // buttons.
                new EQValueEditDialog(DspPeqFirEditActivity.this, new EditTextUtils.ValueLimit(1, geqConfig.getGain().getGainMin(), (int) geqConfig.getGain().getGainMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvG.setText(value + "dB");
                        currentAudioTunningEQ.setGain(value);
                        save();
                        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - geqConfig.getGain().getGainMin() * 10));
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.gain)).setValue(currentAudioTunningEQ.getGain() + "").setUnit("dB").show();
            } else if (v.getId() == R.id.tv_fc) {
                new EQValueEditDialog(DspPeqFirEditActivity.this, new EditTextUtils.ValueLimit(1, geqConfig.getFcMin(), (int) geqConfig.getFcMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvFc.setText(value + "");
                        currentAudioTunningEQ.setFc(value);
                        // An entered fc can reorder the bands, so sortFc runs before the save, as
                        // it does for the fc buttons.
                        sortFc();
                        save();
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.freqency)).setValue(currentAudioTunningEQ.getFc() + "").setUnit("Hz").show();
            } else if (v.getId() == R.id.tv_q) {
                new EQValueEditDialog(DspPeqFirEditActivity.this, new EditTextUtils.ValueLimit(1, geqConfig.getQ().getqMin(), (int) geqConfig.getQ().getqMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvQ.setText(value + "");
                        currentAudioTunningEQ.setQ(value);
                        save();
                        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 - geqConfig.getQ().getqMin() * 100));
                        checkViewEnable();

                    }
                }).setTitle(getString(R.string.q)).setValue(currentAudioTunningEQ.getQ() + "").show();
            } else if (v.getId() == R.id.ll_fc_type) {
                // Returns while a dialog is already showing, so taps cannot stack dialogs.
                if (eqFilterTypeSelectDialog != null && eqFilterTypeSelectDialog.isShowing()) return;
                eqFilterTypeSelectDialog = new EQFilterTypeSelectDialog(DspPeqFirEditActivity.this, getDevice(), currentAudioTunningEQ, mEqFilterTypeList, new EQFilterTypeSelectDialog.OnEQFilterSelectListener() {
                    @Override
                    public void onEQFilterSelect(DspEqFilterTypeListBean.EQFilterTypeListBean eqFilterTypeListBean) {
                        // The band stores the type's value, and the row shows the type's name.
                        currentAudioTunningEQ.setType(eqFilterTypeListBean.getValue());
                        eqFrSelectBean.setType(eqFilterTypeListBean.getName());
                        mEqFcSelectAdapter.updateItem(eqFrSelectBean);
                        binding.tvFcType.setText(eqFrSelectBean.getType());
                        checkViewEnable();
                        save();
                    }
                });
                eqFilterTypeSelectDialog.show();
            } else if (v.getId() == R.id.info) {
                new DspTipsDialog(isDSP, DspPeqFirEditActivity.this, getDevice(), 2).show();
            } else if (v.getId() == R.id.reset) {
                // Asks for confirmation first. On confirm, the presenter is asked to reset this
                // config for the current side.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(DspPeqFirEditActivity.this)
                        .setInfo(mDspConfigBean)
                        .setMessage(R.string.eq_sure_reset)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<DspConfigListBean.DspConfigBean>() {
                            @Override
                            public void onConform(View v, DspConfigListBean.DspConfigBean bean) {
                                mPresenter.resetDSP(bean.getId(), 0, isRight);
                            }
                        }).show();
            } else if (v.getId() == R.id.tips) {
                new DspTipsDialog(isDSP, DspPeqFirEditActivity.this, getDevice(), 1).show();
            }
        }
    };


    /**
     * 重新设置fc排序
     */
    private void sortFc() {
        // Sorts ascending by fc. Equal values compare as 0, and Collections.sort is stable, so
        // bands with the same fc keep their order.
        Collections.sort(mEqList, new Comparator<DspConfigListBean.DspConfigBean.AudioTunningEQListBean>() {
            @Override
            public int compare(DspConfigListBean.DspConfigBean.AudioTunningEQListBean o1, DspConfigListBean.DspConfigBean.AudioTunningEQListBean o2) {
                if (o1.getFc() == o2.getFc()) {
                    return 0;
                }
                return o1.getFc() > o2.getFc() ? 1 : -1;
            }
        });
        // Rebuilds every row label in the new order, the same way initData does.
        String[] eqTypes = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> eqFrSelectBeans = new ArrayList<>();
        int sort = 0;
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean audioTunningEQListBean = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double doubleFc = audioTunningEQListBean.getFc();
            // The selection follows the edited band by matching fc. If two bands share that fc,
            // the last index wins. Moving 500 to 2000 among 100, 1000 and 5000 puts it at position
            // 2.
            if (currentAudioTunningEQ.getFc() == doubleFc) {
                sort = i;
            }
            eqFrSelectBean.setName(new BigDecimal(doubleFc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            eqFrSelectBean.setType(eqTypes[audioTunningEQListBean.getType() - 1]);
            eqFrSelectBeans.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(eqFrSelectBeans);
        mEqFcSelectAdapter.setSelectPosition(sort);
        // Scrolls so the moved selection stays visible.
        binding.srvFrList.smoothScrollToPosition(sort);
    }

    /**
     * Each gain and Q button is enabled only if the band allows that change and the value is
     * strictly inside the configured range. Disabled controls are dimmed to 0.3 alpha.
     */
    private void checkViewEnable() {
        binding.gainUp.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax());
        binding.gainUp.setAlpha((currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax()) ? 1 : 0.3f);

        binding.gainDown.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin());
        binding.gainDown.setAlpha((currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin()) ? 1 : 0.3f);

        binding.tvG.setEnabled(currentAudioTunningEQ.isCanModifyGain());
        binding.tvG.setAlpha(currentAudioTunningEQ.isCanModifyGain() ? 1 : 0.3f);

        binding.qUp.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax());
        binding.qUp.setAlpha((currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax()) ? 1 : 0.3f);

        binding.qDown.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin());
        binding.qDown.setAlpha((currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin()) ? 1 : 0.3f);

        binding.tvQ.setEnabled(currentAudioTunningEQ.isCanModifyQ());
        binding.tvQ.setAlpha(currentAudioTunningEQ.isCanModifyQ() ? 1 : 0.3f);

        // A seek bar stays usable while either of its step buttons can move.
        binding.gSeekBar.setEnabled(binding.gainUp.isEnabled() || binding.gainDown.isEnabled());
        binding.gSeekBar.setAlpha(binding.gSeekBar.isEnabled() ? 1 : 0.3f);

        binding.qSeekBar.setEnabled(binding.qUp.isEnabled() || binding.qDown.isEnabled());
        binding.qSeekBar.setAlpha(binding.qSeekBar.isEnabled() ? 1 : 0.3f);

        // Fc has no per-band change flag, so its buttons depend only on the configured bounds.
        binding.fcUp.setEnabled(currentAudioTunningEQ.getFc() < geqConfig.getFcMax());
        binding.fcUp.setAlpha(currentAudioTunningEQ.getFc() < geqConfig.getFcMax() ? 1 : 0.3f);
        binding.fcDown.setEnabled(currentAudioTunningEQ.getFc() > geqConfig.getFcMin());
        binding.fcDown.setAlpha(currentAudioTunningEQ.getFc() > geqConfig.getFcMin() ? 1 : 0.3f);
    }

    /**
     * Sets the chart's look once. loadChart only swaps the data later.
     */
    private void initChart() {
        XAxis xAxis = binding.chart.getXAxis();
        binding.chart.setExtraOffsets(10, 0f, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(true); //在数据后面绘制限制线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // Forces 400 x-axis labels on every draw.
        xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);
        xAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        xAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7f);
        YAxis leftAxis = binding.chart.getAxisLeft();
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisLineColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        leftAxis.setTextColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
        leftAxis.setGridColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_chart_grid_line)));
        leftAxis.setTextSize(7f);
        leftAxis.setAxisLineWidth(1f);
        // The y-axis is fixed at -60 to 30 dB, but only 20 dB show at a time. With scaling off and
        // y-drag on, the user scrolls the chart vertically.
        leftAxis.setAxisMaximum(30f);
        leftAxis.setAxisMinimum(-60f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        binding.chart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        leftAxis.setMinWidth(15);

        // A dashed limit line marks 0 dB.
        LimitLine line = new LimitLine(0);
        line.enableDashedLine(10f, 10f, 0);
        leftAxis.addLimitLine(line);
        leftAxis.setCenterAxisLabels(false);

        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);
        binding.chart.setScaleEnabled(false);
        binding.chart.setDragYEnabled(true);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.getLegend().setEnabled(false);
        binding.chart.setNoDataText("");

        // Animates the first appearance of the data on both axes over 500 ms.
        binding.chart.animateY(500, Easing.Linear);
        binding.chart.animateX(500, Easing.Linear);
        binding.chart.invalidate();
    }


    @Override
    public void saveDSPConfig(BaseRespose dspPeqFir) {
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshPeq");
    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean dspGeqXY) {
        // A null response, or one with no point lists, leaves the current chart as it is.
        if (dspGeqXY != null) {
            xyList = dspGeqXY.getXyList();
            if (xyList != null) {
                loadChart();
            }
        }
    }

    /**
     * Builds one line per point list, plus a marker on the selected band. It returns early until
     * the first curve response has arrived.
     */
    private void loadChart() {
        if (xyList == null) return;
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The x values are compared as log10 of frequency at three significant digits. An fc of
        // 1000 becomes "3.00e+00" and matches a point whose x formats the same way.
        String currentDoubleFc = String.format("%.2e", Math.log10(currentAudioTunningEQ.getFc()));
        float minGain = -60f;
        float maxGain = 60f;
        for (int i = 0; i < xyList.size(); i++) {
            List<XyListBean> xyListBeans = xyList.get(i);
            List<Entry> yValue = new ArrayList<>();
            Entry currentEntry = null;
            for (XyListBean bean : xyListBeans) {
                // The last list is left out of the vertical-centre calculation.
                if (xyList.size() - 1 != i) {
                    // minGain ends as the highest y (at least -60) and maxGain as the lowest y (at
                    // most 60). Their average is the midpoint of the band curves' span.
                    minGain = Math.max(minGain, bean.getY());
                    maxGain = Math.min(maxGain, bean.getY());
                }
                String doubleFc = String.format("%.2e", bean.getX());
                // Only the selected band's curve can provide the marker point.
                if (mEqFcSelectAdapter.getSelectPosition() == i) {
                    if (currentDoubleFc.equals(doubleFc)) {
                        currentEntry = new Entry(bean.getX(), bean.getY());
                    }
                }
                yValue.add(new Entry(bean.getX(), bean.getY()));
            }
            LineDataSet touchLine = null;
            // The marker is a one-point dataset drawn as a white circle with a hole in the band's
            // colour.
            if (mEqFcSelectAdapter.getSelectPosition() == i && currentEntry != null) {
                touchLine = new LineDataSet(Collections.singletonList(currentEntry), "");
                touchLine.setCircleRadius(4f);
                touchLine.setCircleHoleRadius(3f);
                touchLine.setCircleColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
                touchLine.setCircleHoleColor(getResources().getColor(VORDIPLOM_COLORS[i]));
            }
            // Every line is a smooth bezier with no circles, values or highlight.
            LineDataSet set1 = new LineDataSet(yValue, "Fir");
            set1.setColor(getResources().getColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_white)));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(false);
            set1.setCircleRadius(2f);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            // Band curves are 1 px wide, fully opaque when selected and alpha 60 otherwise. The
            // last list is drawn 3 px wide in white.
            if (xyList.size() - 1 != i) {
                set1.setLineWidth(1f);
                if (mEqFcSelectAdapter.getSelectPosition() == i) {
                    set1.setColor(getResources().getColor(VORDIPLOM_COLORS[i]), 255);
                } else {
                    set1.setColor(getResources().getColor(VORDIPLOM_COLORS[i]), 60);
                }
                set1.setFillColor(getResources().getColor(VORDIPLOM_COLORS[i]));
            } else {
                set1.setLineWidth(3f);
            }
            dataSets.add(set1);
            if (touchLine != null) dataSets.add(touchLine);
        }
        // Replaces all datasets on each call, so earlier curves and markers are dropped.
        binding.chart.setData(new LineData(dataSets));
        binding.chart.setHighlightPerTapEnabled(false);
        binding.chart.invalidate();

        // Recentres only on the first load, so later redraws keep the user's vertical scroll.
        if (isFirstLoad) {
            isFirstLoad = false;
            binding.chart.moveViewTo(0f, (minGain + maxGain) / 2, YAxis.AxisDependency.LEFT);
        }
    }

    @Override
    public void getDSPFirXY(DspFirXYBean firxy) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean lhpfXY) {

    }

    @Override
    public void onSetDSPSource(BaseRespose dspSetSource) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean dspSourceIn) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onSetDSPPresetEQ(DspSetPresetEqbean bean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean filterList) {
        // Stored for the filter-type dialog opened from the type field.
        mEqFilterTypeList = filterList.getEQFilterTypeList();
    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean dspConfigList) {

    }

    @Override
    public void onResetDSP(DspResetBean dspReset) {

    }

    @Override
    public void onGetDSPPresetList(DspPresetEqBean presetEqBean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean dspFirImport) {

    }

    @Override
    public void onGetDSPTip(DspTipBean tipBean) {

    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean dspCompressBean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public int getLayoutId() {
        // The view comes from getLayout through view binding, and this returns 0.
        return 0;
    }

    /**
     * Serialises the whole config bean when it runs, so the request carries the latest edits and
     * the current side.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };

    /**
     * Debounces saving. Each call cancels the pending run and schedules it again after saveDelay,
     * so a burst of steps sends one request after the last change. mHandler and saveDelay are
     * inherited.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }
}

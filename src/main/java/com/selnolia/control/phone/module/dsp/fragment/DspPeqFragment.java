/*
 * Edits the parametric EQ bands of one DSP configuration and draws their response curves on a line
 * chart. initView reads the configuration, the limits and the isDSP flag from the arguments, wires
 * the controls, sets up the chart and asks the presenter for filter types, presets and curves.
 * initData then picks the left or right band list and binds the band selector and every control to
 * the first band. Each edit changes currentAudioTunningEQ inside mEqList, refreshes the button
 * states through checkViewEnable and calls save, which debounces one JSON upload of the whole
 * configuration. Presenter callbacks either reload the curves into loadChart or replace the
 * configuration after a reset or preset and run initData again, posting the new configuration on
 * EventBus.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.selnolia.control.phone.databinding.FragmentDspPeqBinding;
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
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DspPeqFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    /**
     * Vordiplom图表内容相关
     */
    public int[] VORDIPLOM_COLORS;

    private double unit = 1.0;

    private FragmentDspPeqBinding binding;

    /**
     * Curves from the latest XY response, one inner list per curve. loadChart draws each list
     * except the last as a single band, and the last as the thicker combined curve. The field is
     * null until the first response, and loadChart returns early while it is null.
     */
    private List<List<XyListBean>> xyList;

    /**
     * Limits for gain, Q, fc and volume, read from the arguments; every seek bar range, progress
     * offset and button bound below is computed from them.
     */
    private GeqConfig geqConfig;

    /**
     * The full configuration that save serializes. A reset or preset response replaces it, and
     * initData must then run so that mEqList and currentAudioTunningEQ point into the new object.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;

    private EQFcSelectAdapter mEqFcSelectAdapter;

    /**
     * The band list of mDspConfigBean chosen by isRight. Edits mutate its elements in place, so
     * the serialized configuration carries them. Selector position i always maps to
     * mEqList.get(i), including after sortFc reorders it.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> mEqList;

    /**
     * The selector item of the current band; the filter type dialog writes the new type name into
     * it before the adapter is told to redraw it.
     */
    private EQFrSelectBean eqFrSelectBean;

    /**
     * The band that all controls edit. It is an element of mEqList itself, so setting its gain, Q,
     * fc or type changes the saved configuration directly.
     */
    private DspConfigListBean.DspConfigBean.AudioTunningEQListBean currentAudioTunningEQ;

    private int max;

    private boolean isDSP;

    /**
     * Stays true until loadChart first draws data and centers the view vertically; the tips and
     * info dialogs also receive it.
     */
    private boolean isFirstLoad = true;

    /**
     * Filter types from onGetDSPGEQFilterList; until that callback runs it is null, and it is
     * handed to the filter type dialog as it stands.
     */
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> mEqFilterTypeList;

    /**
     * Kept so that a second tap on the type row does nothing while a dialog is already showing.
     */
    private EQFilterTypeSelectDialog eqFilterTypeSelectDialog = null;

    /**
     * "1" selects the right band list in initData and is passed to resetDSP. It is read once in
     * initView and is not re-read when a reset or preset replaces mDspConfigBean.
     */
    private String isRight = "0";

    /**
     * The arguments must carry "DspConfigBean" and "GeqConfig" as Serializable values and the
     * boolean "isDSP"; initView reads all three.
     */
    public static DspPeqFragment newInstance(Bundle args) {
        DspPeqFragment fragment = new DspPeqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns 0 because onCreateView inflates the layout through view binding instead of a layout
     * id.
     */
    @Override
    protected Integer getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because initView, called below, reads every view through
        // it.
        binding = FragmentDspPeqBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        // Presenter and model come from TUtil.getT with indices 0 and 1 and are cast to
        // DspPresenter and DspModel.
        mPresenter = (DspPresenter) TUtil.getT(this, 0);
        mModel = (DspModel) TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = requireContext();
        }
        // initPresenter has to run before initView, because initView already calls presenter
        // requests whose callbacks must reach this fragment.
        initPresenter();
        initView();
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        ((DspPresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    public void initView() {
        VORDIPLOM_COLORS = new int[]{
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_1),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_2),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_3),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_4),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_5),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_6),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_7),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_8),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_9),
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_10),
        };
        mView = binding.getRoot();
        // The configuration and the limits come from the arguments built in newInstance; the side
        // flag is copied into isRight before initData uses it.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
        isDSP = getArguments().getBoolean("isDSP");
        // The fc divider and fc row are shown only when the limits allow a custom fc.
        binding.fcLine.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.fcLayout.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.titleLayout.info.setOnClickListener(onClickListener);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        binding.titleLayout.reset.setVisibility(View.VISIBLE);
        binding.titleLayout.reset.setOnClickListener(onClickListener);
        // isDSP picks the title here and the gain label text below.
        binding.titleLayout.title.setText(isDSP ? R.string.parametric_eq : R.string.parametric_geq_eq);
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
        // The chart is configured before any request completes, so the first loadChart only has to
        // set data.
        initChart();
        binding.srvFrList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        mEqFcSelectAdapter = new EQFcSelectAdapter(requireContext());
        mEqFcSelectAdapter.setOnItemClickListener(onItemClickListener);
        binding.srvFrList.setAdapter(mEqFcSelectAdapter);
        mPresenter.getDSPGEQFilterList(false);
        binding.tvGainEq.setText(isDSP ? R.string.dsp_gain_ : R.string.dsp_eq_gain_);
        // initData runs after the adapter is attached, because it fills the adapter and selects
        // position 0.
        initData();
        mPresenter.getDSPPresetList();
    }

    protected void initData() {
        // mEqList must hold at least one band, since band 0 becomes the current band and
        // names.get(0) is read below.
        mEqList = isRight.equals("1") ? mDspConfigBean.getAudioTunningEQListRight() : mDspConfigBean.getAudioTunningEQList();
        currentAudioTunningEQ = mEqList.get(0);
        // Requests the response curves for this configuration and side; the result arrives in
        // getDSPConfigXY.
        mPresenter.getDSPConfigXY(mDspConfigBean.getId(), false, mDspConfigBean.getIsRight());

        String[] eqTypes = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> names = new ArrayList<>();
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean eqListBean = mEqList.get(i);
            EQFrSelectBean bean = new EQFrSelectBean();
            double fc = eqListBean.getFc();
            // The label is fc rounded half up to one decimal, so 1000.04 shows as "1000.0".
            bean.setName(new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            // The band type is a 1-based index into the eq_types string array: type 1 shows
            // eqTypes[0].
            bean.setType(eqTypes[eqListBean.getType() - 1]);
            names.add(bean);
        }
        mEqFcSelectAdapter.setList(names);
        // Seek bar ranges count whole steps: tenths of a dB for volume and gain, hundredths for Q.
        // With a gain range of -12 to 12 the gain bar gets 240 steps, and with a Q range of 0.1 to
        // 20 the Q bar gets 1990.
        binding.dspGSeekBar.setMax((int) (geqConfig.getVolume().getMax() * 10 - (geqConfig.getVolume().getMin()) * 10));
        binding.dspGSeekBar.setOnSeekBarChangeListener(onChangeListener);
        binding.gSeekBar.setMax((int) (geqConfig.getGain().getGainMax() * 10 - (geqConfig.getGain().getGainMin() * 10)));
        binding.qSeekBar.setMax((int) (geqConfig.getQ().getqMax() * 100 - (geqConfig.getQ().getqMin() * 100)));
        // Gain, fc and Q are shown with their stored values as they are; the seek bar listeners
        // show the formatted form once the progress moves.
        binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
        binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
        binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
        // Volume is stored as an integer in tenths of a dB, so a stored 55 reads "5.5dB".
        binding.tvVolume.setText(currentAudioTunningEQ.getVolume() / 10.0 + "dB");
        mEqFcSelectAdapter.setSelectPosition(0);
        eqFrSelectBean = names.get(0);
        binding.tvFcType.setText(eqFrSelectBean.getType());
        ((TextView) mView.findViewById(R.id.tv_volume)).setText((mEqList.get(0).getVolume() / 10.0) + "dB");
        // Volume is already in tenths, so only the offset is added. With a minimum of -20 dB and a
        // stored -55, the progress is -55 + 200 = 145, which onChangeListener maps back to 145 /
        // 10 - 20 = -5.5 dB.
        binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
        // With a gain minimum of -12 and a gain of 3.5, the progress is 35 + 120 = 155; with a
        // qMin of 0.1 and a Q of 1.0, the Q progress is 100 - 10 = 90.
        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 + ((-geqConfig.getGain().getGainMin()) * 10)));
        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 + ((-geqConfig.getQ().getqMin()) * 100)));
        // On the first run these two listeners are attached after the progress is set, so the raw
        // text above stays. When initData runs again after a reset or preset, the listeners are
        // already in place, and a changed progress rewrites tvG and tvQ in their formatted form.
        binding.gSeekBar.setOnSeekBarChangeListener(onGSeekBarChangeListener);
        binding.qSeekBar.setOnSeekBarChangeListener(onQSeekBarChangeListener);
        // Button states are set for band 0 at the end, once all values are bound.
        checkViewEnable();
    }

    /**
     * While the gain bar is dragged only the text follows it; the band is written and saved only
     * on release in onStopTrackingTouch.
     */
    SeekBar.OnSeekBarChangeListener onGSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With a minimum of -12 and a progress of 155, this gives 15.5 - 12 = 3.5 dB, shown
            // with one decimal.
            double v = progress / 10f + geqConfig.getGain().getGainMin();
            binding.tvG.setText(String.format(Locale.ENGLISH, "%.1f", v) + "dB");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress1 = seekBar.getProgress();
            double v = progress1 / 10f + geqConfig.getGain().getGainMin();
            // progress / 10f is float arithmetic, so 153 gives about 15.3000002. Rounding to two
            // decimals drops that noise before the value is stored: 15.3000002 - 12 becomes 3.3.
            v = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            currentAudioTunningEQ.setGain(v);
            save();
            checkViewEnable();
        }
    };


    /**
     * Same pattern as the gain bar, in hundredths. With a qMin of 0.1 and a progress of 90, Q is
     * 0.9 + 0.1 = 1.0.
     */
    SeekBar.OnSeekBarChangeListener onQSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            double v = progress / 100f + geqConfig.getQ().getqMin();
            binding.tvQ.setText("" + String.format(Locale.ENGLISH, "%.2f", v));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress1 = seekBar.getProgress();
            double v = progress1 / 100f + geqConfig.getQ().getqMin();
            v = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            currentAudioTunningEQ.setQ(v);
            save();
            checkViewEnable();
        }
    };

    /**
     * The volume bar converts its progress back to dB for display and, on release, to tenths for
     * storage.
     */
    SeekBar.OnSeekBarChangeListener onChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            double v = progress / 10f + geqConfig.getVolume().getMin();
            binding.tvVolume.setText(String.format(Locale.ENGLISH, "%.1f", v) + "dB");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            double v = progress / 10f + geqConfig.getVolume().getMin();
            // The value is turned into tenths and rounded before the int cast, so float noise such
            // as -54.9999 becomes -55.0 and then -55 instead of truncating to -54.
            v = v * 10;
            v = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The volume is written to every band in mEqList, so all bands of this side always
            // share one volume value.
            for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean tunningEQListBean : mEqList) {
                tunningEQListBean.setVolume((int) v);
            }

            save();
            checkViewEnable();
        }
    };

    /**
     * One listener serves every clickable view and branches on the view id; title_back returns
     * right away after removing the fragment.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.title_back) {
                remove();
                return;
            }
            if (view.getId() == R.id.gain_down) {
                // The current gain is parsed from the shown text, not from the band: the last two
                // characters ("dB") are cut off, and a comma decimal separator is turned into a
                // dot so that Double.parseDouble accepts it.
                String text = binding.tvG.getText().toString();
                text = text.replace(",", ".");
                double v = Double.parseDouble(text.substring(0, text.length() - 2));
                // The step is taken only while the shown value is above the configured minimum,
                // the same bound that checkViewEnable uses for the button state.
                if (v > geqConfig.getGain().getGainMin()) {
                    v = v - 0.1;
                    double v1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(v1 + "dB");
                    currentAudioTunningEQ.setGain(v1);
                    // gain * 10 - min * 10 is the same offset initData uses. A gain of 3.4 with a
                    // minimum of -12 gives progress 154. Setting it also fires
                    // onGSeekBarChangeListener.onProgressChanged, which reformats tvG.
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.gain_up) {
                String text = binding.tvG.getText().toString();
                text = text.replace(",", ".");
                double v = Double.parseDouble(text.substring(0, text.length() - 2));
                // Each tap raises the gain by 0.1 dB, rounded half up to one decimal, only while
                // the shown value is below the configured maximum.
                if (v < geqConfig.getGain().getGainMax()) {
                    v = v + 0.1;
                    double v1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(v1 + "dB");
                    currentAudioTunningEQ.setGain(v1);
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.fc_down) {
                String text = binding.tvFc.getText().toString();
                text = text.replace(",", ".");
                // The fc text has no unit suffix, so the whole string is parsed. Each step is 0.1
                // Hz, rounded to one decimal.
                double v = Double.parseDouble(text.substring(0, text.length()));
                if (v > geqConfig.getFcMin()) {
                    v = v - 0.1;
                    double v1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText(v1 + "");
                    currentAudioTunningEQ.setFc(v1);
                    // sortFc runs after every fc change, because the band may pass a neighbor and
                    // the selector order must follow mEqList.
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.fc_up) {
                String text = binding.tvFc.getText().toString();
                text = text.replace(",", ".");
                double v = Double.parseDouble(text.substring(0, text.length()));
                if (v < geqConfig.getFcMax()) {
                    v = v + 0.1;
                    double v1 = new BigDecimal(v).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText(v1 + "");
                    currentAudioTunningEQ.setFc(v1);
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.q_down) {
                double v = Double.parseDouble(binding.tvQ.getText().toString());
                // The step bounds here are the fixed values 0.1 and 100, while checkViewEnable
                // disables the Q buttons at the configured qMin and qMax.
                if (v > 0.1) {
                    v = v - 0.01;
                    double v1 = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText(v1 + "");
                    currentAudioTunningEQ.setQ(v1);
                    // Math.round keeps the progress on the right step. A Q of 0.29 times 100 is
                    // 28.999999999999996 in double, so a plain cast would give 28, while rounding
                    // gives 29.
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - (geqConfig.getQ().getqMin() * 100)));
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.q_up) {
                double v = Double.parseDouble(binding.tvQ.getText().toString());
                if (v < 100) {
                    v = v + 0.01;
                    double v1 = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText(v1 + "");
                    currentAudioTunningEQ.setQ(v1);
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 - (geqConfig.getQ().getqMin() * 100)));
                    save();
                }
                checkViewEnable();
            } else if (view.getId() == R.id.tv_g) {
                // The dialog's callback writes the entered gain to the text and the band, saves,
                // and then moves the gain bar to match.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getGain().getGainMin(), (int) geqConfig.getGain().getGainMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double v) {
                        binding.tvG.setText(v + "dB");
                        currentAudioTunningEQ.setGain(v);
                        save();
                        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 - (geqConfig.getGain().getGainMin() * 10)));
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.gain)).setValue(currentAudioTunningEQ.getGain() + "").setUnit("dB").show();
            } else if (view.getId() == R.id.tv_fc) {
                // An fc entered in the dialog can land anywhere in the range, so the band list is
                // re-sorted before saving.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getFcMin(), (int) geqConfig.getFcMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double v) {
                        binding.tvFc.setText(v + "");
                        currentAudioTunningEQ.setFc(v);
                        sortFc();
                        save();
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.freqency)).setValue(currentAudioTunningEQ.getFc() + "").setUnit("Hz").show();
            } else if (view.getId() == R.id.tv_q) {
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getQ().getqMin(), (int) geqConfig.getQ().getqMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double v) {
                        binding.tvQ.setText(v + "");
                        currentAudioTunningEQ.setQ(v);
                        save();
                        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100 - (geqConfig.getQ().getqMin() * 100)));
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.q)).setValue(currentAudioTunningEQ.getQ() + "").show();
            } else if (view.getId() == R.id.tv_volume) {
                // The volume dialog works in dB. Its result is stored in tenths on every band, so
                // -5.5 becomes -55, and the volume bar is then placed from that stored value.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getVolume().getMin(), (int) geqConfig.getVolume().getMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double v) {
                        binding.tvVolume.setText(v + "dB");
                        for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean tunningEQListBean : mEqList) {
                            tunningEQListBean.setVolume((int) (v * 10));
                        }
                        binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                        checkViewEnable();
                        save();
                    }
                }).setTitle(isDSP ? getString(R.string.dsp_gain_) : getString(R.string.dsp_eq_gain_))
                        .setValue((currentAudioTunningEQ.getVolume() / 10.0) + "").setUnit("dB").show();
            } else if (view.getId() == R.id.ll_fc_type) {
                // A second tap while the filter type dialog is open is ignored.
                if (eqFilterTypeSelectDialog != null && eqFilterTypeSelectDialog.isShowing()) {
                    return;
                }
                // The dialog gets the device, the current band and the loaded filter types. A
                // choice stores the type's numeric value on the band and its name on the selector
                // item, then redraws that item.
                eqFilterTypeSelectDialog = new EQFilterTypeSelectDialog(requireActivity(), getDevice(), currentAudioTunningEQ, mEqFilterTypeList, new EQFilterTypeSelectDialog.OnEQFilterSelectListener() {
                    @Override
                    public void onEQFilterSelect(DspEqFilterTypeListBean.EQFilterTypeListBean item) {
                        currentAudioTunningEQ.setType(item.getValue());
                        eqFrSelectBean.setType(item.getName());
                        mEqFcSelectAdapter.updateItem(eqFrSelectBean);
                        binding.tvFcType.setText(eqFrSelectBean.getType());
                        checkViewEnable();
                        save();
                    }
                });
                eqFilterTypeSelectDialog.show();
            } else if (view.getId() == R.id.dsp_g_up) {
                // Moves the volume bar one step (0.1 dB); SeekBar keeps the progress within 0 and
                // its max, so at either end the value stays put.
                int progress = binding.dspGSeekBar.getProgress() + 1;
                binding.dspGSeekBar.setProgress(progress);
                // Volume in tenths is progress + min * 10. With a minimum of -20 and a progress
                // raised to 146, that is -54, shown as "-5.4dB".
                int progress1 = (int) (binding.dspGSeekBar.getProgress() + (geqConfig.getVolume().getMin()) * 10);
                ((TextView) mView.findViewById(R.id.tv_volume)).setText((progress1 / 10.0) + "dB");
                for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean tunningEQListBean : mEqList) {
                    tunningEQListBean.setVolume((int) (binding.dspGSeekBar.getProgress() + (geqConfig.getVolume().getMin() * 10)));
                }
                // The bar is set again from the stored volume; setting it fires
                // onChangeListener.onProgressChanged, which reformats tvVolume with one decimal.
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                checkViewEnable();
                save();
            } else if (view.getId() == R.id.dsp_g_down) {
                int progress = binding.dspGSeekBar.getProgress() - 1;
                binding.dspGSeekBar.setProgress(progress);
                int progress1 = (int) (binding.dspGSeekBar.getProgress() + (geqConfig.getVolume().getMin()) * 10);
                ((TextView) mView.findViewById(R.id.tv_volume)).setText((progress1 / 10.0) + "dB");
                for (DspConfigListBean.DspConfigBean.AudioTunningEQListBean tunningEQListBean : mEqList) {
                    tunningEQListBean.setVolume((int) (binding.dspGSeekBar.getProgress() + (geqConfig.getVolume().getMin() * 10)));
                }
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                checkViewEnable();
                save();
            } else if (view.getId() == R.id.info) {
                // info and tips both open DspTipsDialog with the current isFirstLoad and the
                // device, and differ only in the last argument, 2 here and 1 for tips.
                new DspTipsDialog(isFirstLoad, requireActivity(), getDevice(), 2).show();
            } else if (view.getId() == R.id.reset) {
                // The confirm dialog carries the configuration, and confirming asks the presenter
                // to reset it for this side; the new configuration comes back through onResetDSP.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(requireActivity()).setInfo(mDspConfigBean).setMessage(R.string.eq_sure_reset).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<DspConfigListBean.DspConfigBean>() {
                    @Override
                    public void onConform(View view, DspConfigListBean.DspConfigBean dspConfigBean) {
                        mPresenter.resetDSP(dspConfigBean.getId(), 0, isRight);
                    }
                }).show();
            } else if (view.getId() == R.id.tips) {
                new DspTipsDialog(isFirstLoad, requireActivity(), getDevice(), 1).show();
            }
        }
    };

    /**
     * Tapping the band that is already selected does nothing. Any other tap rebinds every control
     * to the band at pos, which works because selector positions match mEqList indices.
     */
    BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean>() {
        @Override
        public void onItemClick(View view, List<EQFrSelectBean> list, int pos) {
            if (mEqFcSelectAdapter.getSelectPosition() != pos) {
                eqFrSelectBean = list.get(pos);
                currentAudioTunningEQ = mEqList.get(pos);
                binding.dspGSeekBar.setProgress((int) (currentAudioTunningEQ.getVolume() + Math.abs(geqConfig.getVolume().getMin() * 10)));
                binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
                binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
                binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
                binding.tvVolume.setText(currentAudioTunningEQ.getVolume() / 10.0 + "dB");
                binding.tvFcType.setText(eqFrSelectBean.getType());
                binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10 + ((-geqConfig.getGain().getGainMin()) * 10)));
                // Q progress uses Math.round here, like the Q buttons; gain progress is truncated
                // by the int cast.
                binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100 + ((-geqConfig.getQ().getqMin()) * 100)));
                // The selection is set before loadChart, because loadChart reads getSelectPosition
                // to choose the highlighted curve and the marker.
                mEqFcSelectAdapter.setSelectPosition(pos);
                loadChart();
                checkViewEnable();

            }
        }
    };

    /**
     * 排序频点
     **/
    private void sortFc() {
        // Sorts the bands by ascending fc. Collections.sort is stable, so bands with equal fc keep
        // their relative order.
        Collections.sort(mEqList, (item, t1) -> {
            if (item.getFc() == t1.getFc()) {
                return 0;
            }
            return item.getFc() > t1.getFc() ? 1 : -1;
        });
        // The selection follows the edited band by matching fc. With fcs 100, 1000 and 500 and the
        // current band at 1000, the sorted order is 100, 500, 1000 and index becomes 2. If several
        // bands share that fc, the last of them is selected.
        int index = 0;
        String[] eqTypes = getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> names = new ArrayList<>();
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean eqListBean = mEqList.get(i);
            EQFrSelectBean bean = new EQFrSelectBean();
            double fc = eqListBean.getFc();
            if (currentAudioTunningEQ.getFc() == fc) {
                index = i;
            }
            bean.setName(new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
            bean.setType(eqTypes[eqListBean.getType() - 1]);
            names.add(bean);
        }
        // The labels are rebuilt from the sorted list, so label i again describes mEqList.get(i).
        mEqFcSelectAdapter.setList(names);
        mEqFcSelectAdapter.setSelectPosition(index);
        binding.srvFrList.smoothScrollToPosition(index);
    }

    /**
     * Each control gets an enabled state and an alpha of 1.0 or 0.3. Gain and Q controls need the
     * band's canModify flag and a value strictly inside the limits, while the volume and fc
     * buttons check only the limits.
     */
    private void checkViewEnable() {
        binding.gainUp.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax());
        binding.gainUp.setAlpha(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() < geqConfig.getGain().getGainMax() ? 1.0f : 0.3f);
        binding.gainDown.setEnabled(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin());
        binding.gainDown.setAlpha(currentAudioTunningEQ.isCanModifyGain() && currentAudioTunningEQ.getGain() > geqConfig.getGain().getGainMin() ? 1.0f : 0.3f);
        binding.tvG.setEnabled(currentAudioTunningEQ.isCanModifyGain());
        binding.tvG.setAlpha(currentAudioTunningEQ.isCanModifyGain() ? 1.0f : 0.3f);

        binding.qUp.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax());
        binding.qUp.setAlpha(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() < geqConfig.getQ().getqMax() ? 1.0f : 0.3f);
        binding.qDown.setEnabled(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin());
        binding.qDown.setAlpha(currentAudioTunningEQ.isCanModifyQ() && currentAudioTunningEQ.getQ() > geqConfig.getQ().getqMin() ? 1.0f : 0.3f);
        binding.tvQ.setEnabled(currentAudioTunningEQ.isCanModifyQ());
        binding.tvQ.setAlpha(currentAudioTunningEQ.isCanModifyQ() ? 1.0f : 0.3f);
        // Each seek bar stays usable while either of its buttons is. At the gain maximum, for
        // example, gain down remains enabled, so the gain bar does too.
        binding.gSeekBar.setEnabled(binding.gainUp.isEnabled() || binding.gainDown.isEnabled());
        binding.gSeekBar.setAlpha(binding.gSeekBar.isEnabled() ? 1.0f : 0.3f);
        binding.qSeekBar.setEnabled(binding.qUp.isEnabled() || binding.qDown.isEnabled());
        binding.qSeekBar.setAlpha(binding.qSeekBar.isEnabled() ? 1.0f : 0.3f);
        // Volume is compared in tenths: with a maximum of 0 dB and a stored -55, up stays enabled,
        // and it turns off only when the volume reaches 0.
        binding.dspGUp.setEnabled(currentAudioTunningEQ.getVolume() < geqConfig.getVolume().getMax() * 10);
        binding.dspGUp.setAlpha(currentAudioTunningEQ.getVolume() < geqConfig.getVolume().getMax() * 10 ? 1.0f : 0.3f);
        binding.dspGDown.setEnabled(currentAudioTunningEQ.getVolume() > geqConfig.getVolume().getMin() * 10);
        binding.dspGDown.setAlpha(currentAudioTunningEQ.getVolume() > geqConfig.getVolume().getMin() * 10 ? 1.0f : 0.3f);
        binding.fcUp.setEnabled(currentAudioTunningEQ.getFc() < geqConfig.getFcMax());
        binding.fcUp.setAlpha(currentAudioTunningEQ.getFc() < geqConfig.getFcMax() ? 1.0f : 0.3f);
        binding.fcDown.setEnabled(currentAudioTunningEQ.getFc() > geqConfig.getFcMin());
        binding.fcDown.setAlpha(currentAudioTunningEQ.getFc() > geqConfig.getFcMin() ? 1.0f : 0.3f);
    }

    /**
     * 初始化坐标轴
     **/
    private void initChart() {
        // Configures the chart once: X axis at the bottom with a forced count of 400 labels, and
        // themed colors for text, axis lines and grid.
        XAxis x = binding.chart.getXAxis();
        binding.chart.setExtraOffsets(10, 0, 10, 0);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawLimitLinesBehindData(true);
        x.setDrawGridLines(true);
        x.setDrawAxisLine(true);
        x.setAxisMaxLabels(400);
        x.setLabelCount(400, true);
        x.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        x.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        x.setAxisLineWidth(1.0f);
        x.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        x.setAxisLineWidth(1.0f);
        x.setTextSize(7f);

        YAxis l = binding.chart.getAxisLeft();
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        l.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        l.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        l.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        l.setTextSize(7f);
        l.setAxisLineWidth(1.0f);
        // The Y axis is fixed from -60 to 30 dB, but only 20 dB are visible at a time. Zooming is
        // off and vertical dragging is on, so the user scrolls through the range, and loadChart
        // centers the first view on the data.
        l.setAxisMaximum(30f);
        l.setAxisMinimum(-60f);
        l.setGranularityEnabled(true);
        l.setGranularity(1f);
        l.setLabelCount(6, false);
        binding.chart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);

        l.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        l.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        l.setMinWidth(15f);

        // A dashed limit line marks 0 dB on the left axis.
        LimitLine zeroLine = new LimitLine(0f);
        zeroLine.enableDashedLine(10f, 10f, 0f);
        l.addLimitLine(zeroLine);
        l.setCenterAxisLabels(false);

        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);

        binding.chart.setScaleEnabled(false);
        binding.chart.setDragYEnabled(true);
        Description description = binding.chart.getDescription();
        description.setEnabled(false);

        Legend l1 = binding.chart.getLegend();
        l1.setEnabled(false);

        // An empty no-data text keeps the chart blank until the first curves arrive.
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

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {
        // A null response or a null curve list leaves the chart as it was.
        if (bean != null) {
            xyList = bean.getXyList();
            if (xyList != null) {
                loadChart();

            }
        }
    }

    /**
     * Builds one line per curve, plus a single-point marker at the selected band's fc, and
     * replaces the chart data.
     */
    private void loadChart() {
        if (xyList == null) return;
        List<ILineDataSet> sets = new ArrayList<>();
        // The selected fc is matched by log10, which implies that the curve X values are log10 of
        // frequency. Both sides are formatted with "%.2e" in the same default locale, so fc 1000
        // gives "3.00e+00" and any point whose X also rounds to 3.00 matches; the last match wins.
        String param = String.format("%.2e", Math.log10(currentAudioTunningEQ.getFc()));
        // high and min start at the opposite ends of the range and track the Y extent of every
        // band curve except the last; an empty set of band curves leaves them at -60 and 60.
        float high = -60;
        float min = 60;
        for (int j = 0; j < xyList.size(); j++) {
            List<XyListBean> accelerations = xyList.get(j);
            List<Entry> point = new ArrayList<>();
            Entry entry = null;
            for (XyListBean acceleration : accelerations) {
                if (xyList.size() - 1 != j) {
                    high = (float) Math.max(high, acceleration.getY());
                    min = (float) Math.min(min, acceleration.getY());
                }
                String x = String.format("%.2e", acceleration.getX());
                if (mEqFcSelectAdapter.getSelectPosition() == j && param.equals(x)) {
                    entry = new Entry(acceleration.getX(), acceleration.getY());
                }
                point.add(new Entry(acceleration.getX(), acceleration.getY()));
            }

            // The marker is a separate dataset with a single circle: a white outer ring and a hole
            // in the color of the selected band.
            LineDataSet set1 = null;
            if (mEqFcSelectAdapter.getSelectPosition() == j && entry != null) {
                set1 = new LineDataSet(Collections.singletonList(entry), "");
                set1.setCircleRadius(4f);
                set1.setCircleHoleRadius(3);
                set1.setCircleColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
                set1.setCircleHoleColor(getResources().getColor(VORDIPLOM_COLORS[j]));
            }

            // Every curve is a smooth line without circles, values or highlight. It starts white,
            // and band curves then switch to their own color.
            LineDataSet xSet = new LineDataSet(point, "Fir");
            xSet.setColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
            xSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            xSet.setDrawCircles(false);
            xSet.setCircleRadius(2f);
            xSet.setDrawHighlightIndicators(false);
            xSet.setDrawHorizontalHighlightIndicator(false);
            xSet.setDrawFilled(false);
            xSet.setDrawValues(false);
            xSet.setHighlightEnabled(false);
            // Band curves are 1 px, drawn at full alpha (255) when selected and at alpha 60
            // otherwise; the last, combined curve stays white at 3 px.
            if (xyList.size() - 1 != j) {
                xSet.setLineWidth(1f);
                if (mEqFcSelectAdapter.getSelectPosition() == j) {
                    xSet.setColor(getResources().getColor(VORDIPLOM_COLORS[j]), 255);
                } else {
                    xSet.setColor(getResources().getColor(VORDIPLOM_COLORS[j]), 60);
                }
                xSet.setFillColor(getResources().getColor(VORDIPLOM_COLORS[j]));
            } else {
                xSet.setLineWidth(3);
            }
            sets.add(xSet);
            // The marker is added right after its curve, so it is drawn over that curve.
            if (null != set1) {
                sets.add(set1);
            }
        }
        LineData lineData = new LineData(sets);
        binding.chart.setData(lineData);
        binding.chart.setHighlightPerTapEnabled(false);
        binding.chart.invalidate();

        // Only the first draw moves the view, centering it on the band curves' extent: with a
        // minimum of -6 and a maximum of 4 it moves to -1. Later redraws keep the user's scroll
        // position.
        if (isFirstLoad) {
            isFirstLoad = false;
            binding.chart.moveViewTo(0f, (min + high) / 2, YAxis.AxisDependency.LEFT);
        }
    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {
        mEqFilterTypeList = bean.getEQFilterTypeList();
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
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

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
    public void onResetDSP(DspResetBean bean) {
        if (bean != null) {
            if (bean.getDspConfig() != null) {
                mDspConfigBean = bean.getDspConfig();
                initData();
                EventBus.getDefault().post(mDspConfigBean);
                EventBus.getDefault().post("refreshPeq");
            }
        }
    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    @Override
    public void onGetDSPPresetList(DspPresetEqBean bean) {
        List<DspPresetEqBean.ListBean> list = bean.getList();
        if (!list.isEmpty()) {
            binding.titleLayout.selectGenre.setVisibility(View.VISIBLE);
            binding.titleLayout.selectGenre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EQSelectGenreDialog(getLifecycleActivity(),
                            getDevice(),
                            list,
                            new EQSelectGenreDialog.OnEQSelectGenreListener() {
                                @Override
                                public void onEQSelectGenreSelect(DspPresetEqBean.ListBean presetBean) {
                                    mPresenter.setDSPPresetEQ(mDspConfigBean.getId(), true, presetBean.getId(), mDspConfigBean.isRight());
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
            mDspConfigBean = dspConfig;
            initData();
            EventBus.getDefault().post(mDspConfigBean);
            EventBus.getDefault().post("refreshPeq");
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean status) {

    }

    /**
     * Debounces uploads: any pending save is removed before a new one is posted after saveDelay.
     * Three taps within that delay therefore send one request carrying the final values.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            // Before serializing, the preset type of the edited side is set to -1, and the whole
            // configuration is then sent as Gson JSON together with its side flag.
            if (mDspConfigBean.isRight()) {
                mDspConfigBean.setPeqPresetTypeRight(-1);
            } else {
                mDspConfigBean.setPeqPresetType(-1);
            }
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };
}

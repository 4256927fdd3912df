/*
 * Edits the equaliser bands of one side of a DSP channel: gain, centre frequency, Q and filter
 * type, each changed by step buttons, seek bars, value dialogs and a horizontal band strip, with a
 * line chart of the response curves. The bundle supplies the channel config, the parameter limits
 * and a flag. initView wires the views and asks the presenter for the filter types, and initData
 * picks the left or right band list and asks for curve data. Every edit writes to the selected
 * band, refreshes its text and seek bar, and calls save(), which debounces one presenter save of
 * the whole config as JSON. The save reply triggers a new curve request, and that reply redraws
 * the chart through loadChart.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selnolia.control.phone.databinding.FragmentDspPeqFirEditBinding;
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
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Peq  编辑
 */
public class DspPeqFirEditFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    /**
     * Created in onCreateView; every view in this screen is reached through it.
     */
    private FragmentDspPeqFirEditBinding binding;
    //当前左或者右声道
    private String isRight = "0";
    //Peq 参数范围
    private GeqConfig geqConfig;
    //通道对应字段配置
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    /**
     * Bands of the current side. sortFc sorts it in place, so its positions keep matching the
     * positions in mEqFcSelectAdapter, which the item click handler relies on.
     */
    private List<DspConfigListBean.DspConfigBean.AudioTunningEQListBean> mEqList;
    //EQ 列表
    private EQFcSelectAdapter mEqFcSelectAdapter;
    /**
     * The band being edited; every click, seek bar and dialog handler writes into this object.
     */
    private DspConfigListBean.DspConfigBean.AudioTunningEQListBean currentAudioTunningEQ;


    private double unit = 1.0;
    ///当前变化的 FR 参数
    private EQFrSelectBean eqFrSelectBean;


    ///曲线类型 列表
    private List<DspEqFilterTypeListBean.EQFilterTypeListBean> mEqFilterTypeList;
    // 曲线波形
    private List<List<XyListBean>> xyList;
    private boolean isDSP;
    /**
     * True until loadChart has drawn once and centred the Y view; it is also passed to the tips
     * dialog.
     */
    private boolean isFirstLoad = true;


    /**
     * The bundle must carry "DspConfigBean", "GeqConfig" and "isDSP", because initView reads all
     * three without checking for null.
     */
    public static DspPeqFirEditFragment newInstance(Bundle bundle) {
        DspPeqFirEditFragment fragment = new DspPeqFirEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Integer getLayoutId() {
        // onCreateView inflates the layout through the binding and does not read this id.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This method does the base setup itself. It builds the RxManager, takes the context, and
        // creates the presenter and model from the generic type arguments at index 0 and 1.
        binding = FragmentDspPeqFirEditBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this.requireContext();
        }
        // initPresenter must run before initView, because initView and initData call mPresenter
        // right away.
        this.initPresenter();
        this.initView();
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Ten theme colours for the band curves. loadChart indexes this array by curve position,
        // so it covers up to ten band curves.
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
                ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.dsp_eq_line_color_10)
        };
        mView = binding.getRoot();
        // getSerializable returns the deserialised objects from the bundle; the edits below change
        // these instances.
        mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
        isRight = mDspConfigBean.getIsRight();
        geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
        isDSP = getArguments().getBoolean("isDSP");


        // The frequency row and its divider are shown only when the limits allow a custom centre
        // frequency.
        binding.fcLine.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.fcLayout.setVisibility(geqConfig.isSupportCustomFc() ? View.VISIBLE : View.GONE);
        binding.titleLayout.subtitle.setText("( " + mDspConfigBean.getName() + " )");
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.titleLayout.info.setOnClickListener(onClickListener);
        binding.titleLayout.info.setVisibility(View.VISIBLE);
        // Any value other than "0" is shown as the right side.
        String tag = (isRight.equals("0") ? "L" : "R");
        binding.titleLayout.title.setText(getString(R.string.fir_calibrator) + "(" + tag + ")");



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


        // The chart is set up, and the adapter attached, before initData runs, because initData
        // fills the adapter and may trigger loadChart.
        initChart();
        binding.srvFrList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mEqFcSelectAdapter = new EQFcSelectAdapter(requireContext());
        mEqFcSelectAdapter.setOnItemClickListener(onItemClickListener);
        binding.srvFrList.setAdapter(mEqFcSelectAdapter);


        //获取曲线类型列表
        mPresenter.getDSPGEQFilterList(false);
        this.initData();


    }


    /**
     * Loads the bands of the current side, builds the strip labels, sets the seek bar ranges and
     * shows the first band. It needs at least one band, because it reads index 0 of both lists.
     */
    protected void initData() {
        /*判断当前是左声道的Peq 还是右声道*/
        mEqList = isRight.equals("1") ? mDspConfigBean.getPeqFirListRight() : mDspConfigBean.getPeqFirList();
        // The first band is the one being edited at start; an empty list would throw here.
        currentAudioTunningEQ = mEqList.get(0);
        // The curves come back asynchronously in onGetDSPPEQFirXY.
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        String[] types = this.getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> data = new ArrayList<>();
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean item = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double fc = item.getFc();
            // The label is the frequency rounded half up to one decimal, for example 1234.56
            // becomes "1234.6".
            eqFrSelectBean.setName("" + new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            // The band type is a 1-based index into the eq_types array, so type 3 shows types[2].
            eqFrSelectBean.setType(types[item.getType() - 1]);
            data.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(data);
        // 设置 Gain 控件和 Q 控件 的取值范围。

        binding.gSeekBar.setMax((int) (geqConfig.getGain().getGainMax() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
        // Q steps in hundredths. With limits of 0.5 and 10 the maximum is 1000 − 50 = 950.
        binding.qSeekBar.setMax((int) ((geqConfig.getQ().getqMax() * 100.0 - geqConfig.getQ().getqMin() * 100.0)));


        binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
        binding.tvFc.setText("" + currentAudioTunningEQ.getFc());
        binding.tvQ.setText("" + currentAudioTunningEQ.getQ());

        /*默认显示第一个*/
        mEqFcSelectAdapter.setSelectPosition(0);
        eqFrSelectBean = data.get(0);
        binding.tvFcType.setText(eqFrSelectBean.getType());

        // The progress is an offset from the minimum in tenths. For gain 3.5 and minimum -12 it is
        // 35 + 120 = 155; the int cast truncates any remainder.
        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100.0 - geqConfig.getQ().getqMin() * 100.0));
        // The listeners are attached only after the first setProgress calls, so those calls do not
        // reformat the text views through onProgressChanged.
        binding.gSeekBar.setOnSeekBarChangeListener(onGSeekBarChangeListener);
        binding.qSeekBar.setOnSeekBarChangeListener(onQSeekBarChangeListener);
        this.checkViewEnable();
    }


    /**
     * Sorts the bands by ascending frequency after a frequency change, then rebuilds the strip
     * labels. It keeps the edited band selected by finding its frequency again, and scrolls the
     * strip to that band.
     */
    private void sortFc() {
        Collections.sort(mEqList, (o1, o2) -> {
            if (o1.getFc() == o2.getFc()) return 0;
            return o1.getFc() > o2.getFc() ? 1 : -1;
        });
        String[] types = this.getResources().getStringArray(R.array.eq_types);
        List<EQFrSelectBean> data = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < mEqList.size(); i++) {
            DspConfigListBean.DspConfigBean.AudioTunningEQListBean item = mEqList.get(i);
            EQFrSelectBean eqFrSelectBean = new EQFrSelectBean();
            double fc = item.getFc();
            // When several bands share the same frequency, the last match becomes the selection.
            if (currentAudioTunningEQ.getFc() == fc) {
                selectPosition = i;
            }
            eqFrSelectBean.setName("" + new BigDecimal(fc).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
            eqFrSelectBean.setType(types[item.getType() - 1]);
            data.add(eqFrSelectBean);
        }
        mEqFcSelectAdapter.setList(data);
        mEqFcSelectAdapter.setSelectPosition(selectPosition);
        binding.srvFrList.smoothScrollToPosition(selectPosition);


    }

    /**
     * View 控件点击监听事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                DspPeqFirEditFragment.this.remove();
            } else if (v.getId() == R.id.gain_down) {
                // The displayed text is the source of the current value. A comma decimal separator
                // is turned into a dot, and the last two characters ("dB") are dropped, so "3,5dB"
                // parses as 3.5.
                String string = binding.tvG.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string.substring(0, string.length() - 2));
                // The value steps by 0.1 only while it is above the minimum. Rounding to one
                // decimal removes float residue, for example 0.3 − 0.1 gives 0.19999999999999998,
                // which rounds to 0.2.
                if (g > geqConfig.getGain().getGainMin()) {
                    g = new BigDecimal(g - 0.1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(g + "dB");
                    currentAudioTunningEQ.setGain(g);
                    // This keeps the seek bar in line with the new value; its onProgressChanged
                    // then rewrites the label in the "%.1f" format.
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
                    // save() only schedules the request, so a fast series of taps sends a single
                    // save.
                    save();
                }
                // Runs even when the value was already at the limit, so the button state is
                // rechecked either way.
                checkViewEnable();
            } else if (v.getId() == R.id.gain_up) {

                String string = binding.tvG.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string.substring(0, string.length() - 2));
                // Mirror of the gain-down branch: steps up by 0.1 while below the maximum.
                if (g < geqConfig.getGain().getGainMax()) {
                    g = new BigDecimal(g + 0.1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvG.setText(g + "dB");
                    currentAudioTunningEQ.setGain(g);
                    binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_down) {
                // The frequency label has no unit suffix, so the whole string is parsed.
                String string = binding.tvFc.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string.substring(0, string.length()));
                if (g > geqConfig.getFcMin()) {
                    g = new BigDecimal(g - 0.1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText("" + g);
                    currentAudioTunningEQ.setFc(g);
                    // The new frequency can change the band order, so the list is re-sorted before
                    // saving.
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.fc_up) {

                String string = binding.tvFc.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string.substring(0, string.length()));
                // Mirror of the frequency-down branch, bounded by the frequency maximum.
                if (g < geqConfig.getFcMax()) {
                    g = new BigDecimal(g + 0.1).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvFc.setText("" + g);
                    currentAudioTunningEQ.setFc(g);
                    sortFc();
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_down) {
                // The Q label holds only the number.
                String string = binding.tvQ.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string);
                // This branch checks a fixed bound of 0.1; the Q limits from geqConfig act through
                // checkViewEnable, which disables the buttons at those limits.
                if (g > 0.1) {
                    // Q moves in steps of 0.01 and is rounded to two decimals.
                    g = new BigDecimal(g - 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText("" + g);
                    currentAudioTunningEQ.setQ(g);
                    // Math.round avoids losing a step to truncation. With a minimum of 0.5, Q 1.15
                    // gives 114.99999999999999 − 50; that rounds to 65, where an int cast would
                    // give 64.
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100.0 - geqConfig.getQ().getqMin() * 100.0));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.q_up) {

                String string = binding.tvQ.getText().toString().replace(",", ".");
                double g = Double.parseDouble(string);
                // The step-up bound here is a fixed 100, with the config maximum applied through
                // checkViewEnable.
                if (g < 100) {
                    g = new BigDecimal(g + 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    binding.tvQ.setText("" + g);
                    currentAudioTunningEQ.setQ(g);
                    binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100.0 - geqConfig.getQ().getqMin() * 100.0));
                    save();
                }
                checkViewEnable();
            } else if (v.getId() == R.id.tv_g) {
                // The input range comes from the gain limits, with the maximum cast to int, so a
                // maximum of 12.5 becomes 12.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getGain().getGainMin(), (int) geqConfig.getGain().getGainMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        // The band and the label are updated before the seek bar, so the seek bar
                        // callback only reformats the label.
                        binding.tvG.setText(value + "dB");
                        currentAudioTunningEQ.setGain(value);
                        save();
                        binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.gain)).setValue("" + currentAudioTunningEQ.getGain()).setUnit("dB").show();
            } else if (v.getId() == R.id.tv_fc) {
                // The frequency dialog takes the frequency limits, again with the maximum cast to
                // int.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getFcMin(), (int) geqConfig.getFcMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvFc.setText("" + value);
                        currentAudioTunningEQ.setFc(value);
                        // A typed frequency can move the band in the order, so the list is
                        // re-sorted before saving.
                        sortFc();
                        save();
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.freqency)).setValue("" + currentAudioTunningEQ.getFc()).setUnit("Hz").show();
            } else if (v.getId() == R.id.tv_q) {
                // The Q dialog takes the Q limits from geqConfig, with the maximum cast to int.
                new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getQ().getqMin(), (int) geqConfig.getQ().getqMax()), new EQValueEditDialog.OnValueChangeListener() {
                    @Override
                    public void onValueChange(double value) {
                        binding.tvQ.setText("" + value);
                        currentAudioTunningEQ.setQ(value);
                        save();
                        binding.qSeekBar.setProgress((int) (currentAudioTunningEQ.getQ() * 100.0 - geqConfig.getQ().getqMin() * 100.0));
                        checkViewEnable();
                    }
                }).setTitle(getString(R.string.q)).setValue("" + currentAudioTunningEQ.getQ()).show();
            } else if (v.getId() == R.id.ll_fc_type) {
                // Stops a second filter type dialog from opening while one is showing.
                if (eqFilterTypeSelectDialog != null && eqFilterTypeSelectDialog.isShowing()) return;
                // The dialog gets the device, the selected band and the filter list, which may
                // still be null if the list reply has not come back.
                eqFilterTypeSelectDialog = new EQFilterTypeSelectDialog(requireActivity(), getDevice(), currentAudioTunningEQ, mEqFilterTypeList, new EQFilterTypeSelectDialog.OnEQFilterSelectListener() {
                    @Override
                    public void onEQFilterSelect(DspEqFilterTypeListBean.EQFilterTypeListBean item) {
                        // The band stores the numeric type value, while the strip and the label
                        // show the type name.
                        currentAudioTunningEQ.setType(item.getValue());
                        eqFrSelectBean.setType(item.getName());
                        mEqFcSelectAdapter.updateItem(eqFrSelectBean);
                        binding.tvFcType.setText(eqFrSelectBean.getType());
                        checkViewEnable();
                        save();
                    }
                });
                eqFilterTypeSelectDialog.show();
            } else if (v.getId() == R.id.info) {
                // The tips dialog is shown with argument 2 and the current first-load flag.
                new DspTipsDialog(isFirstLoad, requireActivity(), getDevice(), 2).show();
            } else if (v.getId() == R.id.reset) {

                // The confirm dialog carries the config bean, and confirming sends a reset request
                // for its id and the current side.
                new ConfirmDialog<DspConfigListBean.DspConfigBean>(requireActivity()).setInfo(mDspConfigBean).setMessage(R.string.eq_sure_reset).setOnConfirmListener(new ConfirmDialog.OnConfirmListener<DspConfigListBean.DspConfigBean>() {
                    @Override
                    public void onConform(View v, DspConfigListBean.DspConfigBean item) {
                        mPresenter.resetDSP(item.getId(), 0, isRight);
                    }
                }).show();
            } else if (v.getId() == R.id.tips) {
                // The tips view opens the same dialog with argument 1.
                new DspTipsDialog(isFirstLoad, requireActivity(), getDevice(), 1).show();
            }

        }
    };


    /**
     * While the user drags, only the gain label changes; the band and the save wait for
     * onStopTrackingTouch.
     */
    SeekBar.OnSeekBarChangeListener onGSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label is the minimum plus progress in tenths, for example −12 + 155/10 gives
            // "3.5dB". Locale.ENGLISH keeps a dot, which the step buttons can parse back.
            binding.tvG.setText(String.format(Locale.ENGLISH, "%.1f", (geqConfig.getGain().getGainMin() + progress / 10f)) + "dB");

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The float division adds noise when widened to double, for example 3/10f gives about
            // 0.30000001. The two-decimal rounding below turns −11.69999998808 back into −11.70.
            double d = (geqConfig.getGain().getGainMin() + seekBar.getProgress() / 10f);
            BigDecimal bigDecimal = new BigDecimal(d);
            double anInt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            currentAudioTunningEQ.setGain(anInt);
            // This goes through the same debounced save as the buttons, so releasing the bar sends
            // at most one request per delay.
            DspPeqFirEditFragment.this.save();
            checkViewEnable();
        }
    };
    /**
     * Same pattern for Q: only the label changes during a drag, and the band and the save update
     * on release.
     */
    SeekBar.OnSeekBarChangeListener onQSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The text is the Q minimum plus progress in hundredths, for example 0.5 + 65/100
            // gives "1.15".
            binding.tvQ.setText("" + String.format(Locale.ENGLISH, "%.2f", (geqConfig.getQ().getqMin()) + progress / 100f));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {


        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Rounding to two decimals matches the hundredth steps of the bar and clears the float
            // noise.
            double d = (geqConfig.getQ().getqMin() + seekBar.getProgress() / 100f);
            BigDecimal bigDecimal = new BigDecimal(d);
            double anInt = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            currentAudioTunningEQ.setQ(anInt);
            DspPeqFirEditFragment.this.save();
            checkViewEnable();
        }
    };
    /**
     * Switches the edited band when another strip item is tapped; a tap on the selected item does
     * nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean> onItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<EQFrSelectBean>() {
        @Override
        public void onItemClick(View view, List<EQFrSelectBean> datas, int postion) {
            if (mEqFcSelectAdapter.getSelectPosition() != postion) {
                eqFrSelectBean = datas.get(postion);
                // The same index is used in mEqList, which holds because initData and sortFc build
                // the adapter list in mEqList order.
                currentAudioTunningEQ = mEqList.get(postion);
                binding.tvG.setText(currentAudioTunningEQ.getGain() + "dB");
                binding.tvFc.setText(currentAudioTunningEQ.getFc() + "");
                binding.tvQ.setText(currentAudioTunningEQ.getQ() + "");
                binding.tvFcType.setText(eqFrSelectBean.getType());
                // The gain progress is truncated here, while the Q progress below is rounded, the
                // same as in the step handlers.
                binding.gSeekBar.setProgress((int) (currentAudioTunningEQ.getGain() * 10.0 - geqConfig.getGain().getGainMin() * 10.0));
                binding.qSeekBar.setProgress((int) Math.round(currentAudioTunningEQ.getQ() * 100.0 - geqConfig.getQ().getqMin() * 100.0));
                mEqFcSelectAdapter.setSelectPosition(postion);
                // The chart is redrawn from the stored curves so the new band is highlighted;
                // nothing is saved, because no value changed.
                loadChart();
                checkViewEnable();
            }
        }
    };

    /**
     * 检查各个view 状态是否可用
     */
    private void checkViewEnable() {
        // A step button is enabled only when the band allows the change and the value is strictly
        // inside the limit on that side; disabled controls are dimmed to 0.3 alpha.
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


        // A seek bar stays usable while either of its buttons is enabled, so a value at one limit
        // can still be dragged back; when the band cannot be modified both buttons are off and the
        // bar is disabled.
        binding.gSeekBar.setEnabled(binding.gainUp.isEnabled() || binding.gainDown.isEnabled());
        binding.gSeekBar.setAlpha(binding.gSeekBar.isEnabled() ? 1.0f : 0.3f);
        binding.qSeekBar.setEnabled(binding.qUp.isEnabled() || binding.qDown.isEnabled());
        binding.qSeekBar.setAlpha(binding.qSeekBar.isEnabled() ? 1.0f : 0.3f);


        // The frequency buttons depend only on the limits, because the band has no modify flag for
        // frequency.
        binding.fcUp.setEnabled(currentAudioTunningEQ.getFc() < geqConfig.getFcMax());
        binding.fcUp.setAlpha(currentAudioTunningEQ.getFc() < geqConfig.getFcMax() ? 1.0f : 0.3f);
        binding.fcDown.setEnabled(currentAudioTunningEQ.getFc() > geqConfig.getFcMin());
        binding.fcDown.setAlpha(currentAudioTunningEQ.getFc() > geqConfig.getFcMin() ? 1.0f : 0.3f);
    }

    private void initChart() {
        // Sets up the chart's axes, colours and interaction once; loadChart later supplies the
        // data.
        XAxis xAxis = binding.chart.getXAxis();
        binding.chart.setExtraOffsets(10, 0, 10, 0);


        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // Up to 400 X labels are allowed, and setLabelCount with true forces exactly that count.
        xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);

        xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        xAxis.setAxisLineWidth(1.0f);
        xAxis.setTextSize(7f);
        YAxis leftAxis = binding.chart.getAxisLeft();
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        leftAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
        leftAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
        leftAxis.setTextSize(7f);
        leftAxis.setAxisLineWidth(1.0f);
        // The Y axis is fixed from −60 to 30 dB, with a 20 dB window shown at a time. Scaling is
        // off and vertical drag is on, so the user scrolls the window that loadChart centres on
        // the first draw.
        leftAxis.setAxisMaximum(30);
        leftAxis.setAxisMinimum(-60);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1);
        leftAxis.setLabelCount(6, false);
        binding.chart.setVisibleYRangeMaximum(Math.abs(20), YAxis.AxisDependency.LEFT);

        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        leftAxis.setMinWidth(15);

        // A dashed reference line at 0 dB is drawn on the left axis.
        LimitLine ll = new LimitLine(0);
        ll.enableDashedLine(10, 10, 0);
        leftAxis.addLimitLine(ll);
        leftAxis.setCenterAxisLabels(false);
        binding.chart.setAutoScaleMinMaxEnabled(false);
        binding.chart.setKeepPositionOnRotation(false);
        binding.chart.setScaleEnabled(false);
        binding.chart.setDragYEnabled(true);
        Description description = binding.chart.getDescription();
        description.setEnabled(false);
        Legend mLegend = binding.chart.getLegend();
        mLegend.setEnabled(false);
        // An empty no-data text keeps the chart blank until the first curves arrive.
        binding.chart.setNoDataText("");
        binding.chart.animateY(500, Easing.Linear);
        binding.chart.animateX(500, Easing.Linear);
        binding.chart.invalidate();
    }


    /**
     * Held so that ll_fc_type can tell whether a filter dialog is already open.
     */
    private EQFilterTypeSelectDialog eqFilterTypeSelectDialog = null;

    /**
     * This screen takes no action on source switch changes.
     */
    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    @Override
    public void onGetDSPTip(DspTipBean bean) {

    }

    /**
     * After a save reply, the curves are requested again so the chart shows the saved parameters.
     * The config bean and the "refreshPeq" string are then posted on the default EventBus for its
     * subscribers.
     */
    @Override
    public void saveDSPConfig(BaseRespose bean) {
        mPresenter.getDSPPEQFirXY(mDspConfigBean.getId(), mDspConfigBean.getIsRight());
        EventBus.getDefault().post(mDspConfigBean);
        EventBus.getDefault().post("refreshPeq");
    }

    /**
     * A null reply or a null list leaves the previous curves and chart as they were.
     */
    @Override
    public void onGetDSPPEQFirXY(DspGeqXYBean bean) {
        if (bean == null) return;
        xyList = bean.getXyList();
        if (xyList == null) return;
        // The curves are kept in xyList, so band selection changes can redraw them without a new
        // request.
        loadChart();
    }


    @Override
    public void getDSPLHpfXY(DspLhpfXYBean bean) {

    }


    @Override
    public void getDSPFirXY(DspFirXYBean bean) {

    }

    @Override
    public void getDSPConfigXY(DspGeqXYBean bean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean bean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onGetDSPCompressXY(DspCompressBean bean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean bean) {

    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

    }

    @Override
    public void onGetDSPPresetList(DspPresetEqBean bean) {

    }

    @Override
    public void onSetDSPPresetEQ(DspSetPresetEqbean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean bean) {

    }

    private int max;

    /**
     * Filled in initView and indexed by curve position in loadChart.
     */
    public int[] VORDIPLOM_COLORS;

    /**
     * 加载波形数据
     */
    private void loadChart() {
        // Builds one data set per curve, plus a marker point at the selected band's centre
        // frequency, and replaces the chart data. It does nothing until curves have arrived.
        if (xyList == null) return;
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The bounds start inverted, so the first counted point sets both; they feed only the
        // first-load centring.
        float leftMax = -60;
        float leftMin = 60;
        // The X values are compared with log10 of the frequency at three significant digits, so fc
        // 1000 gives "3.00e+00" and any X that formats the same matches.
        String fcStr = String.format("%.2e", Math.log10(currentAudioTunningEQ.getFc()));
        for (int num = 0; num < xyList.size(); num++) {
            List<XyListBean> xy = xyList.get(num);
            ArrayList<Entry> values = new ArrayList<>();
            Entry entry = null;
            for (XyListBean xyListBean : xy) {
                // The last list is left out of the Y range, so the centring follows the band
                // curves only.
                if (xyList.size() - 1 != num) {
                    leftMax = Math.max(leftMax, xyListBean.getY());
                    leftMin = Math.min(leftMin, xyListBean.getY());
                }
                String xStr = String.format("%.2e", xyListBean.getX());
                // Only the curve at the selected index is searched for the marker; if several
                // points match, the last one is used.
                if (mEqFcSelectAdapter.getSelectPosition() == num) {
                    if (fcStr.equals(xStr)) {
                        entry = new Entry(xyListBean.getX(), xyListBean.getY());
                    }
                }
                values.add(new Entry(xyListBean.getX(), xyListBean.getY()));
            }

            LineDataSet z = null;
            if (mEqFcSelectAdapter.getSelectPosition() == num && entry != null) {
                // The marker is a one-point data set drawn as a white ring filled with the band's
                // colour.
                z = new LineDataSet(Collections.singletonList(entry), "");
                z.setCircleRadius(4f);
                z.setCircleHoleRadius(3f);
                z.setCircleColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
                z.setCircleHoleColor(getResources().getColor(VORDIPLOM_COLORS[num]));
            }
            // Curves start white; band curves then get their palette colour at 1 px, fully opaque
            // when selected and at alpha 60 otherwise. The last list keeps the white colour at 3
            // px.
            LineDataSet set1 = new LineDataSet(values, "Fir");
            set1.setColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawCircles(false);
            set1.setCircleRadius(2f);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawFilled(false);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            if (xyList.size() - 1 != num) {
                set1.setLineWidth(1);

                if (mEqFcSelectAdapter.getSelectPosition() == num) {
                    set1.setColor(getResources().getColor(VORDIPLOM_COLORS[num]), 255);
                } else {
                    set1.setColor(getResources().getColor(VORDIPLOM_COLORS[num]), 60);
                }
                set1.setFillColor(getResources().getColor(VORDIPLOM_COLORS[num]));
            } else {
                set1.setLineWidth(3);
            }

            dataSets.add(set1); // add the data sets
            // The marker is added after its curve, so it is drawn on top of it.
            if (z != null)
                dataSets.add(z); // add the data sets
        }

        LineData data = new LineData(dataSets);
        binding.chart.setData(data);
        binding.chart.setHighlightPerTapEnabled(false);
        binding.chart.invalidate();

        // On the first draw only, the view is moved to the middle of the band curves' range; for a
        // range of −20 to 10 dB it centres on −5.
        if (isFirstLoad) {
            isFirstLoad = false;
            binding.chart.moveViewTo(0, (leftMin + leftMax) / 2, YAxis.AxisDependency.LEFT);
        }
    }


    /**
     * Sends the whole config as JSON with the current side; the reply arrives in saveDSPConfig.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };

    /**
     * Any pending save is removed before a new one is posted, so edits within saveDelay of each
     * other send one request with the latest state.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    @Override
    public void onResetDSP(DspResetBean bean) {

    }


    // 对象对应EQ曲线波形类型的数据
    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {
        // The list is kept for the filter type dialog; a null bean would throw here.
        mEqFilterTypeList = bean.getEQFilterTypeList();
    }

    @Override
    public void onSetDSPSource(BaseRespose bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}

/*
 * A screen for a graphic equalizer: the user edits each band's gain in a horizontal list, the same
 * gains are drawn as a smooth curve, and the changed configuration is saved through the presenter.
 * The configuration object mDspConfigBean is the shared state. The gain adapter's callback, the
 * reset dialog and the preset-selection response all change it, and an EventBus event can replace
 * it. Edits trigger a delayed save that serialises the bean with Gson, sends it to the presenter
 * and broadcasts it on EventBus. Preset genres are fetched once the view is built, and the genre
 * button appears only when that list is non-empty.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.databinding.FragmentDspGeqBinding;
import com.selnolia.control.phone.module.dsp.adapter.EQGeqGainAdapter;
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
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;
import com.selnolia.control.phone.module.dsp.bean.DspSetPresetEqbean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.dsp.bean.EQGeqGainBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.selnolia.control.phone.module.dsp.contract.DspContract;
import com.selnolia.control.phone.module.dsp.dialog.EQSelectGenreDialog;
import com.selnolia.control.phone.module.dsp.model.DspModel;
import com.selnolia.control.phone.module.dsp.presenter.DspPresenter;
import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter callbacks that this screen does not use are left with empty bodies, so their responses
 * are ignored here.
 */
public class DspGeqFragment extends DspBaseFragment<DspPresenter, DspModel> implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener {
    private FragmentDspGeqBinding binding;
    /**
     * The configuration being edited. It is read from the fragment arguments, then replaced by
     * EventBus events and by the preset-selection response, and the adapter and chart read their
     * gains from it.
     */
    private DspConfigListBean.DspConfigBean mDspConfigBean;
    private GeqConfig geqConfig;
    /**
     * Created in setView, so initData and the gain callback depend on setView having run first.
     */
    private EQGeqGainAdapter eqGeqGainAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from view binding, and getLayoutId returns 0 because this inflation
        // replaces it.
        binding = FragmentDspGeqBinding.inflate(inflater, container, false);
        mView = binding.getRoot();
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = requireContext();
        }
        // The context and presenter are set up before initView runs, because initView issues
        // presenter requests and uses the context.
        initPresenter();
        initView();
        return binding.getRoot();
    }

    @Override
    public Integer getLayoutId() {
        return 0;
    }

    /**
     * Gives the presenter this fragment as its view and the model to use. This must happen before
     * any presenter request.
     */
    @Override
    public void initPresenter() {
        this.mPresenter.setVM(this, this.mModel);
    }

    /**
     * The bundle must carry the serialized "DspConfigBean" and "GeqConfig" entries, because
     * initView reads both from the arguments without a null check on the bundle.
     */
    public static DspGeqFragment newInstance(Bundle extras) {
        DspGeqFragment fragment = new DspGeqFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy. EventBus rejects a second registration of the same
        // subscriber, so registration is skipped when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both values are deserialised from the arguments. mDspConfigBean decides which path
        // initView takes.
        this.mDspConfigBean = (DspConfigListBean.DspConfigBean) this.getArguments().getSerializable("DspConfigBean");
        this.geqConfig = (GeqConfig) this.getArguments().getSerializable("GeqConfig");
        // Without a configuration, only the current source is requested, and setView and initData
        // are not run from this method.
        if (this.mDspConfigBean == null) {
            this.mPresenter.getDSPCurrentSource(true);
        } else {
            setView();
            initData();
        }
    }

    /**
     * Builds the title bar, the gain list and its callbacks, then configures and fills the chart.
     * initGeqChart runs before setGeqChart so the axes are set before the first data is drawn.
     */
    private void setView() {
        binding.titleLayout.resetEq.setVisibility(View.VISIBLE);
        binding.titleLayout.titleBack.setOnClickListener(onClickListener);
        binding.titleLayout.title.setText(getString(R.string.parametric_geq));
        binding.titleLayout.subtitle.setVisibility(View.GONE);
        binding.gainList.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false));
        eqGeqGainAdapter = new EQGeqGainAdapter(requireActivity());
        binding.gainList.setAdapter(eqGeqGainAdapter);
        // On each gain edit, the adapter's list becomes the configuration's band list, the curve
        // is redrawn at once, and the save is queued with a delay.
        eqGeqGainAdapter.setOnGainChangeListener(new EQGeqGainAdapter.OnGainChangeListener() {
            @Override
            public void onGainChange() {
                List<EQGeqGainBean> list = eqGeqGainAdapter.getList();
                mDspConfigBean.setEqGeqGainBeans(list);
                setGeqChart();
                save();
            }
        });
        binding.titleLayout.resetEq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new ConfirmDialog<>(requireActivity()).setMessage(R.string.eq_sure_reset).setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConform(View view, Object o) {
                        // Resetting sets every band's gain to 0 in place. initData then pushes the
                        // list back to the adapter so the controls show the zeros, and save queues
                        // the upload.
                        List<EQGeqGainBean> newList = mDspConfigBean.getEqGeqGainBeans();
                        for (EQGeqGainBean eqGeqGainBean : newList) {
                            eqGeqGainBean.setGain(0d);
                        }
                        mDspConfigBean.setEqGeqGainBeans(newList);
                        save();
                        initData();
                        setGeqChart();
                    }
                }).show();
            }
        });
        // The request is asynchronous. Its result arrives in onGetDSPPresetList, which decides
        // whether the genre button is shown.
        mPresenter.getDSPPresetList();
        initGeqChart();
        setGeqChart();
    }

    /**
     * Rebuilds the chart data from scratch on every call. Each band becomes one point, with its
     * list index as x and its gain as y. For example, gains 3, -2 and 0 give the points (0,3),
     * (1,-2) and (2,0). An empty band list gives an empty data set.
     */
    private void setGeqChart() {
        List<EQGeqGainBean> eqGeqGainBeans = mDspConfigBean.getEqGeqGainBeans();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < eqGeqGainBeans.size(); i++) {
            EQGeqGainBean eqGeqGainBean = eqGeqGainBeans.get(i);
            values.add(new Entry(i, (float) eqGeqGainBean.getGain()));
        }
        LineDataSet set1;
        // A new data set replaces the previous one in setData, so no old points remain.
        set1 = new LineDataSet(values, "");
        set1.setDrawCircles(false);
        // Cubic Bezier mode joins the band points with a smooth curve instead of straight
        // segments.
        set1.setCubicIntensity(0.2f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setColor(Color.parseColor("#5F97DB"));
        set1.setLineWidth(4f);
        set1.setHighlightEnabled(false);
        set1.setDrawFilled(false);

        set1.setFillDrawable(binding.lcGeq.getContext().getResources().getDrawable(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_fill_bg)));


        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -100f;
            }
        });
        // Returning an empty string for every value stops numbers from being drawn next to the
        // points.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "";
            }
        });
        LineData data = new LineData(set1);
        binding.lcGeq.setData(data);
        binding.lcGeq.setHighlightPerTapEnabled(false);
        // invalidate forces a redraw so the new data appears at once.
        binding.lcGeq.invalidate();
    }

    /**
     * Gives the adapter the configuration's current band list. This is called after a reset and
     * after a preset is applied, so the controls match the data.
     */
    protected void initData() {
        eqGeqGainAdapter.setList(mDspConfigBean.getEqGeqGainBeans());
    }

    /**
     * Debounces saving. Any pending save is cancelled before a new one is posted, so several edits
     * made within saveDelay of each other lead to a single save with the latest values.
     */
    private void save() {
        mHandler.removeCallbacks(saveRunnable);
        mHandler.postDelayed(saveRunnable, saveDelay);
    }

    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            // Before uploading, the preset type for the side that isRight reports is set to -1.
            if (mDspConfigBean.isRight()) {
                mDspConfigBean.setEqPresetTypeRight(-1);
            } else {
                mDspConfigBean.setEqPresetType(-1);
            }
            // The whole configuration is serialised to JSON and sent with the side flag from
            // getIsRight.
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
            // Other EventBus subscribers get the edited bean. This fragment's own onEvent receives
            // it too and keeps the same reference.
            EventBus.getDefault().post(mDspConfigBean);
        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_back) {
                remove();
            }
        }
    };

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void getDSPConfigXY(DspGeqXYBean xyBean) {

    }

    @Override
    public void getDSPLHpfXY(DspLhpfXYBean xyBean) {

    }

    @Override
    public void onGetDSPConfigList(DspConfigListBean dspConfigBean) {

    }

    @Override
    public void onGetDSPCurrentSource(DspCurrentSoureBean currentSoureBean) {

    }

    @Override
    public void onGetDSPGEQFilterList(DspEqFilterTypeListBean dspEqFilterTypeListBean) {

    }

    @Override
    public void onAddDSPConfig(DspAddConfigBean dspAddConfigBean) {

    }

    /**
     * When the save response arrives, the current bean is broadcast again, whatever the response
     * contains.
     */
    @Override
    public void saveDSPConfig(BaseRespose respose) {
        EventBus.getDefault().post(mDspConfigBean);
    }

    @Override
    public void onChangeDSPDelayValue(DspChangeDelayBean dspChangeDelayBean) {

    }

    @Override
    public void onGetDSPTip(DspTipBean dspTipBean) {

    }

    @Override
    public void getDSPFirXY(DspFirXYBean dspFirXYBean) {

    }

    @Override
    public void onGetDSPSourceInList(DspSourceListBean bean) {

    }

    @Override
    public void onImportDSPFir(DspFirImportBean dspFirImportBean) {

    }

    /**
     * After the source is set, the current source is requested again, with false instead of the
     * true used in initView.
     */
    @Override
    public void onSetDSPSource(BaseRespose bean) {
        mPresenter.getDSPCurrentSource(false);
    }


    @Override
    public void onGetDSPCompressXY(DspCompressBean dspCompressBean) {

    }

    @Override
    public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

    }

    /**
     * Only the reference is swapped. The adapter and chart are not refreshed here, so they show
     * the new bean only after the next initData or setGeqChart.
     */
    @Subscribe
    public void onEvent(DspConfigListBean.DspConfigBean bean) {
        mDspConfigBean = bean;
    }

    @Subscribe
    public void onEvent(String tag) {
        switch (tag) {
            case "refreshPeq":

                break;
        }
    }

    /**
     * Balances the registration guarded in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up a fixed, non-interactive chart. The x axis is hidden completely, and only the left y
     * axis is shown.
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
        xAxis.setTextSize(7f);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);


        YAxis leftYAxis = binding.lcGeq.getAxisLeft();
        YAxis rightYAxis = binding.lcGeq.getAxisRight();
        leftYAxis.setEnabled(true);
        rightYAxis.setEnabled(false);
        leftYAxis.setTextColor(Color.WHITE);
        rightYAxis.setTextColor(Color.WHITE);
        leftYAxis.setTextSize(7f);
        rightYAxis.setTextSize(7f);
        leftYAxis.setMaxWidth(0);
        // The y range is fixed at -20 to 20 and auto-scaling is turned off, so the scale stays the
        // same whatever the gains are.
        leftYAxis.setAxisMaximum(20);
        leftYAxis.setAxisMinimum(-20);
        leftYAxis.setGranularityEnabled(true);
        leftYAxis.setGranularity(1);
        leftYAxis.setLabelCount(40, true);
        // The later setLabelCount call replaces the earlier one. Three forced labels over -20 to
        // 20 are spaced evenly, at -20, 0 and 20.
        leftYAxis.setLabelCount(3, true);
        leftYAxis.setDrawGridLines(true);

        rightYAxis.setDrawGridLines(false);
        leftYAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(),R.attr.dsp_grid_color)));

        leftYAxis.setAxisLineColor(Color.TRANSPARENT);
        leftYAxis.setDrawAxisLine(true);
        rightYAxis.setDrawAxisLine(true);

        binding.lcGeq.setAutoScaleMinMaxEnabled(false);
        binding.lcGeq.setKeepPositionOnRotation(false);
        // Scaling and dragging are disabled, so the user edits gains only through the list, never
        // by touching the chart.
        binding.lcGeq.setScaleEnabled(false);
        binding.lcGeq.setDragEnabled(false);
        binding.lcGeq.getDescription().setEnabled(false);

        Legend legend = binding.lcGeq.getLegend();
        legend.setEnabled(false);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextColor(Color.WHITE);
        legend.setTextSize(16f);

        // An empty no-data text keeps the chart blank, with no placeholder message, before data is
        // set.
        binding.lcGeq.setNoDataText("");
    }

    /**
     * The genre button stays in its existing state when the preset list is empty. Otherwise it is
     * made visible and opens a dialog over the captured list.
     */
    @Override
    public void onGetDSPPresetList(DspPresetEqBean dspPresetEqBean) {
        final List<DspPresetEqBean.ListBean> list = dspPresetEqBean.getList();
        if (!list.isEmpty()) {
            binding.titleLayout.selectEqGenre.setVisibility(View.VISIBLE);
            binding.titleLayout.selectEqGenre.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new EQSelectGenreDialog(getLifecycleActivity(), getDevice(), list, new EQSelectGenreDialog.OnEQSelectGenreListener() {
                        @Override
                        public void onEQSelectGenreSelect(DspPresetEqBean.ListBean listBean) {
                            // Applies the chosen preset to this configuration's id and side. The
                            // result comes back in onSetDSPPresetEQ, not through save.
                            mPresenter.setDSPPresetEQ(mDspConfigBean.getId(), false, listBean.getId(), mDspConfigBean.isRight());
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * A null configuration in the response leaves the current state unchanged. Otherwise the
     * returned configuration replaces the bean, is broadcast, and the list and curve are refreshed
     * from it.
     */
    @Override
    public void onSetDSPPresetEQ(DspSetPresetEqbean dspSetPresetEqbean) {
        DspConfigListBean.DspConfigBean dspConfig = dspSetPresetEqbean.getDspConfig();
        if (dspConfig != null) {
            mDspConfigBean = dspConfig;
            EventBus.getDefault().post(mDspConfigBean);
            initData();
            setGeqChart();
        }
    }
}

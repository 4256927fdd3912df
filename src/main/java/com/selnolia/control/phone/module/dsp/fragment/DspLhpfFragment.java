/*
 * Shows and edits the high-pass and low-pass filter settings of one DSP channel, choosing the left
 * or right fields of the config bean by its isRight flag. Seek bars, step buttons, value dialogs
 * and two switches all write into the same bean in memory and refresh the enabled state. Each
 * change then goes through save(), which debounces a Gson upload of the whole bean. After the save
 * result arrives, the fragment re-requests the response curve, draws it on a log-frequency chart,
 * and posts the bean on EventBus.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentDspLhpfBinding;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the DSP view contract, it implements the source-switch listener and
 * View.OnClickListener; of these, only the title back button does any work here.
 */
public class DspLhpfFragment  extends DspBaseFragment<DspPresenter, DspModel>
         implements DspContract.IView, EQSourceInAdapter.OnSwitchChangeListener , View.OnClickListener {

     /**
      * The channel config being edited, read from the fragment arguments. It is changed in place
      * and serialized whole on each save.
      */
     private DspConfigListBean.DspConfigBean mDspConfigBean;
     /**
      * Filter limits from the arguments: LHPFMin and LHPFMax bound every frequency, and LHPFRange
      * sets the button step.
      */
     private GeqConfig geqConfig;
     private LineChart chart_lhpf;
     private FragmentDspLhpfBinding binding;
     /**
      * Step in Hz for the up and down buttons; it stays 1 until initData replaces it with
      * LHPFRange.
      */
     private double unit = 1;
     /**
      * True when the bean's isRight string is "1". Every read and write then uses the bean's
      * ...Right fields.
      */
     private boolean isRight = false;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         binding = FragmentDspLhpfBinding.inflate(inflater, container, false);
         mRxManager = new RxManager();
         mContext = requireContext();
         // Presenter and model come from TUtil by type-argument index 0 and 1. The presenter gets
         // a context only when it is non-null.
         mPresenter = TUtil.getT(this, 0);
         mModel = TUtil.getT(this, 1);
         if (mPresenter != null) {
             ((DspPresenter) mPresenter).mContext = requireContext();
         }
         mView = binding.getRoot();
         // initPresenter runs first so setVM has linked this view and the model before initData
         // sends the first curve request.
         this.initPresenter();
         this.initView();
         return binding.getRoot();
     }

     @Override
     public Integer getLayoutId() {
         // Returns 0 because onCreateView inflates the binding itself.
         return 0;
     }

     @Override
     public void initPresenter() {
         ((DspPresenter) mPresenter).setVM(this, mModel);
     }

     @Override
     public void initView() {
         // Both argument keys must be present and hold these types, or the casts and the later
         // getters fail.
         mDspConfigBean = (DspConfigListBean.DspConfigBean) getArguments().getSerializable("DspConfigBean");
         geqConfig = (GeqConfig) getArguments().getSerializable("GeqConfig");
         isRight = mDspConfigBean.getIsRight().equals("1");
         binding.titleLayout.title.setText(R.string.hpf_lpf);
         binding.titleLayout.titleBack.setOnClickListener(this);
         binding.titleLayout.info.setVisibility(View.VISIBLE);
         binding.titleLayout.info.setOnClickListener(onClickListener);
         mView.findViewById(R.id.hpf_down).setOnClickListener(onClickListener);
         mView.findViewById(R.id.hpf_up).setOnClickListener(onClickListener);
         mView.findViewById(R.id.lpf_down).setOnClickListener(onClickListener);
         mView.findViewById(R.id.lpf_up).setOnClickListener(onClickListener);
         mView.findViewById(R.id.tv_hpf).setOnClickListener(onClickListener);
         mView.findViewById(R.id.tv_lpf).setOnClickListener(onClickListener);
         chart_lhpf=mView.findViewById(R.id.chart_lhpf);

         binding.tvHpf.setText((isRight?mDspConfigBean.getHighFrequencyRight():mDspConfigBean.getHighFrequency())+"Hz");
         binding.tvLpf.setText((isRight?mDspConfigBean.getLowFrequencyRight():mDspConfigBean.getLowFrequency())+"Hz");
         GeqConfig.LHPF lhpf = geqConfig.getLhpf();
         // The cast applies to (max - min) before the multiply by 10, so each seek step is 0.1 Hz.
         // For example, min 20 and max 20000 give a max of 199800.
         binding.hpfSeekBar.setMax((int) (lhpf.getLHPFMax()-lhpf.getLHPFMin())*10);
         binding.lpfSeekBar.setMax((int)(lhpf.getLHPFMax()-lhpf.getLHPFMin())*10);
         // Progress is (frequency - min) * 10, rounded. For example, 1000 Hz with min 20 gives
         // round(980 * 10) = 9800.
         binding.hpfSeekBar.setProgress((int) Math.round(((isRight?mDspConfigBean.getHighFrequencyRight():mDspConfigBean.getHighFrequency())-lhpf.getLHPFMin())*10));
         binding.lpfSeekBar.setProgress((int) Math.round(((isRight?mDspConfigBean.getLowFrequencyRight():mDspConfigBean.getLowFrequency())-lhpf.getLHPFMin())*10));
         // The listeners are attached only after the starting progress is set, so those
         // setProgress calls do not rewrite the labels from progress.
         binding.lpfSeekBar.setOnSeekBarChangeListener(lpfOnSeekBarChangeListener);
         binding.hpfSeekBar.setOnSeekBarChangeListener(hpfOnSeekBarChangeListener);

         initChart();
         initData();
     }

     @Override
     public void onClick(View v) {
         // Only the title back button is routed here. The other buttons use the onClickListener
         // field.
         if (v.getId() == R.id.title_back) {
             remove();
         }
     }

    protected void initData() {
         // Replaces the default step of 1 with the configured range, so later button presses use
         // this step.
         unit=geqConfig.getLhpf().getLHPFRange();
        binding.titleLayout.subtitle.setText("( "+mDspConfigBean.getName()+" )");
        // Asks the presenter for the filter response curve. The points come back through
        // getDSPLHpfXY.
        mPresenter.getDSPLHpfXY(mDspConfigBean.getId(),mDspConfigBean.getIsRight());
        // The switches are set before their listener is attached, so restoring saved state does
        // not count as a user change or trigger a save.
        binding.stHpf.setChecked(isRight?mDspConfigBean.isEnableHpfRight(): mDspConfigBean.isEnableHpf());
        binding.stLpf.setChecked(isRight?mDspConfigBean.isEnableLpfRight(): mDspConfigBean.isEnableLpf());
        setHFEnable();
        binding.stHpf.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.stLpf.setOnCheckedChangeListener(onCheckedChangeListener);
    }

     private void save() {
         // Debounce: removing the pending runnable before reposting means a burst of changes
         // within saveDelay ends in one upload of the latest bean.
         mHandler.removeCallbacks(saveRunnable);
         mHandler.postDelayed(saveRunnable,saveDelay);
     }

     /**
      * type 1 writes the high-pass frequency and any other value writes the low-pass one, on the
      * channel chosen by isRight.
      */
     private void setValue(double value, int type) {
         if (isRight){
             if (type==1) {
                 mDspConfigBean.setHighFrequencyRight(value);
             }else {
                 mDspConfigBean.setLowFrequencyRight(value);
             }
             // Both bars are re-synced from the bean. With the listeners attached, a changed
             // progress also rewrites the labels from the bar value.
             binding.hpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getHighFrequencyRight()-geqConfig.getLhpf().getLHPFMin())*10));
             binding.lpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getLowFrequencyRight()-geqConfig.getLhpf().getLHPFMin())*10));
         }else {
             if (type==1) {
                 mDspConfigBean.setHighFrequency(value);
             }else {
                 mDspConfigBean.setLowFrequency(value);
             }
             binding.hpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getHighFrequency()-geqConfig.getLhpf().getLHPFMin())*10));
             binding.lpfSeekBar.setProgress((int) Math.round((mDspConfigBean.getLowFrequency()-geqConfig.getLhpf().getLHPFMin())*10));
         }
         // The bean is already updated, so the delayed save sends the new value.
         save();
     }

     /**
      * High-pass bar: dragging only updates the label, and the bean is written when the touch
      * ends.
      */
     SeekBar.OnSeekBarChangeListener hpfOnSeekBarChangeListener =new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
             // For example, progress 9805 gives 980.5.
             float p = seekBar.getProgress()/10f;
             BigDecimal bigDecimal = new BigDecimal(p).setScale(2,BigDecimal.ROUND_HALF_UP);
             double hpf=bigDecimal.doubleValue();
             // Addition runs left to right before the string join. So 980.5 + min 20 gives the
             // label "1000.5Hz", not two numbers side by side.
             binding.tvHpf.setText(hpf+geqConfig.getLhpf().getLHPFMin()+"Hz");
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {

         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
             // Repeats the label math and then stores min + progress / 10 in the channel's
             // high-pass field.
             double p = seekBar.getProgress()/10f;
             BigDecimal bigDecimal = new BigDecimal(p).setScale(2,BigDecimal.ROUND_HALF_UP);
             double hpf=bigDecimal.doubleValue();
             if (isRight) {
                 mDspConfigBean.setHighFrequencyRight(hpf+ geqConfig.getLhpf().getLHPFMin());
             }else {
                 mDspConfigBean.setHighFrequency(hpf+ geqConfig.getLhpf().getLHPFMin());
             }
             // Refreshes the button states for the new value before the debounced save.
             setHFEnable();
             save();
         }
     };
     /**
      * Low-pass bar: the same flow as the high-pass bar, but it writes the low-pass fields.
      */
     SeekBar.OnSeekBarChangeListener lpfOnSeekBarChangeListener =new SeekBar.OnSeekBarChangeListener() {
         @Override
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
             float p = seekBar.getProgress()/10f;
             // The live label rounds to one decimal, while onStopTrackingTouch stores the value
             // rounded to two.
             BigDecimal bigDecimal = new BigDecimal(p).setScale(1,BigDecimal.ROUND_HALF_UP);
             double lpf=bigDecimal.doubleValue();
             binding.tvLpf.setText(lpf+geqConfig.getLhpf().getLHPFMin()+"Hz");
         }

         @Override
         public void onStartTrackingTouch(SeekBar seekBar) {

         }

         @Override
         public void onStopTrackingTouch(SeekBar seekBar) {
             double p = seekBar.getProgress()/10f;
             BigDecimal bigDecimal = new BigDecimal(p).setScale(2,BigDecimal.ROUND_HALF_UP);
             double lpf=bigDecimal.doubleValue();
             if (isRight) {
                 mDspConfigBean.setLowFrequencyRight(lpf+ geqConfig.getLhpf().getLHPFMin());
             }else {
                 mDspConfigBean.setLowFrequency(lpf+ geqConfig.getLhpf().getLHPFMin());
             }
             setHFEnable();
             save();
         }
     };

     private void loadChart() {
         // Requests the curve again after a save so the chart shows the stored settings.
         mPresenter.getDSPLHpfXY(mDspConfigBean.getId(),mDspConfigBean.getIsRight());
     }

     /**
      * Syncs every control with the bean: disabled filters dim their label and seek bar to alpha
      * 0.5. A step button stays active only while its filter is on and the value can still move
      * that way.
      */
     private void setHFEnable() {
         binding.tvHpf.setEnabled(isRight?mDspConfigBean.isEnableHpfRight():mDspConfigBean.isEnableHpf());
         binding.tvHpf.setAlpha(isRight?(mDspConfigBean.isEnableHpfRight()?1f:0.5f) :(mDspConfigBean.isEnableHpf()?1f:0.5f));
         binding.tvLpf.setEnabled(isRight? mDspConfigBean.isEnableLpfRight():mDspConfigBean.isEnableLpf());
         binding.tvLpf.setAlpha(isRight?(mDspConfigBean.isEnableLpfRight()?1f:0.5f) :(mDspConfigBean.isEnableLpf()?1f:0.5f));
         // Down is enabled only when the value is strictly above min. At exactly min it is off, so
         // a press cannot go below the limit.
         binding.hpfDown.setEnabled(isRight?mDspConfigBean.isEnableHpfRight()&&mDspConfigBean.getHighFrequencyRight() >geqConfig.getLhpf().getLHPFMin():mDspConfigBean.isEnableHpf()&&mDspConfigBean.getHighFrequency() >geqConfig.getLhpf().getLHPFMin());
         if (isRight) {
             binding.hpfDown.setAlpha(mDspConfigBean.isEnableHpfRight()&&mDspConfigBean.getHighFrequencyRight() >geqConfig.getLhpf().getLHPFMin()?1f:0.5f);
             // Up follows the same rule against max. For example, a value equal to LHPFMax turns
             // hpfUp off and dims it.
             binding.hpfUp.setEnabled(mDspConfigBean.isEnableHpfRight()&&mDspConfigBean.getHighFrequencyRight() <geqConfig.getLhpf().getLHPFMax());
             binding.hpfUp.setAlpha(mDspConfigBean.isEnableHpfRight()&&mDspConfigBean.getHighFrequencyRight() <geqConfig.getLhpf().getLHPFMax()?1f:0.5f);
             binding.lpfDown.setEnabled(mDspConfigBean.isEnableLpfRight()&&mDspConfigBean.getLowFrequencyRight() >geqConfig.getLhpf().getLHPFMin());
             binding.lpfDown.setAlpha(mDspConfigBean.isEnableLpfRight()&&mDspConfigBean.getLowFrequencyRight() >geqConfig.getLhpf().getLHPFMin()?1f:0.5f);
             binding.lpfUp.setEnabled(mDspConfigBean.isEnableLpfRight()&&mDspConfigBean.getLowFrequencyRight() <geqConfig.getLhpf().getLHPFMax());
             binding.lpfUp.setAlpha(mDspConfigBean.isEnableLpfRight()&&mDspConfigBean.getLowFrequencyRight() <geqConfig.getLhpf().getLHPFMax()?1f:0.5f);
             binding.hpfSeekBar.setEnabled(mDspConfigBean.isEnableHpfRight());
             binding.hpfSeekBar.setAlpha(mDspConfigBean.isEnableHpfRight()?1f:0.5f);
             binding.lpfSeekBar.setEnabled(mDspConfigBean.isEnableLpfRight());
             binding.lpfSeekBar.setAlpha(mDspConfigBean.isEnableLpfRight()?1f:0.5f);
         }else {
             binding.hpfDown.setAlpha(mDspConfigBean.isEnableHpf()&&mDspConfigBean.getHighFrequency() >geqConfig.getLhpf().getLHPFMin()?1f:0.5f);
             binding.hpfUp.setEnabled(mDspConfigBean.isEnableHpf()&&mDspConfigBean.getHighFrequency() <geqConfig.getLhpf().getLHPFMax());
             binding.hpfUp.setAlpha(mDspConfigBean.isEnableHpf()&&mDspConfigBean.getHighFrequency() <geqConfig.getLhpf().getLHPFMax()?1f:0.5f);
             binding.lpfDown.setEnabled(mDspConfigBean.isEnableLpf()&&mDspConfigBean.getLowFrequency() >geqConfig.getLhpf().getLHPFMin());
             binding.lpfDown.setAlpha(mDspConfigBean.isEnableLpf()&&mDspConfigBean.getLowFrequency() >geqConfig.getLhpf().getLHPFMin()?1f:0.5f);
             binding.lpfUp.setEnabled(mDspConfigBean.isEnableLpf()&&mDspConfigBean.getLowFrequency() <geqConfig.getLhpf().getLHPFMax());
             binding.lpfUp.setAlpha(mDspConfigBean.isEnableLpf()&&mDspConfigBean.getLowFrequency() <geqConfig.getLhpf().getLHPFMax()?1f:0.5f);
             binding.hpfSeekBar.setEnabled(mDspConfigBean.isEnableHpf());
             binding.hpfSeekBar.setAlpha(mDspConfigBean.isEnableHpf()?1f:0.5f);
             binding.lpfSeekBar.setEnabled(mDspConfigBean.isEnableLpf());
             binding.lpfSeekBar.setAlpha(mDspConfigBean.isEnableLpf()?1f:0.5f);
         }
     }

     /**
      * Sets up the chart once: a log-scale frequency axis, a fixed dB axis, and no user
      * interaction.
      */
     private void initChart() {
         // 获取X轴对象
         XAxis xAxis = chart_lhpf.getXAxis();
         // The 10-unit bottom offset leaves room below the x-axis labels.
         chart_lhpf.setExtraOffsets(0f,0f,0f,10f);
         xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // X轴显示在底部
         xAxis.setDrawLimitLinesBehindData(true);
         xAxis.setDrawGridLines(true);
         xAxis.setDrawAxisLine(false);
         xAxis.setAxisMaxLabels(200);
         xAxis.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
         xAxis.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
         xAxis.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
         xAxis.setAxisLineWidth(1f);
         xAxis.setTextSize(7f);
         // X轴使用对数刻度
         xAxis.setAxisMinimum((float) Math.log10(geqConfig.getLhpf().getLHPFMin())); // 最小值
         xAxis.setAxisMaximum((float) Math.log10(geqConfig.getLhpf().getLHPFMax())); // 最大值

         // 设置X轴标签格式，显示真实的Hz值
         xAxis.setValueFormatter(new IAxisValueFormatter() {
             @Override
             public String getFormattedValue(float value, AxisBase axis) {
                 // For example, an axis value of 3 is shown as "1000 Hz", and 1.5 rounds to "32
                 // Hz".
                 double hz = Math.pow(10, value); // 将对数值转换为真实Hz值
                 return String.format(Locale.ENGLISH, "%.0f Hz", hz);
             }
         });

         YAxis axisLeft = chart_lhpf.getAxisLeft();
         YAxis axisRight = chart_lhpf.getAxisRight();
         axisRight.setEnabled(false);
         axisLeft.setAxisLineColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
         axisLeft.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
         axisLeft.setGridColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_chart_grid_line)));
         axisRight.setTextColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_white)));
         axisLeft.setTextSize(7f);
         axisRight.setTextSize(7f);
         axisLeft.setAxisLineWidth(1f);
         // The y range is fixed at -30 to 3 dB, and auto-scaling is turned off below, so new data
         // does not rescale it.
         axisLeft.setAxisMinimum(-30f); // 最小值
         axisLeft.setAxisMaximum(3f); // 最大值
         axisLeft.setValueFormatter(new IAxisValueFormatter() {
             private final DecimalFormat mFormat = new DecimalFormat("#.# dB");
             @Override
             public String getFormattedValue(float value, AxisBase axis) {
                 return mFormat.format(value);
             }
         });
         axisLeft.setDrawGridLines(true);
         axisRight.setDrawGridLines(false);
         axisLeft.setDrawAxisLine(true);
         axisRight.setDrawAxisLine(false);
         axisLeft.setMinWidth(30f);
         axisLeft.setCenterAxisLabels(false);
         chart_lhpf.setAutoScaleMinMaxEnabled(false);
         chart_lhpf.setKeepPositionOnRotation(false);
         // An empty no-data text keeps the chart blank until the first curve arrives.
         chart_lhpf.setNoDataText("");
         chart_lhpf.setScaleEnabled(false);
         chart_lhpf.setDragEnabled(false);
         chart_lhpf.getDescription().setEnabled(false);
         chart_lhpf.getLegend().setEnabled(false);
         chart_lhpf.invalidate();
     }

     /**
      * None of the empty callbacks here is used by this screen. It reacts only to getDSPLHpfXY and
      * saveDSPConfig, and showErrorTip shows nothing.
      */
     @Override
     public void onGetDSPSourceInList(DspSourceListBean bean) {

     }

     @Override
     public void onGetDSPGEQFilterList(DspEqFilterTypeListBean bean) {

     }

     @Override
     public void onGetDSPCompressXY(DspCompressBean bean) {

     }

     @Override
     public void getDSPConfigXY(DspGeqXYBean bean) {

     }

     @Override
     public void getDSPFirXY(DspFirXYBean bean) {

     }

     /**
      * Replaces the whole chart data with the returned points each time. A null bean leaves the
      * current curve as it is.
      */
     @Override
     public void getDSPLHpfXY(DspLhpfXYBean bean) {
         if (bean != null) {
             // The point list is iterated directly, so it must be non-null when the bean is
             // non-null.
             List<XyListBean> lHpfXY = bean.getLHpfXY();
             ArrayList<Entry> entryList = new ArrayList<>();
             for (XyListBean xyListBean : lHpfXY) {
                 // The x and y doubles are narrowed to float for the chart entries.
                 entryList.add(new Entry((float) xyListBean.getX(), (float) xyListBean.getY()));
             }
             LineData lineData = new LineData();
             // The data-set label is never shown, because the legend is disabled in initChart.
             LineDataSet dataSet = new LineDataSet(entryList, "Fir");
             dataSet.setColor(requireContext().getResources().getColor(ThemeManager.getInstance().getResourceId(requireContext(), R.attr.dsp_main_color)));
             dataSet.setLineWidth(3f);
             dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 曲线模式
             dataSet.setDrawCircles(false);
             dataSet.setCircleRadius(2);
             dataSet.setDrawHighlightIndicators(false);
             dataSet.setDrawHorizontalHighlightIndicator(false);
             dataSet.setDrawFilled(false);
             dataSet.setDrawValues(false);
             // Highlighting is off, and drag and scale are disabled, so taps cannot select points.
             dataSet.setHighlightEnabled(false);
             lineData.addDataSet(dataSet);
             chart_lhpf.setData(lineData);
             chart_lhpf.invalidate();
         }

     }

     @Override
     public void onAddDSPConfig(DspAddConfigBean bean) {

     }

     @Override
     public void onChangeDSPDelayValue(DspChangeDelayBean bean) {

     }

     @Override
     public void onImportDSPFir(DspFirImportBean bean) {

     }

     @Override
     public void onSetDSPSource(BaseRespose bean) {

     }

     @Override
     public void showErrorTip(String msg) {

     }

     /**
      * Handles the save result: it reloads the curve and posts the edited bean and the
      * "refreshLhpf" string on EventBus for other subscribers.
      */
     @Override
     public void saveDSPConfig(BaseRespose bean) {
         loadChart();
         EventBus.getDefault().post(mDspConfigBean);
         EventBus.getDefault().post("refreshLhpf");
     }

     @Override
     public void onGetDSPConfigList(DspConfigListBean bean) {

     }

     @Override
     public void onGetDSPTip(DspTipBean bean) {

     }

     @Override
     public void onSwitchChange(DspSourceListBean.EqSourceListBean item, boolean isChecked) {

     }

     /**
      * Handles the step buttons, the value-label taps that open an edit dialog, and the info icon.
      */
     View.OnClickListener onClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (v.getId() == R.id.hpf_down) {
                 // The current value is read back from the label by dropping its last two
                 // characters. The label must hold a number followed by "Hz".
                 String hpf = binding.tvHpf.getText().toString();
                 double v1 = Double.parseDouble(hpf.substring(0, hpf.length() - 2));
                 // A fixed 20 guards the press, and the result is clamped to LHPFMin. For example,
                 // "1000.0Hz" with a step of 10 becomes 990.0.
                 if (v1>20) {
                     v1=Math.max(v1-unit, geqConfig.getLhpf().getLHPFMin());
                     // Rounds to one decimal, so the label and the bean get the same value.
                     BigDecimal bigDecimal = new BigDecimal(v1).setScale(1,BigDecimal.ROUND_HALF_UP);
                     double v3= bigDecimal.doubleValue();
                     binding.tvHpf.setText(v3+"Hz");
                     setValue(v3,1);
                 }
                 setHFEnable();
             } else if (v.getId() == R.id.hpf_up) {
                 String hpf = binding.tvHpf.getText().toString();
                 double v1 = Double.parseDouble(hpf.substring(0, hpf.length() - 2));
                 // A fixed 20000 guards the press, and the result is clamped to LHPFMax.
                 if (v1<20000) {
                     v1=Math.min(v1+unit, geqConfig.getLhpf().getLHPFMax());
                     BigDecimal bigDecimal = new BigDecimal(v1).setScale(1,BigDecimal.ROUND_HALF_UP);
                     double v3= bigDecimal.doubleValue();
                     binding.tvHpf.setText(v3+"Hz");
                     setValue(v3,1);
                 }
                 setHFEnable();
             } else if (v.getId() == R.id.lpf_down) {
                 String lpf = binding.tvLpf.getText().toString();
                 double v1 = Double.parseDouble(lpf.substring(0, lpf.length() - 2));
                 if (v1>20) {

                     v1=Math.max(v1-unit, geqConfig.getLhpf().getLHPFMin());
                     BigDecimal bigDecimal = new BigDecimal(v1).setScale(1,BigDecimal.ROUND_HALF_UP);
                     double v3= bigDecimal.doubleValue();
                     binding.tvLpf.setText(v3+"Hz");
                     setValue(v3,0);
                 }
                 setHFEnable();
             } else if (v.getId() == R.id.lpf_up) {
                 String lpf = binding.tvLpf.getText().toString();
                 double v1 = Double.parseDouble(lpf.substring(0, lpf.length() - 2));
                 if (v1<20000) {
                     v1=Math.min(v1+unit, geqConfig.getLhpf().getLHPFMax());
                     // This path rounds to two decimals, while the other three step paths round to
                     // one.
                     BigDecimal bigDecimal = new BigDecimal(v1).setScale(2,BigDecimal.ROUND_HALF_UP);
                     double v3= bigDecimal.doubleValue();
                     binding.tvLpf.setText(v3+"Hz");
                     setValue(v3,0);
                 }
                 setHFEnable();
             } else if (v.getId() == R.id.tv_hpf) {
                 // The dialog limits input to LHPFMin up to the integer part of LHPFMax. It starts
                 // with the channel's current high-pass value.
                 new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getLhpf().getLHPFMin(), (int) geqConfig.getLhpf().getLHPFMax())
                         , value -> {
                     // A confirmed value goes through the same label, bean, save and button-state
                     // path as the step buttons.
                     binding.tvHpf.setText(value+"Hz");
                     setValue(value,1);
                     setHFEnable();
                 }).setTitle(getString(R.string.hpf_freqency)).setValue(""+(isRight?mDspConfigBean.getHighFrequencyRight():mDspConfigBean.getHighFrequency())).setUnit("Hz").show();
             } else if (v.getId() == R.id.tv_lpf) {
                 new EQValueEditDialog(requireActivity(), new EditTextUtils.ValueLimit(1, geqConfig.getLhpf().getLHPFMin(), (int) geqConfig.getLhpf().getLHPFMax())
                         , value -> {
                     binding.tvLpf.setText(value+"Hz");
                     setValue(value,0);
                     setHFEnable();
                 }).setTitle(getString(R.string.lpf_freqency)).setValue(""+(isRight?mDspConfigBean.getLowFrequencyRight():mDspConfigBean.getLowFrequency())).setUnit("Hz").show();
             }else if (v.getId() == R.id.info) {
                 // The arguments true and 4 are passed as given, together with the device from the
                 // base class.
                 new DspTipsDialog(true,requireActivity(), getDevice(),4).show();

             }
         }
     };
     /**
      * Any switch other than st_hpf is treated as the low-pass switch.
      */
     CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
             if (buttonView.getId() == R.id.st_hpf) {
                 if (isRight) {
                     mDspConfigBean.setEnableHpfRight(isChecked);
                     // The combined flag is the OR of both filters. For example, high-pass off and
                     // low-pass on still gives true, and only both off gives false.
                     mDspConfigBean.setEnableLHPFRight(mDspConfigBean.isEnableLpfRight()||mDspConfigBean.isEnableHpfRight());
                 }else {
                     mDspConfigBean.setEnableHpf(isChecked);
                     mDspConfigBean.setEnableLHPF(mDspConfigBean.isEnableLpf()||mDspConfigBean.isEnableHpf());
                 }
             }else {
                 if (isRight) {
                     mDspConfigBean.setEnableLpfRight(isChecked);
                     mDspConfigBean.setEnableLHPFRight(mDspConfigBean.isEnableLpfRight()||mDspConfigBean.isEnableHpfRight());
                 }else {
                     mDspConfigBean.setEnableLpf(isChecked);
                     mDspConfigBean.setEnableLHPF(mDspConfigBean.isEnableLpf()||mDspConfigBean.isEnableHpf());
                 }
             }
             // Updates the control states first, then queues a debounced save of the changed
             // flags.
             setHFEnable();
             save();
         }
     };

    /**
     * Serializes the whole bean, with both channels' fields, and sends it together with the
     * isRight string. The handling shown for the result is the saveDSPConfig view method above.
     */
    Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.saveDSPConfig(new Gson().toJson(mDspConfigBean), mDspConfigBean.getIsRight());
        }
    };


 }

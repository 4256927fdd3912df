/*
 * Shows a bottom dialog for one DSP config, with its name, a small line chart of its response
 * curve and a list of actions for it. onCreate styles the chart first, then hands a ChartRunnable
 * to a shared thread pool. That runnable requests the curve points from the device over HTTP and
 * draws the last curve when the response arrives. The action list holds rename always, and remove
 * when the config's type is non-zero. Tapping an action passes its MenuInfo to the listener and
 * then dismisses the dialog; the cancel button only dismisses.
 */
package module.dsp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.dialog.BaseAppThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.jriver.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * DspMenu 对话框
 */
public class DspMenuDialog extends BaseAppThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {

    /**
     * Set only by the Context constructor; it stays null when the DspBaseActivity constructor is
     * used, and ChartRunnable uses that null to decide where to get the device.
     */
    private Context mContext;
    private MenuAdapter mAdapter = new MenuAdapter();
    private DspConfigListBean.DspConfigBean dspConfigBean;
    private OnMenuSelectListener onMenuSelectListener;
    /**
     * Set only by the DspBaseActivity constructor, and read only when mContext is null.
     */
    private DspBaseActivity dspActivity;

    /**
     * Called with the tapped item just before the dialog dismisses itself.
     */
    public interface OnMenuSelectListener {
        void onMenuSelect(MenuInfo menuInfo);
    }

    /**
     * The context must be a HomeActivity or a HomeLandActivity, because ChartRunnable casts it to
     * one of those two to get the device; any other Context fails that cast when the request is
     * built on the pool thread.
     */
    public DspMenuDialog(Context context, DspConfigListBean.DspConfigBean dspConfigBean, OnMenuSelectListener onMenuSelectListener) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_dsp_config_actions);
        mContext = context;
        this.dspConfigBean = dspConfigBean;
        this.onMenuSelectListener = onMenuSelectListener;
    }

    /**
     * Leaves mContext null, so the chart request takes its device from this activity.
     */
    public DspMenuDialog(DspBaseActivity context, DspConfigListBean.DspConfigBean dspConfigBean, OnMenuSelectListener onMenuSelectListener) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_dsp_config_actions);
        dspActivity = context;
        this.dspConfigBean = dspConfigBean;
        this.onMenuSelectListener = onMenuSelectListener;
    }

    /**
     * Fills the dialog in order: title, chart styling, the background curve request, the action
     * list and the window placement; the chart is styled before the request starts so its axis
     * limits are set before data can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        findViewById(R.id.subtitle).setVisibility(View.GONE);
        title.setText(dspConfigBean.getName());
        LineChart chart = (LineChart) findViewById(R.id.chart);
        initChart(chart);
        // Passes the config's id and its isRight string through to the request URL.
        ThreadPoolFactory.getInstance().getThreadPool().execute(new ChartRunnable((LineChart) findViewById(R.id.chart), dspConfigBean.getId(), dspConfigBean.getIsRight()));
        List<MenuInfo> menuInfos = onCreateMenus();
        mAdapter.setList(menuInfos);
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.cancel).setOnClickListener((vv) -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // When getOrientation() returns true, the dialog is a full-width sheet pinned to the
            // bottom; otherwise it sizes to its content and sits in the middle of the screen.
            if (OrientationUtil.getOrientation()) {
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            } else {
                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                windowParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(windowParams);
        }
    }


    /**
     * Builds the actions with ids 5 for rename and 3 for remove; for example, a config of type 0
     * gets only rename, while type 2 gets rename followed by remove.
     */
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new MenuInfo(5, ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_ic_edit),  R.string.rename ));
        if (dspConfigBean.getType() != 0) {
            menuInfos.add(new MenuInfo(3, ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_ic_remove),  R.string.remove ));
        }
        return menuInfos;
    }

    /**
     * The listener must be non-null, since it is called without a check before dismiss.
     */
    @Override
    public void onItemClick(View view, List<MenuInfo> list, int position) {
        onMenuSelectListener.onMenuSelect(list.get(position));
        dismiss();
    }

    private class MenuAdapter extends BaseRecyclerAdapter<MenuInfo, MenuViewHolder> {
        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(DspMenuDialog.this.getContext()).inflate(R.layout.item_dsp_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            MenuInfo menuInfo = getItem(position);
            // An icon id of 0 means no icon, so the view is hidden; the VISIBLE branch has to be
            // set explicitly because recycled holders may arrive hidden.
            if (menuInfo.getIcon() != 0) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(menuInfo.getIcon());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            // A non-empty name string wins over the string resource; a null or empty one falls
            // back to getName().
            if (TextUtils.isEmpty(menuInfo.getNameStr())) {
                holder.name.setText(menuInfo.getName());
            } else {
                holder.name.setText(menuInfo.getNameStr());
            }
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name =  itemView.findViewById(R.id.name);
        }
    }

    /**
     * Makes the chart a bare, fixed preview: both axes, their labels, the legend and the
     * description are hidden, and scaling and dragging are disabled, so the view only moves when
     * the code moves it.
     */
    private void initChart(LineChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(getContext().getResources().getColor(ThemeManager.getInstance().getResourceId(mChart.getContext(), R.attr.dsp_netease_white60)));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7f);
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(getContext().getResources().getColor(ThemeManager.getInstance().getResourceId(mChart.getContext(), R.attr.dsp_netease_white60)));
        rightAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(7f);
        rightAxis.setTextSize(7f);
        // The left axis spans -60 to 30, a range of 90 units that the visible window below is cut
        // from.
        leftAxis.setAxisMaximum(30f);
        leftAxis.setAxisMinimum(-60f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        // Caps the visible Y span at 20 of the 90 axis units, so only a slice of the curve shows;
        // ChartRunnable later picks which slice by moving the view.
        mChart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        // Overrides the count of 6 set above, forcing exactly 3 labels.
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        leftAxis.setGridColor(getContext().getResources().getColor(ThemeManager.getInstance().getResourceId(mChart.getContext(), R.attr.dsp_netease_white10)));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.setKeepPositionOnRotation(false);
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(false);
        mChart.getDescription().setEnabled(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16);
        // An empty no-data text keeps the chart blank until data arrives, and it stays blank if
        // the request fails.
        mChart.setNoDataText("");
        mChart.invalidate();
    }


    class ChartRunnable implements Runnable {
        private LineChart chart;
        private long id;
        /**
         * Keeps "0" when the two-argument constructor is used.
         */
        private String isRight = "0";



        public ChartRunnable(LineChart chart, long id, String isRight) {
            this.chart = chart;
            this.id = id;
            this.isRight = isRight;
        }
        public ChartRunnable(LineChart chart, long id) {
            this.chart = chart;
            this.id = id;
        }
        @Override
        public void run() {
            // Chooses the device: dspActivity when mContext is null, HomeActivity's device when
            // mContext is one, and otherwise the result of casting mContext to HomeLandActivity.
            // For id 12 and isRight "1", the path becomes
            // getDSPConfigXY?id=12&isOverLine=false&isRight=1.
            OkGo.get(Utils.toUrl(mContext == null ? dspActivity.getDevice() : (mContext instanceof HomeActivity ? ((HomeActivity)mContext).getDevice() : ((HomeLandActivity)mContext).getDevice()),
                    String.format("/SelnoliaMusicControl/v2/getDSPConfigXY?id=%s&isOverLine=%s&isRight=%s", id, false, isRight))).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Any parse or drawing exception is caught below and only printed, which
                        // leaves the chart blank.
                        DspGeqXYBean dspGeqXYBean = new Gson().fromJson(s, DspGeqXYBean.class);
                        if (dspGeqXYBean != null) {
                            List<List<XyListBean>> xyList = dspGeqXYBean.getXyList();
                            LineDataSet set;
                            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                            // The starting values act as a floor and a ceiling: maxY never drops
                            // below -60 and minY never rises above 60. With a single curve, no
                            // point is counted, so the centre computed later is (-60 + 60) / 2 =
                            // 0.
                            float maxY = -60;
                            float minY = 60;
                            // Every curve is turned into entries, but only the last one reaches
                            // dataSets; the earlier curves serve only to set the vertical range.
                            for (int i = 0; i < xyList.size(); i++) {
                                List<XyListBean> xy = xyList.get(i);
                                ArrayList<Entry> values = new ArrayList<>();
                                for (XyListBean bean : xy) {
                                    // The last curve is excluded from the vertical range
                                    if (!(xyList.size() - 1 == i)) {
                                        maxY = Math.max(maxY, bean.getY());
                                        minY = Math.min(minY, bean.getY());
                                    }
                                    values.add(new Entry(bean.getX(), bean.getY()));
                                }
                                // Only the last curve is drawn
                                if (xyList.size() - 1 == i) {
                                    // The "Fir" label never shows, because the legend is disabled
                                    // in initChart.
                                    set = new LineDataSet(values, "Fir");
                                    set.setColor(getContext().getColor(ThemeManager.getInstance().getResourceId(getContext(), R.attr.dsp_white)));
                                    // Draws a smoothed white line of width 2, with no point
                                    // circles, value labels or highlighting.
                                    set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                                    set.setDrawCircles(false);
                                    set.setCircleRadius(2f);
                                    set.setDrawHighlightIndicators(false);
                                    set.setDrawHorizontalHighlightIndicator(false);
                                    set.setDrawFilled(false);
                                    set.setDrawValues(false);
                                    set.setHighlightEnabled(false);
                                    set.setLineWidth(2);
                                    dataSets.add(set);
                                }
                            }
                            // An empty xyList gives empty LineData, so the chart draws nothing.
                            LineData data = new LineData(dataSets);
                            chart.setData(data);
                            chart.setHighlightPerTapEnabled(false);
                            chart.invalidate();
                            // Centres the 20-unit visible window on the middle of the earlier
                            // curves' range. For example, maxY 5 and minY -10 put the centre at
                            // -2.5, which shows roughly -12.5 to 7.5.
                            chart.moveViewTo(0, (maxY + minY) / 2, YAxis.AxisDependency.LEFT);
                        }
                    } catch (Exception e) {
                        // Failures are logged only; the dialog keeps working with an empty chart.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

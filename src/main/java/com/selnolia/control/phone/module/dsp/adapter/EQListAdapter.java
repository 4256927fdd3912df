/*
 * Shows DSP EQ presets as themed cards, each with its name and a small line chart of that preset's
 * response curve, which is fetched from the device. Each bind resets the recycled card, configures
 * the chart, then hands a ChartRunnable to a shared thread pool. The runnable sends an HTTP GET,
 * and the reply draws only the last curve it contains, while the other curves set the vertical
 * centre of the view. The chart's tag holds the runnable that currently owns it, so replies that
 * arrive after the view was rebound to another item are dropped. Taps on the chart and on the
 * "more" icon go to the base adapter's item-click and long-click handlers.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * EQ列表
 *
 */
public class EQListAdapter extends BaseRecyclerAdapter<DspConfigListBean.DspConfigBean, EQListAdapter.EQListViewHolder> {
    /**
     * Also the source of the device for every request; getDevice casts it to one of three activity
     * types.
     */
    private Activity activity;
    /**
     * Theme-resolved background drawable ids, cycled by item position.
     */
    private int[] bgs;
    /**
     * True picks the full item layout, false the small one.
     */
    private boolean isList = false;

    public EQListAdapter(Activity activity, boolean isList) {
        this.activity = activity;
        this.isList = isList;
        // The slots first hold theme attribute ids in a fixed, non-numeric order, and the next
        // lines replace each with the drawable id the current theme maps it to, so
        // setBackgroundResource gets a real resource id.
        this.bgs = new int[]{R.attr.dsp_eq_genres_bg_2, R.attr.dsp_eq_genres_bg_3, R.attr.dsp_eq_genres_bg_4, R.attr.dsp_eq_genres_bg_5, R.attr.dsp_eq_genres_bg_1, R.attr.dsp_eq_genres_bg_7, R.attr.dsp_eq_genres_bg_6};
        this.bgs[0] = ThemeManager.getInstance().getResourceId(activity, this.bgs[0]);
        this.bgs[1] = ThemeManager.getInstance().getResourceId(activity, this.bgs[1]);
        this.bgs[2] = ThemeManager.getInstance().getResourceId(activity, this.bgs[2]);
        this.bgs[3] = ThemeManager.getInstance().getResourceId(activity, this.bgs[3]);
        this.bgs[4] = ThemeManager.getInstance().getResourceId(activity, this.bgs[4]);
        this.bgs[5] = ThemeManager.getInstance().getResourceId(activity, this.bgs[5]);
        this.bgs[6] = ThemeManager.getInstance().getResourceId(activity, this.bgs[6]);
    }

    @Override
    public EQListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQListViewHolder(LayoutInflater.from(activity).inflate(isList ? R.layout.item_eq_list : R.layout.item_eq_list_small, parent, false));
    }

    @Override
    public void onBindViewHolder(EQListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(position);
        // Every visible part is set again on each bind because holders are recycled and may carry
        // another item's state; the add icon is always hidden here.
        holder.more.setVisibility(View.VISIBLE);
        // Seven backgrounds repeat by position: for example, position 0 and position 7 both get
        // the slot-0 background, and position 4 gets the slot-4 background.
        holder.itemView.setBackgroundResource(bgs[position % bgs.length]);
        holder.add.setVisibility(View.GONE);
        holder.chart.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.VISIBLE);
        DspConfigListBean.DspConfigBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // Clearing drops the previous item's curve, so a recycled chart shows nothing while the
        // new request is pending.
        holder.chart.clear();
        initChart(holder.chart);
        ChartRunnable chartRunnable = new ChartRunnable(holder.chart, bean.getId(), bean.getIsRight());
        // The tag must be set before the runnable is queued, so the reply's identity check sees
        // it; a later bind replaces the tag, which makes any older runnable for this view stale.
        holder.chart.setTag(chartRunnable);
        ThreadPoolFactory.getInstance().getThreadPool().execute(chartRunnable);
        holder.chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EQListAdapter.this.onItemClick(holder.itemView, holder);
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EQListAdapter.this.onItemLongClick(holder.itemView, holder);
            }
        });
    }

    /**
     * Gives the chart a fixed vertical axis from -60 to 30, hides the x labels, and turns off
     * gestures, legend and description, so only the reply's moveViewTo changes what is visible.
     */
    private void initChart(CustomLineChart chart) {
        XAxis xAxis = chart.getXAxis();
        chart.setExtraOffsets(0, 0, 0, 20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(chart.getContext().getColor(ThemeManager.getInstance().getResourceId(chart.getContext(), R.attr.dsp_netease_white60)));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(false);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        leftAxis.setEnabled(true);
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(chart.getContext().getColor(ThemeManager.getInstance().getResourceId(chart.getContext(), R.attr.dsp_netease_white60)));
        rightAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(7);
        rightAxis.setTextSize(7);
        leftAxis.setAxisMaximum(30f);
        leftAxis.setAxisMinimum(-60f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(1);
        leftAxis.setLabelCount(6, false);
        // Only a 20-unit window of the 90-unit axis is shown, which is why the reply callback
        // centres the view on the curve.
        chart.setVisibleYRangeMaximum(20, YAxis.AxisDependency.LEFT);
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawGridLines(true);
        rightAxis.setDrawGridLines(false);
        leftAxis.setGridColor(activity.getResources().getColor(ThemeManager.getInstance().getResourceId(chart.getContext(), R.attr.dsp_netease_white10)));
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(true);
        rightAxis.setDrawAxisLine(true);
        // With auto-scaling, pinch-scaling and dragging off, the axis stays at -60 to 30 whatever
        // data arrives.
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.getDescription().setEnabled(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);
        l.setTextSize(16);
        // An empty no-data text keeps a card blank rather than showing a message while its curve
        // loads.
        chart.setNoDataText("");
        chart.invalidate();
    }

    static class EQListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private CustomLineChart chart;
        private ImageView add;
        private ImageView more;

        public EQListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            chart = (CustomLineChart) itemView.findViewById(R.id.chart);
            add = (ImageView) itemView.findViewById(R.id.add);
            more = (ImageView) itemView.findViewById(R.id.more);
        }
    }

    /**
     * Loads one preset's curve for one chart; the chart's tag is compared with this instance so
     * that only the latest bind draws.
     */
    class ChartRunnable implements Runnable {
        private CustomLineChart chart;
        private long id;
        /**
         * Passed through unchanged as the isRight query value.
         */
        private String isRight = "0";

        public ChartRunnable(CustomLineChart chart, long id, String isRight) {
            this.chart = chart;
            this.id = id;
            this.isRight = isRight;
        }

        /**
         * Uses the hosting activity's device; any activity that is not a DspBaseActivity or
         * HomeLandActivity is cast to HomeActivity.
         */
        private ZcpDevice getDevice() {
            ZcpDevice device;
            if (activity instanceof DspBaseActivity) {
                device = ((DspBaseActivity) activity).getDevice();
            } else if (activity instanceof HomeLandActivity) {
                device = ((HomeLandActivity) activity).getDevice();
            } else {
                device = ((HomeActivity) activity).getDevice();
            }
            return device;
        }

        @Override
        public void run() {
            // This only starts the asynchronous request, and drawing happens in the callback.
            // String.format renders the long and the boolean as text: id 12 with isRight "0" gives
            // "id=12&isOverLine=false&isRight=0".
            OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getDSPConfigXY?id=%s&isOverLine=%s&isRight=%s", id, false, isRight))).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A reply for a view that has since been bound to another item is ignored, so
                    // it cannot overwrite the newer curve.
                    if (chart.getTag() != ChartRunnable.this) {
                        return;
                    }
                    try {
                        DspGeqXYBean bean = new Gson().fromJson(s, DspGeqXYBean.class);
                        if (bean != null) {
                            List<List<XyListBean>> xyList = bean.getXyList();
                            // Starting min at 60 and max at -60 lets the first counted point
                            // replace both; if there is only one curve, nothing is counted and the
                            // centre stays (60 + -60) / 2 = 0.
                            float minY = 60;
                            float maxY = -60;
                            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                            // An empty list gives empty chart data; a null list throws and is
                            // caught below, leaving the chart blank.
                            for (int j = 0; j < xyList.size(); j++) {
                                List<XyListBean> list = xyList.get(j);
                                ArrayList<Entry> values = new ArrayList<Entry>();
                                for (XyListBean xbean : list) {
                                    // The last curve is drawn but left out of the min/max, while
                                    // earlier curves are only measured and never drawn.
                                    if (xyList.size() - 1 == j) {
                                    } else {
                                        maxY = Math.max(maxY, xbean.getY());
                                        minY = Math.min(minY, xbean.getY());
                                    }
                                    values.add(new Entry(xbean.getX(), xbean.getY()));
                                }
                                // Only the last curve becomes a data set, filled and drawn as a
                                // smooth white line.
                                if (xyList.size() - 1 == j) {
                                    LineDataSet d = new LineDataSet(values, "Fir");
                                    d.setColor(chart.getContext().getResources().getColor(ThemeManager.getInstance().getResourceId(chart.getContext(),R.attr.dsp_white)));
                                    d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                                    d.setDrawCircles(false);
                                    d.setCircleRadius(2);
                                    d.setDrawHighlightIndicators(false);
                                    d.setDrawHorizontalHighlightIndicator(false);
                                    d.setDrawValues(false);
                                    d.setHighlightEnabled(false);
                                    d.setLineWidth(2);
                                    d.setDrawFilled(true);
                                    // A missing fill drawable is logged, and the line is still
                                    // drawn without it.
                                    try {
                                        d.setFillDrawable(ContextCompat.getDrawable(chart.getContext(), ThemeManager.getInstance().getResourceId(chart.getContext(),R.attr.dsp_chart_fill_bg)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    d.setFillFormatter(new IFillFormatter() {
                                        @Override
                                        public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                                            // -100 lies below the axis minimum of -60, so the fill
                                            // reaches the bottom edge of the chart.
                                            return -100f;
                                        }
                                    });
                                    dataSets.add(d);
                                }
                            }
                            LineData data = new LineData(dataSets);
                            chart.setData(data);
                            chart.setHighlightPerTapEnabled(false);
                            chart.invalidate();
                            // Centres the 20-unit window on the midpoint of the measured range:
                            // measured values from -4 to 6 give a centre of 1, showing -9 to 11.
                            chart.moveViewTo(0, (maxY + minY) / 2f, YAxis.AxisDependency.LEFT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

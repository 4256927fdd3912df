/*
 * Shows each DSP configuration as a row with a title, a selection mark and a small read-only line
 * chart of that configuration's curve. Each bind resets and restyles the chart, tags it with the
 * configuration id, and hands a ChartRunnable to a shared thread pool. The runnable asks the
 * device for the curve points over HTTP. The response is drawn only if the chart's tag still
 * equals that id, so a recycled row never shows another item's curve. Selection is one id held by
 * the adapter, and changing it refreshes every row. The device comes from setDevice or, if that
 * was never called, from the hosting activity the first time a chart loads.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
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
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.dsp.activity.DspBaseActivity;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.XyListBean;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EQSelectAdapter extends BaseRecyclerAdapter<DspConfigListBean.DspConfigBean, EQSelectAdapter.EQSelectViewHolder> {
    private Context context;
    /**
     * Id of the selected configuration; -1 marks no row unless some bean really has id -1.
     */
    private long id = -1;
    private ZcpDevice device;
    private boolean isRoom;
    /**
     * When this and isRoom are both true, titles get a "(DSP)" or "(EQ)" prefix.
     */
    private boolean isPEQDrc;

    public EQSelectAdapter(Context context, boolean isRoom, boolean isPEQDrc) {
        this.context = context;
        this.isRoom = isRoom;
        this.isPEQDrc = isPEQDrc;
    }

    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    @Override
    public EQSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final EQSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setTag(position);
        DspConfigListBean.DspConfigBean bean = getItem(position);
        // Selection is matched by id, not position, so it follows the item when the list order
        // changes.
        holder.iv_select.setVisibility(id == bean.getId() ? View.VISIBLE : View.INVISIBLE);
        if (isPEQDrc && isRoom) {
            holder.title.setText(new StringBuilder().append(bean.isDSP() ? "(DSP)" : "(EQ)").append(bean.getName()).toString());
        } else {
            holder.title.setText(bean.getName());
        }
        // Removes the data a recycled chart still holds, so the old curve does not linger until
        // the new response arrives.
        holder.chart.clear();
        initChart(holder.chart);
        // The cast makes the tag a boxed Long, which is what the Long.equals check in onSuccess
        // compares against; a tag of another boxed type would never match and no curve would be
        // drawn.
        holder.chart.setTag((long) bean.getId());
        ThreadPoolFactory.getInstance().getThreadPool().execute(new ChartRunnable(holder.chart, bean.getId(), bean.getIsRight()));
        // Taps on the chart itself are forwarded to the base adapter's item-click handling, the
        // same as a tap on the row.
        holder.chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder.itemView, holder);
            }
        });
    }

    /**
     * Stores the new selected id and rebinds all rows, which also reloads every visible chart.
     */
    public void setCurrentDspConfigBean(long id) {
        this.id = id;
        notifyDataSetChanged();
    }

    /**
     * Styles a chart as a static thumbnail with no axes drawn, no legend, no description and no
     * touch scaling or dragging.
     */
    private void initChart(LineChart chart) {
        // region X轴
        XAxis xAxis = chart.getXAxis();
        // Leaves 20 units of empty space below the plot area.
        chart.setExtraOffsets(0, 0, 0, 20);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawGridLines(false);
            xAxis.setAxisMaxLabels(400);
        xAxis.setLabelCount(400, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color60));
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setAxisLineWidth(1);
        xAxis.setTextSize(7);
        // The whole X axis is disabled, so the label count, colour and size settings above are not
        // drawn.
        xAxis.setEnabled(false);
        xAxis.setDrawLabels(false);
        //endregion

        //region Y轴
        YAxis lef = chart.getAxisLeft();
        YAxis ri = chart.getAxisRight();
        lef.setEnabled(false);
        ri.setEnabled(false);
        lef.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color60));
        ri.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color));
        lef.setTextSize(7);
        ri.setTextSize(7);
        // Fixes the left axis at -60 to 30, so the axis range does not follow the data.
        lef.setAxisMaximum(30f); // Y轴绘制的最大值
        lef.setAxisMinimum(-60f); // Y轴绘制的最小值

        lef.setGranularityEnabled(true);
        lef.setGranularity(1f);
        lef.setLabelCount(6, false);
        // Asks for a vertical window of at most 20 units; after loading, moveViewTo picks which
        // part of the -60..30 range is shown.
        chart.setVisibleYRangeMaximum(20f, YAxis.AxisDependency.LEFT);
        // Replaces the label count set two lines above; with the axis disabled neither is drawn.
        lef.setLabelCount(3, true);
        lef.setDrawGridLines(false);// 改这里设置是否显示网络线
        ri.setDrawGridLines(false);// 改这里设置是否显示网络线
        lef.setGridColor(ThemeManager.getInstance().getColor(context, R.attr.play_color10)); // 改这里设置网络线颜色
        lef.setAxisLineColor(Color.TRANSPARENT);
        lef.setDrawAxisLine(true);
        ri.setDrawAxisLine(true);
        //endregion

        chart.setAutoScaleMinMaxEnabled(false);
        chart.setKeepPositionOnRotation(false);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.getDescription().setEnabled(false);

        //region 图例
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color));
        l.setTextSize(16f);
        //endregion
        chart.setNoDataText("");
        chart.invalidate();
    }

    static class EQSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView iv_select;
        private LineChart chart;

        public EQSelectViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            chart = (LineChart) itemView.findViewById(R.id.chart);
        }
    }

    /**
     * Loads one configuration's curve for one chart; because it is an inner class it reads and may
     * set the adapter's device and context.
     */
    class ChartRunnable implements Runnable {
        private LineChart chart;
        private long id;
        /**
         * "0" is kept only by the two-argument constructor; the three-argument one replaces it
         * with the caller's value.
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
            // The first lookup stores the activity's device in the adapter field, so later
            // runnables reuse it without checking the activity again.
            if (device == null) {
                if (context instanceof HomeLandActivity) {
                    device = ((HomeLandActivity) context).getDevice();
                } else if (context instanceof DspBaseActivity) {
                    device = ((DspBaseActivity) context).getDevice();
                } else if (context instanceof HomeActivity) {
                    device = ((HomeActivity) context).getDevice();
                } else if (context instanceof MusicPlayingActivity) {
                    device = ((MusicPlayingActivity) context).getDevice();
                }
            }
            // Sends the configuration id, isOverLine fixed to false, and the isRight flag as query
            // parameters.
            OkGo.get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getDSPConfigXY?id=%s&isOverLine=%s&isRight=%s", id, false, isRight))).execute(new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // The row may have been rebound to another item while the request was running;
                    // a response for an id the chart no longer carries is dropped.
                    if (!Long.valueOf(id).equals(chart.getTag())) {
                        return;
                    }
                    // Malformed JSON, or a response with no xyList, throws here and is caught
                    // below, leaving the chart blank.
                    try {
                        DspGeqXYBean xy = new Gson().fromJson(s, DspGeqXYBean.class);
                        if (xy != null) {
                            List<List<XyListBean>> xyList = xy.getXyList();
                            // m tracks the highest y and x the lowest y, starting at -60 and 60.
                            // Only the lists before the last one feed them. Example: if those
                            // points span -12 to 6, then m = 6, x = -12 and the view is centred at
                            // -3. With a single list they stay at -60 and 60, so the centre is 0.
                            float m = -60f, x = 60f;
                            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                            for (int j = 0; j < xyList.size(); j++) {
                                List<XyListBean> xyListBeans = xyList.get(j);
                                ArrayList<Entry> values = new ArrayList<>();
                                for (XyListBean data : xyListBeans) {
                                    if (xyList.size() - 1 != j) {
                                        m = Math.max(m, data.getY());
                                        x = Math.min(x, data.getY());
                                    }
                                    values.add(new Entry(data.getX(), data.getY()));
                                }

                                // Only the last list becomes a drawn line; the earlier lists are
                                // used only to find the vertical centre.
                                if (xyList.size() - 1 == j) {
                                    LineDataSet chartydata = new LineDataSet(values, "Fir");
                                    chartydata.setColor(ThemeManager.getInstance().getColor(context, R.attr.dsp_main_color));
                                    // Horizontal Bezier mode smooths the line between the points.
                                    chartydata.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                                    chartydata.setDrawCircles(false);
                                    chartydata.setCircleRadius(2f);
                                    chartydata.setDrawHighlightIndicators(false);
                                    chartydata.setDrawHorizontalHighlightIndicator(false);
                                    chartydata.setDrawFilled(false);
                                    chartydata.setDrawValues(false);
                                    chartydata.setHighlightEnabled(false);
                                    chartydata.setLineWidth(2f);
                                    iLineDataSets.add(chartydata);
                                }
                            }
                            LineData data = new LineData(iLineDataSets);
                            chart.setData(data);
                            chart.setHighlightPerTapEnabled(false);
                            chart.invalidate();
                            // Runs after setData so that the viewport move applies to the loaded
                            // data, centring the window on the midpoint of m and x.
                            chart.moveViewTo(0, (m + x) / 2f, YAxis.AxisDependency.LEFT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

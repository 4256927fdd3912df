/*
 * Shows compressor points as rows, each with a threshold and a ratio value and a pair of step
 * buttons for each value, and keeps the points ordered as they are edited. onBindViewHolder fills
 * a row and enables each step button only while its value is inside the limits from the GeqConfig.
 * A step click goes through OnUpDownClickListener, which changes the bound item. compareValue then
 * drags the neighbouring points so thresholds and ratios never decrease by position, and the whole
 * list goes to the OnValueChangeListener. A click on a value text asks the listener to open an
 * editor instead.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;

import java.math.BigDecimal;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EQCompressAdapter extends BaseRecyclerAdapter<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean, EQCompressAdapter.EQCompressViewHolder> {


    /**
     * Supplies the threshold and ratio limits that decide, on every bind, which step buttons are
     * enabled.
     */
    private GeqConfig geqConfig;
    /**
     * Clicks dereference this directly, so it must be set through setOnValueChangeListener before
     * rows can be tapped.
     */
    private OnValueChangeListener onValueChangeListener;
    private Context context;

    public EQCompressAdapter(Context context, GeqConfig geqConfig) {
        this.context = context;
        this.geqConfig = geqConfig;
    }

    @Override
    public EQCompressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EQCompressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_compress, parent, false));
    }

    @Override
    public void onBindViewHolder(EQCompressViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean item = getItem(position);
        // Rows are labelled from zero, so the first point reads P0.
        holder.title.setText("P" + position);
        holder.thresholdText.setText("" +item.getThreshold());
        holder.ratioText.setText("" + item.getRatio());
        // Only positions 0 to 4 get a themed point icon here; rows from position 5 on do not have
        // their image set.
        switch (position) {
            case 0:
                    holder.point.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.dsp_compres_1));
                break;
            case 1:
                    holder.point.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.dsp_compres_2));
                break;
            case 2:
                    holder.point.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.dsp_compres_3));
                break;
            case 3:
                    holder.point.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.dsp_compres_4));
                break;
            case 4:
                    holder.point.setImageResource(ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.dsp_compres_5));
                break;
            default:
                break;
        }
        // Each bind attaches new listeners holding this holder and item, so a recycled row acts on
        // the item it currently shows.
        holder.t_down.setOnClickListener(new OnUpDownClickListener(holder,item));
        holder.thresholdUp.setOnClickListener(new OnUpDownClickListener(holder, item));
        holder.r_down.setOnClickListener(new OnUpDownClickListener(holder,item));
        holder.ratioUp.setOnClickListener(new OnUpDownClickListener(holder,item));

        // The value texts share the listener class; onClick tells them apart by view id and sends
        // them to the edit callback instead of stepping.
        holder.thresholdText.setOnClickListener(new OnUpDownClickListener(holder, item));
        holder.ratioText.setOnClickListener(new OnUpDownClickListener(holder,item));

        // 是否可以调整
        //最小阈值
        holder.t_down.setEnabled(item.getThreshold() > geqConfig.getCompress().gettMin());
        holder.t_down.setAlpha(item.getThreshold() > geqConfig.getCompress().gettMin()? 1f : 0.5f);
        //最大阈值
        holder.thresholdUp.setEnabled(item.getThreshold() < geqConfig.getCompress().gettMax());
        holder.thresholdUp.setAlpha(item.getThreshold() < geqConfig.getCompress().gettMax()? 1f : 0.5f);

        holder.r_down.setEnabled(item.getRatio() > geqConfig.getCompress().getrMin());
        holder.r_down.setAlpha(item.getRatio() > geqConfig.getCompress().getrMin()? 1f : 0.5f);

        holder.ratioUp.setEnabled(item.getRatio() < geqConfig.getCompress().getrMax());
        holder.ratioUp.setAlpha(item.getRatio() < geqConfig.getCompress().getrMax()? 1f : 0.5f);
    }

    /**
     * Serves all six clickable views of one row, reading the row's texts through the holder and
     * writing to the item.
     */
    class OnUpDownClickListener implements View.OnClickListener {
        private EQCompressViewHolder holder;
        private DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean item;

        public OnUpDownClickListener(EQCompressViewHolder holder, DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Ids t and r are the value texts; the boolean tells the listener which one was
            // tapped, and nothing is changed here.
            if (v.getId() == R.id.t || v.getId() == R.id.r) {
                onValueChangeListener.showEdit(holder.getAdapterPosition(), v.getId() == R.id.t, item);
                return;
            }
            // Values are parsed from the displayed text rather than from the item, with a comma
            // turned into a dot so a comma decimal separator still parses.
            double t = Double.parseDouble(holder.thresholdText.getText().toString().replace(",", "."));
            double r = Double.parseDouble(holder.ratioText.getText().toString().replace(",", "."));
            if (v.getId() == R.id.t_down) {
                // Steps are bounded by fixed limits: threshold -40 to 0, ratio 0 to 100.
                if (t > -40) {
                    // Rounding through BigDecimal to two decimals drops the binary error of double
                    // arithmetic, so -10.0 minus 0.01 shows as -10.01 rather than a long fraction.
                    t = new BigDecimal(t - 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    item.setThreshold(t);
                    holder.thresholdText.setText("" + t);
                }
            } else if (v.getId() == R.id.t_up) {
                if (t < 0) {
                    t = new BigDecimal(t + 0.01).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    item.setThreshold(t);
                    holder.thresholdText.setText("" + t);
                }
            } else if (v.getId() == R.id.r_down) {
                if (r > 0) {
                    // Ratio moves by 0.1 and is still kept to two decimals, so 2.0 becomes 1.9.
                    r = new BigDecimal(r - 0.1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    item.setRatio(r);
                    holder.ratioText.setText("" + r);
                }
            } else if (v.getId() == R.id.r_up) {
                if (r < 100) {
                    r = new BigDecimal(r + 0.1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    item.setRatio(r);
                    holder.ratioText.setText("" + r);
                }
            }
            // Runs even when a bound stopped the step, so neighbours are checked and this row is
            // rebound before the full list reaches the listener.
            compareValue(holder.getAdapterPosition());
            onValueChangeListener.onValueChange(getList());
        }
    }

    static class EQCompressViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView point;
        private TextView thresholdText;
        private TextView ratioText;

        private ImageView t_down;
        private ImageView thresholdUp;
        private ImageView r_down;
        private ImageView ratioUp;

        public EQCompressViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.line_title);
            point = itemView.findViewById(R.id.point);
            thresholdText = itemView.findViewById(R.id.t);
            ratioText = itemView.findViewById(R.id.r);
            t_down = itemView.findViewById(R.id.t_down);
            thresholdUp = itemView.findViewById(R.id.t_up);
            r_down = itemView.findViewById(R.id.r_down);
            ratioUp = itemView.findViewById(R.id.r_up);
        }
    }

    /**
     * Makes thresholds and ratios non-decreasing from left to right by moving the neighbours of
     * the given point to its value. Each of the four walks starts beside the point and stops at
     * the first neighbour already in order, which relies on the rest of the list being ordered
     * before the call. Example: thresholds -30, -20, -10 with point 1 lowered to -35 become -35,
     * -35, -10.
     */
    public void compareValue(int position) {
        List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> list = getList();
        DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean compareItem = list.get(position);
        int tMin = position - 1;
        // Earlier points that are higher than the changed one are lowered to its threshold, and
        // each changed row is refreshed with payload 1.
        for (int i = tMin; i >= 0; i--) {
            if (list.get(i).getThreshold() > compareItem.getThreshold()) {
                list.get(i).setThreshold(compareItem.getThreshold());
                notifyItemChanged(i, 1);
            } else {
                break;
            }
        }

        int tMax = position + 1;
        // Later points that are lower than the changed one are raised to its threshold.
        for (int i = tMax; i < list.size(); i++) {
            if (list.get(i).getThreshold() < compareItem.getThreshold()) {
                list.get(i).setThreshold(compareItem.getThreshold());
                notifyItemChanged(i, 1);
            } else {
                break;
            }
        }

        int rMin = position - 1;
        // The ratio passes repeat the same rule on their own, separately from the thresholds.
        for (int i = rMin; i >= 0; i--) {
            if (list.get(i).getRatio() > compareItem.getRatio()) {
                list.get(i).setRatio(compareItem.getRatio());
                notifyItemChanged(i, 1);
            } else {
                break;
            }
        }

        int rMax = position + 1;
        for (int i = rMax; i < list.size(); i++) {
            if (list.get(i).getRatio() < compareItem.getRatio()) {
                list.get(i).setRatio(compareItem.getRatio());
                notifyItemChanged(i, 1);
            } else {
                break;
            }
        }
        // The edited row is always rebound so its text and button states match the item.
        notifyItemChanged(position);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void onValueChange(List<DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean> list);

        void showEdit(int position, boolean isThreshold, DspConfigListBean.DspConfigBean.AudioThresholdRatiosBean item);
    }
}

package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.EQGeqGainBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.Locale;

/**
 * The graphic EQ's bands (DspGeqActivity, DspGeqFragment): one row per band with its label, a gain
 * bar and the gain in dB. Moving a bar sets the band's gain in the list and reports the change, and
 * the screen saves the list.
 */
public class EQGeqGainAdapter extends BaseRecyclerAdapter<EQGeqGainBean, EQGeqGainAdapter.GainViewHolder> {
    /**
     * The bar runs from -GAIN_RANGE to +GAIN_RANGE dB in steps of GAIN_STEP.
     */
    private static final double GAIN_RANGE = 12.0;
    private static final double GAIN_STEP = 0.5;

    public interface OnGainChangeListener {
        void onGainChange();
    }

    private final Context context;
    private OnGainChangeListener onGainChangeListener;

    public EQGeqGainAdapter(Context context) {
        this.context = context;
    }

    public void setOnGainChangeListener(OnGainChangeListener onGainChangeListener) {
        this.onGainChangeListener = onGainChangeListener;
    }

    @NonNull
    @Override
    public GainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_geq_gain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EQGeqGainBean bean = getItem(position);
        holder.name.setText(bean.getName());
        holder.gain.setOnSeekBarChangeListener(null);
        holder.gain.setMax((int) (2 * GAIN_RANGE / GAIN_STEP));
        holder.gain.setProgress((int) Math.round((Math.max(-GAIN_RANGE, Math.min(GAIN_RANGE, bean.getGain())) + GAIN_RANGE) / GAIN_STEP));
        holder.value.setText(format(bean.getGain()));
        holder.gain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                double gain = progress * GAIN_STEP - GAIN_RANGE;
                bean.setGain(gain);
                holder.value.setText(format(gain));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onGainChangeListener != null) {
                    onGainChangeListener.onGainChange();
                }
            }
        });
    }

    private static String format(double gain) {
        return String.format(Locale.US, "%.1f dB", gain);
    }

    static class GainViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final SeekBar gain;
        final TextView value;

        GainViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            gain = itemView.findViewById(R.id.gain);
            value = itemView.findViewById(R.id.value);
        }
    }
}

/*
 * Lists frequency entries with one highlighted row, drawing each row's round icon from tables
 * resolved by ThemeManager. The constructor resolves two parallel icon tables once, one for the
 * normal state and one for the selected state. onBindViewHolder chooses background, text colours
 * and icon by comparing the row position with selectPosition. setSelectPosition moves the
 * highlight by refreshing only the old row and the new row.
 */
package com.selnolia.control.phone.module.dsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.bean.EQFrSelectBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EQFcSelectAdapter extends BaseRecyclerAdapter<EQFrSelectBean, EQFcSelectAdapter.EQFrSelectViewHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * call to setSelectPosition.
     */
    private int selectPosition = 0;

    private Context context;

    /**
     * Twenty resource ids indexed by row position; entries 10 to 19 repeat the ten icons of
     * entries 0 to 9, so row 10 shows the same icon as row 0.
     */
    public final int[] VORDIPLOM_DRAWABLES_DEF;

    /**
     * Parallel to VORDIPLOM_DRAWABLES_DEF with the same indexing, holding the selected-state
     * icons.
     */
    public final int[] VORDIPLOM_DRAWABLES_SELECT;

    public EQFcSelectAdapter(Context context) {
        this.context = context;
        // Icon ids are resolved once here from the given context's theme, while backgrounds and
        // colours are resolved again on every bind.
        VORDIPLOM_DRAWABLES_DEF = new int[] {
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round1_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round2_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round3_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round4_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round5_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round6_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round7_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round8_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round9_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round10_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round1_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round2_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round3_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round4_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round5_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round6_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round7_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round8_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round9_default),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round10_default),
        };
        VORDIPLOM_DRAWABLES_SELECT = new int[] {
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round1_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round2_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round3_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round4_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round5_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round6_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round7_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round8_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round9_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round10_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round1_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round2_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round3_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round4_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round5_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round6_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round7_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round8_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round9_selected),
                ThemeManager.getInstance().getResourceId(context, R.attr.dsp_peq_nav_round10_selected),
        };
    }

    @Override
    public EQFrSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the row layout
        // takes that context's theme.
        return new EQFrSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eq_fr_select, parent, false));
    }

    @Override
    public void onBindViewHolder(EQFrSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EQFrSelectBean item = getItem(position);
        // A trailing ".0" is dropped so whole numbers show without decimals, e.g. "100.0" becomes
        // "100"; names like "2.5" fail the endsWith test and stay as they are.
        String name = item.getName();
        if (name.endsWith(".0")) {
            name = name.replace(".0", "");
        }
        holder.title.setText(name);
        holder.type.setText(item.getType());
        // The selected row gets the pressed background and white title and type text; other rows
        // get the default background and the two subtitle colours.
        holder.itemView.setBackgroundResource(selectPosition == position ? ThemeManager.getInstance().getResourceId(context,R.attr.dsp_eq_fc_select_bg_press): ThemeManager.getInstance().getResourceId(context,R.attr.dsp_eq_fc_select_bg_def));
        holder.title.setTextColor(selectPosition == position ? context.getColor(ThemeManager.getInstance().getResourceId(context,R.attr.dsp_white)) : context.getResources().getColor(ThemeManager.getInstance().getResourceId(context,R.attr.dsp_subtitle_color_1)));
        holder.type.setTextColor(selectPosition == position ? context.getColor(ThemeManager.getInstance().getResourceId(context,R.attr.dsp_white)) : context.getResources().getColor(ThemeManager.getInstance().getResourceId(context,R.attr.dsp_eq_subtitle_color)));
        // The type label is made visible on every bind, whatever state a recycled row had.
        holder.type.setVisibility(View.VISIBLE);

        // Both the icon view and the whole row carry the selected state, so selector drawables in
        // the layout can follow the highlight.
        holder.select.setSelected(selectPosition == position);
        // The icon is looked up by position in the twenty-entry tables, so the adapter expects at
        // most twenty items; position 20 or higher would index past the end.
        holder.select.setImageResource(selectPosition == position ? VORDIPLOM_DRAWABLES_SELECT[position] : VORDIPLOM_DRAWABLES_DEF[position]);
        holder.itemView.setSelected(selectPosition == position);
    }

    static class EQFrSelectViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private TextView type;

        private ImageView select;

        private LinearLayout ll_type_content;

        public EQFrSelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            select = itemView.findViewById(R.id.select);
            ll_type_content = itemView.findViewById(R.id.ll_type_content);
        }
    }

    /**
     * Does nothing when the position is unchanged. Otherwise it stores the new value before
     * notifying, so both rebinds read the new selection; only those two rows depend on it. Moving
     * from 2 to 5 refreshes rows 2 and 5 only.
     */
    public void setSelectPosition(int selectPosition) {
        if (selectPosition != this.selectPosition) {
            int sp = this.selectPosition;
            this.selectPosition = selectPosition;
            notifyItemChanged(sp);
            notifyItemChanged(selectPosition);
        }
    }

    /**
     * Returns the highlighted row index, which is 0 until setSelectPosition changes it.
     */
    public int getSelectPosition() {
        return selectPosition;
    }
}

/*
 * Lists filter names with a check mark on each selected row and keeps the selections as numbers in
 * selectTypes. A row at position p is stored as p + 1; in area mode a newly selected last row is
 * stored as 0 instead. setSelectType toggles one entry and redraws its row, and onBindViewHolder
 * reads the list back to place the marks.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicFilterTypeAdapter extends BaseRecyclerAdapter<String, MusicFilterTypeAdapter.MusicFilterViewHolder> {
    private Context context;
    /**
     * The same live list is returned by getSelectTypes, so callers see it and can change it
     * directly.
     */
    private final List<Integer> selectTypes = new ArrayList<>();
    /**
     * Enables the 0 marker for the last row in setSelectType.
     */
    private boolean isAreas;
    public MusicFilterTypeAdapter(Context context, boolean isAreas) {
        this.context = context;
        this.isAreas = isAreas;
    }

    /**
     * Toggles the row at position type. Example with 5 rows in area mode: tapping row 4 finds
     * neither 5 nor 0 and adds 0, and tapping it again finds 0 and removes it. Without area mode
     * the same tap adds 5.
     */
    public void setSelectType(int type) {
        // An entry already stored as type + 1 is removed first, so a last row stored that way is
        // unchecked even in area mode.
        if (selectTypes.contains(type + 1)){
            selectTypes.remove(Integer.valueOf(type + 1));
        } else {
            if (selectTypes.contains(0) && type == getItemCount() - 1) {
                selectTypes.remove(Integer.valueOf(0));
            } else if (type == getItemCount() - 1 && isAreas) {
                selectTypes.add(0);
            } else {
                selectTypes.add(type + 1);
            }
        }

        // Redraws only the toggled row, with 1 as the change payload.
        notifyItemChanged(type, 1);
    }

    /**
     * Appends to the current selections without clearing them or redrawing rows; entries use the
     * same p + 1 or 0 encoding.
     */
    public void setSelectTypes(List<Integer> types) {
        selectTypes.addAll(types);
    }

    public List<Integer> getSelectTypes() {
        return selectTypes;
    }

    /**
     * Empties the selection and redraws every row so all check marks disappear.
     */
    public void resetSelectTypes() {
        selectTypes.clear();
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public MusicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String filter = getItem(position);
        holder.name.setText(filter);
        // A row is checked when position + 1 is stored, e.g. row 0 checks for 1, or for the last row when 0 is stored.
        boolean checked = selectTypes.contains(position + 1) || (position == getItemCount() - 1 && selectTypes.contains(0));
        holder.isChecked.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * Focus changes only the name's selected state and its colour between white and white80; the
     * check mark stays as it is.
     */
    @Override
    protected void onItemFocusChange(View v, MusicFilterViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.name.setSelected(hasFocus);
        holder.name.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.white : R.color.white80));
    }

    static class MusicFilterViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RelativeLayout bgLayout;
        private View isChecked;

        public MusicFilterViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            bgLayout = itemView.findViewById(R.id.bgLayout);
            isChecked = itemView.findViewById(R.id.isCheck);
        }
    }
}

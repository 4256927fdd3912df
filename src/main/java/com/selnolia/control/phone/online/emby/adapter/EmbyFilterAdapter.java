/*
 * Shows filter entries as a list of names and keeps track of which rows are selected, so several
 * rows can be selected at once. Selection is held as a list of adapter positions. Binding marks a
 * row's root layout as selected when its position is in that list. Toggling a row refreshes only
 * that row, and resetting refreshes every row. Replacing the whole set refreshes nothing, so the
 * caller has to redraw the rows after setSelectPositions.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.embytvmusic.R;
import com.selnolia.control.phone.online.emby.bean.EmbyFilterBean;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyFilterAdapter extends BaseRecyclerAdapter<EmbyFilterBean.Data.Item, EmbyFilterAdapter.ViewHolder> {
    private Context context;

    /**
     * Selected adapter positions, not item identities, so after the list contents change they
     * point at whatever items now sit at those positions; the toggle removes a position that is
     * already present.
     */
    private final List<Integer> selectPositions = new ArrayList<>();

    public EmbyFilterAdapter(Context context) {
        this.context = context;
    }

    // Toggles the selection state of the given position
    public void setSelectPosition(int position) {
        if (selectPositions.contains(position)) {
            // The cast to Integer picks remove(Object), which removes the value rather than the
            // element at that index; for example, toggling position 5 off while the list holds two
            // entries removes the 5 instead of indexing past the end.
            selectPositions.remove((Integer) position);
        }else {
            selectPositions.add(position);
        }
        // Redraws only this row so onBindViewHolder reapplies its selected state.
        notifyItemChanged(position);
    }

    /**
     * Copies the given positions into the held list without notifying, so visible rows keep their
     * old look until the caller refreshes them; duplicates in the input are kept.
     */
    public void setSelectPositions(List<Integer> selectPositions) {
        this.selectPositions.clear();
        this.selectPositions.addAll(selectPositions);
    }

    /**
     * Returns the internal list itself, so changes made through it alter the selection directly.
     */
    public List<Integer> getSelectPositions() {
        return selectPositions;
    }

    /**
     * Clears every selection and rebinds rows 0 through the item count so no row stays shown as
     * selected.
     */
    public void resetSelectTypes() {
        selectPositions.clear();
        notifyItemRangeChanged(0, getItemCount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            name = itemView.findViewById(R.id.name);
        }
    }
    @Override
    public EmbyFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_filter, parent, false);
        return new ViewHolder(view);
    }

    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    @Override
    public void onBindViewHolder(EmbyFilterAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyFilterBean.Data.Item item = getItem(position);
        holder.name.setText(item.getName());
        // The selected state is set on every bind, true or false, so a recycled view never carries
        // over a previous row's state.
        holder.rootLayout.setSelected(selectPositions.contains(position));
    }
}

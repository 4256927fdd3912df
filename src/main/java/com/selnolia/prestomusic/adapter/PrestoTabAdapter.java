/*
 * Displays a row of text tabs with at most one selected position and an optional sort icon.
 * setSelectPos stores the new index and notifies only the old and new rows, so just those two are
 * bound again. onBindViewHolder then shows the indicator image and the selected text state, and,
 * on the selected row only, the sort icon for labels listed in sortTabs. With isTab false, rows
 * show only their text.
 */
package com.selnolia.prestomusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestomusic.R;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoTabAdapter extends BaseRecyclerAdapter<String, PrestoTabAdapter.ViewHolder> {
    /**
     * The value -1 means "use item_presto_tab". Because only onCreateViewHolder reads it, it must
     * be set before rows are created.
     */
    private int layoutId = -1;
    /**
     * The value -1 means no tab is selected.
     */
    private int selectPos = -1;
    private boolean isTab = true;
    /**
     * Labels that show the sort icon while selected, matched with List.contains (that is, equals).
     * setSortTabs stores the caller's list as given.
     */
    private List<String> sortTabs = new ArrayList<>();

    /**
     * Only changed rows are refreshed. For example, moving from 2 to 5 notifies rows 2 and 5;
     * setting 5 again notifies nothing; setting -1 refreshes only the old row, which clears the
     * selection.
     */
    public void setSelectPos(int pos) {
        int oldPos = this.selectPos;
        if(oldPos != pos) {
            this.selectPos = pos;
            if(oldPos != -1) notifyItemChanged(oldPos);
            if(this.selectPos != -1) notifyItemChanged(this.selectPos);
        }
    }

    public void setSortTabs(List<String> sortTabs) {
        this.sortTabs = sortTabs;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setIsTab(boolean isTab) {
        this.isTab = isTab;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId == -1 ? R.layout.item_presto_tab : layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.text.setText(item);

        // With isTab false, none of the selection views are touched, so the image and sort views
        // keep whatever state the layout gives them.
        if(isTab) {
            holder.image.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);
            holder.text.setSelected(selectPos == position);
            // Some layouts have no sort view, in which case ViewHolder leaves sort null and this
            // step is skipped.
            if(holder.sort != null) {
                if(selectPos == position && sortTabs.contains(item)) {
                    holder.sort.setVisibility(View.VISIBLE);
                } else {
                    holder.sort.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(@NonNull View v, @NonNull ViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView image;
        public ImageView sort;

        public ViewHolder( View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            // sort stays null when the inflated layout has no R.id.sort view; bind relies on that
            // null to skip the sort icon.
            if(itemView.findViewById(R.id.sort) != null) {
                sort = itemView.findViewById(R.id.sort);
            }
        }
    }
}

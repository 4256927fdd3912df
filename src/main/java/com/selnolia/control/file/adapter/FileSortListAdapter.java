/*
 * Shows sort options as MenuInfo rows, with a check mark on at most one selected row and a
 * brighter title on the focused row. The selection is an index, with -1 meaning none. Changing it
 * notifies the old and the new row with payload 1. The payload overload then updates only the
 * check mark instead of rebinding the whole row.
 */
package com.selnolia.control.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.selnolia.control.file.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class FileSortListAdapter extends BaseRecyclerAdapter<MenuInfo, FileSortListAdapter.SortViewHolder> {
    private Context context;
    private int selectPosition = -1;

    public FileSortListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 这是一个应用于列表的选中
     */
    public void setSelectPosition(int selectPosition) {
        // Notifying the old row first hides its mark, so only one mark stays visible. Passing the
        // same index again notifies that row twice.
        if (this.selectPosition != -1) {
            notifyItemChanged(this.selectPosition, 1);
        }
        this.selectPosition = selectPosition;
        notifyItemChanged(this.selectPosition, 1);
    }


    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file_sort_list, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MenuInfo item = getItem(position);
        holder.title.setText(item.getName());
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout is the same whether
        // or not the row is selected.
        holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    /*******************************
     * 这是一个应用于列表的选中
     *****************************/
    @Override
    public void onBindViewHolder(SortViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise each payload must be an Integer,
        // because the cast throws for other types, and a value of 1 refreshes only the check mark.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if ((int) payload == 1) {
                    holder.checked.setVisibility(selectPosition == position ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    protected void onItemFocusChange(View v, SortViewHolder holder, boolean b) {
        super.onItemFocusChange(v, holder, b);
        holder.title.setSelected(true);
        // Focused rows use white and others white_80. setSelected(true) is applied on every focus
        // change, whether focus is gained or lost.
        holder.title.setTextColor(context.getResources().getColor(b ? R.color.white : R.color.white_80));
    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView checked;

        public SortViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            checked = itemView.findViewById(R.id.select);
        }
    }
}

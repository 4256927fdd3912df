/*
 * Shows a row of plain string tabs with at most one highlighted through the TextView selected
 * state. The selection can be set by index or by string value. The isArea flag picks an
 * alternative tab layout.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * QQ音乐分类
 */
public class QQHallTabAdapter extends BaseRecyclerAdapter<String, QQHallTabAdapter.QQCategoryViewHolder> {

    private int selectPos = -1;
    private boolean isArea=false;
    private Context context;

    public QQHallTabAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the old and new rows are redrawn. Passing the current position does nothing, and -1
     * removes the highlight.
     */
    public void setSelectPos(int pos) {
        if (pos != selectPos) {
            int oldSelectPos = selectPos;
            selectPos = pos;
            if (oldSelectPos != -1) {
                notifyItemChanged(oldSelectPos);
            }
            if (selectPos != -1) {
                notifyItemChanged(selectPos);
            }
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Selects the first tab whose text equals id. An unknown string gives indexOf -1, which clears
     * the highlight: the old row is redrawn and no new row is marked.
     */
    public void setSelectId(String id) {
        setSelectPos(getList().indexOf(id));
    }

    @Override
    public QQCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isArea ? R.layout.qqmusic_item_category_tab_area : R.layout.qqmusic_item_category_tab, parent, false);
        return new QQCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String item = getItem(position);
        holder.title.setText(item);
        // Set on every bind so that a recycled tab never keeps an old highlight.
        holder.title.setSelected(position == selectPos);

    }

    public static class QQCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public QQCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Read in onCreateViewHolder, so it must be set before any views are created.
     */
    public void setArea(boolean area) {
        isArea = area;
    }
}

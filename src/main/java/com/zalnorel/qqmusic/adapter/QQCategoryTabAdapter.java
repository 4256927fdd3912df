/*
 * Shows a flat list of categories as text tabs and highlights one of them through the TextView
 * selected state. The isSub flag switches to the sub-category layout, which is how
 * QQCategoryGroupAdapter uses it for its nested grids. The selection can be set by position or by
 * category id.
 */
package com.zalnorel.qqmusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.tencent.qqmusic.openapisdk.model.Category;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * QQ音乐分类
 */
public class QQCategoryTabAdapter extends BaseRecyclerAdapter<Category, QQCategoryTabAdapter.QQCategoryViewHolder> {

    private int selectPos = -1;
    /**
     * setSelectId compares against this value, but nothing in this class assigns it, so only an id
     * of -100 returns early.
     */
    private int selectId = -100;
    /**
     * Read in onCreateViewHolder, so it must be set before any views are created.
     */
    private boolean isSub=false;

    public void setSub(boolean sub) {
        isSub = sub;
    }

    /**
     * Redraws only the old row and the new row. Passing the current position does nothing, and -1
     * clears the highlight.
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
     * Linear search that selects the first item whose id matches; when no item matches, the
     * selection is left unchanged.
     */
    public void setSelectId(int id) {
        if (selectId == id) return;
        for (int i = 0; i < getItemCount(); i++) {
            if (id == getItem(i).getId()) {
                setSelectPos(i);
                break;
            }
        }
    }

    @Override
    public QQCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isSub?R.layout.qqmusic_item_category_sub:R.layout.qqmusic_item_category_tab, parent, false);
        return new QQCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Category item = getItem(position);
        holder.title.setText(item.getName());
        // The selected state is set on every bind, so a recycled view does not keep a stale
        // highlight.
        holder.title.setSelected(position == selectPos);

    }

    public static class QQCategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public QQCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

}

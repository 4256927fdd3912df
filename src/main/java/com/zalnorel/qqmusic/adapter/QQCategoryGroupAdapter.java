/*
 * Shows category groups, each with an optional title and a nested three-column grid of
 * sub-categories. Every bind builds a fresh QQCategoryTabAdapter for that grid, so sub highlights
 * are rebuilt from this adapter's state each time. In multiple-choice mode, selectIds holds one
 * chosen sub-category id per group position, and sub clicks update it in place. In single-choice
 * mode, selectPos and selectSubPos mark one highlighted sub-category across all groups, and sub
 * clicks go to OnChildItemClickListener. setMultipleChoice and setSelectIds should be called
 * before binding, since onBindViewHolder reads them.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * QQ音乐分类
 */
public class QQCategoryGroupAdapter extends BaseRecyclerAdapter<Category, QQCategoryGroupAdapter.QQCategoryViewHolder> {

    /**
     * Group index that holds the single-choice highlight; -1 means no group is highlighted.
     */
    private int selectPos = -1;
    /**
     * Sub index inside the group at selectPos; it is applied only when that group is bound.
     */
    private int selectSubPos = -1;
    /**
     * Last id given to setSelectId. A repeated call with the same id returns at once, whether or
     * not the earlier search matched.
     */
    private int selectId = -1;
    /**
     * Read at bind time, so a change only shows after the rows are rebound.
     */
    private boolean isMultipleChoice=false;

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    /**
     * Indexed by group position in multiple-choice mode. setSelectIds swaps in the caller's list
     * and getSelectIds hands back this same list, so both sides see each other's edits.
     */
    private List<Integer> selectIds=new ArrayList<>();

    public List<Integer> getSelectIds() {
        return selectIds;
    }

    public void setSelectIds(List<Integer> selectIds) {
        this.selectIds = selectIds;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    /**
     * Used only in single-choice mode; when it is null, sub clicks do nothing beyond the sub
     * adapter's own handling.
     */
    private OnChildItemClickListener onChildItemClickListener;

    /**
     * Clears the single selection and seeds each group that has a sub list with its first
     * sub-category id. Groups with a null or empty sub list add no entry, as the callers' own
     * seeding does, so confirm never hands on a -1 id.
     */
    public void reSet() {
        // Any exception is printed. The remaining steps, including the refresh, are then skipped.
        try {
            selectPos = -1;
            selectSubPos = -1;
            selectIds.clear();
            for (Category category : getList()) {
                if (category.getSubCategory() != null && !category.getSubCategory().isEmpty()) {
                    selectIds.add(category.getSubCategory().get(0).getId());
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the groups in order and stops at the first sub-category whose id matches. For example,
     * id 12 as the second sub of group 3 gives selectSubPos 1 and selectPos 3. If nothing matches,
     * both positions keep their old values.
     */
    public void setSelectId(int id) {
        if (selectId == id) return;
        selectId = id;
        for (int i = 0; i < getItemCount(); i++) {
            Category item = getItem(i);
            if (item.getSubCategory() != null && !item.getSubCategory().isEmpty()) {
                for (int j = 0; j < item.getSubCategory().size(); j++) {
                    if (id == item.getSubCategory().get(j).getId()) {
                        // selectSubPos must be set before setSelectPos, because the refresh it
                        // triggers rebinds the group and reads selectSubPos.
                        selectSubPos = j;
                        setSelectPos(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Refreshes the previously selected row and the new one. The new row is refreshed even when
     * pos is unchanged, so a different sub index within the same group still gets redrawn.
     */
    public void setSelectPos(int pos) {
        if (pos != selectPos) {
            int oldSelectPos = selectPos;
            selectPos = pos;
            if (oldSelectPos != -1) {
                notifyItemChanged(oldSelectPos);
            }
        }
        if (selectPos != -1) {
            notifyItemChanged(selectPos);
        }
    }

    @Override
    public QQCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_category_group, parent, false);
        return new QQCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QQCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        Category item = getItem(position);
        // An empty or null name hides the title instead of showing a blank line.
        if (TextUtils.isEmpty(item.getName())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.getName());
        }
        if (item.getSubCategory() != null && item.getSubCategory().isEmpty() == false) {
            final QQCategoryTabAdapter subAdapter = new QQCategoryTabAdapter();
            subAdapter.setSub(true);
            subAdapter.setList(item.getSubCategory());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(subAdapter);
            if (isMultipleChoice) {
                // A group beyond the end of selectIds gets no preset highlight.
                if (position < selectIds.size()) {
                    subAdapter.setSelectId(selectIds.get(position));
                }
                subAdapter.setOnItemClickListener(new OnItemClickListener<Category>() {
                    @Override
                    public void onItemClick(View view, List<Category> list, int subPosition) {
                        // the group's position keeps the chosen sub-category id; a list shorter
                        // than that gets the id appended
                        if (position < selectIds.size()) {
                            selectIds.set(position, list.get(subPosition).getId());
                        } else {
                            selectIds.add(list.get(subPosition).getId());
                        }
                        // Only the sub grid's highlight moves; the group row itself is not
                        // rebound.
                        subAdapter.setSelectPos(subPosition);
                    }
                });
            } else {
                // Only the group at selectPos gets a sub highlight. A fresh sub adapter starts
                // with nothing selected, so the highlight disappears from any other group.
                if (position == selectPos) {
                    subAdapter.setSelectPos(selectSubPos);
                }
                subAdapter.setOnItemClickListener(new OnItemClickListener<Category>() {
                    @Override
                    public void onItemClick(View view, List<Category> list, int position) {
                        if (onChildItemClickListener != null) {
                            onChildItemClickListener.onChildItemClick(item, list, position);
                        }
                    }
                });
            }
        } else {
            // A recycled holder may still carry another group's sub adapter, so it is cleared for
            // groups without sub-categories.
            holder.recyclerView.setAdapter(null);
        }
    }

    public static class QQCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public QQCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recycler_sub);
        }
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(Category parent, List<Category> list, int pos);
    }

}

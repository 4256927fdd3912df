/*
 * Shows search type tabs in a RecyclerView with one tab marked as selected. The adapter keeps a
 * single selected position. setSelectPos moves it and asks RecyclerView to rebind only the old row
 * and the new row. onBindViewHolder then picks the highlighted text color and shows the selection
 * image only for the row whose position matches.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.bean.SearchTypeInfoBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 搜索标签
 */
public class SearchTabAdapter extends BaseRecyclerAdapter<SearchTypeInfoBean.SearchTypeBean, SearchTabAdapter.SearchTabViewHolder> {

    private Context context;
    /**
     * Index of the highlighted tab, starting at the first item. A value outside
     * 0..getItemCount()-1 matches no row, so no tab is highlighted.
     */
    private int selectPos = 0;

    public SearchTabAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPos(int pos) {
        // Returning early on the same position avoids rebinding the row for no change.
        if (pos == selectPos) return;
        int oldPos = selectPos;
        selectPos = pos;
        // The bounds checks keep notifyItemChanged away from indexes the list does not have, such
        // as a selection left over after the list shrank. A move from 0 to 2 rebinds rows 0 and 2
        // only.
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (selectPos > -1 && selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    @Override
    public SearchTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.musicsearch_item_type_tab, parent, false);
        return new SearchTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchTypeInfoBean.SearchTypeBean bean = getItem(position);
        holder.tvTitle.setText(bean.getTitle());
        // Both the color and the image visibility are set on every bind, so a recycled holder
        // never keeps the selected look from an earlier row.
        holder.tvTitle.setTextColor(ContextCompat.getColorStateList(context,
                position == selectPos ? R.color.st_tab_txt2 : R.color.st_tab_txt));
        holder.ivSelect.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
    }


    public static class SearchTabViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivSelect;

        public SearchTabViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}

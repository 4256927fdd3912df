/*
 * Shows the singer filter groups, each as a title over a three-column grid of options backed by
 * its own QQSingerFilterSubAdapter. The chosen option key of each group is kept in selectKeyParams
 * at the group's index, so group position and list index must line up. Binding preselects the
 * option whose key matches, and a tap writes the tapped option's key back. getSelectKeyParams
 * returns that same list to callers reading the current filter.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public  class QQSingerFilterGroupAdapter extends BaseRecyclerAdapter<QQMusicFilterInfo, QQSingerFilterGroupAdapter.QQSingerFilterViewHolder> {

    public List<String> getSelectKeyParams() {
        return selectKeyParams;
    }

    /**
     * Holds one key per group, indexed by group position; positions past its size are neither
     * preselected nor recorded.
     */
    private List<String> selectKeyParams = new ArrayList<>();

    public void setSelectKeyParams(List<String> selectKeyParams) {
        // The list is stored by reference, so later taps also change the caller's list.
        this.selectKeyParams = selectKeyParams;
        this.notifyDataSetChanged();
    }

    public void reSet(){
        // Needs at least four entries, or set throws IndexOutOfBoundsException. It writes the
        // fixed reset keys into the first four groups and rebinds every row.
        selectKeyParams.set(0,"-100");
        selectKeyParams.set(1,"-100");
        selectKeyParams.set(2,"-100");
        selectKeyParams.set(3,"Hot");
        this.notifyDataSetChanged();
    }


    @Override
    public QQSingerFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_category_group,parent, false);
        return new QQSingerFilterViewHolder(root);
    }

    @Override
    public void onBindViewHolder(QQSingerFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        QQMusicFilterInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        // Groups with a null or empty child list get their title bound and no options.
        if (item.getChildList() != null && !item.getChildList().isEmpty()) {
            // A new sub adapter and layout manager are built on each bind, so the nested grid's
            // selection comes only from selectKeyParams.
            QQSingerFilterSubAdapter tabAdapter = new QQSingerFilterSubAdapter();
            tabAdapter.setList(item.getChildList());
            GridLayoutManager manager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            holder.recyclerView.setLayoutManager(manager);
            holder.recyclerView.setAdapter(tabAdapter);
            tabAdapter.setOnItemClickListener(new OnItemClickListener<QQMusicFilterInfo.Item>() {
                @Override
                public void onItemClick(View view, List<QQMusicFilterInfo.Item> list, int p) {
                    tabAdapter.setSelectPos(p);
                    // position is the group's position captured at bind time, and p indexes the
                    // tapped option in the child list.
                    if (position < selectKeyParams.size()) selectKeyParams.set(position, list.get(p).getKey());
                }
            });
            if (position < selectKeyParams.size()) {
                // Called after setList so there are options to search.
                tabAdapter.setSelectKey(selectKeyParams.get(position));
            }
        } else {
            // Clearing the adapter stops a recycled holder from showing another group's options.
            holder.recyclerView.setAdapter(null);
        }
    }

    public static class QQSingerFilterViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public QQSingerFilterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            recyclerView =  itemView.findViewById(R.id.recycler_sub);
        }
    }
}

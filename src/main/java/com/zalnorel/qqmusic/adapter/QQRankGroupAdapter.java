/*
 * Shows rank groups as a vertical list, each with its group name above a horizontal list of that
 * group's ranks. Each bind builds a new QQRankSubAdapter for the group and passes it the current
 * hasTrack flag.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.tencent.qqmusic.openapisdk.model.RankGroup;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 榜单列表（一级）Adapter
 */
public class QQRankGroupAdapter extends BaseRecyclerAdapter<RankGroup, QQRankGroupAdapter.QQRankGroupViewHolder> {
    /**
     * Copied into each sub adapter when a group row is bound, so a change affects only rows bound
     * afterwards.
     */
    private boolean hasTrack = false;
    public void setHasTrack(boolean hasTrack) {
        this.hasTrack = hasTrack;
    }

    @Override
    public QQRankGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QQRankGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_category_group, parent, false));
    }

    @Override
    public void onBindViewHolder(QQRankGroupViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        RankGroup item = getItem(position);
        holder.title.setText(item.getGroupName());
        // Only groups with at least one rank get a nested adapter and layout manager.
        if (item.getRankList() != null&&!item.getRankList().isEmpty()) {
            // A new adapter and layout manager are created on every bind, so the nested list
            // starts from its first item each time a group is bound.
            QQRankSubAdapter subAdapter = new QQRankSubAdapter();
            subAdapter.setHasTrack(hasTrack);
            subAdapter.setList(item.getRankList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(subAdapter);

        }
    }

    public static class QQRankGroupViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView recyclerView;


        public QQRankGroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recycler_sub);

        }
    }
}

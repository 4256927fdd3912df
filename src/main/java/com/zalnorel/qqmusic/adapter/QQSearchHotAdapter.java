/*
 * Adapter whose rows each hold one list of HotKey values. It inflates a group layout for every row
 * and keeps that row's title text and nested RecyclerView in the view holder. Binding runs the
 * base adapter's binding and then reads the row's list by position.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.tencent.qqmusic.openapisdk.model.HotKey;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public  class QQSearchHotAdapter extends BaseRecyclerAdapter<List<HotKey>, QQSearchHotAdapter.SearchTagViewHolder> {
    private static final String[] titles = {"热门搜索", "抖音搜索", "国风热搜", "经典热搜",
            "飙升热搜", "影视热搜", "综艺热搜", "视频热搜", "电台热搜"};
    private Context mContext;

    public QQSearchHotAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public SearchTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction, not the parent's, and with
        // attachToRoot false so RecyclerView adds the view itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.qqmusic_item_search_hot_group,parent,false);
        return  new SearchTagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchTagViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        List<HotKey> item = getItem(position);
    }

    public static class SearchTagViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private RecyclerView recyclerSub;

        /**
         * Looks up the title and nested list views once per inflated row, so later binds don't
         * search the view tree again.
         */
        public SearchTagViewHolder(View itemView) {
            super(itemView);
            tvTitle =  itemView.findViewById(R.id.tv_title);
            recyclerSub =  itemView.findViewById(R.id.recycler_sub);
        }
    }


}

/*
 * Shows a list of titled category rows, each holding its own nested grid of content items. A row's
 * type decides the grid. Type 1 uses a horizontal grid of four rows backed by
 * LocalContentItemAdapter, and types 2 to 4 use a vertical grid of five columns backed by
 * OnlineContentItemAdapter. Taps in either nested grid reach one outer listener as the row type
 * plus the tapped list and position. Playback state passed to setMusicState goes only to the local
 * adapter built by the latest type 1 bind, so it has no effect until such a row has been bound.
 */
package com.selnolia.control.phone.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.bean.CategoryContentInfo;
import com.selnolia.control.phone.tv.bean.LocalContentInfo;
import com.selnolia.view.GridItemDecoration;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HomeCategoryContentAdapter extends BaseRecyclerAdapter<CategoryContentInfo, HomeCategoryContentAdapter.HomeCategoryContentViewHolder> {
    private Context context;
    private ZcpDevice device;
    /**
     * Replaced on every bind of a type 1 row, so with more than one such row only the most
     * recently bound one receives playback state.
     */
    private LocalContentItemAdapter localContentItemAdapter;
    /**
     * May stay null, in which case the nested click handlers drop the tap.
     */
    private OnHomeCategoryContentClickListener onHomeCategoryContentClickListener;
    private RecyclerView localList;
    private RecyclerView appsList;

    public HomeCategoryContentAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setOnHomeCategoryContentClickListener(OnHomeCategoryContentClickListener onHomeCategoryContentClickListener) {
        this.onHomeCategoryContentClickListener = onHomeCategoryContentClickListener;
    }

    @NonNull
    @Override
    public HomeCategoryContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeCategoryContentViewHolder(LayoutInflater.from(context).inflate(R.layout.music_item_home_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeCategoryContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CategoryContentInfo categoryContentInfo = getItem(position);
        holder.title.setText(categoryContentInfo.getTitle());
        int type = categoryContentInfo.getType();
        switch (type) {
            case 1:
                localList = holder.list;

                // Spans here count rows because the grid is horizontal with four rows. Item 0
                // fills a whole column, items 1 to 4 take two rows each, and later items take one.
                // Items 1 and 2 share column two, 3 and 4 column three, and 5 to 8 fill column
                // four.
                GridLayoutManager manager = new GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position==0){
                            return 4;
                        }else if (position==1 || position==2 || position==3 || position==4){
                            return 2;
                        }
                        return 1;
                    }
                });
                holder.list.setLayoutManager(manager);
                // Item decorations pile up on a recycled RecyclerView, so one is added only when
                // none is present yet.
                if (holder.list.getItemDecorationCount() == 0) {
                    holder.list.addItemDecoration(new GridItemDecoration(0, 20, 0, 20));
                }
                localContentItemAdapter = new LocalContentItemAdapter(context, device);
                holder.list.setAdapter(localContentItemAdapter);
                localContentItemAdapter.setList(categoryContentInfo.getLocalContent());
                localContentItemAdapter.setOnItemClickListener(new OnItemClickListener<LocalContentInfo>() {
                    @Override
                    public void onItemClick(View itemView, List<LocalContentInfo> data, int position) {
                        if (onHomeCategoryContentClickListener != null) {
                            // The row type is captured from the enclosing bind, so the listener
                            // can tell local taps from online ones; the online list argument is
                            // null here.
                            onHomeCategoryContentClickListener.onContentItemClick(type, data, null, position);
                        }
                    }
                });
                break;
            case 2:
            case 3:
            case 4:
                // Online rows lay items out in five vertical columns; the local list argument
                // passed on tap is null.
                holder.list.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                if (holder.list.getItemDecorationCount() == 0) {
                    holder.list.addItemDecoration(new GridItemDecoration(0, 20, 0, 20));
                }
                OnlineContentItemAdapter adapter = new OnlineContentItemAdapter(context);
                holder.list.setAdapter(adapter);
                adapter.setList(categoryContentInfo.getOnlineContent());
                adapter.setOnItemClickListener(new OnItemClickListener<OnlineConfigBean.DataBean.ContentsBean>() {
                    @Override
                    public void onItemClick(View itemView, List<OnlineConfigBean.DataBean.ContentsBean> data, int position) {
                        if (onHomeCategoryContentClickListener != null) {
                            onHomeCategoryContentClickListener.onContentItemClick(type, null, data, position);
                        }
                    }
                });

                break;


        }
    }

    /**
     * Exactly one list argument is non-null: the local list for type 1, the online list for types
     * 2 to 4, with position indexing into that list.
     */
    public interface OnHomeCategoryContentClickListener {
        void onContentItemClick(int type, List<LocalContentInfo> localContent, List<OnlineConfigBean.DataBean.ContentsBean> onlineContent, int position);
    }

    /**
     * Does nothing until a type 1 row has been bound and has created the local adapter.
     */
    public void setMusicState(MusicState musicState) {
        if (localContentItemAdapter!=null){
            localContentItemAdapter.setMusicState(musicState);
        }
    }

    /**
     * Reads the title and the nested list from the row layout that onCreateViewHolder inflates.
     */
    static class HomeCategoryContentViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView list;

        public HomeCategoryContentViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.list);
        }
    }
}

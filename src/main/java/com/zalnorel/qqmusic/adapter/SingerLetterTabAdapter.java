/*
 * Shows singer filter entries as a vertical tab strip whose rows split the RecyclerView's height
 * evenly. The entry whose key equals currentKey is shown as selected. On attach, the adapter waits
 * for the first non-zero layout height, stores it and rebinds all rows; setCurrentItem rebinds all
 * rows to move the selection.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 提供歌手分类条目展示
 */
public class SingerLetterTabAdapter extends BaseRecyclerAdapter<QQMusicFilterInfo.Item, SingerLetterTabAdapter.SingerLetterTabViewHolder> {

    // 父RecyclerView引用
    private RecyclerView parentRecyclerView;


    /**
     * Starts as "hot", so the entry with that key is selected before any setCurrentItem call.
     */
    private String currentKey = "hot"; // 当前选中key
    private int recyclerViewHeight = 0; // RecyclerView总高度
    private Context context;

    public SingerLetterTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecyclerView = recyclerView;

        // 监听RecyclerView高度变化
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after the first non-zero height, so later size
                // changes are not stored; the parent-height fallback in onBindViewHolder is used
                // only while this field is still 0.
                int height = recyclerView.getHeight();
                if (height > 0) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    recyclerViewHeight = height;
                    // 高度获取后刷新布局
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.parentRecyclerView = null;
    }

    public void setCurrentItem(String key) {
        this.currentKey = key;
        notifyItemRangeChanged(0, getItemCount());
    }

    public String getCurrentKey() {
        return currentKey;
    }

    @Override
    public SingerLetterTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.qqmusic_item_singer_index_tab, parent, false);
        return new SingerLetterTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingerLetterTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QQMusicFilterInfo.Item item = getItem(position);

        // 设置文本和选中状态
        holder.title.setText(item.getName());
        // Selection is decided by key equality, so every entry sharing the current key shows as
        // selected.
        holder.title.setSelected(currentKey.equals(item.getKey()));


        // 计算条目高度，平分RecyclerView总高度
        int totalHeight = recyclerViewHeight;
        // Fallback order: stored height, then the parent's live height, then the holder's own
        // height.
        if (totalHeight <= 0 && parentRecyclerView != null) {
            totalHeight = parentRecyclerView.getHeight();
        }


        // 如果高度还是0，使用itemView的当前高度
        if (totalHeight <= 0) {
            int itemHeight = holder.itemView.getHeight();
            if (itemHeight > 0) {
                totalHeight = itemHeight;
            }
        }

        // 如果仍然无法获取高度，暂时不设置高度，让系统自动处理
        if (totalHeight <= 0) {
            // Returning keeps the layout's own height until the layout listener stores a real
            // height and rebinds.
            return;
        }

        // Integer division drops the remainder: 800 px over 27 entries gives 29 px each, leaving
        // 17 px unused. Math.max keeps the divisor at least 1.
        int itemHeight = totalHeight / Math.max(1, getItemCount());

        // 设置高度
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.height = itemHeight;
        holder.itemView.setLayoutParams(lp);

    }

    static class SingerLetterTabViewHolder extends RecyclerView.ViewHolder {

        private TextView title; // Tab显示文字

        public SingerLetterTabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}

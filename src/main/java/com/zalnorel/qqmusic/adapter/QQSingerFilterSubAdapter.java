/*
 * Shows one filter group's options and marks at most one as selected. The selection is stored as
 * an index, and setSelectPos rebinds both the old and the new row. setSelectKey finds that index
 * by comparing keys with TextUtils.equals, so a null key matches an option whose key is null.
 */
package com.zalnorel.qqmusic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQSingerFilterSubAdapter extends BaseRecyclerAdapter<QQMusicFilterInfo.Item, QQSingerFilterSubAdapter.QQSingerFilterViewHolder> {
    /**
     * -1 means nothing is selected.
     */
    private int selectPos = -1;
    public void setSelectPos(int pos) {
        if (pos != this.selectPos) {
            int last = this.selectPos;
            this.selectPos = pos;
            // Each changed row is rebound so its selected state is redrawn; -1 has no row to
            // rebind.
            if (last != -1) notifyItemChanged(last);
            if (selectPos != -1) notifyItemChanged(selectPos);
        }
    }

    public void setSelectKey(String key) {
        // Stops at the first matching option. A key that matches nothing leaves the old selection:
        // key "x" with options "a" and "b" keeps selectPos as it was.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(key, getItem(i).getKey())) {
                setSelectPos(i);
                break;
            }
        }
    }

    @Override
    public QQSingerFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_category_sub, parent, false);
        return new QQSingerFilterViewHolder(root);
    }

    @Override
    public void onBindViewHolder(QQSingerFilterViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QQMusicFilterInfo.Item item = getItem(position);
        holder.title.setText(item.getName());
        // The selected flag is set on the text view, not on the whole row.
        holder.title.setSelected(position==selectPos);
    }

    public static class QQSingerFilterViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public QQSingerFilterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}

package com.selnolia.control.phone.module.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.SearchLrcBean;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * The lyrics the device found for a song (RematchOldLrcDialog): song and singer per row, the one in
 * use marked.
 */
public class SearchLrcAdapter extends BaseRecyclerAdapter<SearchLrcBean.LyricsResultBean, SearchLrcAdapter.LrcViewHolder> {
    private int selection = -1;

    public SearchLrcAdapter(List<SearchLrcBean.LyricsResultBean> list) {
        super(list);
    }

    public void setSelection(int selection) {
        int old = this.selection;
        this.selection = selection;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(selection);
    }

    @NonNull
    @Override
    public LrcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LrcViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_lrc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LrcViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchLrcBean.LyricsResultBean bean = getItem(position);
        holder.title.setText(bean.getSong());
        holder.subtitle.setText(bean.getSinger());
        holder.title.setSelected(position == selection);
    }

    static class LrcViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        LrcViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}

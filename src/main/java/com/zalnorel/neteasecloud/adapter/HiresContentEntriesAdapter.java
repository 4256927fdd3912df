package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Playlist entries of the Hi-Res and chart pages: cover and name; a tapped entry hands its
 * playlist screen (a fragment) to the listener, which shows it.
 */
public class HiresContentEntriesAdapter extends BaseRecyclerAdapter<Playlist, HiresContentEntriesAdapter.EntryViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    public HiresContentEntriesAdapter(Context context) {
        this.context = context;
        setOnItemClickListener((view, datas, position) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(NeteasePlaylistDetailFragment.newInstance(datas.get(position)));
            }
        });
    }

    public void setOnEntryClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntryViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_toplist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Playlist playlist = getItem(position);
        holder.title.setText(playlist.getName());
        GlideApp.with(context).load(playlist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
    }

    public interface OnItemClickListener {
        void onClick(Fragment fragment);
    }

    static class EntryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView coverImage;

        public EntryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            coverImage = view.findViewById(R.id.coverImage);
        }
    }
}

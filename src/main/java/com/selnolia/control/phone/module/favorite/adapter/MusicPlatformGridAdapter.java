/*
 * Binds each MusicPlatformInfo to a grid tile from its own layout, setting the title and loading
 * the icon through Glide with a placeholder.
 */
package com.selnolia.control.phone.module.favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;

import java.util.List;

public class MusicPlatformGridAdapter extends BaseRecyclerAdapter<MusicPlatformInfo, MusicPlatformGridAdapter.MusicPlatformViewHolder> {

    private Context context;

    public MusicPlatformGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MusicPlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_item_music_platform_grid, parent, false);
        return new MusicPlatformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicPlatformViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every change, partial or not, rebinds the title and icon in
        // full.
        super.onBindViewHolder(holder, position);
        MusicPlatformInfo info = getItem(position);
        holder.title.setText(info.getTitle());
        // Disk caching is off and the memory cache is skipped, so the icon is fetched again on
        // every bind; the placeholder shows until it arrives.
        GlideApp.with(context).load(info.getIconUrl()).placeholder(R.drawable.playqueue_coverlogo_d)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(holder.icon);
    }

    static class MusicPlatformViewHolder extends RecyclerView.ViewHolder {

        private View bgLayout;

        private TextView title;

        private ImageView icon;

        public MusicPlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain bgLayout, title and icon; if title or icon is absent,
            // binding fails on a null reference.
            bgLayout = itemView.findViewById(R.id.bgLayout);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}

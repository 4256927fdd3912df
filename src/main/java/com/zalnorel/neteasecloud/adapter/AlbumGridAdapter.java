package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Album covers with name and artists. type 0 is the favourite-albums grid, 1 a row of the Hi-Fi
 * page (fixed-width items).
 */
public class AlbumGridAdapter extends BaseRecyclerAdapter<Album, AlbumGridAdapter.AlbumGridViewHolder> {

    private Context context;
    private int type;

    public AlbumGridAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = type == 1 ? R.layout.netease_item_album_grid_row : R.layout.netease_item_album_grid;
        return new AlbumGridViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Album album = getItem(position);
        holder.title.setText(album.getName());
        holder.info.setText(MusicUtil.getArtistName(album.getArtists()));
        GlideApp.with(context).load(album.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
    }

    static class AlbumGridViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView info;
        private ImageView coverImage;

        public AlbumGridViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            coverImage = view.findViewById(R.id.coverImage);
        }
    }
}

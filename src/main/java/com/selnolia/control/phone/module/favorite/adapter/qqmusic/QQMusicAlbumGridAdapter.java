/*
 * Binds QQ Music Album objects into grid cells that show a cover, the album name and a subtitle
 * line. BaseRecyclerAdapter holds the item list, which is why onBindViewHolder calls super before
 * reading getItem. Each cell inflates the shared album-list layout, and the holder caches its
 * three views.
 */
package com.selnolia.control.phone.module.favorite.adapter.qqmusic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Album grid adapter.
 */
public class QQMusicAlbumGridAdapter extends BaseRecyclerAdapter<Album, QQMusicAlbumGridAdapter.QQAlbumGridViewHolder> {

    private Context context;

    public QQMusicAlbumGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QQAlbumGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_album_list, parent, false);
        return new QQAlbumGridViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(QQAlbumGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Album data = getItem(position);
        holder.name.setText(data.getName());

        // The cover URL comes from QQNormalUtils.getAlbumPic, and the theme's default playlist
        // icon is shown until Glide finishes loading it.
        GlideApp.with(context).load(QQNormalUtils.getAlbumPic(data)).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_playlist_default_icon)).into(holder.coverImage);
        holder.info.setVisibility(View.VISIBLE);
        String singerName = data.getSingerName();
        // The subtitle is the track-count string formatted with getSongNum(). When a singer name
        // is present, it follows after a full-width comma; otherwise the count stands alone.
        if (TextUtils.isEmpty(singerName)) {
            holder.info.setText(String.format(context.getString(R.string.netease_track_count), data.getSongNum()));
        } else {
            holder.info.setText(String.format("%s，%s", String.format(context.getString(R.string.netease_track_count), data.getSongNum()), singerName));
        }
    }

    public static class QQAlbumGridViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView coverImage;
        public TextView info;

        /**
         * Looks up the title, cover and subtitle views once for each inflated cell, so binds don't
         * search the view tree again.
         */
        public QQAlbumGridViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            coverImage = view.findViewById(R.id.coverImage);
            info =  view.findViewById(R.id.subtitle);
        }
    }
}

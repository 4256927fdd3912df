/*
 * Binds QQ Music Singer items into cells built from the artist-list layout, each showing a picture
 * and a name. The base adapter owns the list. Bind calls super, reads the item, loads the picture
 * URL from QQNormalUtils.getSingerPic with the theme's default artist icon as placeholder, and
 * sets the name.
 */
package com.selnolia.control.phone.module.favorite.adapter.qqmusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicSingerGridAdapter extends BaseRecyclerAdapter<Singer, QQMusicSingerGridAdapter.QQSingerGridViewHolder> {
    /**
     * Protected, so subclasses can inflate layouts and load images with the same context.
     */
    protected Context context;

    public QQMusicSingerGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QQSingerGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_artist_list, parent, false);
        return new QQSingerGridViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(QQSingerGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Singer data = getItem(position);
        GlideApp.with(context).load(QQNormalUtils.getSingerPic(data)).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_artist_default_icon)).into(holder.coverImage);
        holder.title.setText(data.getName());
    }

    public static class QQSingerGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView title;

        /**
         * Finds the cover and title views once for each inflated cell.
         */
        public QQSingerGridViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.coverImage);
            title = view.findViewById(R.id.title);
        }
    }
}

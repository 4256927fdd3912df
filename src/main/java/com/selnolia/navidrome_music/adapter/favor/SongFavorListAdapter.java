/*
 * Feeds a RecyclerView list of starred songs using the shared song-list row layout. Each bind
 * writes the song title and artist, then has ImageUtils load cover art for the song id with a
 * resource resolved from the theme's collection-song attribute. Items come from the list held by
 * BaseRecyclerAdapter via getItem.
 */
package com.selnolia.navidrome_music.adapter.favor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.StarredBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SongFavorListAdapter extends BaseRecyclerAdapter<StarredBean.SongBean, SongFavorListAdapter.SongListViewHolder> {

    private Context mContext;

    public SongFavorListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_song_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StarredBean.SongBean songBean = getItem(position);
        // The song's title goes into the view held as name, which is the layout's R.id.title view.
        holder.name.setText(songBean.getTitle());
        holder.artist.setText(songBean.getArtist());
        int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_song);
        ImageUtils.loadCoverArt(songBean.getId(), holder.coverImage,resourceId);
    }

    /**
     * Caches each view of the song row once per holder so binds avoid repeated findViewById
     * lookups. A view absent from the inflated layout leaves its field null.
     */
    public static class SongListViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView artist;
        private TextView number;
        private ImageView coverImage;
        private ImageView isVip;
        private ImageView maxQuality;
        private View rootView;
        private ImageView isFavored;
        private View imageLayout;
        private ImageView playing;
        private ImageView numberPlaying;
        private View playingLayout;
        private View numberPlayingLayout;
        private ImageView more;

        public SongListViewHolder(View itemView) {
            super(itemView);
            // The name field is wired to R.id.title, not to an id called name, and rootView is
            // wired to R.id.root_view.
            name = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            number = itemView.findViewById(R.id.number);
            coverImage = itemView.findViewById(R.id.coverImage);
            isVip = itemView.findViewById(R.id.isVip);
            maxQuality = itemView.findViewById(R.id.maxQuality);
            rootView = itemView.findViewById(R.id.root_view);
            // isFavored reads the view whose id is isFavor.
            isFavored = itemView.findViewById(R.id.isFavor);
            imageLayout = itemView.findViewById(R.id.image_layout);
            playing = itemView.findViewById(R.id.playing);
            numberPlaying = itemView.findViewById(R.id.numberPlaying);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            numberPlayingLayout = itemView.findViewById(R.id.numberPlayingLayout);
            more = itemView.findViewById(R.id.more);
        }
    }
}

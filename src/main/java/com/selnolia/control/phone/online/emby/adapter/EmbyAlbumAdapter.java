/*
 * Binds Emby library items to rows with cover art, name and album artist, and sends each click to
 * a detail screen chosen by the item's Type string. When OrientationUtil.getOrientation() is
 * false, the click builds a fragment and passes it to padClickListener; with no listener set it
 * does nothing. Otherwise it starts the matching activity with extras. Music albums and playlists
 * open the album screen, movies open the movie info screen, series and episodes open the
 * television screen, and box sets open the box set screen. Any other type opens nothing.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.emby.video.EmbyBoxsetActivity;
import com.selnolia.control.phone.online.emby.video.EmbyBoxsetFragment;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoActivity;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoFragment;
import com.selnolia.control.phone.online.emby.video.EmbyTelevisionActivity;
import com.selnolia.control.phone.online.emby.video.EmbyTelevisionFragment;

/**
 * Description: Emby专辑Adapter
 */
public class EmbyAlbumAdapter extends BaseOnlineMusicAdapter<EmbyMusicBean.Data.Item, EmbyAlbumAdapter.ViewHolder> {

    private Context context;
    /**
     * Set through setPadClickListener and read only on the fragment path of a click.
     */
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    public EmbyAlbumAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMusicBean.Data.Item item = getItem(position);
        holder.albumName.setText(item.getName());
        holder.albumArtist.setText(item.getAlbumArtist());
        // The cover URL comes from the item id alone. For a "MusicAlbum" the album background
        // drawable is both placeholder and error image; every other type gets the horizontal
        // empty-movie drawable for both.
        String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
        Glide.with(context)
                .load(url)
                .placeholder(TextUtils.equals("MusicAlbum", item.getType()) ? R.drawable.img_album_bg : R.drawable.movie_empty_h)
                .error(TextUtils.equals("MusicAlbum", item.getType()) ? R.drawable.img_album_bg : R.drawable.movie_empty_h)
                .centerCrop()
                .into(holder.albumPortrait);
        holder.itemView.setOnClickListener(v -> {
            // Unlike EmbyActorAdapter and EmbyMovieAdapter, a false orientation with no listener
            // set does not fall back to starting an activity, so the click is ignored.
            if (!OrientationUtil.getOrientation()) {
                if (padClickListener != null) {
                    if (TextUtils.equals("MusicAlbum", item.getType()) || TextUtils.equals("Playlist", item.getType())) {
                        // Only the id, type and name come from the item; the two empty strings and
                        // the final 0 are fixed values, where EmbyGenreAdapter passes its
                        // background index in that last slot.
                        EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(item.getId(), "", item.getType(), "", item.getName(), 0);
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Movie", item.getType())) {
                        EmbyMovieInfoFragment fragment = EmbyMovieInfoFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Series", item.getType())) {
                        EmbyTelevisionFragment fragment = EmbyTelevisionFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Episode", item.getType())) {
                        // Uses the series id rather than the episode id, the same choice the
                        // activity branch makes.
                        EmbyTelevisionFragment fragment = EmbyTelevisionFragment.newInstance(item.getSeriesId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("BoxSet", item.getType())) {
                        EmbyBoxsetFragment fragment = EmbyBoxsetFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    }
                }
            } else {
                // An Episode click here opens its series page through getSeriesId.
                if (TextUtils.equals("MusicAlbum", item.getType()) || TextUtils.equals("Playlist", item.getType())) {
                    // The keys "albumId", "type" and "title" are the ones EmbyAlbumActivity is
                    // started with here and also in EmbyGenreAdapter and EmbyMovieAdapter, so the
                    // key names must stay in step across the three adapters.
                    Intent intent = new Intent(context, EmbyAlbumActivity.class);
                    intent.putExtra("albumId", item.getId());
                    intent.putExtra("type", item.getType());
                    intent.putExtra("title", item.getName());
                    context.startActivity(intent);
                } else if (TextUtils.equals("Movie", item.getType())) {
                    // The movie id goes under "movieId", while the television and box set screens
                    // are started with the key "id".
                    Intent intent = new Intent(context, EmbyMovieInfoActivity.class);
                    intent.putExtra("movieId", item.getId());
                    context.startActivity(intent);
                } else if (TextUtils.equals("Series", item.getType())) {
                    Intent intent = new Intent(context, EmbyTelevisionActivity.class);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                } else if (TextUtils.equals("Episode", item.getType())) {
                    Intent intent = new Intent(context, EmbyTelevisionActivity.class);
                    intent.putExtra("id", item.getSeriesId());
                    context.startActivity(intent);
                } else if (TextUtils.equals("BoxSet", item.getType())) {
                    Intent intent = new Intent(context, EmbyBoxsetActivity.class);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView albumPortrait;
        private TextView albumName;
        private TextView albumArtist;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            albumPortrait = itemView.findViewById(R.id.album_portrait);
            albumName = itemView.findViewById(R.id.album_name);
            albumArtist = itemView.findViewById(R.id.album_artist);
        }
    }
}

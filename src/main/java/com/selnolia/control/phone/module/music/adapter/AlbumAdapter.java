/*
 * Binds album entries to recycler rows, choosing the row layout from the play-mode, size and theme
 * flags and loading each cover through a MusicImageLoader. The flags are read in
 * onCreateViewHolder, so a setter only affects view holders created after it is called. freshItem
 * records one album, and on the next bind of that album's index the cover request ends in
 * intoNoDisk instead of into. removeItemById deletes the first row whose id matches and reports it
 * with an item-removed notification.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseOnlineMusicAdapter<AlbumInfo,AlbumAdapter.AlbumViewHolder> {
    private MusicImageLoader imageLoader;
    /**
     * Defaults to true, so the fragment-only constructor uses the big layouts unless isPlay is
     * set.
     */
    private boolean bigSize = true;

    int[] ic = {
            R.drawable.icon_album_1,
            R.drawable.icon_album_3,
            R.drawable.icon_album_2,
            R.drawable.icon_album_3,
            R.drawable.icon_album_2
    };
    private BaseFragment fragment;
    private List<Integer> loadedPosition = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mList;
    private boolean isPlay = false;
    /**
     * Set by freshItem and never cleared; only its index is compared during binding, so every
     * later bind at that index keeps taking the intoNoDisk path until another album is passed in.
     */
    private AlbumInfo freshPosition;
    private boolean isDefaultTheme = true;
    public AlbumAdapter(OnlineBaseFragment fragment,boolean big, RecyclerView mList) {
        bigSize = big;
        imageLoader = MusicImageLoader.create(fragment);
        this.mList = mList;
    }
    /**
     * This constructor gives the loader its own placeholder and error drawables and leaves mList
     * and fragment null; bind still passes a themed placeholder with each request.
     */
    public AlbumAdapter(BaseFragment fragment) {
        imageLoader = MusicImageLoader.create(fragment).placeholder(R.drawable.albm_new).error(R.drawable.albm_new);
    }

    /**
     * imageLoader stays null here; onBindViewHolder creates it from the stored fragment on the
     * first bind.
     */
    public AlbumAdapter(BaseFragment fragment,boolean big, RecyclerView mList) {
        bigSize = big;
        this.fragment = fragment;
        this.mList = mList;
    }
    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public void setDefaultTheme(boolean defaultTheme) {
        isDefaultTheme = defaultTheme;
    }

    /**
     * album.getIndex() serves both as the position to notify and as the value matched in
     * onBindViewHolder, so it must equal the album's adapter position or the wrong row is
     * refreshed.
     */
    public void freshItem(AlbumInfo album) {
        freshPosition = album;
        notifyItemChanged(album.getIndex());
    }

    /**
     * Linear scan that stops at the first matching id: with duplicate ids only the first row goes,
     * and an unknown id changes nothing.
     */
    public void removeItemById(long id) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            AlbumInfo albumInfo = getItem(i);
            if (albumInfo.getId() == id) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            getList().remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // isPlay wins over both other flags; otherwise bigSize and isDefaultTheme pick one of four
        // layouts, e.g. bigSize true with isDefaultTheme false gives play_music_album_big_item.
        int id = isPlay ? R.layout.play_music_album_item: (bigSize ? (isDefaultTheme ? R.layout.music_album_big_item : R.layout.play_music_album_big_item) :(isDefaultTheme ? R.layout.music_album_item : R.layout.play_music_album_horizontal_item));
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(id, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int i) {
        super.onBindViewHolder(holder, i);
        // Lazy creation covers the constructor that only stores the fragment.
        if (imageLoader == null) {
            imageLoader = MusicImageLoader.create(fragment);
        }
        // The tag is rewritten on each bind because a recycled holder would otherwise keep the
        // position of the row it showed before.
        holder.itemView.setTag(i);
        final AlbumInfo item = getItem(i);
        holder.title.setText(item.getName());
        holder.artist.setText(item.getArtist());
        // Both branches use the theme's default album icon as placeholder and differ only in the
        // final call.
        if (freshPosition != null && freshPosition.getIndex() == i) {
            imageLoader
                    .album(item)
                    .loadAlbum()
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.icon.getContext(),R.attr.play_img_album_default_icon))
                    .intoNoDisk(holder.icon);
        } else {
            imageLoader
                    .album(item)
                    .loadAlbum()
                    .placeholder(ThemeManager.getInstance().getResourceId(holder.icon.getContext(),R.attr.play_img_album_default_icon))
                    .into(holder.icon);
        }

    }

    @Override
    protected boolean getPlayPosition(int position, long trackId) {
        return false;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView artist;
        private AlbumViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.album_portrait);
            title = (TextView) view.findViewById(R.id.album_name);
            artist = (TextView) view.findViewById(R.id.album_artist);
        }
    }
}

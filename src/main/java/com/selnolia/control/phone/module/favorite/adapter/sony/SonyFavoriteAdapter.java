/*
 * Shows a device's favorites as a list of sections, each row holding a title, a more button and a
 * nested RecyclerView of tracks, albums, playlists or my playlists. getItemViewType turns each
 * FavoriteRootInfo tag into a type number, and onBindViewHolder uses that number to build a new
 * child adapter, pick a vertical or horizontal layout and fill it from the matching list in
 * getSonyResult(). Taps from the child adapters and from the more button are all passed up to one
 * OnFavorItemClickListener. The callbacks read the listener field when a tap happens, so setting
 * it after rows are bound still takes effect. setMusicState reaches only the track adapter built
 * by the latest bind of a tracks row.
 */
package com.selnolia.control.phone.module.favorite.adapter.sony;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.sonymusic.adapter.SonyAlbumAdapter;
import com.selnolia.sonymusic.adapter.SonyPlaylistAdapter;
import com.selnolia.sonymusic.adapter.SonyTrackAdapter;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.pad.OnFragmentClickListener;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;

public class SonyFavoriteAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, SonyFavoriteAdapter.SonyViewHolder> {
    private Context context;
    private ZcpDevice device;
    /**
     * Holds the track adapter from the most recent bind of a tracks row, so setMusicState can
     * reach it; it stays null until such a row is bound.
     */
    private SonyTrackAdapter trackAdapter;
    /**
     * Each of these fields is replaced by a new adapter on every bind of its section type, so it
     * holds only the latest one.
     */
    private SonyAlbumAdapter albumAdapter;
    private SonyPlaylistAdapter playlistAdapter;
    private SonyPlaylistAdapter myPlaylistAdapter;
    /**
     * The listener may be null; every callback checks it before forwarding, so taps are dropped
     * until one is set.
     */
    private OnFavorItemClickListener listener;

    /**
     * The context is used to inflate rows and to build the child adapters; the device is only
     * stored.
     */
    public SonyFavoriteAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Each item callback is called in one of two ways: with a data item, its index in the child
     * list and a null fragment, or with a null item, -1 and a fragment supplied by the child
     * adapter.
     */
    public interface OnFavorItemClickListener {
        /**
         * isMore is false for a plain tap on a track and true when the track's more action is
         * used.
         */
        void onMusicItemClick(SonyTrackBean track, int position, boolean isMore);

        /**
         * Receives the whole section and its position in this outer list.
         */
        void onMoreClick(FavoriteRootInfo info, int position);

        void onAlbumItemClick(SonyAlbumBean.Album album, int position, Fragment fragment);

        void onPlaylistItemClick(SonyPlaylistBean album, int position, Fragment fragment);
    }

    public void setOnFavorItemClickListener(OnFavorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * If no tracks row has been bound yet, the state is dropped; otherwise only the latest tracks
     * child adapter gets it.
     */
    public void setMusicState(MusicState musicState) {
        if (trackAdapter != null) {
            trackAdapter.setPlayState(musicState);
        }
    }

    /**
     * "albums" maps to 1, "playlists" to 2 and "my_playlists" to 3, while "tracks" and any unknown
     * tag fall to 0; a null tag makes the String switch throw a NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        String tag = getItem(position).getTag();
        switch (tag) {
            case "tracks":
            default:
                return 0;
            case "albums":
                return 1;
            case "playlists":
                return 2;
            case "my_playlists":
                return 3;
        }
    }

    @Override
    public SonyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout; the type only changes what
        // onBindViewHolder puts into contentList.
        return new SonyViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(SonyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        // The more button is shown for every section type.
        holder.more.setVisibility(View.VISIBLE);
        // The click handler captures this bind's item and position, so a recycled holder reports
        // the section it was last bound to.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(item, position);
                }
            }
        });
        // Each bind creates a fresh child adapter and layout manager, so a recycled holder never
        // keeps the previous section's content or callbacks.
        switch (getItemViewType(position)) {
            case 0:
            default:
                trackAdapter = new SonyTrackAdapter(context, true);
                // Tracks scroll vertically inside the row; albums and both playlist kinds use
                // horizontal lists.
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(trackAdapter);
                trackAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyTrackBean>() {
                    @Override
                    public void itemClick(SonyTrackBean data, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(data, _position, false);
                        }
                    }
                });
                trackAdapter.setItemMoreListener(new SonyBaseRecyclerAdapter.ItemMoreListener<SonyTrackBean>() {
                    @Override
                    public void itemMore(SonyTrackBean data, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(data, _position, true);
                        }
                    }
                });
                // The list is set after the callbacks are attached, so the child adapter has its
                // listeners before it shows any items.
                trackAdapter.setList(item.getSonyResult().getTracks());
                break;
            case 1:
                albumAdapter = new SonyAlbumAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(albumAdapter);
                albumAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyAlbumBean.Album>() {
                    @Override
                    public void itemClick(SonyAlbumBean.Album data, int _position) {
                        if (listener != null) {
                            listener.onAlbumItemClick(data, _position, null);
                        }
                    }
                });
                // Album taps that come as a fragment rather than an album arrive here and are
                // forwarded as null, -1 and that fragment.
                albumAdapter.setClickListener(new OnFragmentClickListener() {
                    @Override
                    public void onClick(Fragment fragment, int _position) {
                        if (listener != null) {
                            listener.onAlbumItemClick(null, -1, fragment);
                        }
                    }
                });
                albumAdapter.setList(item.getSonyResult().getAlbums());
                break;
            case 2:
                playlistAdapter = new SonyPlaylistAdapter(context, true);
                // The two playlist sections share SonyPlaylistAdapter and differ only in this type
                // value (12 here, 13 for my playlists) and in their source list.
                playlistAdapter.setType(12);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(playlistAdapter);
                playlistAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyPlaylistBean>() {
                    @Override
                    public void itemClick(SonyPlaylistBean data, int _position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(data, _position, null);
                        }
                    }
                });
                playlistAdapter.setFragmentClickListener(new OnFragmentClickListener() {
                    @Override
                    public void onClick(Fragment fragment, int _position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                playlistAdapter.setList(item.getSonyResult().getPlaylists());
                break;
            case 3:
                // Same wiring as the playlists case, but it uses its own field and type, and draws
                // from getMyPlaylists().
                myPlaylistAdapter = new SonyPlaylistAdapter(context, true);
                myPlaylistAdapter.setType(13);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(myPlaylistAdapter);
                myPlaylistAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyPlaylistBean>() {
                    @Override
                    public void itemClick(SonyPlaylistBean data, int _position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(data, _position, null);
                        }
                    }
                });
                myPlaylistAdapter.setFragmentClickListener(new OnFragmentClickListener() {
                    @Override
                    public void onClick(Fragment fragment, int _position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                myPlaylistAdapter.setList(item.getSonyResult().getMyPlaylists());
                break;
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only sets their
     * content.
     */
    public static class SonyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public SonyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }
}

/*
 * Shows KKBox favorite sections as rows, each with a title, a "more" button and a nested list.
 * getItemViewType maps the section tag to a type from 0 to 3, and onBindViewHolder uses that type
 * to pick the child adapter. Tracks scroll vertically and albums and playlists scroll
 * horizontally. Each bind creates a new child adapter and stores it in a field, so each field
 * refers to the adapter of the most recently bound row of that type. Child adapters report either
 * an item with its position, or a Fragment with null data and position -1.
 */
package com.selnolia.control.phone.module.favorite.adapter.kkbox;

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
import com.selnolia.kkbox.adapter.BoxAlbumAdapter;
import com.selnolia.kkbox.adapter.BoxChartAdapter;
import com.selnolia.kkbox.adapter.BoxTrackAdapter;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxTrack;

/**
 * Track, album and playlist child adapters are kept in fields that each bind of the matching type
 * overwrites.
 */
public class KKBoxFavoriteAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, KKBoxFavoriteAdapter.KKBoxViewHolder> {
    private Context context;
    private ZcpDevice device;
    private OnFavorItemClickListener listener;
    private BoxTrackAdapter trackAdapter;
    private BoxAlbumAdapter albumAdapter;
    private BoxChartAdapter playbackAdapter;
    private BoxChartAdapter myPlaybackAdapter;

    public KKBoxFavoriteAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;

    }

    /**
     * Putting default first is legal Java. "albums", "playlists" and "my_playlists" map to 1, 2
     * and 3, and any other tag, including "tracks", maps to 0. A null tag throws
     * NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        FavoriteRootInfo item = getItem(position);
        switch (item.getTag()) {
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

    public void setOnFavorItemClickListener(OnFavorItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public KKBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All types share one layout. The view type only separates the recycled holder pools and
        // selects the binding branch.
        View currentView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false);
        KKBoxViewHolder holder = new KKBoxViewHolder(currentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(KKBoxViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(item, position);
                }
            }
        });
        // Recomputes the type from the item, which gives the same value RecyclerView used when
        // creating this holder.
        switch (getItemViewType(position)) {
            case 0:
                // Overwrites the field, so setMusicState afterwards reaches only this newest track
                // adapter.
                trackAdapter = new BoxTrackAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.contentList.setAdapter(trackAdapter);
                trackAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<BoxTrack>() {
                    @Override
                    public void itemClick(BoxTrack data, int position) {
                        if (listener != null) {
                            listener.onMusicItemClick(data, position, false);
                        }
                    }
                });
                // The "more" action reports the same callback as a plain click, with isShowMore
                // true instead of false.
                trackAdapter.setItemMoreListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemMoreListener<BoxTrack>() {
                    @Override
                    public void itemMore(BoxTrack data, int position) {
                        if (listener != null) {
                            listener.onMusicItemClick(data, position, true);
                        }
                    }
                });
                // The list is set after the listeners are attached, so the first rendered items
                // already have their callbacks.
                trackAdapter.setList(item.getKkboxResult().getTracks());
                break;
            case 1:
                albumAdapter = new BoxAlbumAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(albumAdapter);

                albumAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<BoxAlbum>() {
                    @Override
                    public void itemClick(BoxAlbum data, int position) {
                        if (listener != null) {
                            listener.onAlbumItemClick(data, position, null);
                        }
                    }
                });
                // Fragment clicks reuse onAlbumItemClick with a null album and position -1. The
                // receiver must check the Fragment before using the album.
                albumAdapter.setListener(new OnFragmentListener() {
                    @Override
                    public void click(Fragment fragment) {
                        if (listener != null) {
                            listener.onAlbumItemClick(null, -1, fragment);
                        }
                    }
                });
                albumAdapter.setList(item.getKkboxResult().getAlbums());
                break;
            case 2:
                // The plain playlist row uses the adapter's default type. Only the own-playlist
                // adapter below calls setType.
                playbackAdapter = new BoxChartAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(playbackAdapter);
                playbackAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<BoxPlaylist>() {
                    @Override
                    public void itemClick(BoxPlaylist data, int position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(data, position, null);
                        }
                    }
                });
                // Same fragment convention as albums: null playlist, position -1, Fragment set.
                playbackAdapter.setListener(new OnFragmentListener() {
                    @Override
                    public void click(Fragment fragment) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                playbackAdapter.setList(item.getKkboxResult().getPlaylists());
                break;
            case 3:
                myPlaybackAdapter = new BoxChartAdapter(context, true);
                // The type is set before the adapter is attached and filled, so items are built
                // with it.
                myPlaybackAdapter.setType(32);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(myPlaybackAdapter);
                myPlaybackAdapter.setItemClickListener(new com.selnolia.kkbox.base.BaseRecyclerAdapter.ItemClickListener<BoxPlaylist>() {
                    @Override
                    public void itemClick(BoxPlaylist data, int position) {
                        if (listener != null) {
                            // Own playlists report through the same callback as other playlists.
                            // Nothing in the call tells the listener which section the click came
                            // from.
                            listener.onPlaylistItemClick(data, position, null);
                        }
                    }
                });
                myPlaybackAdapter.setListener(new OnFragmentListener() {
                    @Override
                    public void click(Fragment fragment) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                myPlaybackAdapter.setList(item.getKkboxResult().getMyPlaylists());
                break;

        }
    }

    /**
     * The field stays null until the first type-0 bind, so calls made earlier are dropped.
     */
    public void setMusicState(MusicState musicState) {
        if (trackAdapter != null) {
            trackAdapter.setPlayState(musicState);
        }
    }

    /**
     * Caches the row's views once per inflated layout. This layout has no create button, unlike
     * the Aurumix row.
     */
    public static class KKBoxViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        private View more;

        private ImageView icon;

        private RecyclerView contentList;

        public KKBoxViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }

    /**
     * Callbacks for KKBox favorite rows. Album and playlist callbacks receive either data with its
     * position, or a Fragment with null data and -1.
     */
    public interface OnFavorItemClickListener {
        void onMusicItemClick(BoxTrack track, int position, boolean isShowMore);

        void onAlbumItemClick(BoxAlbum album, int position, Fragment fragment);

        void onPlaylistItemClick(BoxPlaylist playlist, int position, Fragment fragment);

        void onMoreClick(FavoriteRootInfo rootInfo, int position);
    }
}

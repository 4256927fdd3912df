/*
 * Shows the local-library favorites as a vertical list of sections. Each FavoriteRootInfo becomes
 * one titled row that holds a nested list of songs, recent songs, albums, artists, composers or
 * playlists. The entry's tag picks the view type, and the view type picks which child adapter,
 * which orientation and which click callback the row's nested list gets. The newest music and
 * recent-music child adapters are kept in fields so that setMusicState can push playback state
 * into them. The device-play flag is copied into music adapters as they are created.
 */
package com.selnolia.control.phone.module.favorite.adapter.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;

public class LocalFavoriteContentAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, LocalFavoriteContentAdapter.LocalFavoriteContentViewHolder> {
    private Context context;
    private onFavoriteItemMoreListener onFavoriteItemMoreListener;
    /**
     * Each of these fields holds the child adapter from the most recent bind of its view type.
     * Every bind of that type replaces it.
     */
    private LocalMusicListAdapter musicListAdapter;
    private LocalMusicListAdapter recentlyListAdapter;
    private LocalAlbumListAdapter albumListAdapter;
    private LocalArtistListAdapter artistListAdapter;
    private LocalArtistListAdapter composerListAdapter;
    private LocalPlaylistAdapter playlistAdapter;
    private BaseFragment fragment;
    /**
     * Copied into music and recent-music child adapters only when they are created. After a
     * change, only rows bound later use the new value.
     */
    private boolean isDevicePlay = false;
    private onFavorItemClickListener onFavorItemClickListener;
    private ZcpDevice device;

    public LocalFavoriteContentAdapter(Context context, BaseFragment fragment, ZcpDevice device) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setOnFavoriteItemMoreListener(onFavoriteItemMoreListener onFavoriteItemMoreListener) {
        this.onFavoriteItemMoreListener = onFavoriteItemMoreListener;
    }

    public void setOnFavorItemClickListener(onFavorItemClickListener onFavorItemClickListener) {
        this.onFavorItemClickListener = onFavorItemClickListener;
    }

    public void setDevicePlay(boolean devicePlay) {
        isDevicePlay = devicePlay;
    }

    /**
     * Maps tags to view types. album_artists and artists share type 1, and any unknown tag falls
     * back to type 0, the song list. A null tag throws a NullPointerException, because a switch on
     * a String does not accept null. Having separate types also keeps RecyclerView from rebinding
     * a holder with a row of a different type.
     */
    @Override
    public int getItemViewType(int position) {
        String tag = getItem(position).getTag();
        switch (tag) {
            case "album_artists":
            case "artists":
                return 1;
            case "albums":
                return 2;
            case "playlists":
                return 3;
            case "recently_play":
                return 4;
            case "composers":
                return 5;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public LocalFavoriteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same row layout. The type only changes what the nested list is
        // filled with during bind.
        return new LocalFavoriteContentViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LocalFavoriteContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.more.setVisibility(View.VISIBLE);
        // The callback receives the item and position captured at this bind. It does not look them
        // up again when the click happens.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFavoriteItemMoreListener != null) {
                    onFavoriteItemMoreListener.onItemMoreClick(item, position);
                }
            }
        });
        // Asked again from the tag rather than taken from the holder, which gives the same result
        // because the type depends only on the tag.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                musicListAdapter = new LocalMusicListAdapter(context, fragment);
                musicListAdapter.setDevicePlay(isDevicePlay);
                // Song rows stack their songs vertically inside the row, while album, artist,
                // composer and playlist rows scroll sideways.
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(musicListAdapter);
                musicListAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onMusicItemClick(dataList.get(index), index);
                    }
                });
                // The whole music list is shown, with no cap like the ten-item preview used for
                // stations.
                musicListAdapter.setList(item.getLocalResult().getMusicList());
                break;
            case 1:
                // Both artists and album_artists entries arrive here and show their artist list.
                artistListAdapter = new LocalArtistListAdapter(context, fragment);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(artistListAdapter);
                artistListAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onArtistItemClick(dataList.get(index), index);
                    }
                });
                artistListAdapter.setList(item.getLocalResult().getArtistList());
                break;
            case 2:
                albumListAdapter = new LocalAlbumListAdapter(context, fragment);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(albumListAdapter);
                albumListAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onAlbumItemClick(dataList.get(index), index);
                    }
                });
                albumListAdapter.setList(item.getLocalResult().getAlbumList());
                break;
            case 3:
                playlistAdapter = new LocalPlaylistAdapter(context, fragment);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(playlistAdapter);
                playlistAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onSongListItemClick(dataList.get(index), index);
                    }
                });
                playlistAdapter.setList(item.getLocalResult().getSongListList());
                break;
            case 4:
                // Gets its own field apart from musicListAdapter, so that setMusicState can reach
                // both the song row and the recent row at once.
                recentlyListAdapter = new LocalMusicListAdapter(context, fragment);
                recentlyListAdapter.setDevicePlay(isDevicePlay);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(recentlyListAdapter);
                recentlyListAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onRecentlyMusicItemClick(dataList.get(index), index);
                    }
                });
                recentlyListAdapter.setList(item.getLocalResult().getRecentlyMusicList());
                break;
            case 5:
                composerListAdapter = new LocalArtistListAdapter(context, fragment);
                // The flag is set before the adapter is attached, so the first bind already loads
                // composer images. The row shows the entry's artist list.
                composerListAdapter.setComposer(true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(composerListAdapter);
                composerListAdapter.setOnItemClickListener((v, dataList, index) -> {
                    if (onFavorItemClickListener != null) {
                        onFavorItemClickListener.onComposerItemClick(dataList.get(index), index);
                    }
                });
                composerListAdapter.setList(item.getLocalResult().getArtistList());
                break;
        }
    }

    /**
     * Caches the title, more button, icon and nested list of the shared row layout for each
     * section.
     */
    public static class LocalFavoriteContentViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public LocalFavoriteContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.more = itemView.findViewById(R.id.more);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.contentList = (RecyclerView) itemView.findViewById(R.id.contentList);
        }
    }

    /**
     * Reaches only the music and recent-music child adapters of the last bound rows. If no such
     * row has been bound yet, the fields are null and the call does nothing.
     */
    public void setMusicState(MusicState musicState) {
        if (musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
        if (recentlyListAdapter != null) {
            recentlyListAdapter.setMusicState(musicState);
        }
    }

    /**
     * There is one callback per section kind. The position is the item's index inside that
     * section's nested list, not the section's own position.
     */
    public interface onFavorItemClickListener {
        void onMusicItemClick(Music data, int position);

        void onRecentlyMusicItemClick(Music data, int position);

        void onAlbumItemClick(AlbumInfo data, int position);

        void onArtistItemClick(ArtistInfo data, int position);

        void onComposerItemClick(ArtistInfo data, int position);

        void onSongListItemClick(SongList data, int position);

    }

    /**
     * Gets the section entry and its position in this adapter as they were at the last bind.
     */
    public interface onFavoriteItemMoreListener {
        void onItemMoreClick(FavoriteRootInfo favoriteRootInfo, int position);
    }
}

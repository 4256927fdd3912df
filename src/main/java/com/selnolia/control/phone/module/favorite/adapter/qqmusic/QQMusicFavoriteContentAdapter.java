/*
 * Renders the favorites screen as a vertical list of sections. Each section is a FavoriteRootInfo
 * whose tag picks one of five content kinds: songs, artists, albums, collected playlists or
 * created playlists. Each section row holds a title, a more button and a nested RecyclerView. On
 * bind, a new child adapter of the matching kind is built, filled from the section's QQ Music
 * result and wired so its item clicks reach onFavorItemClickListener. allSearchClickListener is
 * handed to the song adapter when that adapter is created, so it must be set before song sections
 * bind. setMusicState relays playback changes to the latest song adapter.
 */
package com.selnolia.control.phone.module.favorite.adapter.qqmusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQMusicFavoriteContentAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, QQMusicFavoriteContentAdapter.QQMusicFavoriteContentViewHolder> {
    private Context context;
    /**
     * Hold the child adapter most recently built for each section kind; each bind of that kind
     * replaces the field.
     */
    private QQMusicSingerGridAdapter favorSingerAdapter;
    private QQMusicTrackListAdapter favorSongAdapter;
    private QQMusicAlbumGridAdapter favorAlbumAdapter;
    private QQMusicPlaylistGridAdapter createPlaylistAdapter;
    private QQMusicPlaylistGridAdapter favorPlaylistAdapter;
    /**
     * Callbacks supplied by the host. Click lambdas read the two item listeners from these fields
     * when the click happens, so while a listener is null those clicks are ignored.
     */
    private onFavoriteItemMoreListener onFavoriteItemMoreListener;
    private onFavorItemClickListener onFavorItemClickListener;
    private QQAllSearchClickListener allSearchClickListener;

    public QQMusicFavoriteContentAdapter(Context context) {
        this.context = context;
    }

    public void setOnFavoriteItemMoreListener(QQMusicFavoriteContentAdapter.onFavoriteItemMoreListener onFavorItemMoreListener) {
        this.onFavoriteItemMoreListener = onFavorItemMoreListener;
    }

    public void setOnFavorItemClickListener(onFavorItemClickListener onFavorItemClickListener) {
        this.onFavorItemClickListener = onFavorItemClickListener;
    }

    public void setAllSearchClickListener(QQAllSearchClickListener allSearchClickListener) {
        this.allSearchClickListener = allSearchClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        FavoriteRootInfo data = getItem(position);
        String dataTag = data.getTag();
        switch (dataTag) {
            case "artists":
                return 1;
            case "albums":
                return 2;
            case "playlists":
                return 3;
            case "create_playlists":
                return 4;
        }
        return 0;
    }

    @Override
    public QQMusicFavoriteContentAdapter.QQMusicFavoriteContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind shares one section layout; the view type only changes what is put into the
        // nested list during bind.
        View convertView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false);
        return new QQMusicFavoriteContentAdapter.QQMusicFavoriteContentViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(QQMusicFavoriteContentAdapter.QQMusicFavoriteContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final FavoriteRootInfo favoriteRootInfo = getItem(position);
        holder.title.setText(favoriteRootInfo.getTitle());
        holder.more.setVisibility(View.VISIBLE);
        // The more button reports the section and the position captured at this bind.
        holder.more.setOnClickListener(v -> {
            if (onFavoriteItemMoreListener != null)
                onFavoriteItemMoreListener.onItemMoreClick(favoriteRootInfo, position);
        });
        // Uses the same tag mapping as getItemViewType. Each case creates a fresh child adapter,
        // sets a layout manager, attaches the adapter and only then loads its list.
        switch (getItemViewType(position)) {
            case 0:
                favorSongAdapter = new QQMusicTrackListAdapter(context);
                // Songs are stacked vertically; the four other kinds scroll horizontally.
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                holder.contentList.setAdapter(favorSongAdapter);
                // The child reports the clicked item from its own list, so position1 is an index
                // inside the section, not in this outer list.
                favorSongAdapter.setOnItemClickListener((view, list, position1) -> {
                    if (onFavorItemClickListener != null)
                        onFavorItemClickListener.onMusicItemClick(list.get(position1), position1);
                });
                // Copied at bind time, so a listener set later reaches only song sections bound
                // afterwards.
                favorSongAdapter.setAllSearchClickListener(allSearchClickListener);
                favorSongAdapter.setList(favoriteRootInfo.getQQMusicResult().getFavorSongList());
                break;
            case 1:
                favorSingerAdapter = new QQMusicSingerGridAdapter(context);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(favorSingerAdapter);
                favorSingerAdapter.setOnItemClickListener((view, list, position1) -> {
                    if (onFavorItemClickListener != null)
                        onFavorItemClickListener.onArtistItemClick(list.get(position1), position1);
                });
                favorSingerAdapter.setList(favoriteRootInfo.getQQMusicResult().getFavorSingerList());
                break;
            case 2:
                favorAlbumAdapter = new QQMusicAlbumGridAdapter(context);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(favorAlbumAdapter);
                favorAlbumAdapter.setOnItemClickListener((view, list, position1) -> {
                    if (onFavorItemClickListener != null)
                        onFavorItemClickListener.onAlbumItemClick(list.get(position1), position1);
                });
                favorAlbumAdapter.setList(favoriteRootInfo.getQQMusicResult().getFavorAlbumList());
                break;
            case 3:
                favorPlaylistAdapter = new QQMusicPlaylistGridAdapter(context);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(favorPlaylistAdapter);
                favorPlaylistAdapter.setOnItemClickListener((view, list, position1) -> {
                    // Both playlist kinds report the whole folder list plus a type code: 2 for
                    // collected folders here and 1 for created folders below.
                    if (onFavorItemClickListener != null)
                        onFavorItemClickListener.onPlaylistItemClick(list, 2, position1);
                });
                favorPlaylistAdapter.setList(favoriteRootInfo.getQQMusicResult().getFavorFolderList());
                break;
            case 4:
                // The created-playlists grid is built with isAddPlaylist set to true, so it ends
                // with an extra create tile after the folders.
                createPlaylistAdapter = new QQMusicPlaylistGridAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.contentList.setAdapter(createPlaylistAdapter);
                createPlaylistAdapter.setOnItemClickListener((view, list, position1) -> {
                    if (onFavorItemClickListener != null)
                        onFavorItemClickListener.onPlaylistItemClick(list, 1, position1);
                });
                createPlaylistAdapter.setList(favoriteRootInfo.getQQMusicResult().getCreateFolderList());
                break;
        }
    }

    /**
     * Only the song adapter from the most recent song-section bind receives the state; nothing
     * happens until one has been bound.
     */
    public void setMusicState(MusicState musicState) {
        if (favorSongAdapter != null)
            favorSongAdapter.setMusicState(musicState);
    }

    public static class QQMusicFavoriteContentViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        /**
         * Caches the section's title, more button, icon and nested list views once for each
         * inflated row.
         */
        public QQMusicFavoriteContentViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }

    /**
     * Implemented by the host to handle a section's more button.
     */
    public interface onFavoriteItemMoreListener {
        void onItemMoreClick(FavoriteRootInfo favoriteRootInfo, int position);
    }

    /**
     * Item clicks forwarded from the nested lists, with one method per content kind. Both playlist
     * kinds share one method and are told apart by its type argument.
     */
    public interface onFavorItemClickListener {
        void onMusicItemClick(SongInfo musicItem, int position);

        void onArtistItemClick(Singer artistItem, int position);

        void onAlbumItemClick(Album album, int position);

        void onPlaylistItemClick(List<Folder> list, int type, int position);
    }
}

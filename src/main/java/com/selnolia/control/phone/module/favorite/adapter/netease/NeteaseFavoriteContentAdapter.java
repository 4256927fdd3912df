/*
 * Shows a vertical list of favourite sections, each a FavoriteRootInfo with a title, a more button
 * and a nested RecyclerView. getItemViewType maps the section's tag to a type. onBindViewHolder
 * uses that type to build a fresh inner adapter: a horizontal grid for artists, playlists,
 * sub_playlists or podcasts, or a vertical music list for any other tag. Taps inside the inner
 * lists are relayed through one onFavorItemClickListener, and the more button reports through
 * onFavoriteItemMoreListener. Each inner-adapter field keeps only the adapter from the latest bind
 * of its type, and setMusicState depends on that.
 */
package com.selnolia.control.phone.module.favorite.adapter.netease;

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
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;

public class NeteaseFavoriteContentAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, NeteaseFavoriteContentAdapter.NeteaseFavoriteContentViewHolder> {

    private Context context;
    private ZcpDevice device;

    private onFavorItemClickListener onFavorItemClickListener;
    private onFavoriteItemMoreListener onFavoriteItemMoreListener;
    /**
     * Each of these fields is replaced on every bind of its section type, so it holds only the
     * most recently created adapter. setMusicState reads musicListAdapter.
     */
    private MusicListAdapter musicListAdapter;
    private ArtistGridAdapter artistGridAdapter;
    private PlaylistGridAdapter subPlaylistAdapter;
    private PlaylistGridAdapter createPlaylistAdapter;
    private PodcastGridAdapter podcastGridAdapter;
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    /**
     * The device is passed only to the music list adapters built for default-type sections.
     */
    public NeteaseFavoriteContentAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * The listener is copied into each music list adapter at bind time. Sections bound before this
     * call keep the listener they were given.
     */
    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setOnFavoriteItemMoreListener(onFavoriteItemMoreListener onFavoriteItemMoreListener) {
        this.onFavoriteItemMoreListener = onFavoriteItemMoreListener;
    }

    public void setOnFavorItemClickListener(onFavorItemClickListener onFavorItemClickListener) {
        this.onFavorItemClickListener = onFavorItemClickListener;
    }

    /**
     * Maps the tag to a view type: "artists" gives 1, "playlists" 2, "sub_playlists" 3 and
     * "podcasts" 4. Any other tag gives 0, which binds as a music list. A null tag makes the
     * String switch throw NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        FavoriteRootInfo favoriteRootInfo = getItem(position);
        switch (favoriteRootInfo.getTag()){
            case "artists":
                return 1;
            case "playlists":
                return 2;
            case "sub_playlists":
                return 3;
            case "podcasts":
                return 4;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public NeteaseFavoriteContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout. The type only decides which inner adapter and
        // orientation onBindViewHolder installs.
        return new NeteaseFavoriteContentViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NeteaseFavoriteContentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.more.setVisibility(View.VISIBLE);
        // The listener is checked at click time, so one set after binding still receives the
        // section and its bound position.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onFavoriteItemMoreListener != null){
                    onFavoriteItemMoreListener.onItemMoreClick(item, position);
                }
            }
        });



        // Each bind creates a new inner adapter and layout manager, so a recycled holder never
        // keeps the previous section's contents or scroll direction.
        int itemViewType = getItemViewType(position);
        switch (itemViewType){
            case 1:
                artistGridAdapter = new ArtistGridAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(artistGridAdapter);
                // Here data is the inner adapter's list and itemPosition is an index into it, so
                // the artist passed on is the one that was tapped.
                artistGridAdapter.setOnItemClickListener((view, data, itemPosition) -> {
                    if(onFavorItemClickListener != null){
                        onFavorItemClickListener.onArtistItemClick(data.get(itemPosition), itemPosition);
                    }
                });
                artistGridAdapter.setList(item.getNeteaseResult().getSubArtist());
                break;
            case 2:
                createPlaylistAdapter = new PlaylistGridAdapter(context, 2, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(createPlaylistAdapter);
                createPlaylistAdapter.setOnItemClickListener((view, data, itemPosition) -> {
                    if(onFavorItemClickListener != null){
                        // Type 1 tells the listener that the playlist came from the "playlists"
                        // section. The sub_playlists branch below passes 2.
                        onFavorItemClickListener.onPlaylistItemClick(data.get(itemPosition), 1, itemPosition);
                    }
                });
                createPlaylistAdapter.setList(item.getNeteaseResult().getCreatePlaylist());
                break;
            case 3:
                // This is the same grid adapter as above, but it is constructed with 3 instead of
                // 2, filled from getSubPlaylist, and reports playlist type 2.
                subPlaylistAdapter = new PlaylistGridAdapter(context, 3, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(subPlaylistAdapter);
                subPlaylistAdapter.setOnItemClickListener((view, data, itemPosition) -> {
                    if(onFavorItemClickListener != null){
                        onFavorItemClickListener.onPlaylistItemClick(data.get(itemPosition), 2, itemPosition);
                    }
                });
                subPlaylistAdapter.setList(item.getNeteaseResult().getSubPlaylist());
                break;
            case 4:
                podcastGridAdapter = new PodcastGridAdapter(context, 0, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(podcastGridAdapter);
                podcastGridAdapter.setOnItemClickListener((view, data, itemPosition) -> {
                    if(onFavorItemClickListener != null){
                        onFavorItemClickListener.onPodcastItemClick(data.get(itemPosition), itemPosition);
                    }
                });
                podcastGridAdapter.setList(item.getNeteaseResult().getSubPodcast());
                break;
            default:
                // Default sections use a vertical MusicListAdapter built with the device and 4. It
                // receives whatever fragmentListener is set at bind time.
                musicListAdapter = new MusicListAdapter(context, device, 4);
                musicListAdapter.setFragmentListener(fragmentListener);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(musicListAdapter);
                musicListAdapter.setOnItemClickListener((view, data, itemPosition) -> {
                    if(onFavorItemClickListener != null){
                        onFavorItemClickListener.onMusicItemClick(data.get(itemPosition), itemPosition);
                    }
                });
                musicListAdapter.setList(item.getNeteaseResult().getMusicInfoList());
                break;
        }
    }

    /**
     * Forwards playback state only to the music list adapter from the latest default-type bind.
     * Before any such bind it does nothing, and music sections bound earlier are not updated.
     */
    public void setMusicState(MusicState musicState) {
        if(musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
    }

    public static class NeteaseFavoriteContentViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public NeteaseFavoriteContentViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }

    /**
     * Receives the section and its adapter position when its more button is tapped.
     */
    public interface onFavoriteItemMoreListener {
        void onItemMoreClick(FavoriteRootInfo item, int position);
    }

    /**
     * Relays taps from the inner lists. The type argument of onPlaylistItemClick is 1 for the
     * "playlists" section and 2 for "sub_playlists".
     */
    public interface onFavorItemClickListener {
        void onMusicItemClick(MusicInfo data, int itemPosition);
        void onArtistItemClick(Artist artist, int itemPosition);
        void onPlaylistItemClick(Playlist playlist, int type, int itemPosition);
        void onPodcastItemClick(Podcast podcast, int itemPosition);
    }
}

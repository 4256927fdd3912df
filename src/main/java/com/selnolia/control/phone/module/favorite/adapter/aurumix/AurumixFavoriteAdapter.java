/*
 * Turns a list of favorite sections into rows, each with a title, a "more" button and a nested
 * RecyclerView whose child adapter is picked by the section's tag. Song sections all reuse one
 * SearchSongAdapter built in the constructor, so playback state pushed through setMusicState
 * reaches it. Every other tag builds a fresh child adapter on each bind. Clicks from the child
 * adapters go to one OnFavorItemClickListener, read at click time, so clicks are dropped while it
 * is null. Binding an own-playlist section also asks the listener to load that section's playlist
 * images.
 */
package com.selnolia.control.phone.module.favorite.adapter.aurumix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.aurumix.adapter.CollectSingerAdapter;
import com.zalnorel.aurumix.adapter.CollectionPlayListAdapter;
import com.zalnorel.aurumix.adapter.SearchAlbumAdapter;
import com.zalnorel.aurumix.adapter.SearchSongAdapter;
import com.zalnorel.aurumix.adapter.base.OnItemClickListener;
import com.zalnorel.aurumixapi.bean.AlbumBean;
import com.zalnorel.aurumixapi.bean.Playlists;
import com.zalnorel.aurumixapi.bean.Singer;
import com.zalnorel.aurumixapi.bean.SongData;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AurumixFavoriteAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, AurumixFavoriteAdapter.AurumixViewHolder> {
    private Context context;
    private ZcpDevice device;
    private OnFavorItemClickListener listener;
    /**
     * One instance serves every "tracks" row and holds a single data list, so it shows whatever
     * the most recent "tracks" bind gave it.
     */
    private final SearchSongAdapter trackAdapter;

    public AurumixFavoriteAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
        // The function passed to the constructor reports clicks with isShowMore true. The item
        // click listener set in onBindViewHolder reports the same event type with false.
        trackAdapter = new SearchSongAdapter(new Function1<SongData, Unit>() {
            @Override
            public Unit invoke(SongData songData) {
                if (listener != null) {
                    listener.onMusicItemClick(songData,
                            trackAdapter.getDataList().indexOf(songData), true);
                }
                return null;
            }
        });
    }


    public void setOnFavorItemClickListener(OnFavorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards to the shared track adapter whether or not any "tracks" row is on screen, because
     * that adapter exists from construction onward.
     */
    public void setMusicState(MusicState musicState) {
        trackAdapter.setMusicState(musicState);
    }

    @Override
    public AurumixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_item_aurumix_content_entries, parent, false);
        return new AurumixViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AurumixViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        // Set visible on every bind, because recycled holders may come from any section.
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured when this row was bound, not the holder's
                    // current adapter position.
                    listener.onMoreClick(item, position);
                }
            }
        });
        String tag = item.getTag();
        // A new manager is made per bind because a LayoutManager can only be attached to one
        // RecyclerView at a time. The default orientation is vertical.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The tag must not be null, since a String switch on null throws NullPointerException. A
        // tag matching no case leaves the recycled holder's previous child adapter and ivCreate
        // visibility in place.
        switch (tag) {
            case "tracks":
                holder.contentList.setLayoutManager(manager);
                holder.contentList.setAdapter(trackAdapter);
                // Every branch except "my_playlists" hides the create button, so a holder recycled
                // from an own-playlist row does not keep it.
                holder.ivCreate.setVisibility(View.GONE);
                trackAdapter.setDataList(item.getAurumixResult().getSongDataList());
                // Replaced on each bind of a "tracks" row, so only the latest listener is active
                // on the shared adapter.
                trackAdapter.setOnItemClickListener(new com.zalnorel.aurumix.adapter.base.OnItemClickListener<SongData>() {
                    @Override
                    public void onItemClickListener(SongData data, int position) {
                        if (listener != null) {
                            listener.onMusicItemClick(data, position, false);
                        }
                    }
                });
                break;
            case "artists":
                holder.ivCreate.setVisibility(View.GONE);
                // A new adapter per bind gives each artist row its own list, unlike the shared
                // track adapter.
                CollectSingerAdapter adapter = new CollectSingerAdapter();
                holder.contentList.setLayoutManager(manager);
                adapter.setDataList(item.getAurumixResult().getMySingers());
                holder.contentList.setAdapter(adapter);
                adapter.setOnItemClickListener(new com.zalnorel.aurumix.adapter.base.OnItemClickListener<Singer>() {
                    @Override
                    public void onItemClickListener(Singer data, int position) {
                        if (listener != null){
                            listener.onSingerItemClick(data,position);
                        }
                    }
                });
                break;
            case "albums":
                holder.ivCreate.setVisibility(View.GONE);
                SearchAlbumAdapter albumAdapter = new SearchAlbumAdapter(true, null);
                holder.contentList.setLayoutManager(manager);
                albumAdapter.setDataList(item.getAurumixResult().getAlbums());
                holder.contentList.setAdapter(albumAdapter);
                albumAdapter.setOnItemClickListener(new com.zalnorel.aurumix.adapter.base.OnItemClickListener<AlbumBean>() {
                    @Override
                    public void onItemClickListener(AlbumBean data, int position) {
                        if(listener!=null){
                            listener.onAlbumItemClick(data,position,null);
                        }
                    }
                });
                break;
            case "playlists":
                holder.ivCreate.setVisibility(View.GONE);
                CollectionPlayListAdapter playlistAdapter = new CollectionPlayListAdapter(false);
                holder.contentList.setLayoutManager(manager);
                playlistAdapter.setDataList(item.getAurumixResult().getPlaylists());
                holder.contentList.setAdapter(playlistAdapter);
                playlistAdapter.setOnItemClickListener(new com.zalnorel.aurumix.adapter.base.OnItemClickListener<Playlists>() {
                    @Override
                    public void onItemClickListener(Playlists data, int position) {
                        if(listener!=null){
                            // own=false here and true in the "my_playlists" branch, the only
                            // difference the listener sees between the two playlist sections. This
                            // adapter always passes a null Fragment.
                            listener.onPlaylistItemClick(data,position,false,null);
                        }
                    }
                });
                break;
            case "my_playlists":
                CollectionPlayListAdapter myPlaylistAdapter = new CollectionPlayListAdapter(true);
                // The callback hands over the adapter itself, so the listener can change that
                // row's list after acting on a playlist.
                myPlaylistAdapter.setOnClickMoreAction(new Function1<Playlists, Unit>() {
                    @Override
                    public Unit invoke(Playlists playlists) {
                        if(listener!=null){
                            listener.onClickOwnPlayListMore(playlists,myPlaylistAdapter);
                        }
                        return null;
                    }
                });
                // Only this section shows the create button, and its click is wired just below.
                holder.ivCreate.setVisibility(View.VISIBLE);
                holder.contentList.setLayoutManager(manager);
                myPlaylistAdapter.setDataList(item.getAurumixResult().getMyPlaylists());
                holder.contentList.setAdapter(myPlaylistAdapter);
                myPlaylistAdapter.setOnItemClickListener(new com.zalnorel.aurumix.adapter.base.OnItemClickListener<Playlists>() {
                    @Override
                    public void onItemClickListener(Playlists data, int position) {
                        if(listener!=null){
                            listener.onPlaylistItemClick(data,position,true,null);
                        }
                    }
                });
                holder.ivCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener!=null){
                            listener.onCreatePlayList();
                        }
                    }
                });
                // Runs after setDataList, so the listener receives the list this row now shows,
                // together with the adapter to refresh once images arrive.
                if(listener!=null){
                    listener.onFetchOwnPlaylistImg(myPlaylistAdapter.getDataList(), myPlaylistAdapter);
                }
                break;
        }
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class AurumixViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private View more;

        private ImageView icon;

        private RecyclerView contentList;

        private ImageView ivCreate;

        public AurumixViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
            // iv_create is looked up from the Aurumix row layout and is toggled per section in
            // onBindViewHolder.
            ivCreate = itemView.findViewById(R.id.iv_create);
        }
    }

    /**
     * Callbacks for every click in a favorite section. The Fragment parameters are always null
     * when called from this adapter.
     */
    public interface OnFavorItemClickListener {

        void onMusicItemClick(SongData songData, int position, boolean isShowMore);

        void onSingerItemClick(Singer singer, int position);

        void onAlbumItemClick(AlbumBean albumBean, int position, Fragment fragment);

        void onPlaylistItemClick(Playlists playlist, int position, boolean own, Fragment fragment);

        void onMoreClick(FavoriteRootInfo rootWithImg, int position);

        void onCreatePlayList();

        void onClickOwnPlayListMore(Playlists playlist, CollectionPlayListAdapter adapter);

        void onFetchOwnPlaylistImg(List<Playlists> dataList, CollectionPlayListAdapter adapter);
    }
}

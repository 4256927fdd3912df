/*
 * Shows SoundCloud favorites as a list of sections, each row holding a title, a more button and a
 * nested RecyclerView of tracks, playlists, my tracks or my playlists. getItemViewType turns each
 * FavoriteRootInfo tag into a type number; onBindViewHolder then builds a new child adapter for
 * that type, sets its layout direction and fills it from the matching list in
 * getSoundCloudResult(). Taps from the child adapters and the more button go to one
 * OnFavorItemClickListener, which is read at tap time. setMusicState updates both kinds of track
 * adapter, the latest from a tracks row and the latest from a my-tracks row.
 */
package com.selnolia.control.phone.module.favorite.adapter.soundcloud;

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
import com.selnolia.soundcloud.adapter.SoundPlaylistAdapter;
import com.selnolia.soundcloud.adapter.SoundTrackAdapter;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnMoreListener;
import com.selnolia.soundcloud.interfaces.OnPadListener;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

public class SoundCloudFavoriteAdapter extends BaseRecyclerAdapter<FavoriteRootInfo, SoundCloudFavoriteAdapter.SoundViewHolder> {
    private Context context;
    private ZcpDevice device;
    /**
     * Holds the child adapter from the latest bind of its section type; both track fields stay
     * null until such a row is bound, and setMusicState checks each one.
     */
    private SoundTrackAdapter trackAdapter;
    private SoundPlaylistAdapter playlistAdapter;
    private SoundPlaylistAdapter myPlaylistAdapter;
    /**
     * May be null; every callback checks it, so taps are dropped until a listener is set.
     */
    private OnFavorItemClickListener listener;
    private SoundTrackAdapter myTrackAdapter;

    /**
     * The context inflates rows and builds child adapters; the device is only stored.
     */
    public SoundCloudFavoriteAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Both track sections can show a playing track, so the state goes to each track adapter that
     * exists; a section not bound yet is skipped.
     */
    public void setMusicState(MusicState musicState) {
        if (trackAdapter != null) {
            trackAdapter.setPlayState(musicState);
        }
        if (myTrackAdapter != null) {
            myTrackAdapter.setPlayState(musicState);
        }
    }

    public interface OnFavorItemClickListener {
        /**
         * isMore is false for a plain tap on a track and true for the track's more action.
         */
        void onMusicItemClick(SoundTrackInfo info, int position, boolean isMore);

        void onMoreClick(FavoriteRootInfo info, int position);

        /**
         * Called either with a playlist entry, a position and a null fragment, or with null, -1
         * and the fragment handed up by the child adapter's pad listener.
         */
        void onPlaylistItemClick(SoundTrackInfo album, int position, Fragment fragment);
    }

    public void setOnFavorItemClickListener(OnFavorItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * "playlists" maps to 1, "my_tracks" to 2 and "my_playlists" to 3, while "tracks" and any
     * unknown tag fall to 0; a null tag makes the String switch throw a NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        String tag = getItem(position).getTag();
        switch (tag) {
            case "tracks":
            default:
                return 0;
            case "playlists":
                return 1;
            case "my_tracks":
                return 2;
            case "my_playlists":
                return 3;
        }
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All four types share one row layout; only the child adapter chosen in onBindViewHolder
        // differs.
        return new SoundViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_content_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FavoriteRootInfo item = getItem(position);
        holder.title.setText(item.getTitle());
        // The more button is shown for every section and reports the item and position captured at
        // this bind.
        holder.more.setVisibility(View.VISIBLE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(item, position);
                }
            }
        });
        // Each bind builds a fresh child adapter and layout manager, so a recycled holder cannot
        // keep callbacks or content from the section it showed before.
        switch (getItemViewType(position)) {
            case 0:
            default:
                trackAdapter = new SoundTrackAdapter(context, true);
                // Both track sections use vertical lists, and both playlist sections use
                // horizontal ones.
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(trackAdapter);
                trackAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
                    @Override
                    public void onClick(SoundTrackInfo soundTrackInfo, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(soundTrackInfo, position, false);
                        }
                    }
                });
                trackAdapter.setOnItemOnMoreListener(new OnItemOnMoreListener<SoundTrackInfo>() {
                    @Override
                    public void onMore(SoundTrackInfo soundTrackInfo, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(soundTrackInfo, position, true);
                        }
                    }
                });
                // The list is set last, after the tap and more callbacks are attached.
                trackAdapter.setList(item.getSoundCloudResult().getTracks());
                break;
            case 1:
                playlistAdapter = new SoundPlaylistAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(playlistAdapter);
                playlistAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
                    @Override
                    public void onClick(SoundTrackInfo soundTrackInfo, int _position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(soundTrackInfo, _position, null);
                        }
                    }
                });
                // The pad listener hands up a fragment instead of a playlist entry, so it is
                // forwarded with a null entry and -1.
                playlistAdapter.setPadListener(new OnPadListener() {
                    @Override
                    public void toFragment(Fragment fragment) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                playlistAdapter.setList(item.getSoundCloudResult().getPlaylists());
                break;
            case 2:
                // Kept in its own field rather than reusing trackAdapter, so setMusicState can
                // update both track sections when both are on screen.
                myTrackAdapter = new SoundTrackAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                holder.contentList.setAdapter(myTrackAdapter);
                myTrackAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
                    @Override
                    public void onClick(SoundTrackInfo soundTrackInfo, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(soundTrackInfo, position, false);
                        }
                    }
                });
                myTrackAdapter.setOnItemOnMoreListener(new OnItemOnMoreListener<SoundTrackInfo>() {
                    @Override
                    public void onMore(SoundTrackInfo soundTrackInfo, int _position) {
                        if (listener != null) {
                            listener.onMusicItemClick(soundTrackInfo, position, true);
                        }
                    }
                });
                myTrackAdapter.setList(item.getSoundCloudResult().getMyTracks());
                break;
            case 3:
                // Same wiring as the playlists case, but it uses its own field and draws from
                // getMyPlaylists().
                myPlaylistAdapter = new SoundPlaylistAdapter(context, true);
                holder.contentList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.contentList.setAdapter(myPlaylistAdapter);
                myPlaylistAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundTrackInfo>() {
                    @Override
                    public void onClick(SoundTrackInfo soundTrackInfo, int position) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(soundTrackInfo, position, null);
                        }
                    }
                });
                myPlaylistAdapter.setPadListener(new OnPadListener() {
                    @Override
                    public void toFragment(Fragment fragment) {
                        if (listener != null) {
                            listener.onPlaylistItemClick(null, -1, fragment);
                        }
                    }
                });
                myPlaylistAdapter.setList(item.getSoundCloudResult().getMyPlaylists());
                break;
        }
    }

    /**
     * Looks up the shared row layout's child views once per holder, so each bind only sets their
     * content.
     */
    public static class SoundViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private ImageView icon;
        private RecyclerView contentList;

        public SoundViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            contentList = itemView.findViewById(R.id.contentList);
        }
    }
}

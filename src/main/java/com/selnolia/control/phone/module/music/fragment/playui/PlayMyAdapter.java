/*
 * Renders a vertical list in which each entry of mData is itself an adapter, shown as its own
 * section. Position 0 is a play header (view type 2), and its icon is animated or static depending
 * on playState. Any other entry becomes a titled section with a nested RecyclerView (type 1), or
 * an empty row that is hidden (type 0) when its adapter is null or has no items. The section title
 * and nested layout are chosen by the nested adapter's class. Taps on the header or a section
 * title report the row position to PlayMyViewAllListener.
 */
package com.selnolia.control.phone.module.music.fragment.playui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.adapter.AlbumAdapter;
import com.selnolia.control.phone.module.music.adapter.ArtistAdapter;
import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;
import com.selnolia.control.phone.module.music.adapter.SongListAdapter;

import java.util.List;

public class PlayMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * One nested adapter per row; entries may be null, and index 0 is always used for the header,
     * whatever it holds.
     */
    private List<RecyclerView.Adapter> mData;
    private PlayMyViewAllListener allListener;
    /**
     * -1 means no state has been reported yet, so the header starts with the static icon.
     */
    private int playState = -1;

    public PlayMyAdapter() {
    }

    public PlayMyAdapter(Context context, List<RecyclerView.Adapter> data) {
        this.mContext = context;
        this.mData = data;
    }
    /**
     * When the state changes, only header row 0 is rebound; repeating the same state skips the
     * rebind, so a running animation is not set up again.
     */
    public void setPlayState(int playState) {
        if (this.playState != playState){
            this.playState = playState;
            notifyItemChanged(0);
        }
    }
    // play states 1, 2 and 3 count as active playback
    public boolean isPlayingOrPreparing(){
        return playState == 1 || playState == 2 || playState == 3;
    }

    public void setAllListener(PlayMyViewAllListener allListener) {
        this.allListener = allListener;
    }

    /**
     * Position 0 is checked before the adapter's contents, so row 0 is always the header. For
     * example, [any, empty AlbumAdapter, MusicAdapterV2 with 3 items] yields types 2, 0, 1.
     */
    @Override
    public int getItemViewType(int position) {
        RecyclerView.Adapter adapter = mData.get(position);
        if (position == 0){
            return 2;
        }
        if (adapter == null || adapter.getItemCount() == 0){
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View con;
        if (viewType == 0){
            con = View.inflate(parent.getContext(), R.layout.play_music_my_item_empty, null);
        } else if (viewType == 2){
            con = View.inflate(parent.getContext(), R.layout.play_music_my_item_play, null);
        }else {
            con = View.inflate(parent.getContext(), R.layout.play_music_my_item, null);
        }
        // Types 0 and 1 share PlayMyViewHolder; an empty row only uses its rootLayout when bound.
        if (viewType == 2) {
            return new PlayMyPlayViewHolder(con);
        }
        return new PlayMyViewHolder(con);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.Adapter adapter = mData.get(position);
        int viewType = holder.getItemViewType();
        if (viewType == 0){
            // The empty row is collapsed with GONE so it takes no space in the list.
            if (adapter == null || adapter.getItemCount() == 0) {
                PlayMyViewHolder playMyViewHolder = (PlayMyViewHolder) holder;
                playMyViewHolder.rootLayout.setVisibility(View.GONE);
            }
        } else if (viewType == 1){
            PlayMyViewHolder playMyViewHolder = (PlayMyViewHolder) holder;
            // Visibility is set on every bind, so a section row always shows no matter what the
            // holder showed before.
            playMyViewHolder.rootLayout.setVisibility(View.VISIBLE);

            // The horizontal sections get 15dp start and 5dp end padding; the vertical track list
            // below sets its padding to zero instead.
            int startMar = mContext.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
            int endMar = mContext.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
            if (adapter instanceof AlbumAdapter){
                playMyViewHolder.title.setText(R.string.favorite_albums);
                AlbumAdapter albumAdapter = (AlbumAdapter) adapter;
                playMyViewHolder.recyclerView.setNestedScrollingEnabled(false);
                playMyViewHolder.recyclerView.setPadding(startMar, 0, endMar, 0);
                // A new LinearLayoutManager is created on every bind, because a layout manager can
                // belong to only one RecyclerView and the orientation depends on the nested
                // adapter.
                playMyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                playMyViewHolder.recyclerView.setAdapter(albumAdapter);
            } else if (adapter instanceof ArtistAdapter){
                ArtistAdapter artistAdapter = (ArtistAdapter) adapter;
                int artistType = artistAdapter.getArtistType();
                // artistType 0, 1 and 2 pick the artist, composer and album artist titles; any
                // other value leaves the title text as it was.
                if (artistType == 0){
                    playMyViewHolder.title.setText(R.string.favorite_artists);
                } else if (artistType == 1){
                    playMyViewHolder.title.setText(R.string.favorite_composers);
                } else if (artistType == 2){
                    playMyViewHolder.title.setText(R.string.favorite_album_artists);
                }
                playMyViewHolder.recyclerView.setNestedScrollingEnabled(false);
                playMyViewHolder.recyclerView.setPadding(startMar, 0, endMar, 0);
                playMyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                playMyViewHolder.recyclerView.setAdapter(artistAdapter);
            }else if (adapter instanceof SongListAdapter){
                playMyViewHolder.title.setText(R.string.favorite_my_playlists);
                SongListAdapter songListAdapter = (SongListAdapter) adapter;
                playMyViewHolder.recyclerView.setNestedScrollingEnabled(false);
                playMyViewHolder.recyclerView.setPadding(startMar, 0, endMar, 0);
                playMyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                playMyViewHolder.recyclerView.setAdapter(songListAdapter);
            }else if (adapter instanceof MusicAdapterV2){
                // The title is set for position 10001 or 1 only; at any other position the track
                // section keeps whatever title text the holder already had.
                if (position == 10001){
                    playMyViewHolder.title.setText(R.string.favorite_recently_tracks);
                } else if (position == 1){
                    playMyViewHolder.title.setText(R.string.favorite_tracks);
                }
                MusicAdapterV2 musicAdapter = (MusicAdapterV2) adapter;
                playMyViewHolder.recyclerView.setNestedScrollingEnabled(false);
                playMyViewHolder.recyclerView.setPadding(0, 0, 0, 0);
                playMyViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
                playMyViewHolder.recyclerView.setAdapter(musicAdapter);
            }

            // The lambda captures the position at bind time and passes it to the listener; with no
            // listener set, a tap does nothing.
            playMyViewHolder.llTitle.setOnClickListener(v -> {
                if (allListener != null){
                    allListener.onPlayMyViewAllClick(position);
                }
            });
        } else if (viewType == 2) {
            PlayMyPlayViewHolder playMyViewHolder = (PlayMyPlayViewHolder) holder;
            // When playback is active, the header icon is swapped for the animated drawable and
            // started. The cast expects the theme attribute to resolve to an AnimationDrawable.
            if (isPlayingOrPreparing()){
                playMyViewHolder.icon.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.play_music_shuffle_play_anim));
                AnimationDrawable animationDrawable = (AnimationDrawable) playMyViewHolder.icon.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            }else {
                // The running animation is stopped before the static icon replaces it; the
                // instanceof check covers the case where the icon was never animated.
                Drawable animationDrawable = playMyViewHolder.icon.getDrawable();
                if (animationDrawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) animationDrawable).stop();
                }
                playMyViewHolder.icon.setImageResource(ThemeManager.getInstance().getResourceId(mContext, R.attr.play_music_shuffle_play_icon));
            }
            // A tap on the header uses the same callback as the section titles, with position 0.
            playMyViewHolder.rLayout.setOnClickListener( v -> {
                if (allListener != null){
                    allListener.onPlayMyViewAllClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header entry at index 0.
        return mData.size();
    }

    /**
     * Holds the views for both section rows and empty rows; recyclerView hosts whichever nested
     * adapter gets bound.
     */
    public static class PlayMyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout rootLayout,llTitle;
        private TextView title;
        private RecyclerView recyclerView;

        public PlayMyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            llTitle = itemView.findViewById(R.id.ll_title);
            title = itemView.findViewById(R.id.title);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Holds the views for the header row; rLayout is the tap target and icon shows the play state.
     */
    public static class PlayMyPlayViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout rootLayout;
        private RelativeLayout rLayout;
        private ImageView icon;

        public PlayMyPlayViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            rLayout = itemView.findViewById(R.id.r_layout);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}

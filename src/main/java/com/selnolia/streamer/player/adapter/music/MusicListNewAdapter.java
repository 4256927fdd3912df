/*
 * Binds a list of Music items to RecyclerView rows, showing a title, an artist and album line, an
 * info line, a cover, a favourite button and a play-state indicator. onBindViewHolder and
 * onPlayMusicViewHolder both derive the indicator from the inherited selectedPosition and the
 * shared MusicManager state, so only the selected row can show playing or paused. Clicks on the
 * more and favourite buttons go to the inherited onItemMenuListener with the current list and the
 * holder's live adapter position. updateAudio, deleteAudio, onMove and onSwipe edit the list in
 * place and pair each change with a notify call or a direct rebind, while onDrag and onIdle swap
 * the row background during a drag.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.Collections;
import java.util.List;

public class MusicListNewAdapter extends BaseMusicAdapter<Music, MusicListNewAdapter.MusicListViewHolder> {
    /**
     * Used to inflate rows, resolve colours and highlight spans, and load covers.
     */
    private final Context context;

    /**
     * Passed unchanged to ImageUtils.loadTrackCover for each row's cover.
     */
    private ZcpDevice device;

    /**
     * Told about each drag swap only after the list and the adapter have both been updated.
     */
    private OnItemMoveListener onItemMoveListener;

    /**
     * When true, the artist line stays hidden even when the track has an artist.
     */
    private boolean isArtistDetail;

    /**
     * Empty means no highlighting, and any other text is highlighted in the title in both title
     * modes.
     */
    private String searchKey = "";

    /**
     * Set to true by onMove and cleared by onIdle once a dragged row settles.
     */
    private boolean hasMoved = false;

    /**
     * 0 by default; the value 1 takes the title from the uri, hides the favourite button for list
     * entries and shows the arrow for them.
     */
    private int listType = 0;

    public MusicListNewAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public MusicListNewAdapter(Context context, ZcpDevice device, int listType) {
        this.context = context;
        this.device = device;
        this.listType = listType;
    }

    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    /**
     * Only affects rows bound afterwards, so rows already on screen keep their old highlight until
     * they are rebound.
     */
    public void setHighLight(String keyName) {
        searchKey = keyName;
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_song_list_new, parent, false);
        return new MusicListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music audioInfo = getItem(position);
        // Only the selected row shows the indicator: active playback or preparing shows the
        // animation, a known but idle state shows the static play icon, and no state hides it.
        if (position == this.selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if (musicState.isPlayingOrPreparing() || isPlaying) {
                    holder.setPlaying();
                } else {
                    holder.setPlay();
                }
            } else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }
        if (listType == 1) {
            // Show the last path segment of the uri as the title
            String withExtension = audioInfo.getUri();
            // dotIndex holds the last slash, so "/music/a.flac" gives index 6 and title "a.flac";
            // a uri with no slash is shown whole and without highlighting.
            int dotIndex = withExtension.lastIndexOf("/");
            if (dotIndex != -1) {
                String title = withExtension.substring(dotIndex + 1);
                if (TextUtils.isEmpty(searchKey)) {
                    holder.title.setText(title);
                } else {
                    SpannableString spannableString = DisplayUtil.highLight(context, title, searchKey, R.color.theme_color, 0, 0);
                    holder.title.setText(spannableString);
                }
            } else {
                holder.title.setText(withExtension);
            }
        } else {
            String audioTitle = audioInfo.getTitle();
            if (TextUtils.isEmpty(searchKey)) {
                holder.title.setText(audioTitle);
            } else {
                SpannableString spannableString = DisplayUtil.highLight(context, audioTitle, searchKey, R.color.theme_color, 0, 0);
                holder.title.setText(spannableString);
            }
        }
        // With artist "A" and album "B" the line reads "A  -  B"; without an artist the album is
        // not shown at all.
        String artist = audioInfo.getArtist();
        boolean hasArtist = !TextUtils.isEmpty(artist);
        if (hasArtist) {
            String album = audioInfo.getAlbum();
            if (TextUtils.isEmpty(album)) {
                holder.artist.setText(artist);
            } else {
                holder.artist.setText(String.format("%s  -  %s", artist, album));
            }
            holder.artist.setVisibility(isArtistDetail ? View.GONE : View.VISIBLE);
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }
        // MusicUtil returns markup, which is parsed so that its tags are rendered rather than
        // shown as text.
        holder.info.setText(Html.fromHtml(MusicUtil.getMusicInfo(audioInfo)));
        // The tag records the bound position, and onPlayMusicViewHolder refreshes it on partial
        // updates.
        holder.itemView.setTag(position);
        // The position is read at click time, because the bound position goes stale after moves or
        // removals; the range check drops clicks from a holder no longer in the adapter, which
        // reports -1.
        holder.more.setOnClickListener(view -> {
            if (onItemMenuListener != null) {
                int tempPosition = holder.getAdapterPosition();
                if (tempPosition >= 0 && tempPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(view, getList(), tempPosition);
                }
            }
        });
        // Rows of type 4 never show the favourite button and get no new favourite listener in this
        // bind.
        if (audioInfo.getType() == 4) {
            holder.favor.setVisibility(View.GONE);
        } else {
            if (listType == 1) {
                if (audioInfo.isList()) {
                    holder.favor.setVisibility(View.GONE);
                } else {
                    holder.favor.setVisibility(View.VISIBLE);
                    holder.favor.setImageResource(audioInfo.isFavor() ? R.drawable.audio_internal_track_tag_like_s : R.drawable.audio_internal_track_tag_like_d);
                }
            } else {
                holder.favor.setVisibility(View.VISIBLE);
                holder.favor.setImageResource(audioInfo.isFavor() ? R.drawable.audio_internal_track_tag_like_s : R.drawable.audio_internal_track_tag_like_d);
            }
            holder.favor.setOnClickListener(view -> {
                if (onItemMenuListener != null) {
                    int tempPosition = holder.getAdapterPosition();
                    if (tempPosition >= 0 && tempPosition < getItemCount()) {
                        onItemMenuListener.onItemFavorClick(view, getList(), tempPosition);
                    }
                }
            });
        }
        // Runs on every bind, so a recycled holder always gets the cover of its new track.
        ImageUtils.loadTrackCover(context, device, holder.icon, audioInfo);
        holder.isMQA.setVisibility(audioInfo.isMQA() ? View.VISIBLE : View.GONE);
        if (listType == 1) {
            // Outside listType 1 the arrow is always hidden.
            holder.arrow.setVisibility(audioInfo.isList() ? View.VISIBLE : View.GONE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemFocusChange(View view, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white80 : R.color.white60));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white50 : R.color.white30));
    }

    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicListViewHolder itemViewHolder = (MusicListViewHolder) holder;
        if (position == this.selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if (musicState.isPlayingOrPreparing() || isPlaying) {
                    itemViewHolder.setPlaying();
                } else {
                    itemViewHolder.setPlay();
                }
            } else {
                itemViewHolder.setNotPlay();
            }
        } else {
            itemViewHolder.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves or an earlier item is
        // removed.
        return position;
    }

    /**
     * Finds the first entry with the same id, writes the new object into that slot and rebinds the
     * row directly only if it is on screen; with no match nothing changes.
     */
    public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
        List<Music> audioInfoList = getList();
        for (int i = 0; i < audioInfoList.size(); i++) {
            Music info = audioInfoList.get(i);
            if (info.getId() == audioInfo.getId()) {
                audioInfoList.set(i, audioInfo);
                MusicListViewHolder holder = (MusicListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * Removes only the first id match, then passes the list to setListWithoutRefresh even when
     * nothing matched.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> audioInfoList = getList();
        for (int i = 0; i < audioInfoList.size(); i++) {
            if (audioInfoList.get(i).getId() == audioInfo.getId()) {
                audioInfoList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(audioInfoList);
    }

    /**
     * The list is fetched again for each item and searched by id, so deleting items at positions 2
     * and 5 still works: after the first removal the second item is found at 4.
     */
    public void deleteAudio(List<Music> audioInfo) {
        for (Music audio : audioInfo) {
            List<Music> audioInfoList = getList();
            for (int i = 0; i < audioInfoList.size(); i++) {
                if (audioInfoList.get(i).getId() == audio.getId()) {
                    Log.i("zxs", "deleteAudio: i  =  " + i);
                    audioInfoList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(audioInfoList);
        }
    }

    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    /**
     * The section is a character code compared with the upper-cased first pinyin letter, so 66
     * matches "b..."; items whose name throws, such as an empty one, are skipped, and -1 means no
     * match.
     */
    public int getPositionForSection(int section) {
        for (int index = 0; index < getItemCount(); index++) {
            try {
                char firstChar = getItem(index).getPinyinName().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return index;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        try {
            hasMoved = true;
            // Swapping equals a move only when the positions are adjacent; an out-of-range index
            // throws here, so the listener is not called.
            Collections.swap(getList(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            if (onItemMoveListener != null) {
                onItemMoveListener.onMove(fromPosition, toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwipe(int position) {
        getList().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
        MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        if (holder != null) {
            // The dashed background marks the row being dragged, and onIdle restores the normal
            // one.
            holder.itemView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
        MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        if (holder != null) {
            holder.itemView.setBackgroundResource(R.drawable.st_queue_item_corner);
            if (hasMoved) {
                hasMoved = false;
            }
        }
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Looks up each child view once in the constructor and keeps it for every later bind.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        ImageView icon;
        ImageView playing;
        ImageView favor;
        ImageView more;
        TextView artist;
        ImageView isMQA;
        ImageView arrow;
        View playingLayout;

        public MusicListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            icon = itemView.findViewById(R.id.icon);
            playing = itemView.findViewById(R.id.playing);
            favor = itemView.findViewById(R.id.favor);
            more = itemView.findViewById(R.id.more);
            artist = itemView.findViewById(R.id.artist);
            isMQA = itemView.findViewById(R.id.isMQA);
            arrow = itemView.findViewById(R.id.arrow);
            playingLayout = itemView.findViewById(R.id.playingLayout);
        }

        private void setPlaying() {
            playingLayout.setVisibility(View.VISIBLE);
            // The background is set fresh each time and then cast, so st_playing_music_white must
            // be an animation drawable for start to work.
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            AnimationDrawable anim = (AnimationDrawable) playing.getBackground();
            anim.start();
            playing.setVisibility(View.VISIBLE);
        }

        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            // Replacing the background with the static icon is what stops the animated drawable
            // from being shown.
            playing.setBackgroundResource(R.drawable.audio_play1);
        }

        private void setNotPlay() {
            // Hides both the container and the icon but leaves the background, which setPlay or
            // setPlaying replaces on the next show.
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
        }

    }
}

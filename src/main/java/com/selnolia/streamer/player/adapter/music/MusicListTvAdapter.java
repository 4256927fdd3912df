/*
 * Binds a list of Music tracks to TV rows, each showing a 1-based index, title, "artist - album"
 * line, a coloured technical-info line, cover, favourite tag and a playback indicator. The row at
 * the inherited selectedPosition gets an animated or static indicator chosen from MusicManager's
 * current MusicState, and onPlayMusicViewHolder repeats that choice without rebinding the rest.
 * Focus changes recolour the text and swap the index for either the indicator or a play image. The
 * backing list from getList is edited in place by updateAudio, deleteAudio, onMove and onSwipe,
 * each paired with the matching RecyclerView notification. Drag moves are also forwarded to an
 * optional OnItemMoveListener.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.Collections;
import java.util.List;

/**
 * 音乐播放列表
 */
public class MusicListTvAdapter extends BaseMusicAdapter<Music, MusicListTvAdapter.MusicListViewHolder> {

    private final Context context;
    private boolean isArtistDetail;
    private ZcpDevice device;
    /**
     * Set to true by every onMove and cleared again by onIdle when the dragged row is released.
     */
    private boolean hasMoved = false;
    /**
     * Optional callback that onMove calls after each swap it applies, with the same two indices.
     */
    private OnItemMoveListener onItemMoveListener;
    public MusicListTvAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_detail_song_list_tv, parent, false);
        return new MusicListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music item = getItem(position);
        // The index is 1-based, so the row at position 0 shows "1".
        holder.tv_index.setText(String.valueOf(position+1));
        // Only the selected row gets an indicator. With a MusicState, playing or preparing picks
        // the animated indicator and anything else picks the static play icon. With no state, the
        // row shows its index like any other row.
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing() || isPlaying){
                    holder.setPlaying();
                }else {
                    holder.setPlay();
                }
            }else {
                holder.setNotPlay();
            }
        } else {
            holder.setNotPlay();
        }

        String title = item.getTitle();
        holder.title.setText(title);
        // The info line is built with the unfocused divider colour, a dimmer semi-transparent
        // white than the "#80FFFFFF" used on focus.
        setDividerColor(holder,item,Color.parseColor("#4DFFFFFF"));

        String info = item.getArtist();
        String album = item.getAlbum();
        // An empty artist hides the whole line, even when an album is present. Otherwise the album
        // is appended after "  -  " only when it is non-empty.
        if (!TextUtils.isEmpty(info)) {
            holder.artist.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(album)) {
                holder.artist.setText(info);
            } else {
                holder.artist.setText(String.format("%s  -  %s", info, album));
            }
        } else {
            holder.artist.setText("");
            holder.artist.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                // The position is read when the click happens, not captured at bind time, because
                // rows shift after deletes and moves. The range check drops clicks on rows that
                // are already removed (-1) or beyond the current list.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), adapterPosition);
                }
            }
        });

        // Items of type 4 never show the favourite tag. For other items the tag is visible only
        // when the item is favoured, and its image never changes.
        if (item.getType() == 4) {
            holder.favor.setVisibility(View.GONE);
        } else {
            holder.favor.setVisibility(item.isFavor() ? View.VISIBLE : View.GONE);
            holder.favor.setImageResource(R.drawable.internal_track_playlist_tag_like_s);
            holder.favor.setOnClickListener(v -> {
                if (onItemMenuListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                        onItemMenuListener.onItemFavorClick(v, getList(), adapterPosition);
                    }
                }
            });
        }
        ImageUtils.loadTrackCover(context, device, holder.icon, item);
        holder.isMQA.setVisibility(item.isMQA() ? View.VISIBLE : View.GONE);


    }

    @Override
    protected void onItemFocusChange(View view, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.artist.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));

        if(hasFocus) {
            // getAdapterPosition is -1 while the row is detached or being removed, and in that
            // case the focused visibility is left unchanged.
            if(holder.getAdapterPosition() != -1) {
                if(selectedPosition == holder.getAdapterPosition()){
                    holder.playingLayout.setVisibility(View.VISIBLE);
                    holder.image_play.setVisibility(View.GONE);
                    holder.tv_index.setVisibility(View.GONE);
                }else {
                    holder.playingLayout.setVisibility(View.GONE);
                    holder.image_play.setVisibility(View.VISIBLE);
                    holder.tv_index.setVisibility(View.GONE);
                }
            }
        }else {
            // Losing focus always hides image_play. The index comes back only when setPlaying or
            // setPlay has not made the playing layout visible.
            if(holder.playingLayout.getVisibility() == View.VISIBLE){
                holder.tv_index.setVisibility(View.GONE);
            }else {
                holder.tv_index.setVisibility(View.VISIBLE);
            }
            holder.image_play.setVisibility(View.GONE);
        }
        // The divider is recoloured only for a valid position inside the current list, because
        // focus can change after the item has already been deleted.
        int position = holder.getAdapterPosition();
        if(position != -1) {
            if(position < getItemCount()) {
                setDividerColor(holder, getItem(position), hasFocus ? Color.parseColor("#80FFFFFF") : Color.parseColor("#4DFFFFFF"));
            }
        }
    }

    /**
     * Builds the info line from extension, sample rate, channels, bits, codec and duration. Only
     * the "   |   " dividers carry the colour span, so the field text keeps the TextView colour.
     * Channels, bits and codec are skipped when empty, and duration is skipped when it is not
     * positive.
     */
    private void setDividerColor(MusicListViewHolder holder, Music audioInfo,int color) {
        // 创建一个空的 SpannableStringBuilder
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        appendTextWithDivider(spannableStringBuilder, audioInfo.getDisplayExtension().toUpperCase(), "   |   ",color);
        appendTextWithDivider(spannableStringBuilder, MusicUtil.formatSampleRate(audioInfo.getSampleRateNumber()),"   |   ",color);
        String channels = audioInfo.getChannels();
        if(!TextUtils.isEmpty(channels)) {
            appendTextWithDivider(spannableStringBuilder, channels,"   |   ",color);
        }
        if (!TextUtils.isEmpty(audioInfo.getBits())) {
            appendTextWithDivider(spannableStringBuilder, audioInfo.getBits(),"   |   ",color);
        }
        if (!TextUtils.isEmpty(audioInfo.getCodec())) {
            appendTextWithDivider(spannableStringBuilder, audioInfo.getCodec(),"   |   ",color);
        }
        int duration = audioInfo.getDuration();
        if(duration > 0) {
            appendTextWithDivider(spannableStringBuilder, MusicUtil.millSecondFormatDuration(duration),"   |   ",color);
        }
        // Each append that has text adds a trailing divider, so the last one is trimmed. The
        // divider is 3 spaces, "|" and 3 spaces, which is 7 characters. For example "FLAC   |   "
        // becomes "FLAC". A builder shorter than 7 characters cannot end with a divider and is
        // left as it is.
        if (spannableStringBuilder.length() >= 7) {
            String spannableStringBuilderStr = spannableStringBuilder.toString();
            if (spannableStringBuilderStr.endsWith("   |   ")) {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 7, spannableStringBuilder.length());
            }
        }
        holder.info.setText(spannableStringBuilder);
    }
    /**
     * The text is appended even when empty, but the coloured divider is added only after non-empty
     * text, so missing fields leave no doubled separators.
     */
    private void appendTextWithDivider(SpannableStringBuilder builder, String text, String divider, int color) {
        builder.append(text);
        if (!TextUtils.isEmpty(text)) {
            SpannableString dividerSpannable = new SpannableString(divider);
            dividerSpannable.setSpan(new ForegroundColorSpan(color), 0, divider.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(dividerSpannable);
        }
    }


    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicListViewHolder holder1 = (MusicListViewHolder) holder;
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState != null) {
                boolean isPlaying = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing() || isPlaying){
                    holder1.setPlaying();
                }else {
                    holder1.setPlay();
                }
            }else {
                holder1.setNotPlay();
            }
        } else {
            holder1.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the first entry whose id matches. If that row is on screen, it is rebound directly
     * through its holder. If the row is off screen (holder is null), only the data changes, and
     * the row picks it up when it is next bound.
     */
    public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
        List<Music> data = getList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId()==(audioInfo.getId())) {
                data.set(i, audioInfo);
                MusicListViewHolder holder = (MusicListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * Removes only the first entry with a matching id, so duplicates remain. The list is then
     * handed back through setListWithoutRefresh after the single-item removal notification.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> data = getList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == audioInfo.getId()) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(data);
    }

    /**
     * Handles each requested track in turn, removing at most one match per track. The list is
     * re-read on every pass, so indices reflect earlier removals. An empty input list changes
     * nothing.
     */
    public void deleteAudio(List<Music> audioInfos) {
        for (Music audio : audioInfos) {
            List<Music> data = getList();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == audio.getId()) {
                    Log.i("zxs", "deleteAudio: i  =  " + i);
                    data.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(data);
        }
    }



    /**
     * Caches the row's views once per inflated layout. The three state methods below each set the
     * indicator, index and play-image visibilities together, so a recycled row never keeps a
     * previous row's state.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView title, info, artist, tv_index;
        ImageView icon;
        RoundedImageView image_play;
        View playingLayout;
        ImageView playing,favor, more, isMQA, arrow;

        public MusicListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            icon = view.findViewById(R.id.icon);
            playing = view.findViewById(R.id.playing);
            favor = view.findViewById(R.id.favor);
            more = view.findViewById(R.id.more);
            artist = view.findViewById(R.id.artist);
            isMQA = view.findViewById(R.id.isMQA);
            arrow = view.findViewById(R.id.arrow);
            playingLayout = view.findViewById(R.id.playingLayout);
            tv_index = view.findViewById(R.id.tv_index);
            image_play = view.findViewById(R.id.image_play);
        }

        /**
         * The background is set before the cast, so st_playing_music_white must be an
         * AnimationDrawable or the cast throws.
         */
        private void setPlaying(){
            playingLayout.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            ((AnimationDrawable) playing.getBackground()).start();
            playing.setVisibility(View.VISIBLE);
            tv_index.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
        }

        /**
         * Puts the static audio_play1 drawable in place of the animated background and hides the
         * index, marking the selected track as not currently playing.
         */
        private void setPlay(){
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
            tv_index.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
        }

        /**
         * The default for every row that is not selected: no indicator, index visible.
         */
        private void setNotPlay(){
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
            tv_index.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the first row whose pinyin name starts, after upper-casing, with the given section
     * character. For example, section 'B' matches "beijing". Rows with a null or empty pinyin name
     * throw inside the try, are logged and skipped. Returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                String pinyinName = getItem(i).getPinyinName();
                char firstChar = pinyinName.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * The id is the position itself, so a row's id changes whenever items are moved or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        try {
            hasMoved = true;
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
    public void onSwipe(int index) {
        getList().remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void onDrag(RecyclerView.ViewHolder viewHolder) {
        MusicListViewHolder itemViewHolder = (MusicListViewHolder) viewHolder;
        if (itemViewHolder != null) {
            itemViewHolder.itemView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder viewHolder) {
        MusicListViewHolder itemViewHolder = (MusicListViewHolder) viewHolder;
        if (itemViewHolder != null) {
            itemViewHolder.itemView.setBackgroundResource(R.drawable.st_queue_item_corner);
            if (hasMoved) {
                hasMoved = false;
            }
        }
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    /**
     * Receives the same from and to indices that onMove has just swapped.
     */
    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }

    public void setSelectMode(boolean isSelectMode) {

    }

    public void setSelectList(List<Long> selectIds) {

    }

    public void setUnSelectList(List<Long> unselectIds) {
    }

    public void setIsAllSelect(boolean isAllSelect) {
    }
}

/*
 * Track list for a TV album or artist detail screen, driven by key focus rather than touch. Each
 * row shows its 1-based number, title, MQA badge, a favorite marker, and an info line of audio
 * properties separated by tinted dividers. Focus changes recolor the text and dividers and swap
 * the number for a play hint or a playing marker. The playing marker follows the selected row and
 * the shared MusicManager playback state. The MENU key forwards to the base adapter's
 * onItemMenuListener, and drag callbacks reorder or remove rows while changing the row background.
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
import android.view.KeyEvent;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.MusicUtil;

import java.util.Collections;
import java.util.List;

public class MusicAlbumTvAdapter extends BaseMusicAdapter<Music, MusicAlbumTvAdapter.MusicListViewHolder> {
    private ZcpDevice device;
    private final Context context;
    private boolean isArtistDetail;

    /**
     * Set to true by onMove and reset by onIdle once the dragged row settles.
     */
    private boolean hasMoved = false;
    private MusicAlbumTvAdapter.OnItemMoveListener onItemMoveListener;


    public MusicAlbumTvAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device=device;
    }

    public void setArtistDetail(boolean isArtistDetail) {
        this.isArtistDetail = isArtistDetail;
    }

    @NonNull
    @Override
    public MusicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_song_list_album_tv, parent, false);
        return new MusicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Music item = getItem(position);
        // Numbers are 1-based and taken from the bind position, so a row's number changes only
        // when it is rebound.
        holder.tv_index.setText(String.valueOf(position + 1));
        String title = item.getTitle();
        holder.title.setText(title);
        // The default divider color is white with alpha 0x4D (about 30%); a focused row switches
        // to alpha 0x80 in onItemFocusChange.
        setDividerColor(holder, item, Color.parseColor("#4DFFFFFF"));
        holder.isMQA.setVisibility(item.isMQA() ? View.VISIBLE : View.GONE);
        // On a D-pad screen the menu action comes from the MENU key rather than a button. The down
        // event is consumed even when no listener is set, and every other key returns false so
        // normal navigation continues.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (onItemMenuListener != null) {
                    int layoutPosition = holder.getAdapterPosition();
                    if (layoutPosition >= 0 && layoutPosition < getItemCount()) {
                        onItemMenuListener.onItemMenuClick(v, getList(), layoutPosition);
                    }
                }
                return true;
            }
            return false;
        });
        // Rows whose type is 4 never show the favorite marker and get no click listener here.
        if(item.getType()==4){
            holder.favor.setVisibility(View.GONE);
        }else {
            // The marker is visible only for favorites and always uses the same drawable.
            holder.favor.setVisibility(item.isFavor() ? View.VISIBLE : View.GONE);
            //设置收藏按钮状态
            holder.favor.setImageResource(R.drawable.internal_track_playlist_tag_like_s);
            holder.favor.setOnClickListener(v -> {
                if (onItemMenuListener != null) {
                    int layoutPosition = holder.getAdapterPosition();
                    if (layoutPosition >= 0 && layoutPosition < getItemCount()) {
                        onItemMenuListener.onItemFavorClick(v, getList(), layoutPosition);
                    }
                }
            });
        }

        // For the selected row, a playing or preparing state, or play info that reports playback,
        // gives the animated marker. Any other state gives the static icon. A missing state clears
        // the marker, as for an unselected row.
        if(position==selectedPosition){
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if(musicState!=null){
                boolean playing = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing()||playing){
                    holder.setPlaying();
                }else {
                    holder.setPlay();
                }
            }else {
                holder.setNotPlay();
            }
        }else {
            holder.setNotPlay();
        }
    }

    /**
     * Builds the info line as text segments, each followed by a separately colored divider, and
     * then cuts the trailing divider. Example: extension flac, empty channels, bits and codec, and
     * a positive duration give FLAC, divider, sample rate, divider, formatted duration.
     */
    private void setDividerColor(MusicListViewHolder holder, Music audioInfo, int dividerColor) {
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        appendTextWithDivider(styledText, audioInfo.getDisplayExtension().toUpperCase(), "   |   ", dividerColor);
        appendTextWithDivider(styledText, MusicUtil.formatSampleRate(audioInfo.getSampleRateNumber()), "   |   ", dividerColor);
        // 仅需要添加要素
        String channels = audioInfo.getChannels();
        // Optional fields add neither text nor divider when empty.
        if (!TextUtils.isEmpty(channels)) {
            appendTextWithDivider(styledText, channels, "   |   ", dividerColor);
        }
        if (!TextUtils.isEmpty(audioInfo.getBits())) {
            appendTextWithDivider(styledText, audioInfo.getBits(), "   |   ", dividerColor);
        }
        if (!TextUtils.isEmpty(audioInfo.getCodec())) {
            appendTextWithDivider(styledText, audioInfo.getCodec(), "   |   ", dividerColor);
        }
        int duration = audioInfo.getDuration();
        if (duration > 0) {
            appendTextWithDivider(styledText, MusicUtil.millSecondFormatDuration(duration), "   |   ", dividerColor);
        }
        // 删除末尾最后一个"   |   "
        if (styledText.length() >= "   |   ".length() && styledText.toString().endsWith("   |   ")) {
            styledText.delete(styledText.length() - "   |   ".length(), styledText.length());
        }
        holder.info.setText(styledText);
    }

    /**
     * The text is appended even when empty, but the divider only after non-empty text, so an empty
     * extension leaves no leading divider. Only the divider carries a color span; the text keeps
     * the TextView color set in onItemFocusChange.
     */
    private void appendTextWithDivider(SpannableStringBuilder textBuilder, String text, String divider, int color) {
        textBuilder.append(text);
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableDivider = new SpannableString(divider);
            spannableDivider.setSpan(
                    new ForegroundColorSpan(color),
                    0,
                    divider.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.append(spannableDivider);
        }
    }

    /**
     * On focus the text brightens, the dividers are rebuilt at a brighter alpha, and the number
     * column is replaced. The selected row shows the playing layout, while any other row shows the
     * play hint image. Losing focus hides the hint and shows the number again unless the playing
     * layout is still visible.
     */
    @Override
    protected void onItemFocusChange(View view, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        int position = holder.getLayoutPosition();
        // getLayoutPosition returns -1 while the holder is not laid out, and rows may have been
        // removed since, so both bounds are checked before reading the item.
        if (position != -1 && position < getItemCount()) {
            setDividerColor(holder, getItem(position), Color.parseColor(hasFocus ? "#80FFFFFF" : "#4DFFFFFF"));
        }
        if (hasFocus) {
            if (holder.getLayoutPosition() != -1) {
                if (selectedPosition == holder.getLayoutPosition()) {
                    holder.playingLayout.setVisibility(View.VISIBLE);
                    holder.image_play.setVisibility(View.GONE);
                    holder.tv_index.setVisibility(View.GONE);
                } else {
                    holder.playingLayout.setVisibility(View.GONE);
                    holder.image_play.setVisibility(View.VISIBLE);
                    holder.tv_index.setVisibility(View.GONE);
                }
            }
        } else {
            if (holder.playingLayout.getVisibility() == View.VISIBLE) {
                holder.tv_index.setVisibility(View.GONE);
            } else {
                holder.tv_index.setVisibility(View.VISIBLE);
            }
            holder.image_play.setVisibility(View.GONE);
        }
    }

    /**
     * Partial refresh of only the playing marker and the tag, using the same playback-state rules
     * as onBindViewHolder.
     */
    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicListViewHolder holder2 = (MusicListViewHolder) holder;
        if (position == selectedPosition) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if(musicState!=null){
                boolean playing = musicState.getZalnoRelPlayInfo().isPlaying();
                if(musicState.isPlayingOrPreparing()||playing){
                    holder2.setPlaying();
                }else {
                    holder2.setPlay();
                }
            }else {
                holder2.setNotPlay();
            }
        } else {
            holder2.setNotPlay();
        }
        holder.itemView.setTag(position);
    }

    /**
     * Replaces the first entry whose id matches and rebinds its holder only if it is currently on
     * screen.
     */
    public void updateAudio(Music audioInfo, RecyclerView mRecyclerView) {
        List<Music> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == audioInfo.getId()) {
                list.set(i, audioInfo);
                MusicAlbumTvAdapter.MusicListViewHolder holder = (MusicListViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * Removes at most one matching entry, notifies that index so the row animates out, then passes
     * the list back through setListWithoutRefresh.
     */
    public void deleteAudio(Music audioInfo) {
        List<Music> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == audioInfo.getId()) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Each input entry removes at most one row, and indices are taken from the list as already
     * shortened by earlier removals.
     */
    public void deleteAudio(List<Music> audioInfoList) {
        for (Music audioInfo : audioInfoList) {
            List<Music> list = getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == audioInfo.getId()) {
                    list.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
            setListWithoutRefresh(list);
        }
    }

    /**
     * Returns the first row whose upper-cased pinyin initial equals section as a char code, for
     * example 65 for a. Rows whose pinyin name is null or empty throw, are logged and skipped, and
     * -1 means no row matched.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            try {
                String sortString = getItem(i).getPinyinName().toUpperCase();
                char firstChar = sortString.charAt(0);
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
     * Collections.swap acts as a move only between neighbouring positions, for example 2 to 3. The
     * swap, the move notification and the listener call happen in that order. An exception such as
     * an out-of-range index is printed and the rest of the move is skipped.
     */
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

    /**
     * A swipe removes the row from the list and animates it out; the move listener is not told.
     */
    @Override
    public void onSwipe(int position) {
        getList().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The dashed background marks the row being dragged; onIdle puts back the normal rounded
     * background.
     */
    @Override
    public void onDrag(RecyclerView.ViewHolder ev) {
        MusicAlbumTvAdapter.MusicListViewHolder holder = (MusicAlbumTvAdapter.MusicListViewHolder) ev;
        if (holder != null) {
            holder.itemView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }

    @Override
    public void onIdle(RecyclerView.ViewHolder ev) {
        MusicAlbumTvAdapter.MusicListViewHolder holder = (MusicAlbumTvAdapter.MusicListViewHolder) ev;
        if (holder != null) {
            holder.itemView.setBackgroundResource(R.drawable.st_queue_item_corner);
            if (hasMoved) {
                hasMoved = false;
            }
        }
    }

    public void setOnItemMoveListener(MusicAlbumTvAdapter.OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }

    public interface OnItemMoveListener {
        void onMove(int fromPosition, int toPosition);
    }


    /**
     * Holds the row views plus three helpers that set the number column and playing marker
     * together, so each state is applied consistently.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView title;
        TextView info;
        RoundedImageView image_play;
        ImageView playing;
        ImageView favor;
        ImageView isMQA;
        View playingLayout;

        public MusicListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            isMQA = view.findViewById(R.id.isMQA);
            tv_index = view.findViewById(R.id.tv_index);
            image_play = view.findViewById(R.id.image_play);
            favor = view.findViewById(R.id.favor);
            playing = view.findViewById(R.id.playing);
            playingLayout = view.findViewById(R.id.playingLayout);
        }

        /**
         * Sets the animated drawable as the background and starts it. The cast requires
         * st_playing_music_white to be an animation drawable.
         */
        private void setPlaying() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.st_playing_music_white);
            AnimationDrawable animationDrawable = (AnimationDrawable) playing.getBackground();
            animationDrawable.start();
            playing.setVisibility(View.VISIBLE);
            tv_index.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
        }

        /**
         * Paused look: the static audio_play1 image replaces the animated background, and both the
         * number and the play hint are hidden.
         */
        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
            tv_index.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
        }

        /**
         * Brings back the number column and hides the playing layout, marker and play hint.
         */
        private void setNotPlay() {
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
            tv_index.setVisibility(View.VISIBLE);
        }
    }
}

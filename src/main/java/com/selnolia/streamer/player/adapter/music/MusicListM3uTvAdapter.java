/*
 * Shows a numbered list of Music items for focus-driven navigation. Each row has an index, source
 * logo, audio info line, cover, artist and album line, and a play indicator for the inherited
 * selectedPosition that follows the shared MusicManager state. Focus changes swap the index for a
 * play icon or the playing indicator. For type 1 items, a focus change also rebuilds the info line
 * with coloured dividers through setDividerColor and appendTextWithDivider. onMove, onSwipe,
 * onDrag and onIdle handle drag reordering and swipe removal by editing the inherited list and
 * notifying the RecyclerView, and moves are forwarded to an optional OnItemMoveListener.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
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

public class MusicListM3uTvAdapter extends BaseMusicAdapter<Music, MusicListM3uTvAdapter.MusicListViewHolder> {

    private final Context context;
    private ZcpDevice device;
    /**
     * Set by onMove during a drag and cleared by onIdle when the drag ends.
     */
    private boolean hasMoved = false;
    private OnItemMoveListener onItemMoveListener;
    private boolean isArtistDetail;

    public MusicListM3uTvAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    @Override
    public MusicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(
                R.layout.item_detail_song_m3u_list_tv, parent, false);
        return new MusicListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MusicListViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final Music audio = getItem(position);
        // The index is one-based, so position 0 shows "1".
        holder.tv_index.setText(String.valueOf((position + 1)));
        // Same indicator rules as a full bind elsewhere: setPlaying and setPlay hide the index,
        // and setNotPlay shows it, also on recycled rows.
        if (position == selectedPosition) {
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

        // 音源信息与来源图标
        if (audio.getType() == 1) {
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setText(Html.fromHtml(MusicUtil.getMusicInfo(audio)));
            GlideApp.with(context).load(R.drawable.playqueue_coverlogo_internal).into(holder.logo);
        } else if (audio.getType() == 3) {
            holder.info.setVisibility(View.GONE);
            String musicSourceFromIcon = getMusicSourceFromIcon(0);
            // Disk and memory caches are both skipped, so the icon is fetched from the device on
            // every bind; the placeholder shows while it loads.
            GlideApp.with(context).load(musicSourceFromIcon).placeholder(R.drawable.playqueue_coverlogo_d)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.logo);
        } else {
            holder.info.setVisibility(View.GONE);
            GlideApp.with(context).load(R.drawable.playqueue_coverlogo_internal).into(holder.logo);
        }
        ImageUtils.loadTrackCover(context, device, holder.icon, audio);
        String title = audio.getTitle();
        holder.title.setText(title);

        String artist = audio.getArtist();
        String album = audio.getAlbum();
        // The " - " separator is added only when both parts exist: ("A","B") gives "A - B",
        // ("A","") gives "A" and ("","B") gives "B". An empty result hides the line.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(artist)) {
            stringBuilder.append(artist);
        }
        if (!TextUtils.isEmpty(stringBuilder.toString()) && !TextUtils.isEmpty(album)) {
            stringBuilder.append(" - ");
        }
        if (!TextUtils.isEmpty(album)) {
            stringBuilder.append(album);
        }
        holder.artist.setText(stringBuilder.toString());
        holder.artist.setVisibility(TextUtils.isEmpty(stringBuilder.toString()) ? View.GONE : View.VISIBLE);

        holder.isMQA.setVisibility(audio.isMQA() ? View.VISIBLE : View.GONE);

        holder.itemView.setTag(position);
        // The position is read when the click happens and range-checked, because removals and
        // moves shift rows without rebinding them.
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), adapterPosition);
                }
            }
        });
    }

    @Override
    protected void onItemFocusChange(View v, MusicListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.artist.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        holder.info.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        // While focused, the playing row keeps its indicator and any other row shows image_play in
        // place of the index. A holder with no position (-1) keeps its views as they are. On
        // losing focus the index comes back unless the indicator is showing.
        if (hasFocus) {
            if (holder.getAdapterPosition() != -1) {
                if (selectedPosition == holder.getAdapterPosition()) {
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

        // For type 1 items, the HTML info set at bind is replaced by spannable text. Its dividers
        // use white at alpha 0x80 (about 50%) when focused and 0x4D (about 30%) otherwise. The
        // range check skips holders whose position is gone.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != -1 && adapterPosition < getItemCount()) {
            Music audioInfo = getItem(adapterPosition);
            if (audioInfo.getType() == 1) {
                int color = hasFocus ? Color.parseColor("#80FFFFFF") : Color.parseColor("#4DFFFFFF");
                setDividerColor(holder, audioInfo, color);
            }
        }
    }


    /**
     * Builds extension, sample rate, channels, bits, codec and duration joined by "   |   ", skips
     * empty parts, then removes the single trailing divider. For example, "flac" with channels "2"
     * and no bits, codec or duration gives "FLAC", the formatted rate and "2" joined by two
     * dividers. Only the dividers carry the colour span; the parts keep the TextView's colour.
     */
    private void setDividerColor(MusicListViewHolder holder, Music audioInfo, int dividerColor) {
        SpannableStringBuilder infoBuilder = new SpannableStringBuilder();
        String dividerText = "   |   ";
        String extension = audioInfo.getDisplayExtension().toUpperCase();
        appendTextWithDivider(infoBuilder, extension, dividerText, dividerColor);

        String sampleRate = MusicUtil.formatSampleRate(audioInfo.getSampleRateNumber());
        appendTextWithDivider(infoBuilder, sampleRate, dividerText, dividerColor);

        String channels = audioInfo.getChannels();
        if (!TextUtils.isEmpty(channels)) {
            appendTextWithDivider(infoBuilder, channels, dividerText, dividerColor);
        }

        String bits = audioInfo.getBits();
        if (!TextUtils.isEmpty(bits)) {
            appendTextWithDivider(infoBuilder, bits, dividerText, dividerColor);
        }

        String codec = audioInfo.getCodec();
        if (!TextUtils.isEmpty(codec)) {
            appendTextWithDivider(infoBuilder, codec, dividerText, dividerColor);
        }

        // Duration only appears when it is positive and is formatted from milliseconds by
        // MusicUtil.
        int duration = audioInfo.getDuration();
        if (duration > 0) {
            String durationText = MusicUtil.millSecondFormatDuration(duration);
            appendTextWithDivider(infoBuilder, durationText, dividerText, dividerColor);
        }

        // Every added part is followed by a divider, so one trails whenever anything was added.
        // The length check keeps the delete range valid.
        if (infoBuilder.length() >= dividerText.length() && infoBuilder.toString()
                .endsWith(dividerText)) {
            infoBuilder.delete(infoBuilder.length() - dividerText.length(), infoBuilder.length());
        }
        holder.info.setText(infoBuilder);
    }

    /**
     * The text is appended first and a coloured divider only follows non-empty text, so empty
     * parts add nothing. SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text appended
     * after the divider.
     */
    private void appendTextWithDivider(SpannableStringBuilder builder, String text,
                                       String dividerText, int dividerColor) {
        builder.append(text);
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableDivider = new SpannableString(dividerText);
            spannableDivider.setSpan(new ForegroundColorSpan(dividerColor), 0, dividerText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableDivider);
        }
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    static class MusicListViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView info;
        ImageView icon;
        View playingLayout;
        ImageView playing;
        ImageView favor;
        ImageView more;
        TextView artist;
        ImageView isMQA;
        ImageView arrow;
        ImageView logo;
        TextView tv_index;
        RoundedImageView image_play;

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
            tv_index = itemView.findViewById(R.id.tv_index);
            image_play = itemView.findViewById(R.id.image_play);
            logo = itemView.findViewById(R.id.logo);
        }

        /**
         * Also hides the index and the focus play icon so only the animation fills that slot.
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

        private void setPlay() {
            playingLayout.setVisibility(View.VISIBLE);
            playing.clearAnimation();
            playing.setVisibility(View.VISIBLE);
            playing.setBackgroundResource(R.drawable.audio_play1);
            tv_index.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
        }

        /**
         * Shows the index again; onItemFocusChange decides later whether image_play replaces it.
         */
        private void setNotPlay() {
            playingLayout.setVisibility(View.GONE);
            playing.clearAnimation();
            playing.setVisibility(View.GONE);
            image_play.setVisibility(View.GONE);
            tv_index.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refreshes only the indicator and tag, and must only receive this adapter's holders because
     * of the cast.
     */
    @Override
    protected void onPlayMusicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        if (position == selectedPosition) {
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
        holder.itemView.setTag(position);
    }

    /**
     * Only type 1 items can match. The first one with audioInfo's id is replaced, and its row is
     * rebound only if it is on screen.
     */
    public void updateAudio(Music audioInfo, RecyclerView recyclerView, String filePath, long playlistId) {
        List<Music> list = getList();
        for (int pos = 0; pos < list.size(); pos++) {
            Music audio = list.get(pos);
            if (audio.getType() == 1) {
                if (audio.getId() == audioInfo.getId()) {
                    list.set(pos, audioInfo);
                    // 通过RecyclerView获取当前可见的ViewHolder
                    MusicListViewHolder holder = (MusicListViewHolder) recyclerView
                            .findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        onBindViewHolder(holder, pos);
                    }
                    break; // 找到后退出循环
                }
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes when it moves or a row above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds an HTTP address on the device host and App.ZCP_PORT for a settings icon whose name
     * ends in the id and ".png". onBindViewHolder always passes 0.
     */
    private String getMusicSourceFromIcon(int id) {
        return "http://" + device.getHost() + ":" + App.ZCP_PORT + "/SystemSettings/getItemSettingIcon?iconName=eversolotrack"
                + id + ".png";
    }


    /**
     * Swaps only the two given positions, so it expects the one-step moves a drag produces;
     * notifyItemMoved animates the row. An index out of range throws inside swap and is printed,
     * and then neither the notify nor the listener runs.
     */
    @Override
    public void onMove(int formPosition, int toPosition) {
        try {
            hasMoved = true;
            Collections.swap(getList(), formPosition, toPosition);
            // 通知适配器数据集发生改变
            notifyItemMoved(formPosition, toPosition);
            if (onItemMoveListener != null) {
                onItemMoveListener.onMove(formPosition, toPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Removes the swiped row from the inherited list and animates its removal.
     */
    @Override
    public void onSwipe(int position) {
        getList().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Gives the dragged row a dashed background; onIdle puts the normal one back.
     */
    @Override
    public void onDrag(RecyclerView.ViewHolder itemViewHolder) {
        MusicListViewHolder viewHolder = (MusicListViewHolder) itemViewHolder;
        if (viewHolder != null) {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_queue_item_dash_bg_corner);
        }
    }


    /**
     * Runs when the drag ends: restores the row background and clears hasMoved.
     */
    @Override
    public void onIdle(RecyclerView.ViewHolder itemViewHolder) {
        MusicListViewHolder viewHolder = (MusicListViewHolder) itemViewHolder;
        if (viewHolder != null) {
            viewHolder.itemView.setBackgroundResource(R.drawable.st_queue_item_corner);
            if (hasMoved) {
                // 拖动结束，重置标记
                hasMoved = false;
            }
        }
    }

    /**
     * The listener hears about each swap after the list and RecyclerView have been updated.
     */
    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.onItemMoveListener = onItemMoveListener;
    }


    public void setSelectMode(boolean selectMode) {
    }

    public void setIsAllSelect(boolean isAllSelect) {
    }

    public void setSelectList(List<Long> selectIds) {
    }

    public void setUnSelectList(List<Long> unselectIds) {
    }
    /**
     * Receives the same from and to positions that onMove has just swapped.
     */
    public interface OnItemMoveListener {
        void onMove(int formPosition, int toPosition);
    }
}

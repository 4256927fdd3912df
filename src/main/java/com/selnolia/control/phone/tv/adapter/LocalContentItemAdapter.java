/*
 * Renders the tiles of the local content grid. An item of type 1 gets its own layout as a now
 * playing card, while other types get a fixed background and icon. Playback state enters through
 * setMusicState. That call stores the state on the first type 1 item, asks the grid to refresh
 * position 0, and records the state as lastState for isNotChanged. While a type 1 tile is bound,
 * its track text, cover, progress and output format badge are filled from the stored state. If the
 * state is incomplete, the tile shows a placeholder message instead. Focus changes scale the
 * focused tile and toggle a highlight overlay.
 */
package com.selnolia.control.phone.tv.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.bean.LocalContentInfo;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.WebMusicUtils;
import com.selnolia.tv_kkbox.adapter.BoxListAdapter;
import com.selnolia.util.AnimationUtil;

import java.util.HashMap;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LocalContentItemAdapter extends BaseRecyclerAdapter<LocalContentInfo, LocalContentItemAdapter.LocalContenItemViewHolder> {
    private Context context;
    private ZcpDevice device;
    /**
     * Static, so it is shared by every instance, and each constructor clears and refills it. The
     * code only checks its keys, which list the codec names that may be shown as text.
     */
    public static HashMap<String, Integer> mDecoderIconMap = new HashMap<>();


    public LocalContentItemAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
        init();
    }

    /**
     * Holds the state most recently given to setMusicState; isNotChanged compares against it, so
     * it must be called before setMusicState to compare the old state with the new one.
     */
    private MusicState lastState = null;

    /**
     * Pushes the state into the list first, then records it, so lastState always equals the last
     * state applied.
     */
    public void setMusicState(MusicState musicState) {
        updatePlayInfo(musicState);
        lastState = musicState;
    }

    /**
     * Refills the shared codec table from scratch, so repeated construction leaves one entry per
     * name rather than adding more.
     */
    private void init() {
        mDecoderIconMap.clear();
        mDecoderIconMap.put("PCM", R.drawable.music_decod_pcm);
        mDecoderIconMap.put("AAC", R.drawable.music_decod_aac);
        mDecoderIconMap.put("DSD64", R.drawable.music_decod_dsd64);
        mDecoderIconMap.put("DSD128", R.drawable.music_decod_dsd128);
        mDecoderIconMap.put("DSD256", R.drawable.music_decod_dsd256);
        mDecoderIconMap.put("DOP64", R.drawable.music_decod_dop64);
        mDecoderIconMap.put("DOP128", R.drawable.music_decod_dop128);
        mDecoderIconMap.put("DOP256", R.drawable.music_decod_dop256);
        mDecoderIconMap.put("DSD512", R.drawable.music_decod_dsd512);
        mDecoderIconMap.put("SBC", R.drawable.music_decod_sbc);
        mDecoderIconMap.put("LDAC", R.drawable.music_decod_ldac);
        mDecoderIconMap.put("APTX", R.drawable.music_decod_aptx);
        mDecoderIconMap.put("APTXHD", R.drawable.music_decod_aptxhd);
    }

    private void updatePlayInfo(MusicState musicState) {
        // Stores the state only on the first item of type 1 and stops there; with no such item the
        // state is not kept anywhere in the list.
        List<LocalContentInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            LocalContentInfo localContentInfo = list.get(i);
            if (localContentInfo.getType() == 1) {
                localContentInfo.setState(musicState);
                // The change is signalled for position 0 with payload 1, whichever index matched.
                notifyItemChanged(0,1);
                break;
            }
        }
    }

    /**
     * Returns false when no earlier state exists or the track index differs. It returns true only
     * when both states have a playing track and those tracks match on id and type, so a missing
     * track on either side also counts as changed.
     */
    public boolean isNotChanged(MusicState musicState) {
        if (lastState==null){
            return false;
        }
        if (lastState.getTrackIndex()!=musicState.getTrackIndex()){
            return false;
        }
        Music oldPlaying = lastState.getPlayingMusic();
        Music newPlaying = musicState.getPlayingMusic();
        if (newPlaying!=null && oldPlaying!=null && newPlaying.getId() == oldPlaying.getId() && newPlaying.getType() == oldPlaying.getType()) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        LocalContentInfo localContentInfo = getItem(position);
        if (localContentInfo.getType() == 1) {
            return 2;
        }
        return 0;
    }

    @NonNull
    @Override
    public LocalContenItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalContenItemViewHolder(LayoutInflater.from(context).inflate(viewType == 2 ? R.layout.music_item_now_playing : R.layout.music_item_local_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocalContenItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LocalContentInfo localContentInfo = getItem(position);
        holder.title.setText(localContentInfo.getTitle());
        int type = localContentInfo.getType();
        holder.subTitle.setText(localContentInfo.getSubTitle());
        switch (type) {
            case 1://正在播放
                holder.itemLayout.setImageResource(R.drawable.music_home_item_playing_bg);
                MusicState musicState = localContentInfo.getState();
                if (musicState != null) {
                    Music playingMusic = musicState.getPlayingMusic();
                    MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();
                    // Falls back to the placeholder when the play info is missing, is not marked
                    // as local music, or has no playing track. An empty track title gives the same
                    // fallback on the next branch.
                    if (zalnoRelPlayInfo == null || !zalnoRelPlayInfo.isLocalMusic() || playingMusic==null) {
                        resetPlayInfo(holder);
                    } else {
                        if (TextUtils.isEmpty(playingMusic.getTitle())) {
                            resetPlayInfo(holder);
                        } else {
                            holder.title.setText(playingMusic.getTitle());
                            String subTitle = playingMusic.getArtist();
                            // Artist and album lines are hidden when empty rather than left blank,
                            // so the card shrinks to the fields that exist.
                            if (!TextUtils.isEmpty(subTitle)) {
                                holder.subTitle.setVisibility(View.VISIBLE);
                                holder.subTitle.setText(subTitle);
                            } else {
                                holder.subTitle.setVisibility(View.GONE);
                            }

                            String album = playingMusic.getAlbum();
                            if (!TextUtils.isEmpty(album)) {
                                holder.album.setVisibility(View.VISIBLE);
                                holder.album.setText(album);
                            } else {
                                holder.album.setVisibility(View.GONE);
                            }

                            ImageUtils.loadTrackCover(context, device, holder.coverImage, playingMusic);

                            // The helper both sets the source icon and reports whether the track
                            // comes from a web source, and that result alone decides whether the
                            // icon is shown.
                            boolean isFromWeb = WebMusicUtils.setWebMusicSourceFromIcon(playingMusic, holder.fromIcon);

                            holder.fromIcon.setVisibility(isFromWeb ? View.VISIBLE : View.GONE);

                            holder.position.setVisibility(View.VISIBLE);
                            // Shows position and duration as two times joined by a slash, both
                            // from the state's millisecond values.
                            holder.position.setText(String.format("%s / %s",
                                    MusicUtil.millSecondToTime(musicState.getPosition()),
                                    MusicUtil.millSecondToTime(musicState.getDuration())));
                            holder.progress.setVisibility(View.VISIBLE);
                            // The seek bar uses the raw millisecond values as its progress and
                            // maximum.
                            holder.progress.setProgress(musicState.getPosition());
                            holder.progress.setMax(musicState.getDuration());
                            updateOutputInfo(holder, zalnoRelPlayInfo);
                            holder.outputInfoLayout.setVisibility(View.VISIBLE);

                            // While playing, an animated indicator runs. The cast needs the
                            // st_playing_music_white drawable to be an AnimationDrawable, or it
                            // throws ClassCastException.
                            if (zalnoRelPlayInfo.isPlaying()) {
                                holder.playing.setVisibility(View.VISIBLE);
                                holder.playing.setImageResource(R.drawable.st_playing_music_white);
                                AnimationDrawable frameAnimation = (AnimationDrawable) holder.playing.getDrawable();
                                frameAnimation.start();
                            } else {
                                // When paused, the indicator is hidden if the play info has no
                                // audio info or the item's own title is empty. Otherwise it shows
                                // the static wyy_play1 icon.
                                if (zalnoRelPlayInfo.getZalnoRelPlayAudioInfo() == null) {
                                    holder.playing.setVisibility(View.GONE);
                                } else {
                                    if (TextUtils.isEmpty(localContentInfo.getTitle())) {
                                        holder.playing.setVisibility(View.GONE);
                                    } else {
                                        holder.playing.setVisibility(View.VISIBLE);
                                        holder.playing.clearAnimation();
                                        holder.playing.setImageResource(R.drawable.wyy_play1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    resetPlayInfo(holder);
                }
                break;
            // The remaining types only choose a background and icon; types 13 and 14 share the
            // same look, and type 11 hides the icon entirely.
            case 6:
                holder.itemLayout.setImageResource(R.drawable.music_home_item_sxt_bg);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.tv_home_listen);
                break;
            case 11://设置
                holder.icon.setVisibility(View.GONE);
                holder.itemLayout.setImageResource(R.drawable.music_home_item_setting_bg);
                break;
            case 13:
            case 14:
                holder.itemLayout.setImageResource(R.drawable.music_home_item_source_bg);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.tv_home_source);
                break;
            case 15://文件夹
                holder.itemLayout.setImageResource(R.drawable.music_home_item_folder_bg);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.tv_home_file);
                break;
            case 16:
                holder.itemLayout.setImageResource(R.drawable.music_home_item_genre_bg);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.tv_home_cast);
                break;
        }
    }

    /**
     * Replaces the track details with the no_play_info_tips text and the placeholder cover. It
     * hides every optional line, the progress bar and the output info, so stale data from a
     * recycled card is not shown.
     */
    private void resetPlayInfo(LocalContenItemViewHolder holder) {
        holder.title.setText(context.getString(R.string.no_play_info_tips));
        holder.subTitle.setText("");
        holder.subTitle.setVisibility(View.GONE);
        holder.album.setText("");
        holder.album.setVisibility(View.GONE);
        holder.position.setVisibility(View.GONE);
        holder.position.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.coverImage.setImageResource(R.drawable.internal_placeholder_track);
        holder.fromIcon.setVisibility(View.GONE);
        holder.outputInfoLayout.setVisibility(View.GONE);
    }

    private void updateOutputInfo(LocalContenItemViewHolder holder, MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean) {
        // The play info must carry output info, since its fields are read without a null check.
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfoBean = zalnoRelPlayInfoBean.getZalnoRelPlayOutputInfo();
        int mqaType = zalnoRelPlayOutputInfoBean.getOutPutMqaType();
        int sampleRate = zalnoRelPlayOutputInfoBean.getOutPutSampleRate();
        boolean mqaIsPlaying = zalnoRelPlayInfoBean.isPlaying();
        // A sample rate of zero or less hides the format badge and its text altogether.
        if (sampleRate > 0) {
            // A type of 1, 2 or any other positive value shows a badge image while playing and
            // plain "PCM" text while paused, using a different badge for 1, for 2 and for the
            // rest.
            if (mqaType == 1) {
                if (mqaIsPlaying) {
                    holder.decodeText.setVisibility(View.GONE);
                    holder.decodeIcon.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
                } else {
                    holder.decodeText.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setVisibility(View.GONE);
                    holder.decodeText.setText("PCM");
                }
            } else if (mqaType == 2) {
                if (mqaIsPlaying) {
                    holder.decodeText.setVisibility(View.GONE);
                    holder.decodeIcon.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
                } else {
                    holder.decodeText.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setVisibility(View.GONE);
                    holder.decodeText.setText("PCM");
                }
            } else if (mqaType > 0) {
                if (mqaIsPlaying) {
                    holder.decodeText.setVisibility(View.GONE);
                    holder.decodeIcon.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
                } else {
                    holder.decodeText.setVisibility(View.VISIBLE);
                    holder.decodeIcon.setVisibility(View.GONE);
                    holder.decodeText.setText("PCM");
                }
            } else {
                // With no positive type, the codec name is shown only if it exactly matches a key
                // of the shared table. For example "LDAC" is shown as is, while "ldac", an
                // unlisted name, a null value or a blank value all become "PCM".
                String outputDecode = zalnoRelPlayOutputInfoBean.getOutPutDecodec();
                holder.decodeIcon.setVisibility(View.GONE);
                holder.decodeText.setText("");
                holder.decodeText.setVisibility(View.VISIBLE);
                if (outputDecode == null || outputDecode.trim().isEmpty()) {
                    holder.decodeText.setText("PCM");
                } else {
                    if (mDecoderIconMap.containsKey(outputDecode)) {
                        holder.decodeText.setText(outputDecode);
                    } else {
                        holder.decodeText.setText("PCM");
                    }
                }
            }
        } else {
            holder.decodeIcon.setVisibility(View.GONE);
            holder.decodeText.setVisibility(View.GONE);
        }
        // The sample rate text comes from MusicUtil.formatSampleRate with every space removed, and
        // is cleared and hidden when the rate is not positive.
        if (sampleRate > 0) {
            holder.outputInfo.setVisibility(View.VISIBLE);
            String sampRateStr = MusicUtil.formatSampleRate(zalnoRelPlayOutputInfoBean.getOutPutSampleRate()).replaceAll(" ", "");
            holder.outputInfo.setText(sampRateStr);
        } else {
            holder.outputInfo.setVisibility(View.GONE);
            holder.outputInfo.setText("");
        }
    }

    @Override
    protected void onItemFocusChange(View v, LocalContenItemViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        if (holder.getAdapterPosition() == 0) {
            holder.title.setSelected(false);
            holder.subTitle.setSelected(false);
            holder.album.setSelected(false);
        } else {
            holder.title.setSelected(hasFocus);
        }
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // A focused tile grows by 7 percent in width and 4 percent in height and returns to full
        // size on losing focus.
        float scaleX = hasFocus ? 1.07f : 1f;
        float scaleY = hasFocus ? 1.04f : 1f;
        AnimationUtil.showItemViewAnimation(holder.itemView, scaleX, scaleY, hasFocus);
    }

    private void updatePlayState(MusicState musicState) {

    }

    /**
     * One holder class serves both inflated layouts. The bind code reads the play views only for
     * type 1 and the icon only for the other types.
     */
    static class LocalContenItemViewHolder extends BoxListAdapter.ViewHolder {
        private TextView title;
        private TextView subTitle;
        private ImageView icon;
        private ImageView playing;
        private View focus;


        private TextView album;
        private ImageView coverImage;
        private ImageView itemLayout;
        private ImageView fromIcon;
        private TextView decodeText;
        private ImageView decodeIcon;

        private TextView position;
        private SeekBar progress;

        private View infoLayout;
        private TextView outputInfo;
        private View outputInfoLayout;

        public LocalContenItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subtitle);

            album = itemView.findViewById(R.id.album);
            coverImage = itemView.findViewById(R.id.cover);
            icon = itemView.findViewById(R.id.icon);
            playing = itemView.findViewById(R.id.playing);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            focus = itemView.findViewById(R.id.focus);


            fromIcon = itemView.findViewById(R.id.fromIcon);
            decodeText = itemView.findViewById(R.id.decodeText);
            decodeIcon = itemView.findViewById(R.id.outputDecodeIcon);
            outputInfo = itemView.findViewById(R.id.outputInfo);
            position = itemView.findViewById(R.id.position);
            progress = itemView.findViewById(R.id.progress);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            outputInfoLayout = itemView.findViewById(R.id.outputInfoLayout);
        }
    }
}

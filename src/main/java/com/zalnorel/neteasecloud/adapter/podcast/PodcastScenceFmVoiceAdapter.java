/*
 * Lists the voice programs of a scene FM and marks the one the player is on. setMusicState
 * receives player updates, finds the row whose program id matches the playing podcast voice, and
 * redraws the old and new rows. onBindViewHolder then reads the live state from MusicManager to
 * show either an animated playing icon or the static play icon. lastState and lastPlayState let an
 * update for the same track and play state return early without redrawing.
 */
package com.zalnorel.neteasecloud.adapter.podcast;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.bean.SceneFmPodcastVO;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.aurumix.util.NumberUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastScenceFmVoiceAdapter extends BaseRecyclerAdapter<VoiceVO, PodcastScenceFmVoiceAdapter.PodcatScenceFmVoiceViewHolder> {

    private Context context;
    /**
     * Voice id of the playing podcast, or empty when the player is on anything else; each bind
     * compares it with the row's program id.
     */
    private String playVoiceId = "";
    /**
     * Row shown as playing, or -1 when none has been matched.
     */
    private int selectPosition = -1;
    private MusicState lastState = null;
    /**
     * Set in onBindViewHolder from the live player state when the playing row is drawn, not in
     * setMusicState.
     */
    private int lastPlayState = 0;

    public PodcastScenceFmVoiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * True only when a previous state exists, the track index is equal, and both playing tracks
     * are non-null with the same id and type; a missing track on either side counts as a change.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }
        Music lastMusic = lastState.getPlayingMusic();
        Music music = state.getPlayingMusic();
        if (music == null || lastMusic == null) {
            return false;
        }
        if (music.getId() != lastMusic.getId() || music.getType() != lastMusic.getType()) {
            return false;
        }
        return true;
    }

    public void setMusicState(MusicState state) {
        // Returns early only when both the play state and the track match what was last seen, such
        // as a second update for the same track while it keeps playing.
        if (lastPlayState == state.getState() && isNotChanged(state)) {
            return;
        }
        lastState = state;
        // Redraws the previous row first so it can drop its playing icon even when the new track
        // is not in this list.
        if (selectPosition != -1) {
            notifyItemChanged(selectPosition);
        }
        Music currentMusic = state.getPlayingMusic();
        if (currentMusic != null && currentMusic.isNeteaseCloudPodcast()) {
            playVoiceId = currentMusic.getNeteaseVoiceId();
        } else {
            playVoiceId = "";
        }
        if (!TextUtils.isEmpty(playVoiceId)) {
            int position = -1;
            List<VoiceVO> voiceList = getList();
            for (int i = 0; i < voiceList.size(); i++) {
                VoiceVO voice = voiceList.get(i);
                // Program ids are compared as text, so a row matches only when its id string
                // equals the player's voice id exactly.
                if (playVoiceId.equals("" + voice.getProgramId())) {
                    position = i;
                    break;
                }
            }
            // When the playing row moves, both rows are redrawn and the selection follows. If the
            // voice is not in the list, the old row is redrawn but selectPosition keeps its old
            // value.
            if (selectPosition != position) {
                if (selectPosition != -1) {
                    notifyItemChanged(selectPosition);
                }
                if (position != -1) {
                    notifyItemChanged(position);
                    this.selectPosition = position;
                }
            } else {
                if (position != -1) notifyItemChanged(position);
            }
        } else {
            // Without a podcast voice id no row can match, so the old row is redrawn and the
            // selection cleared.
            if (selectPosition != -1) {
                notifyItemChanged(selectPosition);
            }
            this.selectPosition = -1;
        }
    }

    @Override
    public PodcatScenceFmVoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcatScenceFmVoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_podcast_fm_voice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcatScenceFmVoiceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VoiceVO voiceVO = getItem(position);
        String voiceId = voiceVO.getProgramId();
        holder.title.setText(voiceVO.getName());
        SceneFmPodcastVO sceneFmPodcastVO = voiceVO.getSceneFmPodcastVO();
        if (sceneFmPodcastVO != null) {
            holder.creator.setText(sceneFmPodcastVO.getName());
        } else {
            holder.creator.setText("");
        }
        long playCount = voiceVO.getPlayCount();
        if (playCount > 0) {
            // A positive count gets the "次播放" suffix after the formatted number; zero or less
            // shows the formatted value alone.
            holder.playCount.setText(NumberUtil.getAudioPlayCount(context, playCount) + "次播放");
        } else {
            holder.playCount.setText(NumberUtil.getAudioPlayCount(context, playCount));
        }
        GlideApp.with(context).load(voiceVO.getCoverUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
        // Only the row whose program id equals playVoiceId reads the player state; every other row
        // gets the static play icon.
        if (playVoiceId.equals(voiceId)) {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            lastPlayState = musicState.getState();
            if (musicState.isPlayingOrPreparing()) {
                ThemeManager.getInstance().setImageResource(holder.playing, R.attr.netease_playing_music);
                // The cast needs the themed playing resource to be an AnimationDrawable; start()
                // runs its frames while the player is playing or preparing.
                AnimationDrawable drawable = (AnimationDrawable) holder.playing.getDrawable();
                drawable.start();
            } else {
                holder.playing.clearAnimation();
                ThemeManager.getInstance().setImageResource(holder.playing, R.attr.wyy_boke_fm_play);
            }
        } else {
            ThemeManager.getInstance().setImageResource(holder.playing, R.attr.wyy_boke_fm_play);
            holder.playing.clearAnimation();
        }
    }
    
    static class PodcatScenceFmVoiceViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView playCount;
        private TextView creator;
        private ImageView coverImage;
        private ImageView playing;

        public PodcatScenceFmVoiceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            playCount = itemView.findViewById(R.id.playCount);
            creator = itemView.findViewById(R.id.creator);
            coverImage = itemView.findViewById(R.id.coverImage);
            playing = itemView.findViewById(R.id.play);
        }
    }
    
}

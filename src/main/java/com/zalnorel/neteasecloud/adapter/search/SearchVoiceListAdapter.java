/*
 * Turns a list of podcast voice episodes from search into rows with a title, a summary line, a
 * cover image and a marker on the episode that is playing. It uses the same marker scheme as the
 * song search list. setMusicState gets the playing NetEase voice id from the player state, finds
 * the matching row and rebinds the old and new marked rows. onBindViewHolder compares each row's
 * numeric id, as a string, with playVoiceId and reads MusicManager to show an animated or paused
 * icon. lastState and lastPlayState let repeated identical states be skipped.
 */
package com.zalnorel.neteasecloud.adapter.search;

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
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.aurumix.util.NumberUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchVoiceListAdapter extends BaseRecyclerAdapter<VoiceVO, SearchVoiceListAdapter.SearchVoiceVOListViewHolder> {
    private Context context;
    /**
     * Playing voice id kept as a string, because VoiceVO ids are numbers and are compared after
     * being turned into text.
     */
    private String playVoiceId = "";
    private int selectPosition = -1;
    private MusicState lastState = null;
    private int lastPlayState = 0;

    public SearchVoiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Episodes are matched by comparing voice id strings with equals; a null id on either side
     * counts as a change, as does a different track index or type.
     */
    private boolean isNotChanged(MusicState state) {
        if (lastState == null)
            return false;
        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }
        Music o = lastState.getPlayingMusic();
        Music n = state.getPlayingMusic();
        if (n != null && o != null && o.getNeteaseVoiceId() != null && n.getNeteaseVoiceId() != null
                && o.getNeteaseVoiceId().equals(n.getNeteaseVoiceId()) && n.getType() == o.getType()) {
            return true;
        }
        return false;
    }

    public void setMusicState(MusicState state) {
        if (lastPlayState == state.getState() && isNotChanged(state))
            return;
        // lastState is saved before the notify calls; binding never reads it, so this order does
        // not change what the rows show.
        lastState = state;
        if (selectPosition != -1)
            notifyItemChanged(selectPosition);
        Music music = state.getPlayingMusic();
        // Only NetEase podcast music sets an id; anything else clears it, and the else branch
        // below then removes the marker.
        if (music != null && music.isNeteaseCloudPodcast())
            playVoiceId = music.getNeteaseVoiceId();
        else
            playVoiceId = "";
        if (!TextUtils.isEmpty(playVoiceId)) {
            List<VoiceVO> list = getList();
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                // String concatenation turns the numeric id into its decimal text, for example 123
                // becomes "123", to match playVoiceId.
                String id = list.get(i).getId() + "";
                if (playVoiceId.equals(id)) {
                    position = i;
                    break;
                }
            }
            // Example: the marker moves from row 2 to row 5, so both rows are rebound and
            // selectPosition becomes 5. The same row is rebound again so its icon can switch
            // between playing and paused.
            if (selectPosition != position) {
                if (selectPosition != -1)
                    notifyItemChanged(selectPosition);
                if (position != -1) {
                    notifyItemChanged(position);
                    selectPosition = position;
                }
            } else if (position != -1) {
                notifyItemChanged(position);
            }
        } else {
            if (selectPosition != -1)
                notifyItemChanged(selectPosition);
            selectPosition = -1;
        }
    }

    @Override
    public SearchVoiceVOListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchVoiceVOListViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_search_voice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchVoiceVOListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VoiceVO info = getItem(position);
        long voiceId = info.getId();
        holder.title.setText(info.getName());
        // The author part, starting with a full-width comma, is left out when the DJ name is null.
        // The line is then the duration, the optional author, and the play count between fixed
        // Chinese words.
        String author = info.getDjName() == null ? "" : "，by " + info.getDjName();
        holder.info.setText(DateUtils.millSecondToTime(info.getDuration())
                + author + "，播放" + NumberUtil.getAudioPlayCount(context, info.getPlayCount()) + "次");

        // A placeholder image is shown until the cover loads, and it replaces a recycled row's old
        // cover at once.
        GlideApp.with(context).load(info.getCoverUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(holder.coverImage);

        // Also records the state code shown, which setMusicState uses for its skip check.
        if (playVoiceId.equals(voiceId + "")) {
            MusicState state = MusicManager.getInstance().getMusicState();
            lastPlayState = state.getState();
            holder.playingLayout.setVisibility(View.VISIBLE);
            if (state.isPlayingOrPreparing()) {
                // Uses a different animated resource and play icon from the song list. The cast
                // below depends on this resource being an AnimationDrawable.
                holder.playing.setImageResource(R.drawable.netease_playing_music);
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.playing.getDrawable();
                animationDrawable.start();
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                holder.playing.clearAnimation();
                holder.playing.setVisibility(View.VISIBLE);
                holder.playing.setImageResource(R.drawable.wyy_play1);
            }
        } else {
            // Non-playing rows hide the indicator, which clears the marker from recycled views.
            holder.playingLayout.setVisibility(View.GONE);
            holder.playing.clearAnimation();
        }
    }

    /**
     * Caches the child views of one episode row when it is inflated.
     */
    static class SearchVoiceVOListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        private ImageView coverImage;
        private ImageView playing;
        private View playingLayout;

        public SearchVoiceVOListViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);
            playing = itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);
        }
    }
}

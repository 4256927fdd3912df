/*
 * Compares two playback states to decide how much of the now-playing display needs refreshing, and
 * fills the title and artist text views from the current state.
 */
package com.selnolia.control.old.phone.module.music.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

/**
 * music功能列表工具类
 *  
 */
public class MusicUtils {
    /**
     * @param oldState 旧状态
     * @param newState 新状态
     * @return 2 id变化 1 子歌曲变化 0无变化
     */
    public static int compare(MusicState oldState, MusicState newState) {
        // A missing old state counts as a full change. newState must not be null.
        if (oldState == null) return 2;
        Music oldMusic = oldState.getPlayingMusic();
        Music newMusic = newState.getPlayingMusic();
        // Exactly one side with no playing music is a full change. When both have none, the next
        // line returns 0.
        if ((oldMusic == null) ^ (newMusic == null)) return 2;
        if (newMusic == null) return 0;
        if (newMusic.getId() == oldMusic.getId()) {
            // For the same id, a changed track index or a track appearing or disappearing gives 1.
            // For example, id 5 with index 2 then 3 returns 1.
            if (oldState.getTrackIndex() == newState.getTrackIndex() && !((oldState.getPlayingTrack() == null) ^ (newState.getPlayingTrack() == null))) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }


    /**
     * With a track playing, the second line reads number.title or number.title-artist, for example
     * 3.Intro-X.
     */
    public static void setupTitleArtist(TextView titleView, TextView artistView, MusicState mState) {
        if (mState.getPlayingMusic() == null) {
            titleView.setText(R.string.old_app_music_name);
            artistView.setVisibility(View.GONE);
        } else {
            artistView.setVisibility(View.VISIBLE);
            Music playMusic = mState.getPlayingMusic();
            Music playTrack = mState.getPlayingTrack();
            if (playTrack != null) {
                titleView.setText(playMusic.getTitle());
                if (TextUtils.isEmpty(playTrack.getArtist())) {
                    artistView.setText(String.format("%s.%s", playTrack.getNumber(), playTrack.getTitle()));
                } else {
                    artistView.setText(String.format("%s.%s-%s", playTrack.getNumber(), playTrack.getTitle(), playTrack.getArtist()));
                }
            } else {
                titleView.setText(playMusic.getTitle());
                artistView.setText(playMusic.getArtist());
            }
            // Hides the artist line whenever the chosen text ended up empty.
            artistView.setVisibility(artistView.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}

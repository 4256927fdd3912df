/*
 * Static accessors for the connected device and the currently playing track. getDevice takes the
 * device from the App instance and falls back to SPUtil's stored copy; getBaseUrl turns that
 * device into an http base address. The play-ID getters read MusicManager's MusicState, take its
 * playing Music and return one field. When the state or track is absent, long IDs come back as -1
 * and string IDs as an empty string; a string getter also returns the empty string when its field
 * is null.
 */
package com.valbedex.androidx.util;

import android.content.Context;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.util.Locale;

public class TidySelnoliaUtils {

    public static String getDeviceBaseUrl(Context context) {
        // Yields an empty string when no device can be found, because getBaseUrl maps a null
        // device to "".
        return getBaseUrl(getDevice(context));
    }

    public static ZcpDevice getDevice(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // The cast expects the application object to be an App; a ClassCastException, like any
            // other exception in this block, is swallowed and null is returned.
            App app = (App) context.getApplicationContext();
            ZcpDevice device = app.getDevice();
            if (device != null) {
                return device;
            }
            // Fallback when App holds no device in memory; whatever SPUtil returns is passed on as
            // is, null included.
            device = SPUtil.getDevice(app);
            return device;
        } catch (Exception e) {

        }
        return null;
    }

    public static String getBaseUrl(ZcpDevice device) {
        return device == null ? ""
                : String.format(Locale.getDefault(), "http://%s:%s", device.getHost(), device.getPort());
    }

    /**
     * 获取当前本地播放的ID
     */
    public static long getCurrentLocalPlayId() {
        // Nothing is cached; each call asks MusicManager again, so the result reflects the current
        // playing state.
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null) {
                // Same Music.getId() value that getCurrentPodcastPlayId and
                // getCurrentAirablePlayId return; -1 means no state or no playing track.
                return music.getId();
            }
        }
        return -1;
    }

    /**
     * 获取当前 Apple Music 播放的ID
     */
    public static String getCurrentAppleMusicPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            // Checking the field for null lets callers compare against "" instead of handling
            // null; the other string getters follow the same pattern.
            if (music != null && music.getAppleMusicId() != null) {
                return music.getAppleMusicId();
            }
        }
        return "";
    }

    /**
     * 获取当前 网易云 播放的ID
     */
    public static String getCurrentNeteasePlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getNeteaseSongId() != null) {
                return music.getNeteaseSongId();
            }
        }
        return "";
    }

    /**
     * 获取当前 KKBox 播放的ID
     */
    public static String getCurrentKKBoxPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getKkBoxMusicId() != null) {
                return music.getKkBoxMusicId();
            }
        }
        return "";
    }

    /**
     * 获取当前 Podcast 播放的ID
     */
    public static long getCurrentPodcastPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null) {
                return music.getId();
            }
        }
        return -1;
    }

    /**
     * 获取当前 LautFm 播放的路径
     */
    public static String getCurrentLautFmPlayPath() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            // Returns the track's path rather than an ID; the result is empty when the path is
            // null.
            if (music != null && music.getPath() != null) {
                return music.getPath();
            }
        }
        return "";
    }

    /**
     * 获取当前 Sony 播放的ID
     */
    public static String getCurrentSonyPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getSonyMusicId() != null) {
                return music.getSonyMusicId();
            }
        }
        return "";
    }

    /**
     * 获取当前 Airable 播放的ID
     */
    public static long getCurrentAirablePlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null) {
                return music.getId();
            }
        }
        return -1;
    }

    /**
     * 获取当前 SoundCloud 播放的ID
     */
    public static String getCurrentSoundCloudPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getSoundCloudMusicId() != null) {
                return music.getSoundCloudMusicId();
            }
        }
        return "";
    }

    /**
     * 获取当前 Spreaker 播放的ID
     */
    public static String getCurrentSpreakerPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getSpreakerEpisodeId() != null) {
                return music.getSpreakerEpisodeId();
            }
        }
        return "";
    }

    /**
     * 获取当前 TuneIn 播放的ID
     */
    public static String getCurrentTuneInPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getTuneinGuideId() != null) {
                return music.getTuneinGuideId();
            }
        }
        return "";
    }

    /**
     * 获取当前播放状态
     */
    public static int getCurrentMusicState() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            // Raw state integer from MusicState, returned without interpretation; 0 when there is
            // no state.
            return musicState.getState();
        }
        return 0;
    }

    /**
     * 当前正在播放
     */
    public static boolean isPlaying() {
        // Applies the same equals-3 test as isPlaying(int); with no MusicState the state is 0, so
        // this returns false.
        return getCurrentMusicState() == 3;
    }

    /**
     * 正在播放
     */
    public static boolean isPlaying(int state) {
        // Lets callers test a state value they already hold without a second MusicManager lookup.
        return state == 3;
    }

}

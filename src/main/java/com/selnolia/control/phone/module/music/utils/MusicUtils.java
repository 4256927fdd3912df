/*
 * Compares two playback states to grade how much changed, fills the title, artist, album and
 * technical-info TextViews from a MusicState or Music, formats durations, and decides whether the
 * play-queue control is shown. The view-filling methods build text through spendString, which
 * joins non-empty parts with " | ", and through formatTime. setupTitleInfo routes through the
 * four-argument setupInfo. Most methods that fill views or build the queue result catch any
 * Exception and print it, leaving things as they stood when the failure happened.
 */
package com.selnolia.control.phone.module.music.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.bean.ShowPlayQueueBean;
import com.selnolia.control.phone.tool.Utils;

import java.util.Objects;

public class MusicUtils {

    /**
     * Returns a change code, and the checks run in a fixed order so the earliest match wins. It
     * returns 2 when the old state is null or only one side has music, 1 when a station's album or
     * artist differs, 3 when a non-local online or QQ song id changed, 2 when the music ids
     * differ, 1 when the track index or the presence of a playing track differs, and 0 otherwise.
     * playInfoNew must be non-null.
     */
    public static int compare(MusicState playInfoOld, MusicState playInfoNew) {
        if (playInfoOld == null) {
            return 2;
        }
        Music music = playInfoOld.getPlayingMusic();
        Music music2 = playInfoNew.getPlayingMusic();
        // XOR of the two null flags is true when exactly one side has music. Past this check both
        // are null or both are set, so the next line can stop on null and later lines can
        // dereference music.
        if (((music == null ? 1 : 0) ^ (music2 == null ? 1 : 0)) != 0) {
            return 2;
        }
        if (music2 == null) {
            return 0;
        }

        // 单独处理电台
        if (WebMusicType.isRBStation(music2.getSourceType())) {
            // For stations, any difference in album or artist yields 1 before the id checks run.
            boolean a = Objects.equals(music.getAlbum(), music2.getAlbum());
            boolean b = Objects.equals(music.getArtist(), music2.getArtist());
            if (!(a && b)) {
                return 1;
            }
        }

        // Only non-local playback has song ids compared here. An exception from the nested beans
        // is swallowed, and the checks below still run.
        if (!playInfoNew.isLocalMusic()) {
            try {
                MusicState.ZalnoRelPlayInfoBean old = playInfoOld.getZalnoRelPlayInfo();
                MusicState.ZalnoRelPlayInfoBean now = playInfoNew.getZalnoRelPlayInfo();
                if (now.isQQ() || now.isOnlineInfo()) {
                    MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean oldAudioInfoBean = old.getZalnoRelPlayAudioInfo();
                    MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean nowAudioInfoBean = now.getZalnoRelPlayAudioInfo();
                    String oldId = oldAudioInfoBean.getSongId();
                    String now1 = nowAudioInfoBean.getSongId();
                    // An empty new id never reports a change. A non-empty new id with an empty or
                    // different old id yields 3.
                    if (!TextUtils.isEmpty(now1)) {
                        if (TextUtils.isEmpty(oldId) || !oldId.equals(now1)) {
                            return 3;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (music2.getId() != music.getId()) {
            return 2;
        }
        if (playInfoOld.getTrackIndex() != playInfoNew.getTrackIndex()) {
            return 1;
        }
        // The same XOR test, applied to the playing track: 1 when a track appears or disappears
        // under the same music.
        if (((playInfoOld.getPlayingTrack() == null ? 1 : 0) ^ (playInfoNew.getPlayingTrack() == null ? 1 : 0)) != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * The artist line comes from the playing track when one exists, otherwise from the music; the
     * title always comes from the music.
     */
    public static void setupTitleArtist(TextView title, TextView artist, MusicState playMusicBeanOld) {
        Music music = playMusicBeanOld.getPlayingMusic();
        if (music == null) {
            title.setText(R.string.no_play_info_tips);
            artist.setVisibility(View.GONE);
        } else {
            artist.setVisibility(View.VISIBLE);
            Music track = playMusicBeanOld.getPlayingTrack();
            if (track != null) {
                if (!music.getTitle().equals(title.getText().toString())) {
                    title.setText(music.getTitle());
                }
                artist.setText(track.getArtist());
            } else {
                if (!music.getTitle().equals(title.getText().toString())) {
                    title.setText(music.getTitle());
                }
                artist.setText(music.getArtist());
            }
            // Hidden again when the chosen artist text is empty, so no blank line is left.
            artist.setVisibility(artist.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Like the three-view version, except that an empty title also counts as no music and the
     * album always comes from the music. If the try block throws, the visibility checks after it
     * still run on whatever text the views hold.
     */
    public static void setupTitleArtist(TextView title, TextView artist, TextView album, MusicState playMusicBeanOld) {
        Music music = playMusicBeanOld.getPlayingMusic();
        if (music == null || TextUtils.isEmpty(music.getTitle())) {
            title.setText(R.string.no_play_info_tips);
            artist.setVisibility(View.GONE);
            album.setVisibility(View.GONE);
        } else {
            artist.setVisibility(View.VISIBLE);
            album.setVisibility(View.VISIBLE);
            try {
                Music track = playMusicBeanOld.getPlayingTrack();
                if (track != null) {
                    if (!music.getTitle().equals(title.getText().toString())) {
                        title.setText(music.getTitle());
                    }
                    artist.setText(track.getArtist());
                    album.setText(music.getAlbum());
                } else {
                    if (!music.getTitle().equals(title.getText().toString())) {
                        title.setText(music.getTitle());
                    }
                    artist.setText(music.getArtist());
                    album.setText(music.getAlbum());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            artist.setVisibility(artist.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            album.setVisibility(album.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static void setupTitleInfo(TextView title, TextView info, MusicState playMusicBeanOld) {
        Music music = playMusicBeanOld.getPlayingMusic();
        if (music == null || TextUtils.isEmpty(music.getTitle())) {
            title.setText(R.string.no_play_info_tips);
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            if (!music.getTitle().equals(title.getText().toString())) {
                title.setText(music.getTitle());
            }
            setupInfo(info, music, true, true);
            info.setVisibility(info.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static void setupInfo(TextView info, Music music) {
        setupInfo(info, music, false);
    }

    public static void setupInfo(TextView info, Music music, boolean isMore) {
        setupInfo(info, music, isMore, false);
    }

    /**
     * With isMore, the upper-cased extension leads the line. Without it, the line starts at the
     * sample rate, passed as spendString's initial text. A bitrate that parses as a long is
     * formatted; otherwise the raw string is kept. List entries get no duration.
     */
    public static void setupInfo(TextView info, Music music, boolean isMore, boolean isPlayBar) {
        try {
            String playType;
            String sampleRate;
            String bit;
            String time;
            playType = music.getExtension();
            if (!TextUtils.isEmpty(playType)) {
                playType = playType.toUpperCase();
            }
            String channel = music.getChannels();
            sampleRate = Utils.formatSampleRate(music.getSampleRateNumber());
            bit = music.getBitrate();
            try {
                bit = com.zalnorel.mylibrary.utils.Utils.formatBitRate(Long.parseLong(music.getBitrate()));
            } catch (Exception ignored) {
            }
            String bits = music.getBits();
            time = music.isList() ? "" : formatTime(music.getDuration());
            if (isMore) {
                if (isPlayBar) {
                    // Only the play-bar form with highres Tidal audio prefixes the source with
                    // MAX, for example "MAX·FLAC", or just "MAX" when there is no extension.
                    if (music.isTidalMusic() && music.getAudioQuality().equals("highres")) {
                        String source = TextUtils.isEmpty(playType)?"MAX":"MAX·"+playType;
                        String str = spendString("", source, sampleRate, channel, bit, bits, time);
                        // Colors the text before the first separator, which is the MAX source.
                        // With no separator, meaning only one part was non-empty, the line is
                        // rebuilt from the plain extension and shown uncolored.
                        int index = str.indexOf(" | ");
                        if (index != -1) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f8d656")), 0, index, Spannable.SPAN_MARK_POINT);
                            info.setText(spannableStringBuilder);
                        } else {
                            info.setText(spendString("", playType, sampleRate, channel, bit, bits, time));
                        }
                    } else {
                        info.setText(spendString("", playType, sampleRate, channel, bit, bits, time));
                    }
                } else {
                    info.setText(spendString("", playType, sampleRate, channel, bit, bits, time));
                }
            } else {
                info.setText(spendString(sampleRate, channel, bit, bits, time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An "iso" extension is shown as "SACD". A bitrate that does not parse as a long is shown as
     * the raw string.
     */
    public static void setupAdapterInfo(TextView info, Music music) {
        try {
            String playType, sampleRate, time;
            playType = music.getExtension();
            if (!TextUtils.isEmpty(playType)) {
                playType = playType.toUpperCase();
                if (playType.equalsIgnoreCase("iso")) {
                    playType = "SACD";
                }
            }
            String channel = music.getChannels();
            sampleRate = Utils.formatSampleRate(music.getSampleRateNumber());
            time = music.isList() ? "" : formatTime(music.getDuration());
            String bit = music.getBitrate();
            try {
                bit = com.zalnorel.mylibrary.utils.Utils.formatBitRate(Long.parseLong(music.getBitrate()));
            } catch (Exception ignored) {
            }
            String str = spendString("", playType, sampleRate, channel, bit, music.getBits(), time);
            // The MQA icon goes to the right of the text. Otherwise all compound drawables are
            // cleared, so a view that showed an MQA item earlier does not keep the icon.
            if (music.isMQA()) {
                Drawable drawable = ContextCompat.getDrawable(info.getContext(), R.drawable.mqa);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                info.setCompoundDrawables(null, null, drawable, null);
            } else {
                info.setCompoundDrawables(null, null, null, null);
            }
            info.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds to m:ss with unbounded minutes. For 125000, time is 125, minutes 2 and
     * seconds 5, giving "2:05"; 3725000 gives "62:05". Zero or a negative value gives an empty
     * string.
     */
    public static String formatTime(int duration) {
        if (duration <= 0) return "";
        int time = duration / 1000;
        int floor = time % 60;
        if (floor < 10) {
            return time / 60 + ":0" + floor;
        }
        return time / 60 + ":" + floor;
    }

    /**
     * Appends each non-empty part to format, inserting " | " only once format is already
     * non-empty. For example, spendString("", "FLAC", null, "2") gives "FLAC | 2" plus two
     * trailing spaces. The spaces are added only to a non-empty result.
     */
    public static String spendString(String format, String... strings) {
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                if (!TextUtils.isEmpty(format)) {
                    format += " | ";
                }
                format += s;
            }
        }
        return TextUtils.isEmpty(format) ? format : format + "  ";
    }

    public static ShowPlayQueueBean isShowPlayQueue(ZcpDevice device, MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean, MusicState playMusicBeanOld) {
        return isShowPlayQueue(false, device, zalnoRelPlayInfoBean, playMusicBeanOld);
    }

    /**
     * Both flags stay false if anything throws, including a null device, info bean or playing
     * music.
     */
    public static ShowPlayQueueBean isShowPlayQueue(boolean isDetail, ZcpDevice device, MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean, MusicState playMusicBeanOld) {
        ShowPlayQueueBean showPlayQueueBean = new ShowPlayQueueBean();
        Music playingMusic = playMusicBeanOld.getPlayingMusic();
        boolean isRound = false;
        boolean isVis = false;
        try {
            int playType = zalnoRelPlayInfoBean.getPlayTypeX();
            // From app code 136 up, the queue is round and visible unless hidden. Outside VU mode,
            // play type 4 hides it and type 5 never does; in VU mode, every type except 8 hides
            // it.
            if (device.getAppCode() >= 136) {
                if ((!zalnoRelPlayInfoBean.isIsVuMode() && playType != 5) ? playType == 4 : zalnoRelPlayInfoBean.isIsVuMode() && playType != 8) {
                    isRound = false;
                    isVis = false;
                } else {
                    isRound = true;
                    isVis = true;
                }
            } else {
                // Older app codes never set isRound. Outside VU mode, type 4 hides the queue; in
                // VU mode, only type 8 shows it.
                if (!zalnoRelPlayInfoBean.isIsVuMode() && playType != 5) {
                    isVis = playType != 4;
                } else if (zalnoRelPlayInfoBean.isIsVuMode()) {
                    isVis = playType == 8;
                } else {
                    // Mixes hide the queue unless the source decides otherwise below
                    isVis = !playingMusic.isMix();
                    // Reached only outside VU mode with play type 5. A source for which
                    // isNeteaseCloudMusic holds follows the state's queue flag, an RP station
                    // always hides the queue, and any other source keeps the mix rule.
                    if (WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())) {
                        isVis = playMusicBeanOld.isHasPlayQueue();
                    } else if (WebMusicType.isRPStation(playingMusic.getSourceType())) {
                        isVis = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPlayQueueBean.setRound(isRound);
        showPlayQueueBean.setVis(isVis);
        return showPlayQueueBean;
    }

    /**
     * Shows hours and minutes with localized units and drops seconds. For 3725000 this is 3725
     * seconds, 62 minutes, hour 1 and minute 2, giving "1 <play_hour> 2 <play_minute>". Under an
     * hour only minutes appear, and 0 returns an empty string.
     */
    public static String getDurationText(Context context, long durationLong) {
        if (durationLong == 0) {
            return "";
        }
        int duration = (int) (durationLong / 1000);
        int min = duration / 60;
        int hour = min / 60;
        int second = duration % 60;
        min %= 60;
        if (hour != 0) {
            return hour + " " + context.getString(hour == 1 ? R.string.play_hour : R.string.play_hours) + " " + min + " " + context.getString(R.string.play_minute);
        } else {
            return min + " " + context.getString(R.string.play_minute);
        }
    }
}

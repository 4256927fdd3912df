/*
 * Shows the icon for a web track's source: when the track is marked as web music, its source type
 * code selects one drawable for the image view and true is returned. In every other case the view
 * is left untouched and false is returned, so the caller must set any default image itself.
 */
package com.selnolia.streamer.player.tools;

import android.widget.ImageView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.streamer.player.R;

public class WebMusicUtils {

    public static boolean setWebMusicSourceFromIcon(Music currentMusic, ImageView ivIcon) {
        // Tracks not marked as web music skip the switch whatever their source type.
        if (currentMusic.isWebMusic()) {
            // Each listed code sets its drawable and returns at once, so no case falls through
            // except the paired labels; their order is free because every label is distinct.
            switch (currentMusic.getSourceType()) {
                case 7:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_ali);
                    return true;
                case 4:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_baidu);
                    return true;
                case 1:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_upnp);
                    return true;
                case 15:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_dropbox);
                    return true;
                case 21:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_emby);
                    return true;
                case 19:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_fm);
                    return true;
                case 23:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_jellyfin);
                    return true;
                case 14:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_onedrive);
                    return true;
                case 8:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_plex);
                    return true;
                case 16:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_rp);
                    return true;
                case 22:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_sound);
                    return true;
                case 5:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_webdav);
                    return true;
                case 18:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_wyy);
                    return true;
                case 37:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_hotmix);
                    return true;
                // Codes 3 and 9 share one drawable.
                case 3:
                case 9:
                    ivIcon.setImageResource(R.drawable.icon_tidal_music);
                    return true;
                case 10:
                    ivIcon.setImageResource(R.drawable.icon_qobuz_music);
                    return true;
                case 11:
                    ivIcon.setImageResource(R.drawable.icon_amazon_music);
                    return true;
                case 12:
                    ivIcon.setImageResource(R.drawable.icon_highres_audio);
                    return true;
                case 13:
                    ivIcon.setImageResource(R.drawable.icon_internet_music);
                    return true;
                case 31:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_applemusic);
                    return true;
                case 30:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_podcast);
                    return true;
                case 28:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_tunein);
                    return true;
                case 17:
                    ivIcon.setImageResource(R.drawable.icon_deezer_music);
                    return true;
                case 24:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_calm);
                    return true;
                case 32:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_presto);
                    return true;
                case 20:
                    ivIcon.setImageResource(R.drawable.icon_idagio_music);
                    return true;
                case 27:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_sony);
                    return true;
                case 26:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_kkbox);
                    return true;
                case 34:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_laut);
                    return true;
                case 35:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_spreaker);
                    return true;
                // Codes 36 and 38 share one drawable.
                case 36:
                case 38:
                    ivIcon.setImageResource(R.drawable.musicplay_nav_115);
                    return true;
            }
        }
        // Reached for tracks not marked as web music and for source type codes absent from the
        // switch.
        return false;
    }
}

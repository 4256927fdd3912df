/*
 * Reads per-song permission flags from a string of '0' and '1' characters, where switch number n
 * is the n-th character counted from the right end, starting at 0. isSwitchEnable does the lookup,
 * and each can/is method passes it one fixed position constant. getCombineSongSwitch builds such a
 * string from an int and a long, so the int supplies positions 0 to 31 and the long supplies 32 to
 * 95. All methods are static and keep no state.
 */
package com.tencent.qqmusic.openapisdk.model.util;

import android.text.TextUtils;

public class SongSwitch {
    /**
     * Only this character turns a switch on; '0' or any other character reads as off.
     */
    public static final char ENABLE = '1';
    public static final String TAG = "SongSwitch";
    public static final int SONG_SWITCH_ENABLE = 0;

    /**
     * Positions 1 to 6 pair play and download at three quality tiers; each download constant is
     * its play constant plus 3.
     */
    public static final int SONG_SWITCH_PLAY_NORMAL = 1;//普通播放(不区分格式,FLAC,OR)
    public static final int SONG_SWITCH_PLAY_HQ = 2;//高品播放(MP3,320CQ)
    public static final int SONG_SWITCH_PLAY_SQ = 3;//超品播放(FLAC)

    public static final int SONG_SWITCH_DOWNLOAD_NORMAL = 4;//普通下载(不区分格式,FLAC,OR)
    public static final int SONG_SWITCH_DOWNLOAD_HQ = 5;//高品下载(MP3,320CQ)
    public static final int SONG_SWITCH_DOWNLOAD_SQ = 6;//超品下载(FLAC)

    public static final int SONG_SWITCH_SOSO = 7;
    public static final int SONG_SWITCH_FAVORITE = 8;
    public static final int SONG_SWITCH_SHARE = 9;
    public static final int SONG_SWITCH_BACKGROUND = 10;
    public static final int SONG_SWITCH_SET_RING = 11;
    public static final int SONG_SWITCH_KGE = 12;
    public static final int SONG_SWITCH_SINGLESONGRADIO = 13;
    public static final int SONG_SWITCH_TRY = 14;
    public static final int SONG_SWITCH_GIVE = 15;
    public static final int SONG_SWITCH_POSTER = 16;
    /**
     * No constant here names positions 17, 18, 23, 26, 30 or 31, though isSwitchEnable still reads
     * them by number.
     */
    public static final int SONG_SWITCH_GIFT = 19;
    /**
     * Positions 20 to 22 are the VIP cache counterparts of play positions 1 to 3, each offset by
     * 19.
     */
    public static final int SONG_SWITCH_CACHE_NORMAL = 20;//VIP普通缓存区分格式,flac或者ogg)
    public static final int SONG_SWITCH_CACHE_HQ = 21;//VIP高品(MP3,320CQ)
    public static final int SONG_SWITCH_CACHE_SQ = 22;//VIP超品(FLAC)
    public static final int SONG_SWITCH_SHOW_BUY_SINGLE = 24; //购买单曲
    public static final int SONG_SWITCH_DOWNLOAD_HR = 25;


    public static final int SONG_SWITCH_SPECIAL_CACHE = 27;//尊享缓存
    public static final int SONG_SWITCH_PLAY_HIRES = 28;  //超清母带
    public static final int SONG_SWITCH_CHCHE_HIRES = 29;// VIP 超清母带


    /**
     * SONG_SWITCH2 values start at 32, past the 32 characters a padded int yields, so they can
     * only read as on from a longer string such as the 96-character getCombineSongSwitch result,
     * where position 32 is the long's lowest bit. Most formats below take three consecutive
     * positions in the order play, download, cache.
     */
    public static final int SONG_SWITCH2_PLAY_360RA = 32; //在线听360声道
    public static final int SONG_SWITCH2_DOWNLOAD_360RA = 33; //下载360声道
    public static final int SONG_SWITCH2_CACHE_360RA = 34;//VIP缓存360声道

    public static final int SONG_SWITCH2_PLAY_DOLBY = 35; //在线听杜比
    public static final int SONG_SWITCH2_DOWNLOAD_DOLBY = 36; //下载杜比
    public static final int SONG_SWITCH2_CACHE_DOLBY = 37;//VIP下载杜比

    public static final int SONG_SWITCH2_PLAY_VINYL = 38; //在线听黑胶
    public static final int SONG_SWITCH2_DOWNLOAD_VINYL = 39; //下载黑胶
    public static final int SONG_SWITCH2_CACHE_VINYL = 40;//VIP下载黑胶

    public static final int SONG_SWITCH2_PLAY_MASTER_TAPE = 42; //在线听母带
    public static final int SONG_SWITCH2_DOWNLOAD_MASTER_TAPE = 43; //下载母带
    public static final int SONG_SWITCH2_CACHE_MASTER_TAPE = 44;//VIP下载母带

    public static final int SONG_SWITCH2_PLAY_GALAXY = 45; //在线银河
    public static final int SONG_SWITCH2_DOWNLOAD_GALAXY = 46; //下载银河
    public static final int SONG_SWITCH2_CACHE_GALAXY = 47;//VIP下载银河
    public static final int SONG_SWITCH2_PLAY_ACCOMPANIMENT = 51; //在线听伴奏

    public static final int SONG_SWITCH2_PLAY_DTS = 54; //在线听DTS
    public static final int SONG_SWITCH2_DOWNLOAD_DTS = 55; //下载DTS
    public static final int SONG_SWITCH2_CACHE_DTS = 56;//VIP下载DTS

    public static final int SONG_SWITCH2_PLAY_FLAC51 = 62; //在线听FLAC 5.1声道
    public static final int SONG_SWITCH2_DOWNLOAD_FLAC51 = 63; //下载FLAC 5.1声道
    public static final int SONG_SWITCH2_CACHE_FLAC51 = 64;//VIP下载FLAC 5.1声道

    public static final int SONG_SWITCH2_PLAY_GALAXY_714 = 65; //在线听银河714
    public static final int SONG_SWITCH2_DOWNLOAD_GALAXY_714 = 66; //下载银河714
    public static final int SONG_SWITCH2_CACHE_GALAXY_714 = 67;//VIP下载银河714

    public static final int SONG_SWITCH2_PLAY_WANOS = 68; //在线听WANOS
    public static final int SONG_SWITCH2_DOWNLOAD_WANOS = 69; //下载WANOS
    public static final int SONG_SWITCH2_CACHE_WANOS = 70;//VIP下载WANOS

    public static final int SONG_SWITCH2_PLAY_VOYAGE = 71; //在线听航海画声


    /**
     * These reuse positions 0 to 2, the same numbers as SONG_SWITCH_ENABLE,
     * SONG_SWITCH_PLAY_NORMAL and SONG_SWITCH_PLAY_HQ, so which meaning applies depends only on
     * the string the caller passes.
     */
    public static final int IOT_SWITCH_VOCAL_ACCOMPANY = 0; // 在线听伴唱
    public static final int IOT_SWITCH_TEMP_FREE = 1; // IOT听歌免费
    public static final int IOT_SWITCH_SQ_FLOW = 2; // 听SQ品质消耗流量（明文）

    /**
     * Returns true only when the character i places from the right end of str equals ENABLE. The
     * index length - i - 1 turns the right-based position into a charAt index: for "0110" and i =
     * 1 that is 4 - 1 - 1 = 2, a '1', so true; i = 0 gives index 3, a '0', so false. A null or
     * empty str, or any i at or beyond the length, gives false without reading a character.
     */
    public static boolean isSwitchEnable(String str, int i) {
        boolean result = false;
        if ((!TextUtils.isEmpty(str)) && i < str.length()) {
            try {
                // A negative i passes the length check but yields an index past the end; the
                // exception is caught below and false is returned.
                if (ENABLE == str.charAt(str.length() - i - 1)) {
                    result = true;
                }
            } catch (Throwable th) {

            }
        }
        return result;
    }

    /**
     * Each can/is method passes one constant to isSwitchEnable, so all of them return false for
     * null, empty or too-short strings.
     */
    public static boolean canPlayNormal(String str) {
        return isSwitchEnable(str, SONG_SWITCH_PLAY_NORMAL);
    }

    public static boolean canPlayHQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_PLAY_HQ);
    }

    public static boolean canPlaySQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_PLAY_SQ);
    }

    public static boolean canPlayHires(String str) {
        return isSwitchEnable(str, SONG_SWITCH_PLAY_HIRES);
    }

    public static boolean canDownloadNormal(String str) {
        return isSwitchEnable(str, SONG_SWITCH_DOWNLOAD_NORMAL);
    }

    public static boolean canDownloadHQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_DOWNLOAD_HQ);
    }

    public static boolean canDownloadSQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_DOWNLOAD_SQ);
    }

    public static boolean canDownloadHR(String str) {
        return isSwitchEnable(str, SONG_SWITCH_DOWNLOAD_HR);
    }

    public static boolean canSetRingTone(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SET_RING);
    }

    public static boolean canBuySong(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SHOW_BUY_SINGLE);
    }

    public static boolean canVipDownloadNormal(String str) {
        return isSwitchEnable(str, SONG_SWITCH_CACHE_NORMAL);
    }

    public static boolean canVipDownloadHQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_CACHE_HQ);
    }

    public static boolean canVipDownloadSQ(String str) {
        return isSwitchEnable(str, SONG_SWITCH_CACHE_SQ);
    }

    public static boolean canVipDownloadHires(String str) {
        return isSwitchEnable(str, SONG_SWITCH_CHCHE_HIRES);
    }

    public static boolean canShowSoso(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SOSO);
    }

    public static boolean canCollect(String str) {
        return isSwitchEnable(str, SONG_SWITCH_FAVORITE);
    }

    public static boolean canCreateSongRadio(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SINGLESONGRADIO);
    }

    public static boolean canSetAsBackGround(String str) {
        return isSwitchEnable(str, SONG_SWITCH_BACKGROUND);
    }

    public static boolean canKge(String str) {
        return isSwitchEnable(str, SONG_SWITCH_KGE);
    }

    public static boolean canShare(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SHARE);
    }

    public static boolean canMakeLyricPoster(String str) {
        return isSwitchEnable(str, SONG_SWITCH_POSTER);
    }

    public static boolean canSendGift(String str) {
        return isSwitchEnable(str, SONG_SWITCH_GIFT);
    }

    public static boolean isSpecialCache(String str) {
        return isSwitchEnable(str, SONG_SWITCH_SPECIAL_CACHE);
    }


    public static boolean canTry2Play(String str) {
        return isSwitchEnable(str, SONG_SWITCH_TRY);
    }

    /**
     * Reads position 32, so it can be true only for strings of at least 33 characters, such as
     * those from getCombineSongSwitch.
     */
    public static boolean canPlay360RA(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_PLAY_360RA);
    }

    public static boolean canDownload360RA(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_360RA);
    }

    public static boolean canVipDownload360Ra(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_360RA);
    }

    public static boolean canPlayDolby(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_PLAY_DOLBY);
    }

    public static boolean canDownloadDolby(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_DOLBY);
    }

    public static boolean canDownloadGalaxy(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_GALAXY);
    }

    public static boolean canDownloadGalaxy714(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_GALAXY_714);
    }


    public static boolean canDownloadMasterTape(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_MASTER_TAPE);
    }

    public static boolean canVipDownloadMasterTape(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_MASTER_TAPE);
    }

    public static boolean canVipDownloadDolby(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_DOLBY);
    }

    public static boolean canVipDownloadGalaxy(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_GALAXY);
    }

    public static boolean canVipDownloadGalaxy714(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_GALAXY_714);
    }

    public static boolean canDownloadVinyl(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_VINYL);
    }

    public static boolean canVipDownloadVinyl(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_VINYL);
    }


    public static boolean canPlayDts(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_PLAY_DTS);
    }

    public static boolean canDownloadDts(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_DTS);
    }

    public static boolean canVipDownloadDts(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_DTS);
    }


    public static boolean canPlayFlac51(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_PLAY_FLAC51);
    }

    public static boolean canDownloadFlac51(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_DOWNLOAD_FLAC51);
    }

    public static boolean canVipDownloadFlac51(String str) {
        return isSwitchEnable(str, SONG_SWITCH2_CACHE_FLAC51);
    }

    /**
     * Reads position 0, the last character; IOT_SWITCH_VOCAL_ACCOMPANY equals SONG_SWITCH_ENABLE,
     * so both name the same character of whatever string is given.
     */
    public static boolean canTryVocalAccompany(String str) {
        return isSwitchEnable(str, IOT_SWITCH_VOCAL_ACCOMPANY);
    }


    /**
     * The long's 64 characters go on the left and the int's 32 on the right, so positions 0 to 31
     * are the int's bits and 32 to 95 the long's. Example: i = 2, j = 1 sets position 1
     * (canPlayHQ) and position 32 (canPlay360RA). Swapping the order would move the int's bits to
     * positions 64 and up.
     */
    public static String getCombineSongSwitch(int i, long j) {
        return parseBinaryString(j) + parseBinaryString(i);
    }

    /**
     * Integer.toBinaryString drops leading zeros, so padding to 32 keeps each bit at a fixed
     * right-based position; a negative int already yields all 32 digits.
     */
    public static String parseBinaryString(int i) {
        return fillZeros(Integer.toBinaryString(i), 32);
    }

    /**
     * Same as the int form, padded to the long's 64 bits.
     */
    public static String parseBinaryString(long j) {
        return fillZeros(Long.toBinaryString(j), 64);
    }

    /**
     * Left-pads str with '0' to i characters; a string already i or longer, or any i of zero or
     * less, comes back unchanged and is never truncated. An empty str gives i zeros. Example:
     * "101" with i = 6 becomes "000101".
     */
    public static String fillZeros(String str, int i) {
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        // Number of zeros still needed; zero or negative means no padding.
        int length = i - (TextUtils.isEmpty(str) ? 0 : str.length());
        if (length > 0) {
            while (i2 < length) {
                sb.append("0");
                i2++;
            }
            sb.append(str);
            str = sb.toString();
        }
        return str;
    }
}

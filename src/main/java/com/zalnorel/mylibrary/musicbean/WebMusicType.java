/*
 * Defines integer codes that tag which kind of music source an item comes from, plus static
 * predicates that test a code against them. Each predicate is a plain equality check on the int
 * passed in, so callers can branch on a stored source code without writing their own comparisons.
 * Only isAirableMusic groups several codes. Every other predicate matches exactly one constant,
 * and several constants, such as UPNP_MUSIC and PLEX_MUSIC, have no predicate at all.
 */
package com.zalnorel.mylibrary.musicbean;

/**
 * Holds constants and static methods only, and nothing in it reads or keeps instance state.
 */
public class WebMusicType {

    /**
     * Codes are distinct and run from 1 to 48, but no constant takes the value 25, so a code of 25
     * matches none of the predicates below. Changing any value here changes what every existing
     * code means to these checks.
     */
    public static final int UPNP_MUSIC = 1;//upnp音乐类型
    public static final int CONTROL_DEVICE_MUSIC = 2;//遥控类型
    /**
     * TIDAL_MUSIC (3) and ONLINE_TIDAL_MUSIC (9) are separate codes: isAirableMusic returns true
     * for 9 but false for 3.
     */
    public static final int TIDAL_MUSIC = 3;//tidal
    public static final int BAIDU_NETDISK_MUSIC = 4;//百度网盘
    public static final int WEBDAV_MUSIC = 5;//NAS服务器
    /**
     * FTP_MUSIC (6) and FTP_SFTP_MUSIC (46) are distinct codes, and this class has a predicate for
     * neither.
     */
    public static final int FTP_MUSIC = 6;//FTP服务器
    public static final int ALIYUNDRIVE_MUSIC = 7;//阿里云盘
    public static final int PLEX_MUSIC = 8;//Plex服务器
    public static final int ONLINE_TIDAL_MUSIC = 9;//在线TIDAL音乐
    public static final int ONLINE_QOBUZ_MUSIC = 10;//QOBUZ格式音乐
    public static final int ONLINE_AMAZON_MUSIC = 11;//亚马逊格式音乐
    public static final int ONLINE_HIGHRES_AUDIO = 12;//多网络流2.0
    public static final int ONLINE_M3U = 13;//在线M3U
    public static final int ONEDRIVE_MUSIC = 14;//onedrive网盘
    public static final int DROPBOX_MUSIC = 15;//dropbox网盘
    public static final int RADIO_PARADISE_MUSIC = 16;//RADIO PARADISE音乐
    public static final int ONLINE_DEEZER_AUDIO = 17;//Deezer网络流
    public static final int NETEASE_CLOUD_MUSIC = 18;//网易云音乐
    public static final int RADIO_BROWSER = 19;//Radio Browser
    public static final int ONLINE_IDAGIO_MUSIC = 20;//Idagio音乐
    public static final int EMBY_MUSIC = 21;//Emby服务器
    public static final int SOUND_CLOUD_MUSIC = 22;//Sound Cloud服务器
    public static final int JELLY_FIN_MUSIC = 23;//Jellyfin
    public static final int CALM_RADIO = 24;//Calm Radio
    public static final int KKBOX_MUSIC = 26;//KKBox
    public static final int SONY_MUSIC = 27;//Sony Music
    public static final int TUNEIN_RADIO = 28;//TuneIn Radio
    public static final int DLNA_QPLAY = 29;//DLNA QPlay
    public static final int PODCAST = 30;//PodCast
    public static final int APPLE_MUSIC = 31;//Apple Music
    public static final int PRESTO_MUSIC = 32;//Presto Music
    public static final int LOCAL_M3U = 33;//Local M3U
    public static final int LAUT_FM_STATION = 34;//Laut FM
    public static final int SPREAKER = 35;//Spreaker
    public static final int YYW_CLOUD_DISK = 36;//音流网盘
    public static final int HOT_MIX_MUSIC = 37;//HotMix
    public static final int CLOUD_123_DISK = 38;//123网盘
    public static final int J_RIVER_MUSIC = 39;//J RIVER
    public static final int BBC_MUSIC = 40;//BBC Music
    public static final int AURUMIX_MUSIC = 41;//AURUMIX Music
    public static final int QQ_MUSIC = 42;//QQ Music
    public static final int NAA_MUSIC = 43;//NAA播放器
    public static final int NAVIDROME_MUSIC = 44;//Navidrome服务器
    public static final int ALIST_MUSIC = 45;//Alist服务器
    public static final int FTP_SFTP_MUSIC = 46;//FTP/SFTP服务器
    public static final int ONLINE_AIRABLE_RADIO_MUSIC = 47;//vTuner Radio(Airable)
    public static final int ONLINE_APP_MUSIC = 48;//Web应用

    /**
     * Returns true for exactly seven codes: 9, 10, 11, 12, 17, 20 and 47. For example,
     * ONLINE_DEEZER_AUDIO (17) gives true while RADIO_PARADISE_MUSIC (16) gives false. A new code
     * that should count here has to be added to this chain explicitly.
     */
    public static boolean isAirableMusic(int sourceType) {
        return sourceType == ONLINE_TIDAL_MUSIC || sourceType == ONLINE_QOBUZ_MUSIC ||
                sourceType == ONLINE_AMAZON_MUSIC || sourceType == ONLINE_HIGHRES_AUDIO ||
                sourceType == ONLINE_DEEZER_AUDIO || sourceType == ONLINE_IDAGIO_MUSIC ||
                sourceType == ONLINE_AIRABLE_RADIO_MUSIC;
    }

    /**
     * Like each single-code predicate after it, returns true only for its one constant. Here that
     * is 16, and any other int fails, including negative or undeclared values.
     */
    public static boolean isRPStation(int sourceType) {
        return sourceType == RADIO_PARADISE_MUSIC;
    }

    public static boolean isRBStation(int sourceType) {
        return sourceType == RADIO_BROWSER;
    }

    public static boolean isCalmRadio(int sourceType) {
        return sourceType == CALM_RADIO;
    }

    public static boolean isKKBoxMusic(int sourceType) {
        return sourceType == KKBOX_MUSIC;
    }

    public static boolean isSonyMusic(int sourceType) {
        return sourceType == SONY_MUSIC;
    }

    public static boolean isSoundCloudMusic(int sourceType) {
        return sourceType == SOUND_CLOUD_MUSIC;
    }

    public static boolean isTuneinRadio(int sourceType) {
        return sourceType == TUNEIN_RADIO;
    }

    public static boolean isAppleMusic(int sourceType) {
        return sourceType == APPLE_MUSIC;
    }

    public static boolean isLautFmStation(int sourceType) {
        return sourceType == LAUT_FM_STATION;
    }

    public static boolean isSpreaker(int sourceType) {
        return sourceType == SPREAKER;
    }

    // 判断是否是HotMix音乐
    public static boolean isHotMixMusic(int sourceType) {
        return sourceType == HOT_MIX_MUSIC;
    }

    public static boolean isJRiverMusic(int sourceType) {
        return sourceType == J_RIVER_MUSIC;
    }

    public static boolean isBBCMusic(int sourceType) {
        return sourceType == BBC_MUSIC;
    }

    //AURUMIX
    public static boolean isAurumixMusic(int sourceType) { return sourceType == AURUMIX_MUSIC;}

    // QQ Music
    public static boolean isQQMusic(int sourceType) { return sourceType == QQ_MUSIC;
    }

    // 判断是否网易云音乐
    public static boolean isNeteaseCloudMusic(int sourceType) {
        return sourceType == NETEASE_CLOUD_MUSIC;
    }

    // 判断是否Web应用
    public static boolean isOnlineAppMusic(int sourceType) {
        return sourceType == ONLINE_APP_MUSIC;
    }

    public static boolean isAListMusic(int sourceType) {
        return sourceType == ALIST_MUSIC;
    }


}

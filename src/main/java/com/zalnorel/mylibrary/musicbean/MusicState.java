/*
 * Holds one mutable snapshot of a music player's state: playback and loop-mode codes, position and
 * duration, the current track, feature flags, and nested beans for device play info, Bluetooth
 * input, volume and subwoofer settings. The SerializedName annotations show these beans are filled
 * by Gson, so under Gson's default naming each Java field name is also its JSON key, and renaming
 * a field changes which key fills it. Most members are plain accessors. The derived checks are
 * isLocalMusic, isHasLyric, isPlayingOrPreparing and the nested isLocalMusic and isPlaying.
 * isHasLyric gives a correct answer only after playType and playingMusic have been set, because it
 * reads both.
 */
package com.zalnorel.mylibrary.musicbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so every nested bean below also implements it, because Java
 * serialization needs each non-transient field's object to be serializable. No setter in this
 * class checks its argument against the constants it declares.
 */
public class MusicState implements Serializable {

    /**
     * Playback state codes 0 to 4 held in state. They share their numbers with the playStatus
     * codes noted in ZalnoRelPlayInfoBean, which is why isPlaying there compares playStatus
     * against these constants.
     */
    public static final int STATE_IDLE = 0x000;
    public static final int STATE_PREPARING = 0x001;
    public static final int STATE_PREPARED = 0x002;
    public static final int STATE_PLAYING = 0x003;
    public static final int STATE_PAUSED = 0x004;

    /**
     * Loop-mode codes stored in loopModel. setLoopModel accepts any int, so a value outside 0 to 3
     * is kept unchanged.
     */
    public static final int LOOP_MODE_LIST = 0x000;//列表循环
    public static final int LOOP_MODE_SINGLE_CYCLE = 0x001;//单曲循环
    public static final int LOOP_MODE_SHUFFLE = 0x002;//随机播放
    /**
     * Continues the numbering at 3 so that all four modes stay distinct values of the same
     * loopModel field.
     */
    public static final int MODE_LIST = 0x003;//顺序播放

    /**
     * Independent of outType in ZalnoRelPlayInfoBean, which uses the same coding. Nothing here
     * copies one field into the other.
     */
    private int currentOutput;//0:bt 1:hdmi  2:opt
    private ZalnoRelPlayInfoBean zalnoRelPlayInfo;
    private VolumeDataBean volumeData;
    private SubwooferSettingBean subwooferSetting;
    private int mqaMode;
    /**
     * Starting at STATE_IDLE makes isPlayingOrPreparing false on a fresh instance.
     */
    private int state = STATE_IDLE;
    /**
     * Defaults to 0, so isLocalMusic, and with it the lyric override in isHasLyric, stays off
     * until setPlayType(5) is called.
     */
    private int playType;
    /**
     * position and duration start at 0 and are kept apart from currentPosition and durationX in
     * zalnoRelPlayInfo. Nothing in this class keeps the two pairs in sync.
     */
    private int position = 0;
    private int duration = 0;
    /**
     * Stays -1 until setTrackIndex is called, so a caller can tell "no index yet" from index 0.
     */
    private int trackIndex = -1;//当前播放列表歌曲的索引
    private int loopModel = LOOP_MODE_LIST;//循环模式
    /**
     * In a multi-variable declaration an initializer binds only to its own variable. Only
     * hasSearchLyric starts true here; hasPlayMode, hasLyric, isHeartListen and
     * isStreamHeartListen start false.
     */
    private boolean hasPlayMode,hasLyric, isHeartListen, isStreamHeartListen, hasSearchLyric = true;
    /**
     * By the same rule, only hasPlayQueue starts true. hasFavor and the three setting flags start
     * false.
     */
    private boolean hasFavor, hasPlayQueue = true, hasDspSetting, hasEQSetting, hasSubSetting;
    /**
     * All three start true, so an instance whose values were never supplied reports DSP, EQ and
     * subwoofer as active. The class exposes only getters for them.
     */
    private boolean dspActive = true, eqActive = true, subActive = true;
    /**
     * isHasLyric inspects playingMusic. playingTrack is a separate reference that isHasLyric never
     * reads.
     */
    private Music playingMusic = null;
    private Music playingTrack = null;
    private long updateQueue;
    /**
     * Starts at -1, while vuDisplayMode starts at the int default 0.
     */
    private int spDisplayMode = -1;
    private int vuDisplayMode;

    /**
     * Reads only this outer playType, not playTypeX in the nested info bean. The two can disagree
     * if only one of them is updated.
     */
    public boolean isLocalMusic() {
        // play type 5 is local music
        return playType == 5;
    }

    /**
     * Besides reading hasLyric, this check can change it. When isLocalMusic() is true and
     * playingMusic reports type 1 or 2, it sets hasLyric to true before returning. Example:
     * playType 5, type 2, hasLyric false gives true. playType 16 with the same track returns the
     * stored false. A null playingMusic is skipped without error.
     */
    public boolean isHasLyric() {
        if (isLocalMusic()) {
            if (playingMusic != null && (playingMusic.getType() == 1 ||
                    playingMusic.getType() == 2)) {
                // This write persists: later calls return true even after playType leaves 5, until
                // setHasLyric(false) is called.
                hasLyric = true;
            }
        }
        return hasLyric;
    }

    /**
     * A false stored here can be overwritten to true by the next isHasLyric call if the
     * local-music condition still holds.
     */
    public void setHasLyric(boolean hasLyric) {
        this.hasLyric = hasLyric;
    }

    public boolean isStreamHeartListen() {
        return isStreamHeartListen;
    }

    public void setStreamHeartListen(boolean streamHeartListen) {
        isStreamHeartListen = streamHeartListen;
    }

    public boolean isHeartListen() {
        return isHeartListen;
    }

    public void setHeartListen(boolean heartListen) {
        isHeartListen = heartListen;
    }

    public long getUpdateQueue() {
        return updateQueue;
    }

    public void setUpdateQueue(long updateQueue) {
        this.updateQueue = updateQueue;
    }

    public boolean isDspActive() {
        return dspActive;
    }

    public boolean isEqActive() {
        return eqActive;
    }

    public boolean isSubActive() {
        return subActive;
    }

    public boolean isHasSearchLyric() {
        return hasSearchLyric;
    }

    public void setHasSearchLyric(boolean hasSearchLyric) {
        this.hasSearchLyric = hasSearchLyric;
    }

    public boolean isHasDspSetting() {
        return hasDspSetting;
    }

    public void setHasDspSetting(boolean hasDspSetting) {
        this.hasDspSetting = hasDspSetting;
    }

    public boolean isHasEQSetting() {
        return hasEQSetting;
    }

    public void setHasEQSetting(boolean hasEQSetting) {
        this.hasEQSetting = hasEQSetting;
    }

    public boolean isHasSubSetting() {
        return hasSubSetting;
    }

    public void setHasSubSetting(boolean hasSubSetting) {
        this.hasSubSetting = hasSubSetting;
    }

    public boolean isHasFavor() {
        return hasFavor;
    }

    public void setHasFavor(boolean hasFavor) {
        this.hasFavor = hasFavor;
    }

    public boolean isHasPlayQueue() {
        return hasPlayQueue;
    }

    public void setHasPlayQueue(boolean hasPlayQueue) {
        this.hasPlayQueue = hasPlayQueue;
    }

    public boolean isHasPlayMode() {
        return hasPlayMode;
    }

    public void setHasPlayMode(boolean hasPlayMode) {
        this.hasPlayMode = hasPlayMode;
    }

    public int getSpDisplayMode() {
        return spDisplayMode;
    }

    public void setSpDisplayMode(int spDisplayMode) {
        this.spDisplayMode = spDisplayMode;
    }

    public int getVuDisplayMode() {
        return vuDisplayMode;
    }

    public void setVuDisplayMode(int vuDisplayMode) {
        this.vuDisplayMode = vuDisplayMode;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Music getPlayingMusic() {
        return playingMusic;
    }

    public void setPlayingMusic(Music playingMusic) {
        this.playingMusic = playingMusic;
    }

    /**
     * True for STATE_PREPARING, STATE_PREPARED and STATE_PLAYING (1, 2, 3). False for IDLE (0),
     * PAUSED (4) and any other stored value. This differs from ZalnoRelPlayInfoBean.isPlaying,
     * which leaves out code 2.
     */
    public boolean isPlayingOrPreparing() {
        return state == MusicState.STATE_PREPARING || state == MusicState.STATE_PREPARED || state == MusicState.STATE_PLAYING;
    }

    public int getLoopModel() {
        return loopModel;
    }

    public void setLoopModel(int loopModel) {
        this.loopModel = loopModel;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public Music getPlayingTrack() {
        return playingTrack;
    }

    public void setPlayingTrack(Music playingTrack) {
        this.playingTrack = playingTrack;
    }

    public int getMqaMode() {
        return mqaMode;
    }

    public void setMqaMode(int mqaMode) {
        this.mqaMode = mqaMode;
    }

    public int getCurrentOutput() {
        return currentOutput;
    }

    public void setCurrentOutput(int currentOutput) {
        this.currentOutput = currentOutput;
    }

    /**
     * Returns null until setZalnoRelPlayInfo is called or a value is deserialized into the field,
     * so callers must check before reaching into the nested beans. The same holds for volumeData
     * and subwooferSetting.
     */
    public MusicState.ZalnoRelPlayInfoBean getZalnoRelPlayInfo() {
        return zalnoRelPlayInfo;
    }

    public void setZalnoRelPlayInfo(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo) {
        this.zalnoRelPlayInfo = zalnoRelPlayInfo;
    }

    public MusicState.VolumeDataBean getVolumeData() {
        return volumeData;
    }

    public void setVolumeData(MusicState.VolumeDataBean volumeData) {
        this.volumeData = volumeData;
    }

    public MusicState.SubwooferSettingBean getSubwooferSetting() {
        return subwooferSetting;
    }

    public void setSubwooferSetting(MusicState.SubwooferSettingBean subwooferSetting) {
        this.subwooferSetting = subwooferSetting;
    }

    /**
     * Play info reported for the current source: icons, capability and visibility flags, position
     * and duration, output routing, and three nested beans for audio, output and Bluetooth-input
     * details. The javadoc below shows a sample of its JSON shape.
     */
    public static class ZalnoRelPlayInfoBean implements Serializable {
        /**
         * currentPosition : 107718
         * duration : 241580
         * zalnoRelPlayAudioInfo : {"audioBitsPerSample":0,"audioChannels":0,"audioDecodec":"","audioSampleRate":0}
         * zalnoRelPlayOutputInfo : {"outPutBits":0,"outPutChannels":0,"outPutMqaType":0,"outPutSampleRate":0}
         * iShowAlbumIcon : false
         * iShowCurrentPosition : false
         * iShowDuration : false
         * iShowVu : false
         * isCanChangePlayStatus : false
         * isCanLastPlay : false
         * isCanNextPlay : false
         * isCanSeek : true
         * isCanShowSeekBar : true
         * isOpenApp : false
         * isVuMode : false
         * outType : 0
         * playStatus : 3
         * playType : 16
         * playTypeSub: 5
         */

        private String icon;
        private String onlineIcon;
        /**
         * icon_dark and icon_light keep the underscore in their field names, and so in their JSON
         * keys under Gson's default naming. Their accessors use camelCase instead: getIconDark and
         * getIconLight.
         */
        private String  icon_dark;
        private String  icon_light;
        private boolean isHasEq;
        private boolean isHasDSP;
        private boolean isLMS;
        private boolean isQQ;
        private boolean isOnlineInfo;
        private String  lmsWebUrl;
        private int     currentPosition;
        /**
         * The JSON key stays "duration" while the Java field is durationX. The field can be
         * renamed safely only if this annotation is kept, and its accessors are getDurationX and
         * setDurationX.
         */
        @SerializedName("duration")
        private int     durationX;
        private ZalnoRelPlayAudioInfoBean      zalnoRelPlayAudioInfo;
        private ZalnoRelPlayOutputInfoBean     zalnoRelPlayOutputInfo;
        private ZalnoRelBtInInfoBean           zalnoRelBtInInfo;
        private boolean                        iShowAlbumIcon;
        private boolean                        iShowCurrentPosition;
        private boolean                        iShowDuration;
        private boolean                        iShowVu;
        private boolean                        isCanChangePlayStatus;
        private boolean                        isCanLastPlay;
        private boolean                        isCanNextPlay;
        private boolean                        isCanSeek;
        private boolean                        isCanShowSeekBar;
        private boolean                        isOpenApp;
        /**
         * Defaults to true. Gson runs the implicit no-arg constructor, so a payload without this
         * key leaves it true, while the other booleans here stay false.
         */
        private boolean                        isOutInfoEnabel = true;
        private boolean                        isVuMode;
        private int                            outType;//0:bt 1:hdmi  2:opt
        private int                            playStatus;//0:Idle,1:Buffering,2:Ready,3:Playing,4:Pause
        /**
         * Filled from the JSON key "playType". Its value is what the nested isLocalMusic compares
         * against 5.
         */
        @SerializedName("playType")
        private int                            playTypeX;//1:BT  2:Spotify  4:DAC  5: localMusic  16：Online Music
        private int                            playTypeSub;//当 playType=5 时这个值决定具体的音源类型：0->local  1-Subsonic  16-WebDAV
        private String                         playTypeSubtitle;//避免与playTypeSub混淆，这个值当playType=5时显示为空,当密码失效时为错误提示

        public boolean isOnlineInfo() {
            return isOnlineInfo;
        }

        public void setOnlineInfo(boolean onlineInfo) {
            isOnlineInfo = onlineInfo;
        }

        public boolean isQQ() {
            return isQQ;
        }

        // isQPlay and isLocalMusic were missing here although the player screens read them: the
        // renderer (play type 7) is a QPlay one, and this info is local music (play type 5, the
        // same code MusicState.isLocalMusic checks).
        private boolean isQPlay;

        public boolean isQPlay() {
            return isQPlay;
        }

        /**
         * Checks the reported playTypeX for code 5, the same code MusicState.isLocalMusic checks
         * in the outer playType field.
         */
        public boolean isLocalMusic() {
            return playTypeX == 5;
        }

        public void setQQ(boolean QQ) {
            isQQ = QQ;
        }

        public String getLmsWebUrl() {
            return lmsWebUrl;
        }

        public boolean isLMS() {
            return isLMS;
        }

        public void setLMS(boolean LMS) {
            isLMS = LMS;
        }

        public boolean isHasDSP() {
            return isHasDSP;
        }

        public void setHasDSP(boolean hasDSP) {
            isHasDSP = hasDSP;
        }

        public boolean isHasEq() {
            return isHasEq;
        }

        public void setHasEq(boolean hasEq) {
            isHasEq = hasEq;
        }

        public ZalnoRelBtInInfoBean getZalnoRelBtInInfo() {
            return zalnoRelBtInInfo;
        }

        public void setZalnoRelBtInInfo(ZalnoRelBtInInfoBean zalnoRelBtInInfo) {
            this.zalnoRelBtInInfo = zalnoRelBtInInfo;
        }

        public boolean isOutInfoEnabel() {
            return isOutInfoEnabel;
        }

        public void setOutInfoEnabel(boolean outInfoEnabel) {
            isOutInfoEnabel = outInfoEnabel;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getOnlineIcon() {
            return onlineIcon;
        }

        public void setOnlineIcon(String onlineIcon) {
            this.onlineIcon = onlineIcon;
        }

        public String getIconLight() {
            return icon_light;
        }

        public void setIconLight(String iconLight) {
            icon_light = iconLight;
        }

        public String getIconDark() {
            return icon_dark;
        }

        public void setIconDark(String iconDark) {
            icon_dark = iconDark;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        /**
         * Named after the Java field, not the JSON key "duration". The value is whatever the
         * payload carried, in the same unit as currentPosition.
         */
        public int getDurationX() {
            return durationX;
        }

        public void setDurationX(int durationX) {
            this.durationX = durationX;
        }

        public ZalnoRelPlayAudioInfoBean getZalnoRelPlayAudioInfo() {
            return zalnoRelPlayAudioInfo;
        }

        public void setZalnoRelPlayAudioInfo(ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo) {
            this.zalnoRelPlayAudioInfo = zalnoRelPlayAudioInfo;
        }

        public ZalnoRelPlayOutputInfoBean getZalnoRelPlayOutputInfo() {
            return zalnoRelPlayOutputInfo;
        }

        public void setZalnoRelPlayOutputInfo(ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo) {
            this.zalnoRelPlayOutputInfo = zalnoRelPlayOutputInfo;
        }

        public boolean isIShowAlbumIcon() {
            return iShowAlbumIcon;
        }

        public void setIShowAlbumIcon(boolean iShowAlbumIcon) {
            this.iShowAlbumIcon = iShowAlbumIcon;
        }

        public boolean isIShowCurrentPosition() {
            return iShowCurrentPosition;
        }

        public void setIShowCurrentPosition(boolean iShowCurrentPosition) {
            this.iShowCurrentPosition = iShowCurrentPosition;
        }

        public boolean isIShowDuration() {
            return iShowDuration;
        }

        public void setIShowDuration(boolean iShowDuration) {
            this.iShowDuration = iShowDuration;
        }

        public boolean isIShowVu() {
            return iShowVu;
        }

        public void setIShowVu(boolean iShowVu) {
            this.iShowVu = iShowVu;
        }

        public boolean isIsCanChangePlayStatus() {
            return isCanChangePlayStatus;
        }

        public void setIsCanChangePlayStatus(boolean isCanChangePlayStatus) {
            this.isCanChangePlayStatus = isCanChangePlayStatus;
        }

        public boolean isIsCanLastPlay() {
            return isCanLastPlay;
        }

        public void setIsCanLastPlay(boolean isCanLastPlay) {
            this.isCanLastPlay = isCanLastPlay;
        }

        public boolean isIsCanNextPlay() {
            return isCanNextPlay;
        }

        public void setIsCanNextPlay(boolean isCanNextPlay) {
            this.isCanNextPlay = isCanNextPlay;
        }

        public boolean isIsCanSeek() {
            return isCanSeek;
        }

        public void setIsCanSeek(boolean isCanSeek) {
            this.isCanSeek = isCanSeek;
        }

        public boolean isIsCanShowSeekBar() {
            return isCanShowSeekBar;
        }

        public void setIsCanShowSeekBar(boolean isCanShowSeekBar) {
            this.isCanShowSeekBar = isCanShowSeekBar;
        }

        public boolean isIsOpenApp() {
            return isOpenApp;
        }

        public void setIsOpenApp(boolean isOpenApp) {
            this.isOpenApp = isOpenApp;
        }

        public boolean isIsVuMode() {
            return isVuMode;
        }

        public void setIsVuMode(boolean isVuMode) {
            this.isVuMode = isVuMode;
        }

        public int getOutType() {
            return outType;
        }

        public void setOutType(int outType) {
            this.outType = outType;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public int getPlayTypeX() {
            return playTypeX;
        }

        public void setPlayTypeX(int playTypeX) {
            this.playTypeX = playTypeX;
        }

        public int getPlayTypeSub() {
            return playTypeSub;
        }

        public void setPlayTypeSub(int playTypeSub) {
            this.playTypeSub = playTypeSub;
        }

        public String getPlayTypeSubtitle() {
            return playTypeSubtitle;
        }

        public void setPlayTypeSubtitle(String playTypeSubtitle) {
            this.playTypeSubtitle = playTypeSubtitle;
        }

        /**
         * True only for playStatus 1 (STATE_PREPARING, buffering in the field's own coding) or 3
         * (STATE_PLAYING). Ready (2) and paused (4) give false, unlike
         * MusicState.isPlayingOrPreparing, which also counts 2.
         */
        public boolean isPlaying() {
            return playStatus == MusicState.STATE_PREPARING ||
                    playStatus == MusicState.STATE_PLAYING;
        }

        /**
         * Describes the output stream: decoder name, bit depth, channels, MQA type and sample
         * rate, each stored exactly as received.
         */
        public static class ZalnoRelPlayOutputInfoBean implements Serializable {
            /**
             * outPutBits : 0
             * outPutChannels : 0
             * outPutMqaType : 0
             * outPutSampleRate : 0
             */

            private String outPutDecodec;
            /**
             * outPutDecodec, the field above this one, does not appear in the sample javadoc. Like
             * every absent key it stays null after deserialization.
             */
            private int    outPutBits;
            private int    outPutChannels;
            private int    outPutMqaType;
            private int    outPutSampleRate;

            public String getOutPutDecodec() {
                return outPutDecodec;
            }

            public void setOutPutDecodec(String outPutDecodec) {
                this.outPutDecodec = outPutDecodec;
            }

            public int getOutPutBits() {
                return outPutBits;
            }

            public void setOutPutBits(int outPutBits) {
                this.outPutBits = outPutBits;
            }

            public int getOutPutChannels() {
                return outPutChannels;
            }

            public void setOutPutChannels(int outPutChannels) {
                this.outPutChannels = outPutChannels;
            }

            public int getOutPutMqaType() {
                return outPutMqaType;
            }

            public void setOutPutMqaType(int outPutMqaType) {
                this.outPutMqaType = outPutMqaType;
            }

            public int getOutPutSampleRate() {
                return outPutSampleRate;
            }

            public void setOutPutSampleRate(int outPutSampleRate) {
                this.outPutSampleRate = outPutSampleRate;
            }
        }

        /**
         * Track metadata and source audio format for the current item. songId starts as an empty
         * string rather than null, so getSongId returns "" when no id was ever supplied. The other
         * String fields start null.
         */
        public static class ZalnoRelPlayAudioInfoBean implements Serializable {
            /**
             * audioBitsPerSample : 0
             * audioChannels : 0
             * audioDecodec :
             * audioSampleRate : 0
             */

            private String songId = "";
            private String artistName;
            private String songName;
            private String albumName;
            private String audioDecodec;
            private String albumUrl;
            private String qualityIcon;
            private int    audioBitsPerSample;
            private int    audioChannels;
            private int    audioSampleRate;
            /**
             * The field name steamingMode is also its JSON key, so correcting the spelling would
             * stop the payload from filling it. The code list follows the field.
             */
            private int    steamingMode;
            //0 (MP3_STREAM)
            //1 (FLAC_16_STREAM)
            //2 (FLAC_24_STREAM)
            //3 (FLAC_16_NET)
            //4 (FLAC_24_NET)
            private boolean isFavor;

            /**
             * Returns the raw code. No mapping from code to format is done in this class.
             */
            public int getSteamingMode() {
                return steamingMode;
            }

            public void setSteamingMode(int steamingMode) {
                this.steamingMode = steamingMode;
            }

            public String getQualityIcon() {
                return qualityIcon;
            }

            public void setQualityIcon(String qualityIcon) {
                this.qualityIcon = qualityIcon;
            }

            public String getSongId() {
                return songId;
            }

            public void setSongId(String songId) {
                this.songId = songId;
            }

            /**
             * Accessor pair named isFavor and setFavor, not isIsFavor, so the Java field name
             * isFavor and the JSON key keep their "is" prefix.
             */
            public boolean isFavor() {
                return isFavor;
            }

            public void setFavor(boolean favor) {
                isFavor = favor;
            }

            public String getAlbumName() {
                return albumName;
            }

            public void setAlbumName(String albumName) {
                this.albumName = albumName;
            }

            public String getAlbumUrl() {
                return albumUrl;
            }

            public void setAlbumUrl(String albumUrl) {
                this.albumUrl = albumUrl;
            }

            public String getArtistName() {
                return artistName;
            }

            public void setArtistName(String artistName) {
                this.artistName = artistName;
            }

            public String getAudioDecodec() {
                return audioDecodec;
            }

            public void setAudioDecodec(String audioDecodec) {
                this.audioDecodec = audioDecodec;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public int getAudioBitsPerSample() {
                return audioBitsPerSample;
            }

            public void setAudioBitsPerSample(int audioBitsPerSample) {
                this.audioBitsPerSample = audioBitsPerSample;
            }

            public int getAudioChannels() {
                return audioChannels;
            }

            public void setAudioChannels(int audioChannels) {
                this.audioChannels = audioChannels;
            }

            public int getAudioSampleRate() {
                return audioSampleRate;
            }

            public void setAudioSampleRate(int audioSampleRate) {
                this.audioSampleRate = audioSampleRate;
            }
        }
    }

    /**
     * Declared on MusicState rather than beside the audio and output beans inside
     * ZalnoRelPlayInfoBean. Even so, only ZalnoRelPlayInfoBean holds a field of this type.
     */
    public static class ZalnoRelBtInInfoBean implements Serializable {
        /**
         * audioAlbum : Album
         * audioArtist : Artist
         * audioCurrentPosition : 179251
         * audioDecodec : flac
         * audioDuration : 284042
         * audioSampleRate : 192000
         * audioTitle : Morning Sun
         * isInitBt : true
         * localBtVersion : BT 5.0
         */

        private String audioAlbum;
        /**
         * Fields of the Bluetooth-input bean, reached through
         * ZalnoRelPlayInfoBean.getZalnoRelBtInInfo. Each value is stored as received.
         */
        private String audioArtist;
        private String audioDecodec;
        private String audioTitle;
        private String connectBTName;
        private String localBtMac;
        private String localBtName;
        private String localBtVersion;
        /**
         * Read through isIsInitBt and written through setIsInitBt. The doubled prefix comes from
         * the field name.
         */
        private boolean isInitBt;
        /**
         * audioCurrentPosition and audioDuration are this bean's own pair. Nothing links them to
         * currentPosition and durationX in the info bean or to position and duration in
         * MusicState.
         */
        private int     audioCurrentPosition;
        private int     audioDuration;
        private int     audioSampleRate;
        /**
         * playStaus is the JSON key as spelled. It is separate from playStatus in
         * ZalnoRelPlayInfoBean, and isPlaying there never reads it.
         */
        private int     playStaus;

        public String getAudioAlbum() {
            return audioAlbum;
        }

        public void setAudioAlbum(String audioAlbum) {
            this.audioAlbum = audioAlbum;
        }

        public String getAudioArtist() {
            return audioArtist;
        }

        public void setAudioArtist(String audioArtist) {
            this.audioArtist = audioArtist;
        }

        public int getAudioCurrentPosition() {
            return audioCurrentPosition;
        }

        public void setAudioCurrentPosition(int audioCurrentPosition) {
            this.audioCurrentPosition = audioCurrentPosition;
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

        public String getAudioDecodec() {
            return audioDecodec;
        }

        public void setAudioDecodec(String audioDecodec) {
            this.audioDecodec = audioDecodec;
        }

        public int getAudioSampleRate() {
            return audioSampleRate;
        }

        public void setAudioSampleRate(int audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
        }

        public String getAudioTitle() {
            return audioTitle;
        }

        public void setAudioTitle(String audioTitle) {
            this.audioTitle = audioTitle;
        }

        public String getConnectBTName() {
            return connectBTName;
        }

        public void setConnectBTName(String connectBTName) {
            this.connectBTName = connectBTName;
        }

        public boolean isIsInitBt() {
            return isInitBt;
        }

        public void setIsInitBt(boolean isInitBt) {
            this.isInitBt = isInitBt;
        }

        public String getLocalBtMac() {
            return localBtMac;
        }

        public void setLocalBtMac(String localBtMac) {
            this.localBtMac = localBtMac;
        }

        public String getLocalBtName() {
            return localBtName;
        }

        public void setLocalBtName(String localBtName) {
            this.localBtName = localBtName;
        }

        public String getLocalBtVersion() {
            return localBtVersion;
        }

        public void setLocalBtVersion(String localBtVersion) {
            this.localBtVersion = localBtVersion;
        }

        public int getPlayStaus() {
            return playStaus;
        }

        public void setPlayStaus(int playStaus) {
            this.playStaus = playStaus;
        }
    }

    /**
     * Volume and input display data: level bounds, mute and lock flags, DSD output, SACD area and
     * display tags.
     */
    public static class VolumeDataBean implements Serializable {
        /**
         * mMargin : 100
         * maxVolume : 40
         * minVolume : 0
         * sacdArea : 0
         * type : 1
         */
        private boolean isDsdOut;
        private boolean isLock;
        private boolean isMute;
        /**
         * Declared as a String even though the listed display codes are numbers, so a caller
         * compares text such as "2", not an int.
         */
        private String  display;//0:none  1:subtitle  2:Image 3:sacd info
        private String  intputTag;
        private String  volumeTag;
        /**
         * Stored as given: no setter clamps currenttVolume to the range from minVolume to
         * maxVolume. In the sample, with minVolume 0 and maxVolume 40, setCurrenttVolume(55) keeps
         * 55.
         */
        private int     currenttVolume;
        private int     maxVolume;
        /**
         * Accessed as getMMargin and setMMargin, while the JSON key remains mMargin.
         */
        private int     mMargin;
        private int     minVolume;
        private int     sacdArea;
        private int     type;
        /**
         * Defaults to true for the same reason as isOutInfoEnabel, so a payload without this key
         * leaves volume enabled.
         */
        private boolean isVolumeEnable = true;

        public boolean isVolumeEnable() {
            return isVolumeEnable;
        }
        public void setVolumeEnable(boolean volumeEnable) {
            isVolumeEnable = volumeEnable;
        }

        public String getVolumeTag() {
            return volumeTag;
        }
        public void setVolumeTag(String volumeTag) {
            this.volumeTag = volumeTag;
        }

        public int getSacdArea() {
            return sacdArea;
        }

        public void setSacdArea(int sacdArea) {
            this.sacdArea = sacdArea;
        }

        public boolean isDsdOut() {
            return isDsdOut;
        }

        public void setDsdOut(boolean dsdOut) {
            isDsdOut = dsdOut;
        }

        public int getMaxVolume() {
            return maxVolume;
        }

        public void setMaxVolume(int maxVolume) {
            this.maxVolume = maxVolume;
        }

        public int getCurrenttVolume() {
            return currenttVolume;
        }

        public void setCurrenttVolume(int currenttVolume) {
            this.currenttVolume = currenttVolume;
        }

        public int getMinVolume() {
            return minVolume;
        }

        public void setMinVolume(int minVolume) {
            this.minVolume = minVolume;
        }

        public int getMMargin() {
            return mMargin;
        }

        public void setMMargin(int mMargin) {
            this.mMargin = mMargin;
        }

        public boolean isIsMute() {
            return isMute;
        }

        public void setIsMute(boolean isMute) {
            this.isMute = isMute;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public boolean isIsLock() {
            return isLock;
        }

        public void setIsLock(boolean isLock) {
            this.isLock = isLock;
        }

        public String getIntputTag() {
            return intputTag;
        }

        public void setIntputTag(String intputTag) {
            this.intputTag = intputTag;
        }
    }

    /**
     * Pairs a display name with a request path for the subwoofer setting, as the sample javadoc
     * shows.
     */
    public static class SubwooferSettingBean implements Serializable {
        /**
         * name : Kitchen
         * setUrl : Receiver/SubwooferSetting?setID=1
         */

        private String name;
        /**
         * Kept exactly as received. No base address or query handling is added here, so callers
         * must resolve the relative path themselves.
         */
        private String setUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSetUrl() {
            return setUrl;
        }

        public void setSetUrl(String setUrl) {
            this.setUrl = setUrl;
        }
    }
}

/*
 * Holds one playable item (a local file, a list, a CD track or an online stream) as a flat
 * Serializable bean that Gson can also fill, with identifiers for many sources kept side by side.
 * Two codes classify each item. type holds one of the TYPE_ constants. audioType packs a list/song
 * role into its low four bits, with cue, DSF and temp flags above them, and isList, isSong,
 * isCueList and isDsfList decode it. The source predicates near the end compare sourceType with
 * fixed codes or hand it to WebMusicType, and several display getters turn raw strings and counts
 * into label text.
 */
package com.zalnorel.mylibrary.musicbean;

import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.FollowDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every field is non-transient, so Java serialization carries all of them, including the nested
 * beans and the FollowDTO reference. Gson matches fields by their exact names, except where a
 * SerializedName annotation gives another key.
 */
public class Music implements Serializable {
    /**
     * 媒体浏览
     */
    public static final int TYPE_MEDIA = 0;
    /**
     * 音频播放
     */
    public static final int TYPE_AUDIO = 1;
    /**
     * 本地播放
     */
    public static final int TYPE_LOCAL = 2;
    /**
     * 收听电台
     */
    public static final int TYPE_WEB = 3;
    /**
     * CD播放
     */
    public static final int TYPE_CD = 4;

    /**
     * 单文件
     */
    public static final int AUDIO_TYPE_SINGLE = 0x00;
    /**
     * 列表
     */
    public static final int AUDIO_TYPE_LIST = 0x01;
    /**
     * 列表的歌曲
     */
    public static final int AUDIO_TYPE_SONG = 0x02;

    // 选择一个数字来表示不同的音频格式Flag
    public static final int AUDIO_TYPE_CUE = 0x110;
    /**
     * Format flags sit above the low nibble, which holds the AUDIO_TYPE_SINGLE/LIST/SONG role, so
     * one combined value keeps both parts. Masking with 0x0F recovers the role, and the higher
     * bits tell cue from DSF.
     */
    public static final int AUDIO_TYPE_DSF = 0x200;

    // cue
    public static final int AUDIO_TYPE_CUE_LIST = AUDIO_TYPE_CUE | AUDIO_TYPE_LIST;
    /**
     * Worked values: AUDIO_TYPE_CUE_LIST is 0x110|0x01 = 0x111, and AUDIO_TYPE_CUE_SONG is
     * 0x100|0x02 = 0x102. Masking either with 0x0F leaves 0x1 or 0x2, the only part isList and
     * isSong look at.
     */
    public static final int AUDIO_TYPE_CUE_SONG = 0x100 | AUDIO_TYPE_SONG;

    // dsf
    public static final int AUDIO_TYPE_DSF_LIST = 0x210 | AUDIO_TYPE_LIST;
    /**
     * DSF values follow the same pattern: AUDIO_TYPE_DSF_LIST is 0x210|0x01 = 0x211, and
     * AUDIO_TYPE_DSF_SONG is 0x200|0x02 = 0x202.
     */
    public static final int AUDIO_TYPE_DSF_SONG = AUDIO_TYPE_DSF | AUDIO_TYPE_SONG;

    private long id;             // 音频ID
    /**
     * Holds one of the TYPE_ constants. isList branches on TYPE_AUDIO, and isWebMusic,
     * isAudioMusic, isLocalMusic and isCDMusic each compare this field with one of those
     * constants.
     */
    private int type;
    /**
     * The role sits in the low nibble and optional format bits sit above it. Code that only needs
     * the role must mask with 0x0F, because comparing whole values against AUDIO_TYPE_LIST misses
     * cue and DSF lists.
     */
    private int audioType;
    private long deviceId;         // 设备ID
    private String uri;         // 音频地址
    private String title;       // 名称
    private long albumId;       // 专辑ID
    private String album;       // 专辑名
    private String artistIds;
    private String artist;      // 艺人
    private long infoId;        // 媒资ID
    private long addedTime;     // 添加时间
    /**
     * Starts at -1 rather than 0. Both new Music() and Gson parsing without this key, which goes
     * through the implicit no-arg constructor, leave -1 in place until a setter or parsed value
     * replaces it.
     */
    private long lastPlayTime = -1;//最后播放时间(习惯记忆)
    private int playPoint;      // 播放位置
    private int duration;       // 音频时长
    private long startPosition; // 播放的开始位置
    private long endPosition;   // 播放的结束位置
    private long listId;
    private int number;         // number
    private int state = 0;
    private String sources = null;
    private long modifiedTime;//修改时间可用作标识位
    private long databaseId;//用于本地播放歌曲
    private int playTimes = 0;
    private String extension;
    private int genre;
    private String date;
    private String lrcFileName;
    private boolean favor;
    private long favorTime;
    /**
     * Boxed so that null can mean the list flag has not been worked out yet, which is what
     * isLoaded reports. isList fills it lazily on first call, and setList overrides it directly.
     */
    private Boolean isList;

    public String getQualityIcon() {
        return qualityIcon;
    }

    public void setQualityIcon(String qualityIcon) {
        this.qualityIcon = qualityIcon;
    }

    private String sampleRate;
    private String codec;
    private String bitrate;
    private boolean isMQA = false;
    private int mqaMode = 0;
    private String bits;
    private String fileSize;
    /**
     * Raw channel count. getChannels does not return this int; it builds label text from it
     * together with channels_second.
     */
    private int channels;
    private int sampleRateNumber;
    /**
     * Comma-separated integers kept as raw text. setBoxSteams stores the text unchanged, and
     * getBoxSteams parses it again on every call.
     */
    private String boxSteams;
    private int index = 0;//用于下载歌单的歌曲位置提示
    private String qualityIcon;

    private String spreakerEpisodeId;

    /**
     * 拼音
     */
    private String pinyinName;
    private String pinyinArtist;
    private String pinyinAlbum;

    //Aurumix音乐播放的parentId
    private String aurumixParentId;
    private String aurumixPlayType;
    //Aurumix音质
    private int aurumixQuality = -3;
    //Aurumix 是否播放完试听了
    private boolean aurumixTrialPlayEnd = false;
    //Aurumix 试听歌曲的ID
    private String aurumixSongId;
    //Aurumix 登录信息
    private AurumixLoginInfo aurumixLoginInfo;

    private String neteaseVoiceId;
    private int diskNumber;// 碟号
    private String streamId;

    private String neteaseSongId;
    private int neteasePlayType;//7、8为播客

    public boolean isMore() {
        return more;
    }
    public void setMore(boolean more) {
        this.more = more;
    }
    private boolean more;

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
    private int stars;
    private String neteaseListId;
    private String plexMusicId;
    private String embyMusicId;
    /**
     * Has no SerializedName, so Gson reads and writes it under the key "JellyFinMusicId", capital
     * J included.
     */
    private String JellyFinMusicId;
    private String soundCloudMusicId;

    private String prestoMusicId;
    private String appleMusicId;


    private String kkBoxMusicId;
    private String sonyMusicId;


    public String getPrestoMusicId() {
        return prestoMusicId;
    }

    public void setPrestoMusicId(String prestoMusicId) {
        this.prestoMusicId = prestoMusicId;
    }

    public String getAppleMusicId() {
        return appleMusicId;
    }

    public void setAppleMusicId(String appleMusicId) {
        this.appleMusicId = appleMusicId;
    }

    private boolean isLibrary;
    private String librarySongId;
    private int parentId;
    private int sonyAlbumId = 0;
    private boolean isSonyFree = false;
    private int sonyTrackGrade;

    private String replayGain;

    public boolean isLibrary() {
        return isLibrary;
    }

    public void setLibrary(boolean library) {
        isLibrary = library;
    }

    public String getLibrarySongId() {
        return librarySongId;
    }

    public void setLibrarySongId(String librarySongId) {
        this.librarySongId = librarySongId;
    }

    public int getSonyAlbumId() {
        return sonyAlbumId;
    }

    public void setSonyAlbumId(int sonyAlbumId) {
        this.sonyAlbumId = sonyAlbumId;
    }

    public boolean isSonyFree() {
        return isSonyFree;
    }

    public void setSonyFree(boolean sonyFree) {
        isSonyFree = sonyFree;
    }

    public int getSonyTrackGrade() {
        return sonyTrackGrade;
    }

    public void setSonyTrackGrade(int sonyTrackGrade) {
        this.sonyTrackGrade = sonyTrackGrade;
    }

    public String getReplayGain() {
        return replayGain;
    }

    public boolean isPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(boolean playFlag) {
        this.playFlag = playFlag;
    }
    /**
     * Defaults to true, unlike the other boolean flags here, so isPlayFlag returns true until
     * setPlayFlag(false) or a parsed false replaces it.
     */
    private boolean playFlag = true;
    private int songFee;

    public int getSongFee() {
        return songFee;
    }

    public void setSongFee(int songFee) {
        this.songFee = songFee;
    }
    public boolean isVipPlayFlag() {
        return vipPlayFlag;
    }
    public void setVipPlayFlag(boolean vipPlayFlag) {
        this.vipPlayFlag = vipPlayFlag;
    }
    private boolean vipPlayFlag;


    private int calmVip;

    public int getCalmVip() {
        return calmVip;
    }
    public void setCalmVip(int calmVip) {
        this.calmVip = calmVip;
    }

    public boolean isHasLastPlay() {
        return hasLastPlay;
    }

    public void setHasLastPlay(boolean hasLastPlay) {
        this.hasLastPlay = hasLastPlay;
    }

    public boolean isHasNextPlay() {
        return hasNextPlay;
    }

    public void setHasNextPlay(boolean hasNextPlay) {
        this.hasNextPlay = hasNextPlay;
    }

    private boolean hasLastPlay;

    private boolean hasNextPlay;

    private String calmRadioChannelId;

    public String getCalmRadioChannelId() {
        return calmRadioChannelId;
    }
    public void setCalmRadioChannelId(String calmRadioChannelId) {
        this.calmRadioChannelId = calmRadioChannelId;
    }
    private String fmName;
    private String path;

    private String tuneinGuideId;

    public String getTuneinGuideId() {
        return tuneinGuideId;
    }

    public void setTuneinGuideId(String tuneinGuideId) {
        this.tuneinGuideId = tuneinGuideId;
    }

    private String naviId;
    private boolean isLive;

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public FollowDTO getTuneinFollow() {
        return tuneinFollow;
    }

    public void setTuneinFollow(FollowDTO tuneinFollow) {
        this.tuneinFollow = tuneinFollow;
    }

    private FollowDTO tuneinFollow;

    public boolean isHasStream() {
        return hasStream;
    }

    public void setHasStream(boolean hasStream) {
        this.hasStream = hasStream;
    }

    private boolean hasStream;

    public String getNeteaseVoiceId() {
        return neteaseVoiceId;
    }

    public void setNeteaseVoiceId(String neteaseVoiceId) {
        this.neteaseVoiceId = neteaseVoiceId;
    }

    public int getDiskNumber() {
        return diskNumber;
    }

    public void setDiskNumber(int diskNumber) {
        this.diskNumber = diskNumber;
    }

    //QQ音乐 父级mid
    private String qqmusicParentMid;
    //QQ音乐 歌曲id
    private int qqmusicSongId;
    //QQ音乐 歌曲mid
    private String qqmusicSongMid;
    //QQ音乐 播放类型
    private int qqmusicPlayType;
    //QQ音乐 父级id
    private String qqmusicParentId;
    //是否为无损
    private boolean isLossless;

    //是否是Mix歌曲(混合资源)
    private boolean isMix;
    //来源类型
    private int sourceType;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamQuality() {
        return streamQuality;
    }

    public void setStreamQuality(String streamQuality) {
        this.streamQuality = streamQuality;
    }

    //串流音乐时进行传递url使用
    private String streamUrl;
    //串流音乐的音质
    private String streamQuality;

    public String getAudioQuality() {
        return audioQuality;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    //串流音乐的音质
    private String audioQuality;

    //用于播放期间状态改变记录
    private int rpChannel = -1;
    //音乐源的歌曲id
    private String rpSongId;
    private int rpScore;
    private String stationId;
    private String trackId;

    private String trackUrl;

    public String getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }

    public String getAlbumArtBig() {
        return albumArtBig;
    }

    public void setAlbumArtBig(String albumArtBig) {
        this.albumArtBig = albumArtBig;
    }

    /**
     * Gson accepts either "channels_second" or "channelsSecond" when reading and always writes
     * "channels_second". Only getChannels combines this value with channels.
     */
    @SerializedName(value = "channels_second", alternate = "channelsSecond")
    private int channels_second;

    public int getChannels_second() {
        return channels_second;
    }

    public void setChannels_second(int channels_second) {
        this.channels_second = channels_second;
    }

    private String albumArt;
    private String albumArtBig;

    public String getFormIcon() {
        return formIcon;
    }

    public void setFormIcon(String formIcon) {
        this.formIcon = formIcon;
    }

    private String formIcon;
    /**
     * Nested message bean, null until set; it is serialized along with the item, and its own
     * fields map to JSON through the annotations inside MessageBean.
     */
    private MessageBean amazonMusicMsg;

    private String behaviour;

    public MessageBean getAmazonMusicMsg() {
        return amazonMusicMsg;
    }

    public void setAmazonMusicMsg(MessageBean amazonMusicMsg) {
        this.amazonMusicMsg = amazonMusicMsg;
    }

    public String getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(String behaviour) {
        this.behaviour = behaviour;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(long databaseId) {
        this.databaseId = databaseId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtistIds() {
        return artistIds;
    }

    public void setArtistIds(String artistIds) {
        this.artistIds = artistIds;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public int getPlayPoint() {
        return playPoint;
    }

    public void setPlayPoint(int playPoint) {
        this.playPoint = playPoint;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Label form of extension: null gives "N", "iso" in any case gives "SACD", and anything else
     * comes back lowercased, for example "FLAC" becomes "flac".
     */
    public String getDisplayExtension() {
        if (extension == null) {
            return "N";
        }

        // Writes the lowercased text back into the field, so after this call getExtension also
        // returns the lowercased value.
        extension = extension.toLowerCase();
        if (extension.equals("iso")) {
            return "SACD";
        }

        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLrcFileName() {
        return lrcFileName;
    }

    public void setLrcFileName(String lrcFileName) {
        this.lrcFileName = lrcFileName;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public long getFavorTime() {
        return favorTime;
    }

    public void setFavorTime(long favorTime) {
        this.favorTime = favorTime;
    }

    /**
     * Returns the cached isList when it is set. Otherwise it computes an answer and stores it, so
     * later changes to type or audioType do not change the result unless setList is called.
     */
    public boolean isList() {
        if (isList != null) {
            return isList;
        }

        if (type == Music.TYPE_AUDIO) {
            // Example: audioType 0x111, a cue list, masked with 0x0F gives 0x1, which equals
            // AUDIO_TYPE_LIST, so the result is true; 0x102, a cue song, gives 0x2, so the result
            // is false.
            isList = (getAudioType() & 0x0F) == Music.AUDIO_TYPE_LIST;
            return isList;
        }

        isList = isLossless;
        return isList;
    }

    /**
     * 本地音乐中表示是否为无损
     */
    public boolean isLossless() {
        return isLossless;
    }

    public void setLossless(boolean lossless) {
        isLossless = lossless;
    }

    /**
     * True once isList has run or setList has been called, and false for a fresh item whose isList
     * field is still null.
     */
    public boolean isLoaded() {
        return isList != null;
    }

    public void setList(boolean list) {
        isList = list;
    }

    /**
     * Uses only the role nibble, so 0x102, 0x202, 0x1102 and 0x1202 all count as songs; unlike
     * isList, nothing is cached.
     */
    public boolean isSong() {
        return (getAudioType() & 0x0F) == Music.AUDIO_TYPE_SONG;
    }

    /**
     * Matches two exact values, 0x111 and 0x1111; a cue song, or a list carrying other flags, does
     * not match.
     */
    public boolean isCueList() {
        return audioType == AUDIO_TYPE_CUE_LIST || audioType == AUDIO_TYPE_CUE_TEMP_LIST;
    }

    public boolean isDsfList() {
        return audioType == AUDIO_TYPE_DSF_LIST || audioType == AUDIO_TYPE_DSF_TEMP_LIST;
    }

    /**
     * Temp variants add 0x1000: CUE_TEMP_LIST is 0x1111, CUE_TEMP_SONG is 0x1102, DSF_TEMP_LIST is
     * 0x1211 and DSF_TEMP_SONG is 0x1202. Their role nibble is unchanged, so isList and isSong
     * treat them like the non-temp forms.
     */
    public static final int AUDIO_TYPE_CUE_TEMP_LIST = 0x1110 | AUDIO_TYPE_LIST;
    public static final int AUDIO_TYPE_CUE_TEMP_SONG = 0x1100 | AUDIO_TYPE_SONG;
    public static final int AUDIO_TYPE_DSF_TEMP_LIST = 0x1210 | AUDIO_TYPE_LIST;
    public static final int AUDIO_TYPE_DSF_TEMP_SONG = 0x1200 | AUDIO_TYPE_SONG;

    /**
     * @return 是否是MQA
     */
    public boolean isMQA() {
        return isMQA;
    }

    public void setMQA(boolean MQA) {
        isMQA = MQA;
    }

    public int getMqaMode() {
        return mqaMode;
    }

    public void setMqaMode(int mqaMode) {
        this.mqaMode = mqaMode;
    }

    /**
     * Builds label text rather than returning a number. For example, channels 2 with
     * channels_second 6 gives "2&6 ch", channels 2 with channels_second 0 gives "2 ch", and any
     * channels value of 0 or less gives an empty string whatever channels_second holds.
     */
    public String getChannels() {
        if (channels > 0) {
            if (channels_second > 0) {
                return channels + "&" + channels_second + " ch";
            } else {
                return channels + " ch";
            }

        } else {
            return "";
        }
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(String sampleRate) {
        this.sampleRate = sampleRate;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getBitrate() {
        // Only the exact text "0 Bbps" is blanked; null and every other value are returned as
        // stored.
        if (bitrate != null && bitrate.equals("0 Bbps")) {
            return "";
        }
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getBits() {

        // "24" becomes "24 bit" and "0" becomes an empty string, while null or empty text falls
        // through and is returned unchanged.
        if (!TextUtils.isEmpty(bits)) {
            if (bits.equals("0")) {
                return "";
            } else {
                return bits + " bit";
            }
        }
        return bits;
    }

    public void setBits(String bits) {
        this.bits = bits;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getSampleRateNumber() {
        return sampleRateNumber;
    }

    public void setSampleRateNumber(int sampleRateNumber) {
        this.sampleRateNumber = sampleRateNumber;
    }

    /**
     * Parses the stored text into a new list on every call, so changes a caller makes to the
     * returned list never reach the field; null text gives an empty list.
     */
    public List<Integer> getBoxSteams() {
        List<Integer> boxStreamsList = new ArrayList<>();
        try {
            if (boxSteams != null) {
                // Splits on bare commas with no trimming, so each piece has to be digits only for
                // parseInt to accept it.
                List<String> boxstreamsStrList = Arrays.asList(boxSteams.split(","));
                for (String boxstream : boxstreamsStrList) {
                    boxStreamsList.add(Integer.parseInt(boxstream));
                }
            }

        } catch (Exception e) {
            // A bad piece ends the loop, but entries parsed before it stay in the result. For
            // example, "1,x,3" yields [1], "1, 2" yields [1] because parseInt rejects the leading
            // space, and an empty string yields an empty list.
            e.printStackTrace();
        }

        return boxStreamsList;
    }

    public void setBoxSteams(String boxSteams) {
        this.boxSteams = boxSteams;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getPinyinArtist() {
        return pinyinArtist;
    }

    public void setPinyinArtist(String pinyinArtist) {
        this.pinyinArtist = pinyinArtist;
    }

    public String getPinyinAlbum() {
        return pinyinAlbum;
    }

    public void setPinyinAlbum(String pinyinAlbum) {
        this.pinyinAlbum = pinyinAlbum;
    }


    public String getAurumixParentId() {
        return aurumixParentId;
    }

    public void setAurumixParentId(String aurumixParentId) {
        this.aurumixParentId = aurumixParentId;
    }

    public int getAurumixQuality() {
        return aurumixQuality;
    }

    public void setAurumixQuality(int aurumixQuality) {
        this.aurumixQuality = aurumixQuality;
    }

    public boolean isAurumixTrialPlayEnd() {
        return aurumixTrialPlayEnd;
    }

    public void setAurumixTrialPlayEnd(boolean aurumixTrialPlayEnd) {
        this.aurumixTrialPlayEnd = aurumixTrialPlayEnd;
    }

    public String getAurumixPlayType() {
        return aurumixPlayType;
    }

    public void setAurumixPlayType(String aurumixPlayType) {
        this.aurumixPlayType = aurumixPlayType;
    }

    public int getQqmusicSongId() {
        return qqmusicSongId;
    }

    public String getQqmusicSongMid() {
        return qqmusicSongMid;
    }

    public int getQqmusicPlayType() {
        return qqmusicPlayType;
    }

    public String getQqmusicParentId() {
        return qqmusicParentId;
    }

    public String getQqmusicParentMid() {
        return qqmusicParentMid;
    }

    public String getAurumixSongId() {
        return aurumixSongId;
    }

    public void setAurumixSongId(String aurumixSongId) {
        this.aurumixSongId = aurumixSongId;
    }

    public AurumixLoginInfo getAurumixLoginInfo() {
        return aurumixLoginInfo;
    }

    public void setAurumixLoginInfo(AurumixLoginInfo aurumixLoginInfo) {
        this.aurumixLoginInfo = aurumixLoginInfo;
    }

    public String getSpreakerEpisodeId() {
        return spreakerEpisodeId;
    }

    public void setSpreakerEpisodeId(String spreakerEpisodeId) {
        this.spreakerEpisodeId = spreakerEpisodeId;
    }

    public String getNaviId() {
        return naviId;
    }

    public void setNaviId(String naviId) {
        this.naviId = naviId;
    }

    /**
     * Snapshot of two Aurumix membership flags, stored through setAurumixLoginInfo and serialized
     * with the item; both flags read false until set.
     */
    public static class AurumixLoginInfo implements Serializable {
        public boolean isProVip() {
            return isProVip;
        }

        public void setProVip(boolean proVip) {
            isProVip = proVip;
        }

        public boolean isUltraVip() {
            return isUltraVip;
        }

        public void setUltraVip(boolean ultraVip) {
            isUltraVip = ultraVip;
        }

        //Aurumix 是否是Pro的Vip
        private boolean isProVip;
        //Aurumix 是否是Ultra的Vip
        private boolean isUltraVip;
    }

    /**
     * Message payload stored in amazonMusicMsg, holding a title, description, type, id list and
     * buttons; the id and button lists are kept by reference and are null until set.
     */
    public static class MessageBean implements Serializable {

        /**
         * Has no SerializedName, so Gson matches the JSON key spelled exactly as this field name.
         */
        private long reqestId;
        private String title;
        private String description;
        private String type;
        /**
         * The JSON key "id" maps onto idX, a list of strings, so the key's value must be an array
         * for Gson to parse it.
         */
        @SerializedName("id")
        private List<String> idX;
        private List<ButtonsBean> buttons;

        public MessageBean() {
        }

        public long getReqestId() {
            return reqestId;
        }

        public void setReqestId(long reqestId) {
            this.reqestId = reqestId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getIdX() {
            return idX;
        }

        public void setIdX(List<String> idX) {
            this.idX = idX;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        /**
         * One button of a message; its title and type come from JSON keys "title" and "type",
         * stored in titleX and typeX, and url keeps its own name.
         */
        public static class ButtonsBean implements Serializable {

            @SerializedName("title")
            private String titleX;
            private String url;
            @SerializedName("type")
            private String typeX;

            public String getTypeX() {
                return typeX;
            }

            public void setTypeX(String typeX) {
                this.typeX = typeX;
            }

            public String getTitleX() {
                return titleX;
            }

            public void setTitleX(String titleX) {
                this.titleX = titleX;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getNeteaseSongId() {
        return neteaseSongId;
    }

    public void setNeteaseSongId(String neteaseSongId) {
        this.neteaseSongId = neteaseSongId;
    }

    public int getNeteasePlayType() {
        return neteasePlayType;
    }

    public void setNeteasePlayType(int neteasePlayType) {
        this.neteasePlayType = neteasePlayType;
    }

    public String getNeteaseListId() {
        return neteaseListId;
    }

    public void setNeteaseListId(String neteaseListId) {
        this.neteaseListId = neteaseListId;
    }

    public String getPlexMusicId() {
        return plexMusicId;
    }

    public void setPlexMusicId(String plexMusicId) {
        this.plexMusicId = plexMusicId;
    }

    public String getEmbyMusicId() {
        return embyMusicId;
    }

    public void setEmbyMusicId(String embyMusicId) {
        this.embyMusicId = embyMusicId;
    }

    public String getJellyFinMusicId() {
        return JellyFinMusicId;
    }

    public void setJellyFinMusicId(String jellyFinMusicId) {
        JellyFinMusicId = jellyFinMusicId;
    }

    public String getSoundCloudMusicId() {
        return soundCloudMusicId;
    }

    /**
     * The predicates from here on only read sourceType, which is set through setSourceType. An
     * item whose sourceType was never set keeps 0, and 0 matches none of the numeric codes written
     * in this class.
     */
    public boolean isSoundCloudMusic() {
        return sourceType == 22;
    }
    public boolean isQQMusic() {
        return sourceType == 42;
    }

    public boolean isNAAMusic() {
        return sourceType == 43;
    }

    public boolean isOnlineAppMusic() {
        return sourceType == 48;
    }

    public boolean isQplayMusic() {
        return sourceType == 29;
    }

    public boolean isNavidromeMusic() {
        return sourceType == 44;
    }


    public void setSoundCloudMusicId(String soundCloudMusicId) {
        this.soundCloudMusicId = soundCloudMusicId;
    }

    public String getKkBoxMusicId() {
        return kkBoxMusicId;
    }

    public void setKkBoxMusicId(String kkBoxMusicId) {
        this.kkBoxMusicId = kkBoxMusicId;
    }

    public String getSonyMusicId() {
        return sonyMusicId;
    }

    public void setSonyMusicId(String sonyMusicId) {
        this.sonyMusicId = sonyMusicId;
    }



    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * The source predicates are independent of the per-source ID fields: a KKBOX or Sony ID can be
     * set while the matching predicate is false, and the reverse.
     */
    public boolean isKkBoxMusic() {
        return sourceType == 26;
    }

    public boolean isSonyMusic() {
        return sourceType == 27;
    }


    public boolean isPrestoMusic() {
        return sourceType == 32;
    }
    public boolean isJRiverMusic() {
        return sourceType == 39;
    }
    /**
     * Accepts six codes. Code 9 also makes isTidalMusic true, so checks written as an if/else
     * chain depend on which of the two is tested first.
     */
    public boolean isAirableMusic() {
        return (sourceType == 9 || sourceType == 10 || sourceType == 11
                || sourceType == 12 || sourceType == 17 || sourceType == 20);
    }

    public boolean isAurumixMusic() {
        return sourceType == 41;
    }
    public boolean isMix() {
        return isMix;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    public String getRpSongId() {
        return rpSongId;
    }

    public void setRpSongId(String rpSongId) {
        this.rpSongId = rpSongId;
    }

    public int getRpScore() {
        return rpScore;
    }

    public void setRpScore(int rpScore) {
        this.rpScore = rpScore;
    }

    public int getRpChannel() {
        return rpChannel;
    }

    public void setRpChannel(int rpChannel) {
        this.rpChannel = rpChannel;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }


    /**
     * Any sourceType other than 18 returns false even when neteasePlayType is 7 or 8.
     */
    public boolean isNeteaseCloudPodcast() {
        return sourceType == 18 && (neteasePlayType == 7 || neteasePlayType == 8);
    }

    /**
     * This is the complement of isNeteaseCloudPodcast within sourceType 18. Play type 5 and every
     * other value, including 0 when never set, count here.
     */
    public boolean isNeteaseCloudSong() {
        return sourceType == 18 && neteasePlayType != 7 && neteasePlayType != 8;
    }
    /**
     * Play type 5 is neither 7 nor 8, so isNeteaseCloudSong is also true for these items.
     */
    public boolean isNeteaseSceneRadio() {
        return sourceType == 18 && neteasePlayType == 5;
    }
    /**
     * Play type 8 also satisfies isNeteaseCloudPodcast, so this check picks out a narrower case of
     * that one.
     */
    public boolean isNeteasePodcastSceneFM() {
        return sourceType == 18 && neteasePlayType == 8;
    }
    public boolean isPlexMusic() {
        return sourceType == 8;
    }
    /**
     * Code 9 also appears in isAirableMusic, so both predicates return true for the same item.
     */
    public boolean isTidalMusic() {
        return sourceType == 9;
    }

    public boolean isNeteaseCloudMusic() {
        return sourceType == 18;
    }

    /**
     * Delegates to WebMusicType rather than comparing a literal here, so the code that counts is
     * defined there.
     */
    public boolean isAppleMusic() {
        return WebMusicType.isAppleMusic(sourceType);
    }
    public boolean isSpreaker() {
        return WebMusicType.isSpreaker(sourceType);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFmName() {
        return fmName;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
    }

    // The checks below were missing from this class although the player screens call them; they
    // follow the type and sourceType codes above and in WebMusicType.
    public boolean isWebMusic() {
        // These four compare type, not sourceType, so they can agree or disagree with the source
        // checks above; nothing in this class keeps the two fields consistent.
        return type == TYPE_WEB;
    }

    public boolean isAudioMusic() {
        return type == TYPE_AUDIO;
    }

    public boolean isLocalMusic() {
        return type == TYPE_LOCAL;
    }

    public boolean isCDMusic() {
        return type == TYPE_CD;
    }

    /**
     * Each of these hands sourceType to a WebMusicType check and adds no logic of its own.
     */
    public boolean isRadioParadiseMusic() {
        return WebMusicType.isRPStation(sourceType);
    }

    public boolean isRadioBrowser() {
        return WebMusicType.isRBStation(sourceType);
    }

    public boolean isCalmRadio() {
        return WebMusicType.isCalmRadio(sourceType);
    }

    public boolean isLautFmStation() {
        return WebMusicType.isLautFmStation(sourceType);
    }

    public boolean isTuneinRadio() {
        return WebMusicType.isTuneinRadio(sourceType);
    }

    /**
     * A TuneIn station playing live.
     */
    public boolean isTuneinRadioLive() {
        // Both parts must hold: the TuneIn source check on sourceType, and the isLive flag set
        // through setLive.
        return isTuneinRadio() && isLive;
    }

    /**
     * NetEase Cloud Music's personal FM (play type 4).
     */
    public boolean isNeteasePrivateFM() {
        // Takes the NetEase source code from WebMusicType rather than the literal 18 used by the
        // other NetEase checks, and combines it with the play type set through setNeteasePlayType.
        return sourceType == WebMusicType.NETEASE_CLOUD_MUSIC && neteasePlayType == 4;
    }
}

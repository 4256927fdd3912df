/*
 * Serializable data holder for one song: identity, rights and payment flags, bitrate and quality
 * levels, album and artist details, and extra audio fields for DJ programs. Callers create it with
 * an id and name and fill in the rest through setters. A few members derive or alias values. The
 * cover getter adds a thumbnail query, needPaySingle combines two flags, and some methods expose
 * existing fields under second names, so one field can be read through two getters.
 */
package com.zalnorel.neteaseapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the FreeTrail, Album and Artist objects, so whenever those fields
 * are set their types must be Serializable too, or writing throws NotSerializableException.
 */
public class MusicInfo implements Serializable {

    /**
     * The only constructor, so every instance needs an id and name up front; passing null replaces
     * the empty-string defaults below.
     */
    public MusicInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String id = "";
    private String name = "";
    private long duration;
    private boolean visible;//是否有版权
    private boolean playFlag;//是否可播放
    private boolean downloadFlag;//下载标识
    private boolean payPlayFlag;//付费试听
    private boolean payDownloadFlag;// 付费下载

    private String alg; //算法ID
    private int br;//带宽码率 bps
    private int songSize;//歌曲大小
    private String albumName;//专辑
    private String albumId;//专辑Id
    private String albumArtistId;//专辑歌手Id
    private String albumArtistName;//专辑歌手
    /**
     * Kept apart from the artists list and from the album artist fields; no method here derives
     * one of these from another.
     */
    private String artistId;
    private String artistName;

    private boolean vipFlag;//vip标识
    private boolean vipPlayFlag;//VIP试听，true = 可以VIP试听
    private String playUrl;
    private String mvId;
    private boolean freeTrailFlag;//试听片段标识
    private FreeTrail freeTrail;
    //最大码率
    private int songMaxBr;
    //用户最大码率
    private int userMaxBr;
    //最大清晰级
    private String maxBrLevel;
    private String plLevel;//播放清晰级
    private String dlLevel;//下载清晰级
    private boolean liked;//是否喜欢
    private int songFee; //歌曲付费类型
    private String songMd5;
    private List<String> songTag;

    /**
     * Boxed, so it stays null until set; unboxing a null from getAudioBitrate into a long throws
     * NullPointerException.
     */
    private Long audioBitrate;//DJ节目 音源比特率
    private int audioFlag;//DJ节目  是否高品质音源 1=是 0=不是
    private String effects;// DJ节目 音效

    private String coverImgUrl;
    /**
     * Both are null until set, unlike id and name.
     */
    private List<Artist> artists;
    private Album album;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * hasCopyRight returns this same field.
     */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPlayFlag() {
        return playFlag;
    }

    public void setPlayFlag(boolean playFlag) {
        this.playFlag = playFlag;
    }

    public boolean isDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(boolean downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public boolean isPayPlayFlag() {
        return payPlayFlag;
    }

    public void setPayPlayFlag(boolean payPlayFlag) {
        this.payPlayFlag = payPlayFlag;
    }

    public boolean isPayDownloadFlag() {
        return payDownloadFlag;
    }

    public void setPayDownloadFlag(boolean payDownloadFlag) {
        this.payDownloadFlag = payDownloadFlag;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumArtistId() {
        return albumArtistId;
    }

    public void setAlbumArtistId(String albumArtistId) {
        this.albumArtistId = albumArtistId;
    }

    public String getAlbumArtistName() {
        return albumArtistName;
    }

    public void setAlbumArtistName(String albumArtistName) {
        this.albumArtistName = albumArtistName;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }

    public String getCoverImgUrl() {
        // Appends a fixed thumbnail query to the stored value on each read, while the setter
        // stores its argument raw. Feeding a getter result back to the setter makes the next read
        // carry the query twice. A null field yields text starting with null.
        return coverImgUrl + "?imageView&thumbnail=800y800";
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    /**
     * vipFlag is read only here; isCanVipPlay and needPaySingle use vipPlayFlag instead.
     */
    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public boolean isVipPlayFlag() {
        return vipPlayFlag;
    }

    public void setVipPlayFlag(boolean vipPlayFlag) {
        this.vipPlayFlag = vipPlayFlag;
    }

    public int getSongMaxBr() {
        return songMaxBr;
    }

    public void setSongMaxBr(int songMaxBr) {
        this.songMaxBr = songMaxBr;
    }

    public int getUserMaxBr() {
        return userMaxBr;
    }

    public void setUserMaxBr(int userMaxBr) {
        this.userMaxBr = userMaxBr;
    }

    public String getMaxBrLevel() {
        return maxBrLevel;
    }

    public void setMaxBrLevel(String maxBrLevel) {
        this.maxBrLevel = maxBrLevel;
    }

    public String getPlLevel() {
        return plLevel;
    }

    public void setPlLevel(String plLevel) {
        this.plLevel = plLevel;
    }

    public String getDlLevel() {
        return dlLevel;
    }

    public void setDlLevel(String dlLevel) {
        this.dlLevel = dlLevel;
    }

    public int getSongSize() {
        return songSize;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }

    public String getSongMd5() {
        return songMd5;
    }

    public void setSongMd5(String songMd5) {
        this.songMd5 = songMd5;
    }

    public List<String> getSongTag() {
        return songTag;
    }

    public void setSongTag(List<String> songTag) {
        this.songTag = songTag;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getSongFee() {
        return songFee;
    }

    public void setSongFee(int songFee) {
        this.songFee = songFee;
    }

    public String getAlg() {
        return alg;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public int getAudioFlag() {
        return audioFlag;
    }

    public void setAudioFlag(int audioFlag) {
        this.audioFlag = audioFlag;
    }

    public String getEffects() {
        return effects;
    }

    public void setEffects(String effects) {
        this.effects = effects;
    }

    public Long getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(Long audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    /**
     * Returns the same field as getId; getResourcePlayUrl likewise returns playUrl.
     */
    public String getResourceId(){
        return id;
    }

    public String getResourcePlayUrl(){
        return playUrl;
    }

    //是否可播放
    public boolean isCanPlay(){
        return playFlag;
    }

    //是否有版权
    public boolean hasCopyRight(){
        return visible;
    }

    //是否可vip播放
    public boolean isCanVipPlay(){
        return vipPlayFlag;
    }

    //是否需要付费单曲购买
    public boolean needPaySingle(){
        // True only when both flags are false: playFlag false with vipPlayFlag true gives false,
        // and both false gives true. payPlayFlag and songFee play no part.
        return !playFlag && !vipPlayFlag;
    }

    /**
     * Set independently of freeTrail; the flag can be true while getFreeTrail returns null, so
     * callers check both.
     */
    public boolean isFreeTrailFlag() {
        return freeTrailFlag;
    }

    public void setFreeTrailFlag(boolean freeTrailFlag) {
        this.freeTrailFlag = freeTrailFlag;
    }

    public FreeTrail getFreeTrail() {
        return freeTrail;
    }

    public void setFreeTrail(FreeTrail freeTrail) {
        this.freeTrail = freeTrail;
    }
}

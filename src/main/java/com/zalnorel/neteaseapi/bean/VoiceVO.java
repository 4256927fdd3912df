/*
 * Serializable data holder for one audio program entry. It carries several kinds of identifiers,
 * display fields, play statistics, the radio and podcast it belongs to, and optional
 * free-listening windows in the nested FeeActivityDTO. Only getCoverUrl derives a value; every
 * other member stores or returns a field unchanged. It has just the implicit no-argument
 * constructor, so instances are filled field by field.
 */
package com.zalnorel.neteaseapi.bean;

import java.io.Serializable;

/**
 * When sceneFmPodcastVO or relationSongs is set, that object's class must be Serializable as well,
 * or Java serialization of the whole entry fails.
 */
public class VoiceVO implements Serializable{
    /**
     * Identifiers mix types: id and podcastId are long, radioId is int, and trackId, encVoiceId,
     * voiceId and programId are strings, so matching them across entries needs explicit
     * conversion.
     */
    private long id;
    private String name;
    private String coverUrl;
    private long playCount;
    private long duration;
    private String description;
    private String trackId;
    /**
     * Typed Object, so the stored value comes back untyped and callers must check its class before
     * use.
     */
    private Object relationSongs;
    private String encVoiceId;
    private String voiceId;
    private long createTime;
    private String programId;
    private long podcastId;
    private SceneFmPodcastVO sceneFmPodcastVO;
    private long serialNum;
    private int radioId;
    private String radioName;
    private FeeActivityDTO feeActivity;
    private String djName;

    public long getId(){
        return id;
    }

    public void setId(long id){
        this.id = id;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getCoverUrl() {
        // Appends a fixed thumbnail query on each read while the setter stores the raw value. A
        // null field yields text starting with null, and a getter result passed back to the setter
        // gets the query twice.
        return coverUrl + "?imageView&thumbnail=800y800";
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getPlayCount(){
        return playCount;
    }

    public void setPlayCount(long playCount){
        this.playCount = playCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreateTime(){
        return createTime;
    }

    public void setCreateTime(long createTime){
        this.createTime = createTime;
    }

    public String getEncVoiceId(){
        return encVoiceId;
    }

    public void setEncVoiceId(String encVoiceId){
        this.encVoiceId = encVoiceId;
    }

    public String getVoiceId(){
        return voiceId;
    }

    public void setVoiceId(String voiceId){
        this.voiceId = voiceId;
    }

    public long getPodcastId(){
        return podcastId;
    }

    public void setPodcastId(long podcastId){
        this.podcastId = podcastId;
    }

    public String getProgramId(){
        return programId;
    }

    public void setProgramId(String programId){
        this.programId = programId;
    }

    public SceneFmPodcastVO getSceneFmPodcastVO(){
        return sceneFmPodcastVO;
    }

    public void setSceneFmPodcastVO(SceneFmPodcastVO sceneFmPodcastVO){
        this.sceneFmPodcastVO = sceneFmPodcastVO;
    }

    public int getRadioId(){
        return radioId;
    }

    public void setRadioId(int radioId){
        this.radioId = radioId;
    }

    public String getRadioName(){
        return radioName;
    }

    public void setRadioName(String radioName){
        this.radioName = radioName;
    }

    public long getSerialNum(){
        return serialNum;
    }

    public void setSerialNum(long serialNum){
        this.serialNum = serialNum;
    }

    public FeeActivityDTO getFeeActivity(){
        return feeActivity;
    }

    public void setFeeActivity(FeeActivityDTO feeActivity){
        this.feeActivity = feeActivity;
    }

    public String getDjName() {
        return djName;
    }

    public void setDjName(String djName) {
        this.djName = djName;
    }

    public Object getRelationSongs() {
        return relationSongs;
    }

    public void setRelationSongs(Object relationSongs) {
        this.relationSongs = relationSongs;
    }

    /**
     * Static nested, so it holds no reference to a VoiceVO and can be built or serialized on its
     * own; its primitive fields read 0 or false until set.
     */
    public static class FeeActivityDTO implements Serializable{

        private long limitFreeStartTime;
        private long limitFreeEndTime;
        /**
         * Stored apart from the start and end times; nothing here checks that a true flag comes
         * with a window.
         */
        private boolean freeTry;
        private long freeTryStartTime;
        private long freeTryEndTime;

        public long getLimitFreeStartTime() {
            return limitFreeStartTime;
        }

        public void setLimitFreeStartTime(long limitFreeStartTime) {
            this.limitFreeStartTime = limitFreeStartTime;
        }

        public long getLimitFreeEndTime() {
            return limitFreeEndTime;
        }

        public void setLimitFreeEndTime(long limitFreeEndTime) {
            this.limitFreeEndTime = limitFreeEndTime;
        }

        public boolean isFreeTry() {
            return freeTry;
        }

        public void setFreeTry(boolean freeTry) {
            this.freeTry = freeTry;
        }

        public long getFreeTryStartTime() {
            return freeTryStartTime;
        }

        public void setFreeTryStartTime(long freeTryStartTime) {
            this.freeTryStartTime = freeTryStartTime;
        }

        public long getFreeTryEndTime() {
            return freeTryEndTime;
        }

        public void setFreeTryEndTime(long freeTryEndTime) {
            this.freeTryEndTime = freeTryEndTime;
        }
    }
}

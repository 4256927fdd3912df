/*
 * Decodes per-track CD metadata from an Android Parcel into value objects. fromParcel rewinds the
 * parcel, reads a track count, then reads each track as a fixed run of ints and length-prefixed
 * strings. That run must match the writer's order exactly, because one misplaced field shifts
 * every later one. readString turns the literal text null into a Java null. After decoding, only
 * the title can be changed; everything else is read through getters or toString.
 */
package com.selnolia.media;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class CdAudioInfo {

    private static final String TAG = "CdAudioInfo";
    private static final boolean LOGD = false;

    /**
     * Returns null rather than an empty list when the parcel is null, holds no data, or declares
     * fewer than one track, so callers must check for null. Example: a parcel that starts with 3
     * yields three entries, each taking 2 ints, then 10 strings, then 6 ints.
     */
    public static List<CdAudioInfo> fromParcel(Parcel p) {
        if (p == null) {
            return null;
        }
        // Rewinds first because a freshly written parcel is positioned at its end; without this
        // every read would find no data.
        p.setDataPosition(0);
        if (p.dataAvail() == 0) {
            return null;
        }
        // Header int giving the number of track records that follow.
        int count = p.readInt();
        if (count < 1) {
            return null;
        }
        List<CdAudioInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CdAudioInfo info = new CdAudioInfo();
            info.track = p.readInt();//Track index
            info.duration = p.readInt();//Track duration
            info.title = readString(p);//Track name
            info.performer = readString(p);//performer <表演者>
            info.songwriter = readString(p);//songwriter
            info.composer = readString(p);//composer
            info.message = readString(p);//message
            info.arranger = readString(p);//arranger
            info.ISRC = readString(p);//ISRC
            info.upc_european = readString(p);//Track upc_european
            info.genre = readString(p);//Genre
            info.discid = readString(p);//discid
            // The six trailing ints come after the ten strings and must be read in exactly this
            // order.
            info.channels = p.readInt();
            info.is_dts = p.readInt();
            info.is_mqa = p.readInt();
            info.mqa_ui_state = p.readInt();
            info.out_samplerate = p.readInt();
            info.original_samplerate = p.readInt();


            list.add(info);
        }
        return list;
    }

    // Strings are written as a length followed by a byte array; the literal "null" means no value
    private static String readString(Parcel p) {
        // The length prefix limits how many bytes become the string, which is decoded with the
        // platform default charset.
        int len = p.readInt();
        byte[] bytes = p.createByteArray();
        String string = null;
        // A null byte array leaves the result null, but the length and array have both been
        // consumed, so the next field stays aligned.
        if (bytes != null) {
            string = new String(bytes, 0, len);
            if(string.equals("null")){
                string = null;
            }
        }
        return string;
    }


    private int track;// 曲目索引
    private int duration;// 曲目時間
    private String title;// 曲目標題
    private String performer;// 藝人
    private String songwriter;// 詞作者
    private String composer;// 曲作者
    private String message;// message
    private String arranger;//arranger 編曲者
    private String ISRC;//International Standard Recording Code 國際標準錄音代碼
    private String upc_european;//Universal Product Code/International Article Number 通用商品條碼編號
    private String genre;//音樂流派
    private String discid;
    private int channels;
    private int is_dts;
    private int is_mqa;
    private int mqa_ui_state;
    private int out_samplerate;
    private int original_samplerate;


    public int getTrackIndex() {
        return track;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only setter; every other field keeps the value fromParcel read.
     */
    public void setTitle(String title){
        this.title = title;
    }
    public String getPerformer() {
        return performer;
    }

    public String getSongwriter() {
        return songwriter;
    }

    public String getComposer() {
        return composer;
    }

    public String getMessage() {
        return message;
    }

    public String getArranger() {
        return arranger;
    }

    public String getISRC() {
        return ISRC;
    }

    public String getUpc_european() {
        return upc_european;
    }

    public String getGenre() {
        return genre;
    }

    public String getDiscid() {
        return discid;
    }

    public int getChannels(){
        return channels;
    }

    public int getIsDts(){
        return is_dts;
    }

    public int getIsMqa(){
        return is_mqa;
    }
    public int getMqaUiState(){
        return mqa_ui_state;
    }

    /**
     * Maps the stored state to a display label; 0 and any value outside 1 to 4 fall back to PCM,
     * so a state of 7 also reads as PCM.
     */
    public String getMqaUiStateString() {
        switch (mqa_ui_state) {
            case 0:
            default:
                return "PCM";
            case 1:
                return "MQA Core";
            case 2:
                return "MQA";
            case 3:
                return "MQA Studio";
            case 4:
                return "MQA Pro Emulator";
        }
    }

    public int getOutSamplerate(){
        return out_samplerate;
    }
    public int getOriginalSamplerate(){
        return original_samplerate;
    }

    @Override
    public String toString() {
        return "CdAudioInfo{" +
                "track=" + track +
                ", duration=" + duration +
                ", title='" + title + '\'' +
                ", performer='" + performer + '\'' +
                ", songwriter='" + songwriter + '\'' +
                ", composer='" + composer + '\'' +
                ", message='" + message + '\'' +
                ", arranger='" + arranger + '\'' +
                ", ISRC='" + ISRC + '\'' +
                ", upc_european='" + upc_european + '\'' +
                ", genre='" + genre + '\'' +
                ", discid='" + discid + '\'' +
                ", channels=" + channels +
                ", is_dts=" + is_dts +
                ", is_mqa=" + is_mqa +
                ", mqa_ui_state=" + mqa_ui_state +
                ", out_samplerate=" + out_samplerate +
                ", original_samplerate=" + original_samplerate +
                '}';
    }
}

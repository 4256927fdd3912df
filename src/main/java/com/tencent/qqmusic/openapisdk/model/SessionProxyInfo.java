/*
 * Holds a flat set of session settings (ids, hosts, flags, share-link templates, counters) and
 * carries them across Android process boundaries as a Parcelable. The public constructor fills in
 * defaults, and the setters then overwrite individual fields. writeToParcel flattens every
 * instance field in one fixed sequence. The private Parcel constructor, reached only through
 * CREATOR, first applies the same defaults and then reads the fields back in that identical
 * sequence. The two sequences share no schema or version marker, so they must be kept in step by
 * hand.
 */
package com.tencent.qqmusic.openapisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * All 51 instance fields are parceled. The static TAG is not, because it belongs to the class
 * rather than to an instance.
 */
public class SessionProxyInfo implements Parcelable {
    /**
     * The int fields are parceled with writeInt/readInt. Fields that the constructors leave
     * unassigned, such as this one, start at 0.
     */
    private int wns;
    private int wnsRetry;
    /**
     * The public constructor never assigns these String fields, so they stay null until a setter
     * runs. Parcel.writeString accepts null and readString returns it as null, so a null survives
     * the round trip.
     */
    private String uid;
    private String sid;
    private String openUdid2;
    private String imageDownloadHost;
    private String audioDownloadHost;
    private String updateType;
    private String updateInfo;
    private String updateUrl;
    private String voiceSearchHttpUrl;
    private String voiceSearchTcpUrl;
    private String voiceSearchLogUrl;
    private int monthPay;
    private int pushFlag;

    /**
     * Each boolean is parceled as a single byte rather than as an int.
     */
    private boolean networkVelocityReportFlag;
    private boolean canDownload128;
    private boolean canDownload320;
    private boolean canDownloadSoso;

    private int latestplaynum;
    private int viplatestplaynum;
    private boolean autoDownloadState;
    /**
     * This starts as an empty string rather than null, unlike uid, sid and the other unset strings
     * above.
     */
    private String vKey;
    /**
     * No constructor assigns this map, so it is null unless setShareTopLstMap is called. It is
     * parceled through Java serialization, not through a Parcel map method.
     */
    private HashMap<String, String> shareTopLstMap;
    private int advertFlag;
    private String shareSinger;
    private String shareAlbum;
    private String shareTheme;
    private String shareMV;
    private String shareToplst;
    private String shareTaoge;
    private String shareSong;
    private String shareSongNew;
    private String buluoUrl;
    private String dtsUrl;
    private String dtsVer;
    private String dtsMd5;
    /**
     * This is a long and must be parceled with writeLong/readLong. Using writeInt would misalign
     * every field that is read after it.
     */
    private long dtsSize;

    /**
     * fingerPrintMatch and reWriteSongInfo default to 1, while every other numeric field defaults
     * to 0.
     */
    private int fingerPrintMatch;
    private long reScanTime;
    private int reWriteSongInfo;

    /**
     * None of the int fields from here to the end of the declarations is assigned by either
     * constructor, so each is 0 until a setter or the parcel gives it a value.
     */
    private int cmax;
    private int gmax;
    private int smax;
    private int pneed;
    private int timeSlice;
    private int secondSliceTime;
    private int intervalRefreshMVTab;
    private int cacheSongSmallNum;

    private int cacheSongNormalNum;
    private int cacheSongLargeNum;

    private static final String TAG = "Session";

    /**
     * Sets defaults only for the fields listed below. Every field left out keeps Java's default of
     * 0, false or null.
     */
    public SessionProxyInfo()
    {
        pushFlag =0;
        networkVelocityReportFlag = false;
        canDownload128 = false;
        canDownload320 = false;
        canDownloadSoso = false;
        latestplaynum = 0;
        viplatestplaynum = 0;
        autoDownloadState = false;
        vKey = "";
        advertFlag = 0;
        // Each of these templates ends in a query parameter name and an equals sign with no value
        // after it. Nothing in this class appends anything to them.
        shareSinger = "http://y.qq.com/w/singer.html?singermid=";
        shareAlbum = "http://y.qq.com/w/album.html?albumId=";
        shareTheme = "http://y.qq.com/w/topic.html?id=";
        shareMV = "http://y.qq.com/w/mv.html?vid=";
        // This template contains parenthesised numbered markers, and after the '|' a
        // comma-separated list. This class stores the string as it is and never substitutes or
        // parses either part.
        shareToplst = "http://y.qq.com/w/toplist.html?type=(2rpl)&amp;id=(2rpl)|2-0_4,3-0_6,4-0_7,5-0_2,6-0_1,101-1_1,102-1_2,104-1_3,105-1_4,106-1_5,107-1_6,108-1_7,113-1_8,114-1_13,117-1_9,123-1_12";
        shareTaoge = "http://y.qq.com/w/taoge.html?id=";
        shareSong = "http://data.music.qq.com/playsong.html?songid=";
        // This template uses markers numbered 1 through 7, and marker 2 appears in the fragment
        // after '#'. As with the other templates, the class only stores and returns the text.
        shareSongNew = "http://data.music.qq.com/playsong.html?hostuin=(3rpl)&sharefrom=(4rpl)&from_id=(5rpl)&from_idtype=(6rpl)&from_name=(7rpl)&songid=(1rpl)#p=(2rpl)";

        // These empty-string defaults mean that, before any setter runs, these getters return ""
        // rather than null.
        buluoUrl = "";
        dtsUrl = "";
        dtsVer = "";
        dtsMd5 = "";
        dtsSize = 0;

        // These two fields start at 1, not 0, so a caller that never sets them sees 1 from their
        // getters.
        fingerPrintMatch = 1;
        reScanTime = 0;
        reWriteSongInfo = 1;
    }

    public int getWns() {
        return wns;
    }

    public void setWns(int wns) {
        this.wns = wns;
    }

    public int getWnsRetry() {
        return wnsRetry;
    }

    public void setWnsRetry(int wnsRetry) {
        this.wnsRetry = wnsRetry;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getOpenUdid2() {
        return openUdid2;
    }

    public void setOpenUdid2(String openUdid2) {
        this.openUdid2 = openUdid2;
    }

    public String getImageDownloadHost() {
        return imageDownloadHost;
    }

    public void setImageDownloadHost(String imageDownloadHost) {
        this.imageDownloadHost = imageDownloadHost;
    }

    public String getAudioDownloadHost() {
        return audioDownloadHost;
    }

    public void setAudioDownloadHost(String audioDownloadHost) {
        this.audioDownloadHost = audioDownloadHost;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVoiceSearchHttpUrl() {
        return voiceSearchHttpUrl;
    }

    public void setVoiceSearchHttpUrl(String voiceSearchHttpUrl) {
        this.voiceSearchHttpUrl = voiceSearchHttpUrl;
    }

    public String getVoiceSearchTcpUrl() {
        return voiceSearchTcpUrl;
    }

    public void setVoiceSearchTcpUrl(String voiceSearchTcpUrl) {
        this.voiceSearchTcpUrl = voiceSearchTcpUrl;
    }

    public String getVoiceSearchLogUrl() {
        return voiceSearchLogUrl;
    }

    public void setVoiceSearchLogUrl(String voiceSearchLogUrl) {
        this.voiceSearchLogUrl = voiceSearchLogUrl;
    }

    public int getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(int monthPay) {
        this.monthPay = monthPay;
    }

    public int getPushFlag() {return pushFlag;}

    public void setPushFlag(int pushFlag) {this.pushFlag = pushFlag;}

    public boolean isNetworkVelocityReportFlag() {
        return networkVelocityReportFlag;
    }

    public void setNetworkVelocityReportFlag(boolean networkVelocityReportFlag) {
        this.networkVelocityReportFlag = networkVelocityReportFlag;
    }

    public boolean isCanDownload128() {
        return canDownload128;
    }

    public void setCanDownload128(boolean canDownload128) {
        this.canDownload128 = canDownload128;
    }

    public boolean isCanDownload320() {
        return canDownload320;
    }


    public void setCanDownload320(boolean canDownload320) {
        this.canDownload320 = canDownload320;
    }

    public boolean isCanDownloadSoso() {
        return canDownloadSoso;
    }

    public void setCanDownloadSoso(boolean canDownloadSoso) {
        this.canDownloadSoso = canDownloadSoso;
    }


    public int getLatestplaynum() {
        return latestplaynum;
    }

    public void setLatestplaynum(int latestplaynum) {
        this.latestplaynum = latestplaynum;
    }


    public int getViplatestplaynum() {
        return viplatestplaynum;
    }

    public void setViplatestplaynum(int viplatestplaynum) {
        this.viplatestplaynum = viplatestplaynum;
    }


    public boolean isAutoDownloadState() {
        return autoDownloadState;
    }

    public void setAutoDownloadState(boolean autoDownloadState) {
        this.autoDownloadState = autoDownloadState;
    }

    /**
     * The lowercase 'v' in the accessor names follows the field name vKey. Callers must use
     * getvKey/setvKey exactly as spelled.
     */
    public String getvKey() {
        return vKey;
    }


    public void setvKey(String vKey) {
        this.vKey = vKey;
    }


    /**
     * Returns the stored map itself, not a copy. The result is null when no map was ever set.
     */
    public HashMap<String, String> getShareTopLstMap() {
        return shareTopLstMap;
    }

    /**
     * Stores the caller's reference directly, so later changes to that map show up through
     * getShareTopLstMap and in later parcels.
     */
    public void setShareTopLstMap(HashMap<String, String> shareTopLstMap) {
        this.shareTopLstMap = shareTopLstMap;
    }


    public int getAdvertFlag() {
        return advertFlag;
    }

    public void setAdvertFlag(int advertFlag) {
        this.advertFlag = advertFlag;
    }


    public String getShareSinger() {
        return shareSinger;
    }

    public void setShareSinger(String shareSinger) {
        this.shareSinger = shareSinger;
    }


    public String getShareAlbum() {
        return shareAlbum;
    }

    public void setShareAlbum(String shareAlbum) {
        this.shareAlbum = shareAlbum;
    }


    public String getShareTheme() {
        return shareTheme;
    }

    public void setShareTheme(String shareTheme) {
        this.shareTheme = shareTheme;
    }


    public String getShareMV() {
        return shareMV;
    }

    public void setShareMV(String shareMV) {
        this.shareMV = shareMV;
    }


    public String getShareToplst() {
        return shareToplst;
    }

    public void setShareToplst(String shareToplst) {
        this.shareToplst = shareToplst;
    }


    public String getShareTaoge() {
        return shareTaoge;
    }

    public void setShareTaoge(String shareTaoge) {
        this.shareTaoge = shareTaoge;
    }


    public String getShareSong() {
        return shareSong;
    }

    public void setShareSong(String shareSong) {
        this.shareSong = shareSong;
    }


    public String getShareSongNew() {
        return shareSongNew;
    }

    public void setShareSongNew(String shareSongNew) {
        this.shareSongNew = shareSongNew;
    }


    public String getBuluoUrl() {
        return buluoUrl;
    }

    public void setBuluoUrl(String buluoUrl) {
        this.buluoUrl = buluoUrl;
    }


    public String getDtsUrl() {
        return dtsUrl;
    }

    public void setDtsUrl(String dtsUrl) {
        this.dtsUrl = dtsUrl;
    }


    public String getDtsVer() {
        return dtsVer;
    }

    public void setDtsVer(String dtsVer) {
        this.dtsVer = dtsVer;
    }

    public String getDtsMd5() {
        return dtsMd5;
    }

    public void setDtsMd5(String dtsMd5) {
        this.dtsMd5 = dtsMd5;
    }

    public long getDtsSize() {
        return dtsSize;
    }

    public void setDtsSize(long dtsSize) {
        this.dtsSize = dtsSize;
    }


    public int getFingerPrintMatch() {
        return fingerPrintMatch;
    }

    public void setFingerPrintMatch(int fingerPrintMatch) {
        this.fingerPrintMatch = fingerPrintMatch;
    }


    public long getReScanTime() {
        return reScanTime;
    }

    public void setReScanTime(long reScanTime) {
        this.reScanTime = reScanTime;
    }

    public int getReWriteSongInfo() {
        return reWriteSongInfo;
    }

    public void setReWriteSongInfo(int reWriteSongInfo) {
        this.reWriteSongInfo = reWriteSongInfo;
    }


    public int getCmax() {
        return cmax;
    }

    public void setCmax(int cmax) {
        this.cmax = cmax;
    }

    public int getGmax() {
        return gmax;
    }

    public void setGmax(int gmax) {
        this.gmax = gmax;
    }

    public int getSmax() {
        return smax;
    }

    public void setSmax(int smax) {
        this.smax = smax;
    }

    public int getPneed() {
        return pneed;
    }

    public void setPneed(int pneed) {
        this.pneed = pneed;
    }

    public int getTimeSlice() {
        return timeSlice;
    }

    public void setTimeSlice(int timeSlice) {
        this.timeSlice = timeSlice;
    }

    public int getSecondSliceTime() {
        return secondSliceTime;
    }

    public void setSecondSliceTime(int secondSliceTime) {
        this.secondSliceTime = secondSliceTime;
    }

    public int getIntervalRefreshMVTab() {
        return intervalRefreshMVTab;
    }

    public void setIntervalRefreshMVTab(int intervalRefreshMVTab) {
        this.intervalRefreshMVTab = intervalRefreshMVTab;
    }



    public int getCacheSongSmallNum() {
        return cacheSongSmallNum;
    }

    public void setCacheSongSmallNum(int cacheSongSmallNum) {
        this.cacheSongSmallNum = cacheSongSmallNum;
    }

    public int getCacheSongNormalNum() {
        return cacheSongNormalNum;
    }

    public void setCacheSongNormalNum(int cacheSongNormalNum) {
        this.cacheSongNormalNum = cacheSongNormalNum;
    }

    public int getCacheSongLargeNum() {
        return cacheSongLargeNum;
    }

    public void setCacheSongLargeNum(int cacheSongLargeNum) {
        this.cacheSongLargeNum = cacheSongLargeNum;
    }





    /**
     * Android uses this creator to rebuild instances from a Parcel. It is the only path to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<SessionProxyInfo> CREATOR = new Parcelable.Creator<SessionProxyInfo>() {
        @Override
        public SessionProxyInfo createFromParcel(Parcel in) {
            return new SessionProxyInfo(in);
        }

        @Override
        public SessionProxyInfo[] newArray(int size) {
            // Returns an array of the requested length in which every slot is null.
            return new SessionProxyInfo[size];
        }
    };

    /**
     * Rebuilds an instance from bytes written by writeToParcel. It reads each field in the same
     * order and with the same primitive type that was used to write it.
     */
    private SessionProxyInfo(Parcel in) {
        super();

        // These mirror the public constructor's defaults. Every field assigned here is also read
        // from the parcel below, so the parcel supplies the final value.
        pushFlag =0;
        networkVelocityReportFlag = false;
        canDownload128 = false;
        canDownload320 = false;
        canDownloadSoso = false;
        latestplaynum = 0;
        viplatestplaynum = 0;
        autoDownloadState = false;
        vKey = "";
        advertFlag = 0;
        shareSinger = "http://y.qq.com/w/singer.html?singermid=";
        shareAlbum = "http://y.qq.com/w/album.html?albumId=";
        shareTheme = "http://y.qq.com/w/topic.html?id=";
        shareMV = "http://y.qq.com/w/mv.html?vid=";
        shareToplst = "http://y.qq.com/w/toplist.html?type=(2rpl)&amp;id=(2rpl)|2-0_4,3-0_6,4-0_7,5-0_2,6-0_1,101-1_1,102-1_2,104-1_3,105-1_4,106-1_5,107-1_6,108-1_7,113-1_8,114-1_13,117-1_9,123-1_12";
        shareTaoge = "http://y.qq.com/w/taoge.html?id=";
        shareSong = "http://data.music.qq.com/playsong.html?songid=";
        shareSongNew = "http://data.music.qq.com/playsong.html?hostuin=(3rpl)&sharefrom=(4rpl)&from_id=(5rpl)&from_idtype=(6rpl)&from_name=(7rpl)&songid=(1rpl)#p=(2rpl)";

        buluoUrl = "";
        dtsUrl = "";
        dtsVer = "";
        dtsMd5 = "";
        dtsSize = 0;

        fingerPrintMatch = 1;
        reScanTime = 0;
        reWriteSongInfo = 1;

        // The read order must match writeToParcel exactly. For example, the first two ints become
        // wns and wnsRetry, followed by eleven strings from uid through voiceSearchLogUrl. Reading
        // one string too many or too few would shift every later field onto the wrong bytes.
        wns = in.readInt();
        wnsRetry = in.readInt();
        uid = in.readString();
        sid = in.readString();
        openUdid2 = in.readString();
        imageDownloadHost = in.readString();
        audioDownloadHost = in.readString();
        updateType = in.readString();
        updateInfo = in.readString();
        updateUrl = in.readString();
        voiceSearchHttpUrl = in.readString();
        voiceSearchTcpUrl = in.readString();
        voiceSearchLogUrl = in.readString();
        monthPay = in.readInt();

        pushFlag = in.readInt();
        // Any nonzero byte reads as true. For example, canDownload320 set to true is written as
        // 0x01, and 0x01 != 0 gives back true.
        networkVelocityReportFlag = in.readByte() != 0;
        canDownload128 = in.readByte() != 0;
        canDownload320 = in.readByte() != 0;
        canDownloadSoso = in.readByte() != 0;
        latestplaynum = in.readInt();
        viplatestplaynum = in.readInt();
        autoDownloadState = in.readByte() != 0;
        vKey = in.readString();
        // readSerializable returns Object, so an unchecked cast restores the map type. A null map
        // written by writeSerializable comes back as null.
        shareTopLstMap = (HashMap<String, String>)in.readSerializable();
        advertFlag = in.readInt();

        // These twelve strings, from shareSinger through dtsMd5, follow advertFlag in the same
        // order in which writeToParcel emits them.
        shareSinger = in.readString();
        shareAlbum = in.readString();
        shareTheme = in.readString();
        shareMV = in.readString();
        shareToplst = in.readString();
        shareTaoge = in.readString();
        shareSong = in.readString();
        shareSongNew = in.readString();
        buluoUrl = in.readString();
        dtsUrl = in.readString();
        dtsVer = in.readString();
        dtsMd5 = in.readString();
        // The two long fields, dtsSize and reScanTime, are read with readLong to match the
        // writeLong calls. The ints around them are read with readInt.
        dtsSize = in.readLong();

        fingerPrintMatch = in.readInt();
        reScanTime = in.readLong();
        reWriteSongInfo = in.readInt();

        // The last ten ints, from cmax through cacheSongLargeNum, end the record. Nothing else is
        // read after them.
        cmax = in.readInt();
        gmax = in.readInt();
        smax = in.readInt();

        pneed = in.readInt();
        timeSlice = in.readInt();
        secondSliceTime = in.readInt();
        intervalRefreshMVTab = in.readInt();

        cacheSongSmallNum = in.readInt();
        cacheSongNormalNum = in.readInt();
        cacheSongLargeNum = in.readInt();

    }

    /**
     * Returns 0 because the class writes no file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every instance field in the fixed order that the Parcel constructor reads back. The
     * flags argument is ignored. Any field added to the class must be written here and read there
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wns);
        dest.writeInt(wnsRetry);
        dest.writeString(uid);
        dest.writeString(sid);
        dest.writeString(openUdid2);
        dest.writeString(imageDownloadHost);
        dest.writeString(audioDownloadHost);
        dest.writeString(updateType);
        dest.writeString(updateInfo);
        dest.writeString(updateUrl);
        dest.writeString(voiceSearchHttpUrl);
        dest.writeString(voiceSearchTcpUrl);
        dest.writeString(voiceSearchLogUrl);
        dest.writeInt(monthPay);

        dest.writeInt(pushFlag);
        // Each boolean is encoded as exactly 0x01 or 0x00, and the reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (networkVelocityReportFlag ? 0x01 : 0x00));
        dest.writeByte((byte) (canDownload128 ? 0x01 : 0x00));
        dest.writeByte((byte) (canDownload320 ? 0x01 : 0x00));
        dest.writeByte((byte) (canDownloadSoso ? 0x01 : 0x00));

        dest.writeInt(latestplaynum);
        dest.writeInt(viplatestplaynum);
        dest.writeByte((byte) (autoDownloadState ? 0x01 : 0x00));
        dest.writeString(vKey);
        // Writes the map with Java serialization, so its keys and values must stay Serializable. A
        // HashMap of Strings meets this.
        dest.writeSerializable(shareTopLstMap);
        dest.writeInt(advertFlag);

        dest.writeString(shareSinger);
        dest.writeString(shareAlbum);
        dest.writeString(shareTheme);
        dest.writeString(shareMV);
        dest.writeString(shareToplst);
        dest.writeString(shareTaoge);
        dest.writeString(shareSong);
        dest.writeString(shareSongNew);
        dest.writeString(buluoUrl);
        dest.writeString(dtsUrl);
        dest.writeString(dtsVer);
        dest.writeString(dtsMd5);
        // dtsSize and, below, reScanTime are written as longs so that their full 64-bit range
        // survives the round trip.
        dest.writeLong(dtsSize);

        dest.writeInt(fingerPrintMatch);
        dest.writeLong(reScanTime);
        dest.writeInt(reWriteSongInfo);

        dest.writeInt(cmax);
        dest.writeInt(gmax);
        dest.writeInt(smax);

        dest.writeInt(pneed);
        dest.writeInt(timeSlice);
        dest.writeInt(secondSliceTime);
        dest.writeInt(intervalRefreshMVTab);

        dest.writeInt(cacheSongSmallNum);
        dest.writeInt(cacheSongNormalNum);
        // cacheSongLargeNum is the final value in the record, matching the last read in the Parcel
        // constructor.
        dest.writeInt(cacheSongLargeNum);

    }
}

/*
 * Answers feature-support questions about the connected device. All methods except the composer
 * check read the "SupportedFeatures" string from the "config" store through SPUtil and test it for
 * a fixed token. The composer check compares the device's app code instead. Nothing is cached, so
 * each call reads the store again.
 */
package com.selnolia.control.phone.tool;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;

public class SupportedFeaturesUtil {

    public static boolean isSeeAlbumAndArtist(Context context){
        // contains is a plain substring test, so a token matches anywhere in the stored string,
        // even inside a longer token. An empty string makes this check and every sibling check
        // return false.
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("SeeAlbumAndArtist");
    }
    public static boolean isDropQueueList(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        // The token here keeps its "is" prefix, as does the one in isAlbumSortDate, so a stored
        // name without that prefix does not match.
        return supportVersion.contains("isDropQueueList");
    }
    public static boolean isCanDropPlayList(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("DropPlayList");
    }

    public static boolean isAlbumSortDate(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("isAlbumSortDate");
    }
    /**
     * Only the device decides this; context is unused. zcpDevice must be non-null, and an app code
     * of exactly 7828 counts as supported.
     */
    public static boolean isSeeComposer(Context context,ZcpDevice zcpDevice){
        return (zcpDevice.getAppCode() >= 7828);
    }
    public static boolean isSeeYear(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("getYearsList");
    }

    public static boolean isCanRemoveAllPlayQueue(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("removeAllPlayQueue");
    }

    public static boolean isCanFolderMusicSort(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("folderMusicSort");
    }

    public static boolean needMatchArtist(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("needMatchArtist");
    }


    public static boolean newLrc(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("newLrc");
    }

    public static boolean canSetDrcSmoothAll(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("setDrcSmoothAll");
    }

    public static boolean canSyncEdit(Context context){
        String supportVersion = SPUtil.getString(context, "config", "SupportedFeatures","") ;
        return supportVersion.contains("canSyncEdit");
    }
}

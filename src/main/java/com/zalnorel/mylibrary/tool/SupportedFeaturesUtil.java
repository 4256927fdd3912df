/*
 * Answers feature-support checks from one preference string, "SupportedFeatures" in the "config"
 * store. The default is empty, so every string check is false until a value is saved. Each check
 * is a substring test for one feature name, except the composer check, which compares the device's
 * app code with a fixed threshold.
 */
package com.zalnorel.mylibrary.tool;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;

public class SupportedFeaturesUtil {

  public static boolean isSeeAlbumAndArtist(Context context) {
    // contains is a plain substring test: names need no separator, and any longer entry that
    // includes the name also matches.
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("SeeAlbumAndArtist");
  }


  public static boolean isDropQueueList(Context context) {
    // The stored string must hold the exact token "isDropQueueList", prefix included;
    // isAlbumSortDate works the same way.
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("isDropQueueList");
  }

  public static boolean isCanDropPlayList(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("DropPlayList");
  }

  public static boolean isAlbumSortDate(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "isAlbumSortDate");
  }

  public static boolean isSeeComposer(Context context, ZcpDevice mDevice) {
    // Only the device's app code matters here; the context is not read, and mDevice must be
    // non-null. An app code of 7828 or more gives true.
    if (mDevice.getAppCode() >= 7828){
      return true;
    }
    return false;
  }

  public static boolean isSeeYear(Context context) {
    // Matches the token "getYearsList", not "SeeYear".
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("getYearsList");
  }

  public static boolean isCanRemoveAllPlayQueue(Context context) {
    // Because this is a substring test, a stored "removeAllPlayQueueX" would also match.
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "removeAllPlayQueue");
  }

  /**
   * 支持文件夹音乐排序
   */
  public static boolean isCanFolderMusicSort(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "folderMusicSort");
  }

  /**
   * 匹配艺人图片
   */
  public static boolean needMatchArtist(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "needMatchArtist");
  }

  /**
   * 支持新歌词
   */
  public static boolean newLrc(Context context) {
    // As with the other checks, an empty or missing preference gives false.
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "newLrc");
  }

  public static boolean canSetDrcSmoothAll(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "setDrcSmoothAll");
  }

  public static boolean canSyncEdit(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "canSyncEdit");
  }


  //电台是否支持排序
  public static boolean radioSort(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "radioSort");
  }
  public static boolean isAlbumArtist(Context context) {
    // Matches the token "getAlbumArtist".
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "getAlbumArtist");
  }


  public static boolean isSupportPeqFir(Context context) {
    // The token checked is "peqFir".
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains( "peqFir");
  }


  public static boolean isHasGenreSort(Context context) {
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("hasGenreSort");
  }

  public static boolean isHasEditId3(Context context) {
    // The token checked is "hasEditId3".
    return SPUtil.getString(context, "config", "SupportedFeatures", "").contains("hasEditId3");
  }
}

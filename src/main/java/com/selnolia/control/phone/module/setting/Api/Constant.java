/*
 * Holds the HTTP paths of the device's settings and app services and builds the base URL they are
 * joined to. Api prefixes any path that does not start with http by concatenating it onto
 * getServiceUrl's result. Most settings come in pairs: a get path that returns a list or current
 * value, and a set path that applies a choice. A few set paths end in a query key such as index=
 * or switch=, so the caller's value is appended directly after it.
 */
package com.selnolia.control.phone.module.setting.Api;

import android.content.Context;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;

public class Constant {

    public final static String GET_LIST = "/SystemSettings/getSystemSettings";

    public final static String LANGUAGE_LIST = "/SystemSettings/functionSettings/getLanguageList";

    public final static String SET_LANGUAGE_LIST = "/SystemSettings/functionSettings/setLanguage";

    public final static String FRONT_BRIGHT_LIST = "SystemSettings/functionSettings/getFrontBrightList";

    public final static String SET_FRONT_BRIGHT_LIST = "/SystemSettings/functionSettings/setFrontBright";

    public final static String HDD_SLEEP_LIST = "SystemSettings/functionSettings/getHddSleepList";

    public final static String SET_HDD_SLEEP_LIST = "/SystemSettings/functionSettings/setHddSleep";

    public final static String SOURCE_LIST = "/SystemSettings/dacSettings/getDacOutputList";

    /**
     * Ends in index=, so Api.set appends the chosen output index; 2 gives
     * .../setDacOutput?index=2.
     */
    public final static String SET_SOURCE = "/SystemSettings/dacSettings/setDacOutput?index=";

    public final static String DOWN_MIXHD_AUIDO = "SystemSettings/audioSettings/getDownmixHDAuido";

    public final static String SET_DOWN_MIXHD_AUIDO = "/SystemSettings/audioSettings/setDownmixHDAuido";

    public final static String HDMIUDIO_LIST = "SystemSettings/audioSettings/getHdmiAudioList";

    public final static String SET_HDMIUDIO_LIST = "/SystemSettings/audioSettings/setHdmiAudio";

    public final static String SPDIF_AUDIO_LIST = "SystemSettings/audioSettings/getSpdifAudioList";

    public final static String SET_SPDIF_AUDIO_LIST = "/SystemSettings/audioSettings/setSpdifAudio";

    public final static String PLAY_MODE_LIST = "SystemSettings/playSettings/getPlayModeList";

    public final static String SET_PLAY_MODE_LIST = "/SystemSettings/playSettings/setPlayMode";

    public final static String GET_3DTO2D = "SystemSettings/playSettings/get3Dto2D";

    public final static String SET_3DTO2D = "/SystemSettings/playSettings/set3Dto2D";

    public final static String DEFAULT_SUBTITLE_LIST = "SystemSettings/playSettings/defaultLanguage/getDefaultSubtitleList";

    public final static String SET_DEFAULT_SUBTITLE_LIST = "SystemSettings/playSettings/defaultLanguage/setDefaultSubtitle";

    public final static String BOOK_MARKS = "/SystemSettings/playSettings/getBookmarks";

    /**
     * The switch value 0 is fixed in the path, so every request to it sends the same value.
     */
    public final static String SET_BOOK_MARKS = "/SystemSettings/playSettings/setBookmarks?switch=0";

    public final static String RESOLUTION_LIST = "/SystemSettings/displaySettings/getResolutionList";

    public final static String SET_RESOLUTION_LIST = "/SystemSettings/displaySettings/setResolution";

    public final static String HDRMODE_LIST = "SystemSettings/displaySettings/geHDRModeList";

    public final static String SET_HDRMODE_LIST = "/SystemSettings/displaySettings/setHDRMode";

    public final static String DEEP_COLOR = "SystemSettings/displaySettings/colorSettings/getDeepColorList";

    public final static String HDMI_RANGELIST = "SystemSettings/displaySettings/colorSettings/getHdmiRangeList";

    public final static String SPACE_COLOR_LIST = "SystemSettings/displaySettings/colorSettings/getSpaceColorList";

    public final static String SET_DEEP_COLOR = "SystemSettings/displaySettings/colorSettings/setDeepColor";

    public final static String SET_HDMI_RANGELIST = "SystemSettings/displaySettings/colorSettings/setHdmiRange";

    public final static String SET_SPACE_COLOR_LIST = "SystemSettings/displaySettings/colorSettings/setSpaceColor";

    public final static String CLEAR_APP_DATA = "/SystemSettings/functionSettings/clearAppData";

    /**
     * App routes kept outside the SystemSettings tree: list apps, open one, and fetch an app's
     * icon.
     */
    public final static String GET_APPS = "/SelnoliaControlCenter/Apps/getApps";

    public final static String CLICK_APP = "/SelnoliaControlCenter/Apps/openApp";

    public final static String GET_APP_ICON = "/SelnoliaControlCenter/Apps/getAppIcon";

    public final static String RESET_OPENWRT = "/SystemSettings/functionSettings/resetOpenWrt";

    /**
     * Frame-rate mode is read from the shared playSettings getList route but written through its
     * own setFrameRateMode route.
     */
    public final static String FRAM_ERATE_MODE = "/SystemSettings/playSettings/getList";

    public final static String SET_FRAME_RATE_MODE = "/SystemSettings/playSettings/setFrameRateMode";

    public final static String DLNA_DMR = "SystemSettings/networkSettings/getDlnaDMR";

    public final static String SET_DLNA_DMR = "/SystemSettings/networkSettings/setgetDlnaDMR";

    /**
     * Fetched by Api.getScreenScale and parsed as an AutomaticFrameRateBean; SET_SCREEN_SCALE is
     * its setter.
     */
    public final static String SCREEN_SCALE = "/SystemSettings/displaySettings/getScreenScale";

    public final static String SET_SCREEN_SCALE = "/SystemSettings/displaySettings/setScreenScale";

    /**
     * Same route as OLD_ABOUT with mode=1 added. Api.getAbout and Api.getOldAbout each parse the
     * reply as a ModeAboutBean.
     */
    public final static String ABOUT = "/SelnoliaControlCenter/getModel?mode=1";
    public final static String OLD_ABOUT = "/SelnoliaControlCenter/getModel";
    /**
     * Fetched by Api.getLockResolution and parsed as a LockResolutionBean.
     */
    public final static String LOCKRESOLUTION = "/SystemSettings/displaySettings/getLockResolution";
    /**
     * Ends in switch=, fitting Api.setSwitch, which appends 0 when checked and 1 when not.
     */
    public final static String SET_LOCKRESOLUTION = "/SystemSettings/displaySettings/setLockResolution?switch=";
    public final static String DEFAULT_TTACK_LIST = "SystemSettings/playSettings/defaultLanguage/getDefaultTtackList";
    public final static String DEFAULT_DOWN_SUBTITLE_LIST = "SystemSettings/playSettings/defaultLanguage/getDefaultDownSubtitleList";
    public final static String SET_DEFAULT_TTACK_LIST = "SystemSettings/playSettings/defaultLanguage/setDefaultTtack";
    public final static String SET_DEFAULT_DOWN_SUBTITLE_LIST = "SystemSettings/playSettings/defaultLanguage/setDefaultDownSubtitle";


    /**
     * Factory reset route; unlike most settings here, it has no matching get path.
     */
    public final static String RECOVERY = "/SystemSettings/geneicSettings/factoryReset";


    public static String getServiceUrl(Context context) {
        ZcpDevice mTemDevice;
        if (App.mTemDevice != null){
            mTemDevice = App.mTemDevice;
        }else {
            mTemDevice = ((App) context.getApplicationContext()).getDevice();
        }
        return mTemDevice != null ? String.format("http://%s:%s", mTemDevice.getHost(), mTemDevice.getPort()) : "";
    }

}

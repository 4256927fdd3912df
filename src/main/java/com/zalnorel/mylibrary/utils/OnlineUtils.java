/*
 * Picks image or video URLs from lists of ImagesBean by how close each bean's first size value is
 * to a wanted width. It also builds the list of music-service entries shown on a phone from a
 * stored, Base64-encoded JSON config. getMusicServiceContentList decodes that config and filters
 * entries by device model, language and nation code. initMusicData then narrows the result by a
 * supported-tag JSONArray through getSupportMusicServiceContentList, which also checks the fixed
 * tag list from getLocalSupportMusicServerList. configDisplayData marks entries as displayed from
 * a JSON object, and resetDisplayList keeps those entries plus the title rows that still head
 * something; most methods catch every exception and return what they have so far, null, "" or the
 * unfiltered input.
 */
package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean.ImagesBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jcifs.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineUtils {

    /**
     * 获取最合适的 dark
     */
    public static String getDarkImage(List<ImagesBean> list, int imageW) {
        // Passes false, so findBestImage skips beans whose attributes contain "dark".
        return findBestImage(list, imageW, false);
    }

    /**
     * 获取最合适的 light
     */
    public static String getLightImage(List<ImagesBean> list, int imageW) {
        // Passes true, so findBestImage skips beans whose attributes contain "light".
        return findBestImage(list, imageW, true);
    }

    /**
     * Returns the URL of the bean nearest to imageW among beans whose type contains "image" and
     * whose attributes are null or contain "logo" but not the excluded mode ("light" when
     * filterDark is true, "dark" otherwise). Example with imageW 100 and qualifying sizes 80, 130,
     * 110: 80 is picked (distance 20), 130 is skipped (30), then 110 replaces it (10). A null list
     * or a null size list throws, and the catch returns the pick made so far.
     */
    public static String findBestImage(List<ImagesBean> list, int imageW, boolean filterDark) {
        String finalImages = null;
        try {
            // -1 means nothing picked yet. Once a bean is picked, a later bean must be strictly
            // nearer to replace the pick, so ties keep the earlier bean.
            int outDifference = -1;
            String targetMode = filterDark ? "light" : "dark";

            for (ImagesBean bean : list) {
                // Only the first size element is compared; an empty size list throws and ends the
                // search with the current pick.
                int difference = imageW - bean.getSize().get(0);
                int absDifference = Math.abs(difference);

                // 条件一：选尺寸最接近的
                if (outDifference < 0 || (absDifference >= 0 && absDifference < outDifference)) {

                    // 条件二：排除指定模式
                    if (bean.getAttributes() == null ||
                            !bean.getAttributes().contains(targetMode)) {

                        // 条件三：无属性，或必须有 logo
                        if (bean.getAttributes() == null ||
                                bean.getAttributes().contains("logo")) {

                            // 条件四：必须是 image
                            if (bean.getType() != null &&
                                    bean.getType().contains("image")) {

                                // The distance is narrowed only when a bean is actually chosen, so
                                // beans rejected by the filters never shrink the window for later
                                // beans.
                                outDifference = Math.abs(difference);
                                finalImages = bean.getUrl();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the list is empty or no bean passes all four checks.
        return finalImages;
    }


    /**
     * Same nearest-width search as findBestImage, except that beans with attributes must contain
     * "app" instead of "logo". Beans with null attributes pass both attribute checks.
     */
    public static String findBestIconImage(List<ImagesBean> list, int imageW, boolean filterDark) {
        String finalImages = null;
        try {
            int outDifference = -1;
            String targetMode = filterDark ? "light" : "dark";

            for (ImagesBean bean : list) {
                int difference = imageW - bean.getSize().get(0);
                int absDifference = Math.abs(difference);

                // 条件一：选尺寸最接近的
                if (outDifference < 0 || (absDifference >= 0 && absDifference < outDifference)) {

                    // 条件二：排除指定模式
                    if (bean.getAttributes() == null ||
                            !bean.getAttributes().contains(targetMode)) {

                        // 条件三：无属性，或必须有 app
                        if (bean.getAttributes() == null ||
                                bean.getAttributes().contains("app")) {

                            // 条件四：必须是 image
                            if (bean.getType() != null &&
                                    bean.getType().contains("image")) {

                                outDifference = Math.abs(difference);
                                finalImages = bean.getUrl();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalImages;
    }

    /**
     * Nearest-width image search in which beans carrying the excluded mode serve only as a
     * fallback. Such a bean is taken only while nothing is picked, and the first later image
     * without that mode replaces it whatever its distance. There is no "logo" or "app" check here.
     * Example with imageW 100 and filterDark false, for [dark 100, plain 300, plain 150]: the dark
     * bean is picked first, 300 then replaces it because the fallback flag is set, and 150
     * replaces 300 (50 < 200).
     */
    public static String findDirectoryImage(List<ImagesBean> list, int imageW, boolean filterDark) {
        String finalImages = null;
        try {
            int outDifference = -1;
            // True while the current pick came from the excluded mode; it lets the next eligible
            // image bypass the distance test.
            boolean fallbackPicked = false;

            // 要排除的外观模式
            String targetMode = filterDark ? "light" : "dark";

            for (int i = 0; i < list.size(); i++) {
                ImagesBean bean = list.get(i);
                int difference = imageW - bean.getSize().get(0);
                int absDifference = Math.abs(difference);
                // 含 targetMode 的图片只在尚未选中任何图片时可选
                if (bean.getAttributes() != null && bean.getAttributes().contains(targetMode)) {
                    if (outDifference < 0 && bean.getType() != null && bean.getType().contains("image")) {
                        outDifference = Math.abs(difference);
                        finalImages = bean.getUrl();
                        fallbackPicked = true;
                    }
                    // Excluded-mode beans never reach the distance test below, so once anything is
                    // picked they are ignored.
                    continue;
                }
                // 选择尺寸最接近的图片（最小差值）
                if (fallbackPicked || outDifference < 0 || absDifference >= 0 && absDifference < outDifference) {
                    // 类型必须是 image
                    if ((bean.getType() != null) && bean.getType().contains("image")) {
                        outDifference = Math.abs(difference);
                        finalImages = bean.getUrl();
                        // After a normal pick, later beans must again be strictly nearer to
                        // replace it.
                        fallbackPicked = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalImages;
    }

    /**
     * 找最后一张 image 类型的图（大图）
     */
    public static String findBigImage(List<ImagesBean> list) {
        try {
            // Returns "" rather than null, both here and when no image is found, unlike the
            // nearest-width finders.
            if (list == null || list.isEmpty()) return "";

            // 从后往前查找 image 类型（优先最后图片）
            for (int i = list.size() - 1; i >= 0; i--) {
                ImagesBean bean = list.get(i);
                // Null beans are skipped here, whereas the nearest-width finders throw on them and
                // stop.
                if (bean != null && bean.getType() != null && bean.getType().contains("image")) {
                    return bean.getUrl();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 找尺寸最接近 500 的 mp4
     */
    public static String findVideo(List<ImagesBean> list){
        // Uses a fixed target width of 500.
        return findVideo(list, 500);
    }

    /**
     * 找尺寸最接近的 mp4
     */
    public static String findVideo(List<ImagesBean> list, int imageW) {
        // Nearest-width search with only a type test: the type must contain "mp4", and attributes
        // are ignored. Returns null when nothing matches or when the list is null.
        String finalImages = null;

        try {
            int outDifference = -1;

            for (ImagesBean bean : list) {
                int difference = imageW - bean.getSize().get(0);
                int absDifference = Math.abs(difference);

                // 1. 尺寸最接近
                if (outDifference < 0 || (absDifference >= 0 && absDifference < outDifference)) {

                    // 2. 类型必须是 mp4
                    if (bean.getType() != null && bean.getType().contains("mp4")) {
                        outDifference = Math.abs(difference);
                        finalImages = bean.getUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finalImages;
    }

    /**
     * Builds a new list of 38 fixed tags on every call, so callers may change it without affecting
     * each other. getSupportMusicServiceContentList checks it with List.contains, which uses
     * equals, so tags must match exactly, including case.
     */
    public static List<String> getLocalSupportMusicServerList(){
        List<String> list = new ArrayList<>();
        //音乐服务类
        list.add("tidal");
        list.add("qobuz");
        list.add("highresaudio");
        list.add("amazon");
        list.add("deezer");
        list.add("internetradio");
        list.add("radioparadise");
        list.add("idagio");
        list.add("radio");
        list.add("neteasemusic");
        list.add("soundcloud");
        list.add("calmradio");
        list.add("sonymusic");
        list.add("kkboxmusic");
        list.add("tuneInradio");
        list.add("applemusicsdks");
        list.add("prestomusicsdk");
        list.add("podcastsdk");
        list.add("spreakersdk");
        list.add("lautfmsdk");
        list.add("hotmixsdk");
        list.add("bbcradiosdk");
        list.add("aurumixsdk");
        list.add("qqmusicsdk");
        //云类
        list.add("upnp");
        list.add("webdav");
        list.add("baiducloud");
        list.add("115cloud");
        list.add("123cloud");
        list.add("aliyuncloud");
        list.add("onedrive");
        list.add("dropbox");
        list.add("everemby");
        list.add("everplex");
        list.add("everjellyfin");
        //其他类
        list.add("jriversdk");
        list.add("navidromesdk");
        list.add("alistsdk");

        return list;
    }

    /**
     * Returns an empty list when the stored string is empty or device is null. Otherwise it
     * interleaves one header entry per enabled phone group with that group's accepted contents, in
     * config order.
     */
    public static List<OnlineConfigBean.DataBean.ContentsBean> getMusicServiceContentList(Context mContext, ZcpDevice device) {

        List<OnlineConfigBean.DataBean.ContentsBean> list = new ArrayList<>();

        try {
            String jsonString = SPUtil.getString(mContext, "config", "onlineConfig", "");
            Log.d("1111", "getMusicServiceContentList: --" + jsonString);
            if (!TextUtils.isEmpty(jsonString)) {
                // The first five characters are dropped before Base64 decoding; a shorter string
                // throws and yields an empty list. new String(byte[]) uses the platform default
                // charset.
                String json = new String(Base64.decode(jsonString.substring(5)));
                // A null result or null data makes the following getData().size() throw, which
                // ends with an empty list.
                OnlineConfigBean configBean = new Gson().fromJson(json, OnlineConfigBean.class);
                Log.d("23331", "getMusicServiceContentList: " + configBean.getData().size());

                if (device != null) {
                    String deviceModel = device.getName();
                    List<OnlineConfigBean.DataBean> dataBeans = configBean.getData();
                    String localLanguage = device.getLanguage();
                    // Concatenation with "" turns the nation code into text for the contains
                    // checks below.
                    String nationcode = "" + device.getNationcode();

                    // 使用这两份配置时不做机型、语言、国家过滤
                    boolean isTestConfig = false;
                    String configUrl = device.getConfigUrl();
                    if (!TextUtils.isEmpty(configUrl)) {
                        // When the config URL names either of these files, every enabled phone
                        // entry is accepted without model, language or nation checks.
                        if (configUrl.contains("zdev_musicservice_test.txt") || configUrl.contains("zdev_musicservice.txt")) {
                            isTestConfig = true;
                        }
                    }

                    Log.v("dev", "name = " + deviceModel);
                    Log.v("dev", "language = " + localLanguage);
                    Log.v("dev", "nationCode = " + nationcode);
                    for (OnlineConfigBean.DataBean dataBean : dataBeans) {
                        // A group that is disabled, not for phones, or tagged "musicapp" is
                        // skipped together with all its contents.
                        if (dataBean.isEnble() && dataBean.isIsPhone() && !dataBean.getTag().equals("musicapp")) {
                            // The header is added before any content is checked, so a group whose
                            // contents are all rejected still leaves a lone title;
                            // resetDisplayList drops titles that have nothing after them.
                            list.add(new OnlineConfigBean.DataBean.ContentsBean(dataBean.getName(), true, dataBean.getTag()));
                            for (OnlineConfigBean.DataBean.ContentsBean contentsBean : dataBean.getContents()) {
                                // The parent tag is set on every content, accepted or not;
                                // configDisplayData and getSupportMusicServiceContentList match on
                                // it.
                                contentsBean.setParentTag(dataBean.getTag());
                                if (contentsBean.isEnble() && (contentsBean.isPhone() || contentsBean.isAndroidPhone())) {
                                    if (isTestConfig) {
                                        list.add(contentsBean);
                                    } else {
                                        // When model option is true, any model passes; otherwise
                                        // the model field must contain the device name, and a null
                                        // model field throws and ends the whole scan.
                                        if (contentsBean.isModelOption()) {
                                            // When language option is true, the entry is accepted
                                            // with no language or nation checks.
                                            if (contentsBean.isLanguageOption()) {
                                                list.add(contentsBean);
                                            } else {
                                                // Rule order: the include-language list is checked
                                                // first, then the include-nation list, then the
                                                // exclude lists. An entry with none of the four
                                                // lists set is dropped. Example: language null and
                                                // nationCode containing the device code gives
                                                // acceptance without looking at the exclude lists.
                                                if (contentsBean.getLanguage() != null) {
                                                    if (contentsBean.getLanguage().contains(localLanguage)) {
                                                        if (contentsBean.getNationCode() != null) {
                                                            if (contentsBean.getNationCode().contains(nationcode)) {
                                                                list.add(contentsBean);
                                                            }
                                                        } else {
                                                            list.add(contentsBean);
                                                        }

                                                    }
                                                } else {
                                                    if (contentsBean.getNationCode() != null) {
                                                        if (contentsBean.getNationCode().contains(nationcode)) {
                                                            list.add(contentsBean);
                                                        }
                                                    } else {

                                                        if (contentsBean.getUnLanguage() != null) {
                                                            if (!contentsBean.getUnLanguage().contains(localLanguage)) {
                                                                if (contentsBean.getUnNationCode() != null) {
                                                                    if (!contentsBean.getUnNationCode().contains(nationcode)) {
                                                                        list.add(contentsBean);
                                                                    }
                                                                } else {
                                                                    list.add(contentsBean);
                                                                }

                                                            }
                                                        } else {
                                                            // Reached only when unLanguage is null; if
                                                            // unNationCode is also null, nothing is added.
                                                            if (contentsBean.getUnNationCode() != null) {
                                                                if (!contentsBean.getUnNationCode().contains(nationcode)) {
                                                                    list.add(contentsBean);
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }

                                        } else {
                                            // Repeats the same language and nation rules as the
                                            // branch above, gated by the model match.
                                            if (contentsBean.getModel().contains(deviceModel)) {
                                                if (contentsBean.isLanguageOption()) {
                                                    list.add(contentsBean);
                                                } else {
                                                    if (contentsBean.getLanguage() != null) {
                                                        if (contentsBean.getLanguage().contains(localLanguage)) {
                                                            if (contentsBean.getNationCode() != null) {
                                                                if (contentsBean.getNationCode().contains(nationcode)) {
                                                                    list.add(contentsBean);
                                                                }
                                                            } else {
                                                                list.add(contentsBean);
                                                            }
                                                        }
                                                    } else {
                                                        if (contentsBean.getNationCode() != null) {
                                                            if (contentsBean.getNationCode().contains(nationcode + "")) {
                                                                list.add(contentsBean);
                                                            }
                                                        } else {
                                                            if (contentsBean.getUnLanguage() != null) {
                                                                if (!contentsBean.getUnLanguage().contains(localLanguage)) {
                                                                    if (contentsBean.getUnNationCode() != null) {
                                                                        if (!contentsBean.getUnNationCode().contains(nationcode)) {
                                                                            list.add(contentsBean);
                                                                        }
                                                                    } else {
                                                                        list.add(contentsBean);
                                                                    }

                                                                }
                                                            } else {
                                                                if (contentsBean.getUnNationCode() != null) {
                                                                    if (!contentsBean.getUnNationCode().contains(nationcode)) {
                                                                        list.add(contentsBean);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }

                }
            }


        } catch (Exception e) {
            // A failure part way through still returns the entries added before it.
            e.printStackTrace();
        }

        return list;
    }

    public static String getOnlineDisplayList(Context context) {
        // Returns "" when nothing has been stored under this key.
        return SPUtil.getString(context, "config", "onlineDisplayConfig", "");
    }

    public static void setOnlineDisplayList(Context context, String jsonStr) {
        // The stored string is expected in the shape configDisplayData parses.
        SPUtil.put(context, "config", "onlineDisplayConfig", jsonStr);
    }

    /**
     * Expects a JSON object mapping a parent tag to an array of child tags, e.g.
     * {"groupA":["x","y"]}. For each key, every non-title entry whose parent tag equals the key
     * gets display set to true when its tag is in the array. Flags are only ever set to true,
     * never cleared, so entries marked by an earlier call stay marked. A value that is not an
     * array makes getJSONArray throw JSONException out of the method.
     */
    public static void configDisplayData(String jsonConfig, List<OnlineConfigBean.DataBean.ContentsBean> mAllList) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonConfig);
        Iterator<String> configKeys = jsonObject.keys();
        while (configKeys.hasNext()) {
            String configKey = configKeys.next();
            JSONArray jsonArray = jsonObject.getJSONArray(configKey);
            for (OnlineConfigBean.DataBean.ContentsBean bean : mAllList) {
                if (!bean.isTitle()) {
                    if (!TextUtils.isEmpty(configKey)) {
                        // getParentTag must be non-null for non-title entries, or this throws.
                        if (bean.getParentTag().equals(configKey)) {
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String value = jsonArray.getString(i);
                                    if (value.equals(bean.getTag())) {
                                        bean.setDisplay(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps displayed entries and titles, then drops each title that is last or directly followed
     * by another title. Example: [T1, T2, a, T3] becomes [T2, a]. [T1, T2, T3] becomes empty,
     * since each title is followed by a title or is last.
     */
    public static List<OnlineConfigBean.DataBean.ContentsBean> resetDisplayList(List<OnlineConfigBean.DataBean.ContentsBean> mAllList) {
        List<OnlineConfigBean.DataBean.ContentsBean> displayList = new ArrayList<>();
        for (int i = 0; i < mAllList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = mAllList.get(i);
            if (bean.isDisplay() || bean.isTitle()) {
                displayList.add(bean);
            }
        }

        // 去掉末尾的标题和后面紧跟标题的标题
        List<OnlineConfigBean.DataBean.ContentsBean> finalList = new ArrayList<>();
        for (int i = 0; i < displayList.size(); i++) {
            OnlineConfigBean.DataBean.ContentsBean bean = displayList.get(i);
            boolean isLastTitle = bean.isTitle() && displayList.size() - 1 == i;
            // The size check keeps get(i + 1) inside the list.
            boolean isContinuousTitle = bean.isTitle() && displayList.size() - 1 > i && displayList.get(i + 1).isTitle();

            if (!isLastTitle && !isContinuousTitle) {
                finalList.add(bean);
            }
        }
        return finalList;
    }

    public static ArrayList<OnlineConfigBean.DataBean.ContentsBean> initMusicData(Context context, JSONArray supportedOnlineList) {
        // Uses the device that SPUtil has stored for this context.
        List<OnlineConfigBean.DataBean.ContentsBean> allList = getMusicServiceContentList(context, SPUtil.getDevice(context));
        ArrayList<OnlineConfigBean.DataBean.ContentsBean> musicServerList = new ArrayList<>(allList);
        // With a null supportedOnlineList the full list is returned, copied into a new ArrayList.
        if (supportedOnlineList != null) {
            List<OnlineConfigBean.DataBean.ContentsBean> musicList = getSupportMusicServiceContentList(allList, supportedOnlineList);
            musicServerList = new ArrayList<>(musicList);
        }
        return musicServerList;
    }

    /**
     * Titles are always kept. Other entries are kept when their tag equals a string in
     * supportedOnlineList, and entries outside the "musicconnect" group must also appear in
     * getLocalSupportMusicServerList. A tag listed twice in the JSONArray adds the entry twice.
     * Title rows are not pruned here.
     */
    public static List<OnlineConfigBean.DataBean.ContentsBean> getSupportMusicServiceContentList(List<OnlineConfigBean.DataBean.ContentsBean> allList, JSONArray supportedOnlineList) {
        try {
            if (supportedOnlineList != null) {
                List<OnlineConfigBean.DataBean.ContentsBean> list = new ArrayList<>();
                List<String> localSupportList = OnlineUtils.getLocalSupportMusicServerList();
                for (OnlineConfigBean.DataBean.ContentsBean bean : allList) {
                    String tag = bean.getTag();
                    String parentTag = bean.getParentTag();
                    if (bean.isTitle()) {
                        list.add(bean);
                    } else {
                        for (int i = 0; i < supportedOnlineList.length(); i++) {
                            // A null parent tag throws here, and the catch then returns the
                            // unfiltered allList instead of the partial list.
                            if (parentTag.equals("musicconnect")) {
                                if (tag.equals(supportedOnlineList.getString(i))) {
                                    list.add(bean);
                                }
                            } else {
                                if (tag.equals(supportedOnlineList.getString(i))) {
                                    if (localSupportList.contains(tag)) {
                                        list.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null supportedOnlineList or after any exception.
        return allList;
    }
}

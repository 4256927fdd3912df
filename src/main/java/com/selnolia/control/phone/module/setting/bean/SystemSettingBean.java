/*
 * Describes one row of a settings list as read by SystemSettingAdapter. type selects the row
 * layout and binding, and title, current and icon fill the row. currentValue and maxValue feed the
 * type 6 percentage. index is a string key that the adapter compares against fixed tags to choose
 * special formatting. Rows can nest through settingList and can carry a list of
 * AutomaticFrameRateBean items.
 */
package com.selnolia.control.phone.module.setting.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SystemSettingBean implements Serializable {

    private int position;
    /**
     * Used directly as the RecyclerView view type: 0 is a switch row, 1, 3, 4, 5 and 6 are value
     * rows, 999 is a title and 998 is a tip. Any other value gets the shared row layout with no
     * row-specific binding.
     */
    private int type;
    private String index;
    private String title;
    /**
     * Display text. For the SettingsItemTagAudioOffset index the adapter parses it as an integer
     * number of offset steps, so it must then be numeric.
     */
    private String current;
    private String url;
    private String icon;
    private String lightIcon;
    /**
     * For type 6 rows the adapter shows currentValue as a percentage of maxValue, so maxValue
     * should be nonzero there.
     */
    private int currentValue;
    private int maxValue;
    private int minValue;
    /**
     * The checked state shown by the type 0 row switch. The adapter only reads it and does not
     * write clicks back here.
     */
    private boolean switchSeletd;
    private boolean isSwitch;
    private boolean showDialog;
    private boolean isSwitchOpenHint;
    private String contentTips;
    private AutomaticFrameRateBean automaticFrameRateBean;
    private List<AutomaticFrameRateBean> settingItems;
    /**
     * Child rows for a nested settings level, each of them a SystemSettingBean.
     */
    private List<SystemSettingBean> settingList;

    /**
     * An empty or null description hides the subtitle in layouts that have one.
     */
    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    private String itemDescription;

    public boolean isSwitchOpenHint() {
        return isSwitchOpenHint;
    }

    public void setSwitchOpenHint(boolean switchOpenHint) {
        isSwitchOpenHint = switchOpenHint;
    }

    public String getContentTips() {
        return contentTips;
    }

    public void setContentTips(String contentTips) {
        this.contentTips = contentTips;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minVlaue) {
        this.minValue = minVlaue;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public List<SystemSettingBean> getSettingList() {
        return settingList;
    }

    public void setSettingList(List<SystemSettingBean> settingList) {
        this.settingList = settingList;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public List<AutomaticFrameRateBean> getSettingItems() {
        return settingItems;
    }
    public void setSettingItems(List<AutomaticFrameRateBean> settingItems) {
        this.settingItems = settingItems;
    }

    /**
     * Creates and keeps an empty AutomaticFrameRateBean on the first call, so this getter never
     * returns null and later callers share that same instance. toString reads the field directly,
     * so it still prints null before the first call.
     */
    public AutomaticFrameRateBean getAutomaticFrameRateBean() {
        if(automaticFrameRateBean == null)automaticFrameRateBean = new AutomaticFrameRateBean();
        return automaticFrameRateBean;
    }

    public void setAutomaticFrameRateBean(AutomaticFrameRateBean automaticFrameRateBean) {
        this.automaticFrameRateBean = automaticFrameRateBean;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLightIcon() {
        // An empty or null lightIcon falls back to icon, so the adapter's light theme path gets
        // the normal icon when no light variant is set.
        if (TextUtils.isEmpty(lightIcon))return icon;
        return lightIcon;
    }

    public void setLightIcon(String lightIcon) {
        this.lightIcon = lightIcon;
    }

    public boolean isSwitchSeletd() {
        return switchSeletd;
    }

    public void setSwitchSeletd(boolean switchSeletd) {
        this.switchSeletd = switchSeletd;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Includes the nested settingItems and settingList, so the string grows with the depth and
     * size of the row tree.
     */
    @Override
    public String toString() {
        return "SystemSettingBean{" +
                "position=" + position +
                ", type=" + type +
                ", index='" + index + '\'' +
                ", title='" + title + '\'' +
                ", current='" + current + '\'' +
                ", url='" + url + '\'' +
                ", icon='" + icon + '\'' +
                ", lightIcon='" + lightIcon + '\'' +
                ", currentValue=" + currentValue +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", switchSeletd=" + switchSeletd +
                ", isSwitch=" + isSwitch +
                ", showDialog=" + showDialog +
                ", isSwitchOpenHint=" + isSwitchOpenHint +
                ", contentTips='" + contentTips + '\'' +
                ", automaticFrameRateBean=" + automaticFrameRateBean +
                ", settingItems=" + settingItems +
                ", settingList=" + settingList +
                ", itemDescription='" + itemDescription + '\'' +
                '}';
    }
}

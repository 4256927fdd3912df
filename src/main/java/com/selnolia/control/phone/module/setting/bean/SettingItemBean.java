package com.selnolia.control.phone.module.setting.bean;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SettingItemBean extends BaseBean implements Serializable {
    /**
     * The groups of the settings list, each with its title and rows.
     */
    private List<SettingsBean> settings;

    public List<SettingsBean> getSettings() {
        return settings;
    }

    public void setSettings(List<SettingsBean> settings) {
        this.settings = settings;
    }
    public static class SettingsBean extends BaseBean {
        private String title;
        private List<com.selnolia.control.phone.module.setting.bean.SettingItemBean.SettingsBean.ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<com.selnolia.control.phone.module.setting.bean.SettingItemBean.SettingsBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<com.selnolia.control.phone.module.setting.bean.SettingItemBean.SettingsBean.ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean extends BaseBean {
            private boolean switchStatus;
            private int option;
            private String tag;
            private String sub_title;
            private String title;
            private String selectTitle;
            private String icon;
            private String lightIcon;
            private boolean switchOpenHint;
            private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj crossoverObj;
            private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj hpCrossoverObj;
            private String itemDescription;
            private String url;
            private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj pcmObj;
            private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj dsdObj;
            private String contentTips;
            private int minValue;
            private int maxValue;
            private int currentValue;
            private SettingItemBean.SettingsBean.ItemsBean.ItemSettings itemSettings;
            private int currentProgress;
            private int maxProgress;
            private String startTitle;
            private String endTitle;
            private int unit;
            private String mainDelayStr;
            private String subDelayStr;
            private int mainDistance;
            private int subDistance;

            public boolean isSwitchStatus() {
                return switchStatus;
            }

            public void setSwitchStatus(boolean switchStatus) {
                this.switchStatus = switchStatus;
            }

            public int getOption() {
                return option;
            }

            public void setOption(int option) {
                this.option = option;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSelectTitle() {
                return selectTitle;
            }

            public void setSelectTitle(String selectTitle) {
                this.selectTitle = selectTitle;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLightIcon() {
                return lightIcon;
            }

            public void setLightIcon(String lightIcon) {
                this.lightIcon = lightIcon;
            }

            public boolean isSwitchOpenHint() {
                return switchOpenHint;
            }

            public void setSwitchOpenHint(boolean switchOpenHint) {
                this.switchOpenHint = switchOpenHint;
            }

            public SettingItemBean.SettingsBean.ItemsBean.CrossoverObj getCrossoverObj() {
                return crossoverObj;
            }

            public void setCrossoverObj(SettingItemBean.SettingsBean.ItemsBean.CrossoverObj crossoverObj) {
                this.crossoverObj = crossoverObj;
            }

            public SettingItemBean.SettingsBean.ItemsBean.CrossoverObj getHpCrossoverObj() {
                return hpCrossoverObj;
            }

            public void setHpCrossoverObj(SettingItemBean.SettingsBean.ItemsBean.CrossoverObj hpCrossoverObj) {
                this.hpCrossoverObj = hpCrossoverObj;
            }

            public String getItemDescription() {
                return itemDescription;
            }

            public void setItemDescription(String itemDescription) {
                this.itemDescription = itemDescription;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public SettingItemBean.SettingsBean.ItemsBean.CrossoverObj getPcmObj() {
                return pcmObj;
            }

            public void setPcmObj(SettingItemBean.SettingsBean.ItemsBean.CrossoverObj pcmObj) {
                this.pcmObj = pcmObj;
            }

            public SettingItemBean.SettingsBean.ItemsBean.CrossoverObj getDsdObj() {
                return dsdObj;
            }

            public void setDsdObj(SettingItemBean.SettingsBean.ItemsBean.CrossoverObj dsdObj) {
                this.dsdObj = dsdObj;
            }

            public String getContentTips() {
                return contentTips;
            }

            public void setContentTips(String contentTips) {
                this.contentTips = contentTips;
            }

            public int getMinValue() {
                return minValue;
            }

            public void setMinValue(int minValue) {
                this.minValue = minValue;
            }

            public int getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(int maxValue) {
                this.maxValue = maxValue;
            }

            public int getCurrentValue() {
                return currentValue;
            }

            public void setCurrentValue(int currentValue) {
                this.currentValue = currentValue;
            }

            public SettingItemBean.SettingsBean.ItemsBean.ItemSettings getItemSettings() {
                return itemSettings;
            }

            public void setItemSettings(SettingItemBean.SettingsBean.ItemsBean.ItemSettings itemSettings) {
                this.itemSettings = itemSettings;
            }



            public int getCurrentProgress() {
                return currentProgress;
            }

            public void setCurrentProgress(int currentProgress) {
                this.currentProgress = currentProgress;
            }

            public int getMaxProgress() {
                return maxProgress;
            }

            public void setMaxProgress(int maxProgress) {
                this.maxProgress = maxProgress;
            }

            public String getStartTitle() {
                return startTitle;
            }

            public void setStartTitle(String startTitle) {
                this.startTitle = startTitle;
            }

            public String getEndTitle() {
                return endTitle;
            }

            public void setEndTitle(String endTitle) {
                this.endTitle = endTitle;
            }

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            public String getMainDelayStr() {
                return mainDelayStr;
            }

            public void setMainDelayStr(String mainDelayStr) {
                this.mainDelayStr = mainDelayStr;
            }

            public String getSubDelayStr() {
                return subDelayStr;
            }

            public void setSubDelayStr(String subDelayStr) {
                this.subDelayStr = subDelayStr;
            }

            public int getMainDistance() {
                return mainDistance;
            }

            public void setMainDistance(int mainDistance) {
                this.mainDistance = mainDistance;
            }

            public int getSubDistance() {
                return subDistance;
            }

            public void setSubDistance(int subDistance) {
                this.subDistance = subDistance;
            }

            public static class CrossoverObj implements Serializable {
                private int currentProgress;
                private String startTitle;
                private String currentTitle;
                private String endTitle;
                private int maxProgress;

                public int getCurrentProgress() {
                    return currentProgress;
                }

                public void setCurrentProgress(int currentProgress) {
                    this.currentProgress = currentProgress;
                }

                public String getStartTitle() {
                    return startTitle;
                }

                public void setStartTitle(String startTitle) {
                    this.startTitle = startTitle;
                }

                public String getCurrentTitle() {
                    return currentTitle;
                }

                public void setCurrentTitle(String currentTitle) {
                    this.currentTitle = currentTitle;
                }

                public String getEndTitle() {
                    return endTitle;
                }

                public void setEndTitle(String endTitle) {
                    this.endTitle = endTitle;
                }

                public int getMaxProgress() {
                    return maxProgress;
                }

                public void setMaxProgress(int maxProgress) {
                    this.maxProgress = maxProgress;
                }
            }

            public static class ItemSettings implements Serializable {
                private boolean switchStatus;
                private String url;

                public boolean isSwitchStatus() {
                    return switchStatus;
                }

                public void setSwitchStatus(boolean switchStatus) {
                    this.switchStatus = switchStatus;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}

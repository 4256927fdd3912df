package com.selnolia.control.phone.module.setting.bean;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class SelectedItemBean extends BaseBean implements Serializable {
    private List<DataBean> data;
    private String addurl;
    private String removeUrl;
    private String url;
    private int currentIndex;
    private String currentIndexs;
    private SelectedItemBean.ItemsBean item;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getAddurl() {
        return addurl;
    }

    public void setAddurl(String addurl) {
        this.addurl = addurl;
    }

    public String getRemoveUrl() {
        return removeUrl;
    }

    public void setRemoveUrl(String removeUrl) {
        this.removeUrl = removeUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getCurrentIndexs() {
        return currentIndexs;
    }

    public void setCurrentIndexs(String currentIndexs) {
        this.currentIndexs = currentIndexs;
    }

    public SelectedItemBean.ItemsBean getItem() {
        return item;
    }

    public void setItem(SelectedItemBean.ItemsBean item) {
        this.item = item;
    }

    public static class DataBean implements Serializable {
        private int index;
        private String displayColor;
        private String value;
        private String itemDescription;
        private String title;
        private boolean select;
        private String icon;
        private boolean custom;
        private boolean resetItem;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getDisplayColor() {
            return displayColor;
        }

        public void setDisplayColor(String displayColor) {
            this.displayColor = displayColor;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public boolean isResetItem() {
            return resetItem;
        }

        public void setResetItem(boolean resetItem) {
            this.resetItem = resetItem;
        }
    }

    public static class ItemsBean implements Serializable {
        private int option;
        private String title;
        private boolean switchStatus;
        private String url;
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getOption() {
            return option;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

package com.zalnorel.tunein.bean;

import java.util.List;

/**
 * A carousel row: one page per child, each with its landscape image and the child as data.
 */
public class BannerItemVo extends TuneinItemVo {
    private List<ItemVo> itemVoList;

    public BannerItemVo() {
        viewType = VIEW_TYPE_BANNER;
    }

    public List<ItemVo> getItemVoList() {
        return itemVoList;
    }

    public void setItemVoList(List<ItemVo> itemVoList) {
        this.itemVoList = itemVoList;
    }

    public static class ItemVo {
        private String imageUrl;
        private Object data;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}

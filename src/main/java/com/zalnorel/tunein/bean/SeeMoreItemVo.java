/*
 * Item with a view type fixed at construction, plus an icon resource id and an untyped data
 * payload, both set and read through accessors.
 */
package com.zalnorel.tunein.bean;

public class SeeMoreItemVo extends TuneinItemVo {
    private int iconRes;
    private Object data;

    public SeeMoreItemVo(int viewType) {
        this.viewType = viewType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns the inherited viewType field assigned in the constructor.
     */
    @Override
    public int getViewType() {
        return viewType;
    }
}

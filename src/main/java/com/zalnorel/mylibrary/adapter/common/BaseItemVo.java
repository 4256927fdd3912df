/*
 * Base data object for one list item, holding a display-style view type and a data type. Both
 * default to 0, which matches VIEW_TYPE_DEFAULT until a setter changes them.
 */
package com.zalnorel.mylibrary.adapter.common;

public abstract class BaseItemVo {
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final String KEY_REFRESH_POSITION = "refreshPosition";
    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";

    /** 当前项的显示样式 */
    protected int mViewType;
    /** 当前项具体的数据类型 */
    protected int mDataType;


    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

}

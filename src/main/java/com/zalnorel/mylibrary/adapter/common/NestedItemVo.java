/*
 * Base list item carrying a view type that picks the holder, plus a separate data type.
 */
package com.zalnorel.mylibrary.adapter.common;

public abstract class NestedItemVo {
    public static final String KEY_REFRESH_POSITION = "refreshPosition";
    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";
    public static final int VIEW_TYPE_DEFAULT = 0b00;

    /**
     * Defaults to 0, which equals VIEW_TYPE_DEFAULT, so an untyped item gets the default holder.
     */
    protected int mViewType;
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

/*
 * Item base holding the view type that NestedAdapter reads, plus a separate data type; both start
 * at 0.
 */
package com.valbedex.androidx.adapter;

public abstract class NestedItemVo {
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

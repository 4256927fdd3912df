/*
 * Defines what every list item must report: how many grid columns it spans and which view type
 * draws it. Subclasses return one of the VIEW_TYPE_ constants from getViewType.
 */
package com.zalnorel.calmradio.adapter.vo;

public abstract class CalmRadioItemVo {
    public static final int TYPE_GRID = 1; // 网格

    public static final int VIEW_TYPE_ROW = 1;
    public static final int VIEW_TYPE_CHANNEL = 2; //channelItem
    public static final int VIEW_TYPE_TITLE = 3;


    public abstract int getSpanSize();

    public abstract int getViewType();
}

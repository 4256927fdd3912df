/*
 * Describes one item of the station context menu: an action type from the TYPE_ constants, an int
 * title and whether a divider line is drawn with it.
 */
package com.selnolia.lautfm.bean;

/**
 * @Description 电台右键菜单
 */
public class StationMenuInfo {

    public static final int TYPE_NOW_PLAYING = 0;//正在播放
    public static final int TYPE_FAVORITE = 1;//收藏
    public static final int TYPE_CANCEL_FAVORITE = 2;//取消收藏
    public static final int TYPE_VIEW_STATION_INFO = 3;//查看电台信息
    public static final int TYPE_DELETE_RECENT_LISTEN=4;//删除最近收听
    public static final int TYPE_FAVORITE_REFRESH=5;//刷新我的收藏
    public static final int TYPE_REFRESH=6;//刷新

    private int type;
    /**
     * Stored as an int rather than as text.
     */
    private int title;
    /**
     * Stays false unless the three-argument constructor or setHasLine sets it.
     */
    private boolean hasLine=false;

    public StationMenuInfo(int type, int title) {
        this.type = type;
        this.title = title;
    }
    public StationMenuInfo(int type, int title,boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine=hasLine;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}

/*
 * Holds one menu entry: an integer type that selects the action, a display title, and a hasLine
 * flag that is false unless a constructor or setHasLine sets it. The type constants are the values
 * a listener compares against getType.
 */
package com.zalnorel.applemusic.dialog;

/**
 * 菜单信息
 */

public class MenuInfo {

    /**
     * The type values are distinct and cover 1 to 13, but they are not declared in numeric order,
     * so compare against the constant rather than a position or range.
     */
    public static final int TYPE_ADD_TO_SONG_LIST = 3; // 添加歌曲至歌单
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 4; // 从歌单中移除
    public static final int TYPE_SIMILAR_RECOMMEND = 5; // 相似的推荐
    public static final int TYPE_VIEW_ARTIST = 6; // 查看艺术家
    public static final int TYPE_VIEW_ALBUM = 7; // 查看专辑
    public static final int TYPE_FAVORITE = 1; // 喜欢
    public static final int TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY = 9; // 添加到播放队列的最后播放
    public static final int TYPE_CANCEL_FAVORITE = 2; // 取消喜欢
    public static final int TYPE_NEXT_PLAY = 8; // 下一首播放
    public static final int TYPE_NOW_PLAY = 10; // 立即播放
    public static final int TYPE_ADD_TO_LOCAL_PLAYLIST = 11; // 添加到本地歌单
    public static final int TYPE_ADD_TO_LIBRARY = 12; // 添加到资料库
    public static final int TYPE_ADD_SONG_TO_PLAYLIST = 13;// 添加歌曲到播放列表

    private int type;
    private String title;
    private boolean hasLine = false;

    /**
     * Leaves hasLine at its default of false.
     */
    public MenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public MenuInfo(int type, String title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    /**
     * hasLine is the only field that can change after construction.
     */
    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}

/*
 * Describes one menu action as a type code, a title string resource id and a hasLine flag.
 * Consumers such as PlaylistMenuAdapter compare the type against these constants to choose icons,
 * so each value has to stay distinct.
 */
package com.selnolia.streamer.player.bean;

public class MenuInfo {
    /**
     * Codes run from 1 to 30 with no gaps or repeats, so a new action takes the next free value.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CANCEL_FAVORITE = 2;
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    public static final int TYPE_NEXT_PLAY = 4;
    public static final int TYPE_REMOVE_FROM_QUEUE = 5;
    /**
     * With TYPE_RENAME_SONG_LIST, one of the two types that PlaylistMenuAdapter gives an icon.
     */
    public static final int TYPE_DELETE = 6;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 7;
    /**
     * 重命名播放列表
     */
    public static final int TYPE_RENAME_SONG_LIST = 8;
    /**
     * 歌手
     */
    public static final int TYPE_ARTIST = 9;
    /**
     * 专辑
     */
    public static final int TYPE_ALBUM = 10;
    /**
     * 更新
     */
    public static final int TYPE_UPDATE = 11;
    /**
     * 停止扫描
     */
    public static final int TYPE_STOP_SCAN = 12;
    /**
     * 播放所有数据
     */
    public static final int TYPE_PLAY_GEN_ALL = 13;
    /**
     * 清空最近播放
     */
    public static final int TYPE_DELETE_RECENTLY_PLAYED = 14;
    /**
     * 强制更新数据库
     */
    public static final int TYPE_FORCE_UPDATE = 15;
    /**
     * 编辑音频
     */
    public static final int TYPE_EDIT_AUDIO = 16;
    /**
     * 编辑专辑
     */
    public static final int TYPE_EDIT_ALBUM = 17;
    /**
     * 编辑歌手
     */
    public static final int TYPE_EDIT_ARTIST = 18;
    /**
     * 编辑流派
     */
    public static final int TYPE_EDIT_GENRE = 19;

    /**
     * 添加到稍后播放列表
     */
    public static final int TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY = 20;
    /**
     * 查看专辑
     */
    public static final int TYPE_SEE_ALBUM = 21;
    /**
     * 查看歌手
     */
    public static final int TYPE_SEE_ARTIST = 22;

    /**
     * 查看音频信息
     */
    public static final int TYPE_AUDIO_INFOS = 23;

    /**
     * 立即播放
     */
    public static final int TYPE_NOW_PLAY = 24;

    /**
     * 查看作曲家
     */
    public static final int TYPE_SEE_COMPOSER = 25;

    /**
     * 编辑作曲家
     */
    public static final int TYPE_EDIT_COMPOSER = 26;

    /**
     * 从乐曲库移除
     */
    public static final int TYPE_REMOVE_FROM_LIBRARY = 27;

    /**
     * 刷新m3u数据
     */
    public static final int TYPE_REFRESH_M3U_DATA = 28;

    /**
     * 导出歌单
     */
    public static final int TYPE_EXPORT_PLAYLIST = 29;

    /**
     * 移动音频排序
     */
    public static final int TYPE_MOVE_SORT = 30;

    private int type;
    /**
     * A string resource id, not text; PlaylistMenuAdapter passes it to setText.
     */
    private int title;
    /**
     * Defaults to false and is the only field with a setter.
     */
    private boolean hasLine = false;

    /**
     * This form leaves hasLine false.
     */
    public MenuInfo(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public MenuInfo(int type, int title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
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

/*
 * Describes one entry of an action menu. Each entry holds an action code from the TYPE_ constants,
 * a title given either as an int or as a String, and a flag for drawing a separator line. The
 * codes run from 1 to 33 with no gaps or repeats, so a switch on getType can tell every action
 * apart. Apart from hasLine, all state is fixed when the entry is constructed.
 */
package com.selnolia.jriverapi.bean;

public class JRiverMenuInfo {

    /**
     * 加入收藏
     */
    public static final int TYPE_FAVORITE = 1;
    /**
     * 取消收藏
     */
    public static final int TYPE_CANCEL_FAVORITE = 2;
    /**
     * 加入到歌单
     */
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    /**
     * 下一首播放
     */
    public static final int TYPE_NEXT_PLAY = 4;
    /**
     * 从队列中移除
     */
    public static final int TYPE_REMOVE_FROM_QUEUE = 5;
    /**
     * 删除
     */
    public static final int TYPE_DELETE = 6;
    /**
     * 从歌单中移除
     */
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 7;
    /**
     * 重命名歌单
     */
    public static final int TYPE_RENAME_SONG_LIST = 8;
    /**
     * 查看艺术家
     */
    public static final int TYPE_ARTIST = 9;
    /**
     * 查看专辑
     */
    public static final int TYPE_ALBUM = 10;
    /**
     * 更新媒体库
     */
    public static final int TYPE_UPDATE = 11;
    /**
     * 停止更新媒体库
     */
    public static final int TYPE_STOP_SCAN = 12;
    /**
     * 删除库播放记录
     */
    public static final int TYPE_PLAY_GEN_ALL = 13;
    /**
     * 最近播放歌单取消到悬浮列表
     */
    public static final int TYPE_DELETE_RECENTLY_PLAYED = 14;
    /**
     * 强制更新文件
     */
    public static final int TYPE_FORCE_UPDATE = 15;
    /**
     * 编辑歌曲
     */
    public static final int TYPE_EDIT_AUDIO = 16;
    /**
     * 编辑专辑
     */
    public static final int TYPE_EDIT_ALBUM = 17;
    /**
     * 编辑艺术家
     */
    public static final int TYPE_EDIT_ARTIST = 18;
    /**
     * 编辑流派
     */
    public static final int TYPE_EDIT_GENRE = 19;
    /**
     * 加入队列最后播放
     */
    public static final int TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY = 20;
    /**
     * 查看专辑
     */
    public static final int TYPE_SEE_ALBUM = 21;
    /**
     * 查看艺术家
     */
    public static final int TYPE_SEE_ARTIST = 22;
    /**
     * SACD ISO 详细信息
     */
    public static final int TYPE_AUDIO_INFOS = 23;
    /**
     * 显示当前播放文件
     */
    public static final int TYPE_NOW_PLAY = 24;
    /**
     * 播放列表
     */
    public static final int TYPE_SHOW_M3U_FILE_PATH = 25;
    /**
     * 导出播放列表
     */
    public static final int TYPE_EXPORT_PLAYLIST = 26;
    /**
     * 更新选择播放列表
     */
    public static final int TYPE_REFRESH_M3U_DATA = 27;
    /**
     * 更选择播放列表
     */
    public static final int TYPE_SELECT_FILE = 28;
    /**
     * 切换帐户
     */
    public static final int TYPE_SWITCH_ACCOUNTS = 29;
    /**
     * 重新匹配
     */
    public static final int TYPE_REMATCH = 30;
    /**
     * 更改UPnP指定Url
     */
    public static final int TYPE_CHANGE_UPNP_URL = 31;

    /**
     * 扫描所选文件
     */
    public static final int TYPE_SCAN = 32;
    /**
     * 评分
     */
    public static final int TYPE_RATING = 33;

    /**
     * Holds one of the TYPE_ codes. The constructors accept any int without checking it.
     */
    private int type;
    /**
     * Only the int-title constructors set this field, so it stays 0 when a String title is used.
     */
    private int title;
    /**
     * Only the String-title constructors set this field, and it is null otherwise. A null here
     * tells a caller to fall back to the numeric title.
     */
    private String titleStr;
    /**
     * False unless a constructor or setHasLine turns it on. It is the only field that can change
     * after construction.
     */
    private boolean hasLine = false;


    public JRiverMenuInfo(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public JRiverMenuInfo(int type, int title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    /**
     * Leaves title at 0, so getTitle is meaningless for entries built this way.
     */
    public JRiverMenuInfo(int type, String title) {
        this.type = type;
        this.titleStr = title;
    }

    public JRiverMenuInfo(int type, String title,boolean hasLine) {
        this.type = type;
        this.titleStr = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    /**
     * Lets the separator be toggled after the entry has been created, without rebuilding it.
     */
    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}

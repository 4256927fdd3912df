/*
 * Describes one entry of a movie action menu as three ints: an action code from the TYPE_MOVIE_*
 * constants, a drawable resource id for the icon and a string resource id for the label. The
 * static factories pair each of the ten constants with its own fixed icon and label, so callers
 * get a ready entry without repeating resource ids; each factory call returns a new instance.
 */
package com.selnolia.control.phone.module.poster.bean;

import com.selnolia.control.phone.R;

public class MovieMenuInfo {
    /**
     * 播放
     */
    public static final int TYPE_MOVIE_PLAY = 1;
    /**
     * 设为已看
     */
    public static final int TYPE_MOVIE_WATCHED = 2;
    /**
     * 设为未看
     */
    public static final int TYPE_MOVIE_UNWATCH = 3;
    /**
     * 收藏电影
     */
    public static final int TYPE_MOVIE_COLLECT = 4;
    /**
     * 取消收藏电影
     */
    public static final int TYPE_MOVIE_REMOVE_COLLECT = 5;
    /**
     * 更新海报
     */
    public static final int TYPE_MOVIE_UPDATE_POSTER = 6;
    /**
     * 更新数据
     */
    public static final int TYPE_MOVIE_UPDATE_DATA = 7;
    /**
     * 重新匹配
     */
    public static final int TYPE_MOVIE_REMATCH = 8;
    /**
     * 删除匹配数据
     */
    public static final int TYPE_MOVIE_REMOVE_MATCH = 9;

    /**
     * 从合集里面移除
     */
    public static final int TYPE_MOVIE_REMOVE_COLLECTION = 10;

    /**
     * Action code for the entry; the factories set it from the TYPE_MOVIE_* constants, but the
     * constructors store any int as given, unchecked.
     */
    private int type;

    /**
     * Drawable resource id; stays 0 when the two-argument constructor is used, since it never
     * assigns this field.
     */
    private int icon;

    /**
     * A string resource id for the label, not the text itself, so it has to be resolved through a
     * Context before display.
     */
    private int name;

    /**
     * Builds an entry without an icon; getIcon() then returns the default 0.
     */
    public MovieMenuInfo(int type, int name) {
        this.type = type;
        this.name = name;
    }

    public MovieMenuInfo(int type, int icon, int name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    /**
     * Every factory below uses the three-argument constructor, so entries built through them
     * always carry an icon id.
     */
    public static MovieMenuInfo moviePlay() {
        return new MovieMenuInfo(TYPE_MOVIE_PLAY, R.drawable.poster_pop_icon_play, R.string.poster_play);
    }

    public static MovieMenuInfo movieWatched() {
        return new MovieMenuInfo(TYPE_MOVIE_WATCHED, R.drawable.poster_pop_icon_watched, R.string.poster_watched);
    }

    public static MovieMenuInfo movieUnwatch() {
        return new MovieMenuInfo(TYPE_MOVIE_UNWATCH, R.drawable.poster_pop_icon_watch, R.string.poster_unwatch);
    }

    public static MovieMenuInfo movieCollect() {
        return new MovieMenuInfo(TYPE_MOVIE_COLLECT, R.drawable.poster_pop_icon_collection, R.string.poster_collect);
    }

    public static MovieMenuInfo movieRemoveCollect() {
        return new MovieMenuInfo(TYPE_MOVIE_REMOVE_COLLECT, R.drawable.poster_pop_icon_collected, R.string.poster_remove_collect);
    }

    public static MovieMenuInfo movieUpdatePoster() {
        return new MovieMenuInfo(TYPE_MOVIE_UPDATE_POSTER, R.drawable.poster_pop_icon_cover, R.string.poster_update_poster);
    }

    public static MovieMenuInfo movieUpdateData() {
        return new MovieMenuInfo(TYPE_MOVIE_UPDATE_DATA, R.drawable.poster_pop_icon_info, R.string.poster_update_data);
    }

    public static MovieMenuInfo movieRematch() {
        return new MovieMenuInfo(TYPE_MOVIE_REMATCH, R.drawable.poster_pop_icon_match, R.string.poster_rematch);
    }

    public static MovieMenuInfo movieRemoveMatch() {
        return new MovieMenuInfo(TYPE_MOVIE_REMOVE_MATCH, R.drawable.poster_pop_icon_delete, R.string.poster_delete_match_data);
    }

    public static MovieMenuInfo movieRemoveCollection() {
        return new MovieMenuInfo(TYPE_MOVIE_REMOVE_COLLECTION, R.drawable.poster_pop_icon_collect, R.string.poster_delete_collection);
    }

}

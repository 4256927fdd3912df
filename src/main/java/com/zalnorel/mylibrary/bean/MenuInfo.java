/*
 * Describes one entry of an action menu: an int type code that tells entries apart, an icon, and a
 * label given either as a string resource or as literal text. The constants are the type codes.
 * The static factories build the open-with entries, each with its icon and label. Instances cannot
 * be changed after construction except for the literal label.
 */
package com.zalnorel.mylibrary.bean;

import com.zalnorel.mylibrary.R;

public class MenuInfo {
    /**
     * Codes are plain ints compared by value, so each must stay distinct; numbering runs from 1 to
     * 15, then jumps to 21 and continues up to 43.
     */
    public static final int TYPE_SCAN = 1;


    public static final int TYPE_CLEAR = 2;

    public static final int TYPE_DELETE = 3;

    public static final int TYPE_PLAY_ALL = 4;

    public static final int TYPE_RENAME = 5;

    public static final int TYPE_APPS_CLEAR = 6;

    public static final int TYPE_APPS_UNINSTALL = 7;

    public static final int TYPE_OPEN_WITH_DIR = 8;

    public static final int TYPE_OPEN_WITH_MOVIE = 9;

    public static final int TYPE_OPEN_WITH_BLU_RAY = 10;

    public static final int TYPE_OPEN_WITH_NAVIGATION = 11;

    public static final int TYPE_OPEN_POSTER_WALL = 12;

    public static final int TYPE_OPEN_TXT = 13;

    public static final int TYPE_OPEN_CUE_MUSIC = 14;

    public static final int TYPE_OPEN_THIRD_PARTY = 15;

    public static final int TYPE_PORT_SCAN = 21;

    public static final int TYPE_DEPTH_SCAN = 22;

    public static final int TYPE_MANUALLY_ADD = 23;

    public static final int TYPE_ACCURATE_SCAN = 24;

    public static final int TYPE_NORMAL_SCAN = 25;

    public static final int TYPE_QUICK_SCAN = 26;

    public static final int TYPE_ALBUM_FAVORITE = 27;

    public static final int TYPE_ALBUM_ADD_PLAYLIST = 28;

    public static final int TYPE_PLAY_ALL_NOW = 29;

    public static final int TYPE_ADD_ALL_TO_NEXT = 30;

    public static final int TYPE_ADD_ALL_TO_END = 31;

    public static final int TYPE_EXPORT_PLAYLIST_TO_M3U = 32;

    public static final int TYPE_PLAYLIST_DELETE = 33;

    public static final int TYPE_RENAME_SONG_LIST = 34;

    public static final int TYPE_ARTIST_REMATCH = 35;

    public static final int TYPE_ARTIST_CHANGE_IMG = 36;

    public static final int TYPE_ARTIST_EDIT = 37;

    public static final int TYPE_COMPOSER_EDIT = 38;

    public static final int TYPE_ALBUM_EDIT = 39;

    public static final int TYPE_DELETE_ALBUM = 40;

    public static final int TYPE_DELETE_ARTIST = 41;

    public static final int TYPE_DELETE_COMPOSER = 42;

    public static final int TYPE_DELETE_ALBUM_ARTIST = 43;



    /**
     * Icon and name are stored as ints; the factories below pass R.drawable and R.string ids for
     * them.
     */
    private int type;
    private int icon;
    /**
     * Zero when built with the literal-label constructor, where nameStr carries the text instead.
     */
    private int name;
    /**
     * Null unless set by the third constructor or by setNameStr, so code reading the label has to
     * handle either name or nameStr being unset.
     */
    private String nameStr;

    public MenuInfo(int type, int icon, int name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Leaves icon at 0 and nameStr null.
     */
    public MenuInfo(int type, int name) {
        this.type = type;
        this.name = name;
    }

    public MenuInfo(int type, int icon, String nameStr) {
        this.type = type;
        this.icon = icon;
        this.nameStr = nameStr;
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

    public String getNameStr() {
        return nameStr;
    }

    /**
     * The only mutator; a label set here does not clear name, so both may be present at once.
     */
    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public static MenuInfo movie() {
        return new MenuInfo(TYPE_OPEN_WITH_MOVIE, R.drawable.ic_open_video, R.string.open_width_video);
    }

    public static MenuInfo bluRay() {
        // Uses the same icon and label as movie(); only the type code tells the two entries apart.
        return new MenuInfo(TYPE_OPEN_WITH_BLU_RAY, R.drawable.ic_open_video, R.string.open_width_video);
    }
    public static MenuInfo navigation() {
        return new MenuInfo(TYPE_OPEN_WITH_NAVIGATION, R.drawable.ic_open_navagation, R.string.open_width_navigation);
    }
    public static MenuInfo poster() {
        return new MenuInfo(TYPE_OPEN_POSTER_WALL, R.drawable.ic_open_poster_wall, R.string.open_width_poster_wall);
    }
    public static MenuInfo dir() {
        return new MenuInfo(TYPE_OPEN_WITH_DIR, R.drawable.ic_open_dir, R.string.open_width_dir);
    }

    public static MenuInfo music() {
        return new MenuInfo(TYPE_OPEN_CUE_MUSIC, R.drawable.ic_open_music, R.string.open_width_music);
    }

    public static MenuInfo txt() {
        return new MenuInfo(TYPE_OPEN_TXT, R.drawable.ic_open_txt, R.string.open_width_txt);
    }

    public static MenuInfo thirdParty() {
        return new MenuInfo(TYPE_OPEN_THIRD_PARTY, R.drawable.ic_open_third_party, R.string.open_width_third_party);
    }
}

package com.zalnorel.bluetooth.bean;

import java.util.List;

/**
 * Reply to a single-choice row's tag: the choices (st, or list when they are pictures), the chosen
 * index, and listtag, the command that picks one (listtag + index).
 */
public class SelectedItemBean {

    private String tag;
    private String listtag;
    private int index;
    private List<String> st;
    private List<Item> list;
    /**
     * 1 when the picture choices carry a number badge.
     */
    private int isCM;

    public String getTag() {
        return tag;
    }

    public String getListtag() {
        return listtag;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getSt() {
        return st;
    }

    public List<Item> getList() {
        return list;
    }

    public int getIsCM() {
        return isCM;
    }

    /**
     * A picture choice: its image is the device's image URL + tag + ".png".
     */
    public static class Item {
        private String title;
        private String tag;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }
    }
}

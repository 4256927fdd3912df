package com.zalnorel.mylibrary.bean.filebean.bean;

import java.io.Serializable;

/**
 * A folder on the file browser's path stack: the folder and the list position it was opened from,
 * so going back restores the position.
 */
public class FileListItem implements Serializable {
    private final FileItem item;
    private final int listIndex;

    public FileListItem(FileItem item, int listIndex) {
        this.item = item;
        this.listIndex = listIndex;
    }

    public FileItem getItem() {
        return item;
    }

    public int getListIndex() {
        return listIndex;
    }
}

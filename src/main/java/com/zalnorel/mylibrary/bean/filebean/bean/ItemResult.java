package com.zalnorel.mylibrary.bean.filebean.bean;

import java.util.List;

/**
 * The outcome of opening a folder in the file browser: the folder (parent), and either its items
 * (code 0) or an error code and message (e.g. 401/402/403 when a login is needed).
 */
public class ItemResult {
    private final int code;
    private final String msg;
    private final FileListItem parent;
    private final List<FileItem> items;

    public ItemResult(FileListItem parent, List<FileItem> items) {
        this.code = 0;
        this.msg = null;
        this.parent = parent;
        this.items = items;
    }

    public ItemResult(int code, String msg, FileListItem parent) {
        this.code = code;
        this.msg = msg;
        this.parent = parent;
        this.items = null;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FileListItem getParent() {
        return parent;
    }

    public List<FileItem> getItems() {
        return items;
    }
}

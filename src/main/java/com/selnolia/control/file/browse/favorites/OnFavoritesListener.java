package com.selnolia.control.file.browse.favorites;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;

import java.util.List;

/**
 * The device's favourite files, called on the main thread.
 */
public interface OnFavoritesListener {

    /** A list of the listener's own, which it may sort and extend. */
    void onComplete(List<FileItem> items);
}

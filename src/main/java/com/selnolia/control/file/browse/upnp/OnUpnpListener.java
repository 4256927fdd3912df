package com.selnolia.control.file.browse.upnp;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;

import org.garrotec.tool.recycle.FilterResult;

/**
 * Progress of a UPnP search and changes of the server list, called on the main thread.
 */
public interface OnUpnpListener {

    void onStart();

    /** 0 to 100. */
    void onProgress(int progress);

    void onComplete();

    /** The new rows of the UPnP root (as UpnpObserver.getItems() gives them). */
    void onUpnpList(FilterResult<FileItem> items);
}

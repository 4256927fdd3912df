package com.selnolia.control.file.browse.smb;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;

import java.util.List;

/**
 * Progress of an SMB scan, called on the main thread.
 */
public interface OnSmbListener {

    void onStartScan();

    /** 0 to 100. */
    void onProgress(int progress);

    void onComplete();

    /** A host found by the scan (type FileItem.TYPE_SMB_DEVICE). */
    void onAdd(FileItem item);

    /** The shares the device has saved logins for, first of all. */
    void onSavedSmbDevices(List<FileItem> items);
}

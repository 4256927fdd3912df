package com.selnolia.control.file.browse;

import android.content.Context;

import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * Settings of the file browser.
 */
public class BrowseConfig {

    /** The port NFS servers listen on unless set otherwise. */
    public static final int DEFAULT_NFS_PORT = 2049;

    /**
     * The port the first NFS scan probes on each host of the device's network.
     */
    public static int getPresetNfsPort(Context context) {
        return (int) SPUtil.get(context, "config", "preset_nfs_port", DEFAULT_NFS_PORT);
    }
}

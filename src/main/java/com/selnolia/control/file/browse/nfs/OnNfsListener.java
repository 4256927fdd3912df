package com.selnolia.control.file.browse.nfs;

/**
 * Progress of an NFS scan, called on the main thread.
 */
public interface OnNfsListener {

    void onStart();

    /** 0 to 100. */
    void onProgress(int progress);

    void onComplete();

    /** An address that answered as an NFS server. */
    void onAdd(String ip);
}

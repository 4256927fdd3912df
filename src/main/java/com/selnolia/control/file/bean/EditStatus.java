package com.selnolia.control.file.bean;

/**
 * Result of one file edit request (FileEditViewModel): the request's tag (createFolder, rename,
 * deleteFile, copyFile, ...), its status (0 accepted, 401 rejected, 404 failed) and whether the
 * listing must be reloaded at once. Delete results reload only when the delete poll ends.
 */
public class EditStatus {

    private final String tag;
    private final int status;
    private final boolean needFresh;

    public EditStatus(String tag, int status) {
        this(tag, status, true);
    }

    public EditStatus(String tag, int status, boolean needFresh) {
        this.tag = tag;
        this.status = status;
        this.needFresh = needFresh;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNeedFresh() {
        return needFresh;
    }
}

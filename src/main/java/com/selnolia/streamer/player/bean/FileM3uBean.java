package com.selnolia.streamer.player.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class FileM3uBean implements Serializable {
    private File file;
    /** Whether the playlist file is ticked for import (M3uFileSearchTask ticks every file found). */
    private boolean select;

    public FileM3uBean(File file, boolean select) {
        this.file = file;
        this.select = select;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}

package com.zalnorel.plexapi.bean;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.plexapi.bean.dto.DirectoryDTO;

import java.util.List;

/**
 * The Plex server's answer to /library/sections: its library sections.
 */
public class PlexSectionInfo {
    @SerializedName("MediaContainer")
    private MediaContainerDTO mediaContainer;

    public MediaContainerDTO getMediaContainer() {
        return mediaContainer;
    }

    public static class MediaContainerDTO {
        private int size;
        @SerializedName("Directory")
        private List<DirectoryDTO> directory;

        public int getSize() {
            return size;
        }

        public List<DirectoryDTO> getDirectory() {
            return directory;
        }
    }
}

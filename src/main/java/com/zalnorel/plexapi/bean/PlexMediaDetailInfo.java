package com.zalnorel.plexapi.bean;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;

import java.util.List;

/**
 * The Plex server's answer to a metadata or list path (/library/metadata/..., a section's items,
 * playlists): the items under Metadata, the related groups under Hub.
 */
public class PlexMediaDetailInfo {
    @SerializedName("MediaContainer")
    private MediaContainerDTO mediaContainer;

    public MediaContainerDTO getMediaContainer() {
        return mediaContainer;
    }

    public static class MediaContainerDTO {
        private int size;
        private int totalSize;
        private String librarySectionUUID;
        @SerializedName("Metadata")
        private List<MetadataDTO> metadata;
        @SerializedName("Hub")
        private List<HubDTO> hub;

        public int getSize() {
            return size;
        }

        /** All items of a paged list (X-Plex-Container-Start/Size); size counts this page only. */
        public int getTotalSize() {
            return totalSize;
        }

        public String getLibrarySectionUUID() {
            return librarySectionUUID;
        }

        public List<MetadataDTO> getMetadata() {
            return metadata;
        }

        public List<HubDTO> getHub() {
            return hub;
        }
    }
}

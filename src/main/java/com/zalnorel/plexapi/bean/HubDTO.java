package com.zalnorel.plexapi.bean;

import com.google.gson.annotations.SerializedName;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;

import java.util.List;

/**
 * One hub of a /library/metadata/{id}/related answer: a titled group of related items.
 */
public class HubDTO {
    private String title;
    @SerializedName("Metadata")
    private List<MetadataDTO> metadata;

    public String getTitle() {
        return title;
    }

    public List<MetadataDTO> getMetadata() {
        return metadata;
    }
}

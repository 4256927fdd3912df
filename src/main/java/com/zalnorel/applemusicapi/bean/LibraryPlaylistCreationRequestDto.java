package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new library playlist: {"attributes": {"name": ..., "description": ...}}.
 */
public class LibraryPlaylistCreationRequestDto {
    @SerializedName("attributes")
    private AttributesDto attributesDto;

    public AttributesDto getAttributesDto() {
        return attributesDto;
    }

    public void setAttributesDto(AttributesDto attributesDto) {
        this.attributesDto = attributesDto;
    }

    public static class AttributesDto {
        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

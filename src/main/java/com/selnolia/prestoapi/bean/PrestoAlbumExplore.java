package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoAlbumExplore {
    private String status;
    private int code;
    private String message;
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {
        private List<Composer> composers;
        private List<Genre> genres;
        private List<Work> works;
        private List<Conductor> conductors;
        private List<GroupsAndArtist> groupsAndArtists;
        private Label label;

        public List<Composer> getComposers() {
            return composers;
        }

        public void setComposers(List<Composer> composers) {
            this.composers = composers;
        }

        public List<Genre> getGenres() {
            return genres;
        }

        public void setGenres(List<Genre> genres) {
            this.genres = genres;
        }

        public List<Work> getWorks() {
            return works;
        }

        public void setWorks(List<Work> works) {
            this.works = works;
        }

        public List<Conductor> getConductors() {
            return conductors;
        }

        public void setConductors(List<Conductor> conductors) {
            this.conductors = conductors;
        }

        public List<GroupsAndArtist> getGroupsAndArtists() {
            return groupsAndArtists;
        }

        public void setGroupsAndArtists(List<GroupsAndArtist> groupsAndArtists) {
            this.groupsAndArtists = groupsAndArtists;
        }

        public Label getLabel() {
            return label;
        }

        public void setLabel(Label label) {
            this.label = label;
        }
    }

    /**
     * One row of the explore page; genres, conductors, artists, the label and works are shown as one.
     */
    public static class Composer {
        private String name;
        private String dates;
        private String composerId;

        public Composer() {
        }

        public Composer(String name, String dates, String composerId) {
            this.name = name;
            this.dates = dates;
            this.composerId = composerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getComposerId() {
            return composerId;
        }

        public void setComposerId(String composerId) {
            this.composerId = composerId;
        }
    }

    public static class Conductor {
        private String name;
        private String artistId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArtistId() {
            return artistId;
        }

        public void setArtistId(String artistId) {
            this.artistId = artistId;
        }
    }

    public static class Genre {
        private String name;
        private int genreID;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGenreID() {
            return genreID;
        }

        public void setGenreID(int genreID) {
            this.genreID = genreID;
        }
    }

    public static class GroupsAndArtist {
        private String name;
        private String artistId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArtistId() {
            return artistId;
        }

        public void setArtistId(String artistId) {
            this.artistId = artistId;
        }
    }

    public static class Label {
        private String labelName;
        private int labelID;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getLabelID() {
            return labelID;
        }

        public void setLabelID(int labelID) {
            this.labelID = labelID;
        }
    }

    public static class Work {
        private String name;
        private String workId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }
    }
}

package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A page of albums (query_album, search, favourites) and the album record itself. */
public class SonyAlbumBean implements Serializable {
    private AlbumPage albumPage;

    public AlbumPage getAlbumPage() {
        return albumPage;
    }

    public void setAlbumPage(AlbumPage albumPage) {
        this.albumPage = albumPage;
    }

    /** One page of albums. */
    public static class AlbumPage implements Serializable {
        private List<Album> content;
        private boolean last;
        private int totalElements;
        private int totalPages;
        private int number;

        public List<Album> getContent() {
            return content;
        }

        public void setContent(List<Album> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }


        /** The same flag, under the name some screens read. */

        public boolean isLastPage() {

            return last;

        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

    }

    /** An album with its cover icons, labels and (in detail) its tracks. */
    public static class Album implements Serializable {
        private int id;
        private String name;
        private String artist;
        private String createTime;
        private String releaseTime;
        private String format;
        private String bitrate;
        private String brand;
        private String description;
        private int musicNum;
        private int grade;
        private Icons icons;
        private List<Label> labelList;
        private Category category;
        private List<SonyTrackBean> trackList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getBitrate() {
            return bitrate;
        }

        public void setBitrate(String bitrate) {
            this.bitrate = bitrate;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getMusicNum() {
            return musicNum;
        }

        public void setMusicNum(int musicNum) {
            this.musicNum = musicNum;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public Icons getIcons() {
            return icons;
        }

        public void setIcons(Icons icons) {
            this.icons = icons;
        }

        public List<Label> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<Label> labelList) {
            this.labelList = labelList;
        }

        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public List<SonyTrackBean> getTrackList() {
            return trackList;
        }

        public void setTrackList(List<SonyTrackBean> trackList) {
            this.trackList = trackList;
        }

    }

    /** Cover sizes. */
    public static class Icons implements Serializable {
        private String normal;
        private String small;
        private String large;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getLarge() {
            return large;
        }

        public void setLarge(String large) {
            this.large = large;
        }

    }

    /** A label badge (e.g. HiRes) with its image. */
    public static class Label implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /** The album's category. */
    public static class Category implements Serializable {
        private TopCategory topCategory;

        public TopCategory getTopCategory() {
            return topCategory;
        }

        public void setTopCategory(TopCategory topCategory) {
            this.topCategory = topCategory;
        }

    }

    /** The top category and its groups. */
    public static class TopCategory implements Serializable {
        private int id;
        private String name;
        private List<Group> groupList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Group> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<Group> groupList) {
            this.groupList = groupList;
        }

    }

    /** A genre group. */
    public static class Group implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}

/*
 * Holds one search response: a status, the search type and keyword, and a list of DataBean
 * results. Each result carries display text, image URLs, a resultJson string and an integer
 * fromType. Callers find a result's source through the is... predicates, which all compare
 * getFromType() with fixed codes, so one setFromType call changes every predicate's answer at
 * once. The class only stores values; nothing here validates or fills them.
 */
package com.selnolia.control.phone.module.allsearch.bean;

import java.util.List;

public class SearchContentBean {
    private int status;
    private int searchType;
    private String keyword;
    /**
     * Stays null until setData is called, and getData returns this same list reference, so a
     * caller that modifies it changes this bean's contents.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so every DataBean holds a reference to an enclosing
     * SearchContentBean, and creating one with new needs an outer instance, as in outer.new
     * DataBean().
     */
    public class DataBean {
        private int fromType;
        private int searchType;
        private String title;
        private String iconUrl;
        private String subtitle;
        private String albumUrl;
        private String resultJson;

        /**
         * Each single-code predicate is an exact equality test on fromType, so a code not listed
         * in any of them makes all of them return false.
         */
        public boolean isBaiduNetDiskFile() {
            return getFromType() == 4;
        }
        public boolean isAliyunDriveFile() {
            return getFromType() == 7;
        }

        public boolean isNeteaseCloudMusic() {
            return getFromType() == 18;
        }

        /**
         * Code 0 is also the default of an unset int field, so a DataBean whose fromType was never
         * assigned reports true here.
         */
        public boolean isLocalMusic() {
            return getFromType() == 0;
        }
        public boolean isAirableMusic() {
            // Accepts seven codes, and three of them overlap with single-code predicates further
            // down. A fromType of 10, 11 or 12 makes this true and also makes true the predicate
            // below that tests that same code, so for those codes the answer a caller acts on
            // depends on which predicate it checks first.
            return getFromType() == 47 ||
                    getFromType() == 9 ||
                    getFromType() == 10 ||
                    getFromType() == 11 ||
                    getFromType() == 12 ||
                    getFromType() == 17 ||
                    getFromType() == 20;
        }

        public boolean isSoundCloudMusic() {
            return getFromType() == 22;
        }

        public boolean isSonyMusic() {
            return getFromType() == 27;
        }

        public boolean isAurumixMusic() {
            return getFromType() == 41;
        }

        public boolean isQQMusic() {
            return getFromType() == 42;
        }

        public boolean isAppleMusic() {
            return getFromType() == 31;
        }

        public boolean isKkboxMusic() {
            return getFromType() == 26;
        }

        public boolean isCalmRadioMusic() {
            return getFromType() == 24;
        }

        public boolean isTidalMusic() {
            return getFromType() == 3;
        }
        public boolean isQobuzMusic() {
            return getFromType() == 10;
        }

        public boolean isHiresAudioMusic() {
            return getFromType() == 12;
        }

        public boolean isAmazonMusic() {
            return getFromType() == 11;
        }

        public boolean isPodcast() {
            return getFromType() == 30;
        }

        public boolean isTuneinRadio() {
            return getFromType() == 28;
        }

        public boolean isPrestoMusic(){
            return getFromType() == 32;
        }

        public boolean isLautFmStation(){
            return getFromType() == 34;
        }

        public boolean isSpreaker(){
            return getFromType() == 35;
        }

        /**
         * Read by every predicate above; the field keeps whatever int was set, with no range
         * check.
         */
        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public int getSearchType() {
            return searchType;
        }

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public String getResultJson() {
            return resultJson;
        }

        public void setResultJson(String resultJson) {
            this.resultJson = resultJson;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlbumUrl() {
            return albumUrl;
        }

        public void setAlbumUrl(String albumUrl) {
            this.albumUrl = albumUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }


}

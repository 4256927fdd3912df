package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "artists" of getArtists: the artists grouped under their index letter.
 */
public class ArtistsBean {
    private List<IndexBean> index;

    public List<IndexBean> getIndex() {
        return index;
    }

    public static class IndexBean {
        private String name;
        private List<ArtistBean> artist;

        public List<ArtistBean> getArtist() {
            return artist;
        }

        public static class ArtistBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "playlist" of getPlaylist: the playlist, who owns it, when it was created, and its songs
 * (entry) in order.
 */
public class PlaylistInfoBean {
    private String id;
    private String name;
    private String owner;
    private String created;
    private List<EntryBean> entry;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public String getCreated() {
        return created;
    }

    public List<EntryBean> getEntry() {
        return entry;
    }

    public static class EntryBean {
        private String id;
        private String title;
        private String artist;
        private String artistId;
        private String album;
        private String albumId;
        private String starred;

        public String getId() {
            return id;
        }
    }
}

package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** The member's favourites (favorite_list): one page per kind. */
public class SonyFavoriteQuery implements Serializable {
    private FollowPage followPage;

    public FollowPage getFollowPage() {
        return followPage;
    }

    public void setFollowPage(FollowPage followPage) {
        this.followPage = followPage;
    }

    /** The favourites pages. */
    public static class FollowPage implements Serializable {
        private SonyTrackPage trackFollowPage;
        private SonyAlbumBean.AlbumPage albumFollowPage;
        private SonyPlaylistPage playlistFollowPage;

        public SonyTrackPage getTrackFollowPage() {
            return trackFollowPage;
        }

        public void setTrackFollowPage(SonyTrackPage trackFollowPage) {
            this.trackFollowPage = trackFollowPage;
        }

        public SonyAlbumBean.AlbumPage getAlbumFollowPage() {
            return albumFollowPage;
        }

        public void setAlbumFollowPage(SonyAlbumBean.AlbumPage albumFollowPage) {
            this.albumFollowPage = albumFollowPage;
        }

        public SonyPlaylistPage getPlaylistFollowPage() {
            return playlistFollowPage;
        }

        public void setPlaylistFollowPage(SonyPlaylistPage playlistFollowPage) {
            this.playlistFollowPage = playlistFollowPage;
        }

    }

}

package com.zalnorel.mylibrary.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The actions the online service offers on a page or entry (like, collect, playlist, sign-out).
 */
public class ActionsBean implements Serializable {
    private LikeBean like;
    private CollectionBean collection;
    private PlaylistBeanX playlist;
    private AuthenticationBean authentication;
    private LogoutBean logout;

    public LikeBean getLike() {
        return like;
    }

    public void setLike(LikeBean like) {
        this.like = like;
    }

    public CollectionBean getCollection() {
        return collection;
    }

    public void setCollection(CollectionBean collection) {
        this.collection = collection;
    }

    public PlaylistBeanX getPlaylist() {
        return playlist;
    }

    public void setPlaylist(PlaylistBeanX playlist) {
        this.playlist = playlist;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public LogoutBean getLogout() {
        return logout;
    }

    public void setLogout(LogoutBean logout) {
        this.logout = logout;
    }

    public static class LikeBean implements Serializable {
        private LikeActionsBean actions;

        public LikeActionsBean getActions() {
            return actions;
        }

        public void setActions(LikeActionsBean actions) {
            this.actions = actions;
        }

        private Boolean status;

        /**
         * null when the service gives no like state.
         */
        public Boolean isStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public static class LikeActionsBean implements Serializable {
            private UrlBean positive;
            private UrlBean neutral;
            private UrlBean negative;

            public UrlBean getPositive() {
                return positive;
            }

            public void setPositive(UrlBean positive) {
                this.positive = positive;
            }

            public UrlBean getNeutral() {
                return neutral;
            }

            public void setNeutral(UrlBean neutral) {
                this.neutral = neutral;
            }

            public UrlBean getNegative() {
                return negative;
            }

            public void setNegative(UrlBean negative) {
                this.negative = negative;
            }

        }
    }

    public static class CollectionBean implements Serializable {
        private boolean status;
        private String buttonUrl;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

        public void setButtonUrl(String buttonUrl) {
            this.buttonUrl = buttonUrl;
        }
    }

    public static class UrlBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The playlist buttons: actions maps each button's key to its title and url, the form the
     * album's action list (OnlineAlbumActionsListDialog) reads from every key of ActionsBean.
     */
    public static class PlaylistBeanX implements Serializable {
        private Map<String, Object> actions;
    }

    public static class AuthenticationBean implements Serializable {
        private ActionsBean actions;

        public ActionsBean getActions() {
            return actions;
        }

        public void setActions(ActionsBean actions) {
            this.actions = actions;
        }
    }

    public static class LogoutBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

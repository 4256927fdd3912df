package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * The Hi-Fi zone page: its modules in order, each a title and resources of one kind (banners,
 * playlists, songs or albums).
 */
public class HiFiZoneBean {

    private List<ModuleBaseInfosBean> moduleBaseInfos;

    public List<ModuleBaseInfosBean> getModuleBaseInfos() {
        return moduleBaseInfos;
    }

    public static class ModuleBaseInfosBean {

        private String title;
        private List<ResourcesBean> resources;

        public String getTitle() {
            return title;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public static class ResourcesBean {

            private String resourceType;
            private ResBean res;

            public String getResourceType() {
                return resourceType;
            }

            public ResBean getRes() {
                return res;
            }

            /**
             * A resource as the page sends it. The screen turns it into a Playlist, MusicInfo or
             * Album through JSON, so it keeps their common fields under the same names.
             */
            public static class ResBean {
                private String id;
                private String name;
                private String title;
                private String background;
                private String orpheus;
                private String resourceType;
                private String coverImgUrl;
                private long playCount;
                private int trackCount;
                private long duration;
                private List<Artist> artists;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public String getBackground() {
                    return background;
                }

                public String getOrpheus() {
                    return orpheus;
                }

                public String getResourceType() {
                    return resourceType;
                }

                public String getCoverImgUrl() {
                    return coverImgUrl;
                }
            }
        }
    }
}

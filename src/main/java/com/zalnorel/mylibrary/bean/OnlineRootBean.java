package com.zalnorel.mylibrary.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A page or item of the online music service (Airable). id is its path, e.g. ["tidal", "album",
 * "123"]: the first element names the service, the others the kind of item; the is*() checks read
 * it. Entries, albums and action replies share these fields (they extend this class).
 */
public class OnlineRootBean extends BaseBean {
    private List<String> id;
    private String title;
    private String url;
    private String type;
    private String description;
    private String caption;
    private String released;
    private int duration;
    private String status;
    private List<ImagesBean> images;
    private ContentBean content;
    private ActionsBean actions;
    private OnlineAlbumBean.ArtistBean artist;
    private List<OnlineAlbumBean.GenresBean> genres;
    private OnlineAlbumButtonBean.MessageBean message;
    private BehaviourBean behaviour;
    private List<OnlineAlbumButtonBean.MessageBean.ButtonsBean> buttons;
    private AccountBean account;
    private SearchBean search;
    private WwwBean www;
    private FormBean form;
    private ContextBean context;

    public List<String> getId() {
        return id;
    }

    public void setId(List<String> id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public ActionsBean getActions() {
        return actions;
    }

    public void setActions(ActionsBean actions) {
        this.actions = actions;
    }

    public OnlineAlbumBean.ArtistBean getArtist() {
        return artist;
    }

    public void setArtist(OnlineAlbumBean.ArtistBean artist) {
        this.artist = artist;
    }

    public List<OnlineAlbumBean.GenresBean> getGenres() {
        return genres;
    }

    public void setGenres(List<OnlineAlbumBean.GenresBean> genres) {
        this.genres = genres;
    }

    public OnlineAlbumButtonBean.MessageBean getMessage() {
        return message;
    }

    public void setMessage(OnlineAlbumButtonBean.MessageBean message) {
        this.message = message;
    }

    public BehaviourBean getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(BehaviourBean behaviour) {
        this.behaviour = behaviour;
    }

    public List<OnlineAlbumButtonBean.MessageBean.ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<OnlineAlbumButtonBean.MessageBean.ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    public WwwBean getWww() {
        return www;
    }

    public void setWww(WwwBean www) {
        this.www = www;
    }

    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public ContextBean getContext() {
        return context;
    }

    public void setContext(ContextBean context) {
        this.context = context;
    }

    protected boolean idHas(String part) {
        return id != null && id.contains(part);
    }

    public boolean isTrack() {
        return idHas("track");
    }

    public boolean isAlbum() {
        return idHas("album");
    }

    public boolean isArtist() {
        return idHas("artist");
    }

    public boolean isPlaylist() {
        return idHas("playlist");
    }

    public boolean isDirectory() {
        return idHas("directory");
    }

    public boolean isMix() {
        return idHas("mix");
    }

    public boolean isRadio() {
        return idHas("radio");
    }

    public boolean isStation() {
        return idHas("station");
    }

    public boolean isPodcast() {
        return idHas("podcast");
    }

    public boolean isAmazon() {
        return idHas("amazon");
    }

    public boolean isIdagio() {
        return idHas("idagio");
    }

    public boolean isDeezer() {
        return idHas("deezer");
    }

    public static class ImagesBean implements Serializable {
        private String url;
        private String type;
        private List<Integer> size;
        private List<String> attributes;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Integer> getSize() {
            return size;
        }

        public void setSize(List<Integer> size) {
            this.size = size;
        }

        public List<String> getAttributes() {
            return attributes;
        }

        public void setAttributes(List<String> attributes) {
            this.attributes = attributes;
        }
    }

    public static class ContentBean implements Serializable {
        private List<EntriesBean> entries;
        private PaginationBean pagination;
        private CollectionBean collection;
        private FilterBean filter;
        private SortBean sort;
        private SearchBean search;

        public List<EntriesBean> getEntries() {
            return entries;
        }

        public void setEntries(List<EntriesBean> entries) {
            this.entries = entries;
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public CollectionBean getCollection() {
            return collection;
        }

        public void setCollection(CollectionBean collection) {
            this.collection = collection;
        }

        public FilterBean getFilter() {
            return filter;
        }

        public void setFilter(FilterBean filter) {
            this.filter = filter;
        }

        public SortBean getSort() {
            return sort;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        public SearchBean getSearch() {
            return search;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }

        /**
         * One entry of a page: a track, album, artist, playlist or a directory of such entries
         * (contains tells what a directory holds).
         */
        public static class EntriesBean extends OnlineRootBean {
            private List<StreamsBean> streams;
            private List<String> contains;
            private List<ContributorsBean> contributors;
            private OnlineAlbumBean album;
            private QualitiesBean qualities;
            private WorkBean work;
            private PaginationBean pagination;
            private ActionsBean actionsBean;
            private boolean more;

            public List<StreamsBean> getStreams() {
                return streams;
            }

            public void setStreams(List<StreamsBean> streams) {
                this.streams = streams;
            }

            public List<String> getContains() {
                return contains;
            }

            public void setContains(List<String> contains) {
                this.contains = contains;
            }

            public List<ContributorsBean> getContributors() {
                return contributors;
            }

            public void setContributors(List<ContributorsBean> contributors) {
                this.contributors = contributors;
            }

            public OnlineAlbumBean getAlbum() {
                return album;
            }

            public void setAlbum(OnlineAlbumBean album) {
                this.album = album;
            }

            public QualitiesBean getQualities() {
                return qualities;
            }

            public void setQualities(QualitiesBean qualities) {
                this.qualities = qualities;
            }

            public WorkBean getWork() {
                return work;
            }

            public void setWork(WorkBean work) {
                this.work = work;
            }

            public PaginationBean getPagination() {
                return pagination;
            }

            public void setPagination(PaginationBean pagination) {
                this.pagination = pagination;
            }

            public ActionsBean getActionsBean() {
                return actionsBean;
            }

            public void setActionsBean(ActionsBean actionsBean) {
                this.actionsBean = actionsBean;
            }

            public boolean isMore() {
                return more;
            }

            public void setMore(boolean more) {
                this.more = more;
            }

            private boolean containsHas(String part) {
                return contains != null && contains.contains(part);
            }

            /**
             * A directory of tracks.
             */
            public boolean isTrackList() {
                return containsHas("track");
            }

            public boolean isArtistList() {
                return containsHas("artist");
            }

            public boolean isPlaylistList() {
                return containsHas("playlist");
            }

            public static class StreamsBean implements Serializable {
                @SerializedName("url")
                private String urlX;
                private String quality;
                private CodecBean codec;

                public String getUrlX() {
                    return urlX;
                }

                public void setUrlX(String urlX) {
                    this.urlX = urlX;
                }

                public String getQuality() {
                    return quality;
                }

                public void setQuality(String quality) {
                    this.quality = quality;
                }

                public CodecBean getCodec() {
                    return codec;
                }

                public void setCodec(CodecBean codec) {
                    this.codec = codec;
                }

                public static class CodecBean implements Serializable {
                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                }

            }

            public static class ContributorsBean implements Serializable {
                @SerializedName("id")
                private List<String> idX;
                @SerializedName("title")
                private String titleX;

                public List<String> getIdX() {
                    return idX;
                }

                public void setIdX(List<String> idX) {
                    this.idX = idX;
                }

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
                }

            }

            public static class QualitiesBean implements Serializable {
                private boolean highres;

                public boolean isHighres() {
                    return highres;
                }

                public void setHighres(boolean highres) {
                    this.highres = highres;
                }

            }

            public static class WorkBean implements Serializable {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

            }

        }

        public static class PaginationBean implements Serializable {
            private String prev;
            private String next;

            public String getPrev() {
                return prev;
            }

            public void setPrev(String prev) {
                this.prev = prev;
            }

            public String getNext() {
                return next;
            }

            public void setNext(String next) {
                this.next = next;
            }

        }

        public static class FilterBean implements Serializable {
            private String title;
            private String url;
            private String replace;
            private List<OptionsBean> options;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getReplace() {
                return replace;
            }

            public void setReplace(String replace) {
                this.replace = replace;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public void setOptions(List<OptionsBean> options) {
                this.options = options;
            }

            public static class OptionsBean implements Serializable {
                private String key;
                private String title;
                private Object values;
                private List<String> selected;
                private boolean multiple;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public Object getValues() {
                    return values;
                }

                public void setValues(Object values) {
                    this.values = values;
                }

                public List<String> getSelected() {
                    return selected;
                }

                public void setSelected(List<String> selected) {
                    this.selected = selected;
                }

                public boolean isMultiple() {
                    return multiple;
                }

                public void setMultiple(boolean multiple) {
                    this.multiple = multiple;
                }

            }

        }

        public static class CollectionBean implements Serializable {
            private int size;

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

        }

        public static class SortBean implements Serializable {
            private String title;
            private String url;
            private String current;
            private String replace;
            private Object values;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCurrent() {
                return current;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            public String getReplace() {
                return replace;
            }

            public void setReplace(String replace) {
                this.replace = replace;
            }

            public Object getValues() {
                return values;
            }

            public void setValues(Object values) {
                this.values = values;
            }

        }

        public static class SearchBean implements Serializable {
            private String title;
            private String url;
            private List<FieldsBean> fields;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<FieldsBean> getFields() {
                return fields;
            }

            public void setFields(List<FieldsBean> fields) {
                this.fields = fields;
            }

            public static class FieldsBean implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

            }

        }
    }

    public static class AccountBean implements Serializable {
        private String title;
        private String status;
        private UserBean user;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /** The signed-in user: the directory answers it as an object with its title (the name). */
        public static class UserBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class SearchBean implements Serializable {
        private String url;
        private List<FieldsBean> fields;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        public static class FieldsBean implements Serializable {
            private String name;
            private String type;
            private Object options;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getOptions() {
                return options;
            }

            public void setOptions(Object options) {
                this.options = options;
            }

        }
    }

    public static class WwwBean implements Serializable {
        private String subscribe;

        public String getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(String subscribe) {
            this.subscribe = subscribe;
        }
    }

    public static class FormBean implements Serializable {
        @SerializedName("message")
        private OnlineAlbumButtonBean.MessageBean messageX;

        public OnlineAlbumButtonBean.MessageBean getMessageX() {
            return messageX;
        }

        public void setMessageX(OnlineAlbumButtonBean.MessageBean messageX) {
            this.messageX = messageX;
        }
    }

    public static class ContextBean implements Serializable {
        private String url;
        private ActionsBean actions;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ActionsBean getActions() {
            return actions;
        }

        public void setActions(ActionsBean actions) {
            this.actions = actions;
        }
    }
}

/*
 * Models a list response of media items that Gson reads from JSON. It has a top-level status and a
 * data object holding an Items list and TotalRecordCount. Each item carries identifiers, album and
 * artist names, a file path and size, a run time, a type and a nested play-state record. Gson
 * fills each field through its @SerializedName key and skips JSON keys that have no matching
 * field. Every class in the tree implements Serializable, so a whole response or a single Item can
 * be written with Java serialization, which fails if any reachable object cannot be serialized.
 */
package com.selnolia.control.phone.online.emby.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper. getData returns null when the response has no data key, so callers must check
 * it before reaching Items.
 */
public class EmbyMusicBean implements Serializable {

    /**
     * data : {"Items":[{"ArtistItems":[{"Id":"ff81753e7f1eb2277ab04edf0ae31968","Name":"VA"}],"Album":"群星-2022风格派对器材室","ArtistType":"AlbumArtist","Container":"flac","AlbumArtists":[],"ImageTags":{},"ParentBackdropImageTags":[],"BackdropImageTags":[],"Artists":[],"Composers":[],"AlbumArtist":"VA","ParentId":"fd6bf041bcc397a47986e1edcf7ecf51","PlaylistItemId":"","Id":"2c30e8626261407bb5983eff78c0fdea","IsFolder":false,"AlbumId":"73a0363a3157ad4b27d21b49ad231539","ParentBackdropItemId":"73a0363a3157ad4b27d21b49ad231539","Name":"18.I Need to Know","Path":"/data/music/VA/顶风少女/01 - 18.I Need to Know.flac","Size":26416212,"RunTimeTicks":2059940000,"UserData":{"IsFavorite":false,"LastPlayedDate":"","PlayCount":0,"PlaybackPositionTicks":0,"Played":false,"PlayedPercentage":0},"Type":"Audio","ServerId":"<server-id>"}],"TotalRecordCount":1}
     * status : 1
     */

    @SerializedName("data")
    private Data data;
    /**
     * Boxed like the other numbers, so an absent status reads as null; this class attaches no
     * meaning to its value.
     */
    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One batch of results. Items is the list parsed from the JSON array and TotalRecordCount is
     * the count sent alongside it, 1 for the single item in the sample; nothing here checks that
     * the two agree.
     */
    public static class Data implements Serializable {
        /**
         * Items : [{"ArtistItems":[{"Id":"ff81753e7f1eb2277ab04edf0ae31968","Name":"VA"}],"Album":"群星-2022风格派对器材室","ArtistType":"AlbumArtist","Container":"flac","AlbumArtists":[],"ImageTags":{},"ParentBackdropImageTags":[],"BackdropImageTags":[],"Artists":[],"Composers":[],"AlbumArtist":"VA","ParentId":"fd6bf041bcc397a47986e1edcf7ecf51","PlaylistItemId":"","Id":"2c30e8626261407bb5983eff78c0fdea","IsFolder":false,"AlbumId":"73a0363a3157ad4b27d21b49ad231539","ParentBackdropItemId":"73a0363a3157ad4b27d21b49ad231539","Name":"18.I Need to Know","Path":"/data/music/VA/顶风少女/01 - 18.I Need to Know.flac","Size":26416212,"RunTimeTicks":2059940000,"UserData":{"IsFavorite":false,"LastPlayedDate":"","PlayCount":0,"PlaybackPositionTicks":0,"Played":false,"PlayedPercentage":0},"Type":"Audio","ServerId":"<server-id>"}]
         * TotalRecordCount : 1
         */

        @SerializedName("Items")
        private List<Item> Items;
        @SerializedName("TotalRecordCount")
        private Integer TotalRecordCount;

        /**
         * Boxed total, null if the key is missing, so compare it with the size of Items only after
         * a null check.
         */
        public Integer getTotalRecordCount() {
            return TotalRecordCount;
        }

        public void setTotalRecordCount(Integer TotalRecordCount) {
            this.TotalRecordCount = TotalRecordCount;
        }

        /**
         * Returns the list that Gson built, not a copy, so changes made through it are seen by
         * every holder of this Data. It is null when the Items key was absent and empty when the
         * array was empty.
         */
        public List<Item> getItems() {
            return Items;
        }

        public void setItems(List<Item> Items) {
            this.Items = Items;
        }

        /**
         * One media entry. Strings and boxed values stay null when their key is missing, while the
         * primitive Size keeps 0. The SeriesName, SeriesId and SeasonId keys do not appear in the
         * sample and stay null for entries that lack them.
         */
        public static class Item implements Serializable {
            /**
             * ArtistItems : [{"Id":"ff81753e7f1eb2277ab04edf0ae31968","Name":"VA"}]
             * Album : 群星-2022风格派对器材室
             * ArtistType : AlbumArtist
             * Container : flac
             * AlbumArtists : []
             * ImageTags : {}
             * ParentBackdropImageTags : []
             * BackdropImageTags : []
             * Artists : []
             * Composers : []
             * AlbumArtist : VA
             * ParentId : fd6bf041bcc397a47986e1edcf7ecf51
             * PlaylistItemId :
             * Id : 2c30e8626261407bb5983eff78c0fdea
             * IsFolder : false
             * AlbumId : 73a0363a3157ad4b27d21b49ad231539
             * ParentBackdropItemId : 73a0363a3157ad4b27d21b49ad231539
             * Name : 18.I Need to Know
             * Path : /data/music/VA/顶风少女/01 - 18.I Need to Know.flac
             * Size : 26416212
             * RunTimeTicks : 2059940000
             * UserData : {"IsFavorite":false,"LastPlayedDate":"","PlayCount":0,"PlaybackPositionTicks":0,"Played":false,"PlayedPercentage":0}
             * Type : Audio
             * ServerId : <server-id>
             */

            @SerializedName("Album")
            private String Album;
            @SerializedName("ArtistType")
            private String ArtistType;
            @SerializedName("Container")
            private String Container;
            @SerializedName("AlbumArtist")
            private String AlbumArtist;
            @SerializedName("ParentId")
            private String ParentId;
            @SerializedName("PlaylistItemId")
            private String PlaylistItemId;
            /**
             * The string key of this entry; ParentId, AlbumId and ParentBackdropItemId hold keys
             * of related entries in the same string form.
             */
            @SerializedName("Id")
            private String Id;
            @SerializedName("IsFolder")
            private Boolean IsFolder;
            @SerializedName("AlbumId")
            private String AlbumId;
            @SerializedName("ParentBackdropItemId")
            private String ParentBackdropItemId;
            @SerializedName("Name")
            private String Name;
            /**
             * The file path string exactly as the response gives it; nothing here checks it
             * against local storage.
             */
            @SerializedName("Path")
            private String Path;
            /**
             * A primitive long, unlike RunTimeTicks, so a missing Size key gives 0, and 0 cannot
             * be told apart from an absent value. The sample's 26416212 fits in an int, but the
             * long width keeps values above 2147483647 from overflowing.
             */
            @SerializedName("Size")
            private long Size;
            /**
             * A boxed Long, so getRunTimeTicks returns null when the key is missing. The sample's
             * 2059940000 is still within int range, but larger values would exceed 2147483647 and
             * need the long width.
             */
            @SerializedName("RunTimeTicks")
            private Long RunTimeTicks;
            /**
             * Nested play-state record; it is null when the response omits UserData, so read its
             * fields only after a null check.
             */
            @SerializedName("UserData")
            private UserDataDTO UserData;
            /**
             * A plain string, Audio in the sample; no enum limits what Gson stores here.
             */
            @SerializedName("Type")
            private String Type;
            @SerializedName("ServerId")
            private String ServerId;
            /**
             * Holds an empty instance whenever the key is present, because ImageTagsDTO declares
             * no fields.
             */
            @SerializedName("ImageTags")
            private ImageTagsDTO ImageTags;
            /**
             * The only artist list with a typed element; each element gives an Id and a Name.
             */
            @SerializedName("ArtistItems")
            private List<ArtistItem> ArtistItems;
            /**
             * Wildcard lists give Gson no element type, so it fills them with its generic values:
             * maps for objects, strings, doubles for numbers, booleans and nested lists. Callers
             * must cast these themselves.
             */
            @SerializedName("AlbumArtists")
            private List<?> AlbumArtists;
            @SerializedName("Artists")
            private List<?> Artists;
            @SerializedName("BackdropImageTags")
            private List<?> BackdropImageTags;
            @SerializedName("Composers")
            private List<?> Composers;
            /**
             * Typed as strings, unlike BackdropImageTags, so an element that is a JSON object or
             * array makes parsing of the whole response throw.
             */
            @SerializedName("ParentBackdropImageTags")
            private List<String> ParentBackdropImageTags;
            @SerializedName("SeriesName")
            private String SeriesName;
            @SerializedName("SeriesId")
            private String SeriesId;
            @SerializedName("SeasonId")
            private String SeasonId;

            public String getSeriesName() {
                return SeriesName;
            }

            public void setSeriesName(String seriesName) {
                SeriesName = seriesName;
            }

            public String getSeriesId() {
                return SeriesId;
            }

            public void setSeriesId(String seriesId) {
                SeriesId = seriesId;
            }

            public String getSeasonId() {
                return SeasonId;
            }

            public void setSeasonId(String seasonId) {
                SeasonId = seasonId;
            }

            public String getArtistType() {
                return ArtistType;
            }

            public void setArtistType(String artistType) {
                ArtistType = artistType;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String parentId) {
                ParentId = parentId;
            }

            public String getPlaylistItemId() {
                return PlaylistItemId;
            }

            public void setPlaylistItemId(String playlistItemId) {
                PlaylistItemId = playlistItemId;
            }

            public String getContainer() {
                return Container;
            }

            public void setContainer(String Container) {
                this.Container = Container;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public ImageTagsDTO getImageTags() {
                return ImageTags;
            }

            public void setImageTags(ImageTagsDTO ImageTags) {
                this.ImageTags = ImageTags;
            }

            /**
             * Returns the boxed flag, which is null when IsFolder was missing; using it directly
             * in a condition unboxes it and then throws NullPointerException.
             */
            public Boolean isIsFolder() {
                return IsFolder;
            }

            public void setIsFolder(Boolean IsFolder) {
                this.IsFolder = IsFolder;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPath() {
                return Path;
            }

            public void setPath(String Path) {
                this.Path = Path;
            }

            public Long getRunTimeTicks() {
                return RunTimeTicks;
            }

            public void setRunTimeTicks(Long RunTimeTicks) {
                this.RunTimeTicks = RunTimeTicks;
            }

            public String getServerId() {
                return ServerId;
            }

            public void setServerId(String ServerId) {
                this.ServerId = ServerId;
            }

            /**
             * Never null; returns 0 when Size was missing from the response.
             */
            public long getSize() {
                return Size;
            }

            public void setSize(long Size) {
                this.Size = Size;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public UserDataDTO getUserData() {
                return UserData;
            }

            public void setUserData(UserDataDTO UserData) {
                this.UserData = UserData;
            }

            public String getAlbumArtist() {
                return AlbumArtist;
            }

            public void setAlbumArtist(String AlbumArtist) {
                this.AlbumArtist = AlbumArtist;
            }

            public String getAlbum() {
                return Album;
            }

            public void setAlbum(String album) {
                Album = album;
            }

            public String getAlbumId() {
                return AlbumId;
            }

            public void setAlbumId(String AlbumId) {
                this.AlbumId = AlbumId;
            }

            public String getParentBackdropItemId() {
                return ParentBackdropItemId;
            }

            public void setParentBackdropItemId(String ParentBackdropItemId) {
                this.ParentBackdropItemId = ParentBackdropItemId;
            }

            public List<?> getAlbumArtists() {
                return AlbumArtists;
            }

            public void setAlbumArtists(List<?> AlbumArtists) {
                this.AlbumArtists = AlbumArtists;
            }

            public List<ArtistItem> getArtistItems() {
                return ArtistItems;
            }

            public void setArtistItems(List<ArtistItem> ArtistItems) {
                this.ArtistItems = ArtistItems;
            }

            public List<?> getArtists() {
                return Artists;
            }

            public void setArtists(List<?> Artists) {
                this.Artists = Artists;
            }

            public List<?> getBackdropImageTags() {
                return BackdropImageTags;
            }

            public void setBackdropImageTags(List<?> BackdropImageTags) {
                this.BackdropImageTags = BackdropImageTags;
            }

            public List<?> getComposers() {
                return Composers;
            }

            public void setComposers(List<?> Composers) {
                this.Composers = Composers;
            }

            public List<String> getParentBackdropImageTags() {
                return ParentBackdropImageTags;
            }

            public void setParentBackdropImageTags(List<String> ParentBackdropImageTags) {
                this.ParentBackdropImageTags = ParentBackdropImageTags;
            }

            /**
             * Per-user play state of the item. IsFavorite, PlayCount and Played are boxed and read
             * null when absent, while PlaybackPositionTicks and PlayedPercentage are primitives
             * and read 0 and 0.0.
             */
            public static class UserDataDTO implements Serializable {
                /**
                 * IsFavorite : false
                 * LastPlayedDate :
                 * PlayCount : 0
                 * PlaybackPositionTicks : 0
                 * Played : false
                 * PlayedPercentage : 0.0
                 */

                @SerializedName("IsFavorite")
                private Boolean IsFavorite;
                @SerializedName("LastPlayedDate")
                private String LastPlayedDate;
                @SerializedName("PlayCount")
                private Integer PlayCount;
                /**
                 * A primitive long, so a missing key leaves 0, and a position at the very start
                 * looks the same as no data.
                 */
                @SerializedName("PlaybackPositionTicks")
                private long PlaybackPositionTicks;
                @SerializedName("Played")
                private Boolean Played;
                /**
                 * The sample shows 0 for an unplayed item; stored as a double so fractional values
                 * parse without rounding.
                 */
                @SerializedName("PlayedPercentage")
                private double PlayedPercentage;

                /**
                 * Returns the boxed IsFavorite value, so null reaches callers when the key was
                 * absent.
                 */
                public Boolean isIsFavorite() {
                    return IsFavorite;
                }

                public void setIsFavorite(Boolean IsFavorite) {
                    this.IsFavorite = IsFavorite;
                }

                /**
                 * Kept as the raw string from the response; no date parsing happens here.
                 */
                public String getLastPlayedDate() {
                    return LastPlayedDate;
                }

                public void setLastPlayedDate(String LastPlayedDate) {
                    this.LastPlayedDate = LastPlayedDate;
                }

                public Integer getPlayCount() {
                    return PlayCount;
                }

                public void setPlayCount(Integer PlayCount) {
                    this.PlayCount = PlayCount;
                }

                public long getPlaybackPositionTicks() {
                    return PlaybackPositionTicks;
                }

                public void setPlaybackPositionTicks(long PlaybackPositionTicks) {
                    this.PlaybackPositionTicks = PlaybackPositionTicks;
                }

                /**
                 * Returns null, not false, when Played was missing.
                 */
                public Boolean isPlayed() {
                    return Played;
                }

                public void setPlayed(Boolean Played) {
                    this.Played = Played;
                }

                public double getPlayedPercentage() {
                    return PlayedPercentage;
                }

                public void setPlayedPercentage(double PlayedPercentage) {
                    this.PlayedPercentage = PlayedPercentage;
                }
            }

            /**
             * With an empty body, Gson ignores every key inside the ImageTags object, which the
             * sample shows as {}, so nothing about image tags survives parsing.
             */
            public static class ImageTagsDTO implements Serializable {
            }

            /**
             * Element type of ArtistItems; each element carries an Id string and a display Name,
             * and both stay null when missing.
             */
            public static class ArtistItem implements Serializable {
                /**
                 * Id : ff81753e7f1eb2277ab04edf0ae31968
                 * Name : VA
                 */

                @SerializedName("Id")
                private String Id;
                @SerializedName("Name")
                private String Name;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getId() {
                    return Id;
                }

                public void setId(String id) {
                    Id = id;
                }
            }
        }
    }
}

/*
 * Maps one media item record from JSON into plain objects for Gson: the outer object holds a
 * numeric status and a DataDTO, and DataDTO holds the item's scalar metadata plus typed lists of
 * studios, genres, external links, media sources, streams and people. Gson fills the fields
 * directly by reflection and ignores the getters and setters, so the @SerializedName keys decide
 * which JSON member lands in which field. MediaStreamsDTO is shared: it is the element type of
 * DataDTO's own stream list and of the stream list inside each MediaSourcesDTO. No method computes
 * anything. Each getter returns the stored value or reference, and each setter replaces it.
 */
package com.selnolia.control.phone.online.emby.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmbyMovieInfo {
    private int status;
    private DataDTO data;

    /**
     * Returns 0 both when the JSON sent 0 and when it sent no status or a null one, because Gson
     * leaves a primitive field at its default in those cases and this code adds no separate flag.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the same DataDTO instance Gson built, not a copy, so changes made through it are
     * seen by every holder of this EmbyMovieInfo. It is null when the payload had no "data"
     * member, so callers check it before reading nested values.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * One element of DataDTO's "Studios" array. Only "Name" and "Id" are read; any other keys in
     * the element are skipped by Gson, and either field stays null when its key is missing.
     */
    public static class StudiosDTO {
        @SerializedName("Name")
        private String name;
        @SerializedName("Id")
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Picture fields such as Width and Height, sound fields such as Channels and SampleRate, and
     * subtitle flags all sit in this one class. For any element, the fields the JSON omits keep
     * their defaults (null, 0, 0.0 or false). Both DataDTO.mediaStreams and
     * MediaSourcesDTO.mediaStreams use it, so renaming a key here changes parsing for both lists.
     */
    public static class MediaStreamsDTO {

        /**
         * AspectRatio is kept as text rather than a number, so whatever ratio notation the JSON
         * uses passes through unparsed and any arithmetic on it happens in callers.
         */
        @SerializedName("AspectRatio")
        private String aspectRatio;
        @SerializedName("AttachmentSize")
        private int attachmentSize;
        @SerializedName("AverageFrameRate")
        private double averageFrameRate;
        @SerializedName("BitDepth")
        private int bitDepth;
        /**
         * BitRate is an int while AverageFrameRate above is a double. A JSON bitrate with a
         * fraction, or one above Integer.MAX_VALUE (2147483647), makes Gson throw a
         * JsonSyntaxException, and the whole parse of the document fails rather than just this
         * field.
         */
        @SerializedName("BitRate")
        private int bitRate;
        /**
         * The boolean fields keep the "is" prefix in their Java names. That is why each of these
         * flags has two accessor pairs further down, both touching the same field.
         */
        @SerializedName("IsForced")
        private boolean isForced;
        @SerializedName("IsDefault")
        private boolean isDefault;
        @SerializedName("IsExternal")
        private boolean isExternal;

        /**
         * Language and Title are declared below their accessors. Gson binds by field name and
         * annotation, not by position in the class, so this order has no effect on parsing.
         */
        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Language stays null when the stream element has no such key, so any display or
         * comparison of it needs a null check.
         */
        @SerializedName("Language")
        private String language;
        @SerializedName("Title")
        private String title;
        @SerializedName("ChannelLayout")
        private String channelLayout;
        /**
         * Channels reads 0 when the key is missing, which cannot be told apart from an explicit 0
         * in the JSON.
         */
        @SerializedName("Channels")
        private int channels;
        @SerializedName("Codec")
        private String codec;
        @SerializedName("DisplayTitle")
        private String displayTitle;
        @SerializedName("Height")
        private int height;
        /**
         * Index reads 0 when the key is missing, which is the same value as a real index of 0; the
         * default stream indexes in MediaSourcesDTO have the same ambiguity.
         */
        @SerializedName("Index")
        private int index;
        @SerializedName("IsAnamorphic")
        private boolean isAnamorphic;
        @SerializedName("IsInterlaced")
        private boolean isInterlaced;
        /**
         * IsTextSubtitleStream defaults to false, so an element lacking the key is treated the
         * same as one that says false.
         */
        @SerializedName("IsTextSubtitleStream")
        private boolean isTextSubtitleStream;
        @SerializedName("Level")
        private int level;
        @SerializedName("PixelFormat")
        private String pixelFormat;
        @SerializedName("Profile")
        private String profile;
        /**
         * RealFrameRate is a double, like AverageFrameRate, so fractional rates are kept exactly
         * as parsed.
         */
        @SerializedName("RealFrameRate")
        private double realFrameRate;
        @SerializedName("RefFrames")
        private int refFrames;
        @SerializedName("SampleRate")
        private int sampleRate;
        @SerializedName("SupportsExternalStream")
        private boolean supportsExternalStream;
        /**
         * TimeBase is stored as the raw string; nothing in this class splits or evaluates it.
         */
        @SerializedName("TimeBase")
        private String timeBase;
        /**
         * Type is free text, not an enum, so an unexpected value parses without error and any
         * branching on it is done by string comparison in callers.
         */
        @SerializedName("Type")
        private String type;
        @SerializedName("VideoRange")
        private String videoRange;
        @SerializedName("Width")
        private int width;

        /**
         * isAnamorphic()/setAnamorphic() and isIsAnamorphic()/setIsAnamorphic() read and write the
         * same field, as do the two pairs for each of the other five is-prefixed flags. Either
         * name gives the same result, and Gson uses neither.
         */
        public boolean isAnamorphic() {
            return isAnamorphic;
        }

        public void setAnamorphic(boolean anamorphic) {
            isAnamorphic = anamorphic;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public boolean isExternal() {
            return isExternal;
        }

        public void setExternal(boolean external) {
            isExternal = external;
        }

        public boolean isForced() {
            return isForced;
        }

        public void setForced(boolean forced) {
            isForced = forced;
        }

        public boolean isInterlaced() {
            return isInterlaced;
        }

        public void setInterlaced(boolean interlaced) {
            isInterlaced = interlaced;
        }

        public boolean isTextSubtitleStream() {
            return isTextSubtitleStream;
        }

        public void setTextSubtitleStream(boolean textSubtitleStream) {
            isTextSubtitleStream = textSubtitleStream;
        }


        public String getAspectRatio() {
            return aspectRatio;
        }

        public void setAspectRatio(String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public int getAttachmentSize() {
            return attachmentSize;
        }

        public void setAttachmentSize(int attachmentSize) {
            this.attachmentSize = attachmentSize;
        }

        public double getAverageFrameRate() {
            return averageFrameRate;
        }

        public void setAverageFrameRate(double averageFrameRate) {
            this.averageFrameRate = averageFrameRate;
        }

        public int getBitDepth() {
            return bitDepth;
        }

        public void setBitDepth(int bitDepth) {
            this.bitDepth = bitDepth;
        }

        /**
         * Backed by the "BitRate" key with a capital R. DataDTO and MediaSourcesDTO read "Bitrate"
         * instead, and Gson matches keys case-sensitively, so the two spellings are separate keys.
         */
        public int getBitRate() {
            return bitRate;
        }

        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        public int getChannels() {
            return channels;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public String getCodec() {
            return codec;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }

        /**
         * Height and Width are 0 for elements without them. An integer ratio width / height then
         * throws ArithmeticException, and even with data 1920 / 1080 gives 1 in int arithmetic;
         * converting to double first gives about 1.78.
         */
        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Same field as isAnamorphic(); setIsAnamorphic() below likewise matches setAnamorphic().
         */
        public boolean isIsAnamorphic() {
            return isAnamorphic;
        }

        public void setIsAnamorphic(boolean isAnamorphic) {
            this.isAnamorphic = isAnamorphic;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public boolean isIsExternal() {
            return isExternal;
        }

        public void setIsExternal(boolean isExternal) {
            this.isExternal = isExternal;
        }

        public boolean isIsForced() {
            return isForced;
        }

        public void setIsForced(boolean isForced) {
            this.isForced = isForced;
        }

        public boolean isIsInterlaced() {
            return isInterlaced;
        }

        public void setIsInterlaced(boolean isInterlaced) {
            this.isInterlaced = isInterlaced;
        }

        public boolean isIsTextSubtitleStream() {
            return isTextSubtitleStream;
        }

        public void setIsTextSubtitleStream(boolean isTextSubtitleStream) {
            this.isTextSubtitleStream = isTextSubtitleStream;
        }

        /**
         * Level is read as an int, so a fractional JSON value here fails the parse in the same way
         * as BitRate.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPixelFormat() {
            return pixelFormat;
        }

        public void setPixelFormat(String pixelFormat) {
            this.pixelFormat = pixelFormat;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public double getRealFrameRate() {
            return realFrameRate;
        }

        public void setRealFrameRate(double realFrameRate) {
            this.realFrameRate = realFrameRate;
        }

        public int getRefFrames() {
            return refFrames;
        }

        public void setRefFrames(int refFrames) {
            this.refFrames = refFrames;
        }

        /**
         * SampleRate is 0 for elements that carry no such key, which is also the value an explicit
         * 0 produces.
         */
        public int getSampleRate() {
            return sampleRate;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        /**
         * This flag has a single accessor pair because its field name has no "is" prefix.
         */
        public boolean isSupportsExternalStream() {
            return supportsExternalStream;
        }

        public void setSupportsExternalStream(boolean supportsExternalStream) {
            this.supportsExternalStream = supportsExternalStream;
        }

        public String getTimeBase() {
            return timeBase;
        }

        public void setTimeBase(String timeBase) {
            this.timeBase = timeBase;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVideoRange() {
            return videoRange;
        }

        public void setVideoRange(String videoRange) {
            this.videoRange = videoRange;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * These accessors come last although the field is declared near the top; placement inside
         * the class does not matter to Gson or callers.
         */
        public String getChannelLayout() {
            return channelLayout;
        }

        public void setChannelLayout(String channelLayout) {
            this.channelLayout = channelLayout;
        }
    }

    /**
     * The item's main record. Scalars map one to one from their keys, and each JSON array becomes
     * a list of the declared element type. A missing array leaves its field null rather than an
     * empty list, so every list getter needs a null check before iteration.
     */
    public static class DataDTO {
        @SerializedName("Name")
        private String name;
        /**
         * CriticRating is an int while CommunityRating below is a double. A JSON critic rating of
         * 7.5 makes Gson throw and aborts the parse, whereas a community rating of 7.5 is kept as
         * 7.5.
         */
        @SerializedName("CriticRating")
        private int criticRating;
        @SerializedName("ServerId")
        private String serverId;
        @SerializedName("Id")
        private String id;
        @SerializedName("Etag")
        private String etag;
        /**
         * DateCreated, like PremiereDate below, is kept as the raw JSON string. Nothing here
         * parses it, so sorting or formatting by date must happen in callers.
         */
        @SerializedName("DateCreated")
        private String dateCreated;
        @SerializedName("CanDelete")
        private boolean canDelete;
        @SerializedName("CanDownload")
        private boolean canDownload;
        @SerializedName("PlayAccess")
        private String playAccess;
        /**
         * Studios holds StudiosDTO elements; GenreItems below holds its own nested type, reached
         * as EmbyMovieInfo.DataDTO.GenreItemsDTO, while StudiosDTO is reached as
         * EmbyMovieInfo.StudiosDTO.
         */
        @SerializedName("Studios")
        private List<StudiosDTO> studios;
        @SerializedName("GenreItems")
        private List<GenreItemsDTO> genreItems;
        @SerializedName("LocalTrailerCount")
        private int localTrailerCount;
        /**
         * UserData is a single nested object, null when the key is absent or null in the JSON.
         */
        @SerializedName("UserData")
        private UserDataDTO userData;
        @SerializedName("ChildCount")
        private int childCount;
        @SerializedName("DisplayPreferencesId")
        private String displayPreferencesId;
        /**
         * Taglines and Genres are plain string lists; the element values are taken as given,
         * including duplicates.
         */
        @SerializedName("Taglines")
        private List<String> taglines;
        @SerializedName("Genres")
        private List<String> genres;
        @SerializedName("SortName")
        private String sortName;
        /**
         * RunTimeTicks is a long, so values past Integer.MAX_VALUE fit; MediaSourcesDTO reads the
         * same key into a long of its own.
         */
        @SerializedName("RunTimeTicks")
        private long runTimeTicks;
        @SerializedName("PrimaryImageAspectRatio")
        private double primaryImageAspectRatio;
        @SerializedName("ExternalUrls")
        private List<ExternalUrlsDTO> externalUrls;
        @SerializedName("MediaSources")
        private List<MediaSourcesDTO> mediaSources;
        /**
         * Item-level stream list. Each MediaSourcesDTO also has a MediaStreams list of the same
         * type, and the two are filled independently from their own JSON arrays, so nothing here
         * keeps them in step.
         */
        @SerializedName("MediaStreams")
        private List<MediaStreamsDTO> mediaStreams;
        @SerializedName("Path")
        private String path;
        /**
         * Size is a long, so counts above 2147483647 are held without overflow.
         */
        @SerializedName("Size")
        private long size;
        @SerializedName("Container")
        private String container;
        /**
         * IsFolder has only the isIsFolder() accessor in this class, unlike the doubled flags in
         * MediaStreamsDTO.
         */
        @SerializedName("IsFolder")
        private boolean isFolder;
        @SerializedName("Type")
        private String type;
        @SerializedName("People")
        private List<EmbyPeople> people;
        @SerializedName("BackdropImageTags")
        private List<String> backdropImageTags;
        @SerializedName("MediaType")
        private String mediaType;
        /**
         * The wildcard element type gives Gson no target class, so elements arrive as its generic
         * values: String for text, Double for any number, Boolean, List for arrays and a map for
         * objects. RemoteTrailers and Chapters below behave the same way.
         */
        @SerializedName("LockedFields")
        private List<?> lockedFields;
        @SerializedName("LockData")
        private boolean lockData;
        /**
         * Item-level Height and Width are separate from the per-stream ones and read 0 when
         * absent.
         */
        @SerializedName("Height")
        private int height;
        @SerializedName("Width")
        private int width;
        @SerializedName("ProductionLocations")
        private List<String> productionLocations;
        @SerializedName("CommunityRating")
        private double communityRating;
        @SerializedName("OfficialRating")
        private String officialRating;
        @SerializedName("RemoteTrailers")
        private List<?> remoteTrailers;
        /**
         * ProviderIds is a nested object; only its "Tmdb" key is kept, and any other keys inside
         * the same object are skipped.
         */
        @SerializedName("ProviderIds")
        private ProviderIdsDTO providerIds;
        /**
         * ImageTags is null when the key is missing, so reaching a tag needs a null check on this
         * object first.
         */
        @SerializedName("ImageTags")
        private ImageTagsDTO imageTags;
        @SerializedName("Chapters")
        private List<?> chapters;
        /**
         * ProductionYear reads 0 when the key is missing, which callers must not show as a year.
         */
        @SerializedName("ProductionYear")
        private int productionYear;
        @SerializedName("ParentId")
        private String parentId;
        @SerializedName("PremiereDate")
        private String premiereDate;
        @SerializedName("OriginalTitle")
        private String originalTitle;
        /**
         * Backed by "Bitrate", not the "BitRate" key of MediaStreamsDTO, and read as an int with
         * the same fraction and range limits.
         */
        @SerializedName("Bitrate")
        private int bitrate;
        @SerializedName("Overview")
        private String overview;


        public int getCriticRating() {
            return criticRating;
        }

        public void setCriticRating(int criticRating) {
            this.criticRating = criticRating;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEtag() {
            return etag;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public boolean isCanDelete() {
            return canDelete;
        }

        public void setCanDelete(boolean canDelete) {
            this.canDelete = canDelete;
        }

        public boolean isCanDownload() {
            return canDownload;
        }

        public void setCanDownload(boolean canDownload) {
            this.canDownload = canDownload;
        }

        public String getPlayAccess() {
            return playAccess;
        }

        public void setPlayAccess(String playAccess) {
            this.playAccess = playAccess;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this object;
         * the result is null if the JSON had no Studios array.
         */
        public List<StudiosDTO> getStudios() {
            return studios;
        }

        public void setStudios(List<StudiosDTO> studios) {
            this.studios = studios;
        }

        public List<GenreItemsDTO> getGenreItems() {
            return genreItems;
        }

        public void setGenreItems(List<GenreItemsDTO> genreItems) {
            this.genreItems = genreItems;
        }

        public int getLocalTrailerCount() {
            return localTrailerCount;
        }

        public void setLocalTrailerCount(int localTrailerCount) {
            this.localTrailerCount = localTrailerCount;
        }

        public UserDataDTO getUserData() {
            return userData;
        }

        public void setUserData(UserDataDTO userData) {
            this.userData = userData;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public String getDisplayPreferencesId() {
            return displayPreferencesId;
        }

        public void setDisplayPreferencesId(String displayPreferencesId) {
            this.displayPreferencesId = displayPreferencesId;
        }

        public List<String> getTaglines() {
            return taglines;
        }

        public void setTaglines(List<String> taglines) {
            this.taglines = taglines;
        }

        public List<String> getGenres() {
            return genres;
        }

        public void setGenres(List<String> genres) {
            this.genres = genres;
        }

        public String getSortName() {
            return sortName;
        }

        public void setSortName(String sortName) {
            this.sortName = sortName;
        }

        /**
         * Returns the tick count as stored; no conversion to another time unit happens in this
         * class.
         */
        public long getRunTimeTicks() {
            return runTimeTicks;
        }

        public void setRunTimeTicks(long runTimeTicks) {
            this.runTimeTicks = runTimeTicks;
        }

        public double getPrimaryImageAspectRatio() {
            return primaryImageAspectRatio;
        }

        public void setPrimaryImageAspectRatio(double primaryImageAspectRatio) {
            this.primaryImageAspectRatio = primaryImageAspectRatio;
        }

        public List<ExternalUrlsDTO> getExternalUrls() {
            return externalUrls;
        }

        public void setExternalUrls(List<ExternalUrlsDTO> externalUrls) {
            this.externalUrls = externalUrls;
        }

        public List<MediaSourcesDTO> getMediaSources() {
            return mediaSources;
        }

        public void setMediaSources(List<MediaSourcesDTO> mediaSources) {
            this.mediaSources = mediaSources;
        }

        public List<MediaStreamsDTO> getMediaStreams() {
            return mediaStreams;
        }

        public void setMediaStreams(List<MediaStreamsDTO> mediaStreams) {
            this.mediaStreams = mediaStreams;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * Returns the long Size value, 0 when the key was missing.
         */
        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getContainer() {
            return container;
        }

        public void setContainer(String container) {
            this.container = container;
        }

        public boolean isIsFolder() {
            return isFolder;
        }

        public void setIsFolder(boolean isFolder) {
            this.isFolder = isFolder;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<EmbyPeople> getPeople() {
            return people;
        }

        public void setPeople(List<EmbyPeople> people) {
            this.people = people;
        }

        public List<String> getBackdropImageTags() {
            return backdropImageTags;
        }

        public void setBackdropImageTags(List<String> backdropImageTags) {
            this.backdropImageTags = backdropImageTags;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        /**
         * The List<?> return type lets callers read elements only as Object and add nothing but
         * null, so they cast each element to the Gson value type they expect.
         */
        public List<?> getLockedFields() {
            return lockedFields;
        }

        public void setLockedFields(List<?> lockedFields) {
            this.lockedFields = lockedFields;
        }

        public boolean isLockData() {
            return lockData;
        }

        public void setLockData(boolean lockData) {
            this.lockData = lockData;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public List<String> getProductionLocations() {
            return productionLocations;
        }

        public void setProductionLocations(List<String> productionLocations) {
            this.productionLocations = productionLocations;
        }

        public double getCommunityRating() {
            return communityRating;
        }

        public void setCommunityRating(double communityRating) {
            this.communityRating = communityRating;
        }

        public String getOfficialRating() {
            return officialRating;
        }

        public void setOfficialRating(String officialRating) {
            this.officialRating = officialRating;
        }

        /**
         * Same wildcard handling as getLockedFields(): elements are Gson's generic values and must
         * be cast by the caller.
         */
        public List<?> getRemoteTrailers() {
            return remoteTrailers;
        }

        public void setRemoteTrailers(List<?> remoteTrailers) {
            this.remoteTrailers = remoteTrailers;
        }

        /**
         * Null when the JSON had no ProviderIds object; getTmdb() on it is null when the object
         * lacked that key.
         */
        public ProviderIdsDTO getProviderIds() {
            return providerIds;
        }

        public void setProviderIds(ProviderIdsDTO providerIds) {
            this.providerIds = providerIds;
        }

        public ImageTagsDTO getImageTags() {
            return imageTags;
        }

        public void setImageTags(ImageTagsDTO imageTags) {
            this.imageTags = imageTags;
        }

        /**
         * Chapters elements are untyped maps or values, so any structure inside them is read by
         * key in callers.
         */
        public List<?> getChapters() {
            return chapters;
        }

        public void setChapters(List<?> chapters) {
            this.chapters = chapters;
        }

        public int getProductionYear() {
            return productionYear;
        }

        public void setProductionYear(int productionYear) {
            this.productionYear = productionYear;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getPremiereDate() {
            return premiereDate;
        }

        public void setPremiereDate(String premiereDate) {
            this.premiereDate = premiereDate;
        }

        public String getOriginalTitle() {
            return originalTitle;
        }

        public void setOriginalTitle(String originalTitle) {
            this.originalTitle = originalTitle;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public String getOverview() {
            return overview;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        /**
         * One element of "GenreItems", pairing a name with an id, while DataDTO's plain "Genres"
         * array holds names only. The two lists are filled separately, so this code does not tie
         * their sizes or order together.
         */
        public static class GenreItemsDTO {
            @SerializedName("Name")
            private String name;
            @SerializedName("Id")
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * One element of "ExternalUrls"; Url is kept as a string and is never parsed or checked
         * here.
         */
        public static class ExternalUrlsDTO {
            @SerializedName("Name")
            private String name;
            @SerializedName("Url")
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

        /**
         * Per-user playback state nested under "UserData". PlaybackPositionTicks is a long like
         * RunTimeTicks, PlayCount is an int, and PlayedPercentage is a double.
         */
        public static class UserDataDTO {
            @SerializedName("PlaybackPositionTicks")
            private long playbackPositionTicks;
            @SerializedName("PlayCount")
            private int playCount;
            @SerializedName("IsFavorite")
            private boolean isFavorite;
            @SerializedName("Played")
            private boolean played;
            /**
             * PlayedPercentage is stored as parsed and is not derived from PlaybackPositionTicks
             * and RunTimeTicks here; no calculation in this class links the three values.
             */
            @SerializedName("PlayedPercentage")
            private double playedPercentage;

            public long getPlaybackPositionTicks() {
                return playbackPositionTicks;
            }

            public void setPlaybackPositionTicks(long playbackPositionTicks) {
                this.playbackPositionTicks = playbackPositionTicks;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            /**
             * Only the isIsFavorite() name exists for this flag; it reads false both for an
             * explicit false and for a missing key.
             */
            public boolean isIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(boolean isFavorite) {
                this.isFavorite = isFavorite;
            }

            public boolean isPlayed() {
                return played;
            }

            public void setPlayed(boolean played) {
                this.played = played;
            }

            public double getPlayedPercentage() {
                return playedPercentage;
            }

            public void setPlayedPercentage(double playedPercentage) {
                this.playedPercentage = playedPercentage;
            }
        }

        /**
         * Holds the single "Tmdb" key of the ProviderIds object as a string, null when absent.
         */
        public static class ProviderIdsDTO {
            @SerializedName("Tmdb")
            private String tmdb;


            public String getTmdb() {
                return tmdb;
            }

            public void setTmdb(String tmdb) {
                this.tmdb = tmdb;
            }

        }

        /**
         * Each field is one tag string per image kind (Logo, Primary, Thumb). A kind absent from
         * the JSON stays null, so callers test the tag before using it.
         */
        public static class ImageTagsDTO {
            @SerializedName("Logo")
            private String logo;
            @SerializedName("Primary")
            private String primary;
            @SerializedName("Thumb")
            private String thumb;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPrimary() {
                return primary;
            }

            public void setPrimary(String primary) {
                this.primary = primary;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }



        /**
         * One element of "MediaSources". It repeats several item-level keys (Id, Path, Container,
         * Size, Name, RunTimeTicks, Bitrate, Type) with its own values, so an item with several
         * sources carries one such set per source next to DataDTO's single set.
         */
        public static class MediaSourcesDTO {
            @SerializedName("Protocol")
            private String protocol;
            @SerializedName("Id")
            private String id;
            @SerializedName("Path")
            private String path;
            @SerializedName("Type")
            private String type;
            @SerializedName("Container")
            private String container;
            @SerializedName("Size")
            private long size;
            @SerializedName("Name")
            private String name;
            /**
             * IsRemote and the Requires/Supports flags below default to false when missing, so an
             * absent key reads the same as an explicit false.
             */
            @SerializedName("IsRemote")
            private boolean isRemote;
            @SerializedName("RunTimeTicks")
            private long runTimeTicks;
            @SerializedName("ReadAtNativeFramerate")
            private boolean readAtNativeFramerate;
            @SerializedName("RequiredHttpHeaders")
            private RequiredHttpHeadersDTO requiredHttpHeaders;
            @SerializedName("RequiresOpening")
            private boolean requiresOpening;
            @SerializedName("RequiresClosing")
            private boolean requiresClosing;
            @SerializedName("RequiresLooping")
            private boolean requiresLooping;
            @SerializedName("SupportsProbing")
            private boolean supportsProbing;
            /**
             * Per-source stream list of the shared MediaStreamsDTO type; it is null when the
             * source element has no MediaStreams array.
             */
            @SerializedName("MediaStreams")
            private List<MediaStreamsDTO> mediaStreams;
            /**
             * Formats uses the wildcard element type, so its elements are Gson's generic values as
             * described for LockedFields.
             */
            @SerializedName("Formats")
            private List<?> formats;
            @SerializedName("Bitrate")
            private int bitrate;
            /**
             * DefaultAudioStreamIndex and DefaultSubtitleStreamIndex read 0 when missing, the same
             * as a real index of 0, so a missing key cannot be detected from these ints alone.
             */
            @SerializedName("DefaultAudioStreamIndex")
            private int defaultAudioStreamIndex;
            @SerializedName("DefaultSubtitleStreamIndex")
            private int defaultSubtitleStreamIndex;
            @SerializedName("IsInfiniteStream")
            private boolean isInfiniteStream;
            /**
             * SupportsDirectPlay, SupportsDirectStream and SupportsTranscoding are independent
             * flags; this class does not require any of them to be true.
             */
            @SerializedName("SupportsDirectPlay")
            private boolean supportsDirectPlay;
            @SerializedName("SupportsDirectStream")
            private boolean supportsDirectStream;
            @SerializedName("SupportsTranscoding")
            private boolean supportsTranscoding;

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContainer() {
                return container;
            }

            public void setContainer(String container) {
                this.container = container;
            }

            public long getSize() {
                return size;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Only the isIsRemote() name exists for this field.
             */
            public boolean isIsRemote() {
                return isRemote;
            }

            public void setIsRemote(boolean isRemote) {
                this.isRemote = isRemote;
            }

            public long getRunTimeTicks() {
                return runTimeTicks;
            }

            public void setRunTimeTicks(long runTimeTicks) {
                this.runTimeTicks = runTimeTicks;
            }

            public boolean isReadAtNativeFramerate() {
                return readAtNativeFramerate;
            }

            public void setReadAtNativeFramerate(boolean readAtNativeFramerate) {
                this.readAtNativeFramerate = readAtNativeFramerate;
            }

            public RequiredHttpHeadersDTO getRequiredHttpHeaders() {
                return requiredHttpHeaders;
            }

            public void setRequiredHttpHeaders(RequiredHttpHeadersDTO requiredHttpHeaders) {
                this.requiredHttpHeaders = requiredHttpHeaders;
            }

            public boolean isRequiresOpening() {
                return requiresOpening;
            }

            public void setRequiresOpening(boolean requiresOpening) {
                this.requiresOpening = requiresOpening;
            }

            public boolean isRequiresClosing() {
                return requiresClosing;
            }

            public void setRequiresClosing(boolean requiresClosing) {
                this.requiresClosing = requiresClosing;
            }

            public boolean isRequiresLooping() {
                return requiresLooping;
            }

            public void setRequiresLooping(boolean requiresLooping) {
                this.requiresLooping = requiresLooping;
            }

            public boolean isSupportsProbing() {
                return supportsProbing;
            }

            public void setSupportsProbing(boolean supportsProbing) {
                this.supportsProbing = supportsProbing;
            }

            /**
             * Returns the stored list reference, not a copy, and null when the source had no
             * stream array.
             */
            public List<MediaStreamsDTO> getMediaStreams() {
                return mediaStreams;
            }

            public void setMediaStreams(List<MediaStreamsDTO> mediaStreams) {
                this.mediaStreams = mediaStreams;
            }

            public List<?> getFormats() {
                return formats;
            }

            public void setFormats(List<?> formats) {
                this.formats = formats;
            }

            public int getBitrate() {
                return bitrate;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            /**
             * Returns the parsed int as is; no check against the length of getMediaStreams() is
             * made here.
             */
            public int getDefaultAudioStreamIndex() {
                return defaultAudioStreamIndex;
            }

            public void setDefaultAudioStreamIndex(int defaultAudioStreamIndex) {
                this.defaultAudioStreamIndex = defaultAudioStreamIndex;
            }

            public int getDefaultSubtitleStreamIndex() {
                return defaultSubtitleStreamIndex;
            }

            public void setDefaultSubtitleStreamIndex(int defaultSubtitleStreamIndex) {
                this.defaultSubtitleStreamIndex = defaultSubtitleStreamIndex;
            }

            public boolean isIsInfiniteStream() {
                return isInfiniteStream;
            }

            public void setIsInfiniteStream(boolean isInfiniteStream) {
                this.isInfiniteStream = isInfiniteStream;
            }

            public boolean isSupportsDirectPlay() {
                return supportsDirectPlay;
            }

            public void setSupportsDirectPlay(boolean supportsDirectPlay) {
                this.supportsDirectPlay = supportsDirectPlay;
            }

            public boolean isSupportsDirectStream() {
                return supportsDirectStream;
            }

            public void setSupportsDirectStream(boolean supportsDirectStream) {
                this.supportsDirectStream = supportsDirectStream;
            }

            public boolean isSupportsTranscoding() {
                return supportsTranscoding;
            }

            public void setSupportsTranscoding(boolean supportsTranscoding) {
                this.supportsTranscoding = supportsTranscoding;
            }

            public static class RequiredHttpHeadersDTO {
            }
        }
    }
}

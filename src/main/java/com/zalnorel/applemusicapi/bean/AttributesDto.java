/*
 * Holds the attributes object of one returned resource. Gson fills it by reflection from the JSON
 * names given in @SerializedName, writing the fields directly and bypassing the setters. The
 * fields cover several kinds of resource at once, so for any one resource most of them stay at
 * their defaults. An absent key leaves null for objects and lists, false for booleans and 0 for
 * ints, so a missing trackNumber cannot be told apart from 0. Nested values go to DescriptionDto,
 * PlayParamsDto, ArtworkDto and TitleDto.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SuppressWarnings("all") only silences compiler warnings for this class and has no effect on how
 * Gson maps the fields.
 */
@SuppressWarnings("all")
public class AttributesDto {

    @SerializedName("name")
    private String name;
    @SerializedName("albumName")
    private String albumName;
    /**
     * discNumber and trackNumber are primitive ints, so a JSON null or a missing key reads as 0
     * rather than null.
     */
    @SerializedName("discNumber")
    private int discNumber;
    @SerializedName("hasCredits")
    private boolean hasCredits;
    /**
     * An int holds up to 2,147,483,647 ms, about 24.8 days, and a 3 min 30 s track is 210000. A
     * larger JSON number makes Gson throw a JsonSyntaxException instead of wrapping around.
     */
    @SerializedName("durationInMillis")
    private int durationInMillis;
    @SerializedName("trackNumber")
    private int trackNumber;
    @SerializedName("isMasteredForItunes")
    private boolean isMasteredForItunes;
    @SerializedName("artistName")
    private String artistName;
    /**
     * playParams is a nested object mapped by PlayParamsDto and stays null when the resource sends
     * no such object.
     */
    @SerializedName("playParams")
    private PlayParamsDto playParams;
    @SerializedName("url")
    private String url;
    @SerializedName("hasLyrics")
    private boolean hasLyrics;


    /**
     * Dates are kept as raw strings: Gson checks no format, so callers must parse them themselves.
     */
    @SerializedName("releaseDate")
    private String releaseDate;
    /**
     * description and editorialNotes both use DescriptionDto, which keeps the short and standard
     * texts in separate fields.
     */
    @SerializedName("description")
    private DescriptionDto description;
    /**
     * List fields stay null, not empty, when the key is missing, so callers should test for null
     * before iterating.
     */
    @SerializedName("supportedLanguageTags")
    private List<String> supportedLanguageTags;
    @SerializedName("explicitContentPolicy")
    private String explicitContentPolicy;
    @SerializedName("defaultLanguageTag")
    private String defaultLanguageTag;
    @SerializedName("genreNames")
    private List<String> genreNames;
    @SerializedName("isComplete")
    private boolean isComplete;

    /**
     * upc is a String, so a quoted value keeps any leading zeros that a numeric field would lose.
     */
    @SerializedName("upc")
    private String upc;
    @SerializedName("recordLabel")
    private String recordLabel;
    /**
     * artwork is a nested ArtworkDto and is null when the resource sends no artwork object.
     */
    @SerializedName("artwork")
    private ArtworkDto artwork;
    @SerializedName("isCompilation")
    private boolean isCompilation;
    @SerializedName("isSingle")
    private boolean isSingle;
    /**
     * trackCount is a plain int, so 0 can mean an empty collection or a missing key.
     */
    @SerializedName("trackCount")
    private int trackCount;
    @SerializedName("copyright")
    private String copyright;
    @SerializedName("canEdit")
    private boolean canEdit;
    @SerializedName("isPublic")
    private boolean isPublic;
    @SerializedName("lastModifiedDate")
    private String lastModifiedDate;
    /**
     * title is mapped to TitleDto, so its JSON value must be an object. A plain string there makes
     * Gson fail with a JsonSyntaxException for the whole response.
     */
    @SerializedName("title")
    private TitleDto title;
    @SerializedName("playlistType")
    private String playlistType;
    @SerializedName("curatorName")
    private String curatorName;
    @SerializedName("kind")
    private String kind;
    @SerializedName("resourceTypes")
    private List<String> resourceTypes;
    @SerializedName("nextUpdateDate")
    private String nextUpdateDate;
    @SerializedName("isGroupRecommendation")
    private boolean isGroupRecommendation;
    @SerializedName("dateAdded")
    private String dateAdded;
    @SerializedName("hasCatalog")
    private boolean hasCatalog;

    @SerializedName("editorialNotes")
    private DescriptionDto editorialNotes;

    @SerializedName("isChart")
    private boolean isChart;

    public boolean isGroupRecommendation() {
        return isGroupRecommendation;
    }

    public void setGroupRecommendation(boolean groupRecommendation) {
        isGroupRecommendation = groupRecommendation;
    }

    public String getNextUpdateDate() {
        return nextUpdateDate;
    }

    public void setNextUpdateDate(String nextUpdateDate) {
        this.nextUpdateDate = nextUpdateDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every holder of this object.
     */
    public List<String> getResourceTypes() {
        return resourceTypes;
    }

    public void setResourceTypes(List<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public TitleDto getTitle() {
        return title;
    }

    public void setTitle(TitleDto title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCuratorName() {
        return curatorName;
    }

    public void setCuratorName(String curatorName) {
        this.curatorName = curatorName;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChart() {
        return isChart;
    }

    public void setChart(boolean chart) {
        isChart = chart;
    }

    public String getPlaylistType() {
        return playlistType;
    }

    public void setPlaylistType(String playlistType) {
        this.playlistType = playlistType;
    }

    public DescriptionDto getDescription() {
        return description;
    }

    public void setDescription(DescriptionDto description) {
        this.description = description;
    }

    public ArtworkDto getArtwork() {
        return artwork;
    }

    public void setArtwork(ArtworkDto artwork) {
        this.artwork = artwork;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PlayParamsDto getPlayParams() {
        return playParams;
    }

    public void setPlayParams(PlayParamsDto playParams) {
        this.playParams = playParams;
    }

    public List<String> getSupportedLanguageTags() {
        return supportedLanguageTags;
    }

    public void setSupportedLanguageTags(List<String> supportedLanguageTags) {
        this.supportedLanguageTags = supportedLanguageTags;
    }

    public String getExplicitContentPolicy() {
        return explicitContentPolicy;
    }

    public void setExplicitContentPolicy(String explicitContentPolicy) {
        this.explicitContentPolicy = explicitContentPolicy;
    }

    public String getDefaultLanguageTag() {
        return defaultLanguageTag;
    }

    public void setDefaultLanguageTag(String defaultLanguageTag) {
        this.defaultLanguageTag = defaultLanguageTag;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public List<String> getGenreNames() {
        return genreNames;
    }

    public void setGenreNames(List<String> genreNames) {
        this.genreNames = genreNames;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public boolean isMasteredForItunes() {
        return isMasteredForItunes;
    }

    public void setMasteredForItunes(boolean masteredForItunes) {
        isMasteredForItunes = masteredForItunes;
    }

    public String getRecordLabel() {
        return recordLabel;
    }

    public void setRecordLabel(String recordLabel) {
        this.recordLabel = recordLabel;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public boolean isCompilation() {
        return isCompilation;
    }

    public void setCompilation(boolean compilation) {
        isCompilation = compilation;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * The parameter is named aPublic because public is a reserved word; the method sets the
     * isPublic field.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public boolean isHasCatalog() {
        return hasCatalog;
    }

    public void setHasCatalog(boolean hasCatalog) {
        this.hasCatalog = hasCatalog;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getDiscNumber() {
        return discNumber;
    }

    public void setDiscNumber(int discNumber) {
        this.discNumber = discNumber;
    }

    public boolean isHasCredits() {
        return hasCredits;
    }

    public void setHasCredits(boolean hasCredits) {
        this.hasCredits = hasCredits;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public boolean isHasLyrics() {
        return hasLyrics;
    }

    public void setHasLyrics(boolean hasLyrics) {
        this.hasLyrics = hasLyrics;
    }

    public int getDurationInMillis() {
        return durationInMillis;
    }

    public void setDurationInMillis(int durationInMillis) {
        this.durationInMillis = durationInMillis;
    }

    public DescriptionDto getEditorialNotes() {
        return editorialNotes;
    }

    public void setEditorialNotes(DescriptionDto editorialNotes) {
        this.editorialNotes = editorialNotes;
    }
}

/*
 * Holds one library entry as read from or written to JSON with Gson, each @SerializedName tying a
 * JSON key to a field of the same name. The int type field says what kind of entry it is, using
 * the TYPE_ constants. The aggregations list nests further Aggregation objects, so an entry can
 * carry its children as a tree. Getters and setters only read and replace fields: nothing here
 * checks values or links parentId, collectionId and aggregationId to other entries. Implementing
 * Serializable lets the whole tree pass through Java serialization.
 */
package com.zalnorel.mylibrary.posterbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Aggregation implements Serializable {
    /**
     * Codes for the type field, from 0 to 6. The field is a plain int, so nothing here stops a
     * value outside that range from being read or set.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_MOVIE = 1;
    public static final int TYPE_MOVIE_COLLECTION = 2;
    public static final int TYPE_TV_SHOW = 3;
    public static final int TYPE_TV_SEASON = 4;
    public static final int TYPE_TV_EPISODE = 5;
    public static final int TYPE_COLLECTION = 6;

    /**
     * Gson fills fields by the quoted key. The implicit no-argument constructor builds the object
     * first, so a key missing from the JSON leaves its field at 0, false or null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("collectionId")
    private int collectionId;
    @SerializedName("aggregationId")
    private int aggregationId;
    @SerializedName("type")
    private int type;
    @SerializedName("favor")
    private boolean favor;
    @SerializedName("lock")
    private boolean lock;
    @SerializedName("voteAverage")
    private double voteAverage;
    @SerializedName("year")
    private int year;
    @SerializedName("name")
    private String name;
    @SerializedName("position")
    private int position;
    @SerializedName("duration")
    private int duration;
    @SerializedName("watched")
    private boolean watched;
    @SerializedName("isBluRay")
    private boolean isBluRay;
    @SerializedName("is3d")
    private boolean is3d;
    @SerializedName("is4k")
    private boolean is4k;
    @SerializedName("isHdr")
    private boolean isHdr;
    @SerializedName("isFHD")
    private boolean isFHD;
    @SerializedName("is2k")
    private boolean is2k;
    @SerializedName("isHD")
    private boolean isHD;
    @SerializedName("isDvd")
    private boolean isDvd;
    private List<Aggregation> aggregations;

    /**
     * Untyped extra payload. When Java serialization writes this object, whatever is stored here
     * must itself be Serializable, or writing fails with NotSerializableException.
     */
    private Object aggregation = null;

    public Object getAggregation() {
        return aggregation;
    }

    public void setAggregation(Object aggregation) {
        this.aggregation = aggregation;
    }

    public List<Aggregation> getAggregations() {
        return aggregations;
    }

    public void setAggregations(List<Aggregation> aggregations) {
        this.aggregations = aggregations;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public int getAggregationId() {
        return aggregationId;
    }

    public void setAggregationId(int aggregationId) {
        this.aggregationId = aggregationId;
    }

    /**
     * Returns the raw code, to be compared against TYPE_VIDEO through TYPE_COLLECTION; for example
     * 4 matches TYPE_TV_SEASON.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Taken as-is from JSON or the setter; no range is enforced.
     */
    public double getVoteAverage() {
        return voteAverage;
    }

    public void setVoteAverage(double voteAverage) {
        this.voteAverage = voteAverage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsBluRay() {
        return isBluRay;
    }

    public void setIsBluRay(boolean isBluRay) {
        this.isBluRay = isBluRay;
    }

    public boolean isIs3d() {
        return is3d;
    }

    public void setIs3d(boolean is3d) {
        this.is3d = is3d;
    }

    public boolean isIs4k() {
        return is4k;
    }

    public void setIs4k(boolean is4k) {
        this.is4k = is4k;
    }

    public boolean isIsHdr() {
        return isHdr;
    }

    public void setIsHdr(boolean isHdr) {
        this.isHdr = isHdr;
    }

    public boolean isIsFHD() {
        return isFHD;
    }

    public void setIsFHD(boolean isFHD) {
        this.isFHD = isFHD;
    }

    public boolean isIs2k() {
        return is2k;
    }

    public void setIs2k(boolean is2k) {
        this.is2k = is2k;
    }

    public boolean isIsHD() {
        return isHD;
    }

    public void setIsHD(boolean isHD) {
        this.isHD = isHD;
    }

    public boolean isIsDvd() {
        return isDvd;
    }

    public void setIsDvd(boolean isDvd) {
        this.isDvd = isDvd;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}

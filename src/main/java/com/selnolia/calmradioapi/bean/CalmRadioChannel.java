/*
 * Holds one channel as read from JSON with Gson. Each @SerializedName field maps a snake_case key
 * to a camelCase property, and the getters and setters only read and write those fields, with no
 * checks or conversion. Besides the scalar details and a set of art URL strings, a channel carries
 * two lists, vip and free, whose elements are CalmRadioVip and CalmRadioFree beans. The class is
 * Serializable, so instances can also be passed through Java serialization.
 */
package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalmRadioChannel implements Serializable {

    /**
     * id
     */

    @SerializedName("id")
    private Long id;

    /**
     * The id is a boxed Long, so a JSON object without "id" leaves it null, unlike story and
     * category, which are primitives and fall back to false and 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * story
     */

    @SerializedName("story")
    private boolean story;

    /**
     * A primitive boolean, so a missing "story" key reads as false rather than null.
     */
    public boolean isStory() {
        return story;
    }

    public void setStory(boolean story) {
        this.story = story;
    }

    /**
     * title
     */

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * description
     */

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * md_description
     */

    @SerializedName("md_description")
    private String mdDescription;

    public String getMdDescription() {
        return mdDescription;
    }

    public void setMdDescription(String mdDescription) {
        this.mdDescription = mdDescription;
    }

    /**
     * square_art_url
     */

    @SerializedName("square_art_url")
    private String squareArtUrl;

    /**
     * Square, landscape and portrait art each come as separate URL strings with hd_ and, for
     * square, tiny_ variants; nothing falls back from one variant to another, so an absent key
     * simply reads as null.
     */
    public String getSquareArtUrl() {
        return squareArtUrl;
    }

    public void setSquareArtUrl(String squareArtUrl) {
        this.squareArtUrl = squareArtUrl;
    }

    /**
     * hd_square_art_url
     */
    @SerializedName("hd_square_art_url")
    private String hdSquareArtUrl;

    public String getHdSquareArtUrl() {
        return hdSquareArtUrl;
    }

    public void setHdSquareArtUrl(String hdSquareArtUrl) {
        this.hdSquareArtUrl = hdSquareArtUrl;
    }

    /**
     * tiny_square_art_url
     */
    @SerializedName("tiny_square_art_url")
    private String tinySquareArtUrl;

    public String getTinySquareArtUrl() {
        return tinySquareArtUrl;
    }

    public void setTinySquareArtUrl(String tinySquareArtUrl) {
        this.tinySquareArtUrl = tinySquareArtUrl;
    }

    /**
     * landscape_art_url
     */
    @SerializedName("landscape_art_url")
    private String landscapeArtUrl;

    public String getLandscapeArtUrl() {
        return landscapeArtUrl;
    }

    public void setLandscapeArtUrl(String landscapeArtUrl) {
        this.landscapeArtUrl = landscapeArtUrl;
    }

    /**
     * hd_landscape_art_url
     */
    @SerializedName("hd_landscape_art_url")
    private String hdLandscapeArtUrl;

    public String getHdLandscapeArtUrl() {
        return hdLandscapeArtUrl;
    }

    public void setHdLandscapeArtUrl(String hdLandscapeArtUrl) {
        this.hdLandscapeArtUrl = hdLandscapeArtUrl;
    }

    /**
     * portrait_art_url
     */
    @SerializedName("portrait_art_url")
    private String portraitArtUrl;

    public String getPortraitArtUrl() {
        return portraitArtUrl;
    }

    public void setPortraitArtUrl(String portraitArtUrl) {
        this.portraitArtUrl = portraitArtUrl;
    }

    /**
     * hd_portrait_art_url
     */
    @SerializedName("hd_portrait_art_url")
    private String hdPortraitArtUrl;

    public String getHdPortraitArtUrl() {
        return hdPortraitArtUrl;
    }

    public void setHdPortraitArtUrl(String hdPortraitArtUrl) {
        this.hdPortraitArtUrl = hdPortraitArtUrl;
    }

    /**
     * tunein_id
     */
    @SerializedName("tunein_id")
    private String tuneinId;

    /**
     * Both tunein fields are kept as raw strings, exactly as the JSON gives them, with no parsing.
     */
    public String getTuneinId() {
        return tuneinId;
    }

    public void setTuneinId(String tuneinId) {
        this.tuneinId = tuneinId;
    }

    /**
     * tunein_recent
     */
    @SerializedName("tunein_recent")
    private String tuneinRecent;

    public String getTuneinRecent() {
        return tuneinRecent;
    }

    public void setTuneinRecent(String tuneinRecent) {
        this.tuneinRecent = tuneinRecent;
    }

    /**
     * category
     */
    @SerializedName("category")
    private int category;

    /**
     * A primitive int, so a channel whose JSON has no "category" reports 0 here.
     */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    private List<CalmRadioVip> vip;

    /**
     * The stored list reference is returned as is, so changes a caller makes to it are seen by
     * this bean.
     */
    public List<CalmRadioVip> getVip() {
        return vip;
    }

    public void setVip(List<CalmRadioVip> vip) {
        this.vip = vip;
    }

    /**
     * Also mapped by field name, here "free", and null when the JSON has no such key.
     */
    private List<CalmRadioFree> free;

    public List<CalmRadioFree> getFree() {
        return free;
    }

    public void setFree(List<CalmRadioFree> free) {
        this.free = free;
    }
}

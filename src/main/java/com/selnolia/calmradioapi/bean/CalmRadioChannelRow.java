/*
 * Describes one row entry as read from JSON with Gson, again through @SerializedName mappings from
 * snake_case keys, with plain getters and setters and no checks. Apart from the id, title,
 * position and kind, a row keeps several art URL strings and a nested Color pair of gradient
 * strings. Both the row and Color are Serializable, and each declares its own serialVersionUID.
 */
package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CalmRadioChannelRow implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized rows readable after compatible edits;
     * if it is changed, older serialized data is rejected with InvalidClassException.
     */
    private static final long serialVersionUID = -2029953268705476470L;

    /**
     * id
     */

    @SerializedName("id")
    private Integer id;

    /**
     * An Integer here, unlike the Long id of the channel bean, so ids beyond the int range cannot
     * be held in a row.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
     * position
     */
    @SerializedName("position")
    private int position;

    /**
     * A primitive int, so a missing "position" key reads as 0.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String for text, a
     * Double for any number under Gson's default handling, a map or list for nested values, and
     * null when absent; callers must check the type before they use it.
     */
    @SerializedName("video_id")
    private Object videoId;

    public Object getVideoId() {
        return videoId;
    }

    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    /**
     * kind
     */

    @SerializedName("kind")
    private String kind;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * category
     */
    @SerializedName("category")
    private Integer category;

    /**
     * A boxed Integer, so unlike the channel bean a missing key stays null here instead of
     * becoming 0; the separate categories list is kept independently and is not derived from this
     * value.
     */
    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * categories
     */
    @SerializedName("categories")
    private List<Integer> categories;

    /**
     * art_url
     */
    @SerializedName("art_url")
    private String artUrl;

    public String getArtUrl() {
        return artUrl;
    }

    public void setArtUrl(String artUrl) {
        this.artUrl = artUrl;
    }

    /**
     * web_art_url
     */
    @SerializedName("web_art_url")
    private String webArtUrl;

    public String getWebArtUrl() {
        return webArtUrl;
    }

    public void setWebArtUrl(String webArtUrl) {
        this.webArtUrl = webArtUrl;
    }

    /**
     * roku_art_url
     */
    @SerializedName("roku_art_url")
    private String rokuArtUrl;

    public String getRokuArtUrl() {
        return rokuArtUrl;
    }

    public void setRokuArtUrl(String rokuArtUrl) {
        this.rokuArtUrl = rokuArtUrl;
    }

    /**
     * sonos_art_url
     */
    @SerializedName("sonos_art_url")
    private String sonosArtUrl;

    public String getSonosArtUrl() {
        return sonosArtUrl;
    }

    public void setSonosArtUrl(String sonosArtUrl) {
        this.sonosArtUrl = sonosArtUrl;
    }

    /**
     * app_art_url
     */
    @SerializedName("app_art_url")
    private String appArtUrl;

    public String getAppArtUrl() {
        return appArtUrl;
    }

    public void setAppArtUrl(String appArtUrl) {
        this.appArtUrl = appArtUrl;
    }

    /**
     * background_art_url
     */
    @SerializedName("background_art_url")
    private String backgroundArtUrl;

    public String getBackgroundArtUrl() {
        return backgroundArtUrl;
    }

    public void setBackgroundArtUrl(String backgroundArtUrl) {
        this.backgroundArtUrl = backgroundArtUrl;
    }

    /**
     * colors
     */
    @SerializedName("colors")
    private Color colors;

    /**
     * The nested "colors" object is read into a Color; it is null when the JSON has no such key.
     */
    public Color getColors() {
        return colors;
    }

    public void setColors(Color colors) {
        this.colors = colors;
    }

    /**
     * The getter and setter for the categories field sit here, apart from the field itself, and
     * return or store the list reference directly.
     */
    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    /**
     * Static and Serializable, so it can be created without a row and serialized together with the
     * row that holds it.
     */
    public static class Color implements Serializable {
        private static final long serialVersionUID = -6656975079361885434L;

        /**
         * gradient_start
         */
        @SerializedName("gradient_start")
        private String gradientStart;

        /**
         * The gradient start and end strings are stored exactly as given; no color parsing happens
         * in this class.
         */
        public String getGradientStart() {
            return gradientStart;
        }

        public void setGradientStart(String gradientStart) {
            this.gradientStart = gradientStart;
        }

        /**
         * gradient_end
         */
        @SerializedName("gradient_end")
        private String gradientEnd;

        public String getGradientEnd() {
            return gradientEnd;
        }

        public void setGradientEnd(String gradientEnd) {
            this.gradientEnd = gradientEnd;
        }
    }
}

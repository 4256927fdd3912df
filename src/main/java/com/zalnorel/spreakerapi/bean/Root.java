package com.zalnorel.spreakerapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every Spreaker API reply: {"response": {...}}. A list reply holds items and, while
 * more pages remain, next_url; a single object comes under its own name (show, episode, user) and
 * the category list under categories.
 */
public class Root<T> {
    @SerializedName("response")
    private Response<T> response;

    public Response<T> getResponse() {
        return response;
    }

    public void setResponse(Response<T> response) {
        this.response = response;
    }

    public static class Response<T> {
        @SerializedName("items")
        private List<T> items;
        @SerializedName("next_url")
        private String nextUrl;
        @SerializedName("show")
        private T show;
        @SerializedName("episode")
        private T episode;
        @SerializedName("user")
        private T user;
        @SerializedName("categories")
        private List<T> categories;

        public List<T> getItems() {
            return items;
        }

        public String getNextUrl() {
            return nextUrl;
        }

        public T getShow() {
            return show;
        }

        public T getEpisode() {
            return episode;
        }

        public T getUser() {
            return user;
        }

        public List<T> getCategories() {
            return categories;
        }
    }
}

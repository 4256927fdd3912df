/*
 * Holds a Presto favorites result as seven lists that share the Data element type from the
 * collection response. Because the element type is the same, the list a value sits in is what
 * separates albums, playlists, composers, artists, labels, articles and purchases. All lists are
 * null until set.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.prestoapi.bean.PrestoMyCollection.Data;

import java.util.List;

public class PrestoResult {

    private List<Data> albums;// 专辑
    private List<Data> playlists;// 歌单
    private List<Data> composers;// 作曲家
    private List<Data> artists;// 艺人
    private List<Data> labels;// 唱片公司
    private List<Data> articles;
    private List<Data> purchases;// 购买的

    /**
     * Getters and setters pass list references straight through. Nothing checks that a list holds
     * only entries of its own category.
     */
    public List<Data> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Data> albums) {
        this.albums = albums;
    }

    public List<Data> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Data> playlists) {
        this.playlists = playlists;
    }

    public List<Data> getComposers() {
        return composers;
    }

    public void setComposers(List<Data> composers) {
        this.composers = composers;
    }

    public List<Data> getArtists() {
        return artists;
    }

    public void setArtists(List<Data> artists) {
        this.artists = artists;
    }

    public List<Data> getLabels() {
        return labels;
    }

    public void setLabels(List<Data> labels) {
        this.labels = labels;
    }

    public List<Data> getArticles() {
        return articles;
    }

    public void setArticles(List<Data> articles) {
        this.articles = articles;
    }

    public List<Data> getPurchases() {
        return purchases;
    }

    public void setPurchases(List<Data> purchases) {
        this.purchases = purchases;
    }
}

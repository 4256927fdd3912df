package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;
import java.util.List;
import org.garrotec.tool.match.MatchOptional;

/**
 * A poster wall search: the matches in all, movies, TV shows and collections, and their counts.
 */
public class PosterSearchResult implements Serializable {
    private int status;
    private String key;
    private int start;
    private int count;
    private int searchType;
    private int allSize;
    private int movieSize;
    private int tvSize;
    private int collectionSize;
    private List<MatchOptional<Aggregation>> all;
    private List<MatchOptional<Aggregation>> movies;
    private List<MatchOptional<Aggregation>> tvs;
    private List<MatchOptional<Aggregation>> collections;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public int getMovieSize() {
        return movieSize;
    }

    public void setMovieSize(int movieSize) {
        this.movieSize = movieSize;
    }

    public int getTvSize() {
        return tvSize;
    }

    public void setTvSize(int tvSize) {
        this.tvSize = tvSize;
    }

    public int getCollectionSize() {
        return collectionSize;
    }

    public void setCollectionSize(int collectionSize) {
        this.collectionSize = collectionSize;
    }

    public List<MatchOptional<Aggregation>> getAll() {
        return all;
    }

    public void setAll(List<MatchOptional<Aggregation>> all) {
        this.all = all;
    }

    public List<MatchOptional<Aggregation>> getMovies() {
        return movies;
    }

    public void setMovies(List<MatchOptional<Aggregation>> movies) {
        this.movies = movies;
    }

    public List<MatchOptional<Aggregation>> getTvs() {
        return tvs;
    }

    public void setTvs(List<MatchOptional<Aggregation>> tvs) {
        this.tvs = tvs;
    }

    public List<MatchOptional<Aggregation>> getCollections() {
        return collections;
    }

    public void setCollections(List<MatchOptional<Aggregation>> collections) {
        this.collections = collections;
    }
}

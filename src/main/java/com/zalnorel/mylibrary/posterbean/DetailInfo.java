package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a movie or TV show on the poster wall: people, genres, countries and languages,
 * ratings and the watch progress.
 */
public class DetailInfo implements Serializable {
    private Aggregation aggregation;
    private List<ActorInfo> actors;
    private List<DirectorInfo> directors;
    private List<GenreInfo> genres;
    private String countries;
    private String languages;
    private String displayCountry;
    private String displayLanguage;
    private int duration;
    private int progress;
    private int currentWatchSeasonNumber;
    private int currentWatchEpisodeNumber;
    private TvShowInfo tv;
    private VoteInfo vote;

    public Aggregation getAggregation() {
        return aggregation;
    }

    public void setAggregation(Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    public List<ActorInfo> getActors() {
        return actors;
    }

    public void setActors(List<ActorInfo> actors) {
        this.actors = actors;
    }

    public List<DirectorInfo> getDirectors() {
        return directors;
    }

    public void setDirectors(List<DirectorInfo> directors) {
        this.directors = directors;
    }

    public List<GenreInfo> getGenres() {
        return genres;
    }

    public void setGenres(List<GenreInfo> genres) {
        this.genres = genres;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getDisplayCountry() {
        return displayCountry;
    }

    public void setDisplayCountry(String displayCountry) {
        this.displayCountry = displayCountry;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentWatchSeasonNumber() {
        return currentWatchSeasonNumber;
    }

    public void setCurrentWatchSeasonNumber(int currentWatchSeasonNumber) {
        this.currentWatchSeasonNumber = currentWatchSeasonNumber;
    }

    public int getCurrentWatchEpisodeNumber() {
        return currentWatchEpisodeNumber;
    }

    public void setCurrentWatchEpisodeNumber(int currentWatchEpisodeNumber) {
        this.currentWatchEpisodeNumber = currentWatchEpisodeNumber;
    }

    public TvShowInfo getTv() {
        return tv;
    }

    public void setTv(TvShowInfo tv) {
        this.tv = tv;
    }

    public VoteInfo getVote() {
        return vote;
    }

    public void setVote(VoteInfo vote) {
        this.vote = vote;
    }
}

package com.selnolia.control.phone.module.poster.bean;

import com.zalnorel.mylibrary.posterbean.ActorInfo;
import com.zalnorel.mylibrary.posterbean.DirectorInfo;
import com.zalnorel.mylibrary.posterbean.EpisodeInfo;
import com.zalnorel.mylibrary.posterbean.GenreInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieConfig implements Serializable {
    private MovieConfig.Aggregation aggregation;
    private List<EpisodeInfo> episodes;
    private boolean isBluRay;
    private boolean is3d;
    private boolean is4k;
    private List<DirectorInfo> directors;
    private List<ActorInfo> actors;
    private String productionCountries;
    private Certification certification;
    private List<GenreInfo> genres;
    private Config config;
    private List<Video> videos;
    private int id;
    private int collectionId;
    private boolean lock;
    private boolean watched;
    private boolean favor;

    public MovieConfig.Aggregation getAggregation() {
        return aggregation;
    }

    public void setAggregation(MovieConfig.Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    public List<EpisodeInfo> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<EpisodeInfo> episodes) {
        this.episodes = episodes;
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

    public List<DirectorInfo> getDirectors() {
        return directors;
    }

    public void setDirectors(List<DirectorInfo> directors) {
        this.directors = directors;
    }

    public List<ActorInfo> getActors() {
        return actors;
    }

    public void setActors(List<ActorInfo> actors) {
        this.actors = actors;
    }

    public String getProductionCountries() {
        return productionCountries;
    }

    public void setProductionCountries(String productionCountries) {
        this.productionCountries = productionCountries;
    }

    public Certification getCertification() {
        return certification;
    }

    public void setCertification(Certification certification) {
        this.certification = certification;
    }

    public List<GenreInfo> getGenres() {
        return genres;
    }

    public void setGenres(List<GenreInfo> genres) {
        this.genres = genres;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public static class Aggregation implements Serializable {
        private String title;
        private String releaseDate;
        private String productionCountries;
        private String certification;
        private String runtime;
        private String genres;
        private String directors;
        private String actors;
        private String overview;
        private String tvName;
        private String airDate;
        private int episodeCount;
        private String name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getProductionCountries() {
            return productionCountries;
        }

        public void setProductionCountries(String productionCountries) {
            this.productionCountries = productionCountries;
        }

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public String getRuntime() {
            return runtime;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public String getGenres() {
            return genres;
        }

        public void setGenres(String genres) {
            this.genres = genres;
        }

        public String getDirectors() {
            return directors;
        }

        public void setDirectors(String directors) {
            this.directors = directors;
        }

        public String getActors() {
            return actors;
        }

        public void setActors(String actors) {
            this.actors = actors;
        }

        public String getOverview() {
            return overview;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        public String getTvName() {
            return tvName;
        }

        public void setTvName(String tvName) {
            this.tvName = tvName;
        }

        public String getAirDate() {
            return airDate;
        }

        public void setAirDate(String airDate) {
            this.airDate = airDate;
        }

        public int getEpisodeCount() {
            return episodeCount;
        }

        public void setEpisodeCount(int episodeCount) {
            this.episodeCount = episodeCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Certification implements Serializable {
        private String certification;
        private int order;
        private String name;

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Video implements Serializable {
        private String id;
        private String aggregationId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAggregationId() {
            return aggregationId;
        }

        public void setAggregationId(String aggregationId) {
            this.aggregationId = aggregationId;
        }
    }

    public static class Config implements Serializable {
        private List<Certification> certifications;
        private List<GenreInfo> genres;

        public List<Certification> getCertifications() {
            return certifications;
        }

        public void setCertifications(List<Certification> certifications) {
            this.certifications = certifications;
        }

        public List<GenreInfo> getGenres() {
            return genres;
        }

        public void setGenres(List<GenreInfo> genres) {
            this.genres = genres;
        }
    }
}

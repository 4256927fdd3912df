package com.selnolia.control.phone.module.poster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MovieUpdateDetail implements Serializable {
    private String title;
    private String releaseDate;
    private String overview;
    private String episodeRunTimes;
    private String originCountries;
    private String runTime;
    private String productionCountries;
    private List<String> genres;
    private List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Director> directors;
    private List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Actor> actors;
    private Certification certification;
    private List<Video> videos;

    public void setCertification(Certification certification) {
        this.certification = certification;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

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

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getEpisodeRunTimes() {
        return episodeRunTimes;
    }

    public void setEpisodeRunTimes(String episodeRunTimes) {
        this.episodeRunTimes = episodeRunTimes;
    }

    public String getOriginCountries() {
        return originCountries;
    }

    public void setOriginCountries(String originCountries) {
        this.originCountries = originCountries;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getProductionCountries() {
        return productionCountries;
    }

    public void setProductionCountries(String productionCountries) {
        this.productionCountries = productionCountries;
    }

    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Director> getDirectors() {
        return directors;
    }

    public void setDirectors(List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Director> directors) {
        this.directors = directors;
    }

    public List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Actor> getActors() {
        return actors;
    }

    public void setActors(List<com.selnolia.control.phone.module.poster.bean.MovieUpdateDetail.Actor> actors) {
        this.actors = actors;
    }

    public static class Actor implements Serializable {
        private int id;
        private String name;
        private String profilePath;
        private String query;
        private int tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public void setProfilePath(String profilePath) {
            this.profilePath = profilePath;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

    public static class Certification implements Serializable {
        private String certification;
        private int order;

        public Certification(String certification, int order) {
            this.certification = certification;
            this.order = order;
        }
    }

    public static class Director implements Serializable {
        private String name;
        private int id;
        private String profilePath;
        private String query;
        private int tag;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProfilePath() {
            return profilePath;
        }

        public void setProfilePath(String profilePath) {
            this.profilePath = profilePath;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }

    public static class Video implements Serializable {
        private int types;
        private String id;
        private String aggregationId;

        public int getTypes() {
            return types;
        }

        public void setTypes(int types) {
            this.types = types;
        }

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
}

package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A movie of the poster wall.
 */
public class MovieInfo implements Serializable {
    private String certification;
    private String overview;
    private String releaseDate;
    private int runtime;

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getRuntime() {
        return runtime;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }
}

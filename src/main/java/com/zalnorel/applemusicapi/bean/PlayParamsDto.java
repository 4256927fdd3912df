/*
 * Holds the play-parameters object of a resource as Gson decodes it: an id and a kind, plus
 * library, catalog and reporting identifiers. All the ids are Strings, so a JSON number such as
 * the 1192567009 above still decodes and is read as its literal text.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class PlayParamsDto {
    /**
     * id : 1192567009
     * kind : song
     */

    @SerializedName("id")
    private String id;
    @SerializedName("kind")
    private String kind;

    /**
     * The getter is isLibrary but the setter is setIsLibrary. Gson ignores both and writes the
     * field directly, so these names matter only to Java callers.
     */
    @SerializedName("isLibrary")
    private boolean isLibrary;

    /**
     * reporting is a boolean flag and reportingId is a separate string id; absent keys leave false
     * and null.
     */
    @SerializedName("reporting")
    private boolean reporting;
    @SerializedName("catalogId")
    private String catalogId;
    @SerializedName("reportingId")
    private String reportingId;
    @SerializedName("versionHash")
    private String versionHash;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getVersionHash() {
        return versionHash;
    }

    public void setVersionHash(String versionHash) {
        this.versionHash = versionHash;
    }

    public boolean isLibrary() {
        return isLibrary;
    }

    public void setIsLibrary(boolean isLibrary) {
        this.isLibrary = isLibrary;
    }

    public boolean isReporting() {
        return reporting;
    }

    public void setReporting(boolean reporting) {
        this.reporting = reporting;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getReportingId() {
        return reportingId;
    }

    public void setReportingId(String reportingId) {
        this.reportingId = reportingId;
    }
}

/*
 * Top-level envelope of most responses, decoded by Gson. Resources arrive in data as DataDto
 * entries, and results maps a group name to a list of ResultDto. The meta, errors and next values
 * come alongside, and any missing key leaves its field null.
 */
package com.zalnorel.applemusicapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class RootDto {
    @SerializedName("next")
    private String next;
    @SerializedName("meta")
    private MetaDto meta;
    @SerializedName("errors")
    private ErrorsDto errors;

    @SerializedName("data")
    private List<DataDto> data;
    /**
     * results maps each key to a list, unlike SearchDto.results, which maps each key to a single
     * ResultDto.
     */
    @SerializedName("results")
    private Map<String, List<ResultDto>> results;




    public List<DataDto> getData() {
        return data;
    }

    public void setData(List<DataDto> data) {
        this.data = data;
    }

    public Map<String, List<ResultDto>> getResults() {
        return results;
    }

    public void setResults(Map<String, List<ResultDto>> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public MetaDto getMeta() {
        return meta;
    }

    public void setMeta(MetaDto meta) {
        this.meta = meta;
    }

    public ErrorsDto getErrors() {
        return errors;
    }

    public void setErrors(ErrorsDto errors) {
        this.errors = errors;
    }

}

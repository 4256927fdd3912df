package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** query_album_condition's body: the album filters. */
public class SonyFilterPage implements Serializable {
    private List<Filter> filters;

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    /** One filter and its values. */
    public static class Filter implements Serializable {
        private String name;
        private String code;
        private List<Value> values;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<Value> getValues() {
            return values;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

    }

    /** One value of a filter. */
    public static class Value implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}

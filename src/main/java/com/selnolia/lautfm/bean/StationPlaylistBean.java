package com.selnolia.lautfm.bean;

import java.util.List;

/**
 * A show of the station's schedule and when it airs.
 */
public class StationPlaylistBean {
    private String name;
    private String description;
    private List<AirtimesBean> airtimes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<AirtimesBean> getAirtimes() {
        return airtimes;
    }

    public void setAirtimes(List<AirtimesBean> airtimes) {
        this.airtimes = airtimes;
    }

    /** When the show airs: a day ("mon" to "sun") and the hour it starts. */
    public static class AirtimesBean {
        private String day;
        private int hour;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

    }
}

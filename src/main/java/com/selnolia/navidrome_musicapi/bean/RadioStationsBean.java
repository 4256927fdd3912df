package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "internetRadioStations" of getInternetRadioStations.
 */
public class RadioStationsBean {
    private List<InternetRadioStationBean> internetRadioStation;

    public List<InternetRadioStationBean> getInternetRadioStation() {
        return internetRadioStation;
    }

    public static class InternetRadioStationBean {
        private String id;
        private String name;
        private String streamUrl;
        private String homePageUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getHomePageUrl() {
            return homePageUrl;
        }
    }
}

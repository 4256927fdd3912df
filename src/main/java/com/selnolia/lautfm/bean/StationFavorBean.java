package com.selnolia.lautfm.bean;


/**
 * The device's answer whether a station is a favourite.
 */
public class StationFavorBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Whether the station is one of the device's favourites. */
    public static class DataBean {
        private boolean favor;

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }

    }
}

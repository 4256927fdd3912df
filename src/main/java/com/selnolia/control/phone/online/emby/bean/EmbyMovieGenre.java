package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** A library's genres. */
public class EmbyMovieGenre implements Serializable {
    private Integer status;
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<Item> Items;
        private Integer TotalRecordCount;

        public List<Item> getItems() {
            return Items;
        }

        public void setItems(List<Item> Items) {
            this.Items = Items;
        }

        public Integer getTotalRecordCount() {
            return TotalRecordCount;
        }

        public void setTotalRecordCount(Integer TotalRecordCount) {
            this.TotalRecordCount = TotalRecordCount;
        }

        public static class Item implements Serializable {
            private String Id;
            private String Name;
            private String Type;
            private int SeriesCount;
            private int MovieCount;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public int getSeriesCount() {
                return SeriesCount;
            }

            public void setSeriesCount(int SeriesCount) {
                this.SeriesCount = SeriesCount;
            }

            public int getMovieCount() {
                return MovieCount;
            }

            public void setMovieCount(int MovieCount) {
                this.MovieCount = MovieCount;
            }
        }
    }
}

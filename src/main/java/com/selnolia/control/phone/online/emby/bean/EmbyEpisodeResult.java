package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** A season's episodes. */
public class EmbyEpisodeResult implements Serializable {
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
    }

    public static class Item implements Serializable {
        private String Id;
        private String Name;
        private String Type;
        private String SeriesId;
        private String SeasonId;
        private String SeriesName;
        private String SeasonName;
        private int ParentIndexNumber;
        private int IndexNumber;
        private int ProductionYear;
        private int SeriesCount;
        private int ChildCount;
        private double CommunityRating;
        private String OfficialRating;
        private Long RunTimeTicks;
        private String Overview;
        private EmbyMusicBean.Data.Item.UserDataDTO UserData;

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

        public String getSeriesId() {
            return SeriesId;
        }

        public void setSeriesId(String SeriesId) {
            this.SeriesId = SeriesId;
        }

        public String getSeasonId() {
            return SeasonId;
        }

        public void setSeasonId(String SeasonId) {
            this.SeasonId = SeasonId;
        }

        public String getSeriesName() {
            return SeriesName;
        }

        public void setSeriesName(String SeriesName) {
            this.SeriesName = SeriesName;
        }

        public String getSeasonName() {
            return SeasonName;
        }

        public void setSeasonName(String SeasonName) {
            this.SeasonName = SeasonName;
        }

        public int getParentIndexNumber() {
            return ParentIndexNumber;
        }

        public void setParentIndexNumber(int ParentIndexNumber) {
            this.ParentIndexNumber = ParentIndexNumber;
        }

        public int getIndexNumber() {
            return IndexNumber;
        }

        public void setIndexNumber(int IndexNumber) {
            this.IndexNumber = IndexNumber;
        }

        public int getProductionYear() {
            return ProductionYear;
        }

        public void setProductionYear(int ProductionYear) {
            this.ProductionYear = ProductionYear;
        }

        public int getSeriesCount() {
            return SeriesCount;
        }

        public void setSeriesCount(int SeriesCount) {
            this.SeriesCount = SeriesCount;
        }

        public int getChildCount() {
            return ChildCount;
        }

        public void setChildCount(int ChildCount) {
            this.ChildCount = ChildCount;
        }

        public double getCommunityRating() {
            return CommunityRating;
        }

        public void setCommunityRating(double CommunityRating) {
            this.CommunityRating = CommunityRating;
        }

        public String getOfficialRating() {
            return OfficialRating;
        }

        public void setOfficialRating(String OfficialRating) {
            this.OfficialRating = OfficialRating;
        }

        public Long getRunTimeTicks() {
            return RunTimeTicks;
        }

        public void setRunTimeTicks(Long RunTimeTicks) {
            this.RunTimeTicks = RunTimeTicks;
        }

        public String getOverview() {
            return Overview;
        }

        public void setOverview(String Overview) {
            this.Overview = Overview;
        }

        public EmbyMusicBean.Data.Item.UserDataDTO getUserData() {
            return UserData;
        }

        public void setUserData(EmbyMusicBean.Data.Item.UserDataDTO UserData) {
            this.UserData = UserData;
        }
    }
}

package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** A series' details. */
public class EmbyTelevisionInfo implements Serializable {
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
        private String Id;
        private String Name;
        private String Type;
        private String Overview;
        private String OfficialRating;
        private double CommunityRating;
        private int ChildCount;
        private int ProductionYear;
        private String PremiereDate;
        private List<String> Taglines;
        private List<EmbyMovieInfo.DataDTO.GenreItemsDTO> GenreItems;
        private List<EmbyPeople> People;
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

        public String getOverview() {
            return Overview;
        }

        public void setOverview(String Overview) {
            this.Overview = Overview;
        }

        public String getOfficialRating() {
            return OfficialRating;
        }

        public void setOfficialRating(String OfficialRating) {
            this.OfficialRating = OfficialRating;
        }

        public double getCommunityRating() {
            return CommunityRating;
        }

        public void setCommunityRating(double CommunityRating) {
            this.CommunityRating = CommunityRating;
        }

        public int getChildCount() {
            return ChildCount;
        }

        public void setChildCount(int ChildCount) {
            this.ChildCount = ChildCount;
        }

        public int getProductionYear() {
            return ProductionYear;
        }

        public void setProductionYear(int ProductionYear) {
            this.ProductionYear = ProductionYear;
        }

        public String getPremiereDate() {
            return PremiereDate;
        }

        public void setPremiereDate(String PremiereDate) {
            this.PremiereDate = PremiereDate;
        }

        public List<String> getTaglines() {
            return Taglines;
        }

        public void setTaglines(List<String> Taglines) {
            this.Taglines = Taglines;
        }

        public List<EmbyMovieInfo.DataDTO.GenreItemsDTO> getGenreItems() {
            return GenreItems;
        }

        public void setGenreItems(List<EmbyMovieInfo.DataDTO.GenreItemsDTO> GenreItems) {
            this.GenreItems = GenreItems;
        }

        public List<EmbyPeople> getPeople() {
            return People;
        }

        public void setPeople(List<EmbyPeople> People) {
            this.People = People;
        }

        public EmbyMusicBean.Data.Item.UserDataDTO getUserData() {
            return UserData;
        }

        public void setUserData(EmbyMusicBean.Data.Item.UserDataDTO UserData) {
            this.UserData = UserData;
        }
    }
}

package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** An album's or playlist's details. */
public class EmbyMusicDetailBean implements Serializable {
    private Integer status;
    private DataDTO data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private String Id;
        private String Name;
        private String Type;
        private String AlbumArtist;
        private String ParentBackdropItemId;
        private Integer ProductionYear;
        private Long RunTimeTicks;
        private Integer ChildCount;
        private EmbyMusicBean.Data.Item.UserDataDTO UserData;
        private List<AlbumArtistsDTO> AlbumArtists;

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

        public String getAlbumArtist() {
            return AlbumArtist;
        }

        public void setAlbumArtist(String AlbumArtist) {
            this.AlbumArtist = AlbumArtist;
        }

        public String getParentBackdropItemId() {
            return ParentBackdropItemId;
        }

        public void setParentBackdropItemId(String ParentBackdropItemId) {
            this.ParentBackdropItemId = ParentBackdropItemId;
        }

        public Integer getProductionYear() {
            return ProductionYear;
        }

        public void setProductionYear(Integer ProductionYear) {
            this.ProductionYear = ProductionYear;
        }

        public Long getRunTimeTicks() {
            return RunTimeTicks;
        }

        public void setRunTimeTicks(Long RunTimeTicks) {
            this.RunTimeTicks = RunTimeTicks;
        }

        public Integer getChildCount() {
            return ChildCount;
        }

        public void setChildCount(Integer ChildCount) {
            this.ChildCount = ChildCount;
        }

        public EmbyMusicBean.Data.Item.UserDataDTO getUserData() {
            return UserData;
        }

        public void setUserData(EmbyMusicBean.Data.Item.UserDataDTO UserData) {
            this.UserData = UserData;
        }

        public List<AlbumArtistsDTO> getAlbumArtists() {
            return AlbumArtists;
        }

        public void setAlbumArtists(List<AlbumArtistsDTO> AlbumArtists) {
            this.AlbumArtists = AlbumArtists;
        }

        public static class AlbumArtistsDTO implements Serializable {
            private String Id;
            private String Name;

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
        }
    }
}

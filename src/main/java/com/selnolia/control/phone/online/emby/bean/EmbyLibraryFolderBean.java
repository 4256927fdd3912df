package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** The server's library folders and their sub folders (for path mapping). */
public class EmbyLibraryFolderBean implements Serializable {
    private Integer status;
    private List<Data> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String Id;
        private String Name;
        private List<SubFolder> SubFolders;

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

        public List<SubFolder> getSubFolders() {
            return SubFolders;
        }

        public void setSubFolders(List<SubFolder> SubFolders) {
            this.SubFolders = SubFolders;
        }

        public static class SubFolder implements Serializable {
            private String Id;
            private String Name;
            private String Path;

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

            public String getPath() {
                return Path;
            }

            public void setPath(String Path) {
                this.Path = Path;
            }
        }
    }
}

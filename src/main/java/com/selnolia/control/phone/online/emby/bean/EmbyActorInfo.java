package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;
import java.util.List;

/** A person's details. */
public class EmbyActorInfo implements Serializable {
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
        private String Overview;
        private String PremiereDate;
        private List<String> ProductionLocations;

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

        public String getOverview() {
            return Overview;
        }

        public void setOverview(String Overview) {
            this.Overview = Overview;
        }

        public String getPremiereDate() {
            return PremiereDate;
        }

        public void setPremiereDate(String PremiereDate) {
            this.PremiereDate = PremiereDate;
        }

        public List<String> getProductionLocations() {
            return ProductionLocations;
        }

        public void setProductionLocations(List<String> ProductionLocations) {
            this.ProductionLocations = ProductionLocations;
        }
    }
}

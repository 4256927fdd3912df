package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * The children lock of the poster wall and its age certifications.
 */
public class ChildrenLockInfo implements Serializable {

    public static class CertificationInfo implements Serializable {
        private String certification;
        private int order;

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}

/*
 * Serializable holder for the progress of a delete job, nested three levels deep: the outer object
 * holds a StateData, which holds a NameValuePairs carrying total count, current count and end
 * state. Callers reading a value must check each level for null before reaching the counts.
 */
package com.selnolia.control.file.bean;

import java.io.Serializable;

public class DeleteState implements Serializable {

    public StateData getData() {
        return data;
    }

    public void setData(StateData data) {
        this.data = data;
    }

    private StateData data;
    private int code;

    public static  class StateData implements Serializable {

        public NameValuePairs getNameValuePairs() {
            return nameValuePairs;
        }

        public void setNameValuePairs(NameValuePairs nameValuePairs) {
            this.nameValuePairs = nameValuePairs;
        }

        private NameValuePairs nameValuePairs;
    }

    public static class NameValuePairs implements Serializable {

        /**
         * The counts are boxed Integer, so a value never set stays null, and auto-unboxing it into
         * an int throws NullPointerException.
         */
        private Integer deleteTotalCount ;
        private Integer deleteCurrentCount ;
        private Integer deleteEndState ;

        public Integer getDeleteTotalCount() {
            return deleteTotalCount;
        }

        public void setDeleteTotalCount(Integer deleteTotalCount) {
            this.deleteTotalCount = deleteTotalCount;
        }

        public Integer getDeleteCurrentCount() {
            return deleteCurrentCount;
        }

        public void setDeleteCurrentCount(Integer deleteCurrentCount) {
            this.deleteCurrentCount = deleteCurrentCount;
        }

        public Integer getDeleteEndState() {
            return deleteEndState;
        }

        public void setDeleteEndState(Integer deleteEndState) {
            this.deleteEndState = deleteEndState;
        }
    }

}

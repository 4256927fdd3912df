/*
 * Serializable model of a copy job's progress, filled by Gson from a JSON object that has a single
 * "nameValuePairs" member. That member carries byte counts, an end state, flags for whether a file
 * or directory conflict dialog should show, source and destination names, and a message.
 */
package com.selnolia.control.file.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileCopyStates implements Serializable {


    /**
     * The annotation pins the JSON key, so renaming the Java field does not change what Gson reads
     * or writes.
     */
    @SerializedName("nameValuePairs")
    private NameValuePairsDTO nameValuePairs;

    public NameValuePairsDTO getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairsDTO nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    public static class NameValuePairsDTO implements Serializable{

        /**
         * Primitive int fields keep the value 0 when their key is missing from the JSON, so a
         * missing size cannot be told apart from a real zero.
         */
        @SerializedName("mCurrentSize")
        private int mCurrentSize;
        @SerializedName("mTotalSize")
        private int mTotalSize;
        @SerializedName("copyEndState")
        private int copyEndState;
        /**
         * The dialog flags are boxed Boolean, so a missing key leaves null rather than false, and
         * an unboxing test such as if (getShowFileExistsDialog()) throws on null.
         */
        @SerializedName("showFileExistsDialog")
        private Boolean showFileExistsDialog;
        @SerializedName("showDirExistsDialog")
        private Boolean showDirExistsDialog;
        @SerializedName("srcName")
        private String srcName;
        @SerializedName("desName")
        private String desName;

        /**
         * With no annotation, Gson maps this field through the builder's naming policy, which by
         * default is the field name "msg" itself.
         */
        private String msg;



        /**
         * Gson fills fields directly, not through these accessors, so the capital M in the
         * accessor names has no effect on the JSON key.
         */
        public int getMCurrentSize() {
            return mCurrentSize;
        }

        public void setMCurrentSize(int mCurrentSize) {
            this.mCurrentSize = mCurrentSize;
        }

        public int getMTotalSize() {
            return mTotalSize;
        }

        public void setMTotalSize(int mTotalSize) {
            this.mTotalSize = mTotalSize;
        }

        public int getCopyEndState() {
            return copyEndState;
        }

        public void setCopyEndState(int copyEndState) {
            this.copyEndState = copyEndState;
        }

        public Boolean getShowFileExistsDialog() {
            return showFileExistsDialog;
        }

        public void setShowFileExistsDialog(Boolean showFileExistsDialog) {
            this.showFileExistsDialog = showFileExistsDialog;
        }

        public Boolean getShowDirExistsDialog() {
            return showDirExistsDialog;
        }

        public void setShowDirExistsDialog(Boolean showDirExistsDialog) {
            this.showDirExistsDialog = showDirExistsDialog;
        }

        public String getSrcName() {
            return srcName;
        }

        public void setSrcName(String srcName) {
            this.srcName = srcName;
        }

        public String getDesName() {
            return desName;
        }

        public void setDesName(String desName) {
            this.desName = desName;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

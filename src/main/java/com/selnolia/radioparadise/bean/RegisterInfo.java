package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the site API's register answer (siteapi.php?file=auth::register): status "ok" on
 * success, otherwise an error with a message.
 */
public class RegisterInfo {

    @SerializedName("status")
    private String status;
    @SerializedName("error")
    private ErrorDTO error;

    public String getStatus() {
        return status;
    }

    public ErrorDTO getError() {
        return error;
    }

    public static class ErrorDTO {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}

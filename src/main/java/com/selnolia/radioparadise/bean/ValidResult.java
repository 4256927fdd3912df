package com.selnolia.radioparadise.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the site API's resend-validation answer: status "ok" when the mail went out,
 * otherwise the reason.
 */
public class ValidResult {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}

package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** sonySelectOpenId's body: the account's open id and phone. */
public class SonyOpenBean implements Serializable {
    private String openId;
    private String phoneTailNo;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPhoneTailNo() {
        return phoneTailNo;
    }

    public void setPhoneTailNo(String phoneTailNo) {
        this.phoneTailNo = phoneTailNo;
    }

}

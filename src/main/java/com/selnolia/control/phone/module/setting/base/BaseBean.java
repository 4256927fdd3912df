package com.selnolia.control.phone.module.setting.base;

/**
 * The device's answer to a settings call: its status (200 when the device took it) and, for a
 * setting given as a number, the text the device shows for the value now set (currentTitle).
 * The settings beans extend it; it is a {@link com.zalnorel.mylibrary.bean.BaseBean}, so the
 * shell's JsonConvert parses it.
 */
public class BaseBean extends com.zalnorel.mylibrary.bean.BaseBean {
    private int status;
    private String msg;
    private String currentTitle;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }
}

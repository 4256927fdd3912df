package com.selnolia.prestoapi.devicebean;

/**
 * The device's answer to the Presto calls: status 200 is success; data is the login the device
 * holds (getMusicServicePlatformLoginInfo).
 */
public class PrestoDeviceToken {
    private int status;
    private com.selnolia.prestoapi.bean.PrestoLoginBean.Payload data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public com.selnolia.prestoapi.bean.PrestoLoginBean.Payload getData() {
        return data;
    }

    public void setData(com.selnolia.prestoapi.bean.PrestoLoginBean.Payload data) {
        this.data = data;
    }
}

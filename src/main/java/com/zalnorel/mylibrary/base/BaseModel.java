package com.zalnorel.mylibrary.base;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;

/**
 * Model side of the online MVP screens. OnlineBasePresenter.setVM hands the model its context and
 * device before any request.
 */
public interface BaseModel {

    void setTag(Context context);

    /**
     * Only models that call the device itself keep it.
     */
    default void setDevice(ZcpDevice device) {
    }
}

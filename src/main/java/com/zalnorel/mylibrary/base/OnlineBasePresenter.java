package com.zalnorel.mylibrary.base;

import android.content.Context;

import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.ZcpDevice;

/**
 * Presenter side of the online MVP screens. The screen sets mContext and device, then calls
 * setVM from initPresenter; the subscriptions collected in mRxManage end in onDestroy.
 */
public abstract class OnlineBasePresenter<V extends OnlineBaseView, M extends BaseModel> {
    public Context mContext;
    public ZcpDevice device;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    /**
     * Binds view and model and gives the model the screen's context and device.
     */
    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        if (model != null) {
            model.setTag(mContext);
            model.setDevice(device);
        }
        onStart();
    }

    /**
     * Called once view and model are bound.
     */
    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}

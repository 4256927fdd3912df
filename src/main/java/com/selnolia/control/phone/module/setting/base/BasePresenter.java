package com.selnolia.control.phone.module.setting.base;

import android.content.Context;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.baserx.RxManager;

/**
 * Presenter side of the settings and DSP MVP screens. The screen sets mContext, then calls setVM
 * from initPresenter; the subscriptions collected in mRxManage end in onDestroy.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    /**
     * Binds view and model and gives the model the screen's context.
     */
    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        if (model != null) {
            model.setTag(mContext);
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

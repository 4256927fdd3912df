package com.zalnorel.mylibrary.model;

import android.content.Context;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineSearchContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for search, which sends the action string to OnlineApi.getDirectoryContent using the
 * context stored by setTag, passes the OnlineRootBean through unchanged and applies
 * RxSchedulers.io_main(); setTag must run first.
 */
public class OnlineSearchModel implements OnlineSearchContract.Model {

    /**
     * Null until setTag runs.
     */
    Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<OnlineRootBean> getDirectoryContent(String action) {
        return OnlineApi.getInstance(context)
                .getDirectoryContent(context, action)
                .map(new Func1<OnlineRootBean, OnlineRootBean>() {
                    @Override
                    public OnlineRootBean call(OnlineRootBean qobuzRootBean) {
                        return qobuzRootBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}

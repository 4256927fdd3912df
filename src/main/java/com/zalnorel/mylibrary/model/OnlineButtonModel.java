/*
 * Model with a single clickButton request, which sends the action through the OnlineApi singleton
 * using the context stored by setTag, passes the result through an identity map and applies
 * RxSchedulers.io_main(); setTag must run first.
 */
package com.zalnorel.mylibrary.model;

import android.content.Context;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.contract.OnlineButtonContract;

import rx.Observable;
import rx.functions.Func1;

public class OnlineButtonModel implements OnlineButtonContract.Model {

    /**
     * Null until setTag runs.
     */
    Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<OnlineAlbumButtonBean> clickButton(String action) {
        return OnlineApi.getInstance(context)
                .clickButton(context, action)
                .map(new Func1<OnlineAlbumButtonBean, OnlineAlbumButtonBean>() {
                    @Override
                    public OnlineAlbumButtonBean call(OnlineAlbumButtonBean onlineAlbumButtonBean) {
                        return onlineAlbumButtonBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}

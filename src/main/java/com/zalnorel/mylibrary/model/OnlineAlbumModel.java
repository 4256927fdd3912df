/*
 * Model for album screens. Each method fetches through the OnlineApi singleton with the stored
 * context and applies RxSchedulers.io_main(). Most methods pass each result through an identity
 * map, so emissions reach the subscriber unchanged. setTag must run before any fetch, because
 * context is read at each call rather than captured earlier.
 */
package com.zalnorel.mylibrary.model;

import android.content.Context;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;

import rx.Observable;
import rx.functions.Func1;

public class OnlineAlbumModel implements OnlineAlbumContract.Model {

    /**
     * Null until setTag runs; passed to both OnlineApi.getInstance and the API call.
     */
    Context context;
    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<OnlineRootBean> getAlbum(String url) {
        return OnlineApi.getInstance(context)
                .getAlbum(context, url)
                .map(new Func1<OnlineRootBean, OnlineRootBean>() {
                    @Override
                    public OnlineRootBean call(OnlineRootBean qobuzRootBean) {
                        return qobuzRootBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<OnlineRootBean> getMoreAlbum(String url) {
        return OnlineApi.getInstance(context)
                .getAlbum(context, url)
                .map(new Func1<OnlineRootBean, OnlineRootBean>() {
                    @Override
                    public OnlineRootBean call(OnlineRootBean qobuzRootBean) {
                        return qobuzRootBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<OnlineAlbumButtonBean> clickButton(String action) {
        // Returns the OnlineAlbumButtonBean from OnlineApi.clickButton for the given action.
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

    @Override
    public Observable<OnlineRootBean> getHomeDirectoryContent(int length, String url) {

        // Only url is passed to OnlineApi.getDirectoryContent.
        return OnlineApi.getInstance(context)
                .getDirectoryContent(context,url)
                .map(new Func1<OnlineRootBean, OnlineRootBean>() {
                    @Override
                    public OnlineRootBean call(OnlineRootBean qobuzRootBean) {
                        return qobuzRootBean;
                    }
                })
                .compose(RxSchedulers.io_main());
        
    }

    @Override
    public Observable<OnlineRootBean> getDirectoryContent(String url) {
        // Has no map step, so the io_main type argument is given explicitly.
        return OnlineApi.getInstance(context)
                .getDirectoryContent(context, url)
                .compose(RxSchedulers.<OnlineRootBean>io_main());
    }
}

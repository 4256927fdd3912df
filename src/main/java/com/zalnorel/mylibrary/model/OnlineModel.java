package com.zalnorel.mylibrary.model;

import android.content.Context;

import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for the main online screens: account, login, web-login URL, directory listings, button
 * actions and music info. Every method obtains OnlineApi with the context stored by setTag, so
 * setTag must run before any request. Results pass through an identity map or straight through,
 * and RxSchedulers.io_main() is applied last. No state is kept between calls apart from that
 * context.
 */
public class OnlineModel implements OnlineContract.Model {

    /**
     * Null until setTag runs; read at every request.
     */
    Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<OnlineRootBean> getAccount(String url) {
        // Returns the OnlineRootBean from OnlineApi.getAccount for the url.
        return OnlineApi.getInstance(context)
                .getAccount(context, url)
                .map(new Func1<OnlineRootBean, OnlineRootBean>() {
                    @Override
                    public OnlineRootBean call(OnlineRootBean qobuzRootBean) {
                        return qobuzRootBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<TidalLoginBean> login(String action) {
        // Sends the action to OnlineApi.login and emits a TidalLoginBean.
        return OnlineApi.getInstance(context)
                .login(context, action)
                .map(new Func1<TidalLoginBean, TidalLoginBean>() {
                    @Override
                    public TidalLoginBean call(TidalLoginBean tidalLoginBean) {
                        return tidalLoginBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<OnlineWebLoginUrlBean> getLoginWebUrl(String action) {
        // Emits the OnlineWebLoginUrlBean that OnlineApi.getWebLoginUrl returns for the action.
        return OnlineApi.getInstance(context)
                .getWebLoginUrl(context, action)
                .map(new Func1<OnlineWebLoginUrlBean, OnlineWebLoginUrlBean>() {
                    @Override
                    public OnlineWebLoginUrlBean call(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
                        return onlineWebLoginUrlBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<OnlineRootBean> getDirectoryContent(String action) {
        // Calls OnlineApi.getDirectoryContent with the action string.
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

    @Override
    public Observable<OnlineRootBean> getDirectoryMoreContent(String action) {
        // Makes the same getDirectoryContent request as getDirectoryContent; the method name only
        // separates the first page from further pages for the caller.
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

    @Override
    public Observable<OnlineRootBean> getHomeDirectoryContent(int length, String url) {

        // Only url reaches the API call.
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
    public Observable<OnlineAlbumButtonBean> clickButton(String action) {
        // Emits the OnlineAlbumButtonBean for the action.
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
    public Observable<OnlineRootBean.ContentBean.EntriesBean> getMusicInfo(String action) {
        // Has no map step; emits a single EntriesBean nested in OnlineRootBean.ContentBean.
        return OnlineApi.getInstance(context)
                .getMusicInfo(context, action)
                .compose(RxSchedulers.<OnlineRootBean.ContentBean.EntriesBean>io_main());
    }

    @Override
    public Observable<TidalLoginBean> qobuzLogin(String url) {
        // Emits a TidalLoginBean, the same bean type as login, from OnlineApi.qobuzLogin.
        return OnlineApi.getInstance(context)
                .qobuzLogin(context, url)
                .compose(RxSchedulers.<TidalLoginBean>io_main());
    }
}

/*
 * Declares the broadest of the online contracts: directory browsing with a follow-up page,
 * home-directory content by type, two login flows, music info and a button action. Every Model
 * method returns an RxJava Observable. The presenter repeats each one as a void method, and
 * OnlineIView declares one onXxx callback per Model method plus onForbidden. Both login calls emit
 * the same login bean type but have separate view callbacks.
 */
package com.zalnorel.mylibrary.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;

import rx.Observable;

public interface OnlineContract {

    interface Model extends BaseModel {
        Observable<OnlineRootBean> getAccount(String directoryId);
        Observable<OnlineRootBean> getDirectoryContent(String accountId);
        /**
         * This takes an action string rather than an id. Its result goes to
         * onGetDirectoryMoreContent, which is separate from onGetDirectoryContent.
         */
        Observable<OnlineRootBean> getDirectoryMoreContent(String action);
        /**
         * The view callback receives the same int type together with the bean, so a result can be
         * matched to the type that was requested.
         */
        Observable<OnlineRootBean> getHomeDirectoryContent(int type, String accountId);
        Observable<TidalLoginBean> login(String content);
        Observable<OnlineWebLoginUrlBean> getLoginWebUrl(String content);
        /**
         * Unlike the others, this call emits a single EntriesBean nested in
         * OnlineRootBean.ContentBean rather than a whole root bean.
         */
        Observable<OnlineRootBean.ContentBean.EntriesBean> getMusicInfo(String content);
        /**
         * The first login call takes raw content, while this variant takes a url; both emit the
         * same bean type.
         */
        Observable<TidalLoginBean> qobuzLogin(String url);
        Observable<OnlineAlbumButtonBean> clickButton(String action);
    }

    interface OnlineIView extends OnlineBaseView {
        void onGetAccount(OnlineRootBean rootBean);
        void onGetDirectoryContent(OnlineRootBean rootBean);
        void onGetDirectoryMoreContent(OnlineRootBean rootBean);
        void onGetHomeDirectoryContent(int type, OnlineRootBean rootBean);
        void onLogin(TidalLoginBean tidalLoginBean);
        void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean);
        void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean entriesBean);
        void onQobuzLogin(TidalLoginBean tidalLoginBean);
        void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean);
        void onForbidden(long code, String title, String msg);
    }

    /**
     * Each abstract method takes the same arguments as the Model method of that name. Because
     * every method is void, results can only be delivered through OnlineIView.
     */
    abstract class OnlinePresenter extends OnlineBasePresenter<OnlineIView, Model> {
        public abstract void getAccount(String directoryId);
        public abstract void getDirectoryContent(String accountId);
        public abstract void getDirectoryMoreContent(String action);
        public abstract void getHomeDirectoryContent(int type, String accountId);
        public abstract void login(String content);
        public abstract void getLoginWebUrl(String content);
        public abstract void getMusicInfo(String content);
        public abstract void clickButton(String action);
        public abstract void qobuzLogin(String url);
    }
}

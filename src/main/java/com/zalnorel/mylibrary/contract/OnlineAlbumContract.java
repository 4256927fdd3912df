/*
 * Groups the model, view and presenter declarations for album content requests into one contract.
 * Model methods return RxJava Observables of response beans. The presenter declares void methods
 * with the same names, and the view declares an onXxx callback for each result. The view also
 * declares onForbidden, which carries a numeric code, a title and a message.
 */
package com.zalnorel.mylibrary.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;

import rx.Observable;

public interface OnlineAlbumContract {

    /**
     * Each call returns an Observable rather than a value, so results and errors reach whoever
     * subscribes asynchronously.
     */
    interface Model extends BaseModel {
        Observable<OnlineRootBean> getAlbum(String albumId);
        Observable<OnlineRootBean> getMoreAlbum(String id);
        Observable<OnlineAlbumButtonBean> clickButton(String action);
        Observable<OnlineRootBean> getHomeDirectoryContent(int type, String accountId);
        Observable<OnlineRootBean> getDirectoryContent(String url);
    }

    interface OnlineAlbumIView extends OnlineBaseView {
        void onGetAlbum(OnlineRootBean rootBean);
        void onGetMoreAlbum(OnlineRootBean rootBean);
        void onButtonSuccess(OnlineAlbumButtonBean albumButtonBean);
        /**
         * This callback receives an int named position alongside the bean, while the request
         * methods take an int named type.
         */
        void onGetHomeDirectoryContent(int position, OnlineRootBean rootBean);
        void onGetDirectoryContent(OnlineRootBean rootBean);
        void onForbidden(long code, String title, String msg);
    }

    /**
     * The OnlineBasePresenter type parameters bind this presenter to OnlineAlbumIView and Model.
     * Each abstract method is void, so results can reach the caller only through the view
     * callbacks.
     */
    abstract class OnlinePresenter extends OnlineBasePresenter<OnlineAlbumIView, Model> {
        public abstract void getAlbum(String albumId);
        public abstract void getMoreAlbum(String id);
        public abstract void clickButton(String action);
        public abstract void getHomeDirectoryContent(int type, String albumId);
        public abstract void getDirectoryContent(String url);
    }
}

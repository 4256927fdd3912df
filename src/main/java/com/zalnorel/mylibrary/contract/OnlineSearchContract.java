/*
 * Reduces the online contract to one directory request. Model.getDirectoryContent emits an
 * OnlineRootBean for a string argument, and the presenter mirrors it as a void method.
 * OnlineSearchIView declares onGetDirectoryContent, plus onForbidden for a numeric code with a
 * title and message.
 */
package com.zalnorel.mylibrary.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.bean.OnlineRootBean;

import rx.Observable;

public interface OnlineSearchContract {

    interface Model extends BaseModel {
        Observable<OnlineRootBean> getDirectoryContent(String accountId);
    }

    interface OnlineSearchIView extends OnlineBaseView {
        void onGetDirectoryContent(OnlineRootBean rootBean);
        void onForbidden(long code, String title, String msg);
    }

    abstract class OnlinePresenter extends OnlineBasePresenter<OnlineSearchIView, Model> {
        public abstract void getDirectoryContent(String accountId);
    }
}

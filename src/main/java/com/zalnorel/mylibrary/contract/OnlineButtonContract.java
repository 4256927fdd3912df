/*
 * Narrows the model-view-presenter contract to a single button action. Model.clickButton emits an
 * OnlineAlbumButtonBean, and the presenter exposes a void clickButton that takes the same string.
 * The view declares onButtonSuccess for the bean and onForbidden for a code, title and message.
 */
package com.zalnorel.mylibrary.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;

import rx.Observable;

public interface OnlineButtonContract {

    interface Model extends BaseModel {
        Observable<OnlineAlbumButtonBean> clickButton(String action);
    }

    interface OnlineButtonIView extends OnlineBaseView {
        void onButtonSuccess(OnlineAlbumButtonBean albumButtonBean);
        void onForbidden(long code, String title, String msg);
    }

    abstract class OnlinePresenter extends OnlineBasePresenter<OnlineButtonIView, Model> {
        public abstract void clickButton(String action);
    }
}

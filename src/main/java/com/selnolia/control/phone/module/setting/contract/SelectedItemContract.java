/*
 * Defines the contract for a settings screen of selectable items: the Model turns each request,
 * addressed by a URL, into an RxJava Observable, and the Presenter is tied to an IView and a Model
 * through BasePresenter and declares one abstract method for each Model call, with the same
 * parameters. The IView receives results through its return callbacks, and some of these carry an
 * id or url alongside the result.
 */
package com.selnolia.control.phone.module.setting.contract;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.selnolia.control.phone.module.setting.base.BaseView;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;

import rx.Observable;

public interface SelectedItemContract {

    interface Model extends BaseModel {
        Observable<SelectedItemBean> getItem(String url);
        Observable<DateItemBean> set(int id, String url);
        Observable<BaseBean> setIndexs(String url, String save_config);
        Observable<BaseBean> setSwitch(String url, boolean b);
    }

    abstract class Presenter extends BasePresenter<SelectedItemContract.IView, SelectedItemContract.Model> {
        public abstract void getItem(String url);
        public abstract void set(int id, String url);
        public abstract void setIndexs(String url, String save_config);
        public abstract void setSwitch(String url, boolean b);
    }

    interface IView extends BaseView {
        void returnGetItem(SelectedItemBean bean);
        void returnSetSuccess(int id, DateItemBean dateItemBean);
        void returnSwitchChangeSuccess();
        void returnSetIndexsSuccess(String url, BaseBean baseBean);
    }
}

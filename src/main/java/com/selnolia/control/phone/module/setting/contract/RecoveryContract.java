package com.selnolia.control.phone.module.setting.contract;

import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.selnolia.control.phone.module.setting.base.BaseView;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;

import rx.Observable;

/**
 * Contract of the recovery screen: clearing app data, resetting the router, factory reset: what the model asks the device, what the presenter offers, what the view is
 * told.
 */
public interface RecoveryContract {

    interface Model extends BaseModel {
        Observable<BaseBean> clearData(String url);
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        public abstract void clearData(String url);
    }

    interface IView extends BaseView {
        void returnClearData();
    }
}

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
 * Contract of the About screen: the device's model, versions and storage: what the model asks the device, what the presenter offers, what the view is
 * told.
 */
public interface AboutContract {

    interface Model extends BaseModel {
        Observable<ModeAboutBean> getAbout();
        Observable<ModeAboutBean> getOldAbout();
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        public abstract void getAbout();
        public abstract void getOldAbout();
    }

    interface IView extends BaseView {
        void returnAbout(ModeAboutBean bean);
        void returnOldAbout(ModeAboutBean bean);
    }
}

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
 * Contract of the system settings list and the resolution screen: what the model asks the device, what the presenter offers, what the view is
 * told.
 */
public interface SystemSettingContract {

    interface Model extends BaseModel {
        Observable<SettingItemBean> getList(int type, String url);
        Observable<LockResolutionBean> getLockResolution();
        Observable<BaseBean> set(int index, String url);
        Observable<BaseBean> setSwitch(String url, boolean isChecked);
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        public abstract void getList(int type, String url);
        public abstract void getLockResolution();
        public abstract void set(int index, String url);
        public abstract void setSwitch(String url, boolean isChecked);
    }

    interface IView extends BaseView {
        void returnList(int type, SettingItemBean bean);
        void returnLockResolution(LockResolutionBean bean);
        void returnSetBookmarks(BaseBean bean);
    }
}

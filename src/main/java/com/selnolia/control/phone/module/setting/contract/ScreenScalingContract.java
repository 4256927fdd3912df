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
 * Contract of the value screens (screen scaling, audio offset, progress settings): set a value or a switch: what the model asks the device, what the presenter offers, what the view is
 * told.
 */
public interface ScreenScalingContract {

    interface Model extends BaseModel {
        Observable<BaseBean> set(int index, String url);
        Observable<BaseBean> setSwitch(String url, boolean isChecked);
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        public abstract void set(int index, String url);
        public abstract void setSwitch(String url, boolean isChecked);
    }

    interface IView extends BaseView {
        void returnScreenScale(AutomaticFrameRateBean bean);
        void returnSetSuccess(int index, BaseBean bean);
        void returnSetSwitch(BaseBean bean);
    }
}

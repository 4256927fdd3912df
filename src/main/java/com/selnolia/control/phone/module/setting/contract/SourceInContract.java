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
 * Contract of the DAC output list: read it and choose an output: what the model asks the device, what the presenter offers, what the view is
 * told.
 */
public interface SourceInContract {

    interface Model extends BaseModel {
        Observable<SourceListBean> getList(String url);
        Observable<BaseBean> setSource(int index, String url);
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        public abstract void getList(int type, String url);
        public abstract void setSource(int index, String url);
    }

    interface IView extends BaseView {
        void returnList(int type, SourceListBean bean);
    }
}

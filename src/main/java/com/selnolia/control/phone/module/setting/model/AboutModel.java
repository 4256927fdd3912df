package com.selnolia.control.phone.module.setting.model;

import android.content.Context;

import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.selnolia.control.phone.module.setting.base.BaseView;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.module.setting.Api.Api;
import com.selnolia.control.phone.module.setting.contract.AboutContract;
import com.zalnorel.mylibrary.baserx.RxSchedulers;

import rx.Observable;

/**
 * Asks the device through the settings Api; setTag gives the context each request is tagged with.
 */
public class AboutModel implements AboutContract.Model {
    private Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<ModeAboutBean> getAbout() {
        return Api.getInstance().getAbout(context).compose(RxSchedulers.<ModeAboutBean>io_main());
    }

    @Override
    public Observable<ModeAboutBean> getOldAbout() {
        return Api.getInstance().getOldAbout(context).compose(RxSchedulers.<ModeAboutBean>io_main());
    }
}

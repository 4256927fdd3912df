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
import com.selnolia.control.phone.module.setting.contract.SourceInContract;
import com.zalnorel.mylibrary.baserx.RxSchedulers;

import rx.Observable;

/**
 * Asks the device through the settings Api; setTag gives the context each request is tagged with.
 */
public class SourceInModel implements SourceInContract.Model {
    private Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<SourceListBean> getList(String url) {
        return Api.getInstance().getSourceList(context, url).compose(RxSchedulers.<SourceListBean>io_main());
    }

    @Override
    public Observable<BaseBean> setSource(int index, String url) {
        return Api.getInstance().set(context, index, url).compose(RxSchedulers.<BaseBean>io_main());
    }
}

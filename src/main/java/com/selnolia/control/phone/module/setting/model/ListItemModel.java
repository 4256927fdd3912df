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
import com.selnolia.control.phone.module.setting.contract.ListItemContract;
import com.zalnorel.mylibrary.baserx.RxSchedulers;

import rx.Observable;

/**
 * Asks the device through the settings Api; setTag gives the context each request is tagged with.
 */
public class ListItemModel implements ListItemContract.Model {
    private Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<SettingItemBean.SettingsBean> getList(int type, String url) {
        return Api.getInstance().getListItem(context, type, url).compose(RxSchedulers.<SettingItemBean.SettingsBean>io_main());
    }

    @Override
    public Observable<BaseBean> setSwitch(String url, boolean isChecked) {
        return Api.getInstance().setSwitch(context, isChecked, url).compose(RxSchedulers.<BaseBean>io_main());
    }
}

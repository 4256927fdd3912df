package com.selnolia.control.phone.module.setting.model;

import android.content.Context;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.selnolia.control.phone.module.setting.Api.Api;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;

import rx.Observable;

/**
 * Asks the device through the settings Api for a setting's choices and sets them; setTag gives
 * the context each request is tagged with.
 */
public class SelectItemModel implements SelectedItemContract.Model {
    private Context context;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public Observable<SelectedItemBean> getItem(String url) {
        return Api.getInstance().getItem(context, url).compose(RxSchedulers.<SelectedItemBean>io_main());
    }

    @Override
    public Observable<DateItemBean> set(int id, String url) {
        return Api.getInstance().set1(context, id, url).compose(RxSchedulers.<DateItemBean>io_main());
    }

    /**
     * The callers pass the chosen indexes first and the setting's url second.
     */
    @Override
    public Observable<BaseBean> setIndexs(String indexs, String url) {
        return Api.getInstance().setIndexs(context, indexs, url).compose(RxSchedulers.<BaseBean>io_main());
    }

    @Override
    public Observable<BaseBean> setSwitch(String url, boolean b) {
        return Api.getInstance().setSwitch(context, b, url).compose(RxSchedulers.<BaseBean>io_main());
    }
}

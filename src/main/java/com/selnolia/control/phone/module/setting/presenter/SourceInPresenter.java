package com.selnolia.control.phone.module.setting.presenter;

import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.selnolia.control.phone.module.setting.base.BaseView;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.module.setting.contract.SourceInContract;
import com.zalnorel.mylibrary.baserx.RxSubscriber;

/**
 * Each call subscribes to the model's request; the answer goes to the view, a failure to
 * showErrorTip.
 */
public class SourceInPresenter extends SourceInContract.Presenter {

    @Override
    public void getList(int type, String url) {
        mRxManage.add(mModel.getList(url).subscribe(new RxSubscriber<SourceListBean>(mContext) {
            @Override
            protected void _onNext(SourceListBean data) {
                mView.returnList(type, data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setSource(int index, String url) {
        mRxManage.add(mModel.setSource(index, url).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean data) {
                // The screen marks the chosen row itself.
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

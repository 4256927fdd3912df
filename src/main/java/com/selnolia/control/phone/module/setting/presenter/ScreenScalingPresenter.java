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
import com.selnolia.control.phone.module.setting.contract.ScreenScalingContract;
import com.zalnorel.mylibrary.baserx.RxSubscriber;

/**
 * Each call subscribes to the model's request; the answer goes to the view, a failure to
 * showErrorTip.
 */
public class ScreenScalingPresenter extends ScreenScalingContract.Presenter {

    @Override
    public void set(int index, String url) {
        mRxManage.add(mModel.set(index, url).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean data) {
                mView.returnSetSuccess(index, data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setSwitch(String url, boolean isChecked) {
        mRxManage.add(mModel.setSwitch(url, isChecked).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean data) {
                mView.returnSetSwitch(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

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
import com.selnolia.control.phone.module.setting.contract.AboutContract;
import com.zalnorel.mylibrary.baserx.RxSubscriber;

/**
 * Each call subscribes to the model's request; the answer goes to the view, a failure to
 * showErrorTip.
 */
public class AboutPresenter extends AboutContract.Presenter {

    @Override
    public void getAbout() {
        mRxManage.add(mModel.getAbout().subscribe(new RxSubscriber<ModeAboutBean>(mContext) {
            @Override
            protected void _onNext(ModeAboutBean data) {
                mView.returnAbout(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getOldAbout() {
        mRxManage.add(mModel.getOldAbout().subscribe(new RxSubscriber<ModeAboutBean>(mContext) {
            @Override
            protected void _onNext(ModeAboutBean data) {
                mView.returnOldAbout(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

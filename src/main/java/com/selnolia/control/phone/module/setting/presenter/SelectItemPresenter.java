package com.selnolia.control.phone.module.setting.presenter;

import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.contract.SelectedItemContract;

/**
 * Each call subscribes to the model's request; the answer goes to the view, a failure to
 * showErrorTip.
 */
public class SelectItemPresenter extends SelectedItemContract.Presenter {

    @Override
    public void getItem(String url) {
        mRxManage.add(mModel.getItem(url).subscribe(new RxSubscriber<SelectedItemBean>(mContext) {
            @Override
            protected void _onNext(SelectedItemBean data) {
                mView.returnGetItem(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void set(int id, String url) {
        mRxManage.add(mModel.set(id, url).subscribe(new RxSubscriber<DateItemBean>(mContext) {
            @Override
            protected void _onNext(DateItemBean data) {
                mView.returnSetSuccess(id, data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setIndexs(String indexs, String url) {
        mRxManage.add(mModel.setIndexs(indexs, url).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean data) {
                mView.returnSetIndexsSuccess(indexs, data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setSwitch(String url, boolean b) {
        mRxManage.add(mModel.setSwitch(url, b).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean data) {
                mView.returnSwitchChangeSuccess();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

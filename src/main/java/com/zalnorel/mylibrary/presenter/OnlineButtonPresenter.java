/*
 * Runs a single button action: clickButton shows progress, asks the model for an
 * OnlineAlbumButtonBean for the url, and gives it to onButtonSuccess or gives the error message to
 * showErrorTip. Progress is cleared on either path, and the subscription is registered with
 * mRxManage.
 */
package com.zalnorel.mylibrary.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.contract.OnlineButtonContract;

public class OnlineButtonPresenter extends OnlineButtonContract.OnlinePresenter {

    @Override
    public void clickButton(String url){
        mView.showProgress();
        mRxManage.add(mModel.clickButton(url)
                .subscribe(new RxSubscriber<OnlineAlbumButtonBean>(mView) {

                    @Override
                    protected void _onNext(OnlineAlbumButtonBean onlineAlbumButtonBean) {
                        mView.onButtonSuccess(onlineAlbumButtonBean);
                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }
}

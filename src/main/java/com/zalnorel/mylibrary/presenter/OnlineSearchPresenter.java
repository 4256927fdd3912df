/*
 * Serves search results: getDirectoryContent shows progress, fetches an OnlineRootBean for the url
 * from the model, and passes it to onGetDirectoryContent or passes the error message to
 * showErrorTip. Progress is cleared on both paths, and the subscription is registered with
 * mRxManage.
 */
package com.zalnorel.mylibrary.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineSearchContract;

public class OnlineSearchPresenter extends OnlineSearchContract.OnlinePresenter {


    @Override
    public void getDirectoryContent(String url) {
        mView.showProgress();
        mRxManage.add(mModel.getDirectoryContent(url)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView) {
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetDirectoryContent(listBean);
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

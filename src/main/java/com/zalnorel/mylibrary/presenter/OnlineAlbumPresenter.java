/*
 * Turns the view's album, button and directory requests into model calls and routes each result or
 * error back to the view. Each method subscribes to a model stream with an RxSubscriber bound to
 * mView and hands the subscription to mRxManage. _onNext passes the bean to a matching view
 * callback, and _onError passes the message to showErrorTip. The album and button requests wrap
 * the work in showProgress and stopProgress, while both directory requests run with no progress
 * indicator.
 */
package com.zalnorel.mylibrary.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.contract.OnlineAlbumContract;

public class OnlineAlbumPresenter extends OnlineAlbumContract.OnlinePresenter {

    /**
     * getAlbum and getMoreAlbum make the same model call with the same label. The only difference
     * the view sees is whether onGetAlbum or onGetMoreAlbum fires.
     */
    @Override
    public void getAlbum(String label) {
        mView.showProgress();
        mRxManage.add(mModel.getAlbum(label)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView){
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetAlbum(listBean);
                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        // stopProgress runs on the error path as well as on success, so the
                        // indicator shown at the start is cleared however the request ends.
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    @Override
    public void getMoreAlbum(String label) {
        mView.showProgress();
        mRxManage.add(mModel.getAlbum(label)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView){
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetMoreAlbum(listBean);
                        mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopProgress();
                    }
                }));
    }

    /**
     * The item's href goes to the model's button action, and the resulting OnlineAlbumButtonBean
     * is reported through onButtonSuccess.
     */
    @Override
    public void clickButton(String item_href) {
        mView.showProgress();
        mRxManage.add(mModel.clickButton(item_href)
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

    /**
     * position is not interpreted here. The subscriber captures it and hands it back with the
     * result, so a view with several of these requests in flight can match each response to its
     * slot. No progress indicator is shown, and errors only raise a tip.
     */
    @Override
    public void getHomeDirectoryContent(int position, String label) {
        mRxManage.add(mModel.getHomeDirectoryContent(position, label)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView) {
                    @Override
                    protected void _onNext(OnlineRootBean onlineRootBean) {
                        mView.onGetHomeDirectoryContent(position, onlineRootBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getDirectoryContent(String url) {
        mRxManage.add(mModel.getDirectoryContent(url)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView) {
                    @Override
                    protected void _onNext(OnlineRootBean onlineRootBean) {
                        mView.onGetDirectoryContent(onlineRootBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}

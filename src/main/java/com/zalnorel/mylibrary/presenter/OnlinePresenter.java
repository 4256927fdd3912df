/*
 * Drives the online view's account, login, directory, button and track-info requests. Each is a
 * model call whose single result goes to a matching view callback and whose error message goes to
 * showErrorTip, and every subscription is registered with mRxManage. A shared isShowProgress flag,
 * on by default, decides whether a request wraps its work in showProgress and stopProgress.
 * getHomeDirectoryContent ignores the flag and never shows progress. Several public methods reuse
 * one model call and differ only in the callback they fire.
 */
package com.zalnorel.mylibrary.presenter;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.contract.OnlineContract;

public class OnlinePresenter extends OnlineContract.OnlinePresenter {

    /**
     * The flag is read when a request starts and again inside its callbacks; it is not captured
     * per request. Turning it off while a request is pending means that request skips stopProgress
     * even though showProgress ran.
     */
    private boolean isShowProgress = true;

    /**
     * Affects every later request from this presenter until it is changed again, and also any
     * request already pending, because the callbacks re-read the flag.
     */
    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }

    /**
     * Example: with the flag left true, getAccount calls showProgress and then, on success,
     * onGetAccount followed by stopProgress. After setShowProgress(false), the same call only
     * fires onGetAccount or showErrorTip.
     */
    @Override
    public void getAccount(String label) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.getAccount(label)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView){
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetAccount(listBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    @Override
    public void login(String login) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.login(login)
                .subscribe(new RxSubscriber<TidalLoginBean>(mView) {
                    @Override
                    protected void _onNext(TidalLoginBean tidalLoginBean) {
                        mView.onLogin(tidalLoginBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    /**
     * The string goes to the model's getLoginWebUrl, and the OnlineWebLoginUrlBean it yields is
     * handed to onGetLoginWebUrl.
     */
    @Override
    public void getLoginWebUrl(String url) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.getLoginWebUrl(url)
                .subscribe(new RxSubscriber<OnlineWebLoginUrlBean>(mView){

                    @Override
                    protected void _onNext(OnlineWebLoginUrlBean tidalLoginBean) {
                        mView.onGetLoginWebUrl(tidalLoginBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    @Override
    public void getDirectoryContent(String label) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.getDirectoryContent(label)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView){
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetDirectoryContent(listBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    /**
     * Uses the same model call as getDirectoryContent and forwards the href unchanged. Only the
     * view callback, onGetDirectoryMoreContent, tells this load apart from a first one.
     */
    @Override
    public void getDirectoryMoreContent(String href) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.getDirectoryContent(href)
                .subscribe(new RxSubscriber<OnlineRootBean>(mView){
                    @Override
                    protected void _onNext(OnlineRootBean listBean) {
                        mView.onGetDirectoryMoreContent(listBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    /**
     * Uses the same model directory call as the other directory methods but skips the progress
     * flag entirely. position never reaches the model; it is only echoed to
     * onGetHomeDirectoryContent so the view can place the result.
     */
    @Override
    public void getHomeDirectoryContent(int position, String href) {
        mRxManage.add(mModel.getDirectoryContent(href)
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

    /**
     * Here the button result goes to onClickButton, whereas the other presenters in this package
     * report button results through onButtonSuccess.
     */
    @Override
    public void clickButton(String url){
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.clickButton(url)
                .subscribe(new RxSubscriber<OnlineAlbumButtonBean>(mView) {

                    @Override
                    protected void _onNext(OnlineAlbumButtonBean onlineAlbumButtonBean) {
                        mView.onClickButton(onlineAlbumButtonBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    /**
     * The model yields a single OnlineRootBean.ContentBean.EntriesBean rather than a whole root
     * bean, and it is passed straight to onGetMusicInfo.
     */
    @Override
    public void getMusicInfo(String url){
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.getMusicInfo(url)
                .subscribe(new RxSubscriber<OnlineRootBean.ContentBean.EntriesBean>(mView) {

                    @Override
                    protected void _onNext(OnlineRootBean.ContentBean.EntriesBean entriesBean) {
                        mView.onGetMusicInfo(entriesBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }

    /**
     * Like login, this parses into a TidalLoginBean. Only the model call and the view callback,
     * onQobuzLogin, distinguish the two login paths.
     */
    @Override
    public void qobuzLogin(String url) {
        if (isShowProgress) mView.showProgress();
        mRxManage.add(mModel.qobuzLogin(url)
                .subscribe(new RxSubscriber<TidalLoginBean>(mView) {
                    @Override
                    protected void _onNext(TidalLoginBean tidalLoginBean) {
                        mView.onQobuzLogin(tidalLoginBean);
                        if (isShowProgress)mView.stopProgress();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        if (isShowProgress)mView.stopProgress();
                    }
                }));
    }
}

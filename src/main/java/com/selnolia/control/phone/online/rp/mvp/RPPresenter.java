package com.selnolia.control.phone.online.rp.mvp;

import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;

/**
 * Each request goes into mRxManage; its answer reaches the view through its callback, a failure
 * through showErrorTip.
 */
public class RPPresenter extends RPContract.RPPresenter {

    @Override
    public void getRPHomeList(String clientID) {
        mRxManage.add(mModel.getRPHomeList(clientID)
                .subscribe(new RxSubscriber<RPHomeBean>(mView) {
                    @Override
                    protected void _onNext(RPHomeBean bean) {
                        mView.onGetRPHomeList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getRPHistory(String chan, String eventId) {
        mRxManage.add(mModel.getRPHistory(chan, eventId)
                .subscribe(new RxSubscriber<RPHistoryBean>(mView) {
                    @Override
                    protected void _onNext(RPHistoryBean bean) {
                        mView.onGetRPHistoryList(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getRPDefaultAuth() {
        mRxManage.add(mModel.getRPDefaultAuth()
                .subscribe(new RxSubscriber<RPUserBean>(mView) {
                    @Override
                    protected void _onNext(RPUserBean bean) {
                        mView.onGetRPDefaultAuth(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void playRPStation(String chan) {
        mRxManage.add(mModel.playRPStation(chan)
                .subscribe(new RxSubscriber<BaseRespose>(mView) {
                    @Override
                    protected void _onNext(BaseRespose bean) {
                        mView.playRPStation(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getRPSongInfo(String songId) {
        mRxManage.add(mModel.getRPSongInfo(songId)
                .subscribe(new RxSubscriber<RPSongInfo>(mView) {
                    @Override
                    protected void _onNext(RPSongInfo bean) {
                        mView.onGetRPSongInfo(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getRPSongComments(String songId, int offset, int limit, String order) {
        mRxManage.add(mModel.getRPSongComments(songId, offset, limit, order)
                .subscribe(new RxSubscriber<RPCommentBean>(mView) {
                    @Override
                    protected void _onNext(RPCommentBean bean) {
                        mView.onGetRPSongComments(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void likeRPComment(String songId, String commentId, boolean like, boolean cancel) {
        mRxManage.add(mModel.likeRPComment(songId, commentId, like, cancel)
                .subscribe(new RxSubscriber<RPUpDownCommentBean>(mView) {
                    @Override
                    protected void _onNext(RPUpDownCommentBean bean) {
                        mView.onUpRPComment(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void ratingRP(String songId, int score) {
        mRxManage.add(mModel.ratingRP(songId, score)
                .subscribe(new RxSubscriber<RPRatingBean>(mView) {
                    @Override
                    protected void _onNext(RPRatingBean bean) {
                        mView.onRatingRP(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void loginRP(String userName, String password) {
        mRxManage.add(mModel.loginRP(userName, password)
                .subscribe(new RxSubscriber<RPLoginBean>(mView) {
                    @Override
                    protected void _onNext(RPLoginBean bean) {
                        mView.onLoginRP(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void registerRP(String userName, String password) {
        mRxManage.add(mModel.registerRP(userName, password)
                .subscribe(new RxSubscriber<RPLoginBean>(mView) {
                    @Override
                    protected void _onNext(RPLoginBean bean) {
                        mView.onRegisterRP(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void userValidRP() {
        mRxManage.add(mModel.userValidRP()
                .subscribe(new RxSubscriber<BaseRespose>(mView) {
                    @Override
                    protected void _onNext(BaseRespose bean) {
                        mView.onUserValidRP(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void logoutRP() {
        mRxManage.add(mModel.logoutRP()
                .subscribe(new RxSubscriber<RPLoginBean>(mView) {
                    @Override
                    protected void _onNext(RPLoginBean bean) {
                        mView.onLogoutRP(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void insertRPComment(String songId, String message, String commentId) {
        mRxManage.add(mModel.insertRPComment(songId, message, commentId)
                .subscribe(new RxSubscriber<RPLoginBean>(mView) {
                    @Override
                    protected void _onNext(RPLoginBean bean) {
                        mView.onInsertRPComment(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}

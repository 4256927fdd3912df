package com.selnolia.control.phone.online.rp.mvp;

import android.content.Context;

import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;

import rx.Observable;

/**
 * Every call goes to the device through RPApi and comes back on the main thread.
 */
public class RPModel implements RPContract.RPIModel {
    private Context context;
    private ZcpDevice device;

    @Override
    public void setTag(Context context) {
        this.context = context;
    }

    @Override
    public void setDevice(ZcpDevice device) {
        this.device = device;
    }

    @Override
    public Observable<RPHomeBean> getRPHomeList(String clientID) {
        return RPApi.getInstance(context, device).getRPHomeList(context, clientID)
                .compose(RxSchedulers.<RPHomeBean>io_main());
    }

    @Override
    public Observable<RPHistoryBean> getRPHistory(String chan, String eventId) {
        return RPApi.getInstance(context, device).getRPHistory(context, chan, eventId)
                .compose(RxSchedulers.<RPHistoryBean>io_main());
    }

    @Override
    public Observable<RPUserBean> getRPDefaultAuth() {
        return RPApi.getInstance(context, device).getRPDefaultAuth(context)
                .compose(RxSchedulers.<RPUserBean>io_main());
    }

    @Override
    public Observable<BaseRespose> playRPStation(String chan) {
        return RPApi.getInstance(context, device).playRPStation(context, chan)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Observable<RPSongInfo> getRPSongInfo(String songId) {
        return RPApi.getInstance(context, device).getRPSongInfo(context, songId)
                .compose(RxSchedulers.<RPSongInfo>io_main());
    }

    @Override
    public Observable<RPCommentBean> getRPSongComments(String songId, int offset, int limit, String order) {
        return RPApi.getInstance(context, device).getRPSongComments(context, songId, offset, limit, order)
                .compose(RxSchedulers.<RPCommentBean>io_main());
    }

    @Override
    public Observable<RPUpDownCommentBean> likeRPComment(String songId, String commentId, boolean like, boolean cancel) {
        return RPApi.getInstance(context, device).likeRPComment(context, songId, commentId, like, cancel)
                .compose(RxSchedulers.<RPUpDownCommentBean>io_main());
    }

    @Override
    public Observable<RPRatingBean> ratingRP(String songId, int score) {
        return RPApi.getInstance(context, device).ratingRP(context, songId, score)
                .compose(RxSchedulers.<RPRatingBean>io_main());
    }

    @Override
    public Observable<RPLoginBean> loginRP(String userName, String password) {
        return RPApi.getInstance(context, device).loginRP(context, userName, password)
                .compose(RxSchedulers.<RPLoginBean>io_main());
    }

    @Override
    public Observable<RPLoginBean> registerRP(String userName, String password) {
        return RPApi.getInstance(context, device).registerRP(context, userName, password)
                .compose(RxSchedulers.<RPLoginBean>io_main());
    }

    @Override
    public Observable<BaseRespose> userValidRP() {
        return RPApi.getInstance(context, device).userValidRP(context)
                .compose(RxSchedulers.<BaseRespose>io_main());
    }

    @Override
    public Observable<RPLoginBean> logoutRP() {
        return RPApi.getInstance(context, device).logoutRP(context)
                .compose(RxSchedulers.<RPLoginBean>io_main());
    }

    @Override
    public Observable<RPLoginBean> insertRPComment(String songId, String message, String commentId) {
        return RPApi.getInstance(context, device).insertRPComment(context, songId, message, commentId)
                .compose(RxSchedulers.<RPLoginBean>io_main());
    }
}

package com.selnolia.control.phone.online.rp.mvp;

import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.base.OnlineBasePresenter;
import com.zalnorel.mylibrary.base.OnlineBaseView;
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
 * MVP contract of the hub's Radio Paradise screens: the model asks the device (RPApi) and returns
 * rx Observables, the presenter issues each request, and the view gets one callback per result.
 */
public interface RPContract {
    interface RPIModel extends BaseModel {
        Observable<RPHomeBean> getRPHomeList(String clientID);

        Observable<RPHistoryBean> getRPHistory(String chan, String eventId);

        Observable<RPUserBean> getRPDefaultAuth();

        Observable<BaseRespose> playRPStation(String chan);

        Observable<RPSongInfo> getRPSongInfo(String songId);

        Observable<RPCommentBean> getRPSongComments(String songId, int offset, int limit, String order);

        Observable<RPUpDownCommentBean> likeRPComment(String songId, String commentId, boolean like, boolean cancel);

        Observable<RPRatingBean> ratingRP(String songId, int score);

        Observable<RPLoginBean> loginRP(String userName, String password);

        Observable<RPLoginBean> registerRP(String userName, String password);

        Observable<BaseRespose> userValidRP();

        Observable<RPLoginBean> logoutRP();

        Observable<RPLoginBean> insertRPComment(String songId, String message, String commentId);
    }

    interface RPIView extends OnlineBaseView {
        void onGetRPHomeList(RPHomeBean bean);

        void onGetRPHistoryList(RPHistoryBean bean);

        void onGetRPDefaultAuth(RPUserBean bean);

        void playRPStation(BaseRespose bean);

        void onGetRPSongInfo(RPSongInfo bean);

        void onGetRPSongComments(RPCommentBean bean);

        void onUpRPComment(RPUpDownCommentBean bean);

        void onRatingRP(RPRatingBean bean);

        void onLoginRP(RPLoginBean bean);

        void onRegisterRP(RPLoginBean bean);

        void onUserValidRP(BaseRespose bean);

        void onLogoutRP(RPLoginBean bean);

        void onInsertRPComment(BaseRespose bean);
    }

    abstract class RPPresenter extends OnlineBasePresenter<RPIView, RPIModel> {
        public abstract void getRPHomeList(String clientID);

        public abstract void getRPHistory(String chan, String eventId);

        public abstract void getRPDefaultAuth();

        public abstract void playRPStation(String chan);

        public abstract void getRPSongInfo(String songId);

        public abstract void getRPSongComments(String songId, int offset, int limit, String order);

        public abstract void likeRPComment(String songId, String commentId, boolean like, boolean cancel);

        public abstract void ratingRP(String songId, int score);

        public abstract void loginRP(String userName, String password);

        public abstract void registerRP(String userName, String password);

        public abstract void userValidRP();

        public abstract void logoutRP();

        public abstract void insertRPComment(String songId, String message, String commentId);
    }
}

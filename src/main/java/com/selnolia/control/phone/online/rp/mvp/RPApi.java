/*
 * Wraps the device's radio HTTP calls behind one shared client that callers get through
 * getInstance with a device. Every call method formats its arguments into a query string, resolves
 * it against that device through Utils.toUrl and hands the URL to getRequest. getRequest starts an
 * OkGo GET, and getCall pairs an RBJsonConvert for the wanted bean with RxAdapter, so the caller
 * receives an Observable of the parsed result. The device fixed at creation serves every later
 * call until setNull clears the shared instance. Three methods (getRPDefaultAuth, userValidRP,
 * logoutRP) use a different v2 path prefix than the rest.
 */
package com.selnolia.control.phone.online.rp.mvp;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;
import com.zalnorel.mylibrary.api.RBJsonConvert;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.zalnorel.mylibrary.bean.RPHistoryBean;
import com.selnolia.control.phone.online.bean.RPHomeBean;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.selnolia.control.phone.online.bean.RPSongInfo;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;
import com.zalnorel.mylibrary.bean.RPUserBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;

/**
 * Client for the device's radio endpoints under /SelnoliaMusicControl/v2. Each method builds a device
 * URL and returns an Observable that runs a GET and converts the JSON body into the bean type.
 */
public class RPApi {

    /**
     * Used by every URL this client builds; assigned only in the constructor, so it stays the
     * device the shared instance was first created with.
     */
    private ZcpDevice device;

    /**
     * Shared instance; getInstance fills it when empty and setNull empties it.
     */
    public static volatile RPApi api = null;

    private RPApi(Context context, ZcpDevice device) {
        this.device = device;
    }

    /**
     * Only a null field creates a new client; otherwise the existing one comes back and the
     * context and device passed here are not used.
     */
    public static RPApi getInstance(Context context, ZcpDevice device) {
        if (api == null) {
            api = new RPApi(context, device);
        }
        return api;
    }

    /**
     * After this, the next getInstance call builds a client for the device it receives.
     */
    public static void setNull() {
        api = null;
    }

    // 通用
    private GetRequest getRequest(Context context, String url) {
        // Tagging each request with this client groups them under one OkGo tag, so they can be
        // cancelled together by that tag.
        return OkGo.<BaseRespose<Object>>get(url).tag(this);
    }

    public Observable<RPHomeBean> getRPHomeList(Context context,String clientID) {
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getRPChannel?clientID=%s",clientID));
        // The empty braces make an anonymous subclass, which keeps RPHomeBean as its generic type
        // argument where it can be read at runtime; RxAdapter wraps the call as the returned
        // Observable.
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPHomeBean>() {
                }, RxAdapter.<RPHomeBean>create());
    }

    public Observable<RPHistoryBean> getRPHistory(Context context,String chan,String eventId) {
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getRPHistory?channel=%s&eventid=%s",chan,eventId));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPHistoryBean>() {
                }, RxAdapter.<RPHistoryBean>create());
    }

    public Observable<RPUserBean> getRPDefaultAuth(Context context) {
        String url = Utils.toUrl(device, String.format("/ZidooMusicControl/v2/getRPDefaultAuth"));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPUserBean>() {
                }, RxAdapter.<RPUserBean>create());
    }

    public Observable<BaseRespose> playRPStation(Context context,String chan) {
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/playRPStation?channel=%s",chan));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<BaseRespose>() {
                }, RxAdapter.<BaseRespose>create());
    }

    public Observable<RPSongInfo> getRPSongInfo(Context context, String songId) {
        Log.i("zxs", "getRPSongInfo: "+Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getRPSongInfo?songid=%s", songId)));
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getRPSongInfo?songid=%s", songId));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPSongInfo>() {
                }, RxAdapter.<RPSongInfo>create());
    }

    public Observable<RPCommentBean> getRPSongComments(Context context, String songId,int offset,int limit,String order) {
        // Ints go through %s as decimal text, e.g. offset 20 and limit 10 give offset=20&limit=10;
        // songId and order are inserted unencoded.
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getRPSongComments?songid=%s&offset=%s&limit=%s&order=%s", songId,offset,limit,order));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPCommentBean>() {
                }, RxAdapter.<RPCommentBean>create());
    }

    public Observable<RPUpDownCommentBean> likeRPComment(Context context, String songid,String commentid,boolean like,boolean cancel) {
        // Booleans become 1 or 0: like true with cancel false gives like=1&cancel=0.
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/likeRPComment?songid=%s&commentid=%s&like=%s&cancel=%s", songid,commentid,like?1:0,cancel?1:0));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPUpDownCommentBean>() {
                }, RxAdapter.<RPUpDownCommentBean>create());
    }

    public Observable<RPRatingBean> ratingRP(Context context, String songid,int score) {
        // score goes in as decimal text, e.g. 4 gives score=4.
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/ratingRP?songid=%s&score=%s", songid,score));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPRatingBean>() {
                }, RxAdapter.<RPRatingBean>create());
    }

    public Observable<RPLoginBean> loginRP(Context context,String username,String pwd) {
        try {
            username = URLEncoder.encode(username, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected;
            // if it ran, the unencoded value would go into the URL.
            e.printStackTrace();
        }
        try {
            pwd = URLEncoder.encode(pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both values are already encoded here, so %s inserts them as they are.
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/loginRP?email=%s&password=%s", username,pwd));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }

    public Observable<RPLoginBean> registerRP(Context context, String username, String pwd) {
        try {
            // Encoded as in loginRP so the email and password reach the device unchanged.
            username = URLEncoder.encode(username, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            pwd = URLEncoder.encode(pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/registerRP?email=%s&password=%s", username,pwd));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }

    public Observable<BaseRespose> userValidRP(Context context) {
        String url = Utils.toUrl(device, String.format("/ZidooMusicControl/v2/userValidRP"));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<BaseRespose>() {
                }, RxAdapter.<BaseRespose>create());
    }

    public Observable<RPLoginBean> logoutRP(Context context) {
        String url = Utils.toUrl(device, String.format("/ZidooMusicControl/v2/logoutRP"));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }

    public Observable<RPLoginBean> insertRPComment(Context context,String songId, String msg, String cId) {
        // 评论内容可能含有 & 等字符，需要编码后再拼接
        if (msg != null) {
            try {
                msg = URLEncoder.encode(msg, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A null msg is formatted as the text null; songId and cId are inserted without encoding.
        String url = Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/insertRPComment?songid=%s&message=%s&cid=%s", songId,msg,cId));
        return getRequest(context, url)
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }


}

/*
 * Builds HTTP GET calls against a control service on one ZcpDevice and returns each as an rx
 * Observable of a parsed bean. One shared instance holds the device. getInstance creates it on the
 * first call, and setNull clears it so a later call can bind another device. Every public method
 * goes through getRequest, then getCall pairs an RBJsonConvert for the result type with an
 * RxAdapter that turns the call into an Observable.
 */
package com.selnolia.radioparadise.api;

import android.content.Context;

import com.zalnorel.mylibrary.api.RBJsonConvert;
import com.zalnorel.mylibrary.bean.BaseRespose;
import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPRatingBean;
import com.zalnorel.mylibrary.bean.RPUserBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;

public class RPDeviceApi {

    /**
     * Once this is set, getInstance returns it and ignores the arguments it is given, so switching
     * devices needs setNull first.
     */
    public volatile static RPDeviceApi api;
    private ZcpDevice device;

    private RPDeviceApi(Context context, ZcpDevice device) {
        this.device = device;
    }

    public static RPDeviceApi getInstance(Context context, ZcpDevice device) {
        if (api == null) {
            api = new RPDeviceApi(context, device);
        }
        return api;
    }

    public static void setNull() {
        api = null;
    }

    /**
     * Every request is tagged with this instance, so all of its requests share one OkGo tag and
     * can be cancelled together by that tag.
     */
    private GetRequest getRequest(Context context, String url) {
        return OkGo.<String>get(url).tag(this);
    }

    public Observable<RPUserBean> getRPDefaultAuth(Context context) {
        // The empty anonymous RBJsonConvert subclass records RPUserBean as its superclass type
        // argument, which a plain generic instance would lose to erasure.
        return getRequest(context, Utils.toUrl(device,"/ZidooMusicControl/v2/getRPDefaultAuth"))
                .getCall(new RBJsonConvert<RPUserBean>() {
                }, RxAdapter.<RPUserBean>create());
    }

    public Observable<BaseRespose> playRPStation(Context context, String chan) {
        return getRequest(context, Utils.toUrl(device,String.format("/SelnoliaMusicControl/v2/playRPStation?channel=%s", chan)))
                .getCall(new RBJsonConvert<BaseRespose>() {
                }, RxAdapter.<BaseRespose>create());
    }

    public Observable<RPLoginBean> loginRP(Context context, String username, String pwd) {
        try {
            username = URLEncoder.encode(username, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            pwd = URLEncoder.encode(pwd, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getRequest(context, Utils.toUrl(device,String.format("/SelnoliaMusicControl/v2/loginRP?email=%s&password=%s", username, pwd)))
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }

    public Observable<RPLoginBean> logoutRP(Context context) {
        return getRequest(context, Utils.toUrl(device,"/ZidooMusicControl/v2/logoutRP"))
                .getCall(new RBJsonConvert<RPLoginBean>() {
                }, RxAdapter.<RPLoginBean>create());
    }

    public Observable<RPRatingBean> ratingRP(Context context, String songid, int score) {
        // The int score is formatted with %s as its decimal text, so score 4 yields "score=4".
        // songid is inserted as given.
        return getRequest(context, Utils.toUrl(device,String.format("/SelnoliaMusicControl/v2/ratingRP?songid=%s&score=%s", songid, score)))
                .getCall(new RBJsonConvert<RPRatingBean>() {
                }, RxAdapter.<RPRatingBean>create());
    }
}

/*
 * Builds GET requests to the device's RB radio endpoints and returns each one as an RxJava
 * Observable parsed into a bean by RBJsonConvert. Every public method fills a %s template from
 * RBConstant with String.format, turns the path into a full URL for the stored device with
 * Utils.toUrl, and passes it to getRequest. getRequest logs the URL and creates the OkGo request.
 * A single shared instance holds the device for all calls.
 */
package com.zalnorel.mylibrary.api;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.AddRadioBean;
import com.zalnorel.mylibrary.bean.rb.DeleteRadioBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.bean.rb.RBTagBean;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;

public class RBApi {
    /**
     * Created on the first getInstance call; later calls return that same instance and ignore the
     * context and device they pass.
     */
    public volatile static RBApi api;
    private ZcpDevice         device;

    private RBApi(Context context, ZcpDevice device) {
        this.device = device;
    }

    public static RBApi getInstance(Context context, ZcpDevice device) {
        if (api == null) {
            api = new RBApi(context, device);
        }
        return api;
    }

    /**
     * Every request is tagged with this instance, so all RB requests share one OkGo tag.
     */
    private GetRequest getRequest(Context context, String url) {
        Log.i("zxs", "getRequest: " + url);
        return OkGo.get(url).tag(this);
    }

    /**
     * 获取电台首页类目
     */
    public Observable<RBHomeListBean> getRBHomeList(Context context) {
        // The home list path has no placeholders, so it is used without String.format.
        return getRequest(context,
                Utils.toUrl(device, RBConstant.RB_GET_RB_HOME_LIST))
                .getCall(new RBJsonConvert<RBHomeListBean>() {
                }, RxAdapter.<RBHomeListBean>create());
    }

    /**
     * 获取电台类目详情
     */
    public Observable<RBHomeListDetailBean> getRBStations(Context context, int type, int offset,
                                                          int limit, int sort) {
        return getRequest(context, Utils.toUrl(device,
                String.format(RBConstant.RB_GET_RB_STATIONS, type, offset, limit, sort)))
                .getCall(new RBJsonConvert<RBHomeListDetailBean>() {
                }, RxAdapter.<RBHomeListDetailBean>create());
    }

    /**
     * 保存电台自定义排序
     */
    public Observable<RBHomeListDetailBean> getRBStationsCustom(Context context, int type,
                                                                int offset, int limit, int fromIndex, int toIndex) {
        // Sends a move from fromIndex to toIndex, within the page given by offset and limit, to
        // the save-sort endpoint. The reply is parsed as a station list.
        return getRequest(context, Utils.toUrl(device,
                String.format(RBConstant.RB_CUSTOM_SORT_STATIONS, type, offset, limit, fromIndex, toIndex)))
                .getCall(new RBJsonConvert<RBHomeListDetailBean>() {
                }, RxAdapter.<RBHomeListDetailBean>create());
    }

    public Observable<RBTagBean> getRBCategoryStations(Context context, int type, int offset,
                                                       int limit, int sort) {
        // Uses the same template and arguments as getRBStations but parses the reply as RBTagBean
        // instead of a station list.
        return getRequest(context, Utils.toUrl(device,
                String.format(RBConstant.RB_GET_RB_STATIONS, type, offset, limit, sort)))
                .getCall(new RBJsonConvert<RBTagBean>() {
                }, RxAdapter.<RBTagBean>create());
    }

    public Observable<RBHomeListDetailBean> getRBCategoryStations(Context context, String query, int type, int offset,
                                                                  int limit) {
        // query goes into the URL as passed; unlike addRBStation, this method does no URL
        // encoding.
        return getRequest(context,
                Utils.toUrl(device, String.format(RBConstant.RB_GET_RB_CATEGORY_STATIONS, query, type, offset, limit)))
                .getCall(new RBJsonConvert<RBHomeListDetailBean>() {
                }, RxAdapter.<RBHomeListDetailBean>create());
    }

    /**
     * 搜索电台
     */
    public Observable<RBHomeListDetailBean> searchRBStations(Context context, String query, int offset, int limit) {
        // Like the category query, query is inserted unencoded, and offset and limit select the
        // page.
        return getRequest(context,
                Utils.toUrl(device, String.format(RBConstant.RB_SEARCH_RB_STATIONS, query, offset, limit)))
                .getCall(new RBJsonConvert<RBHomeListDetailBean>() {
                }, RxAdapter.<RBHomeListDetailBean>create());
    }


    /**
     * 收藏电台
     */
    public Observable<FavorBean> favorRBStation(Context context, String id, boolean favor) {
        // %s formats favor as true or false, so id "7" with favor true gives
        // favorRBStation?id=7&favor=true.
        return getRequest(context,
                Utils.toUrl(device, String.format(RBConstant.RB_FAVOR_RB_STATION, id, favor)))
                .getCall(new RBJsonConvert<FavorBean>() {
                }, RxAdapter.<FavorBean>create());
    }

    /**
     * 删除电台
     */
    public Observable<DeleteRadioBean> deleteRBStation(Context context, String id) {
        return getRequest(context,
                Utils.toUrl(device, String.format(RBConstant.RB_DELETE_RB_STATION, id)))
                .getCall(new RBJsonConvert<DeleteRadioBean>() {
                }, RxAdapter.<DeleteRadioBean>create());
    }

    /**
     * 播放电台
     */
    public Observable<RBHomeListDetailBean> playRBStation(Context context, int type, String id, int index, int playType, String query, int sort) {
        // The arguments are reordered to match the template: type 1, id "42", index 3 and playType
        // 0 give type=1&playType=0&id=42&index=3, followed by query and sort.
        return getRequest(context, Utils.toUrl(device, String.format(RBConstant.RB_PLAY_RB_STATION, type, playType, id, index, query, sort)))
                .getCall(new RBJsonConvert<RBHomeListDetailBean>() {
                }, RxAdapter.<RBHomeListDetailBean>create());
    }

    /**
     * 添加电台
     */
    public Observable<AddRadioBean> addRBStation(Context context, String name, String addr, String iconAddr) {
        // The three fields are URL-encoded as UTF-8 so spaces and symbols survive in the query
        // string; for example "My Radio" becomes My+Radio. UTF-8 is always supported, so the catch
        // is not reached, but a null argument makes encode throw NullPointerException.
        try {
            name = URLEncoder.encode(name, "utf-8");
            addr = URLEncoder.encode(addr, "utf-8");
            iconAddr = URLEncoder.encode(iconAddr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getRequest(context, Utils.toUrl(device,
                String.format(RBConstant.RB_ADD_RB_STATIONS, name, addr, iconAddr)))
                .getCall(new RBJsonConvert<AddRadioBean>() {
                }, RxAdapter.<AddRadioBean>create());
    }

    /**
     * 编辑电台
     */
    public Observable<AddRadioBean> editRBStation(Context context, String id, String name, String addr, String iconAddr) {
        // Encodes the same three fields as addRBStation, while id is inserted as given.
        try {
            name = URLEncoder.encode(name, "utf-8");
            addr = URLEncoder.encode(addr, "utf-8");
            iconAddr = URLEncoder.encode(iconAddr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getRequest(context, Utils.toUrl(device,
                String.format(RBConstant.RB_EDIT_RB_STATIONS, id, name, addr, iconAddr)))
                .getCall(new RBJsonConvert<AddRadioBean>() {
                }, RxAdapter.<AddRadioBean>create());
    }
}

/*
 * Builds OkGo HTTP requests to the device's settings service and returns each one as an RxJava
 * Observable of a parsed bean. Every public fetch goes through getRequest, which prefixes relative
 * paths with the base URL from Constant.getServiceUrl. getCall then receives a JsonConvert for the
 * target bean and RxAdapter. Setter methods append their value straight onto the given path
 * string, so the path must already end where the value belongs, such as after a query key.
 */
package com.selnolia.control.phone.module.setting.Api;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.selnolia.control.phone.module.setting.base.BaseBean;
import com.selnolia.control.phone.module.setting.bean.AutomaticFrameRateBean;
import com.selnolia.control.phone.module.setting.bean.DateItemBean;
import com.selnolia.control.phone.module.setting.bean.LockResolutionBean;
import com.selnolia.control.phone.module.setting.bean.ModeAboutBean;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.tool.JsonConvert;

import java.util.HashMap;

import rx.Observable;

public class Api {

    /**
     * Created lazily by getInstance; the constructor is private, so callers share this instance
     * rather than building their own.
     */
    public static volatile Api api = null;

    private Api() {

    }

    public static Api getInstance() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }

    /**
     * The empty anonymous JsonConvert subclass records SettingItemBean as its generic superclass
     * argument, which stays readable at runtime. Each method below uses the same pattern for its
     * own bean type.
     */
    public Observable<SettingItemBean> getList(Context context, int type, String url) {
        return getRequest(context, url)
                .getCall(new JsonConvert<SettingItemBean>() {
                }, RxAdapter.create());
    }

    public Observable<SourceListBean> getSourceList(Context context, String url) {
        return getRequest(context, url)
                .getCall(new JsonConvert<SourceListBean>() {
                }, RxAdapter.create());
    }


    public Observable<SettingItemBean.SettingsBean> getListItem(Context context, int type, String url) {
        return getRequest(context, url)
                .getCall(new JsonConvert<SettingItemBean.SettingsBean>() {
                }, RxAdapter.create());
    }

    /**
     * index is appended as text. For example, Constant.SET_SOURCE with 3 gives
     * /SystemSettings/dacSettings/setDacOutput?index=3 before the base URL is added.
     */
    public Observable<BaseBean> set(Context context, int index, String url) {
        return getRequest(context, url + index)
                .getCall(new JsonConvert<BaseBean>() {
                }, RxAdapter.create());
    }

    public Observable<DateItemBean> set1(Context context, int index, String url) {
        return getRequest(context, url + index)
                .getCall(new JsonConvert<DateItemBean>() {
                }, RxAdapter.create());
    }


    /**
     * Same as set, but the value is already a string and is appended unchanged.
     */
    public Observable<BaseBean> setIndexs(Context context, String index, String url) {
        return getRequest(context, url + index)
                .getCall(new JsonConvert<BaseBean>() {
                }, RxAdapter.create());
    }

    public Observable<SelectedItemBean> getItem(Context context, String url) {
        return getRequest(context, url)
                .getCall(new JsonConvert<SelectedItemBean>() {
                }, RxAdapter.create());
    }


    /**
     * The mapping is inverted: checked appends 0 and unchecked appends 1. For example,
     * Constant.SET_LOCKRESOLUTION with true ends in switch=0.
     */
    public Observable<BaseBean> setSwitch(Context context, boolean isChecked, String url) {
        return getRequest(context, url + (isChecked ? 0 : 1))
                .getCall(new JsonConvert<BaseBean>() {
                }, RxAdapter.create());
    }

    public Observable<AutomaticFrameRateBean> getScreenScale(Context context) {
        return getRequest(context, Constant.SCREEN_SCALE)
                .getCall(new JsonConvert<AutomaticFrameRateBean>() {
                }, RxAdapter.create());
    }

    public Observable<ModeAboutBean> getAbout(Context context) {
        return getRequest(context, Constant.ABOUT)
                .getCall(new JsonConvert<ModeAboutBean>() {
                }, RxAdapter.create());
    }

    public Observable<ModeAboutBean> getOldAbout(Context context) {
        return getRequest(context, Constant.OLD_ABOUT)
                .getCall(new JsonConvert<ModeAboutBean>() {
                }, RxAdapter.create());
    }

    public Observable<LockResolutionBean> getLockResolution(Context context) {
        return getRequest(context, Constant.LOCKRESOLUTION)
                .getCall(new JsonConvert<LockResolutionBean>() {
                }, RxAdapter.create());
    }


    /**
     * The argument is passed to getRequest as the whole path or URL, with nothing added to it.
     */
    public Observable<BaseBean> clearData(Context context, String packageName) {
        return getRequest(context, packageName)
                .getCall(new JsonConvert<BaseBean>() {
                }, RxAdapter.create());

    }

    /**
     * Gson serialises params into a JSON body, and isMultipart(true) is set alongside it. Relative
     * paths get the same base prefix as getRequest, but the request is tagged with the context
     * rather than this Api.
     */
    public PostRequest getPostRequest(Context context, String url, HashMap<String, Object> params) {
        if (!url.startsWith("http")) {
            url = Constant.getServiceUrl(context) + url;
        }
        return OkGo.<String>post(url)
                .isMultipart(true)
                .tag(context)
                .upJson(new Gson().toJson(params));
    }

    /**
     * Tagged with the context and given no body; any parameters must be added by the caller on the
     * returned request.
     */
    private PostRequest getPostFormRequest(Context context,
                                           String url) {
        if (!url.startsWith("http")) {
            url = Constant.getServiceUrl(context) + url;
        }
        return OkGo.<String>post(url)
                .tag(context);
    }

    /**
     * A URL not starting with http counts as relative. If getServiceUrl throws, for example when
     * the application context is not an App, the trace is printed and the unprefixed path is used.
     * Each GET is tagged with this singleton, so all of them share one tag.
     */
    private GetRequest getRequest(Context context, String url) {
        try {
            if (!url.startsWith("http")) {
                url = Constant.getServiceUrl(context) + url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OkGo.<String>get(url).tag(this);
    }
    /**
     * Unlike getPostRequest, the url is used exactly as given, with no base prefix.
     */
    private PostRequest getNoParamsPostRequest(Context context, String url, HashMap<String, Object> params) {
        return OkGo.<String>post(url)
                 .tag(context)
                .upJson(new Gson().toJson(params));
    }

    private PostRequest getNoParamsPostRequestWithForm(Context context, String url, HashMap<String, Object> params) {
        return OkGo.<String>post(url)
                .tag(context)
                .upJson(new Gson().toJson(params));
    }
}

/*
 * Wraps the DSP HTTP endpoints as rx Observables. Each public method fills a DspConstant path
 * template with String.format, passing arguments in the template's query order. It then hands the
 * path to getRequest, which adds the service base URL unless the path already starts with "http".
 * The method then runs an OkGo GET whose JSON reply is parsed by a DspJsonConvert typed to that
 * method's bean. Callers share one instance through getInstance, and the class holds no other
 * state. Config text and names are percent-encoded first, because they are placed directly into
 * query strings.
 */
package com.selnolia.control.phone.module.dsp.api;

import android.content.Context;

import com.zalnorel.mylibrary.bean.BaseRespose;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.selnolia.control.phone.module.dsp.bean.DspAddConfigBean;
import com.selnolia.control.phone.module.dsp.bean.DspChangeDelayBean;
import com.selnolia.control.phone.module.dsp.bean.DspCompressBean;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.DspCurrentSoureBean;
import com.selnolia.control.phone.module.dsp.bean.DspEqFilterTypeListBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirImportBean;
import com.selnolia.control.phone.module.dsp.bean.DspFirXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspGeqXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspLhpfXYBean;
import com.selnolia.control.phone.module.dsp.bean.DspPresetEqBean;
import com.selnolia.control.phone.module.dsp.bean.DspResetBean;
import com.selnolia.control.phone.module.dsp.bean.DspSetPresetEqbean;
import com.selnolia.control.phone.module.dsp.bean.DspSourceListBean;
import com.selnolia.control.phone.module.dsp.bean.DspTipBean;
import com.selnolia.control.phone.module.setting.Api.Constant;
import com.selnolia.control.phone.tool.DspJsonConvert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import rx.Observable;

/**
 * 请求封装类
 */
public class Api {

    /**
     * Single shared instance, created lazily by getInstance and null until the first call.
     */
    public volatile static Api api;

    /**
     * Private, so instances come only from getInstance.
     */
    private Api() {

    }

    /**
     * Creates the instance on the first call that finds the field null and returns the stored
     * object on later calls.
     */
    public static  Api getInstance() {
        if (api == null) {
            api = new Api();
        }

        return api;
    }

    /**
     * 获取DSP配置列表
     */
    public Observable<DspConfigListBean> getDSPConfigList(Context context, int limit, int offset, boolean isDSP) {
        // Example: limit 5, offset 1 and isDSP true yield
        // "/SelnoliaMusicControl/v2/getDSPConfigList?limit=5&offset=1&isDSP=true", which
        // getRequest then prefixes with the base URL. The empty braces create an anonymous
        // subclass of DspJsonConvert, so the DspConfigListBean type argument is recorded in that
        // subclass's generic superclass and can be read at run time. The other request methods
        // follow the same pattern.
        return getRequest(context, String.format(DspConstant.GET_DSP_CONFIG_LIST, limit, offset, isDSP)).getCall(new DspJsonConvert<DspConfigListBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP支持的素材
     */
    public Observable<DspSourceListBean> getDSPSourceInList(Context context, boolean isDSP) {
        return getRequest(context, String.format(DspConstant.GET_DSP_SOURCEIN_LIST, isDSP)).getCall(new DspJsonConvert<DspSourceListBean>() {
        }, RxAdapter.create());
    }

    /**
     * 保存DSPConfig
     */
    public Observable<DspSourceListBean> saveDSPConfig(Context context, String dspConfig, String isRight) {
        try {
            // URLEncoder turns spaces into '+' and reserved characters into %XX, so "a b&c"
            // becomes "a+b%26c" and cannot split the query. If encoding throws, the text is sent
            // as it was.
            dspConfig = URLEncoder.encode(dspConfig, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The reply is parsed as DspSourceListBean, the same bean that getDSPSourceInList uses.
        return getRequest(context, String.format(DspConstant.SAVE_DSP_CONFIG, dspConfig, isRight)).getCall(new DspJsonConvert<DspSourceListBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取GEQ曲线
     */
    public Observable<DspGeqXYBean> getDSPConfigXY(Context context, long id, boolean isOverLine, String isRight) {
        // Booleans format as "true" or "false". isRight is inserted as given, such as "L" or "R"
        // in the template's examples.
        return getRequest(context, String.format(DspConstant.GET_DSP_CONFIG_XY, id, isOverLine, isRight)).getCall(new DspJsonConvert<DspGeqXYBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP PEQ FIR曲线
     */
    public Observable<DspGeqXYBean> getDSPPEQFirXY(Context context, long id, String isRight) {
        return getRequest(context, String.format(DspConstant.GET_DSP_PEQ_FIR_XY, id, isRight)).getCall(new DspJsonConvert<DspGeqXYBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取FIR曲线
     */
    public Observable<DspFirXYBean> getDSPFirXY(Context context, long id, int type) {
        // type is written as a decimal integer. This curve request takes no isRight argument,
        // unlike the GEQ, Lhpf and compress requests.
        return getRequest(context, String.format(DspConstant.GET_DSP_FIR_XY, id, type)).getCall(new DspJsonConvert<DspFirXYBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP Lhpf曲线
     */
    public Observable<DspLhpfXYBean> getDSPLHpfXY(Context context, long id, String isRight) {
        return getRequest(context, String.format(DspConstant.GET_DSP_LHPF_XY, id, isRight)).getCall(new DspJsonConvert<DspLhpfXYBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP 压缩曲线
     */
    public Observable<DspCompressBean> getDSPCompressXY(Context context, long id, String isRight) {
        return getRequest(context, String.format(DspConstant.GET_DSP_COMPRESS_XY, id, isRight)).getCall(new DspJsonConvert<DspCompressBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取GEQ滤波器列表
     */
    public Observable<DspEqFilterTypeListBean> getDSPGEQFilterList(Context context, boolean isDSP) {
        return getRequest(context, String.format(DspConstant.GET_DSP_GEQ_FILTER_LIST, isDSP)).getCall(new DspJsonConvert<DspEqFilterTypeListBean>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP提示
     */
    public Observable<DspTipBean> getDSPTip(Context context, int type) {
        return getRequest(context, String.format(DspConstant.GET_DSP_TIP, type)).getCall(new DspJsonConvert<DspTipBean>() {
        }, RxAdapter.create());
    }

    /**
     * 新增DSP配置
     */
    public Observable<DspAddConfigBean> addDSPConfig(Context context, boolean isDSP, String name) {
        // The name is percent-encoded, as in saveDSPConfig, so that reserved characters stay
        // inside the name value.
        try {
            name = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getRequest(context, String.format(DspConstant.ADD_DSP_CONFIG, isDSP, name)).getCall(new DspJsonConvert<DspAddConfigBean>() {
        }, RxAdapter.create());
    }

    /**
     * DSP改变延迟值
     */
    public Observable<DspChangeDelayBean> changeDSPDelayValue(Context context, long id, int type, int value, boolean isEdit) {
        // Values go in the order id, type, value, isEdit, so (1, 1, 1, true) gives
        // "?id=1&type=1&value=1&isEdit=true".
        return getRequest(context, String.format(DspConstant.CHANGE_DSP_DELAY_VALUE, id, type, value, isEdit)).getCall(new DspJsonConvert<DspChangeDelayBean>() {
        }, RxAdapter.create());
    }

    /**
     * DSP 导入FIR文件
     */
    public Observable<DspFirImportBean> importDSPFir(Context context, long id, String path, int type) {
        return getRequest(context, String.format(DspConstant.IMPORT_DSP_FIR, id, path, type)).getCall(new DspJsonConvert<DspFirImportBean>() {
        }, RxAdapter.create());
    }

    /**
     * DSP 设置输入素材
     */
    public Observable<BaseRespose> setDSPSource(Context context, long id, String sourceType, boolean enable, long eqId) {
        // sourceType is a String and eqId a long. Only the common response fields are read, so
        // BaseRespose is the target type.
        return getRequest(context, String.format(DspConstant.SET_DSP_SOURCE, id, sourceType, enable, eqId)).getCall(new DspJsonConvert<BaseRespose>() {
        }, RxAdapter.create());
    }

    /**
     * DSP 获取当前使用的配置
     */
    public Observable<DspCurrentSoureBean> getDSPCurrentSource(Context context, boolean isDSP) {
        return getRequest(context, String.format(DspConstant.GET_DSP_CURRENT_SOURCE, isDSP)).getCall(new DspJsonConvert<DspCurrentSoureBean>() {
        }, RxAdapter.create());
    }


    /**
     * 重置DSP
     */
    public Observable<DspResetBean> resetDSP(Context context, long id, int type, String isRight) {
        return getRequest(context, String.format(DspConstant.RESET_DSP, id, type, isRight)).getCall(new DspJsonConvert<DspResetBean>() {
        }, RxAdapter.create());
    }

    /**
     * 重命名DSP配置名称
     */
    public Observable<BaseRespose> renameDSPConfig(Context context, long id, String name) {
        try {
            // Encoded for the same reason as in saveDSPConfig. If encoding fails, the name is sent
            // as it was.
            name = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return getRequest(context, String.format(DspConstant.RENAME_DSP_CONFIG, id, name)).getCall(new DspJsonConvert<BaseRespose>() {
        }, RxAdapter.create());
    }


    /**
     * 删除DSP配置
     */
    public Observable<BaseRespose> deleteDSPConfig(Context context, long id) {
        return getRequest(context, String.format(DspConstant.DELETE_DSP_CONFIG, id)).getCall(new DspJsonConvert<BaseRespose>() {
        }, RxAdapter.create());
    }

    /**
     * 获取DSP配置
     */
    public Observable<DspCurrentSoureBean> getDSPConfig(Context context, long id) {
        // Parses into the same DspCurrentSoureBean as getDSPCurrentSource, but selects the config
        // by id instead of by isDSP.
        return getRequest(context, String.format(DspConstant.GET_DSP_CONFIG, id)).getCall(new DspJsonConvert<DspCurrentSoureBean>() {
        }, RxAdapter.create());
    }


    /**
     * 获取DSP品牌预设
     */
    public Observable<DspPresetEqBean> getDSPPresetList(Context context) {
        // The template has no placeholders, so String.format returns it unchanged.
        return getRequest(context, String.format(DspConstant.GET_DSP_PRESET_LIST)).getCall(new DspJsonConvert<DspPresetEqBean>() {
        }, RxAdapter.create());
    }
    /**
     * 设置DSP预设
     */
    public Observable<DspSetPresetEqbean> setDSPPresetEQ(Context context, long id, boolean isPeq, int type,boolean isRight) {
        // isRight is a boolean here, so it is sent as "true" or "false" rather than a side letter.
        return getRequest(context, String.format(DspConstant.SET_DSP_PRESET_EQ, id, isPeq, type,isRight)).getCall(new DspJsonConvert<DspSetPresetEqbean>() {
        }, RxAdapter.create());
    }

    private PostRequest getPostRequest(Context context, String url, HashMap<String, Object> params) {
        if (!url.startsWith("http")) {
            url = Constant.getServiceUrl(context) + url;
        }
        return OkGo.post(url).
                isMultipart(true).tag(context).upJson(new Gson().toJson(params));
    }

    private PostRequest getPostFormRequest(Context context, String url) {
        if (!url.startsWith("http")) {
            url = Constant.getServiceUrl(context) + url;
        }
        return OkGo.post(url).
                tag(context);
    }

    /**
     * Prefixes relative paths with Constant.getServiceUrl from the setting module, not with
     * DspConstant.getServiceUrl. If that lookup throws, the error is printed and the path stays
     * relative.
     */
    private GetRequest getRequest(Context context, String url) {
        try {
            if (!url.startsWith("http")) {
                url = Constant.getServiceUrl(context) + url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requests are tagged with this Api instance rather than the context, so a cancel by tag
        // must pass this instance.
        return OkGo.get(url).tag(this);
    }

    private PostRequest getNoParamsPostRequest(Context context, String url, HashMap<String, Object> params) {
        return OkGo.post(url).
                tag(context).upJson(new Gson().toJson(params));
    }

    private PostRequest getNoParamsPostRequestWithForm(Context context, String url, HashMap<String, Object> params) {
        return OkGo.post(url).
                tag(context).upJson(new Gson().toJson(params));
    }
}

package com.selnolia.control.phone.module.poster.mvp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnorel.mylibrary.appbase.BaseMvpPresenter;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.posterbean.GetWallpaperBean;
import com.zalnorel.mylibrary.posterbean.PosterConfig;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import org.garrotec.tool.net.HttpRequestBuilder;
import org.json.JSONObject;

/**
 * The device's poster wall (/SelnoliaPoster/v2) for the poster screens: movie lists, recommended
 * movies, the wall's settings and wallpaper, the children's lock. Screens attach themselves and
 * call {@link #async()}; answers reach their {@link IPosterView} methods on the main thread. A
 * failed settings read answers onError(4001), any other failed call onError(0).
 */
public class PosterPresenter extends BaseMvpPresenter<PosterPresenter.Callback, IPosterPresenter> implements IPosterPresenter {
    public static final int ERROR_CONFIG = 4001;
    public static final int ERROR_OPERATE = 0;

    /**
     * The callbacks the screens receive.
     */
    public interface Callback {
        void onAggregations(int type, ListResult<Aggregation> result);

        void onRecommends(ListResult<Aggregation> result);

        void onPosterConfig(PosterConfig config);

        void onWallpaper(GetWallpaperBean wallpaper);

        void onConfigSet(boolean isSucces, String name, Object value);

        void onIdentify(boolean result);

        void onError(int code);
    }

    private final ZcpDevice device;
    private final PosterTool posterTool;

    public PosterPresenter(ZcpDevice device) {
        super(Callback.class, IPosterPresenter.class, IPosterView.class);
        this.device = device;
        this.posterTool = new PosterTool(device);
    }

    @Override
    public void getAggregations(int type, int start, int count) {
        ListResult<Aggregation> result = list(builder("/getAggregations").addParam("type", type)
                .addParam("start", start).addParam("count", count).get());
        if (result == null) {
            postView().onError(ERROR_OPERATE);
        } else {
            postView().onAggregations(type, result);
        }
    }

    @Override
    public void getRecommends() {
        ListResult<Aggregation> result = list(builder("/getRecommends").get());
        if (result == null) {
            postView().onError(ERROR_OPERATE);
        } else {
            postView().onRecommends(result);
        }
    }

    @Override
    public void loadPosterConfig() {
        try {
            JSONObject json = new JSONObject(builder("/getConfig").get());
            if (json.optInt("status") == 200) {
                PosterConfig config = new Gson().fromJson(json.getJSONObject("config").toString(), PosterConfig.class);
                postView().onPosterConfig(config);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postView().onError(ERROR_CONFIG);
    }

    @Override
    public void getWallpaper() {
        postView().onWallpaper(posterTool.getWallpaper());
    }

    @Override
    public void setConfig(String name, Object value) {
        postView().onConfigSet(posterTool.setConfig(name, value), name, value);
    }

    @Override
    public void setDynamicBackground(int enable, int shade, int vacuity) {
        if (!posterTool.setDynamicBackground(enable, shade, vacuity)) {
            postView().onError(ERROR_OPERATE);
        }
    }

    @Override
    public void identify(String password) {
        postView().onIdentify(posterTool.identify(password));
    }

    /**
     * A list answer ({"status":200, "start", "count", "total", "list":[...]}); null when the device
     * did not answer or refused.
     */
    private ListResult<Aggregation> list(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            if (json.optInt("status") != 200) {
                return null;
            }
            return new Gson().fromJson(answer, new TypeToken<ListResult<Aggregation>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private HttpRequestBuilder builder(String url) {
        return HttpRequestBuilder.builder(String.format("http://%s:%s/SelnoliaPoster/v2%s",
                device.getHost(), device.getPort(), url));
    }
}

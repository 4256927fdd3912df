/*
 * Shows a device's model, firmware version, product and parameter images and site text, and checks
 * a web service for firmware updates. On view creation it sends its tag as a command through the
 * hosting BluetoothLowCode. Replies arrive in setData, which parses them on a TidyThreadUtils pool
 * thread in SetDataTask. The resulting Result is posted through MainHandler back to handleResult
 * on the main thread. The upgrade button runs CheckUpgradeTask the same way, ending in
 * handleUpgrade or a network-failure toast. The static task classes receive the fragment only as
 * the argument of TidySafeHandler.TidyRunnable.safeRun, rather than capturing it directly.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.bean.AboutBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.DeviceUtils;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DacAboutFragment2 extends Fragment implements View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "DacAboutFragment2";

    private TextView mDeviceModelTV;

    private TextView mVersion;

    private ImageView mDeviceIV;

    private ImageView mDeviceParamIV;

    private TextView mSiteTV;

    private View mUpgradeBtn;

    private BluetoothLowCode mLowCode;

    private String title;
    private String tag;
    /**
     * Target for every result posted from the background tasks; created in onViewCreated, so
     * setData and checkUpgrade must not run before that.
     */
    private MainHandler mMainHandler;

    public DacAboutFragment2() {
    }

    public DacAboutFragment2(String title, String tag) {
        this.title = title;
        this.tag = tag;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and tag are read back from the arguments, which a fragment the system
        // recreates through the no-arg constructor keeps.
        title = requireArguments().getString("title");
        tag = requireArguments().getString("tag");
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dac_about_fragment_2, container, false);

        mDeviceModelTV = rootView.findViewById(R.id.tv_model);
        mVersion = rootView.findViewById(R.id.tv_version);
        mDeviceIV = rootView.findViewById(R.id.iv_device);
        mDeviceParamIV = rootView.findViewById(R.id.iv_params);
        mSiteTV = rootView.findViewById(R.id.tv_site);
        mUpgradeBtn = rootView.findViewById(R.id.btn_upgrade);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title_text = view.findViewById(R.id.title_text);
        title_text.setText(title);
        view.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        // The handler is created before the command is written, so a reply arriving right away
        // already has a handler to post to.
        mMainHandler = new MainHandler(this);
        mUpgradeBtn.setOnClickListener(this);
        mLowCode = ((BluetoothLowCode) getLifecycleActivity());
        // The hosting activity must be a BluetoothLowCode, or the cast throws; the device's reply
        // is expected back through setData.
        mLowCode.getConnectService().writeCMD(tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any result still queued on the handler, so handleResult or handleUpgrade do not
        // touch views that no longer exist.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        } else if (view.getId() == mUpgradeBtn.getId()) {
            // Without a firmware version the update query cannot be built, so the click is
            // ignored.
            if (!TextUtils.isEmpty(mLowCode.getVersion())) {
                checkUpgrade();
            }
        }
    }

    /**
     * Replies received while the fragment is not resumed are dropped, not queued, so a paused
     * screen shows only what it had already drawn.
     */
    public void setData(String readMessage) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // The application context, the handler and the raw reply are handed to the pool task;
        // parsing happens off the main thread.
        TidyThreadUtils.getPool().execute(new SetDataTask(requireContext(), mMainHandler, readMessage));
    }

    /**
     * Only a Result that SetDataTask marked successful updates the views. Fields it never saw stay
     * null and are passed to setText and Glide unchanged.
     */
    private void handleResult(@NonNull Result result) {
        if (!result.isSuccess()) {
            return;
        }
        mDeviceModelTV.setText(result.getDeviceModel());
        mVersion.setText(result.getVersion());
        Glide.with(requireContext())
                .load(result.getDeviceImgUrl())
                .into(mDeviceIV);
        // The listener shows the site text once the parameter image finishes its first load,
        // whether that load succeeds or fails.
        Glide.with(requireContext())
                .load(result.getDeviceParamImgUrl())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (isFirstResource) {
                            mSiteTV.setVisibility(View.VISIBLE);
                        }
                        // Returning false leaves Glide's normal handling in place, so the image or
                        // the error state is still applied to mDeviceParamIV.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (isFirstResource) {
                            mSiteTV.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                })
                .into(mDeviceParamIV);
        mSiteTV.setText(result.getSite());
    }

    /**
     * The version, model and language are read on the main thread and copied into the task, so the
     * pool thread never calls into the activity.
     */
    private void checkUpgrade() {
        TidyThreadUtils.getPool().execute(new CheckUpgradeTask(requireContext(), mMainHandler,
                mLowCode.getVersion(), mLowCode.getMode(), mLowCode.getLa()));
    }

    private void handleUpgrade(@Nullable UpdateBean updateBean) {
        // Called on the main thread. Comparing the literals first avoids an exception on a null
        // status or popup, while a null bean or data still throws and ends in the no-update toast.
        // Only status "update" with popup "0" or "1" opens UpdateActivity with the bean as the
        // "data" extra.
        try {
            // noinspection ConstantConditions
            if ("update".equals(updateBean.getStatus()) && ("0".equals(updateBean.getData().getPopup())
                    || "1".equals(updateBean.getData().getPopup()))) {
                Intent intent = new Intent(requireContext(), UpdateActivity.class);
                intent.putExtra("data", updateBean);
                startActivity(intent);
            } else {
                Toast.makeText(requireContext(),
                        getString(R.string.no_update), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(requireContext(), getString(R.string.no_update), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Handles no messages of its own; it is used only to post TidyRunnables that receive the
     * fragment.
     */
    static class MainHandler extends TidySafeHandler<DacAboutFragment2> {

        public MainHandler(DacAboutFragment2 reference) {
            super(reference);
        }

        @Override
        public void safeHandleMessage(DacAboutFragment2 reference, @NonNull Message msg) {

        }
    }

    /**
     * Parses one reply on a pool thread and posts the filled Result. Empty, malformed or
     * non-object JSON, a missing "tag", or any other tag value ends the task silently, with
     * nothing posted.
     */
    static class SetDataTask extends TidySafeTask<MainHandler> {

        private final String mJson;

        public SetDataTask(Context context, MainHandler handler, String json) {
            super(context, handler);
            mJson = json;
        }

        @Override
        public void run() {
            // The Result is built per run, and its success flag is set only after every entry has
            // been mapped.
            Result result = new Result();

            if (TextUtils.isEmpty(mJson)) {
                return;
            }
            JsonElement json;
            try {
                json = JsonParser.parseString(mJson);
            } catch (Exception e) {
                return;
            }
            if (!json.isJsonObject()) {
                return;
            }
            JsonElement element = json.getAsJsonObject().get("tag");
            if (element == null) {
                return;
            }
            String tag = element.getAsString();
            // Accepted only when the tag is "getNewAboutList", whatever tag the fragment wrote.
            if (!"getNewAboutList".equals(tag)) {
                return;
            }
            Gson gson = new Gson();
            AboutBean bean = gson.fromJson(mJson, AboutBean.class);
            // Each entry is routed by its own tag; entries with other tags are skipped, and for
            // repeated tags the last one wins.
            for (AboutBean.StBean stBean : bean.getSt()) {
                if ("model".equals(stBean.getTag())) {
                    result.setDeviceModel(stBean.getValus());
                    // The product image URL is set only when TidySelnoliaUtils returns a device,
                    // so it can stay null even though a model was found.
                    ZcpDevice device = TidySelnoliaUtils.getDevice(getContext());
                    if (device != null) {
                        result.setDeviceImgUrl(DeviceUtils.getDevicesIconUrl(getContext(), device));
                    }
                } else if ("version".equals(stBean.getTag())) {
                    // The name and value are joined with a space, for example name "Version" and
                    // value "1.2" give "Version 1.2".
                    result.setVersion(stBean.getName() + " " + stBean.getValus());
                } else if ("web".equals(stBean.getTag())) {
                    // The value is framed with dashes, so "site" becomes "-- site --".
                    result.setSite("-- " + stBean.getValus() + " --");
                } else if ("info".equals(stBean.getTag())) {
                    // The stored image base URL, the entry value and a theme suffix are joined.
                    // For a base B and value D1, a light theme loads B + "D1_black.png" and any
                    // other theme loads B + "D1_white.png".
                    String url = new SPUtils(getContext()).getString(ConnectService.imageHttpUrl);
                    result.setDeviceParamImgUrl(SPUtil.isLightTheme(getContext()) ? url + stBean.getValus() + "_black.png" : url + stBean.getValus() + "_white.png");
                }
            }
            result.setSuccess(true);
            MainHandler handler = getHandler();
            // The Result crosses to the main thread only through the handler; safeRun hands over
            // the fragment to apply it.
            handler.post(new TidySafeHandler.TidyRunnable<DacAboutFragment2>() {
                @Override
                public void safeRun(@NonNull DacAboutFragment2 fragment2) {
                    fragment2.handleResult(result);
                }
            });
        }
    }

    /**
     * Queries the update service on a pool thread. Every failure path, including encoding, I/O, a
     * non-2xx response or a missing body, ends in toastFail.
     */
    static class CheckUpgradeTask extends TidySafeTask<MainHandler> {

        private final String mVersion;
        private final String mMode;
        private final String mLa;

        public CheckUpgradeTask(Context context, MainHandler handler,
                                String version, String mode, String la) {
            super(context, handler);
            mVersion = version;
            mMode = mode;
            mLa = la;
        }

        @Override
        public void run() {
            String url;
            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                // The firmware version and model are URL-encoded as UTF-8 and the language is
                // inserted unencoded, for example version "1.0 beta" becomes firmware=1.0+beta.
                url = String.format(com.selnolia.control.phone.tool.Utils.host("http://ota.firmware.example") + "/index.php?m=Ota&mac=88:88:88:88:88:88&firmware=%s&model=%s&lang=%s",
                        URLEncoder.encode(mVersion, "UTF-8"),
                        URLEncoder.encode(mMode, "UTF-8"),
                        mLa);
                final Request request = new Request.Builder()
                        .url(url)
                        .header("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43 Safari/537.31")
                        .build();
                try (Response response = okHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        // OkHttp can return a null body, so it is checked before reading.
                        if (body == null) {
                            Log.w(TAG, "run: body == null");
                            toastFail();
                            return;
                        }
                        String json = body.string();
                        String data = DacHomeFragment.decode(json);
                        // The body goes through DacHomeFragment.decode before Gson. The bean,
                        // possibly null, is passed to handleUpgrade, which deals with incomplete
                        // data.
                        UpdateBean updateBean = new Gson().fromJson(data, UpdateBean.class);
                        ((MainHandler) getHandler()).post(new TidySafeHandler.TidyRunnable<DacAboutFragment2>() {
                            @Override
                            public void safeRun(@NonNull DacAboutFragment2 fragment2) {
                                fragment2.handleUpgrade(updateBean);
                            }
                        });
                    } else {
                        // A non-2xx status is reported as a network failure, not as "no update".
                        Log.w(TAG, "run: !response.isSuccessful()");
                        toastFail();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "run: client.newCall(request).execute()", e);
                    toastFail();
                }
            } catch (Exception e) {
                // Reached when URL encoding, building the client or building the request throws
                // outside the inner try.
                Log.w(TAG, "run: URLEncoder.encode", e);
                toastFail();
            }
        }

        /**
         * Posts the no-network toast to the main thread, where safeRun supplies the fragment for
         * string lookup.
         */
        private void toastFail() {
            ((MainHandler) getHandler()).post(new TidySafeHandler.TidyRunnable<DacAboutFragment2>() {
                @Override
                public void safeRun(@NonNull DacAboutFragment2 fragment2) {
                    Toast.makeText(getContext(), fragment2.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Carries the parsed fields and the success flag inherited from TidySafeTask.TaskResult from
     * the pool thread to handleResult.
     */
    static class Result extends TidySafeTask.TaskResult {

        private String deviceModel;

        private String version;

        private String deviceImgUrl;

        private String deviceParamImgUrl;

        private String site;

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceImgUrl() {
            return deviceImgUrl;
        }

        public void setDeviceImgUrl(String deviceImgUrl) {
            this.deviceImgUrl = deviceImgUrl;
        }

        public String getDeviceParamImgUrl() {
            return deviceParamImgUrl;
        }

        public void setDeviceParamImgUrl(String deviceParamImgUrl) {
            this.deviceParamImgUrl = deviceParamImgUrl;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }
}

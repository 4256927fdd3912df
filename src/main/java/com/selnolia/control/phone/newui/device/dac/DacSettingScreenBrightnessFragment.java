/*
 * Shows and adjusts a DAC's screen brightness over the hosting activity's Bluetooth connection.
 * Once the view exists and the host is a BluetoothLowCode, getData writes "getScreenBri" on a pool
 * thread. A reply handed to setData is parsed by SetDataTask on the pool and posted through
 * MainHandler to handleResult, which builds the seek bar helper and stores the command prefix.
 * Until that happens mHelper and mAction are null, so the arrow buttons and seek bar drags send
 * nothing. Each later change goes through sendBrightValue, which writes the prefix followed by the
 * new value.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.bean.BrightnessBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.TidySeekBarHelper;
import com.selnolia.control.phone.R;

/**
 * <p>文件描述：屏幕亮度<p>
 */
public class DacSettingScreenBrightnessFragment extends Fragment {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "DacSettingScreenBrightn";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TITLE = "title";
    private View mBrightView, mLeftView, mRightView;
    private SeekBar mSeekBar;
    private ProgressBar mProgressBar;
    private String mTag, mTitle;
    private BluetoothLowCode mLowCode;
    private MainHandler mMainHandler;
    /**
     * Command prefix taken from the device's reply; null until handleResult runs, or when the
     * reply carried no action.
     */
    private String mAction;
    /**
     * Created in handleResult; while it is null the arrow buttons and the drag release do nothing.
     */
    private TidySeekBarHelper mHelper;

    /**
     * The tag and title go into the arguments bundle, which the framework keeps when the fragment
     * is recreated, so onAttach can read them again.
     */
    public static DacSettingScreenBrightnessFragment newInstance(String tag, String title) {
        DacSettingScreenBrightnessFragment fragment = new DacSettingScreenBrightnessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, tag);
        bundle.putString(KEY_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments both mTag and mTitle stay null, and the title view is given null text.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mTag = arguments.getString(KEY_TAG);
        mTitle = arguments.getString(KEY_TITLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the fragment can reach RESUMED, so setData, which only acts from
        // RESUMED on, always has a handler to give SetDataTask.
        mMainHandler = new MainHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.play_dac_setting_screen_brighness, container, false);
        mBrightView = inflate.findViewById(R.id.iv_bright);
        mSeekBar = inflate.findViewById(R.id.seekBar);
        mLeftView = inflate.findViewById(R.id.iv_left);
        mRightView = inflate.findViewById(R.id.iv_right);
        mProgressBar = inflate.findViewById(R.id.progressBar);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setText(mTitle);
        view.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        // Only a BluetoothLowCode host can carry commands; with any other activity mLowCode stays
        // null, no request is made and every later send is logged and dropped.
        if (getLifecycleActivity() instanceof BluetoothLowCode) {
            mLowCode = (BluetoothLowCode) getLifecycleActivity();

            getData();
        }
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHelper == null) {
                    return;
                }
                // Both arrows send the new value before moving the bar; onProgressChanged never
                // writes a command, so moving the bar through the helper does not send a second
                // one.
                int value = mHelper.getDecrementedProgress();
                sendBrightValue(value);
                mHelper.setProgress(value);
            }
        });
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHelper == null) {
                    return;
                }
                int value = mHelper.getIncrementedProgress();
                sendBrightValue(value);
                mHelper.setProgress(value);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha follows progress over max, e.g. progress 30 with max 120 gives 0.25; the
                // zero check keeps a bar with max 0 from producing a non-finite alpha.
                if (seekBar.getMax() != 0) {
                    float v = (float) progress / seekBar.getMax();
                    mBrightView.setAlpha(v);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mHelper == null) {
                    return;
                }
                // A drag writes one command only, on release, using the helper's progress rather
                // than the raw value passed in.
                sendBrightValue(mHelper.getProgress());
            }
        });
    }


    public void setData(String json) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // 如果生命周期false，代表不可见，不做处理
            return;
        }
        // requireContext is only reached once the fragment is RESUMED, when it is attached to a
        // context.
        TidyThreadUtils.getPool().execute(new SetDataTask(requireContext(), mMainHandler, json));
    }

    private void handleResult(Result result) {
        // A new helper is built for each accepted reply, so the device's latest min and max
        // replace earlier bounds; its creation is also what enables the buttons and the drag
        // listener.
        mHelper = new TidySeekBarHelper(mSeekBar, result.getMin(), result.getMax());
        mHelper.setProgress(result.getProgress());
        // This string becomes the prefix of every brightness command; if the reply had no action,
        // sendBrightValue keeps refusing to send.
        mAction = result.getAction();
    }

    private void getData() {
        if (mLowCode == null) {
            Log.w(TAG, "getData: mLowCode == null");
            return;
        }
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread so the Bluetooth write stays off the main thread;
                // SetDataTask accepts only a reply whose tag is this same getScreenBri string.
                mLowCode.getConnectService().writeCMD("getScreenBri");
            }
        });
    }

    /**
     * 发送亮度值到dac
     */
    private void sendBrightValue(int value) {
        if (mLowCode == null || mAction == null) {
            Log.w(TAG, "sendBrightValue: mLowCode == null || mAction == null");
            return;
        }
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The value is appended as decimal text, so a value of 12 goes out as the action
                // string followed by "12".
                String command = mAction + value;
                Log.d(TAG, "run: " + command);
                mLowCode.getConnectService().writeCMD(command);
            }
        });
    }

    /**
     * Serves only as the target SetDataTask posts its result to; no messages are handled.
     */
    static class MainHandler extends TidySafeHandler<DacSettingScreenBrightnessFragment> {

        public MainHandler(DacSettingScreenBrightnessFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(@NonNull DacSettingScreenBrightnessFragment lifecycleOwner, @NonNull Message msg) {

        }
    }

    static class SetDataTask extends TidySafeTask<MainHandler> {

        private final String mJson;

        public SetDataTask(Context context, MainHandler handler, String json) {
            super(context, handler);
            mJson = json;
        }

        @Override
        public void run() {
            Log.d(TAG, "run: " + mJson);
            Result result = new Result();
            // Each failed check below returns without posting anything, leaving the screen as it
            // was: empty text, unparsable JSON, a non-object, a missing tag, another tag, or a
            // Gson failure.
            if (TextUtils.isEmpty(mJson)) {
                return;
            }
            // 获取Json信息
            JsonElement jsonElement;
            try {
                jsonElement = JsonParser.parseString(mJson);
            } catch (Exception e) {
                return;
            }
            if (jsonElement == null || !jsonElement.isJsonObject()) {
                return;
            }
            // The tag is read from the generic tree first, so replies to other commands are
            // dropped before any Gson mapping is done.
            JsonElement tag = jsonElement.getAsJsonObject().get("tag");
            if (tag == null) {
                return;
            }
            String tagStr = tag.getAsString();
            if (!"getScreenBri".equals(tagStr)) {
                return;
            }
            // 解析json
            Gson gson = new Gson();
            BrightnessBean brightnessBean;
            try {
                brightnessBean = gson.fromJson(mJson, BrightnessBean.class);
                if (brightnessBean == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            result.setMin(brightnessBean.getMin());
            result.setMax(brightnessBean.getMax());
            result.setProgress(brightnessBean.getValue());
            result.setAction(brightnessBean.getAction());
            // Percent is only set when max is above zero, e.g. value 40 with max 160 gives 0.25;
            // with max 0 it stays 0 instead of becoming non-finite.
            if (brightnessBean.getMax() > 0) {
                result.setPercent((float) brightnessBean.getValue() / brightnessBean.getMax());
            }
            result.setSuccess(true);
            // The result is posted to the handler rather than applied on the pool thread; safeRun
            // receives the fragment, and handleResult touches views from there.
            getHandler().post(new TidySafeHandler.TidyRunnable<DacSettingScreenBrightnessFragment>() {
                @Override
                public void safeRun(@NonNull DacSettingScreenBrightnessFragment lifecycleOwner) {
                    lifecycleOwner.handleResult(result);
                }
            });
        }
    }

    /**
     * Carries the parsed values from the pool thread to handleResult, which reads only min, max,
     * progress and action.
     */
    static class Result extends TidySafeTask.TaskResult {
        private int min, max, progress;
        private float percent;
        private String action;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}

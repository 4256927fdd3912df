/*
 * Shows a brightness control for a device knob and keeps it in step with the device over a
 * Bluetooth command channel owned by the hosting activity. Once the view exists, getData sends
 * "getKnobBri" on a pool thread. The host passes each reply to setData, and SetDataTask parses it
 * off the main thread and posts a Result through MainHandler to handleResult. handleResult
 * rebuilds the seek bar helper and stores the action prefix used to build "set" commands. Each
 * user change sends the new value, then asks MainHandler to re-read the device one second after
 * the last change.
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

public class DacSettingKnobBrightnessFragment extends Fragment {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    /**
     * Log tag; the Bundle keys below are shared by newInstance and onAttach.
     */
    private static final String TAG = "DacSettingKnobBrightnes";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TITLE = "title";
    private TextView mValueTV;
    private ProgressBar mProgressBar;
    private SeekBar mSeekBar;
    private View mBrightView;
    private View mLeftView;
    private View mRightView;
    private View mLeftTV;
    private View mRightTV;
    /**
     * Set only when the host activity is a BluetoothLowCode; while it is null, getData and
     * sendBrightValue only log.
     */
    private BluetoothLowCode mLowCode;
    /**
     * Null until the first valid reply, so the arrow buttons and seek bar release do nothing
     * before then.
     */
    private TidySeekBarHelper mHelper;
    /**
     * Command prefix from the last reply; sendBrightValue appends the progress to it.
     */
    private String mAction;
    private MainHandler mMainHandler;
    private String mTitle;
    private String mTag;

    /**
     * Tag and title go into the arguments Bundle rather than fields, so onAttach can read them
     * again after the system recreates the fragment.
     */
    public static DacSettingKnobBrightnessFragment newInstance(String tag, String title) {
        DacSettingKnobBrightnessFragment fragment = new DacSettingKnobBrightnessFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Without arguments mTag and mTitle stay null, and the title view then shows no text.
        if (arguments == null) {
            return;
        }
        mTag = arguments.getString(KEY_TAG);
        mTitle = arguments.getString(KEY_TITLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so the click listeners and SetDataTask always have a handler to
        // post to.
        mMainHandler = new MainHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_dac_setting_knob_brighness, container, false);
        mBrightView = view.findViewById(R.id.iv_bright);
        mValueTV = view.findViewById(R.id.tv_value);
        mSeekBar = view.findViewById(R.id.seekBar);
        mLeftView = view.findViewById(R.id.iv_left);
        mRightView = view.findViewById(R.id.iv_right);
        mLeftTV = view.findViewById(R.id.tv_leftRange);
        mRightTV = view.findViewById(R.id.tv_rightRange);
        mProgressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTV = view.findViewById(R.id.title_text);
        titleTV.setText(mTitle);
        view.findViewById(R.id.title_back).setOnClickListener(v -> requireActivity().onBackPressed());
        // The first read is requested only when the host can carry commands; otherwise the screen
        // stays without data.
        if (getLifecycleActivity() instanceof BluetoothLowCode) {
            mLowCode = (BluetoothLowCode) getLifecycleActivity();
            getData();
        }
        mLeftView.setOnClickListener(v -> {
            if (mHelper == null) {
                return;
            }
            // Order matters here: the value is sent, then shown on the bar, then the re-read timer
            // restarts so the device's answer confirms the change.
            int progress = mHelper.getDecrementedProgress();
            sendBrightValue(progress);
            mHelper.setProgress(progress);
            mMainHandler.deleteGetData();
        });
        mRightView.setOnClickListener(v -> {
            if (mHelper == null) {
                return;
            }
            int progress = mHelper.getIncrementedProgress();
            sendBrightValue(progress);
            mHelper.setProgress(progress);
            mMainHandler.deleteGetData();
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha follows the bar position as a fraction of its max, so progress 30 with max
                // 60 gives alpha 0.5; a max of 0 is skipped to avoid dividing by zero.
                if (seekBar.getMax() != 0) {
                    float percent = (float) progress / seekBar.getMax();
                    mBrightView.setAlpha(percent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging only sends once, on release, rather than a command for every
                // intermediate position.
                if (mHelper == null) {
                    return;
                }
                sendBrightValue(mHelper.getProgress());
                mMainHandler.deleteGetData();
            }
        });
    }

    public void setData(String readMessage) {
        // Replies that arrive while the fragment is not resumed are dropped; the next scheduled
        // getData asks again.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // Parsing runs on the thread pool; the result comes back through mMainHandler.
        TidyThreadUtils.getPool().execute(new SetDataTask(requireContext(), mMainHandler, readMessage));
    }

    private void handleResult(Result result) {
        // A new helper is built for each reply, so a changed min or max from the device replaces
        // the old range.
        mHelper = new TidySeekBarHelper(mSeekBar, result.getMin(), result.getMax());
        mHelper.setProgress(result.getProgress());
        mValueTV.setText(result.getValueText());
        // Storing the action enables sendBrightValue; before this it returns early.
        mAction = result.getAction();
    }

    private void getData() {
        if (mLowCode == null) {
            Log.w(TAG, "getData: mLowCode == null");
            return;
        }
        // The command write runs on a pool thread so it never blocks the UI.
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                mLowCode.getConnectService().writeCMD("getKnobBri");
            }
        });
    }

    private void sendBrightValue(int progress) {
        if (mLowCode == null || mAction == null) {
            Log.w(TAG, "sendBrightValue: mLowCode == null || mAction == null");
            return;
        }
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The command is the action prefix followed by the decimal progress, so progress 7
                // appends "7" to mAction.
                String cmd = mAction + progress;
                Log.d(TAG, "run: " + cmd);
                mLowCode.getConnectService().writeCMD(cmd);
            }
        });
    }

    /**
     * Runs delayed re-reads of the device for the fragment it was built with.
     */
    static class MainHandler extends TidySafeHandler<DacSettingKnobBrightnessFragment> {

        public static final int MSG_GET_DATA = 1;

        public MainHandler(DacSettingKnobBrightnessFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(@NonNull DacSettingKnobBrightnessFragment lifecycleOwner, @NonNull Message msg) {
            // Only MSG_GET_DATA is acted on; any other message is ignored.
            switch (msg.what) {
                case MSG_GET_DATA:
                    lifecycleOwner.getData();
                    break;
            }
        }

        /**
         * Works as a debounce: each call cancels any pending MSG_GET_DATA and schedules a new one
         * in 1000 ms. Taps at 0, 0.4 and 0.8 s therefore give a single getData at about 1.8 s.
         */
        public void deleteGetData() {
            removeMessages(MSG_GET_DATA);
            sendEmptyMessageDelayed(MSG_GET_DATA, 1000);
        }
    }

    /**
     * Values from one parsed reply, carried from the pool thread to handleResult.
     */
    static class Result extends TidySafeTask.TaskResult {
        private int min;
        private int max;
        private int progress;
        private float percent;
        private String valueText;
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

        public String getValueText() {
            return valueText;
        }

        public void setValueText(String valueText) {
            this.valueText = valueText;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }


    /**
     * Turns one reply string into a Result and posts it to the fragment. It only posts when every
     * check below passes.
     */
    static class SetDataTask extends TidySafeTask<MainHandler> {
        private final String mJson;

        public SetDataTask(Context context, MainHandler mainHandler, String json) {
            super(context, mainHandler);
            mJson = json;
        }

        @Override
        public void run() {
            Log.d(TAG, "run: " + mJson);
            Result result = new Result();
            // Each early return below drops the reply silently: empty text, text that is not JSON,
            // JSON that is not an object, an object with no "tag", or a tag for another command.
            if (TextUtils.isEmpty(mJson)) return;
            JsonElement jsonElement;
            try {
                jsonElement = JsonParser.parseString(mJson);
            } catch (Exception e) {
                return;
            }
            if (!jsonElement.isJsonObject()) return;
            JsonElement tagJsonElement = jsonElement.getAsJsonObject().get("tag");
            if (tagJsonElement == null) return;
            String tag = tagJsonElement.getAsString();
            // Replies to other commands reach this fragment too, so only the "getKnobBri" answer
            // is used.
            if (!"getKnobBri".equals(tag)) return;
            Gson gson = new Gson();
            BrightnessBean bean = null;
            try {
                // The whole message is parsed a second time into the typed bean now that the tag
                // is known to match.
                bean = gson.fromJson(mJson, BrightnessBean.class);
            } catch (Exception e) {
                return;
            }
            if (bean == null) return;
            result.setMin(bean.getMin());
            result.setMax(bean.getMax());
            result.setProgress(bean.getValue());
            result.setValueText(bean.getValueText());
            result.setAction(bean.getAction());
            // A max of 0 or less leaves percent at its default 0 rather than dividing by it.
            if (bean.getMax() > 0) {
                float percent = (float) bean.getValue() / bean.getMax();
                result.setPercent(percent);
            }
            result.setSuccess(true);
            // handleResult touches views, so it is posted through the handler instead of being
            // called from this pool thread.
            getHandler().post(new TidySafeHandler.TidyRunnable<DacSettingKnobBrightnessFragment>() {
                @Override
                public void safeRun(@NonNull DacSettingKnobBrightnessFragment lifecycleOwner) {
                    lifecycleOwner.handleResult(result);
                }
            });

        }
    }
}

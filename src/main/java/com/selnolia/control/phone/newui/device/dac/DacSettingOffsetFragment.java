/*
 * Shows a left/right balance (offset) control for a connected device, using the command channel of
 * the hosting activity. Once the view exists, getData sends "getBalance" on a pool thread. The
 * host passes replies to setData, and SetDataTask parses them off the main thread and posts a
 * Result through MainHandler to handleResult. handleResult sets the bar range from 0 to the device
 * max and fills the value and side labels. Each user change sends a command built from the reply's
 * action prefix, then schedules a fresh read one second after the last change.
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
import com.zalnorel.bluetooth.bean.OffsetBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.TidySeekBarHelper;
import com.selnolia.control.phone.R;

public class DacSettingOffsetFragment extends Fragment {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    /**
     * Log tag; the Bundle keys below are written by newInstance and read in onAttach.
     */
    private static final String TAG = "DacSettingOffsetFragmen";
    private static final String KEY_TAG = "tag";
    private static final String KEY_TITLE = "title";
    private TextView mValueTV;
    private ProgressBar mProgressBar;
    private SeekBar mSeekBar;
    private View mLeftView;
    private View mRightView;
    private TextView mLeftTV;
    private TextView mRightTV;
    /**
     * Set only when the host is a BluetoothLowCode; while it is null, getData and sendOffsetValue
     * only log.
     */
    private BluetoothLowCode mLowCode;
    /**
     * Null until the first valid reply arrives, so the buttons and seek bar release are ignored
     * before then.
     */
    private TidySeekBarHelper mHelper;
    /**
     * Prefix for outgoing set commands, taken from the latest reply.
     */
    private String mAction;
    private MainHandler mMainHandler;
    private String mTitle;
    private String mTag;

    /**
     * Arguments are used instead of fields so onAttach can read the tag and title again after the
     * system recreates the fragment.
     */
    public static DacSettingOffsetFragment newInstance(String tag, String title) {
        DacSettingOffsetFragment fragment = new DacSettingOffsetFragment();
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
        // With no arguments both fields stay null and the title shows no text.
        if (arguments == null) {
            return;
        }
        mTag = arguments.getString(KEY_TAG);
        mTitle = arguments.getString(KEY_TITLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the view so the listeners and posted results always have a handler.
        mMainHandler = new MainHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_dac_setting_offset, container, false);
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
        // The first read is requested only when the host can carry commands.
        if (getLifecycleActivity() instanceof BluetoothLowCode) {
            mLowCode = (BluetoothLowCode) getLifecycleActivity();
            getData();
        }
        mLeftView.setOnClickListener(v -> {
            if (mHelper == null) {
                return;
            }
            // Send first, then move the bar, then restart the re-read timer so the device's own
            // value follows shortly after.
            int progress = mHelper.getDecrementedProgress();
            sendOffsetValue(progress);
            mHelper.setProgress(progress);
            mMainHandler.deleteGetData();
        });
        mRightView.setOnClickListener(v -> {
            if (mHelper == null) {
                return;
            }
            int progress = mHelper.getIncrementedProgress();
            sendOffsetValue(progress);
            mHelper.setProgress(progress);
            mMainHandler.deleteGetData();
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the value at release is sent, not one command per drag step.
                if (mHelper == null) {
                    return;
                }
                sendOffsetValue(mHelper.getProgress());
                mMainHandler.deleteGetData();
            }
        });
    }

    public void setData(String readMessage) {
        // Replies arriving while not resumed are dropped; a later getData requests the value
        // again.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        TidyThreadUtils.getPool().execute(new SetDataTask(requireContext(), mMainHandler, readMessage));
    }

    private void handleResult(Result result) {
        // The bar range always starts at 0 here, and the top comes from the device max; the helper
        // is rebuilt on every reply.
        mHelper = new TidySeekBarHelper(mSeekBar, 0, result.getMax());
        mHelper.setProgress(result.getProgress());
        mValueTV.setText(result.getValueText());
        // The left and right texts from the reply are formatted into string resources, one for
        // each side label.
        mLeftTV.setText(getString(R.string.bluetooth_offset_left, result.getLeftText()));
        mRightTV.setText(getString(R.string.bluetooth_offset_right, result.getRightText()));
        // From here on sendOffsetValue can send; before this it returns early.
        mAction = result.getAction();
    }

    private void getData() {
        if (mLowCode == null) {
            Log.w(TAG, "getData: mLowCode == null");
            return;
        }
        // Writing happens on a pool thread to keep the UI thread free.
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                mLowCode.getConnectService().writeCMD("getBalance");
            }
        });
    }

    private void sendOffsetValue(int progress) {
        if (mLowCode == null || mAction == null) {
            Log.w(TAG, "sendBrightValue: mLowCode == null || mAction == null");
            return;
        }
        TidyThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // The command is the action prefix followed by the decimal progress, so progress
                // 12 appends "12".
                String cmd = mAction + progress;
                Log.d(TAG, "run: " + cmd);
                mLowCode.getConnectService().writeCMD(cmd);
            }
        });
    }

    /**
     * Performs the delayed re-read for its fragment; any message other than MSG_GET_DATA is
     * ignored.
     */
    static class MainHandler extends TidySafeHandler<DacSettingOffsetFragment> {
        public static final int MSG_GET_DATA = 1;

        public MainHandler(DacSettingOffsetFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(@NonNull DacSettingOffsetFragment lifecycleOwner, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_GET_DATA:
                    lifecycleOwner.getData();
                    break;
            }
        }

        /**
         * Debounces re-reads: each call removes a pending MSG_GET_DATA and schedules another in
         * 1000 ms. A burst of taps therefore gives a single read one second after the last tap.
         */
        public void deleteGetData() {
            removeMessages(MSG_GET_DATA);
            sendEmptyMessageDelayed(MSG_GET_DATA, 1000);
        }
    }


    /**
     * Parses one reply on the pool thread and posts a Result only when every check passes.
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
            // Empty text, text that is not JSON, a JSON value that is not an object, or a missing
            // "tag" ends the task with nothing posted.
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
            // Replies for other commands also arrive here; only the "getBalance" answer is used.
            if (!"getBalance".equals(tag)) {
                return;
            }
            Gson gson = new Gson();
            OffsetBean bean = null;
            try {
                // The message is parsed again into the typed bean once its tag is known to match.
                bean = gson.fromJson(mJson, OffsetBean.class);
            } catch (Exception e) {
                return;
            }
            if (bean == null) {
                return;
            }
            result.setMax(bean.getMax());
            result.setProgress(bean.getValue());
            result.setValueText(bean.getValueText());
            result.setLeftText(bean.getLeft());
            result.setRightText(bean.getRight());
            result.setAction(bean.getAction());
            result.setSuccess(true);
            // handleResult updates views, so it is posted through the handler rather than run on
            // this thread.
            getHandler().post(new TidySafeHandler.TidyRunnable<DacSettingOffsetFragment>() {
                @Override
                public void safeRun(@NonNull DacSettingOffsetFragment lifecycleOwner) {
                    lifecycleOwner.handleResult(result);
                }
            });
        }
    }

    /**
     * Values from one parsed balance reply, passed from SetDataTask to handleResult.
     */
    static class Result extends TidySafeTask.TaskResult {

        private int max;
        private int progress;
        private String leftText;
        private String rightText;
        private String valueText;
        private String action;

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

        public String getLeftText() {
            return leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public void setRightText(String rightText) {
            this.rightText = rightText;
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
}

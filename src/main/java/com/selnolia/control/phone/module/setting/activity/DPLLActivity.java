/*
 * Lets the user adjust two numeric device settings, a PCM value and a DSD value. Each has a seek
 * bar, step buttons, an editable number and a title whose digits follow the value. The settings
 * item arrives through the intent, and its two crossover objects supply the range, the labels and
 * the starting progress. Every change from the buttons, seek bars or edit dialog goes into one of
 * two LiveData values. Their observers refresh the views and, after a 300 ms pause, make the
 * handler call setData, which sends the progress to the device over HTTP and stores the returned
 * object back into the item. Pressing back returns the updated item and its position to the
 * caller.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityCrossoverBinding;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.dialog.ValueEditDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class DPLLActivity extends BaseActivity {
    private ActivityCrossoverBinding binding;
    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    private int position = 0;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj pcmObj;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj dsdObj;
    /**
     * Current seek bar progress for each setting. The controls change only these values, and their
     * observers drive all view updates and requests.
     */
    private MutableLiveData<Integer> pcmCurrentValue = new MutableLiveData();
    private MutableLiveData<Integer> dsdCurrentValue = new MutableLiveData();
    /**
     * Progress counts from zero. The number shown is progress plus the minimum parsed from the
     * start label, so progress 5 with a start label of 10 shows 15.
     */
    private int pcmMinValue = 0;
    private int dsdMinValue = 0;
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread.
     * Message what 0 sends the PCM value and what 1 sends the DSD value. The value is read from
     * LiveData when the delay ends, not when the message was scheduled.
     */
    private Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setData(pcmCurrentValue.getValue(), 0);
                    break;
                case 1:
                    setData(dsdCurrentValue.getValue(), 1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrossoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            itemsBean = (SettingItemBean.SettingsBean.ItemsBean) getIntent().getSerializableExtra("settingsItem");
            position = getIntent().getIntExtra("position", 0);
        }
        // Listeners are attached before loadData fills pcmObj and dsdObj, but they read those
        // objects only when clicked.
        setCrossoverObj();
        loadData();
    }

    @Override
    protected void setThemeStyle() {
        if (SPUtil.isApplyTheme()) {//跟随主题
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.app_ThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.app_ThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.app_ThemeBlack);
            } else {
                setTheme(R.style.app_ThemeDefault);
            }
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    private void loadData() {
        if (itemsBean == null) {
            return;
        }
        // The two minimums are parsed in separate try blocks. A failure in the first block, such
        // as a PCM start label that is not a plain integer, leaves pcmMinValue at 0 but still lets
        // the DSD minimum be parsed.
        try {
            pcmObj = this.itemsBean.getPcmObj();
            dsdObj = this.itemsBean.getDsdObj();
            pcmCurrentValue.setValue(pcmObj.getCurrentProgress());
            dsdCurrentValue.setValue(dsdObj.getCurrentProgress());
            String startTitle = this.pcmObj.getStartTitle();
            pcmMinValue = Integer.parseInt(startTitle.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String startTitle = this.dsdObj.getStartTitle();
            dsdMinValue = Integer.parseInt(startTitle.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both values are already set, so each observer also runs once when the activity becomes
        // active. Opening the screen therefore also schedules a request with the starting value.
        pcmCurrentValue.observe(this, integer -> {
            binding.crSeekbar.setProgress(integer);
            String title = this.pcmObj.getCurrentTitle();
            // Every digit run in the title is replaced by the shown value: "Level 3 dB" with
            // progress 5 and minimum 10 becomes "Level 15 dB".
            title = title.replaceAll("\\d+", String.valueOf(integer + pcmMinValue));
            setNumColor(binding.title1, title, R.color.main_color);
            binding.value1.setText(integer + pcmMinValue + "");
            // This clears pending messages of this id, then sends only after 300 ms without
            // further changes, so dragging produces one request.
            myHandler.removeMessages(0);
            myHandler.sendMessageDelayed(Message.obtain(myHandler, 0), 300);
        });
        dsdCurrentValue.observe(this, integer -> {
            binding.hpSeekbar.setProgress(integer);
            String title = this.dsdObj.getCurrentTitle();
            title = title.replaceAll("\\d+", String.valueOf(integer + dsdMinValue));
            setNumColor(binding.title2, title, R.color.main_color);
            binding.value2.setText(integer + dsdMinValue + "");
            myHandler.removeMessages(1);
            myHandler.sendMessageDelayed(Message.obtain(myHandler, 1), 300);
        });
        binding.value1.setOnClickListener(view -> {
            // The dialog allows values from the minimum up to the end label's digits joined
            // together. The entered value becomes progress by subtracting the minimum, so with
            // minimum 10, entering 20 posts progress 10.
            new ValueEditDialog(this, new EditTextUtils.ValueLimit(1, pcmMinValue, Math.toIntExact(extractAndCombineNumbers(this.pcmObj.getEndTitle()))), value -> {
                pcmCurrentValue.postValue((int) value - pcmMinValue);
                Log.i("zxs", "DPLLActivity - loadData: 104");
            }).setValue(pcmCurrentValue.getValue() + pcmMinValue + "").show();
        });
        binding.value2.setOnClickListener(view -> {
            new ValueEditDialog(this, new EditTextUtils.ValueLimit(1, dsdMinValue, Math.toIntExact(extractAndCombineNumbers(this.dsdObj.getEndTitle()))), value -> {
                dsdCurrentValue.postValue((int) value - dsdMinValue);
            }).setValue(dsdCurrentValue.getValue() + dsdMinValue + "").show();
        });
        initView();
    }

    /**
     * Fills the fixed labels and the seek bar ranges. It runs after the observers are registered
     * and relies on pcmObj and dsdObj having been loaded.
     */
    private void initView() {
        binding.titleLayout.titleText.setText(this.itemsBean.getTitle());
        binding.titleLayout.titleBack.setOnClickListener(v -> onBackPressed());
        binding.notifiText.setText(this.itemsBean.getItemDescription());
        setNumColor(binding.title1, this.pcmObj.getCurrentTitle(), R.color.main_color);
        binding.crMin.setText(this.pcmObj.getStartTitle());
        binding.crMax.setText(this.pcmObj.getEndTitle());
        binding.crSeekbar.setMax(this.pcmObj.getMaxProgress());
        binding.crSeekbar.setProgress(this.pcmObj.getCurrentProgress());
        // SeekBar.setMin exists only from API level 26; on older devices the minimum is already 0.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.crSeekbar.setMin(0);
            binding.hpSeekbar.setMin(0);
        }
        setNumColor(binding.title2, this.dsdObj.getCurrentTitle(), R.color.main_color);
        binding.hpMin.setText(this.dsdObj.getStartTitle());
        binding.hpMax.setText(this.dsdObj.getEndTitle());
        binding.hpSeekbar.setMax(this.dsdObj.getMaxProgress());
        binding.hpSeekbar.setProgress(this.dsdObj.getCurrentProgress());
    }

    private void setCrossoverObj() {
        // Step buttons move progress by one and stop at 0 or at the object's maximum progress. A
        // null value, meaning nothing was loaded, makes them do nothing.
        binding.crDown.setOnClickListener(v -> {
            Integer value = pcmCurrentValue.getValue();
            if (value == null || value <= 0) {
                return;
            }
            pcmCurrentValue.postValue(value - 1);
            Log.i("zxs", "DPLLActivity - loadData: 148");
        });
        binding.crUp.setOnClickListener(v -> {
            Integer value = pcmCurrentValue.getValue();
            if (value == null || value >= pcmObj.getMaxProgress()) {
                return;
            }
            pcmCurrentValue.postValue(value + 1);
            Log.i("zxs", "DPLLActivity - loadData: 157");
        });
        binding.hpDown.setOnClickListener(v -> {
            Integer value = dsdCurrentValue.getValue();
            if (value == null || value <= 0) {
                return;
            }
            dsdCurrentValue.postValue(value - 1);
        });
        binding.hpUp.setOnClickListener(v -> {
            Integer value = dsdCurrentValue.getValue();
            if (value == null || value >= dsdObj.getMaxProgress()) {
                return;
            }
            dsdCurrentValue.postValue(value + 1);
        });
        binding.crSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. When the observer calls setProgress, this
                // callback reports fromUser false, which avoids a loop.
                if (fromUser) {
                    pcmCurrentValue.postValue(progress);
                    Log.i("zxs", "DPLLActivity - loadData: 181");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.hpSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    dsdCurrentValue.postValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Builds the request from the device host and port plus the item's URL pattern, filled with
     * the raw progress (without the minimum) and the type, 0 for PCM or 1 for DSD. The reply is
     * parsed as an item. Only its PCM or DSD object, matching the type, replaces the one in
     * itemsBean; the LiveData values and the views stay as they are.
     */
    private void setData(int value, int type) {
        new Throwable().printStackTrace();
        ZcpDevice device = getDevice();
        String baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        GetRequest request = OkGo.get(baseUrl + String.format(this.itemsBean.getUrl(), value, type)).tag(this);
        request.execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {
            @Override
            public SettingItemBean.SettingsBean.ItemsBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                // A failed response or one with no body converts to null, and onSuccess ignores
                // null.
                if (response.isSuccessful() && response.body() != null) {
                    String string = response.body().string();
                    Log.i("zxs", "DPLLActivity - convertSuccess: string = " + string);
                    return gson.fromJson(string, SettingItemBean.SettingsBean.ItemsBean.class);
                }
                return null;
            }

            @Override
            public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                Log.d("23331", "onSuccess: ");
                if (subSourceBean == null) {
                    return;
                }
                if (type == 0) {
                    itemsBean.setPcmObj(subSourceBean.getPcmObj());
                } else {
                    itemsBean.setDsdObj(subSourceBean.getDsdObj());
                }
            }
        });
    }

    /**
     * Joins every digit run in the input into one number and ignores all other characters. "1-200"
     * gives 1200, "20 kHz" gives 20, and text without digits gives 0. Too many digits for a long
     * makes parseLong throw.
     */
    public static long extractAndCombineNumbers(String input) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);
        StringBuilder numbers = new StringBuilder();
        while (matcher.find()) {
            numbers.append(matcher.group());
        }
        if (numbers.length() > 0) {
            return Long.parseLong(numbers.toString());
        } else {
            return 0;
        }
    }

    private void setNumColor(TextView textView, String text, int color) {
        // Drops everything from the first colon (ASCII or full-width) or vertical bar onward, then
        // colours each digit run. "Gain 15: note" is shown as "Gain 15" with 15 in the given
        // colour.
        String stripped = text.replaceAll("[：|:].*", "");

        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(stripped);
        SpannableString spannableString = new SpannableString(stripped);
        while (matcher.find()) {
            int start = matcher.start();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(color)), start, matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    @Override
    public void onBackPressed() {
        // Without an item there is nothing to return, so back works normally and no result is set.
        if (itemsBean == null) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent();
        // The item holds any PCM or DSD objects replaced by server replies, so the caller receives
        // the latest state reported by the device.
        intent.putExtra("settingsItem", itemsBean);
        intent.putExtra("position", position);
        intent.putExtra("title", itemsBean.getSelectTitle());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed requests so that none is sent after the screen is gone.
        myHandler.removeCallbacksAndMessages(null);
    }
}

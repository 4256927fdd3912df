/*
 * Lets the user set two values, PCM and DSD, each through a seek bar, step buttons and a
 * tap-to-type dialog, and sends each change to the device. Each value is kept in a MutableLiveData
 * as bar progress. The number shown is that progress plus a minimum parsed from the item's start
 * title. Every change, whatever its source, passes through the LiveData observer, which refreshes
 * the views and restarts a 300 ms handler delay; when the delay ends the handler sends an HTTP GET
 * with the latest value. On leaving, remove() hands the item back through the activity-scoped
 * SystemSettingVM.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityCrossoverBinding;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class DPLLFragment extends BaseFragment {
    private ActivityCrossoverBinding binding;

    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj pcmObj;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj dsdObj;
    /**
     * Index of this item in the calling list, passed back unchanged by remove().
     */
    private int position = 0;
    private SystemSettingVM settingVM;

    /**
     * Holds bar progress (0 to the PCM max progress), not the shown number; the DSD field below
     * works the same way.
     */
    private MutableLiveData<Integer> pcmCurrentValue = new MutableLiveData<>();

    private MutableLiveData<Integer> dsdCurrentValue = new MutableLiveData<>();
    /**
     * Offset between progress and shown value, parsed from the start title; stays 0 if parsing
     * fails.
     */
    private int pcmMinValue = 0;
    private int dsdMinValue = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityCrossoverBinding.inflate(getLayoutInflater());
        create();
        return binding.getRoot();
    }

    private void create() {
        if (getArguments() != null) {
            itemsBean = (SettingItemBean.SettingsBean.ItemsBean) getArguments().getSerializable("settingsItem");
            position = getArguments().getInt("position", 0);
        }
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
        // create runs inside onCreateView, so the binding already exists and
        // getViewLifecycleOwner() is available for the observers that loadData registers.
        setCrossoverObj();
        loadData();
    }

    private void loadData() {
        // Without an item nothing is loaded or observed, and initView is skipped.
        if (itemsBean == null) return;
        try {
            pcmObj = itemsBean.getPcmObj();
            dsdObj = itemsBean.getDsdObj();

            pcmCurrentValue.setValue(pcmObj.getCurrentProgress());
            dsdCurrentValue.setValue(dsdObj.getCurrentProgress());
            // The start title must parse as an integer after trimming, such as "20" giving a
            // minimum of 20; other text throws, is caught, and leaves the minimum at 0.
            pcmMinValue = Integer.parseInt(pcmObj.getStartTitle().trim());
            dsdMinValue = Integer.parseInt(dsdObj.getStartTitle().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The observer is bound to the fragment view's lifecycle. Each change
        // refreshes the bar, title and number, then restarts the debounce.
        pcmCurrentValue.observe(getViewLifecycleOwner(), it -> {
            binding.crSeekbar.setProgress(it);
            // Every digit run in the current title is replaced by the shown value: with minimum 20
            // and progress 5, "Cutoff: 80Hz" becomes "Cutoff: 25Hz".
            String pcmTitle = pcmObj.getCurrentTitle().replaceAll("\\d+", String.valueOf(it + pcmMinValue));
            setNumColor(binding.title1, pcmTitle, R.color.main_color);
            binding.value1.setText(String.valueOf(it + pcmMinValue));
            // This clears the pending message for this value only, before
            // queuing this one.
            myHandler.removeMessages(0);
            // The observer also fires when the view starts, with the value stored above, so
            // opening the screen schedules one send of each value too.
            myHandler.sendMessageDelayed(Message.obtain(myHandler, 0), 300);
        });
        dsdCurrentValue.observe(getViewLifecycleOwner(), it -> {
            binding.hpSeekbar.setProgress(it);
            String dsdTitle = dsdObj.getCurrentTitle().replaceAll("\\d+", String.valueOf(it + dsdMinValue));
            setNumColor(binding.title2, dsdTitle, R.color.main_color);
            binding.value2.setText(String.valueOf(it + dsdMinValue));
            myHandler.removeMessages(1);
            myHandler.sendMessageDelayed(Message.obtain(myHandler, 1), 300);
        });
        // The dialog works in shown values: it gets the minimum and the digits of the end title as
        // limits, and its result is turned back into progress by subtracting the minimum, so
        // typing 30 with minimum 20 stores progress 10. Math.toIntExact throws if the end title's
        // digits exceed the int range.
        binding.value1.setOnClickListener(v -> new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(1, pcmMinValue, Math.toIntExact(extractAndCombineNumbers(pcmObj.getEndTitle()))), result -> pcmCurrentValue.postValue((int) result - pcmMinValue)).setValue(String.valueOf(pcmCurrentValue.getValue() + pcmMinValue)).show());
        binding.value2.setOnClickListener(v -> new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(1, dsdMinValue, Math.toIntExact(extractAndCombineNumbers(dsdObj.getEndTitle()))), result -> dsdCurrentValue.postValue((int) result - dsdMinValue)).setValue(String.valueOf(dsdCurrentValue.getValue() + dsdMinValue)).show());
        initView();
    }


    private void initView() {
        binding.titleLayout.titleText.setText(itemsBean.getTitle());
        binding.titleLayout.titleBack.setOnClickListener(v -> remove());

        binding.notifiText.setText(itemsBean.getItemDescription());
        setNumColor(binding.title1, pcmObj.getCurrentTitle(), R.color.main_color);
        binding.crMin.setText(pcmObj.getStartTitle());
        binding.crMax.setText(pcmObj.getEndTitle());
        binding.crSeekbar.setMax(pcmObj.getMaxProgress());
        binding.crSeekbar.setProgress(pcmObj.getCurrentProgress());

        // SeekBar.setMin exists only from API 26; below that the bar's minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.crSeekbar.setMin(0);
            binding.hpSeekbar.setMin(0);
        }

        setNumColor(binding.title2, dsdObj.getCurrentTitle(), R.color.main_color);
        binding.hpMin.setText(dsdObj.getStartTitle());
        binding.hpMax.setText(dsdObj.getEndTitle());
        binding.hpSeekbar.setMax(dsdObj.getMaxProgress());
        binding.hpSeekbar.setProgress(dsdObj.getCurrentProgress());
    }


    private void setCrossoverObj() {
        binding.crDown.setOnClickListener(v -> {
            int progress = pcmCurrentValue.getValue();
            // The step buttons move progress by one and keep it between 0 and the item's max
            // progress; postValue delivers the change to the observer on the main thread.
            if (progress <= 0) return;
            progress--;
            pcmCurrentValue.postValue(progress);
        });
        binding.crUp.setOnClickListener(v -> {
            int progress = pcmCurrentValue.getValue();
            if (progress >= pcmObj.getMaxProgress()) return;
            progress++;
            pcmCurrentValue.postValue(progress);
        });
        binding.hpDown.setOnClickListener(v -> {
            int progress = dsdCurrentValue.getValue();
            if (progress <= 0) return;
            progress--;
            dsdCurrentValue.postValue(progress);
        });
        binding.hpUp.setOnClickListener(v -> {
            int progress = dsdCurrentValue.getValue();
            if (progress >= dsdObj.getMaxProgress()) return;
            progress++;
            dsdCurrentValue.postValue(progress);
        });
        binding.crSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user touches are forwarded; the observer's own setProgress calls report
                // fromUser false, so they don't post the value again.
                if (fromUser) pcmCurrentValue.postValue(progress);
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
                if (fromUser) dsdCurrentValue.postValue(progress);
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
     * value is bar progress, not the shown number, and type is 0 for PCM or 1 for DSD; both fill
     * the item's URL pattern, in that order, after the device's host and port.
     */
    private void setData(int value, int type) {
        ZcpDevice zcpDevice = getDevice();
        String baseUrl = "http://" + zcpDevice.getHost() + ":" + zcpDevice.getPort();
        OkGo.<SettingItemBean.SettingsBean.ItemsBean>get(baseUrl + String.format(itemsBean.getUrl(), value, type)).tag(this).execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {

            @Override
            public SettingItemBean.SettingsBean.ItemsBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                // A failed status or missing body yields null, which onSuccess ignores.
                if (response.isSuccessful() && response.body() != null) {
                    SettingItemBean.SettingsBean.ItemsBean subSourceBean = gson.fromJson(response.body().string(), SettingItemBean.SettingsBean.ItemsBean.class);
                    return subSourceBean;
                }
                return null;
            }

            @Override
            public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                Log.d("23331", "onSuccess: ");
                if (subSourceBean == null) return;
                // The reply replaces only the part matching type inside itemsBean, which remove()
                // later returns; the pcmObj and dsdObj fields keep the objects read in loadData.
                if (type == 0) {
                    itemsBean.setPcmObj(subSourceBean.getPcmObj());
                } else {
                    itemsBean.setDsdObj(subSourceBean.getDsdObj());

                }

            }
        });
    }

    // Debounces value changes: sends the latest PCM (0) or DSD (1) value to the device
    private Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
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

    /**
     * Joins every digit run in order and parses them as one number, so "1,000 Hz" gives 1000 and
     * "10-20" gives 1020; text without digits gives 0, and joined digits beyond the long range
     * make Long.parseLong throw.
     */
    public static long extractAndCombineNumbers(String input) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);

        StringBuilder result = new StringBuilder();

        while (matcher.find()) {
            result.append(matcher.group());
        }

        return result.length() > 0 ? Long.parseLong(result.toString()) : 0;
    }

    private void setNumColor(TextView tv, String mData, int main_color) {
        // Drops everything from the first ':', full-width '：' or '|' onward, so "Gain: 5dB"
        // becomes "Gain"; text without these is kept whole, and this label part is what the text
        // view shows.
        String mTitle = mData.replaceAll("[：|:].*", "");

        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(mData);
        SpannableString spannableString = new SpannableString(mData);

        while (matcher.find()) {
            int startIndex = matcher.start();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(main_color));
            spannableString.setSpan(colorSpan, startIndex, mData.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(mTitle);
    }

    @Override
    protected void remove() {
        super.remove();
        Bundle data = new Bundle();
        data.putSerializable("settingsItem", itemsBean);
        data.putInt("position", position);
        data.putString("title", itemsBean.getSelectTitle());
        if (settingVM != null) {
            // setValue must run on the main thread, which holds here because remove() is reached
            // from the back button's click listener; without a VM the bundle is dropped.
            settingVM.getBundleMutableLiveData().setValue(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued sends so none fires after the fragment is destroyed; a request already
        // started is not cancelled here.
        myHandler.removeCallbacksAndMessages(null);
    }
}

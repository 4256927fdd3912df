/*
 * Lets the user set two frequency values on a device over HTTP, a crossover and a high-pass, each
 * with a slider, step buttons and a typed-value dialog. The settings item arrives in the fragment
 * arguments, and each sub-object that is present shows its section. Every value change goes
 * through a LiveData whose observer refreshes the views, stores the progress in the item and
 * queues a delayed handler message. The handler sends the latest progress to the device, and the
 * reply replaces that sub-object and rebuilds the views. On leaving, the updated item is handed
 * back through the activity's shared view model.
 */
package com.selnolia.control.phone.module.setting.fragment;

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

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityCrossoverBinding;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.activity.CrossoverActivity;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class CrossoverFragment extends BaseFragment {

    private ActivityCrossoverBinding binding;
    private SystemSettingVM settingVM;

    /**
     * Point to the item's sub-objects. loadData reassigns them after each device reply, and the
     * listeners read them only at click time, so they see the newest objects.
     */
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj crossoverObj, hpCrossoverObj;

    /**
     * Holds slider progress, not Hz: the shown frequency is progress plus the minimum parsed from
     * the start title.
     */
    private MutableLiveData<Integer> crCurrentValue = new MutableLiveData<>();
    /**
     * Last progress the observer handled; an equal value makes it return without redrawing or
     * sending. It starts at 0, so an initial progress of 0 is neither redrawn nor sent.
     */
    private int last_crCurrentValue = 0;
    private MutableLiveData<Integer> hpCurrentValue = new MutableLiveData<>();
    private int last_hpCurrentValue = 0;
    private ProgressDialog progressDialog;
    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    /**
     * List position from the arguments, returned unchanged in remove().
     */
    private int position = 0;
    private int crMinValue = 0, hpMinValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityCrossoverBinding.inflate(getLayoutInflater());
        create();
        return binding.getRoot();
    }

    /**
     * Creates the dialog on first use and shows it once; a call while it is already showing does
     * nothing.
     */
    private void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(requireContext());

        if (progressDialog.isShowing()) return;
        progressDialog.show();
    }

    /**
     * Dismisses only when showing, so calling it with nothing on screen has no visible effect.
     */
    private void hideProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(requireContext());

        if (progressDialog.isShowing()) progressDialog.dismiss();

    }

    private void create() {

        // Without arguments itemsBean stays null and loadData returns at once, leaving both
        // sections and the title as the layout defines them.
        if (getArguments() != null) {
            itemsBean = ((SettingItemBean.SettingsBean.ItemsBean) getArguments().getSerializable("settingsItem"));
            position = getArguments().getInt("position", 0);
        }


        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);

        // Listeners are attached before the values load; this works because they read the
        // sub-objects and LiveData only when clicked.
        setCrossoverObj();

        loadData();

    }

    private void loadData() {
        if (itemsBean == null) return;
        crossoverObj = itemsBean.getCrossoverObj();
        hpCrossoverObj = itemsBean.getHpCrossoverObj();

        binding.cl1.setVisibility(crossoverObj == null ? View.GONE : View.VISIBLE);
        binding.cl2.setVisibility(hpCrossoverObj == null ? View.GONE : View.VISIBLE);

        if (crossoverObj != null) {
            // The value is set before the observer attaches, so LiveData hands it over once the
            // view is active. The views are then drawn and, unless it matches the last value, a
            // send is queued.
            crCurrentValue.setValue(crossoverObj.getCurrentProgress());
            // The start title must be a plain number with an optional Hz suffix: "20Hz" gives 20,
            // and any other text makes parseInt throw.
            crMinValue = Integer.parseInt(crossoverObj.getStartTitle().replace("Hz", "").trim());
            crCurrentValue.observe(getViewLifecycleOwner(), integer -> {
                if (last_crCurrentValue == integer) return;
                last_crCurrentValue = integer;
                binding.crSeekbar.setProgress(integer);
                // Every digit run in the title template becomes the shown frequency; with minimum
                // 20 and progress 60, "Low 50Hz" becomes "Low 80Hz".
                String title = crossoverObj.getCurrentTitle().replaceAll("\\d+", String.valueOf(integer + crMinValue));
                setNumColor(binding.title1, title, R.color.main_color);
                binding.value1.setText(integer + crMinValue + "Hz");
                // Each change clears this slider's pending message and restarts the 300 ms wait,
                // so only the last value is sent. A send still queued by the other slider is
                // kept. The item keeps the new value, so a reply for the high-pass that reloads
                // the views does not put an older crossover value back.
                crossoverObj.setCurrentProgress(integer);
                myHandler.removeMessages(0);
                myHandler.sendMessageDelayed(Message.obtain(myHandler, 0), 300);
            });
            binding.value1.setOnClickListener(view -> {
                // The dialog works in Hz, from the minimum up to the number
                // CrossoverActivity.extractAndCombineNumbers takes from the end title; toIntExact
                // throws if that number does not fit an int. An entry of 120 with minimum 20 is
                // posted as progress 100.
                new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(1, crMinValue, Math.toIntExact(CrossoverActivity.extractAndCombineNumbers(crossoverObj.getEndTitle()))), d -> {
                    crCurrentValue.postValue((int) d - crMinValue);
                }).setValue(String.valueOf(crCurrentValue.getValue() + crMinValue)).setUnit("Hz").show();
            });
            // Sets the range labels and the slider maximum. The setProgress call here is not from
            // the user, so the seek listener posts nothing.
            loadCrossoverObj();
        }

        if (hpCrossoverObj != null) {
            hpCurrentValue.setValue(hpCrossoverObj.getCurrentProgress());
            hpMinValue = Integer.parseInt(hpCrossoverObj.getStartTitle().replace("Hz", "").trim());
            hpCurrentValue.observe(getViewLifecycleOwner(), integer -> {
                if (last_hpCurrentValue == integer) return;
                last_hpCurrentValue = integer;
                binding.hpSeekbar.setProgress(integer);
                String title = hpCrossoverObj.getCurrentTitle().replaceAll("\\d+", String.valueOf(integer + hpMinValue));
                setNumColor(binding.title2, title, R.color.main_color);
                binding.value2.setText(integer + hpMinValue + "Hz");
                hpCrossoverObj.setCurrentProgress(integer);
                myHandler.removeMessages(1);
                myHandler.sendMessageDelayed(Message.obtain(myHandler, 1), 300);

            });
            binding.value2.setOnClickListener(view -> {
                new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(1, hpMinValue, Math.toIntExact(CrossoverActivity.extractAndCombineNumbers(hpCrossoverObj.getEndTitle()))), d -> {
                    hpCurrentValue.postValue((int) d - hpMinValue);
                }).setValue(String.valueOf(hpCurrentValue.getValue() + hpMinValue)).setUnit("Hz").show();
            });
            loadHpCrossoverObj();
        }

        // Reached only with itemsBean set, so initView needs no null check. It runs again after
        // each reply with the reloaded bean.
        initView();
    }

    private void initView() {

        binding.titleLayout.titleText.setText(itemsBean.getTitle());
        // Back goes through remove(), which also returns the edited item.
        binding.titleLayout.titleBack.setOnClickListener(view -> remove());
        binding.notifiText.setText(itemsBean.getItemDescription());

    }

    // Sends the debounced value to the device: what 0 = crossover, 1 = high-pass
    private Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reads the LiveData at send time, so the latest value is sent, not the one
                    // that queued the message.
                    setData(crCurrentValue.getValue(), 0);
                    break;
                case 1:
                    setData(hpCurrentValue.getValue(), 1);
                    break;
            }
        }
    };

    private void loadCrossoverObj() {
        setNumColor(binding.title1, crossoverObj.getCurrentTitle(), R.color.main_color);
        binding.crMin.setText(crossoverObj.getStartTitle());
        binding.crMax.setText(crossoverObj.getEndTitle());

        binding.crSeekbar.setMax(crossoverObj.getMaxProgress());
        binding.crSeekbar.setProgress(crossoverObj.getCurrentProgress());

    }

    private void loadHpCrossoverObj() {
        setNumColor(binding.title2, hpCrossoverObj.getCurrentTitle(), R.color.main_color);

        binding.hpMin.setText(hpCrossoverObj.getStartTitle());
        binding.hpMax.setText(hpCrossoverObj.getEndTitle());

        binding.hpSeekbar.setMax(hpCrossoverObj.getMaxProgress());
        binding.hpSeekbar.setProgress(hpCrossoverObj.getCurrentProgress());
    }

    private void setCrossoverObj() {
        binding.crDown.setOnClickListener(view -> {
            // Falls back to the item's progress while the LiveData is empty. Each click moves one
            // progress unit, which is 1 Hz on the shown scale.
            int currentValue = crCurrentValue.getValue() == null ? crossoverObj.getCurrentProgress() : crCurrentValue.getValue();
            // Bounded below by the slider's minimum and above by the item's maximum; at a bound no
            // dialog shows and nothing is posted.
            if (currentValue <= binding.crSeekbar.getMin())
                return;

            currentValue--;
            // The progress dialog stays up until the device replies or the request fails. Only
            // button steps show it; drags and typed values do not.
            showProgress();
            crCurrentValue.postValue(currentValue);
        });

        binding.crUp.setOnClickListener(view -> {
            int currentValue = crCurrentValue.getValue() == null ? crossoverObj.getCurrentProgress() : crCurrentValue.getValue();
            if (currentValue >= crossoverObj.getMaxProgress())
                return;

            currentValue++;
            showProgress();
            crCurrentValue.postValue(currentValue);
        });

        binding.hpDown.setOnClickListener(view -> {
            int currentValue = hpCurrentValue.getValue() == null ? hpCrossoverObj.getCurrentProgress() : hpCurrentValue.getValue();
            if (currentValue <= binding.hpSeekbar.getMin())
                return;

            currentValue--;
            showProgress();
            hpCurrentValue.postValue(currentValue);
        });

        binding.hpUp.setOnClickListener(view -> {
            int currentValue = hpCurrentValue.getValue() == null ? hpCrossoverObj.getCurrentProgress() : hpCurrentValue.getValue();
            if (currentValue >= hpCrossoverObj.getMaxProgress())
                return;

            currentValue++;
            showProgress();
            hpCurrentValue.postValue(currentValue);
        });

        binding.crSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags are posted. setProgress calls from the observer or the load
                // methods arrive with fromUser false and are ignored, so the observer does not
                // feed itself.
                if (fromUser) {
                    crCurrentValue.postValue(i);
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
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (fromUser) {
                    hpCurrentValue.postValue(i);
                } else {
                    // Programmatic changes on this slider still refresh the Hz label: progress 30
                    // with minimum 40 shows 70Hz.
                    int hpValue = i + hpMinValue;
                    binding.value2.setText(hpValue + "Hz");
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

    private void setData(int currentValue, int mode) {
        ZcpDevice device = getDevice();
        String api = "http://" + device.getHost() + ":" + device.getPort();
        OkGo.<SettingItemBean.SettingsBean.ItemsBean>get(api + String.format(itemsBean.getUrl(), currentValue, mode)).tag(this).execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {

            @Override
            public SettingItemBean.SettingsBean.ItemsBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                // A non-success status or a missing body yields null, which onSuccess treats as
                // nothing to apply.
                if (response.isSuccessful() && response.body() != null) {
                    return gson.fromJson(response.body().string(), SettingItemBean.SettingsBean.ItemsBean
                            .class);
                }

                return null;
            }

            @Override
            public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                Log.d("23331", "onSuccess: ");
                // A null reply leaves the local values as they are and only hides the dialog.
                if (subSourceBean == null) {
                    hideProgress();
                    return;
                }
                // Only the object for the value that was sent is replaced with the device's
                // reply. The views are then rebuilt from the bean on the UI thread.
                if (mode == 0 && subSourceBean.getCrossoverObj() != null)
                    itemsBean.setCrossoverObj(subSourceBean.getCrossoverObj());
                if (mode == 1 && subSourceBean.getHpCrossoverObj() != null)
                    itemsBean.setHpCrossoverObj(subSourceBean.getHpCrossoverObj());
                binding.value1.post(() -> loadData());
                hideProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the item keeps the locally set progress, and nothing is retried.
                super.onError(call, response, e);
                hideProgress();
            }
        });
    }

    /**
     * Sets the view to the part of the text before the first ASCII colon, full-width colon or
     * vertical bar. "Crossover: 80Hz" shows "Crossover", and text without any of them is shown
     * whole.
     */
    private void setNumColor(TextView view, String string, int color) {
        String replacedString = string.replaceAll("[：|:].*", "");
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(string);
        SpannableString spannableString = new SpannableString(string);
        while (matcher.find()) {
            int crStartIndex = matcher.start();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(color));
            spannableString.setSpan(colorSpan, crStartIndex, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(replacedString);
    }

    @Override
    protected void remove() {
        super.remove();
        // Hands back the item, with its latest progress and any applied replies, plus its list
        // position and selected title. It goes to the activity-scoped view model for whichever
        // screen observes it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("settingsItem", itemsBean);
        bundle.putInt("position", position);
        bundle.putString("title", itemsBean.getSelectTitle());
        if (settingVM != null)
            settingVM.getBundleMutableLiveData().setValue(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending sends so no request starts after the fragment is destroyed; a value still
        // within its 300 ms wait is not sent.
        myHandler.removeCallbacksAndMessages(null);
        hideProgress();
    }
}

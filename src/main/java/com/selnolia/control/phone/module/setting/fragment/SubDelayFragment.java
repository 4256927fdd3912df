/*
 * Lets the user set the main-speaker and subwoofer distances, and the cm/inch unit, for one
 * setting item, and sends each change to the device over HTTP. The item arrives serialized in the
 * arguments, and its values seed the local counters. Every button, dialog or unit change goes
 * through setData, which debounces into setSubOutput. That method sends a GET to the connected
 * device and replaces the item with the parsed reply, then redraws from it. On leaving, remove()
 * hands the latest item back through the activity-scoped SystemSettingVM so the list screen can
 * update its row.
 */
package com.selnolia.control.phone.module.setting.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentSubDelayBinding;
import com.selnolia.control.phone.module.dsp.dialog.EQValueEditDialog;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.model.SystemSettingVM;

import okhttp3.Call;
import okhttp3.Response;

public class SubDelayFragment extends BaseFragment {
    private FragmentSubDelayBinding binding;
    /**
     * 0 means centimetres and 1 means inches, both in the labels and in the request's unit
     * parameter.
     */
    int currentUnit = 0;
    int currentMain = 0;
    int currentSub = 0;
    private Handler handler;
    private SystemSettingVM settingVM;
    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    /**
     * Filled by String.format in the order unit, main distance, sub distance, type, then appended
     * to the device's host and port.
     */
    private static String url = "/SystemSettings/audioSettings/subOutputOption/setSubOutputSubwooferDelay?unit=%s&mainDistance=%s&subDistance=%s&type=%s";
    private ZcpDevice device;
    private int position = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSubDelayBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        if (getArguments() != null) {
            itemsBean = (SettingItemBean.SettingsBean.ItemsBean) getArguments().getSerializable("settingsItem");
            position = getArguments().getInt("position", 0);
        }
        // Without an item no listeners are attached, so every control stays inert and handler and
        // settingVM stay null.
        if (itemsBean == null) {
            return;
        }
        settingVM = new ViewModelProvider(requireActivity()).get(SystemSettingVM.class);
        // initView runs from onCreateView on the main thread, so the debounced requests below are
        // posted to the main looper.
        handler = new Handler(Looper.myLooper());
        binding.titleLayout.titleText.setText(itemsBean.getTitle());
        binding.titleLayout.titleBack.setOnClickListener(v -> remove());
        binding.unit.setOnClickListener(v -> {
            // A unit toggle keeps the numbers as they are and sends type 0, the same type the
            // subwoofer controls use.
            currentUnit = currentUnit == 0 ? 1 : 0;
            binding.tvUnit.setText(currentUnit == 0 ? "cm" : "in");
            setData(currentUnit, currentMain, currentSub, 0);
        });
        freshView();
        onSubClick();
        onMainClick();

    }


    private void freshView() {
        // The unit is taken from the item, so a server reply can switch the unit shown even if the
        // user toggled it locally.
        currentUnit = itemsBean.getUnit();
        binding.tvUnit.setText(currentUnit == 0 ? "cm" : "in");
        changeValue();
        binding.speakerDesc.setText(itemsBean.getMainDelayStr());
        binding.subDesc.setText(itemsBean.getSubDelayStr());
    }

    private void changeValue() {
        currentMain = itemsBean.getMainDistance();
        currentSub = itemsBean.getSubDistance();
        binding.tvLeft.setText(new StringBuilder().append(currentMain).append(currentUnit == 0 ? "cm" : "in").toString());
        // Uses an inverted test, but it picks the same suffix as the line above: 0 gives cm,
        // anything else gives in.
        binding.tvRight.setText(new StringBuilder().append(currentSub).append(currentUnit != 0 ? "in" : "cm").toString());
    }


    private void onMainClick() {
        binding.leftDown.setOnClickListener(v -> {
            // Counters are clamped to 0..1500. For example, at 1500 a tap on up is ignored and no
            // request is sent.
            if (currentMain <= 0) {
                return;
            }
            currentMain = currentMain - 1;
            // Only the bare number is shown here. The unit suffix comes back when freshView runs
            // after the device replies.
            binding.tvLeft.setText(String.valueOf(currentMain));
            setData(currentUnit, currentMain, currentSub, 1);
        });
        binding.leftUp.setOnClickListener(v -> {
            if (currentMain >= 1500) {
                return;
            }
            currentMain = currentMain + 1;
            binding.tvLeft.setText(String.valueOf(currentMain));
            setData(currentUnit, currentMain, currentSub, 1);
        });
        binding.tvLeft.setOnClickListener(v -> {
            new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(0, 0.0, 1500), new EQValueEditDialog.OnValueChangeListener() {
                @Override
                public void onValueChange(double value) {
                    // The cast truncates, so an entry of 12.7 becomes 12. The label is not set
                    // here and changes only after the reply.
                    currentMain = (int) value;
                    setData(currentUnit, currentMain, currentSub, 1);
                }
            })
                    .setTitle(getString(R.string.main_speaker))
                    .setValue(String.valueOf(currentMain))
                    .setUnit(currentUnit == 0 ? "cm" : "in").show();
        });
    }

    private void onSubClick() {
        binding.rightDown.setOnClickListener(v -> {
            // Same 0..1500 clamp as the main controls, but these send type 0.
            if (currentSub <= 0) {
                return;
            }
            currentSub = currentSub - 1;
            binding.tvRight.setText(String.valueOf(currentSub));
            setData(currentUnit, currentMain, currentSub, 0);
        });
        binding.rightUp.setOnClickListener(v -> {
            if (currentSub >= 1500) {
                return;
            }
            currentSub = currentSub + 1;
            binding.tvRight.setText(String.valueOf(currentSub));
            setData(currentUnit, currentMain, currentSub, 0);
        });
        binding.tvRight.setOnClickListener(v -> {
            new EQValueEditDialog(requireContext(), new EditTextUtils.ValueLimit(0, 0.0, 1500), new EQValueEditDialog.OnValueChangeListener() {
                @Override
                public void onValueChange(double value) {
                    currentSub = (int) value;
                    setData(currentUnit, currentMain, currentSub, 0);
                }
            })
                    .setTitle(getString(R.string.subwoofer))
                    .setValue(String.valueOf(currentSub))
                    .setUnit(currentUnit == 0 ? "cm" : "in").show();
        });
    }

    private void setSubOutput(int currentUnit, int currentMain, int currentSub, int type) {
        device = getDevice();
        String url = "http://" + device.getHost() + ":" + device.getPort();
        url += String.format(SubDelayFragment.url, currentUnit, currentMain, currentSub, type);
        ((GetRequest) OkGo.get(url).tag(this)).execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {
            @Override
            public SettingItemBean.SettingsBean.ItemsBean convertSuccess(Response response) throws Exception {
                SettingItemBean.SettingsBean.ItemsBean subSourceBean;
                Gson gson = new Gson();
                // A non-2xx status or missing body yields null, and onSuccess then leaves the
                // screen unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    subSourceBean = gson.fromJson(response.body().string(), SettingItemBean.SettingsBean.ItemsBean.class);
                } else {
                    subSourceBean = null;
                }
                return subSourceBean;
            }

            @Override
            public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                if (subSourceBean != null) {
                    // The reply is treated as lacking option and tag, so these are copied from the
                    // previous item. Url is copied only when the reply's is null or empty.
                    subSourceBean.setOption(itemsBean.getOption());
                    subSourceBean.setTag(itemsBean.getTag());
                    if (subSourceBean.getUrl() == null || subSourceBean.getUrl().isEmpty()) {
                        subSourceBean.setUrl(itemsBean.getUrl());
                    }
                    itemsBean = subSourceBean;
                    // The refresh is posted to the view's queue, so it runs on the UI thread after
                    // this callback returns.
                    binding.unit.post(() -> {
                        freshView();
                    });
                }

            }
        });
    }

    final void setData(int currentUnit, int currentMain, int currentSub, int type) {
        // Clearing all pending callbacks makes bursts of taps collapse. Only the last call within
        // 50 ms sends a request, carrying the values captured at that call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            setSubOutput(currentUnit, currentMain, currentSub, type);
        }, 50);
    }

    /**
     * Publishes the latest item, its position and its selectTitle to the shared view model, where
     * the parent list reads them back.
     */
    @Override
    protected void remove() {
        super.remove();
        Bundle bundle = new Bundle();
        bundle.putSerializable("settingsItem", itemsBean);
        bundle.putInt("position", position);
        bundle.putString("title", itemsBean.getSelectTitle());
        if (settingVM != null) {
            settingVM.getBundleMutableLiveData().setValue(bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any debounced request still waiting, so none fires after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

}

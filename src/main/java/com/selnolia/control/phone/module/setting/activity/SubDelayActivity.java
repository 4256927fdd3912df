/*
 * Edits the main and sub speaker distances and a cm/in unit for the connected device. Every
 * stepper, dialog or unit change updates the shared fields and calls setData, which waits 50 ms
 * and then sends the latest values. setSubOutput formats them into the item's URL and sends a GET.
 * The parsed reply replaces itemsBean and freshView redraws from it. Back returns the latest
 * itemsBean with its position to the caller.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivitySubDelayBinding;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.dialog.ValueEditDialog;

import okhttp3.Call;
import okhttp3.Response;

public class SubDelayActivity extends BaseActivity {
    private ActivitySubDelayBinding binding;
    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    /**
     * currentUnit is 0 for cm and 1 for in; the distances are shown in that unit.
     */
    int currentUnit = 0;
    int currentMain = 0;
    int currentSub = 0;
    private int position = 0;
    private ZcpDevice device;
    private Handler handler;

    @Override
    protected void setThemeStyle() {
        boolean isTheme = SPUtil.isApplyTheme();
        if (isTheme) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySubDelayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            itemsBean = (SettingItemBean.SettingsBean.ItemsBean) getIntent().getSerializableExtra("settingsItem");
            position = getIntent().getIntExtra("position", 0);
        }
        // Without an item, neither the handler nor the listeners are created, so setData is never
        // reached.
        if (itemsBean == null) return;
        // Handler on the current looper, used by setData to delay and collapse requests.
        handler = new Handler(Looper.myLooper());
        binding.titleLayout.titleText.setText(itemsBean.getTitle());
        binding.titleLayout.titleBack.setOnClickListener(view -> onBackPressed());
        binding.unit.setOnClickListener(view -> {
            // Only the unit flag and label change here; the distances are not converted. The
            // request goes out with type 0.
            currentUnit = currentUnit == 0 ? 1 : 0;
            binding.tvUnit.setText(currentUnit == 0 ? "cm" : "in");
            setData(currentUnit, currentMain, currentSub, 0);
        });
        freshView();
        onSubClick();
        onMainClick();
    }

    private void freshView() {
        // All three values are reloaded from itemsBean, so once a reply arrives its values replace
        // any local edits.
        currentUnit = itemsBean.getUnit();
        binding.tvUnit.setText(currentUnit == 0 ? "cm" : "in");
        changeValue();
        binding.speakerDesc.setText(itemsBean.getMainDelayStr());
        binding.subDesc.setText(itemsBean.getSubDelayStr());
    }

    private void changeValue() {
        currentMain = itemsBean.getMainDistance();
        currentSub = itemsBean.getSubDistance();
        binding.tvLeft.setText(String.valueOf(currentMain) + (currentUnit == 0 ? "cm" : "in"));
        binding.tvRight.setText(String.valueOf(currentSub) + (currentUnit == 0 ? "cm" : "in"));
    }

    private void onMainClick() {
        binding.leftDown.setOnClickListener(view -> {
            // The steppers keep each distance within 0 to 1500, matching the dialog limit.
            if (currentMain <= 0) {
                return;
            }
            currentMain = currentMain - 1;
            binding.tvLeft.setText(String.valueOf(currentMain) + (currentUnit == 0 ? "cm" : "in"));
            // Main-speaker changes are sent with type 1, and sub or unit changes with type 0.
            setData(currentUnit, currentMain, currentSub, 1);
        });
        binding.leftUp.setOnClickListener(view -> {
            if (currentMain >= 1500) {
                return;
            }
            currentMain = currentMain + 1;
            binding.tvLeft.setText(String.valueOf(currentMain) + (currentUnit == 0 ? "cm" : "in"));
            setData(currentUnit, currentMain, currentSub, 1);
        });
        binding.tvLeft.setOnClickListener(view -> {
            EditTextUtils.ValueLimit limit = new EditTextUtils.ValueLimit(0, 0.0, 1500);
            new ValueEditDialog(this, limit, new ValueEditDialog.OnValueChangeListener() {
                @Override
                public void onValueChange(double value) {
                    // The cast truncates, so an entry of 12.7 is stored as 12.
                    currentMain = (int) value;
                    setData(currentUnit, currentMain, currentSub, 1);
                }
            }).setTitle(getString(R.string.main_speaker)).
                    setValue(String.valueOf(currentMain)).setUnit(currentUnit == 0 ? "cm" : "in").show();
        });
    }

    private void onSubClick() {
        binding.rightDown.setOnClickListener(view -> {
            if (currentSub <= 0) {
                return;
            }
            currentSub = currentSub - 1;
            binding.tvRight.setText(String.valueOf(currentSub) + (currentUnit == 0 ? "cm" : "in"));
            setData(currentUnit, currentMain, currentSub, 0);
        });
        binding.rightUp.setOnClickListener(view -> {
            if (currentSub >= 1500) {
                return;
            }
            currentSub = currentSub + 1;
            binding.tvRight.setText(String.valueOf(currentSub) + (currentUnit == 0 ? "cm" : "in"));
            setData(currentUnit, currentMain, currentSub, 0);
        });
        binding.tvRight.setOnClickListener(view -> {
            EditTextUtils.ValueLimit limit = new EditTextUtils.ValueLimit(0, 0.0, 1500);
            new ValueEditDialog(this, limit, new ValueEditDialog.OnValueChangeListener() {
                @Override
                public void onValueChange(double value) {
                    currentSub = (int) value;
                    setData(currentUnit, currentMain, currentSub, 0);
                }
            }).setTitle(getString(R.string.subwoofer)).
                    setValue(String.valueOf(currentSub)).setUnit(currentUnit == 0 ? "cm" : "in").show();
        });
    }

    private void setSubOutput(int currentUnit, int currentMain, int currentSub, int type) {
        device = getDevice();
        String baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        // The item URL is a format string filled in order with unit, main distance, sub distance
        // and type, then joined to the device host and port.
        String url = baseUrl + String.format(itemsBean.getUrl(), currentUnit, currentMain, currentSub, type);
        OkGo.<SettingItemBean.SettingsBean.ItemsBean>get(url).tag(this).execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {
            @Override
            public SettingItemBean.SettingsBean.ItemsBean convertSuccess(okhttp3.Response response) throws Exception {
                Gson gson = new Gson();
                // A failed status or missing body yields null, which onSuccess ignores, leaving
                // the old itemsBean in place.
                if (response.isSuccessful() && response.body() != null) {
                    SettingItemBean.SettingsBean.ItemsBean subSourceBean = gson.fromJson(response.body().string(), SettingItemBean.SettingsBean.ItemsBean.class);
                    return subSourceBean;
                }
                return null;
            }

            @Override
            public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                if (subSourceBean != null) {
                    // Option and tag are copied from the old item, and so is the URL when the
                    // reply has none, so later requests and the returned item still carry them.
                    subSourceBean.setOption(itemsBean.getOption());
                    subSourceBean.setTag(itemsBean.getTag());
                    if (subSourceBean.getUrl() == null || subSourceBean.getUrl().isEmpty()) {
                        subSourceBean.setUrl(itemsBean.getUrl());
                    }
                    itemsBean = subSourceBean;
                    // View updates are posted to the UI thread.
                    runOnUiThread(() -> {
                        freshView();
                    });
                }
            }
        });
    }

    final void setData(int currentUnit, int currentMain, int currentSub, int type) {
        // Debounce: only the last change within 50 ms is sent
        handler.removeCallbacksAndMessages(null);
        // Each call clears the pending one, and the runnable keeps its own arguments. Three taps
        // within 50 ms therefore send only the third value.
        handler.postDelayed(() -> {
            // 执行主线程任务
            setSubOutput(currentUnit, currentMain, currentSub, type);
        }, 50);
    }

    @Override
    public void onBackPressed() {
        if (itemsBean == null) {
            super.onBackPressed();
            return;
        }
        Intent intent = new Intent();
        // The caller receives the possibly replaced item, its position and its selected title.
        intent.putExtra("settingsItem", itemsBean);
        intent.putExtra("position", position);
        intent.putExtra("title", itemsBean.getSelectTitle());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed sends are dropped so no request is fired after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

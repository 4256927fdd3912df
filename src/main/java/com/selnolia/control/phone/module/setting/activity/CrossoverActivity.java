/*
 * Lets the user set two frequency values of one settings item, a crossover and a high-pass. Each
 * has a seekbar, minus and plus buttons, and a tappable value that opens an edit dialog. Every
 * input path posts a progress value into a LiveData whose observer redraws the row and stores the
 * value in the item. After a 300 ms debounce on a shared handler, the observer's value is sent to
 * the device as an HTTP GET built from the item's URL template. The device's reply replaces the
 * matching object in the item, the views are reloaded from it, and on back the updated item is
 * returned to the caller.
 */
package com.selnolia.control.phone.module.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityCrossoverBinding;
import com.selnolia.control.phone.module.dsp.dialog.EditTextUtils;
import com.selnolia.control.phone.module.setting.bean.SettingItemBean;
import com.selnolia.control.phone.module.setting.dialog.ValueEditDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class CrossoverActivity extends BaseActivity {

    private ActivityCrossoverBinding binding;
    /**
     * Item passed in as the "settingsItem" extra; it is changed in place and handed back in
     * onBackPressed, so every change recorded here reaches the caller.
     */
    private SettingItemBean.SettingsBean.ItemsBean itemsBean;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj crossoverObj;
    private SettingItemBean.SettingsBean.ItemsBean.CrossoverObj hpCrossoverObj;
    /**
     * Index of the item in the caller's list, passed back unchanged so the caller can tell which
     * entry the result belongs to.
     */
    private int position = 0;
    /**
     * Holds seekbar progress, not hertz; the shown frequency is this value plus crMinValue.
     */
    private MutableLiveData<Integer> crCurrentValue = new MutableLiveData<>();
    /**
     * Last progress the observer handled; an equal value is ignored, so repeated or re-delivered
     * values neither redraw the row nor send again.
     */
    private int last_crCurrentValue = 0;
    private MutableLiveData<Integer> hpCurrentValue = new MutableLiveData<>();
    private int last_hpCurrentValue = 0;
    /**
     * Frequency in hertz at progress 0, parsed from the start title, e.g. "20Hz" gives 20.
     */
    private int crMinValue = 0;
    private int hpMinValue = 0;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrossoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            // If the extra is absent, itemsBean stays null and loadData returns early.
            itemsBean = (SettingItemBean.SettingsBean.ItemsBean) getIntent().getSerializableExtra("settingsItem");
            position = getIntent().getIntExtra("position", 0);
        }
        // Listeners are registered first; they read crossoverObj and hpCrossoverObj only when
        // fired, by which time loadData has assigned them.
        setCrossoverObj();
        loadData();
    }


    @Override
    protected void initStatusBar() {
        boolean isLight = SPUtil.isLightTheme(this);

        // The status bar takes the theme's background color and uses dark icons only in the light
        // theme, so they stay readable.
        int colorId = ThemeManager.getInstance().getResourceId(this, R.attr.play_bg_color);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(colorId)
                .statusBarDarkFont(isLight)
                .navigationBarColor(ThemeManager.getInstance().getResourceId(this, R.attr.play_nav_color))
                .init();
    }


    @Override
    protected void setThemeStyle() {
        // The style comes from saved preferences; when theming is off or no known theme is stored,
        // the default style is used.
        if (SPUtil.isApplyTheme()) {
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

    private void showProgress() {
        // The dialog is made once and reused; a dialog already showing is left alone, so rapid
        // taps do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    private void hideProgress() {
        // Creating the dialog when absent means isShowing is never called on null, so this can run
        // from a reply or onDestroy even if showProgress never did.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void loadData() {
        // Without an item nothing is loaded and initView is skipped, since it reads the item.
        if (itemsBean == null) {
            return;
        }
        // Re-read on every call, including the reload after a device reply, so the rows always
        // show the objects now stored in the item.
        crossoverObj = itemsBean.getCrossoverObj();
        hpCrossoverObj = itemsBean.getHpCrossoverObj();
        // A row is shown only when the item carries its object.
        binding.cl1.setVisibility(crossoverObj == null ? View.GONE : View.VISIBLE);
        binding.cl2.setVisibility(hpCrossoverObj == null ? View.GONE : View.VISIBLE);
        if (crossoverObj != null) {
            crCurrentValue.setValue(crossoverObj.getCurrentProgress());
            // Throws NumberFormatException if the start title holds anything besides digits,
            // spaces and "Hz".
            crMinValue = Integer.parseInt(
                    crossoverObj.getStartTitle().replace("Hz", "").trim());
            crCurrentValue.observe(this, integer -> {
                if (last_crCurrentValue == integer) {
                    return;
                }
                last_crCurrentValue = integer;
                binding.crSeekbar.setProgress(integer);
                // Every run of digits in the title is replaced by the current frequency, e.g.
                // "Crossover: 80Hz" at progress 40 with min 20 becomes "Crossover: 60Hz".
                String text = crossoverObj.getCurrentTitle()
                        .replaceAll("\\d+", String.valueOf(integer + crMinValue));
                setNumColor(binding.title1, text, R.color.main_color);
                binding.value1.setText(integer + crMinValue + "Hz");
                // This debounces sends: only the last change within 300 ms reaches the device. Only
                // pending crossover messages are cleared, so a pending high-pass send still goes
                // out. The item keeps the new value, so a reply for the high-pass that reloads
                // the views does not put an older crossover value back.
                crossoverObj.setCurrentProgress(integer);
                myHandler.removeMessages(0);
                myHandler.sendMessageDelayed(Message.obtain(myHandler, 0), 300);
            });
            // The dialog works in hertz: its limits are the start value and the end title's
            // digits, and the entered value is turned back into progress, e.g. 100 Hz with min 20
            // posts 80.
            binding.value1.setOnClickListener(view1 -> {
                new ValueEditDialog(
                        this,
                        new EditTextUtils.ValueLimit(
                                1,
                                crMinValue,
                                Math.toIntExact(extractAndCombineNumbers(crossoverObj.getEndTitle()))
                        ),
                        dbValue -> {
                            crCurrentValue.postValue((int) dbValue - crMinValue);
                        })
                        .setTitle(binding.title1.getText().toString())
                        .setValue(String.valueOf(crCurrentValue.getValue() + crMinValue)).setUnit("Hz").show();
            });
            loadCrossoverObj();
        }
        if (hpCrossoverObj != null) {
            hpCurrentValue.setValue(hpCrossoverObj.getCurrentProgress());
            hpMinValue = Integer.parseInt(
                    hpCrossoverObj.getStartTitle().replace("Hz", "").trim()
            );
            hpCurrentValue.observe(this, integer -> {
                if (last_hpCurrentValue == integer) {
                    return;
                }
                last_hpCurrentValue = integer;
                binding.hpSeekbar.setProgress(integer);
                String text = hpCrossoverObj.getCurrentTitle()
                        .replaceAll("\\d+", String.valueOf(integer + hpMinValue));
                setNumColor(binding.title2, text, R.color.main_color);
                binding.value2.setText(integer + hpMinValue + "Hz");
                // Only pending high-pass sends are cleared, although both controls share one
                // handler. The item keeps the new value, as for the crossover.
                hpCrossoverObj.setCurrentProgress(integer);
                myHandler.removeMessages(1);
                myHandler.sendMessageDelayed(Message.obtain(myHandler, 1), 300);
            });
            binding.value2.setOnClickListener(view1 -> {
                new ValueEditDialog(
                        this,
                        new EditTextUtils.ValueLimit(
                                1,
                                hpMinValue,
                                Math.toIntExact(extractAndCombineNumbers(hpCrossoverObj.getEndTitle()))
                        ),
                        dbValue -> {
                            hpCurrentValue.postValue((int) dbValue - hpMinValue);
                        })
                        .setTitle(binding.title2.getText().toString())
                        .setValue(String.valueOf(hpCurrentValue.getValue() + hpMinValue)).setUnit("Hz").show();
            });
            loadHpCrossoverObj();
        }
        initView();
    }

    private void initView() {
        binding.titleLayout.titleText.setText(itemsBean.getTitle());
        binding.titleLayout.titleBack.setOnClickListener(view -> onBackPressed());
        binding.notifiText.setText(itemsBean.getItemDescription());
    }


    /**
     * Fills the crossover row straight from the object; this title keeps the object's own text
     * rather than a recomputed frequency.
     */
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
        // This programmatic setProgress reaches the high-pass seekbar listener with fromUser
        // false, which fills value2 with the frequency.
        binding.hpSeekbar.setProgress(hpCrossoverObj.getCurrentProgress());
    }

    private void setCrossoverObj() {
        binding.crDown.setOnClickListener(view -> {
            // Falls back to the object's stored progress while the LiveData holds no value yet.
            int crpg = crCurrentValue.getValue() == null ? crossoverObj.getCurrentProgress() : crCurrentValue.getValue();
            // The lower bound comes from the seekbar's minimum and the upper bound from the
            // object's max progress; at a bound the tap does nothing and no progress dialog opens.
            if (crpg <= binding.crSeekbar.getMin()) {
                return;
            }
            crpg--;
            // The progress dialog stays up until setData's callbacks hide it, after the device
            // replies or the request fails.
            showProgress();
            // postValue delivers later on the main thread, so the observer, not this listener,
            // redraws the row and schedules the send.
            crCurrentValue.postValue(crpg);
        });
        binding.crUp.setOnClickListener(view -> {
            int crpg = crCurrentValue.getValue() == null ? crossoverObj.getCurrentProgress() : crCurrentValue.getValue();
            if (crpg >= crossoverObj.getMaxProgress()) {
                return;
            }
            crpg++;
            showProgress();
            crCurrentValue.postValue(crpg);
        });
        binding.hpDown.setOnClickListener(view -> {
            int hppg = hpCurrentValue.getValue() == null ? hpCrossoverObj.getCurrentProgress() : hpCurrentValue.getValue();
            if (hppg <= binding.hpSeekbar.getMin()) {
                return;
            }
            hppg--;
            showProgress();
            hpCurrentValue.postValue(hppg);
        });
        binding.hpUp.setOnClickListener(view -> {
            int hppg = hpCurrentValue.getValue() == null ? hpCrossoverObj.getCurrentProgress() : hpCurrentValue.getValue();
            if (hppg >= hpCrossoverObj.getMaxProgress()) {
                return;
            }
            hppg++;
            showProgress();
            hpCurrentValue.postValue(hppg);
        });
        binding.crSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded; programmatic setProgress calls from the observer
                // and load methods report fromUser false and would otherwise feed back into the
                // LiveData.
                if (fromUser) {
                    crCurrentValue.postValue(progress);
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
                    hpCurrentValue.postValue(progress);
                } else {
                    // Programmatic changes, such as from loadHpCrossoverObj, still refresh the
                    // hertz label of the high-pass row.
                    int value = progress + hpMinValue;
                    binding.value2.setText(String.valueOf(value) + "Hz");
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
     * 发送指令整体刷新设置
     *
     * @param value 当前值
     * @param index 索引
     */
    private void setData(int value, int index) {
        ZcpDevice device = getDevice();
        String baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        // The item's URL is a format template filled with the progress value and the index, 0 for
        // the crossover and 1 for the high-pass, then appended to the device's host and port.
        OkGo.get(baseUrl + String.format(itemsBean.getUrl(), value, index)).tag(this)
                .execute(new AbsCallback<SettingItemBean.SettingsBean.ItemsBean>() {

                    @Override
                    public SettingItemBean.SettingsBean.ItemsBean convertSuccess(Response response) throws Exception {
                        Gson gson = new Gson();
                        if (response.isSuccessful() && response.body() != null) {
                            return gson.fromJson(response.body().string(), SettingItemBean.SettingsBean.ItemsBean.class);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(SettingItemBean.SettingsBean.ItemsBean subSourceBean, Call call, Response response) {
                        Log.d("23331", "onSuccess: ");
                        if (subSourceBean == null) {
                            hideProgress();
                            return;
                        }
                        // Only the object for the value that was sent is replaced with the
                        // device's reply, so a change still waiting for the other one is kept.
                        if (index == 0 && subSourceBean.getCrossoverObj() != null) {
                            itemsBean.setCrossoverObj(subSourceBean.getCrossoverObj());
                        }
                        if (index == 1 && subSourceBean.getHpCrossoverObj() != null) {
                            itemsBean.setHpCrossoverObj(subSourceBean.getHpCrossoverObj());
                        }
                        // The reload is posted to the view's queue, so it runs on the main thread
                        // after this callback returns.
                        binding.value1.post(() -> {
                            loadData();
                        });
                        hideProgress();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideProgress();
                    }
                });
    }

    /**
     * Created when the activity is constructed, so it runs on that thread's looper. Message 0
     * sends the crossover and message 1 the high-pass, each reading the LiveData value at send
     * time rather than the value when the message was queued.
     */
    private Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setData(crCurrentValue.getValue(), 0);
                    break;
                case 1:
                    setData(hpCurrentValue.getValue(), 1);
                    break;
            }
        }
    };

    /**
     * Joins every run of digits into one number, e.g. "20000Hz" gives 20000 and "1,000 Hz" gives
     * 1000; input without digits gives 0, and a digit string too long for a long makes parseLong
     * throw.
     */
    public static long extractAndCombineNumbers(String input) {
        // 定义正则表达式模式，匹配所有数字
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(input);

        // 创建StringBuilder来构建结果字符串
        StringBuilder result = new StringBuilder();

        // 查找并拼接所有匹配的数字
        while (matcher.find()) {
            result.append(matcher.group());
        }

        // 将拼接好的字符串转换为Long类型并返回
        return result.length() > 0 ? Long.parseLong(result.toString()) : 0;
    }

    private void setNumColor(TextView textView, String text, int colorId) {
        // The character class matches a half-width colon, a full-width colon or '|', so the shown
        // title is the text before the first of these, e.g. "Crossover: 60Hz" shows "Crossover".
        String pattern2 = "[：|:].*"; // 匹配冒号及其后面的所有内容
        String replacement = "";
        String titleString = text.replaceAll(pattern2, replacement);
        // 定义正则表达式来匹配数字
        String pattern = "\\d+";
        Pattern r = Pattern.compile(pattern);
        // 创建 Matcher 对象
        Matcher m = r.matcher(text);

        SpannableString spannableString = new SpannableString(text);
        // 查找所有匹配的数字并设置颜色
        while (m.find()) {
            int start = m.start();
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(colorId)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(titleString);
    }

    @Override
    public void onBackPressed() {
        // Without an item there is nothing to return, so no result is set.
        if (itemsBean == null) {
            super.onBackPressed();
            return;
        }
        // The result carries the item with every progress written into it, the caller's position,
        // and the item's select title.
        Intent intent = new Intent();
        intent.putExtra("settingsItem", itemsBean);
        intent.putExtra("position", position);
        intent.putExtra("title", itemsBean.getSelectTitle());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending debounced sends so no request is built after the activity is destroyed,
        // and dismisses the dialog so it does not outlive the window.
        myHandler.removeCallbacksAndMessages(null);
        hideProgress();
    }
}

/*
 * Lets the user pick the app language from a fixed list of codes with display names, with the
 * currently stored choice preselected. initView builds the list and marks the stored language.
 * onItemClick stores a new choice through LocaleHelper and schedules restartApp on the main-thread
 * handler half a second later. onDestroy drops any restart still pending.
 */
package com.selnolia.control.phone.client.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.client.adapter.LanguageSettingAdapter;
import com.selnolia.control.phone.client.bean.LanguageInfo;
import com.selnolia.control.phone.databinding.ActivitySystemSettingBinding;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingActivity extends BaseThemeActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<LanguageInfo> {
    private ActivitySystemSettingBinding mBinding;
    private LanguageSettingAdapter settingAdapter;
    /**
     * Main-looper handler used only for the delayed restart, so onDestroy can cancel it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySystemSettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.titleBack.setOnClickListener(this);
        mBinding.titleText.setText(R.string.setting_language);
        settingAdapter = new LanguageSettingAdapter(this);
        mBinding.systemSettingRl.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.systemSettingRl.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(this);
        List<LanguageInfo> list = new ArrayList<>();
        // "system" is the code stored for following the system language.
        list.add(new LanguageInfo("system", getString(R.string.setting_follow_system)));
        list.add(new LanguageInfo("zh", "简体中文"));
        list.add(new LanguageInfo("zh-TW", "繁體中文（台湾)"));
        list.add(new LanguageInfo("zh-HK", "繁體中文（香港)"));
        list.add(new LanguageInfo("en", "English"));
        list.add(new LanguageInfo("es", "Español"));
        list.add(new LanguageInfo("de", "Deutsch"));
        list.add(new LanguageInfo("it", "Italiano"));
        list.add(new LanguageInfo("ja", "日本語"));
        list.add(new LanguageInfo("pl", "Polski"));
        list.add(new LanguageInfo("ru", "Русский"));
        settingAdapter.setList(list);
        String language = LocaleHelper.getLanguage(this);
        // Stays 0, the follow-system row, when the stored code is not in the list; for example
        // "fr" selects row 0.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (language.equals(list.get(i).getLanguage())) {
                position = i;
                break;
            }
        }
        settingAdapter.setSelectPosition(position);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, List<LanguageInfo> list, int position) {
        String language = list.get(position).getLanguage();
        // Choosing the language already stored does nothing, so there is no restart.
        if (LocaleHelper.getLanguage(this).equals(language)) {
            return;
        }
        settingAdapter.setSelectPosition(position);
        LocaleHelper.setLanguage(this, language);
        // The restart runs 500 ms later on the main thread; if the activity is destroyed first,
        // onDestroy removes it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LanguageSettingActivity.restartApp(LanguageSettingActivity.this);
            }
        }, 500);
    }


    /**
     * Starts the package's launch intent with CLEAR_TOP and then ends the process with
     * System.exit(0), so the app comes back up in a fresh process that reads the stored language
     * from the start.
     */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including a
        // scheduled restart.
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows the device's settings list and keeps it in step with the connected device. On the first
 * view creation it loads a list cached through SPUtil under getLa() joined with getMode(), shows
 * it, then asks the device for page 1 of its settings over the connect service. setData takes each
 * reply, gathers its pages into mSettingsBeanList and requests the next page until page reaches
 * total. It then flattens the pages, rewrites the cache and redraws only when the result differs
 * from what was cached. clicked sends a tapped row to a detail screen through the activity, or
 * toggles a switch setting on the device.
 */
package com.zalnorel.bluetooth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.utils.InitSettingListData;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 设置页面
 */
@Deprecated
public class SettingFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Hosting activity, set in initView; it holds the shared setting list, the connect service and
     * the screen navigation that the methods below rely on.
     */
    private BluetoothLowCode mLowCode;
    private RecyclerView rl_setting;
    private SystemSettingAdapter systemSettingAdapter;
    /**
     * Created with the no-arg Handler constructor, so it posts to the looper of the thread that
     * builds the fragment; every page request goes through it.
     */
    private Handler mHandler = new Handler();
    /**
     * The inflated root is kept across view destruction, so coming back to this fragment reuses
     * the same views and rows.
     */
    private View view;
    private String tag;
    private boolean isInit = true;
    /**
     * Last cached JSON read by initList, empty when nothing was cached.
     */
    private String config;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, builds the list and requests data; later calls just redraw
        // the existing rows.
        if (view == null) {
            // No parent is passed, so the layout's root is inflated without a parent's layout
            // params; the same view is returned on later calls.
            view = inflater.inflate(R.layout.bluetooth_fragment_setting, null, false);
            initView(view);
            initData();
        } else {
            systemSettingAdapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initData() {
        // Drops pages gathered by an earlier request, so the reply to the new page-1 request
        // starts a fresh list.
        if (mSettingsBeanList != null) {
            mSettingsBeanList.clear();
        }
        // Removing before posting keeps at most one pending page-1 request when initData runs
        // several times.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    private void initView(View view) {
        // Throws ClassCastException if the host is not a BluetoothLowCode.
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setText(R.string.setting);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        rl_setting = view.findViewById(R.id.rl_setting);
        rl_setting.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Runs before the adapter is built, so the adapter starts from the cached list when one
        // exists.
        initList();
        systemSettingAdapter = new SystemSettingAdapter(getContext(), mLowCode.getSettingList());
        systemSettingAdapter.setOnCategoryListener(this);
        systemSettingAdapter.setData(mLowCode.getSettingList());
        rl_setting.setAdapter(systemSettingAdapter);
    }

    /**
     * 优先使用缓存的数据
     */
    private void initList() {
        // Without both parts of the cache key nothing is read and the activity keeps its current
        // list.
        if (mLowCode.getLa() == null || mLowCode.getMode() == null) {
            return;
        }
        // The key is the two values joined as text, so each getLa() and getMode() pair has its own
        // cache entry.
        config = SPUtil.getString(getContext(), "config", mLowCode.getLa() + mLowCode.getMode(), "");
        if (!TextUtils.isEmpty(config)) {
            List<SystemSettingBean.SettingsBean.CsettingsBean> list = new Gson().fromJson(config, new TypeToken<List<SystemSettingBean.SettingsBean.CsettingsBean>>() {
            }.getType());
            mLowCode.setSettingList(list);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Sends nothing when no service is connected, and the request is not retried.
            if (mLowCode.getConnectService() != null) {
                mLowCode.getConnectService().write("+SPCMD=getSettings?index=1".getBytes());
            }
        }
    };

    /**
     * Pages of the current request, null until the first reply; the first page's list becomes this
     * list and later pages are appended to it.
     */
    private List<SystemSettingBean.SettingsBean> mSettingsBeanList = null;

    public void setData(String json) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Replies with any other tag are ignored; a missing tag, page or total field throws
            // JSONException, which the catch below prints and drops.
            if (jsonObject.getString("tag").equals("getSettings")) {
                int index = jsonObject.getInt("page");
                int total = jsonObject.getInt("total");
                SystemSettingBean systemSettingBean = gson.fromJson(json, SystemSettingBean.class);
                List<SystemSettingBean.SettingsBean> settings = systemSettingBean.getSettings();
                if (mSettingsBeanList == null) {
                    mSettingsBeanList = settings;
                } else {
                    mSettingsBeanList.addAll(settings);
                }
                // For example page 1 of total 3 sends index=2 after 200 ms, while page 3 of 3 goes
                // to the else branch and builds the rows.
                if (total > index) {
                    String command = "+SPCMD=getSettings?index=" + (index + 1);
                    if (mLowCode.getConnectService() != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the service may be gone by the time the
                                // delayed request runs.
                                if (mLowCode.getConnectService() != null) {
                                    mLowCode.getConnectService().write(command.getBytes());
                                }
                            }
                        }, 200);
                    }
                } else {
                    // Flattens the gathered pages into rows; an empty result leaves both the cache
                    // and the screen unchanged.
                    List<SystemSettingBean.SettingsBean.CsettingsBean> list = InitSettingListData.initData(mSettingsBeanList);
                    if (!list.isEmpty()) {
                        boolean isRefresh = true;
                        // When either key part is null nothing is cached and isRefresh stays true,
                        // so the screen always updates.
                        if (mLowCode.getLa() != null && mLowCode.getMode() != null) {
                            String configt = SPUtil.getString(getContext(), "config", mLowCode.getLa() + mLowCode.getMode(), "");
                            String config2 = new Gson().toJson(list);
                            // Compares JSON text, so a result equal to the cached one skips the
                            // redraw, yet the cache is still rewritten below.
                            if (configt.equals(config2)) {
                                isRefresh = false;
                            }
                            SPUtil.put(getContext(), "config", mLowCode.getLa() + mLowCode.getMode(), config2);
                        }
                        if (isRefresh) {
                            mLowCode.setSettingList(list);
                            systemSettingAdapter.setData(mLowCode.getSettingList());
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void clicked(int position) {
        try {
            // An out-of-range position throws here and is swallowed by the catch.
            SystemSettingBean.SettingsBean.CsettingsBean csettingsBean = mLowCode.getSettingList().get(position);
            String tag = csettingsBean.getTag();
            // These three tags open their own screens whatever their type.
            if ("getBalance".equals(tag)) {
                mLowCode.enterLeftRightBalanceFragment(csettingsBean.getTitle(), tag);
                return;
            }
            // 旋钮亮度，需要再往下一页跳转
            if ("getKnobBri".equals(tag)) {
                mLowCode.enterKnobBrightnessFragment(csettingsBean.getTitle(), tag);
                return;
            }
            // 屏幕亮度，跳转到二级页面
            if ("getScreenBri".equals(tag)) {
                mLowCode.enterScreenBrightnessFragment(csettingsBean.getTitle(), tag);
                return;
            }
            switch (csettingsBean.getType()) {
                case 0: // 单独的内容展示
                    mLowCode.enterSettingItemFragment(csettingsBean.getTitle(), tag);
                    break;
                case 1: // 开关
                    // Sends the tag followed by the inverted state, then flips the local state: a
                    // row with sw 1 sends the tag plus 0 and becomes 0. With no connected service
                    // this throws before the state flips, and the catch drops it.
                    mLowCode.getConnectService().writeCMD(csettingsBean.getTag() + (csettingsBean.getSw() == 1 ? "0" : "1"));
                    csettingsBean.setSw(csettingsBean.getSw() == 1 ? 0 : 1);
                    break;
                case 2: // 可添加的列表
                    mLowCode.enterSettingListFragmentWithTag(csettingsBean.getTitle(), tag);
                    break;
                case 3: // 关于
                    mLowCode.enterAboutFragment(csettingsBean.getTitle(), tag);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        }
    }
}

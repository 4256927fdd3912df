/*
 * Shows a sub-list of settings for one tag. After the view is created it sends the tag to the
 * device. setData accepts only a reply with the same tag, turns its st array into setting rows
 * through InitSettingListData.initDataList and shows them. Tapping a row of type 0 or 2 calls the
 * activity's enterSettingItemFragment or enterSettingListFragmentWithTag with that row's title and
 * tag, so list screens can lead to further ones.
 */
package com.zalnorel.bluetooth.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.zalnorel.bluetooth.bean.SettingListBean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.utils.InitSettingListData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置页面
 */
@Deprecated
public class SettingListFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private BluetoothLowCode mLowCode;
    private RecyclerView rl_setting;
    private SystemSettingAdapter systemSettingAdapter;
    private String tag, title;
    /**
     * Rows of the last matching reply; empty until one arrives, so a click before then throws
     * IndexOutOfBoundsException, which clicked does not catch.
     */
    private List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    private Handler mHandler = new Handler();
    private boolean isInit = true;

    public SettingListFragment() {
    }

    /**
     * Title and tag go into the arguments so onCreate can restore them; isInit is kept only in the
     * field.
     */
    public SettingListFragment(boolean isInit, String title, String tag) {
        this.isInit = isInit;
        this.tag = tag;
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and tag are read back from the arguments, which a fragment the system
        // recreates through the no-arg constructor keeps.
        title = requireArguments().getString("title");
        tag = requireArguments().getString("tag");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_fragment_setting, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so rl_setting exists before initData sends the request and sets
        // mLowCode.
        initView(view);
        initData();
    }

    private void initData() {
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        // getConnectService() is not checked here, so this throws NullPointerException when no
        // service is connected.
        mLowCode.getConnectService().writeCMD(tag);
    }

    private void initView(View view) {
        TextView titleText = view.findViewById(R.id.title_text);
        titleText.setText(title);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        rl_setting = view.findViewById(R.id.rl_setting);
        rl_setting.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public void setData(String json) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String tag2 = jsonObject.getString("tag");
            // A reply without a tag field throws JSONException, and a null tag here throws
            // NullPointerException; the catch prints both and drops the reply.
            if (tag.equals(tag2)) {
                SettingListBean systemSettingBean = gson.fromJson(json, SettingListBean.class);
                // Each matching reply replaces both the rows and the adapter, and later clicks
                // index into this new list.
                csettingsBeans = InitSettingListData.initDataList(systemSettingBean.getSt());
                systemSettingAdapter = new SystemSettingAdapter(getContext(), csettingsBeans);
                systemSettingAdapter.setOnCategoryListener(this);
                rl_setting.setAdapter(systemSettingAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clicked(int position) {
        SystemSettingBean.SettingsBean.CsettingsBean csettingsBean = csettingsBeans.get(position);
        String tag = csettingsBean.getTag();
        // Types 1 and 3, and any unknown type, do nothing on this screen.
        switch (csettingsBean.getType()) {
            case 0: // 单独的内容展示
                mLowCode.enterSettingItemFragment(csettingsBean.getTitle(), tag);
                break;
            case 1: // 开关
                break;
            case 2: // 可添加的列表
                // Opens another list screen for the row's tag, so list screens can nest.
                mLowCode.enterSettingListFragmentWithTag(csettingsBean.getTitle(), tag);
                break;
            case 3: // 关于
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        }
    }

}

/*
 * Shows a list of settings for one tag on a connected device. When the view is created it sends
 * the tag itself as a command through the hosting BluetoothLowCode activity. The host passes
 * replies to setData, which rebuilds the list only when the reply's "tag" matches. Tapping a row
 * asks the activity to open either a nested list or a single-item screen for that row's own tag.
 */
package com.selnolia.control.phone.newui.device.dac;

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

import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.SettingListBean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.utils.InitSettingListData;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DacSettingListFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    private static final String TAG = "DacSettingListFragment";
    private RecyclerView rl_setting;
    private TextView titleText;
    private BluetoothLowCode mLowCode;
    private SystemSettingAdapter systemSettingAdapter;
    /**
     * Rows currently shown; clicked indexes into this list, so it is replaced together with the
     * adapter that displays it.
     */
    private List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    /**
     * Handler made on whatever thread constructs the fragment.
     */
    private Handler mHandler = new Handler();
    private boolean isInit = true;
    private String tag;
    private String title;
    public DacSettingListFragment() {
    }

    /**
     * Title and tag are also stored in the arguments Bundle, so they survive recreation where the
     * fields set here would not.
     */
    public DacSettingListFragment(boolean isInit, String title, String tag) {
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
        // requireArguments throws if the fragment was built with the no-arg constructor and given
        // no arguments.
        tag = requireArguments().getString("tag");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(SPUtil.isNewUI(getLifecycleActivity()) ? R.layout.bluetooth_fragment_setting_new : R.layout.bluetooth_fragment_setting, null, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initData() {
        // The cast assumes the host is a BluetoothLowCode; any other activity throws
        // ClassCastException here.
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        // Sending the list's tag is the request; the answer arrives later through setData.
        mLowCode.getConnectService().writeCMD(tag);

    }

    private void initView(View view) {
        view.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        titleText = view.findViewById(R.id.title_text);
        titleText.setText(title);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        rl_setting = view.findViewById(R.id.rl_setting);
        rl_setting.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setData(String readMessage) {
        Gson gson = new Gson();

        try {
            JSONObject jsonObject = new JSONObject(readMessage);
            String value = jsonObject.getString("tag");
            // Replies for other screens reach this method too; only the one echoing this list's
            // tag replaces the rows.
            if (tag.equals(value)) {
                SettingListBean settingListBean = gson.fromJson(readMessage, SettingListBean.class);
                // A fresh adapter is built on each matching reply rather than updating the old
                // one.
                csettingsBeans = InitSettingListData.initDataList(settingListBean.getSt());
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
        SystemSettingBean.SettingsBean.CsettingsBean settingsBean = csettingsBeans.get(position);
        String tag = settingsBean.getTag();
        // Row types other than 2 and 0 are ignored on tap.
        switch (settingsBean.getType()) {
            // category entry: opens a nested setting list
            case 2:
                mLowCode.enterSettingListFragmentWithTag(settingsBean.getTitle(), tag);
                break;
            // single setting item
            case 0:
                mLowCode.enterSettingItemFragment(settingsBean.getTitle(), tag);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is wired to this listener.
        switch (v.getId()) {
            case R.id.title_back:
                mLowCode.onBackPressed();
                break;
        }
    }
}

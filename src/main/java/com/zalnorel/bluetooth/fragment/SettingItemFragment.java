/*
 * Shows the choices for one device setting, picked out by tag, and lets the user select one. After
 * the view is created it sends the tag to the device as a command. setData takes a reply, ignores
 * it unless its tag matches, and builds a SelectedItemAdapter from it. Picking a row sends listtag
 * plus the row index, copies the chosen text into the matching entry of the activity's shared
 * setting list, and saves that whole list under the same SPUtil "config" key that SettingFragment
 * reads.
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
import com.zalnorel.bluetooth.adapter.SelectedItemAdapter;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.SelectedItemBean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
@Deprecated
public class SettingItemFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, SelectedItemAdapter.OnCategoryListItemListener, View.OnClickListener {

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private BluetoothLowCode mLowCode;
    private RecyclerView rl_setting;
    private String title, tag;
    private List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Leaves title and tag null until onCreate reads them from the arguments.
     */
    public SettingItemFragment() {
    }

    /**
     * Title becomes the header text; tag is both the command sent to the device and the value a
     * reply must carry to be shown.
     */
    public SettingItemFragment(String title, String tag) {
        this.title = title;
        this.tag = tag;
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
        // requireArguments throws IllegalStateException when the fragment was built with the
        // no-arg constructor and never given arguments.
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
        // initView runs first so rl_setting exists before the request goes out; initData also sets
        // mLowCode, which the click handlers and the back button use.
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
        try {
            Gson gson = new Gson();
            // A reply that does not parse, or parses with no tag, throws; the catch prints it and
            // nothing is shown.
            SelectedItemBean selectedItemBean = gson.fromJson(json, SelectedItemBean.class);
            if (selectedItemBean.getTag().equals(tag)) {
                // Each matching reply builds a new adapter that replaces any earlier one.
                SelectedItemAdapter systemSettingAdapter = new SelectedItemAdapter(getContext(), selectedItemBean,false);
                systemSettingAdapter.setOnCategoryListener(new SelectedItemAdapter.OnCategoryListItemListener() {
                    @Override
                    public void clicked(int position) {
                        // Sends listtag followed by the row index, so picking row 2 appends 2.
                        mLowCode.getConnectService().writeCMD(selectedItemBean.getListtag() + position);
                        List<SystemSettingBean.SettingsBean.CsettingsBean> list = mLowCode.getSettingList();
                        // 修改上层配置
                        for (SystemSettingBean.SettingsBean.CsettingsBean csettingsBean : list) {
                            // Finds the shared-list entry for this screen's tag; only the first
                            // match is changed.
                            if (csettingsBean.getTag().equals(tag)) {
                                List<SelectedItemBean.Item> list1 = selectedItemBean.getList();
                                // The shown text comes from list when the reply has one, otherwise
                                // from st at the same index; an index past either list throws, and
                                // this listener has no catch.
                                if (list1 != null) {
                                    csettingsBean.setStitle(list1.get(position).getTitle());
                                } else {
                                    csettingsBean.setStitle((String) selectedItemBean.getSt().get(position));
                                }
                                // The whole shared list is saved under getLa() plus getMode(); a
                                // null part becomes the text null in the key.
                                String config = new Gson().toJson(mLowCode.getSettingList());
                                SPUtil.put(getContext(), "config", mLowCode.getLa() + mLowCode.getMode(), config);
                                break;
                            }
                        }
                    }

                    @Override
                    public void switchChange(int position, boolean isCheck) {

                    }
                });
                rl_setting.setAdapter(systemSettingAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clicked(int position) {
        String tag1 = csettingsBeans.get(position).getTag();
        mLowCode.getConnectService().writeCMD(tag1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        }
    }

    @Override
    public void switchChange(int position, boolean isCheck) {

    }
}

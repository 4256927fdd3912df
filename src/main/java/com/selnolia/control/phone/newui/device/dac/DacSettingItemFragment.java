/*
 * Shows the choices for one setting, named by the tag the fragment was created with, and applies a
 * choice on the device. Once the view exists, it writes the tag as a command. The reply reaches
 * setData, which builds the choice list if the reply's tag matches. Picking a choice writes the
 * list tag plus the chosen position and updates that setting's subtitle in the activity's shared
 * settings list. It then saves the list to the same preference cache DacSettingFragment reads and,
 * for the language list, flags DacSettingViewModel so the settings screen reloads.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.adapter.SelectedItemAdapter;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.SelectedItemBean;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class DacSettingItemFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, SelectedItemAdapter.OnCategoryListItemListener, View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "DacSettingItemFragment";
    private RecyclerView rl_setting;
    private List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    private TextView titleText;
    private String title, tag;
    private BluetoothLowCode mLowCode;
    private Handler mHandler = new Handler();

    /**
     * Used when the system recreates the fragment; onCreate calls requireArguments, which throws
     * unless the arguments were set by the other constructor.
     */
    public DacSettingItemFragment() {
    }

    public DacSettingItemFragment(String ttl, String tg) {
        title = ttl;
        tag = tg;
        Bundle args = new Bundle();
        args.putString("title", ttl);
        args.putString("tag", tg);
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


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Picks the layout the same way DacSettingFragment does.
        return inflater.inflate(SPUtil.isNewUI(getLifecycleActivity()) ? R.layout.bluetooth_fragment_setting_new : R.layout.bluetooth_fragment_setting, null, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The request is sent only after the recycler is set up, since the reply is rendered into
        // rl_setting.
        initData();
    }

    private void initData() {
        // The host must be a BluetoothLowCode activity; mLowCode is set only here, so onClick and
        // the choice callback depend on the view having been created.
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        mLowCode.getConnectService().writeCMD(tag);

    }

    private void initView(View v) {
        // The title bar is shown in both layouts, whereas DacSettingFragment uses the plain title
        // in the new layout.
        v.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        titleText = v.findViewById(R.id.title_text);
        titleText.setText(title);
        v.findViewById(R.id.title_back).setOnClickListener(this);
        rl_setting = v.findViewById(R.id.rl_setting);
        rl_setting.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }


    public void setData(String msg) {
        try {
            Gson gson = new Gson();
            SelectedItemBean selectedItemBean = gson.fromJson(msg, SelectedItemBean.class);
            // Replies for other settings are ignored; a parse failure or a reply without a tag
            // throws here and is printed and dropped.
            if (selectedItemBean.getTag().equals(this.tag)) {
                SelectedItemAdapter selectedItemAdapter = new SelectedItemAdapter(getContext(), selectedItemBean, false);
                selectedItemAdapter.setOnCategoryListener(new SelectedItemAdapter.OnCategoryListItemListener() {
                    @Override
                    public void clicked(int position) {
                        // With position 2, the command is the list tag followed by 2.
                        mLowCode.getConnectService().writeCMD(selectedItemBean.getListtag() + position);
                        List<SystemSettingBean.SettingsBean.CsettingsBean> curBeanList = mLowCode.getSettingList();
                        for (SystemSettingBean.SettingsBean.CsettingsBean cBean : curBeanList) {
                            // Only the first entry with this tag is updated; the subtitle comes
                            // from the item titles when the reply has a list, otherwise from its
                            // st strings at the same position.
                            if (cBean.getTag().equals(tag)) {
                                List<SelectedItemBean.Item> list = selectedItemBean.getList();
                                if (list != null) {
                                    cBean.setStitle(list.get(position).getTitle());
                                } else {
                                    cBean.setStitle(selectedItemBean.getSt().get(position));
                                }
                                String jsonStr = gson.toJson(mLowCode.getSettingList());
                                // Writes to the la+mode key DacSettingFragment reads at startup,
                                // so the cached list carries the new subtitle.
                                SPUtil.put(getContext(), "config", mLowCode.getLa() + mLowCode.getMode(), jsonStr);
                                if ("getLanguageList".equals(tag)) {
                                    ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
                                    DacSettingViewModel settingViewModel = viewModelProvider.get(DacSettingViewModel.class);
                                    // DacSettingFragment.updateList sees this flag when it is next
                                    // shown, clears it and requests the settings from the device
                                    // again.
                                    settingViewModel.setReloadSettings(true);
                                }

                                break;
                            }
                        }
                    }

                    @Override
                    public void switchChange(int position, boolean isChecked) {

                    }
                });
                rl_setting.setAdapter(selectedItemAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clicked(int position) {
        String tag = csettingsBeans.get(position).getTag();
        mLowCode.getConnectService().writeCMD(tag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        }
    }

    @Override
    public void switchChange(int position, boolean isChecked) {

    }
}

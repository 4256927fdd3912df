package com.selnolia.control.phone.client.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.adapter.AppDeviceV1ItemAdapter;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.selnolia.control.phone.client.bean.AddDeviceBeanV1;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Add a device (portrait): the device models the app knows, grouped by their tag, from the list
 * the device list screens keep ("config" / "zalnorel_devices"). Picking a model opens DeviceActivity,
 * which searches the network for devices of that model (or takes an address by hand).
 */
public class AddDeviceListActivity extends BaseThemeActivity {
    protected RecyclerView list;
    protected TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_list);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        list = findViewById(R.id.device_list);
        empty = findViewById(R.id.tv_no_device);
        List<AddDeviceBeanV1.DataDTO> groups = loadGroups();
        empty.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        showGroups(groups);
    }

    /**
     * The portrait list: each group opens its models; the first starts open.
     */
    protected void showGroups(List<AddDeviceBeanV1.DataDTO> groups) {
        AppDeviceV1ItemAdapter adapter = new AppDeviceV1ItemAdapter(-1, -1);
        adapter.setOnDeviceSelectListener(this::openDevice);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        adapter.setList(groups);
    }

    /**
     * The saved models grouped by tag, in the order the list names them.
     */
    protected List<AddDeviceBeanV1.DataDTO> loadGroups() {
        List<AddDeviceBeanV1.DataDTO> groups = new ArrayList<>();
        String json = (String) SPUtil.get(this, "config", "zalnorel_devices", "");
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        AddDeviceBean bean;
        try {
            bean = new Gson().fromJson(json, AddDeviceBean.class);
        } catch (Exception e) {
            return groups;
        }
        if (bean == null || bean.getData() == null) {
            return groups;
        }
        Map<String, List<AddDeviceBean.DataBean>> byTag = new LinkedHashMap<>();
        for (AddDeviceBean.DataBean item : bean.getData()) {
            List<AddDeviceBean.DataBean> models = byTag.get(item.getTag());
            if (models == null) {
                models = new ArrayList<>();
                byTag.put(item.getTag(), models);
            }
            models.add(item);
        }
        for (Map.Entry<String, List<AddDeviceBean.DataBean>> entry : byTag.entrySet()) {
            AddDeviceBeanV1.DataDTO group = new AddDeviceBeanV1.DataDTO();
            group.setTitle(entry.getKey());
            group.setTitleZh(entry.getKey());
            group.setData(entry.getValue());
            groups.add(group);
        }
        return groups;
    }

    protected void openDevice(AddDeviceBean.DataBean model) {
        Intent intent = new Intent(this, DeviceActivity.class);
        intent.putExtra("model", model.getName());
        intent.putExtra("icon", model.getIcon());
        intent.putExtra("gif", model.getGif());
        startActivity(intent);
    }
}

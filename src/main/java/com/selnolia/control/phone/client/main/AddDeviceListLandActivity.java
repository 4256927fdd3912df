package com.selnolia.control.phone.client.main;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.adapter.AppDeviceItemAdapter;
import com.selnolia.control.phone.client.adapter.DeviceTagAdapter;
import com.selnolia.control.phone.client.bean.AddDeviceBeanV1;

import java.util.ArrayList;
import java.util.List;

/**
 * Add a device (landscape): the tags down the side, the chosen tag's models beside them. Picking a
 * model opens DeviceActivity as the portrait list does.
 */
public class AddDeviceListLandActivity extends AddDeviceListActivity {

    @Override
    protected void showGroups(List<AddDeviceBeanV1.DataDTO> groups) {
        RecyclerView tags = findViewById(R.id.tag_list);
        tags.setVisibility(android.view.View.VISIBLE);
        DeviceTagAdapter tagAdapter = new DeviceTagAdapter(0);
        AppDeviceItemAdapter modelAdapter = new AppDeviceItemAdapter(-1);
        tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tags.setAdapter(tagAdapter);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(modelAdapter);
        tagAdapter.setList(groups);
        modelAdapter.setList(groups.isEmpty() ? new ArrayList<>() : groups.get(0).getData());
        tagAdapter.setOnItemClickListener((view, data, position) -> {
            tagAdapter.setPosition(position);
            modelAdapter.setPosition(-1);
            modelAdapter.setList(groups.get(position).getData());
        });
        modelAdapter.setOnItemClickListener((view, data, position) -> {
            modelAdapter.setPosition(position);
            openDevice(data.get(position));
        });
    }
}

package com.selnolia.control.phone.client.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.Utils;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Bottom dialog of the device's power options, from the device's getPowerOption answer
 * ({"data":[{"name":...,"tag":...}, ...]}). An option is sent back to the device by its tag
 * (setPowerOption); "timeshutdown" instead asks the device for its timer choices and opens
 * DeviceTimePowerOffDialog with them.
 */
public class DevicePowerDialog extends BaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<String> {
    private final Activity activity;
    private final ZcpDevice zcpDevice;
    private final String json;
    private final List<String> tags = new ArrayList<>();

    public DevicePowerDialog(Activity context, ZcpDevice zcpDevice, String json) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.zcpDevice = zcpDevice;
        this.json = json;
        setContentView(R.layout.dialog_time_power_actions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        title.setText(zcpDevice.getDeviceName());
        findViewById(R.id.subtitle).setVisibility(View.GONE);
        ImageView cover = findViewById(R.id.album_cover);
        Glide.with(cover).load(com.selnolia.control.phone.tool.Utils.getModelIcon(cover.getContext(), zcpDevice.getName(), zcpDevice.getdType())).centerInside().into(cover);
        MenuAdapter adapter = new MenuAdapter();
        adapter.setList(onCreateMenus());
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * The option names, their tags kept beside them in the same order. On a parse error the
     * options read before it stay.
     */
    private List<String> onCreateMenus() {
        List<String> names = new ArrayList<>();
        tags.clear();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject option = data.getJSONObject(i);
                String name = option.getString("name");
                String tag = option.getString("tag");
                names.add(name);
                tags.add(tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names;
    }

    @Override
    public void onItemClick(View view, List<String> list, int position) {
        String tag = tags.get(position);
        if ("timeshutdown".equals(tag)) {
            OkGo.get(Utils.toUrl(zcpDevice, "/SelnoliaMusicControl/v2/getTimePowerOff?mode=0")).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (!activity.isFinishing()) {
                        new DeviceTimePowerOffDialog(activity, zcpDevice, s).show();
                    }
                }
            });
        } else {
            try {
                OkGo.get(Utils.toUrl(zcpDevice, String.format("/SelnoliaMusicControl/v2/setPowerOption?tag=%s", URLEncoder.encode(tag, "UTF-8"))))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                return;
            }
        }
        dismiss();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;

        MenuViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    private class MenuAdapter extends BaseRecyclerAdapter<String, MenuViewHolder> {
        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.name.setText(getItem(position));
        }
    }
}

/*
 * Shows a bottom-sheet menu of timed power-off choices for one device and sends the chosen one
 * through MusicManager. The constructor stores a JSON string, and onCreateMenus turns its "data"
 * array into the list labels. onItemClick reads the same array by list position for the "index",
 * "time" and optional "isCustom" values, and a custom entry first opens TimeSelectDialog to pick a
 * duration. From onCreate until dismiss, a main-thread Handler polls the device's getTimePowerOff
 * endpoint and puts the returned "time" text in the subtitle, or hides the subtitle when that text
 * is empty.
 */
package com.selnolia.control.phone.client.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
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
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class DeviceTimePowerOffDialog extends BaseThemeBottomDialog implements BaseRecyclerAdapter.OnItemClickListener<String> {
    private ZcpDevice zcpDevice;
    private MenuAdapter mAdapter;
    private String json;
    /**
     * Parsed "data" array kept from onCreateMenus; its element i backs list row i, so onItemClick
     * can look up the values behind a tapped label.
     */
    private JSONArray data;
    private TextView subTitle;
    /**
     * Host activity, checked by each poll so polling stops once the activity is finishing or
     * destroyed.
     */
    private Activity activity;

    /**
     * The layout is set here, before onCreate runs, so the findViewById calls in onCreate find the
     * title, list and buttons.
     */
    public DeviceTimePowerOffDialog(Activity context, ZcpDevice zcpDevice, String json) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        setContentView(R.layout.dialog_time_power_actions);
        this.zcpDevice = zcpDevice;
        this.json = json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = findViewById(R.id.title);
        subTitle = findViewById(R.id.subtitle);
        onTitle(title);
        List<String> list = onCreateMenus();
        mAdapter = new MenuAdapter();
        mAdapter.setList(list);
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(mAdapter);
        ImageView cover = findViewById(R.id.album_cover);
        onLoadIcon(cover);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceTimePowerOffDialog.this.dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
        }
        // Starts the poll: the first request goes out one second after creation, and run reposts
        // itself every 800 ms after that.
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending runnable ends the poll loop; a request already sent is not
        // cancelled and can still update the subtitle when it returns.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Overridable hook; by default the title is the device's display name.
     */
    protected void onTitle(TextView textView) {
        textView.setText(zcpDevice.getDeviceName());
    }

    protected void onLoadIcon(ImageView imageView) {
        // The icon URL is derived from the device's model name and dType, and Glide fits the image
        // inside the view without cropping.
        String iconUrl = com.selnolia.control.phone.tool.Utils.getModelIcon(imageView.getContext(), zcpDevice.getName(), zcpDevice.getdType());
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(iconUrl).centerInside();
        builder.into(imageView);
    }

    /**
     * Builds the row labels from each element's "name"; for {"data":[{"name":"A"},{"name":"B"}]}
     * it returns ["A","B"]. A JSON error is only logged, so the list holds the names read before
     * the error, possibly none. If the string or its "data" key cannot be parsed, data stays
     * unset.
     */
    protected List<String> onCreateMenus() {
        List<String> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            data = object.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                list.add(data.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Holds the row views from item_menu; the adapter binds only the name.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public void onItemClick(View view, List<String> list, int position) {
        try {
            // index and time are required: if either is missing, the outer catch logs the error
            // and the tap does nothing.
            int index = data.getJSONObject(position).getInt("index");
            int time = data.getJSONObject(position).getInt("time");
            boolean isCustom = false;
            // isCustom is optional and stays false when it is absent or not a boolean.
            try {
                isCustom = data.getJSONObject(position).getBoolean("isCustom");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // For a custom entry the stored time is ignored and the picker's total seconds are
            // sent with the custom flag set; otherwise the stored time is sent with the flag
            // false.
            if (isCustom) {
                new TimeSelectDialog(getContext(), new TimeSelectDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int s) {
                        Log.i("zxs", "onTimeSelect: s = " + s);
                        MusicManager.getAsync().setTimePowerOff(index, s, true);
                    }
                }).show();
            } else {
                MusicManager.getAsync().setTimePowerOff(index, time, isCustom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows each menu string as a row; clicks reach onItemClick through the listener set in
     * onCreate.
     */
    private class MenuAdapter extends BaseRecyclerAdapter<String, MenuViewHolder> {
        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(DeviceTimePowerOffDialog.this.getContext()).inflate(R.layout.item_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            String item = getItem(position);
            holder.name.setText(item);
        }
    }

    /**
     * Bound to the main looper, so the poll runnable runs on the UI thread and dismiss can remove
     * it from the same queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so no more requests go out for an
            // activity that is going away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            OkGo.get(Utils.toUrl(zcpDevice, "/SelnoliaMusicControl/v2/getTimePowerOff?mode=0")).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String time = jsonObject.getString("time");
                        // An empty "time" hides the subtitle and any other value is shown as
                        // given; a reply that is not JSON or lacks "time" leaves the subtitle
                        // unchanged.
                        subTitle.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
                        subTitle.setText(time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Rescheduled whether or not the request succeeds, and without waiting for it, so a
            // slow reply can overlap the next request. Dismiss, or the activity finishing or being
            // destroyed, stops the loop.
            mHandler.postDelayed(this, 800);
        }
    };
}

/*
 * Shows a device's "about" list and checks a web service for a firmware update. After the view is
 * created, the fragment sends its tag as a command through the hosting BluetoothLowCode's connect
 * service. The reply is expected to come back through setData, which rebuilds one label/value row
 * per entry on the main thread. The check button starts a background thread that queries the
 * update service and posts the decoded answer to mHandler. That posted code either opens
 * UpdateActivity or shows a no-update toast.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.AboutBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DacAboutFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    /**
     * Row container from the layout, filled by setData; it stays null until initView has run.
     */
    private ViewGroup ll_container;
    private String title;
    private String tag;

    public DacAboutFragment() {
    }

    /**
     * The values are also stored in the arguments bundle, so a copy the system recreates can
     * recover them in onCreate.
     */
    public DacAboutFragment(String title, String tag) {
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
        tag = requireArguments().getString("tag");
    }

    private BluetoothLowCode mLowCode;
    /**
     * Created with the no-arg Handler constructor, so it is bound to the looper of the thread that
     * builds the fragment; the update thread posts its UI work here.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_fragment_about, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * The hosting activity must be a BluetoothLowCode, or the cast throws. The command written is
     * the fragment's own tag, and setData later accepts only replies carrying that same tag.
     */
    private void initData() {
        mLowCode = ((BluetoothLowCode) getLifecycleActivity());
        mLowCode.getConnectService().writeCMD(tag);
    }

    private void initView(View rootView) {
        TextView title_text = rootView.findViewById(R.id.title_text);
        title_text.setText(title);
        rootView.findViewById(R.id.title_back).setOnClickListener(this);
        rootView.findViewById(R.id.check).setOnClickListener(this);

        ll_container = rootView.findViewById(R.id.container);


    }

    /**
     * Runs the JSON parse and the row inflation on the calling thread, so it must be called on the
     * main thread. Any parse or Gson error is caught and only printed.
     */
    public void setData(String readMessage) {
        Gson gson=new Gson();
        try {
            // The rows are cleared before parsing. A reply with another tag, or one that fails to
            // parse, therefore leaves the list empty rather than keeping the old rows.
            ll_container.removeAllViews();
            //创建一个JSONObject
            JSONObject jsonObject = new JSONObject(readMessage);
            String tag=jsonObject.getString("tag");
            // Replies meant for other screens share this entry point, so only a reply whose "tag"
            // equals this fragment's tag is drawn. A reply without a "tag" key throws and ends in
            // the catch.
            if (this.tag.equals(tag)){
                AboutBean bean=gson.fromJson(readMessage, AboutBean.class);
                for (AboutBean.StBean stBean:bean.getSt()){
                    View view=LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.bluetooth_item_about,null,false);
                    String left=stBean.getName();
                    // Any name containing this marker text is shown under a fixed label instead of
                    // its own text.
                    if (left.contains("版本版本")){
                        left="版本：";
                    }
                    ((TextView) view.findViewById(R.id.tv_left)).setText(left);
                    ((TextView) view.findViewById(R.id.tv_right)).setText(stBean.getValus());
                    ll_container.addView(view);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by SystemSettingAdapter.OnCategoryConfigListener and intentionally empty.
     */
    @Override
    public void clicked(int position) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        } else if (view.getId() == R.id.check) {
            // The update check needs the device's firmware version, so nothing happens until the
            // activity reports a non-empty one.
            if (!TextUtils.isEmpty(mLowCode.getVersion()))
            getUpdateData();
        }
    }

    /**
     * Network I/O cannot run on the main thread, so the request runs on a new plain thread, and
     * only the UI part is posted back through mHandler.
     */
    private void getUpdateData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    String url = null;
                    // The firmware version and model are URL-encoded as UTF-8 and the language is
                    // inserted as is. For example, version "1.0 beta" becomes firmware=1.0+beta.
                    // An encoding failure lands in the outer catch.
                    url = String.format(com.selnolia.control.phone.tool.Utils.host("http://ota.firmware.example") + "/index.php?m=Ota&mac=88:88:88:88:88:88&firmware=%s&model=%s&lang=%s",
                            URLEncoder.encode(mLowCode.getVersion(), "UTF-8"),
                            URLEncoder.encode(mLowCode.getMode(), "UTF-8"),
                            mLowCode.getLa());
                    final Request request = new Request.Builder()
                            .url(url)
                            .header("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.43 Safari/537.31")
                            .build();
                    try (Response response = okHttpClient.newCall(request).execute()) {
                        // A non-2xx response does nothing at all: no toast and no activity.
                        if (response.isSuccessful()){
                            String json = response.body().string();
                            Gson gson = new Gson();
                            // The raw body goes through DacHomeFragment.decode before Gson maps it
                            // onto UpdateBean.
                            String data = DacHomeFragment.decode(json);
                            UpdateBean mUpdateBean = gson.fromJson(data, UpdateBean.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The update screen opens only for status "update" with
                                        // popup "0" or "1"; every other combination shows the
                                        // no-update toast.
                                        if (mUpdateBean.getStatus().equals("update") &&
                                                (mUpdateBean.getData().getPopup().equals("0") || mUpdateBean.getData().getPopup().equals("1"))){
                                            Intent intent = new Intent(getLifecycleActivity(), UpdateActivity.class);
                                            intent.putExtra("data", mUpdateBean);
                                            mLowCode.startActivity(intent);
                                        }else {
                                            Toast.makeText(getLifecycleActivity(), getString(R.string.no_update), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        // A null bean, status, data or popup throws here and is
                                        // reported to the user as no update.
                                        Toast.makeText(getLifecycleActivity(), getString(R.string.no_update), Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

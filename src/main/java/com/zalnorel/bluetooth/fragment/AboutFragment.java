/*
 * Shows a device's "about" information and checks for a firmware update. When its view is created,
 * the fragment sends its tag as a command through the host activity's connect service. A JSON
 * reply handed to setData is matched against that tag, and its name/value pairs are inflated as
 * rows into the container. The check button queries an update server on a background thread, then
 * posts the outcome through mHandler to either open UpdateActivity or show a toast. Both paths
 * rely on initView and initData having run, since those set the container and the host reference.
 */
package com.zalnorel.bluetooth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.AboutBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.bluetooth.utils.SelnoliaBluetoothUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

@Deprecated
public class AboutFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // Fault: callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private String title;
    private String tag;
    private ViewGroup ll_container;
    private BluetoothLowCode mLowCode;
    /**
     * Bound to the looper of the thread that constructs the fragment; the update result is posted
     * through it so the toast and activity start run there instead of on the network thread.
     */
    private Handler mHandler = new Handler();

    public AboutFragment() {
    }

    /**
     * The values go into the arguments bundle as well as the fields, and onCreate reloads the
     * fields from that bundle, so the bundle is what counts.
     */
    public AboutFragment(String title, String tag) {
        this.title = title;
        this.tag = tag;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and tag are read back from the arguments, which a fragment the system
        // recreates through the no-arg constructor keeps.
        title = requireArguments().getString("title");
        tag = requireArguments().getString("tag");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bluetooth_fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because it sets ll_container, which setData needs once the
        // command sent by initData is answered.
        initView(view);
        initData();
    }

    private void initData() {
        // The cast requires the host to be a BluetoothLowCode; the check button later reads
        // version, mode and language from this reference.
        mLowCode = (BluetoothLowCode) getLifecycleActivity();
        mLowCode.getConnectService().writeCMD(tag);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.title_text)).setText(title);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        view.findViewById(R.id.check).setOnClickListener(this);
        ll_container = view.findViewById(R.id.container);
    }

    @Override
    public void clicked(int position) {

    }

    public void setData(String readMessage) {
        Gson gson = new Gson();
        try {
            // The container is cleared before parsing, so a reply with another tag, or one that
            // fails to parse, leaves an empty list rather than stale rows. For example, a reply
            // tagged differently from this fragment's tag empties the container and adds nothing.
            ll_container.removeAllViews();
            JSONObject jsonObject = new JSONObject(readMessage);
            String tagPresent = jsonObject.getString("tag");
            // Any failure, such as a missing "tag" key or a null st list, is caught below and only
            // printed.
            if (tag.equals(tagPresent)) {
                AboutBean bean = gson.fromJson(readMessage, AboutBean.class);
                List<AboutBean.StBean> st = bean.getSt();
                for (AboutBean.StBean stBean : st) {
                    View view = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.bluetooth_item_about, null, false);
                    ((TextView) view.findViewById(R.id.tv_left)).setText(stBean.getName());
                    ((TextView) view.findViewById(R.id.tv_right)).setText(stBean.getValus());
                    ll_container.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            getLifecycleActivity().onBackPressed();
        } else if (v.getId() == R.id.check) {
            // A null or empty version skips the request entirely.
            if (TextUtils.isEmpty(mLowCode.getVersion())) {
                return;
            }
            getUpdateData();
        }
    }


    private void getUpdateData() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String baseUrl = SelnoliaBluetoothUtils.host("http://ota.vendor.example") + "/index.php?m=Ota";
                    String macValue = "88:88:88:88:88:88";
                    // Version and mode are URL-encoded, while the language goes in as is and the
                    // MAC is the fixed string above.
                    String url = String.format("%s&mac=%s&firmware=%s&model=%s&lang=%s",
                            baseUrl, macValue, URLEncoder.encode(mLowCode.getVersion(), "UTF-8"), URLEncoder.encode(mLowCode.getMode(), "UTF-8"), mLowCode.getLa());

                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    // The try-with-resources closes the response; an unsuccessful status or any
                    // exception here ends the thread with no message to the user.
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            Gson gson = new Gson();

                            // The body passes through HomeFragment.decode before Gson maps it onto
                            // UpdateBean.
                            UpdateBean mUpdateBean = gson.fromJson(HomeFragment.decode(string), UpdateBean.class);

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only status "update" with popup "0" or "1" opens
                                        // UpdateActivity, with the whole bean as the "data" extra.
                                        // Any other combination, or a null field that throws, ends
                                        // in the no_update toast.
                                        if (mUpdateBean.getStatus().equals("update") && (mUpdateBean.getData().getPopup().equals("0") || mUpdateBean.getData().getPopup().equals("1"))) {
                                            Intent i = new Intent(getLifecycleActivity(), UpdateActivity.class);
                                            i.putExtra("data", mUpdateBean);
                                            mLowCode.startActivity(i);
                                        } else {
                                            Toast.makeText(getLifecycleActivity(), getString(R.string.no_update), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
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

/*
 * Shows a vertical list of music services for the current device and opens the matching screen
 * when a row is tapped. initView first builds the list from locally configured contents. It then
 * asks the device over HTTP which services it supports. On a 200 reply the configured list is
 * filtered against the returned array; otherwise, or on a request error, the full configured list
 * is shown. The data field carries that array from the network callback to the main-thread
 * runnable and keeps any array from an earlier response. Taps are dispatched on the item's tag,
 * and some branches write shared static API state before starting an activity.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.calmradio.activity.CalmRadioHomeActivity;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.online.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.activity.OnlineRootActivity;
import com.selnolia.online.adapter.OnlineMainIconAdapter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineListFragment extends Fragment {
    private View mContentView;
    private JSONArray data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and reused when the fragment's view
        // is recreated, while initView still runs every time.
        if(mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_online_list, container, false);
        }
        initView();
        return mContentView;
    }

    public void initView() {
        // Computed before the request so it can serve both as the filter input and as the fallback
        // list.
        List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.getMusicServiceContentList(requireActivity(), getDevice());
        RecyclerView rlList = mContentView.findViewById(R.id.rl_list);
        rlList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The reused RecyclerView would otherwise gain one more decoration on each initView call.
        if (rlList.getItemDecorationCount() == 0) {
            rlList.addItemDecoration(new MyListItemDecoration(requireActivity()));
        }
        OnlineMainIconAdapter onlineMainIconAdapter = new OnlineMainIconAdapter();
        rlList.setAdapter(onlineMainIconAdapter);
        // With no device no request is made and setList is never called, so the adapter stays
        // empty.
        if(getDevice() == null){
            return;
        }
        OkGo.<String>get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // If the body is not valid JSON or lacks "code", the catch below only
                        // logs, so nothing is posted and the list is left as it was.
                        data = jsonObject.getJSONArray("data");
                    }
                    // Posting ensures the adapter is updated on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(data != null) {
                                    List<OnlineConfigBean.DataBean.ContentsBean> contentsBeans = OnlineUtils.getSupportMusicServiceContentList(list, data);
                                    onlineMainIconAdapter.setList(contentsBeans);
                                }else{
                                    onlineMainIconAdapter.setList(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Whatever the error, the full configured list is shown.
                super.onError(call, response, e);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onlineMainIconAdapter.setList(list);
                    }
                });
            }
        });
        // The lambda's data parameter is the adapter's item list and hides the JSONArray field.
        onlineMainIconAdapter.setOnItemClickListener((v, data, position) -> {
            // Title rows ignore taps.
            if (data.get(position).isTitle()) {

            } else {
                switch (data.get(position).getTag()) {
                    case "tidal":
                    case "qobuz":
                    case "deezer":
                    case "idagio":
                    case "amazon":
                    case "highresaudio":
                        // UUID is filled only once, from the device's duuid with colons turned
                        // into dashes, so "a1:b2:c3" becomes "a1-b2-c3". An empty duuid leaves it
                        // empty, and the next tap tries again.
                        if (TextUtils.isEmpty(OnlineApi.UUID)) {
                            String duuid = getDevice().getDuuid();
                            if (!TextUtils.isEmpty(duuid)) {
                                OnlineApi.UUID = duuid.replaceAll(":", "-");
                            }
                        }
                        // The static base URL is set before the activity starts so that its
                        // requests use this item's server, and each tap overwrites it.
                        OnlineConstant.baseUrl = data.get(position).getBaseurl();
                        Intent intent = new Intent(requireActivity(), OnlineRootActivity.class);
                        intent.putExtra("label", data.get(position).getUrl());
                        intent.putExtra("tag", data.get(position).getTag());
                        startActivity(intent);
                        break;
                    case "qobuzconnect":
                    case "tidalconnect":
                    case "airplay":
                    case "dlna":
                    case "roonready":
                    case "spotifyconnect":
                        try {
                            String infoImage = "";
                            // The first entry whose model equals the device name supplies the
                            // icon: the phone image on phones, otherwise the regular image. If no
                            // entry matches, the match has an empty image, or the list is empty,
                            // the item's own phone image is used.
                            List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> infoimagelist = data.get(position).getInfoimagelist();
                            if(infoimagelist != null && !infoimagelist.isEmpty()){
                                for (OnlineConfigBean.DataBean.ContentsBean.InfoImage image : infoimagelist) {
                                    if(image.getModel().equals(getDevice().getName())){
                                        if(OrientationUtil.isPhone(requireActivity())){
                                            infoImage = image.getInfoimagephone();
                                        }else{
                                            infoImage =  image.getInfoimage();
                                        }
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(infoImage)){
                                    infoImage = data.get(position).getInfoimagephone();
                                }
                            }else{
                                infoImage = data.get(position).getInfoimagephone();
                            }
                            // Loaded by name, so if the class is absent the exception is caught
                            // and only logged, and no screen opens.
                            Class<?> streamControlActivityClass = Class.forName("com.selnolia.control.phone.module.music.activity.StreamControlActivity");
                            Intent zcpIntent = new Intent(requireActivity(), streamControlActivityClass);
                            zcpIntent.putExtra("icon", infoImage);
                            zcpIntent.putExtra("tag", data.get(position).getTag());
                            zcpIntent.putExtra("title", data.get(position).getName());
                            startActivity(zcpIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "calmradio":
                        startActivity(new Intent(requireActivity(), CalmRadioHomeActivity.class));
                        break;
                    // Tags this switch does not handle show a prompt to update the app.
                    default:
                        toast(com.zalnorel.mylibrary.R.string.need_update_app);
                        break;
                }

            }
        });
    }

    protected String getSpliceUrl(ZcpDevice device, String end){
        return "http://" + device.getHost() + ":" + device.getPort() + end;
    }

    private ZcpDevice getDevice(){
        // The host activity must be a BaseActivity, or the cast throws.
        BaseActivity activity = (BaseActivity)requireActivity();
        if(activity == null){
            return null;
        }
        return activity.getDevice();
    }

    public void toast(int text) {
        // Turns the string resource id into text before showing a short toast.
        Toast.makeText(requireActivity(), getString(text), Toast.LENGTH_SHORT).show();
    }
}

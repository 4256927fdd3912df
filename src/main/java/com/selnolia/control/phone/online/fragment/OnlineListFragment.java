/*
 * Builds the list of music services offered for the connected device and opens the matching screen
 * when an entry is tapped. onCreateView inflates the layout once and keeps it, then initView gives
 * a RecyclerView a new adapter fed from the local service list that OnlineUtils returns for the
 * device. When a device is present, a GET to the device's getSupportServer endpoint decides the
 * adapter's contents: the local list filtered against the returned array, or the full local list
 * if the call fails or the reply cannot be read. The click listener switches on each entry's tag
 * to store per-service settings and/or start an activity.
 */
package com.selnolia.control.phone.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.MyListItemDecoration;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.control.phone.online.activity.RBActivity;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.selnolia.control.phone.online.adapter.OnlineMainIconAdapter;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.jellyfit.JellyHomeActivity;
import com.selnolia.control.phone.online.rp.activity.RPHomeActivity;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.soundcloud.activity.SoundLoginActivity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineListFragment extends Fragment {

    // The code reads the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity() (as RPBaseFragment's does).
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }


    /**
     * Inflated root kept across view recreations; onCreateView inflates only while this is null,
     * so later calls return the same view and initView rebuilds its list and adapter.
     */
    private View mContentView;
    /**
     * Supported-service array from the last reply whose code was 200; it stays null until then,
     * and null selects the unfiltered local list.
     */
    private JSONArray data;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_online_list, container, false);
        }
        // Runs on every view creation, so the request, adapter and click listener are set up again
        // each time the view is rebuilt.
        initView();
        return mContentView;
    }

    public void initView() {
        // Local entries for the device, used both as the fallback contents and as the input that
        // the server array filters.
        List<OnlineConfigBean.DataBean.ContentsBean> list = OnlineUtils.getMusicServiceContentList(requireActivity(), getDevice());

        RecyclerView recyclerView = mContentView.findViewById(R.id.rl_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // The guard stops a reused RecyclerView from gaining one more divider decoration on each
        // call.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new MyListItemDecoration(requireActivity()));
        }
        // The new adapter starts with no items and is filled only by the network callbacks below.
        OnlineMainIconAdapter onlineMainIconAdapter = new OnlineMainIconAdapter(requireActivity());
        recyclerView.setAdapter(onlineMainIconAdapter);
        // With no device there is no host to query, so the list stays empty and no click listener
        // is set.
        if (getDevice() == null) {
            return;
        }
        OkGo.get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // data is a field, so a response with any other code keeps the array from an
                    // earlier call. A missing "code" key throws, is caught below, and shows the
                    // full local list.
                    if ((jsonObject.getInt("code") == 200)) {
                        data = jsonObject.getJSONArray("data");
                    }
                    // The adapter update is posted to the main looper; the Runnable reads the
                    // field data when it runs, not when it is posted.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (data != null) {
                                    // OnlineUtils matches the local entries against the server
                                    // array, and the result replaces the adapter's contents.
                                    List<OnlineConfigBean.DataBean.ContentsBean> supportMusicServiceContentList = OnlineUtils.getSupportMusicServiceContentList(list, data);
                                    onlineMainIconAdapter.setList(supportMusicServiceContentList);
                                } else {
                                    onlineMainIconAdapter.setList(list);
                                }
                            } catch (Exception e) {
                                // An exception here leaves this adapter empty, since no other
                                // callback fills it for this request.
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not JSON, or a code-200 reply without a "data" array, also
                    // lands here and shows the full local list.
                    new Handler(Looper.getMainLooper()).post(() -> onlineMainIconAdapter.setList(list));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request shows the full local list, unfiltered.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onlineMainIconAdapter.setList(list);
                    }
                });
            }
        });
        // Taps dispatch on the tapped entry's tag; entries flagged as titles ignore taps.
        onlineMainIconAdapter.setOnItemClickListener((view, contents, position) -> {
            if (contents.get(position).isTitle())
                return;
            // Only the tag group that opens the stream-control screen fills imgUrl.
            String imgUrl = "";
            switch (contents.get(position).getTag()) {
                case "tuneInradio":
                    boolean encryption = contents.get(position).isEncryption();
                    String clientID = contents.get(position).getClientID();
                    String secretsID = contents.get(position).getSecretsID();
                    // The server values overwrite the stored config only when both IDs are
                    // non-empty; otherwise the stored ones stay. This case starts no screen.
                    if (!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(secretsID)) {
                        //如果服务器配置了clientID，就使用服务器配置的clientID
                        TuneinConfig.setTuneinEncryption(getContext(), encryption);
                        TuneinConfig.setTuneinClientId(getContext(), clientID);
                        TuneinConfig.setTuneinClientSercret(getContext(), secretsID);
                    }
                    break;
                case "qplay":
                case "roonready":
                case "naaconnect":
                case "airplay":
                case "hiplayconnect":
                case "dlna":
                case "qobuzconnect":
                case "tidalconnect":
                case "spotifyconnect":
                    try {
                        List<OnlineConfigBean.DataBean.ContentsBean.InfoImage> infoimagelist = contents.get(position).getInfoimagelist();
                        // With no per-model images the entry's phone image is used. Otherwise, an
                        // item whose model equals the device name wins, e.g. items for models A
                        // and B on a device named B pick B's image. A device named C matches
                        // nothing, imgUrl stays empty, and the entry's phone image is used.
                        if (infoimagelist == null || infoimagelist.isEmpty()) {
                            imgUrl = contents.get(position).getInfoimagephone();
                        } else {
                            for (OnlineConfigBean.DataBean.ContentsBean.InfoImage infoImage : infoimagelist) {
                                if (!infoImage.getModel().equals(getDevice().getName()))
                                    continue;
                                // OrientationUtil picks the phone image or the larger image for
                                // the matched model.
                                if (OrientationUtil.isPhone(getLifecycleActivity())) {
                                    imgUrl = infoImage.getInfoimagephone();
                                } else {
                                    imgUrl = infoImage.getInfoimage();
                                }
                                // Only the first item whose model matches is used.
                                break;
                            }
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = contents.get(position).getInfoimagephone();
                            }
                        }

                        Intent intent;
                        // Every tag in this group except spotifyconnect opens the same screen; the
                        // extras carry the chosen icon, the tag and the entry's name.
                        String className = "com.selnolia.control.phone.module.music.activity.StreamControlActivity";
                        if (contents.get(position).getTag().equals("spotifyconnect")) {
                            className = "com.selnolia.control.phone.module.music.activity.SpotifyConnectActivity";
                        }
                        // The activity is resolved by name with Class.forName; if it cannot be
                        // loaded, ClassNotFoundException is caught and no screen opens.
                        intent = new Intent(requireActivity(), Class.forName(className));
                        intent.putExtra("icon", imgUrl);
                        intent.putExtra("tag", contents.get(position).getTag());
                        intent.putExtra("title", contents.get(position).getName());
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case "qobuz":
                case "tidal":
                case "deezer":
                case "radio":
                case "highresaudio":
                case "idagio":
                case "amazon":
                    // OnlineApi.UUID is a shared static set only while empty: it takes the
                    // device's duuid with colons turned to dashes, e.g. aa:bb:cc becomes aa-bb-cc,
                    // and a later device leaves it unchanged.
                    if (TextUtils.isEmpty(OnlineApi.UUID)) {
                        String duuid = getDevice().getDuuid();
                        if (!TextUtils.isEmpty(duuid)) {
                            OnlineApi.UUID = duuid.replaceAll(":", "-");
                        }
                    }
                    // The static baseUrl is overwritten on every tap in this group, so it holds
                    // the last tapped entry's base URL when the activity starts.
                    OnlineConstant.baseUrl = contents.get(position).getBaseurl();
                    Intent intent = new Intent(requireActivity(), OnlineRootActivity.class);
                    intent.putExtra("label", contents.get(position).getUrl());
                    intent.putExtra("tag", contents.get(position).getTag());
                    startActivity(intent);
                    break;
                // Several tags open UpnpActivity and differ only in the netType extra and the
                // title passed with it.
                case "baiducloud":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 4)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "webdav":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 5)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "upnp":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 1)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "sonymusic":
                    //Music of Sony
                    SonyApi.getInstance(getContext()).setConfig(contents.get(position));
                    break;

                case "soundcloud":
                    //Soundcloud
                    OnlineConfigBean.DataBean.ContentsBean contentsBean = contents.get(position);
                    // Client ID, secret and redirect URL are written to the sound_cloud_api
                    // preferences without the emptiness check the other credential cases use, then
                    // the login screen opens.
                    SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_client_id", contentsBean.getClientID());
                    SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_client_secret", contentsBean.getSecretsID());
                    SPUtil.putString(getContext(), "sound_cloud_api", "sound_cloud_api_redirect_uri", contentsBean.getRedirectUrl());
                    startActivity(new Intent(requireActivity(), SoundLoginActivity.class));
                    break;
                case "dropbox":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 15)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "onedrive":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 14)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "aliyuncloud":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 7)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "115cloud":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 36)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "123cloud":
                    startActivity(new Intent(requireActivity(), UpnpActivity.class)
                            .putExtra("netType", 38)
                            .putExtra("title", contents.get(position).getName()));
                    break;
                case "neteasemusic":
                    //Netease Music
                    String neteaseClientId = contents.get(position).getClientID();
                    String neteaseClientSecret = contents.get(position).getSecretsID();
                    String neteaseEnkey = contents.get(position).getEnkey();
                    // Server credentials replace the stored config only when ID and secret are
                    // both non-empty; the enkey is then written whatever its value, and the screen
                    // opens in either case.
                    if (!TextUtils.isEmpty(neteaseClientId) && !TextUtils.isEmpty(neteaseClientSecret)) {
                        NeteaseCloudConfig.setNeteaseClientId(requireActivity(), neteaseClientId);
                        NeteaseCloudConfig.setNeteaseClientSecret(requireActivity(), neteaseClientSecret);
                        NeteaseCloudConfig.setNeteaseEnKey(requireActivity(), neteaseEnkey);
                    }
                    startActivity(new Intent(requireActivity(), NeteaseCloudActivity.class));
                    break;
                case "radioparadise":
                    // The entry's client ID is passed to the home screen as an extra.
                    startActivity(new Intent(requireActivity(), RPHomeActivity.class).putExtra("clientID", contents.get(position).getClientID()));
                    break;
                // This tag is matched but does nothing, which also keeps it out of the default
                // toast.
                case "calmradio":
                    break;
                case "internetradio":
                    startActivity(new Intent(requireActivity(), RBActivity.class));
                    break;
                case "everemby":
                    startActivity(new Intent(requireActivity(), EmbyHomeActivity.class));
                    break;
                case "everjellyfin":
                    startActivity(new Intent(requireActivity(), JellyHomeActivity.class));
                    break;
                case "everplex":
                    startActivity(new Intent(requireActivity(), PlexLoginActivity.class));
                    break;
                // Any tag not listed above shows the need_update_app message.
                default:
                    toast(com.zalnorel.mylibrary.R.string.need_update_app);
                    break;
            }
        });
    }

    /**
     * The device comes from the hosting BaseActivity; requireActivity throws when the fragment is
     * detached, and the cast fails if the host is another activity type.
     */
    private ZcpDevice getDevice() {
        BaseActivity baseActivity = (BaseActivity) requireActivity();
        if (baseActivity == null) {
            return null;
        }
        return baseActivity.getDevice();
    }

    protected String getSpliceUrl(ZcpDevice device, String serviceurl) {
        StringBuffer sb = new StringBuffer("http://");
        sb.append(device.getHost());
        sb.append(":");
        sb.append(device.getPort());
        sb.append(serviceurl);
        String url = sb.toString();
        return url;
    }

    /**
     * Takes a string resource ID and shows its text as a short toast on the host activity.
     */
    public void toast(int string) {
        Toast.makeText(requireActivity(), getString(string), Toast.LENGTH_SHORT).show();
    }
}

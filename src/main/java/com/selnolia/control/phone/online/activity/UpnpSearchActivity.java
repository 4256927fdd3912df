/*
 * Hosts a search screen. It reads a directory URL, network type, drive id, an id and a mode from
 * the launching intent and passes them unchanged as arguments to a UpnpSearchFragment in the inner
 * container. It also provides playAudio for playing a chosen file. playAudio either asks the
 * device first whether an ISO-capable file is ISO music and then plays with an isoType, or plays
 * at once. Both play forms URL-encode the path and play JSON, send a GET to playWebServerMusicList
 * on the device, and toast on an HTTP success.
 */
package com.selnolia.control.phone.online.activity;

import android.os.Bundle;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.online.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.fragment.UpnpSearchFragment;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UpnpSearchActivity extends OnlineBaseActivity {
    /**
     * Launch parameters from the intent. All five go to the fragment, while netType and mode also
     * go into every play URL.
     */
    private String directoryUrl;
    private int netType;
    private String did;
    private long mid;
    private int mode;

    @Override
    public void initPresenter() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            directoryUrl = getIntent().getStringExtra("directoryUrl");
            // Missing extras fall back to netType 4, mId 0 and mode 0; missing string extras leave
            // the fields null.
            netType = getIntent().getIntExtra("netType", 4);
            did = getIntent().getStringExtra("driveId");
            mid = getIntent().getLongExtra("mId",0L);
            mode = getIntent().getIntExtra("mode",0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upnp_search;
    }

    @Override
    public void initView() {

        UpnpSearchFragment upnpSearchFragment = new UpnpSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("directoryUrl", directoryUrl);
        bundle.putInt("netType", netType);
        bundle.putString("driveId", did);
        bundle.putLong("mId", mid);
        bundle.putInt("mode", mode);
        upnpSearchFragment.setArguments(bundle);
        // The fields copied here are the ones initData fills. commit() is asynchronous, so the
        // fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner,upnpSearchFragment).commit();
    }

    /**
     * Only a file that both supports ISO play and is flagged ISO triggers the extra
     * isWebIsoMusicFile query, whose answer picks isoType. Every other file goes straight to the
     * four-argument play, which has no isoType or playMode. If the query returns a non-success
     * code, an unparsable body or no isISOMusic key, nothing plays and the exception is only
     * printed.
     */
    public void playAudio(String pathUrl, UpnpDeviceBean.FileListBean fileListBean) {
        String playJson = fileListBean.getPlayJson();
        long parentId = fileListBean.getId();
        String fileId = fileListBean.getFile_id();
        if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
            OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&fileId=" + fileId + "&isNewVersion=1&driveId=" + fileListBean.getDriveId())).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            boolean isISOMusic = jsonObject.getBoolean("isISOMusic");
                            // isoType: 1 for ISO music, 2 otherwise
                            if (isISOMusic) {

                                play(pathUrl, playJson, parentId, fileListBean.getDriveId(), 1);
                            } else {

                                play(pathUrl, playJson, parentId, fileListBean.getDriveId(), 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {

            play(pathUrl, playJson, parentId, fileListBean.getDriveId());
        }
    }

    /**
     * Encoding comes before concatenation so that & or = inside the path or JSON cannot split the
     * query string; if encoding throws, the raw strings are used. Only the part up to playJson
     * goes through Utils.toUrl, and the rest is appended to its result. sort is fixed at 0 here.
     */
    private void play(String pathUrl, String playJson, long parentId, String driveId, int isoType) {
        try {
            pathUrl = URLEncoder.encode(pathUrl, "utf-8");
            playJson = URLEncoder.encode(playJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playWebServerMusicList?netType="
                + netType + "&pathUrl=" + pathUrl + "&playJson=" + playJson)
                + "&mode=" + mode + "&sort=0&isNewVersion=1&driveId=" + driveId + "&isoType=" + isoType + "&playMode=0";
        // The file's id is appended as the id parameter only when netType is 5.
        if (netType == 5) {
            url = url + "&id=" + parentId;
        }
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * Sends the same request as the five-argument form but without the isoType and playMode
     * parameters.
     */
    private void play(String pathUrl, String playJson, long parentId, String driveId) {
        try {
            pathUrl = URLEncoder.encode(pathUrl, "utf-8");
            playJson = URLEncoder.encode(playJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playWebServerMusicList?netType="
                + netType + "&pathUrl=" + pathUrl + "&playJson=" + playJson)
                + "&mode=" + mode + "&sort=0&isNewVersion=1&driveId=" + driveId;
        if (netType == 5) {
            url = url + "&id=" + parentId;
        }
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    @Override
    public boolean getFuntionTheme() {
        return false;
    }
}

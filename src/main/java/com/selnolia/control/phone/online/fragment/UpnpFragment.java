package com.selnolia.control.phone.online.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.dialog.CreateWebDavServerDialog;
import com.selnolia.control.phone.online.dialog.SortWindow;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tablet form of UpnpActivity: a source's device list or one folder listing in a pane of the
 * online screen; its folder fragments are its children and reach it as their parent fragment. It
 * sends the same play and queue requests to the device.
 */
public class UpnpFragment extends OnlineBaseFragment implements View.OnClickListener, SortWindow.OnSortListener {

    public ImageView mMenuSort;
    public ImageView mMenuAdd;
    public ImageView mMenuMore;

    /**
     * Passed as the mode parameter on every play and add request.
     */
    public int mode = 0;
    private int mSort;
    private UpnpDeviceFragment deviceFragment;
    private CreateWebDavServerDialog createWebDavServerDialog;

    private int netType;
    private String title;
    private UpnpDeviceBean.FileListBean fileListBean;
    private boolean isInSearch = false;

    public static UpnpFragment newInstance(String title, int netType, UpnpDeviceBean.FileListBean fileListBean) {
        UpnpFragment fragment = new UpnpFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("netType", netType);
        args.putSerializable("fileListBean", fileListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upnp;
    }

    @Override
    public void initView() {
        Bundle args = requireArguments();
        netType = args.getInt("netType", 0);
        title = args.getString("title");
        fileListBean = (UpnpDeviceBean.FileListBean) args.getSerializable("fileListBean");
        mSort = (int) SPUtil.get(requireContext(), "config", "cloud_drive" + netType, 0);
        mMenuSort = mView.findViewById(R.id.title_menu_sort);
        mMenuAdd = mView.findViewById(R.id.title_menu_add);
        mMenuMore = mView.findViewById(R.id.title_menu_more);
        mMenuMore.setOnClickListener(this);
        mMenuSort.setOnClickListener(this);
        mMenuSort.setVisibility(View.GONE);
        if (netType == 5) {
            mMenuAdd.setVisibility(View.VISIBLE);
            mMenuAdd.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        if (fileListBean != null) {
            isInSearch = true;
            UpnpItemFragment itemFragment = UpnpItemFragment.newInstance(fileListBean.getUrl(), fileListBean.getName(), netType, fileListBean.getId(), fileListBean.getDriveId());
            itemFragment.setUpnpFragment(this);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, itemFragment)
                    .commit();
        } else {
            deviceFragment = UpnpDeviceFragment.newInstance(title, netType, mSort);
            deviceFragment.setUpnpFragment(this);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, deviceFragment)
                    .commit();
        }
    }

    /**
     * An empty playJson shows a not-supported toast and sends nothing. For an ISO file with ISO
     * support the device is asked first, and isoType becomes 1 when it reports ISO music, 2
     * otherwise; a failed request or unparsable reply plays nothing.
     */
    public void playAudio(String mUrl, UpnpDeviceBean.FileListBean fileListBean) {
        String mPlayJson = fileListBean.getPlayJson();
        if (TextUtils.isEmpty(mPlayJson)) {
            toast(R.string.not_support);
            return;
        }
        long id = fileListBean.getId();
        String fileId = fileListBean.getFile_id();
        if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
            String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&fileId=" + fileId + "&isNewVersion=1"+"&driveId="+fileListBean.getDriveId());
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject o = new JSONObject(s);
                            boolean isISOMusic = o.getBoolean("isISOMusic");
                            if (isISOMusic) {
                                play(mUrl, mPlayJson, id,fileListBean.getDriveId(), 1);
                            } else {
                                play(mUrl, mPlayJson, id,fileListBean.getDriveId(), 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            play(mUrl, mPlayJson, id,fileListBean.getDriveId());
        }
    }

    /**
     * Same ISO check as playAudio, queueing with isDirectory 0.
     */
    public void addPlayAudio(String mUrl, UpnpDeviceBean.FileListBean fileListBean, int type) {
        String mPlayJson = fileListBean.getPlayJson();
        long id = fileListBean.getId();
        String fileId = fileListBean.getFile_id();
        String driveId = fileListBean.getDriveId();
        if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
            String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&fileId=" + fileId + "&isNewVersion=1"+"&driveId="+fileListBean.getDriveId());
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject o = new JSONObject(s);
                            boolean isISOMusic = o.getBoolean("isISOMusic");
                            if (isISOMusic) {
                                addAndPlay(mUrl, mPlayJson, id, type, 0, driveId,1);
                            } else {
                                addAndPlay(mUrl, mPlayJson, id, type, 0, driveId,2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            addAndPlay(mUrl, mPlayJson, id,  type, 0,driveId);
        }
    }

    /**
     * Queues and plays without an isoType. The path and playJson are percent-encoded because they
     * travel as query values; if encoding fails the raw values are sent.
     */
    public void addAndPlay(String mUrl, String PlayJson, long id, int type, int isDirectory,String driverId) {
        // 编码
        try {
            mUrl = URLEncoder.encode(mUrl, "utf-8");
            PlayJson = URLEncoder.encode(PlayJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/addWebServerMusicListToPlayQueue?netType=" + netType + "&pathUrl=" + mUrl + "&playJson=" + PlayJson);
        url += "&mode=" + mode + "&sort=" + mSort + "&type=" + type + "&isDirectory=" + isDirectory + "&isNewVersion=1&driveId=" + driverId;
        // The id parameter is sent only for netType 5.
        if (netType == 5) {
            url += "&id="+id;
        }
        Log.i("zxs", "addAndPlay: url = " + url);
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * ISO variant: same request plus isoType and playMode=0.
     */
    public void addAndPlay(String mUrl, String PlayJson, long id, int type, int isDirectory,String driverId,int isoType) {
        // 编码
        try {
            mUrl = URLEncoder.encode(mUrl, "utf-8");
            PlayJson = URLEncoder.encode(PlayJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/addWebServerMusicListToPlayQueue?netType=" + netType + "&pathUrl=" + mUrl + "&playJson=" + PlayJson);
        url += "&mode=" + mode + "&sort=" + mSort + "&type=" + type + "&isDirectory=" + isDirectory + "&isNewVersion=1&driveId=" + driverId +"&isoType="+isoType +"&playMode=0";
        if (netType == 5) {
            url += "&id="+id;
        }
        Log.i("zxs", "addAndPlay: url = " + url);
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * ISO variant of play: adds isoType and playMode=0.
     */
    private void play(String mUrl, String PlayJson, long id,String driveId,int isoType) {
        // 编码
        try {
            mUrl = URLEncoder.encode(mUrl, "utf-8");
            PlayJson = URLEncoder.encode(PlayJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playWebServerMusicList?netType="
                + netType + "&pathUrl=" + mUrl + "&playJson=" + PlayJson);
        url += "&mode=" + mode + "&sort=" + mSort +"&isNewVersion=1&driveId=" + driveId +"&isoType="+isoType +"&playMode=0";
        if (netType == 5) {
            url += "&id="+id;
        }
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * Non-ISO play: no isoType or playMode parameter.
     */
    private void play(String mUrl, String PlayJson, long id,String driveId) {
        // 编码
        try {
            mUrl = URLEncoder.encode(mUrl, "utf-8");
            PlayJson = URLEncoder.encode(PlayJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playWebServerMusicList?netType="
                + netType + "&pathUrl=" + mUrl + "&playJson=" + PlayJson);
        url += "&mode=" + mode + "&sort=" + mSort + "&isNewVersion=1&driveId=" + driveId;
        if (netType == 5) {
            url += "&id="+id;
        }
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                }
            }
        });
    }

    /**
     * Opens a folder on the back stack tagged with its url, so back returns to the previous level.
     * The add button is hidden inside folders, and sort is shown only for netTypes 4, 5, 36 and
     * 38.
     */
    public void intoItem(UpnpDeviceBean.FileListBean fileListBean) {
        showProgress();
        mMenuAdd.setVisibility(View.GONE);
        if (netType == 4 || netType == 5 || netType == 36 || netType == 38) {
            mMenuSort.setVisibility(View.VISIBLE);
            mMenuSort.setOnClickListener(this);
        }
        String itemTitle = fileListBean.getName();
        String url = fileListBean.getUrl();
        long id = fileListBean.getId();
        UpnpItemFragment fragment = UpnpItemFragment.newInstance(url, itemTitle, netType, id,fileListBean.getDriveId());
        fragment.setUpnpFragment(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, url);
        fragmentTransaction.addToBackStack(url);
        fragmentTransaction.replace(R.id.fl_content, fragment);

        fragmentTransaction.commit();
    }

    public void showMenu(boolean b) {
        mMenuMore.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Outside intoItem, sort may be shown only for netTypes 36 and 38.
     */
    public void showSort(boolean b) {
        if (b && (netType == 36 || netType == 38)){
            mMenuSort.setVisibility(View.VISIBLE);
        } else {
            mMenuSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void showErrorTip(String errorTip) {

    }

    /** The tablet's search hides this pane's listing while it is open and shows it again as it closes. */
    public void showRight(boolean show) {
        mView.findViewById(R.id.fl_content).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A folder closed: one level back, or, at the first level, this pane goes. */
    public void back() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else {
            remove();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_menu_sort) {
            SortWindow window = new SortWindow(requireActivity(), netType, mSort);
            window.setListener(this);
            window.showAsDropDown(v);
        } else if (v.getId() == R.id.title_menu_more) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            // The last fragment in the manager's list is taken as the one on screen and receives
            // the menu click.
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof UpnpDeviceFragment) {
                ((UpnpDeviceFragment) fragment).onMenuClick();
            } else if (fragment instanceof UpnpItemFragment) {
                ((UpnpItemFragment) fragment).onMenuClick();
            }
        } else if (v.getId() == R.id.title_menu_add) {
            createWebDavServerDialog = new CreateWebDavServerDialog(requireActivity(), new CreateWebDavServerDialog.OnWebdavConfirmListener() {
                @Override
                public void onConfirm(String likeName, String host, boolean isHttps, String port, String userName, String password) {
                    String url = Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/addWebDavServer");
                    // An empty nickname falls back to the host as the server name.
                    url += "?serverName=" + encodeParam(TextUtils.isEmpty(likeName) ? host : likeName);
                    url += "&serverAddress=" + encodeParam(host);
                    url += "&port=" + encodeParam(port);
                    url += "&userName=" + encodeParam(userName);
                    url += "&passWord=" + encodeParam(password);
                    // The boolean is written as the text "true" or "false".
                    url += "&isHttps=" + isHttps;
                    showProgress();
                    OkGo.get(url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject o = new JSONObject(s);
                                int status = o.getInt("status");
                                // Only status 200 reloads the device lists and closes the dialog;
                                // any other status toasts and leaves the dialog open for another
                                // try.
                                if (status == 200) {
                                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                                    for (Fragment fragment : fragments) {
                                        if (fragment instanceof UpnpDeviceFragment) {
                                            ((UpnpDeviceFragment) fragment).initData();
                                        }
                                    }
                                    createWebDavServerDialog.dismiss();
                                } else {
                                    toast(R.string.operate_fail);
                                }
                                hideProgress();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                                toast(R.string.operate_fail);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            hideProgress();
                            toast(R.string.operate_fail);
                        }
                    });
                }
            });
            createWebDavServerDialog.show();
        }
    }

    // Encodes a query value so that characters like '&' or '#' stay inside the parameter
    static String encodeParam(String value) {
        // Null comes back as null, which string concatenation then writes as the text "null".
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Persists the order for this source, then applies it to the device list if that is visible,
     * otherwise to every attached folder fragment.
     */
    @Override
    public void onSort(int sort) {
        this.mSort = sort;
        SPUtil.put(requireContext(), "config", "cloud_drive" + netType, sort);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (deviceFragment != null && deviceFragment.isVisible()) {
            deviceFragment.setSort(sort);
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof UpnpItemFragment) {
                    ((UpnpItemFragment) fragment).setSort(sort);
                }
            }
        }
    }

    @Override
    public void showProgress() {
        mView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mView.findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * Lets fragments tell whether this screen was opened from a search result.
     */
    public boolean isInSearch() {
        return isInSearch;
    }
}

/*
 * Browses the contents of network sources. Depending on intent extras it shows either a
 * UpnpDeviceFragment listing sources or a UpnpItemFragment for one folder, and it handles the
 * title bar's sort, more and add buttons. Fragments call back into it to open folders (intoItem),
 * play a file (playAudio) or queue one (addPlayAudio). Each call builds a GET URL on the device
 * from netType, mode and the current sort, sometimes after an isWebIsoMusicFile query that picks
 * an isoType. The sort is stored through SPUtil under "cloud_drive" plus netType, read at startup
 * and updated by onSort, which pushes it to the fragments.
 */
package com.selnolia.online.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.base.OnlineBaseActivity;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.online.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.dialog.CreateWebDavServerDialog;
import com.selnolia.online.dialog.SortWindow;
import com.selnolia.online.dialog.UpnpSortDialog;
import com.selnolia.online.fragment.UpnpDeviceFragment;
import com.selnolia.online.fragment.UpnpItemFragment;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpnpActivity extends OnlineBaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, SortWindow.OnSortListener {

    public ImageView mMenuAdd;
    public ImageView mMenuMore;
    public ImageView mMenuSort;

    /**
     * Current sort order, stored per netType. It goes into the sort parameter of every play and
     * queue URL and is handed to fragments at creation and on change.
     */
    private int mSort;
    private int netType;
    /**
     * Appended as the mode parameter of every play and queue URL. This class never assigns it, so
     * it stays 0 unless other code sets it.
     */
    public int mode = 0;
    /**
     * Set only when the device list is the starting page; onSort checks its visibility to decide
     * where a new sort goes.
     */
    private UpnpDeviceFragment deviceFragment;
    private UpnpDeviceBean.FileListBean fileListBean;
    /**
     * True only when the activity was opened with a fileListBean extra, which jumps straight into
     * that folder; exposed through isInSearch().
     */
    private boolean isInSearch = false;
    private CreateWebDavServerDialog createWebDavServerDialog;

    @Override
    protected void initData() {
        netType = getIntent().getIntExtra("netType", 0);
        // Reads the stored sort with a default of 0. The cast expects an Integer, which is what
        // onSort writes.
        mSort = (int) SPUtil.get(this, "config", "cloud_drive" + netType, 0);
        if (getIntent().getSerializableExtra("fileListBean") != null) {
            fileListBean = (UpnpDeviceBean.FileListBean) getIntent().getSerializableExtra("fileListBean");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upnp;
    }

    @Override
    public void initView() {
        boolean isFileList = getIntent().getBooleanExtra("isFileList", false);
        String title = getIntent().getStringExtra("title");

        mMenuSort = (ImageView) findViewById(R.id.title_menu_sort);
        mMenuAdd = (ImageView) findViewById(R.id.title_menu_add);
        mMenuMore = (ImageView) findViewById(R.id.title_menu_more);

        mMenuMore.setOnClickListener(this);
        mMenuSort.setOnClickListener(this);
        mMenuMore.setOnFocusChangeListener(this);
        mMenuSort.setOnFocusChangeListener(this);
        // Sort starts hidden; intoItem and showSort are what reveal it later.
        mMenuSort.setVisibility(View.GONE);

        // Only netType 5 shows and wires the add button; for other types it keeps the visibility
        // the layout gives it.
        if (netType == 5) {
            mMenuAdd.setVisibility(View.VISIBLE);
            mMenuAdd.setOnClickListener(this);
            mMenuAdd.setOnFocusChangeListener(this);
        }

        try {
            mSort = (int) SPUtil.get(this, "config", "cloud_drive" + netType, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are three starting states. A fileListBean opens that folder with its own drive id.
        // Otherwise, isFileList opens the folder at the url extra with an empty drive id.
        // Otherwise the device list is shown, and this is the only case that sets deviceFragment.
        if (fileListBean != null) {
            isInSearch = true;
            String fileName = fileListBean.getName();
            String fileUrl = fileListBean.getUrl();
            long id = fileListBean.getId();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_content, UpnpItemFragment.newInstance(fileUrl, fileName, netType, id,fileListBean.getDriveId()));
            transaction.commit();
        } else {
            if (isFileList) {
                String url = getIntent().getStringExtra("url");
                long id = getIntent().getLongExtra("id", 0L);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fl_content, UpnpItemFragment.newInstance(url, title, netType, id, ""));
                transaction.commit();
            } else {
                deviceFragment = UpnpDeviceFragment.newInstance(title, netType, mSort);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fl_content, deviceFragment);
                transaction.commit();
            }
        }

    }

    /**
     * Files with an empty play JSON get a not-supported toast and nothing is sent. Otherwise the
     * routing matches addPlayAudio: ISO-capable files flagged ISO are checked with
     * isWebIsoMusicFile and played with isoType 1 or 2, and all others go to the four-argument
     * play, which also opens the play detail screen on success.
     */
    public void playAudio(String pathUrl, UpnpDeviceBean.FileListBean fileListBean) {
        String playJson = fileListBean.getPlayJson();
        if (TextUtils.isEmpty(playJson)) {
            toast(R.string.not_support);
        } else {
            long parentId = fileListBean.getId();
            String fileId = fileListBean.getFile_id();
            if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
                OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&fileId=" + fileId + "&isNewVersion=1&driveId=" + fileListBean.getDriveId())).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A non-success response, an unparsable body or a missing isISOMusic key
                        // means playback never starts; the exception is only printed.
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
    }

    /**
     * Unlike playAudio, this does not check for an empty play JSON. type is passed to the server
     * unchanged, and isDirectory is always 0 from here. The ISO check and isoType choice are the
     * same as in playAudio.
     */
    public void addPlayAudio(String pathUrl, UpnpDeviceBean.FileListBean fileListBean, int type) {
        String playJson = fileListBean.getPlayJson();
        long parentId = fileListBean.getId();
        String fileId = fileListBean.getFile_id();
        String driveId = fileListBean.getDriveId();
        if (fileListBean.isSupportIsoPlay() && fileListBean.isISO()) {
            OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/isWebIsoMusicFile?netType=" + netType + "&fileId=" + fileId + "&isNewVersion=1&driveId=" + fileListBean.getDriveId())).execute(new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            boolean isISOMusic = jsonObject.getBoolean("isISOMusic");
                            if (isISOMusic) {
                                addAndPlay(pathUrl, playJson, parentId, type, 0, driveId, 1);
                            } else {
                                addAndPlay(pathUrl, playJson, parentId, type, 0, driveId, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            addAndPlay(pathUrl, playJson, parentId, type, 0, driveId);
        }
    }

    /**
     * Queues instead of playing: it calls addWebServerMusicListToPlayQueue with the current mode
     * and mSort, the caller's type and isDirectory, and no isoType. Path and play JSON are
     * URL-encoded first so their & and = cannot split the query; if encoding throws, the raw text
     * is sent. Only the part up to playJson goes through Utils.toUrl, and the rest is appended
     * afterwards.
     */
    public void addAndPlay(String pathUrl, String playJson, long parentId, int type, final int isDirectory, String driveId) {
        try {
            pathUrl = URLEncoder.encode(pathUrl, "utf-8");
            playJson = URLEncoder.encode(playJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/addWebServerMusicListToPlayQueue?netType="
                + netType + "&pathUrl=" + pathUrl + "&playJson=" + playJson)
                + "&mode=" + mode + "&sort=" + mSort + "&type=" + type + "&isDirectory=" + isDirectory + "&isNewVersion=1&driveId=" + driveId;
        // The id parameter is added only for netType 5, the same rule every request builder here
        // follows.
        if (netType == 5) {
            url = url + "&id=" + parentId;
        }
        Log.i("zxs", "addAndPlay: url = " + url);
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
     * Builds the same request as the six-argument form, plus isoType and a fixed playMode of 0.
     */
    public void addAndPlay(String pathUrl, String playJson, long parentId, int type, final int isDirectory, String driveId, final int isoType) {
        try {
            pathUrl = URLEncoder.encode(pathUrl, "utf-8");
            playJson = URLEncoder.encode(playJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/addWebServerMusicListToPlayQueue?netType="
                + netType + "&pathUrl=" + pathUrl + "&playJson=" + playJson)
                + "&mode=" + mode + "&sort=" + mSort + "&type=" + type + "&isDirectory=" + isDirectory + "&isNewVersion=1&driveId=" + driveId + "&isoType=" + isoType + "&playMode=0";
        if (netType == 5) {
            url = url + "&id=" + parentId;
        }
        Log.i("zxs", "addAndPlay: url = " + url);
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
     * Starts playback through playWebServerMusicList with isoType and playMode 0, using the stored
     * sort rather than a fixed 0. On success it only toasts; the four-argument form also opens the
     * play detail screen.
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
                + "&mode=" + mode + "&sort=" + mSort + "&isNewVersion=1&driveId=" + driveId + "&isoType=" + isoType + "&playMode=0";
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

    private void play(String pathUrl, String playJson, long parentId, String driveId) {
        try {
            pathUrl = URLEncoder.encode(pathUrl, "utf-8");
            playJson = URLEncoder.encode(playJson, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playWebServerMusicList?netType="
                + netType + "&pathUrl=" + pathUrl + "&playJson=" + playJson)
                + "&mode=" + mode + "&sort=" + mSort + "&isNewVersion=1&driveId=" + driveId;
        if (netType == 5) {
            url = url + "&id=" + parentId;
        }
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (response.isSuccessful()) {
                    toast(R.string.operate_success);
                    // Only playback without isoType navigates to the detail screen; ISO playback
                    // only shows the toast.
                    AirAbleOnlinePlayTool.openPlayDetail(UpnpActivity.this);
                }
            }
        });
    }

    /**
     * Opens a subfolder. It shows the progress bar without hiding it here (hideProgress is the
     * matching call), hides the add button and reveals sort for netType 4, 5 or 36. The new
     * fragment is tagged with its url and pushed onto the back stack under that name, so Back
     * returns to the previous listing.
     */
    public void intoItem(UpnpDeviceBean.FileListBean fileListBean) {
        showProgress();
        mMenuAdd.setVisibility(View.GONE);

        if (netType == 4 || netType == 5 || netType == 36) {
            mMenuSort.setVisibility(View.VISIBLE);
            mMenuSort.setOnClickListener(this);
            mMenuSort.setOnFocusChangeListener(this);
        }
        String fileName = fileListBean.getName();
        String fileUrl = fileListBean.getUrl();
        long id = fileListBean.getId();
        String driveId = fileListBean.getDriveId();
        Fragment fragment = UpnpItemFragment.newInstance(fileUrl, fileName, netType, id, driveId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, fileUrl);
        transaction.addToBackStack(fileUrl);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    public void showMenu(boolean isShow) {
        mMenuMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Sort can appear through here only for netType 36. For any other type, or when isShow is
     * false, it is hidden.
     */
    public void showSort(boolean isShow) {
        if (isShow && netType == 36) {
            mMenuSort.setVisibility(View.VISIBLE);
        } else {
            mMenuSort.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_menu_sort) {
            new UpnpSortDialog(this, netType, mSort)
                    .setListener(this).show();
        } else if (v.getId() == R.id.title_menu_more) {
            // The last fragment in the manager's list is treated as the current page and receives
            // the menu click; fragments of other types ignore it.
            List<Fragment> list = getSupportFragmentManager().getFragments();
            Fragment fragment = list.get(list.size() - 1);
            if (fragment instanceof UpnpDeviceFragment) {
                ((UpnpDeviceFragment) fragment).onMenuClick();
            } else if (fragment instanceof UpnpItemFragment) {
                ((UpnpItemFragment) fragment).onMenuClick();
            }
        } else if (v.getId() == R.id.title_menu_add) {
            // The dialog's confirm builds an addWebDavServer request with every value passed
            // through encodeParam. An empty server name is replaced by the server address, and
            // isHttps is appended as plain true or false.
            createWebDavServerDialog = new CreateWebDavServerDialog(this, new CreateWebDavServerDialog.OnWebdavConfirmListener() {
                @Override
                public void onConfirm(String serverName, String serverAddress, boolean isHttps, String port, String userName, String password) {
                    String url = Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/addWebDavServer");
                    url += ("?serverName=" + encodeParam(TextUtils.isEmpty(serverName) ? serverAddress : serverName) + "&serverAddress=" + encodeParam(serverAddress)
                            + "&port=" + encodeParam(port) + "&userName=" + encodeParam(userName) + "&passWord=" + encodeParam(password) + "&isHttps=" + isHttps);

                    showProgress();
                    OkGo.<String>get(url).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int status = jsonObject.getInt("status");
                                // Success is decided by the status field in the JSON body, not by
                                // the HTTP code. On 200 every UpnpDeviceFragment reloads through
                                // initData and the dialog closes. Any other status keeps the
                                // dialog open and shows a failure toast. Both paths hide the
                                // progress bar.
                                if (status == 200) {
                                    List<Fragment> list = getSupportFragmentManager().getFragments();
                                    for (Fragment fragment : list) {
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
                    });
                }
            });
            createWebDavServerDialog.show();
        }
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding. If encoding throws,
     * the unencoded text is returned.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Saves the new sort under the same key initData reads. It then sends the sort to the device
     * fragment if that one is visible, and otherwise to every UpnpItemFragment the manager holds.
     */
    @Override
    public void onSort(int sortType) {
        mSort = sortType;
        SPUtil.put(this, "config", "cloud_drive" + netType, sortType);
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (deviceFragment != null && deviceFragment.isVisible()) {
            deviceFragment.setSort(sortType);
        } else {
            for (Fragment fragment : list) {
                if (fragment instanceof UpnpItemFragment) {
                    ((UpnpItemFragment) fragment).setSort(sortType);
                }
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showProgress() {
        // Looks up the progress view on every call, so the layout must contain R.id.progress.
        ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        ProgressBar progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
    }

    public boolean isInSearch() {
        return isInSearch;
    }

    @Override
    public boolean getFuntionTheme() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused button scales up to 1.05, and losing focus returns it to 1.
        AnimationUtil.showItemViewAnimation(v, 1, hasFocus ? 1.05F : 1, hasFocus);
    }

    @Override
    public void initPresenter() {

    }

}

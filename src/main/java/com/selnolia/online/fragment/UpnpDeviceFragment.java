/*
 * Shows one network source's entries (selected by netType) as a list, fetched page by page as JSON
 * from the paired device's control HTTP service and parsed with Gson into UpnpDeviceBean. initData
 * loads the first page of 50 and switches the screen between the list, a "no data" view and a
 * login-required view, keeping the host UpnpActivity's menu and sort buttons in step. As rows
 * attach, the attach listener tracks the furthest row reached and calls loadMore near the end,
 * which appends the next page using the nextLink from the latest response. Item clicks and row
 * menus hand entries to UpnpActivity or open dialogs that edit or delete a WebDAV server and then
 * reload through initData. Shared state is baseUrl, upnpDeviceBean (the latest page), startCount,
 * focusPosition and selectPos.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.activity.UpnpActivity;
import com.selnolia.online.activity.UpnpSearchActivity;
import com.selnolia.online.adapter.UpnpDeviceListAdapter;
import com.selnolia.online.dialog.CreateWebDavServerDialog;
import com.selnolia.online.dialog.WebDavDeviceMenuDialog;
import com.selnolia.online.dialog.WebDiskMenuDialog;
import com.selnolia.view.CenterVerticalRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Registered as the focus listener for the refresh button, title menu and search bar, but its
 * callback is empty, so those focus changes trigger nothing here.
 */
public class UpnpDeviceFragment extends OnlineBaseFragment implements View.OnFocusChangeListener {
    private CenterVerticalRecyclerView recyclerView;
    private UpnpDeviceListAdapter mUpnpDeviceListAdapter;
    private UpnpDeviceBean upnpDeviceBean;
    private ProgressDialog progressDialog;
    /**
     * Source kind read from the arguments; the code branches on 1 (rescan button, no paging), 4
     * (search bar), 4/36/7 (web-disk menus), 5 (add menu) and 36 (sort button).
     */
    private int netType;
    private String title;
    private ImageView title_menu;
    private LinearLayout no_data;
    private View searchLayout;

    /**
     * baseUrl is the root listing request without paging, so loadMore can append its own start and
     * count; url is the full first-page request built by initData.
     */
    private String baseUrl, url;
    /**
     * When non-empty, loadMore sends this URL-encoded as pathUrl; it is also passed to the
     * activity for playback and to the search screen.
     */
    private String directoryUrl;
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Whether the host activity should show its menu; recomputed on each load and re-applied in
     * onResume so the activity matches this fragment when it comes back to the front.
     */
    private boolean isShowMenu;
    /**
     * One-shot flag set by the rescan button; the next initData adds isRescan=1 once and clears
     * it.
     */
    private boolean isRescan = false;
    /**
     * Sort code sent to the server; stays 0 when the arguments carry no "sort" key, because
     * Bundle.getInt defaults to 0.
     */
    private int mSort = 0;
    /**
     * Item count at which the last loadMore request was issued, or -1 before any; it stops the
     * same offset from being requested twice.
     */
    private int startCount = -1;

    /**
     * No "sort" key is stored, so onCreate reads mSort as 0.
     */
    public static UpnpDeviceFragment newInstance(String title, int netType) {
        UpnpDeviceFragment fragment = new UpnpDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("netType", netType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UpnpDeviceFragment newInstance(String title, int netType, int sort) {
        UpnpDeviceFragment fragment = new UpnpDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("netType", netType);
        bundle.putString("title", title);
        bundle.putInt("sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when built through newInstance; without them netType and mSort stay
        // 0 and title stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            netType = bundle.getInt("netType");
            title = bundle.getString("title");
            mSort = bundle.getInt("sort");
        }
    }

    /**
     * Reloads from the first page with the new sort. isSortReload makes initData replace the rows
     * even if the new result has the same count, and the progress dialog is shown for this load.
     */
    public void setSort(int sort) {
        this.isSortReload = true;
        mSort = sort;
        needProgressDialog = true;
        initData();
    }

    /**
     * One past the highest row position attached since the last initData; paging is triggered only
     * when this grows, so scrolling back up cannot fire loadMore again.
     */
    private double focusPosition;
    private boolean isSortReload = false;

    /**
     * A message with what 111 re-runs initData on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                initData();
            }
        }
    };

    /**
     * Fetches the first page and refreshes the screen; each call resets the paging trackers, so it
     * also serves as refresh, re-sort and reload after a WebDAV change.
     */
    @Override
    public void initData() {
        // Drops any queued reload message, so a pending 111 cannot start a second load right after
        // this one.
        mHandler.removeCallbacksAndMessages(null);
        // Resetting both trackers lets the load-more threshold and the duplicate guard start over
        // for the new first page.
        focusPosition = 0;
        startCount = -1;
        baseUrl = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=" + netType + "&isRoot=true&driveId=&isNewVersion=1");
        // First page only, for example with mSort 2 this appends "&start=0&count=50&sort=2"; later
        // pages are built by loadMore from baseUrl.
        url = baseUrl + "&start=0&count=50&sort=" + mSort;
        if (getLifecycleActivity() instanceof UpnpActivity) {
            url = url + "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode;
        }
        // The rescan request is sent once and the flag cleared, so later refreshes do a normal
        // listing.
        if (isRescan) {
            url = url + "&isRescan=1";
            isRescan = false;
        }
        Log.i("zxs", "initData: url = " + url);
        // needProgressDialog starts true, so the first load shows the dialog; the flag is cleared
        // here and only set again by refresh, rescan or setSort.
        if (needProgressDialog) {
            needProgressDialog = false;
            progressDialog.show();
        }
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before the success check, so the dialog closes even when the HTTP
                // status is not 2xx.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        upnpDeviceBean = gson.fromJson(s, UpnpDeviceBean.class);
                        // Status -2 means the user must log in on the device: the list and search
                        // bar are hidden, the error text and refresh button are shown, and the
                        // activity's menu and sort buttons are hidden.
                        if (upnpDeviceBean.getStatus() == -2) {
                            no_data.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            // The refresh button is made visible only in this branch, so the user
                            // can retry after logging in.
                            mView.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            ((TextView) mView.findViewById(R.id.error)).setText(R.string.login_on_device);
                            isShowMenu = false;
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                                ((UpnpActivity) getLifecycleActivity()).showSort(false);
                            }
                        } else {
                            List<UpnpDeviceBean.FileListBean> fileList = upnpDeviceBean.getFileList();
                            if (fileList != null && !fileList.isEmpty()) {
                                // Rows are replaced only when the count differs or a sort reload
                                // was requested. For example, if 50 rows are shown and a refresh
                                // also returns 50, the adapter is left as it is.
                                if (mUpnpDeviceListAdapter.getItemCount() != fileList.size() || isSortReload) {
                                    isSortReload = false;
                                    no_data.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    if (netType == 4) {
                                        searchLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        searchLayout.setVisibility(View.GONE);
                                    }
                                    mView.findViewById(R.id.refresh).setVisibility(View.GONE);
                                    mUpnpDeviceListAdapter.setList(fileList);
                                    // The menu is offered only when the device app code is above
                                    // 135 and netType is 4 or 36.
                                    isShowMenu = getDevice().getAppCode() > 135 && (4 == netType || 36 == netType);
                                    if (getLifecycleActivity() instanceof UpnpActivity) {
                                        ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
                                        ((UpnpActivity) getLifecycleActivity()).showSort(true);
                                    }
                                }
                            } else {
                                isShowMenu = false;
                                if (getLifecycleActivity() instanceof UpnpActivity) {
                                    ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                                    ((UpnpActivity) getLifecycleActivity()).showSort(false);
                                }
                                // Clearing the adapter makes its count 0, so the next non-empty
                                // result passes the count check above.
                                mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                no_data.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mView.findViewById(R.id.refresh).setVisibility(View.GONE);
                                ((TextView) mView.findViewById(R.id.error)).setText(R.string.online_no_data);
                            }
                        }
                        // Posted so it runs after the RecyclerView has laid out the new rows; with
                        // no rows getChildAt(0) is null, and the catch absorbs the resulting
                        // exception.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 获取第一个可见item，请求焦点
                                    View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                                    firstChild.requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Parse or view errors are only logged, so the previous screen state stays
                        // as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_upnp_device;
    }

    @Override
    public void initPresenter() {
        // Resets the shared MusicManager for the current device before this fragment starts using
        // it.
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        // The dialog is created here, so initData must not run before initView.
        progressDialog = new ProgressDialog(mContext);
        searchLayout = mView.findViewById(R.id.search_layout);
        mView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the progress dialog; without a size change the adapter keeps its
                // rows, as checked in initData.
                UpnpDeviceFragment.this.needProgressDialog = true;
                initData();
            }
        });
        mView.findViewById(R.id.refresh).setOnFocusChangeListener(this);
        ((TextView) mView.findViewById(R.id.title_text)).setText(title);
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        title_menu = mView.findViewById(R.id.title_menu);
        // netType 1 shows a rescan icon in the title bar, tinted black in the light theme so it
        // stays visible.
        if (netType == 1) {
            title_menu.setImageResource(R.drawable.media_st_scan_net);
            if (SPUtil.isLightTheme(mContext)) {
                title_menu.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);
            }
        }
        // Gives the activity an early menu state from netType alone, before the first response
        // arrives.
        if (getDevice().getAppCode() > 135) {
            isShowMenu = 4 == netType || 36 == netType;
            if (getLifecycleActivity() instanceof UpnpActivity) {
                ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
            }
        }
        title_menu.setVisibility(netType == 1 ? View.VISIBLE : View.GONE);
        title_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netType == 1) {
                    // Marks the next load as a rescan and shows the progress dialog for it.
                    isRescan = true;
                    UpnpDeviceFragment.this.needProgressDialog = true;
                    initData();
                }
            }
        });
        title_menu.setOnFocusChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 5, 0, 0, R.color.transparent));
        mUpnpDeviceListAdapter = new UpnpDeviceListAdapter();
        // Checks run in order: directory, then device, then playable file, then the not-supported
        // toast. An entry flagged both as a directory and supported therefore opens as a
        // directory.
        mUpnpDeviceListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UpnpDeviceBean.FileListBean>() {
            @Override
            public void onItemClick(View v, List<UpnpDeviceBean.FileListBean> list, int position) {
                if (list.get(position).isIsDir()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).intoItem(list.get(position));
                    }
                } else if (list.get(position).isIsDevice()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).intoItem(list.get(position));
                    }
                } else if (list.get(position).isSupported()) {
                    UpnpDeviceBean.FileListBean item = list.get(position);
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).playAudio(directoryUrl, item);
                    }
                } else {
                    toast(com.zalnorel.mylibrary.R.string.not_support);
                }
                // Recorded for every click, even unsupported ones, so onResume can give focus back
                // to this row.
                selectPos = position;
            }
        });
        mUpnpDeviceListAdapter.setOnMenuClickListener(new UpnpDeviceListAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(UpnpDeviceBean.FileListBean fileListBean) {
                // For web-disk types only audio or ISO entries open a menu, and the chosen menu
                // type is forwarded to addPlayAudio; other entries do nothing.
                if (netType == 36 || netType == 4 || netType == 7) {
                    if (fileListBean.isAudio() || fileListBean.isISO())
                        new WebDiskMenuDialog(getContext(), fileListBean.getName(), true)
                                .setCover(fileListBean.getAlbumArt())
                                .setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                                    @Override
                                    public void onDialogMenu(MenuInfo menu) {
                                        if (getLifecycleActivity() instanceof UpnpActivity) {
                                            ((UpnpActivity) getLifecycleActivity()).addPlayAudio(directoryUrl, fileListBean, menu.getType());
                                        }
                                    }
                                }).show();
                } else {
                    // All other types treat the row as a WebDAV server: menu type 0 opens the edit
                    // dialog, and any other type asks for confirmation and deletes the server.
                    new WebDavDeviceMenuDialog(getContext(), fileListBean.getName())
                            .setOnDialogMenuListener(new WebDavDeviceMenuDialog.OnDialogMenuListener() {
                                @Override
                                public void onDialogMenu(MenuInfo menu) {
                                    if (menu.getType() == 0) {
                                        new CreateWebDavServerDialog(getContext(), fileListBean, new CreateWebDavServerDialog.OnWebdavUpdateListener() {
                                            @Override
                                            public void onUpdate(UpnpDeviceBean.FileListBean webServerInfo) {
                                                // On success the dialog is closed by the reload in
                                                // initData; the failure and parse-error branches
                                                // close it themselves.
                                                progressDialog.show();
                                                // Each value goes through encodeQueryValue, so
                                                // spaces or '&' in a name or password cannot break
                                                // the query, and the isHttps boolean is sent as
                                                // "true" or "false".
                                                OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/updateWebDavServer?id=%s&serverName=%s&serverAddress=%s&port=%s&userName=%s&passWord=%s&isHttps=%s",
                                                                encodeQueryValue(webServerInfo.getId()), encodeQueryValue(webServerInfo.getName()), encodeQueryValue(webServerInfo.getServerAddress()), encodeQueryValue(webServerInfo.getPort()), encodeQueryValue(webServerInfo.getAccountName()), encodeQueryValue(webServerInfo.getPassword()), encodeQueryValue(webServerInfo.isHttps()))))
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(String s, Call call, Response response) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(s);
                                                                    int status = jsonObject.getInt("status");
                                                                    // Status 200 is the only success value; anything
                                                                    // else shows the failure toast.
                                                                    if (status == 200) {
                                                                        jsonObject.getString("data");
                                                                        new Gson().fromJson(s, UpnpDeviceBean.FileListBean.class);
                                                                        UpnpDeviceFragment.this.toast(R.string.operate_success);
                                                                        // Emptying the adapter first makes initData replace
                                                                        // the rows, even when the edited list still has the
                                                                        // same number of servers.
                                                                        mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                                                        initData();
                                                                    } else {
                                                                        progressDialog.dismiss();
                                                                        UpnpDeviceFragment.this.toast(R.string.operate_fail);
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                    progressDialog.dismiss();
                                                                    UpnpDeviceFragment.this.toast(R.string.operate_fail);
                                                                }
                                                            }
                                                        });
                                            }
                                        }).show();
                                    } else {
                                        new ConfirmDialog<>(getContext())
                                                .setMessage(R.string.delete_webdav_device)
                                                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                                                    @Override
                                                    public void onConform(View v, Object o) {
                                                        // Runs only after the user confirms; no progress
                                                        // dialog is shown for the delete.
                                                        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/deleteWebDavServer?id=%s", fileListBean.getId())))
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(String s, Call call, Response response) {
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(s);
                                                                            int status = jsonObject.getInt("status");
                                                                            if (status == 200) {
                                                                                UpnpDeviceFragment.this.toast(R.string.operate_success);
                                                                                // Cleared for the same reason as after an edit: to
                                                                                // force the reload to repaint the rows.
                                                                                mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                                                                initData();
                                                                            } else {
                                                                                UpnpDeviceFragment.this.toast(R.string.operate_fail);
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                }).show();
                                    }
                                }
                            }).show();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mUpnpDeviceListAdapter);
    }

    /**
     * Re-applies this fragment's menu, add and sort visibility to the shared host activity each
     * time the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getLifecycleActivity() instanceof UpnpActivity) {
            ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
        }
        // Only netType 5 shows the activity's add button.
        if (netType == 5) {
            if (getLifecycleActivity() instanceof UpnpActivity) {
                ((UpnpActivity) getLifecycleActivity()).mMenuAdd.setVisibility(View.VISIBLE);
            }
        }
        // The sort button is visible only for netType 36 at this point; a successful load can
        // later turn it on through showSort(true).
        if (getLifecycleActivity() instanceof UpnpActivity) {
            ((UpnpActivity) getLifecycleActivity()).mMenuSort.setVisibility(netType == 36 ? View.VISIBLE : View.GONE);
        }
        // Tapping the search bar opens UpnpSearchActivity with the current directory and netType.
        View view = mView.findViewById(R.id.search_layout);
        if (netType == 4) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        view.setOnClickListener((view1) -> {
            Intent intent = new Intent(requireActivity(), UpnpSearchActivity.class);
            intent.putExtra("directoryUrl", directoryUrl);
            intent.putExtra("netType", netType);
            requireActivity().startActivity(intent);
        });
        view.setOnFocusChangeListener(this);
        // Posted so the view holders exist before focus is requested; if selectPos is off screen
        // there is no holder and focus is left as it is.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mUpnpDeviceListAdapter != null && mUpnpDeviceListAdapter.getItemCount() > 0) {
                        // 请求前进后退的item焦点
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectPos);
                        if (holder != null) { // 不是在屏幕外
                            View view = holder.itemView;
                            view.requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends the next page after the rows already shown; it is called from the attach listener
     * when the user scrolls near the end.
     */
    private void loadMore() {
        // The same count as the last request means that request has not grown the list yet (still
        // pending or empty), so nothing is sent again.
        if (startCount != -1 && startCount == mUpnpDeviceListAdapter.getItemCount()) {
            return;
        }
        startCount = mUpnpDeviceListAdapter.getItemCount();

        // The offset is the current row count: with 50 rows this requests "&start=50&count=50".
        String url = baseUrl + "&start=" + mUpnpDeviceListAdapter.getItemCount() + "&count=" + 50;
        if (!TextUtils.isEmpty(directoryUrl)) {
            String encode = null;
            try {
                encode = URLEncoder.encode(directoryUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url = url + "&pathUrl=" + encode;
        }
        // A new page is fetched only when the latest response carried a nextLink; without one
        // paging stops, though startCount was already updated above.
        if (upnpDeviceBean != null && !TextUtils.isEmpty(upnpDeviceBean.getNextLink())) {
            url = url + "&nextLink=" + encodeQueryValue(upnpDeviceBean.getNextLink());
            if (getLifecycleActivity() instanceof UpnpActivity) {
                url = url + "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode + "&sort=" + mSort;
            }
            progressDialog.show();
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        UpnpDeviceBean bean = gson.fromJson(s, UpnpDeviceBean.class);
                        // The latest page replaces the stored bean, so the next call uses its
                        // nextLink; a page whose nextLink is empty ends paging.
                        upnpDeviceBean = bean;
                        List<UpnpDeviceBean.FileListBean> fileList = bean.getFileList();
                        if (fileList != null) {
                            // The new rows are appended to the existing ones, which raises the
                            // count that the attach listener compares against.
                            mUpnpDeviceListAdapter.addAll(fileList);
                        }
                    }
                }
            });
        }
    }

    /**
     * String.valueOf turns null into "null" and a boolean into "true" or "false". The text is then
     * form-encoded as UTF-8, so a space becomes "+". If encoding throws, the raw text is returned.
     */
    private static String encodeQueryValue(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    /**
     * Shows error messages from the base class as a toast.
     */
    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    /**
     * Adds the fragment into fl_content without removing the current one, so both stay in the
     * container.
     */
    private void switchFragment(Fragment targetFragment) {
        // 切换Fragment
        fragmentManager.beginTransaction().add(R.id.fl_content, targetFragment).commit();
    }

    /**
     * Removes any queued reload before teardown, so initData cannot run on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    /**
     * Set by refresh, rescan and setSort, and cleared by initData once the dialog is shown.
     */
    private boolean needProgressDialog = true; // 需要展示dialog

    /**
     * Adapter position of the last clicked row; it starts at 0, so the first row gets focus back
     * if nothing was clicked.
     */
    private int selectPos = 0;
    /**
     * Drives paging: each attached row reports its position, and reaching the third-to-last row
     * requests the next page.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The row's tag is read as its adapter position; adding 1 makes it comparable with the
            // adapter count below.
            int position = (int) view.getTag() + 1;
            // Only a row further down than any seen before counts, and netType 1 lists never page.
            if (focusPosition < position && netType != 1) {
                focusPosition = position;
                if (view.getTag() != null) {
                    // With 50 rows, count - 2 is 48, which matches the row tagged 47, the third
                    // from last; when it attaches, loadMore fetches the next page.
                    if (mUpnpDeviceListAdapter.getItemCount() - 1 - 1 == position) {
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    /**
     * Called by the host activity. For web-disk types it opens a menu for the current folder and
     * passes the choice to addAndPlay with directoryUrl; other types do nothing.
     */
    public void onMenuClick() {
        if (netType == 36 || netType == 4 || netType == 7) {
            new WebDiskMenuDialog(getContext(), title, false)
                    .setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                        @Override
                        public void onDialogMenu(MenuInfo menu) {
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                ((UpnpActivity) getLifecycleActivity()).addAndPlay(directoryUrl, "", -1L, menu.getType(), 1, "");
                            }
                        }
                    }).show();
        }
    }
}

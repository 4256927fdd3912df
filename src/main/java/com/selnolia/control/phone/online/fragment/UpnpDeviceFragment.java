/*
 * Lists the files and devices that a control device's web-server file-info endpoint returns for
 * one netType, in a RecyclerView that loads more pages as the user scrolls. initData requests the
 * root page with the sort code, the host's mode and an optional one-shot rescan flag, replaces the
 * list when it changed, and sets the empty and refresh views and the host's menu and sort buttons.
 * For netType 1 on app code 146 or above, handler message 111 calls initData again every second.
 * Scrolling near the end calls loadMore, which appends 50 more entries using the nextLink from the
 * latest response. Taps and menus go to the host, either UpnpActivity or the UpnpFragment from
 * getUpnpFragment; WebDAV entries can also be edited or deleted, followed by a reload.
 */
package com.selnolia.control.phone.online.fragment;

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
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.selnolia.control.phone.online.activity.UpnpSearchActivity;
import com.selnolia.control.phone.online.adapter.UpnpDeviceListAdapter;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.dialog.CreateWebDavServerDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.selnolia.control.phone.online.dialog.WebDavDeviceMenuDialog;
import com.selnolia.control.phone.online.dialog.WebDiskMenuDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

/**
 * 远程设备
 */
public class UpnpDeviceFragment extends OnlineBaseFragment {
    /**
     * Root request URL without start, count or sort; set by initData and extended by loadMore, so
     * initData must run before any page is appended.
     */
    private String baseUrl;
    private LinearLayout no_data;
    /**
     * Shown only for netType 4, both after a non-empty load and in onResume.
     */
    private View searchLayout;
    // 设备列表历史录入
    private List<String> mBackStack = new ArrayList<>();
    private List<String> mLoadDetailUrls = new ArrayList<>();

    private SnapRecyclerView recyclerView;
    /**
     * Holds every entry loaded so far; its item count is the start offset for the next page and
     * the value compared in initData to decide whether to replace the list.
     */
    private UpnpDeviceListAdapter mUpnpDeviceListAdapter;
    /**
     * Created in initView, so initData, loadMore and the WebDAV callbacks depend on initView
     * having run first.
     */
    private ProgressDialog progressDialog;
    private String title;
    private int netType;
    private ImageView title_menu;
    /**
     * One-shot flag: the title menu sets it, and the next initData adds isRescan=1 to its URL and
     * clears it.
     */
    private boolean isRescan = false;
    /**
     * Last computed menu visibility, applied to the host again in onResume.
     */
    private boolean isShowMenu;
    private String url;
    private String label;
    private String directoryUrl;
    /**
     * Sort code sent with the first page and with later pages; it is 0 when the arguments carry no
     * "sort", because Bundle.getInt falls back to 0.
     */
    private int mSort = 0;
    /**
     * Latest parsed response; loadMore reads nextLink and page from it, and every appended page
     * replaces it.
     */
    private UpnpDeviceBean upnpDeviceBean;
    /**
     * Item count when loadMore last sent a request, or -1 since the last initData; it stops the
     * same offset from being requested twice.
     */
    private int startCount = -1;

    /**
     * Stores only title and netType, so onCreate reads the sort code as 0.
     */
    public static UpnpDeviceFragment newInstance(String title, int netType) {
        UpnpDeviceFragment fragment = new UpnpDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("netType", netType);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus an initial sort code.
     */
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
        Bundle arguments = getArguments();
        // Without arguments, netType and mSort stay 0 and title stays null.
        if (arguments != null) {
            netType = arguments.getInt("netType");
            title = arguments.getString("title");
            mSort = arguments.getInt("sort");
        }
    }

    /**
     * Reloads from the first page with the new sort and shows the progress dialog; isSortReload
     * makes initData replace the list even when the entry count has not changed.
     */
    public void setSort(int sort) {
        isSortReload = true;
        mSort = sort;
        needProgressDialog = true;
        initData();
    }

    /**
     * Consumed by the next successful non-empty load in initData, which clears it.
     */
    private boolean isSortReload = false;

    @Override
    public void initData() {
        // Drops a pending poll message so that a manual reload and the polling chain do not run
        // side by side.
        mHandler.removeCallbacksAndMessages(null);
        // Resets the scroll tracking for the new list: focusPosition lets the attach listener
        // trigger again, and startCount -1 lets the first loadMore through.
        focusPosition = 0.0;
        startCount = -1;
        String params = "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=" + netType + "&isRoot=true&driveId=&isNewVersion=1";

        baseUrl = Utils.toUrl(getDevice(), params);
        // The first page is always offset 0 with 50 entries, so a reload discards any pages
        // appended by loadMore.
        url = baseUrl + "&start=0&count=50&sort=" + mSort;
        // The mode comes from whichever host holds this fragment.
        if (getLifecycleActivity() instanceof UpnpActivity) {
            url = url + "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode;
        } else {
            url = url + "&mode=" + ((UpnpFragment) getUpnpFragment()).mode;
        }
        if (isRescan) {
            url = url + "&isRescan=1";
            isRescan = false;
        }
        Log.i("zxs", "initData: url = " + url);
        // Only a user action or the first load shows the dialog; the one-second polls leave the
        // flag false, so they refresh without a dialog.
        if (needProgressDialog) {
            needProgressDialog = false;
            progressDialog.show();
        }
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Dismissed before parsing, so the dialog closes even if the body cannot be
                // parsed.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    try {
                        upnpDeviceBean = new Gson().fromJson(s, UpnpDeviceBean.class);
                        int status = upnpDeviceBean.getStatus();
                        // Status -2 shows the login message with a refresh button and hides the
                        // list, the search bar, the menu and the sort button.
                        if (status == -2) {
                            no_data.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            mView.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            ((TextView) mView.findViewById(R.id.error)).setText(R.string.login_on_device);
                            isShowMenu = false;
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                                ((UpnpActivity) getLifecycleActivity()).showSort(false);
                            } else {
                                ((UpnpFragment) getUpnpFragment()).showMenu(false);
                                ((UpnpFragment) getUpnpFragment()).showSort(false);
                            }
                        } else {
                            List<UpnpDeviceBean.FileListBean> fileList = upnpDeviceBean.getFileList();
                            if (fileList != null && !fileList.isEmpty()) {
                                // The adapter is replaced only when the count differs or a sort
                                // reload is pending. Example: 100 entries shown after one loadMore
                                // and a poll returns 50, so the list is replaced with 50; a poll
                                // that returns 50 while 50 are shown leaves the adapter as it is.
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
                                    // The host menu is offered only on app code above 135 and only
                                    // for netType 4 or 36.
                                    isShowMenu = getDevice().getAppCode() > 135 && (netType == 4 || netType == 36);
                                    if (getLifecycleActivity() instanceof UpnpActivity) {
                                        ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
                                        ((UpnpActivity) getLifecycleActivity()).showSort(true);
                                    } else {
                                        ((UpnpFragment) getUpnpFragment()).showMenu(isShowMenu);
                                        ((UpnpFragment) getUpnpFragment()).showSort(true);
                                    }
                                }
                            } else {
                                // A null or empty list clears the adapter and shows the no-data
                                // text without the refresh button, and the host menu and sort are
                                // hidden.
                                isShowMenu = false;
                                if (getLifecycleActivity() instanceof UpnpActivity) {
                                    ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                                    ((UpnpActivity) getLifecycleActivity()).showSort(false);
                                } else {
                                    ((UpnpFragment) getUpnpFragment()).showMenu(false);
                                    ((UpnpFragment) getUpnpFragment()).showSort(false);
                                }
                                mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                no_data.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                mView.findViewById(R.id.refresh).setVisibility(View.GONE);
                                ((TextView) mView.findViewById(R.id.error)).setText(R.string.online_no_data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Devices with app code 146 or above poll netType 1 every second while this
                    // fragment is resumed. Each poll comes from a response or a failed request
                    // (onError below), so a paused fragment schedules no further polls.
                    if (getDevice().getAppCode() >= 146 && netType == 1 && isResumed()) {
                        mHandler.sendEmptyMessageDelayed(111, 1000);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
                // A failed request also schedules the next poll, so a failure does not end polling
                // while the fragment is resumed.
                if (getDevice().getAppCode() >= 146 && netType == 1 && isResumed()) {
                    mHandler.sendEmptyMessageDelayed(111, 1000);
                }
            }
        });
    }

    /**
     * Message 111 re-runs initData; the no-argument Handler is bound to the looper of the thread
     * that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                    initData();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upnp_device;
    }

    @Override
    public void initPresenter() {
        // Resets the shared music manager for the device this fragment talks to.
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(mContext);
        View btn_back = mView.findViewById(R.id.title_back);
        // Back finishes the activity, so it is shown only when UpnpActivity hosts the fragment;
        // INVISIBLE keeps its space in the title bar.
        if (getLifecycleActivity() instanceof UpnpActivity) {
            btn_back.setVisibility(View.VISIBLE);
        } else {
            btn_back.setVisibility(View.INVISIBLE);
        }
        searchLayout = mView.findViewById(R.id.search_layout);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLifecycleActivity().finish();
            }
        });
        // Refresh reloads the first page and shows the progress dialog.
        mView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needProgressDialog = true;
                initData();
            }
        });
        TextView title_text = mView.findViewById(R.id.title_text);
        title_text.setText(title);
        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        title_menu = mView.findViewById(R.id.title_menu);
        // For netType 1 the title menu becomes a rescan button, tinted black in the light theme.
        if (netType == 1) {
            title_menu.setImageResource(com.zalnorel.mylibrary.R.drawable.st_rescan);
            if (SPUtil.isLightTheme(mContext)) {
                title_menu.setColorFilter(ContextCompat.getColor(mContext, R.color.black), PorterDuff.Mode.SRC_IN);// 修改颜色
            }
        }
        // Sets the initial menu before any data arrives; on app code 135 or lower isShowMenu stays
        // false and the host is not told here.
        if (getDevice().getAppCode() > 135) {
            isShowMenu = netType == 4 || netType == 36;
            if (getLifecycleActivity() instanceof UpnpActivity) {
                ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
            } else {
                ((UpnpFragment) getUpnpFragment()).showMenu(isShowMenu);
            }
        }
        title_menu.setVisibility(netType == 1 ? View.VISIBLE : View.GONE);
        title_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rescan marks the next request with isRescan=1 and shows the dialog.
                if (netType == 1) {
                    isRescan = true;
                    needProgressDialog = true;
                    initData();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 5, 0, 0, R.color.transparent));
        mUpnpDeviceListAdapter = new UpnpDeviceListAdapter();
        mUpnpDeviceListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<UpnpDeviceBean.FileListBean>() {
            @Override
            public void onItemClick(View view, List<UpnpDeviceBean.FileListBean> data, int position) {
                // Directories and device entries both open through the host's intoItem; any other
                // entry is treated as audio and played only when marked supported, otherwise a
                // toast is shown.
                if (data.get(position).isIsDir()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).intoItem(data.get(position));
                    } else {
                        ((UpnpFragment) getUpnpFragment()).intoItem(data.get(position));
                    }
                } else if (data.get(position).isIsDevice()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).intoItem(data.get(position));
                    } else {
                        ((UpnpFragment) getUpnpFragment()).intoItem(data.get(position));
                    }
                } else {
                    // 音乐
                    if (data.get(position).isSupported()) {
                        UpnpDeviceBean.FileListBean fileListBean = data.get(position);
                        if (getLifecycleActivity() instanceof UpnpActivity) {
                            ((UpnpActivity) getLifecycleActivity()).playAudio(directoryUrl, fileListBean);
                        } else {
                            ((UpnpFragment) getUpnpFragment()).playAudio(directoryUrl, fileListBean);
                        }
                    } else {
                        toast(com.zalnorel.mylibrary.R.string.not_support);
                    }
                }
            }
        });
        mUpnpDeviceListAdapter.setOnMenuClickListener(new UpnpDeviceListAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(UpnpDeviceBean.FileListBean fileListBean) {
                // Audio and ISO entries get an add-to-play menu whose chosen type goes to the
                // host's addPlayAudio with the current directoryUrl.
                if (fileListBean.isAudio() || fileListBean.isISO()) {
                    WebDiskMenuDialog dialog = new WebDiskMenuDialog(getContext(), fileListBean.getName(), true);
                    dialog.setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                        @Override
                        public void onDialogMenu(@NonNull MenuInfo info) {
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                ((UpnpActivity) getLifecycleActivity()).addPlayAudio(directoryUrl, fileListBean, info.getType());
                            } else {
                                // In the fragment branch the host is type-checked first, so if
                                // getUpnpFragment is not an UpnpFragment the choice is ignored.
                                if (getUpnpFragment() instanceof UpnpFragment) {
                                    ((UpnpFragment) getUpnpFragment()).addPlayAudio(directoryUrl, fileListBean, info.getType());
                                }
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Other entries get the WebDAV menu: type 0 opens the edit dialog, and any
                    // other type asks for confirmation and then deletes the server.
                    WebDavDeviceMenuDialog dialog = new WebDavDeviceMenuDialog(getContext(), fileListBean.getName());
                    dialog.setOnDialogMenuListener(new WebDavDeviceMenuDialog.OnDialogMenuListener() {
                        @Override
                        public void onDialogMenu(@NonNull MenuInfo info) {
                            if (info.getType() == 0) {
                                CreateWebDavServerDialog createWebDavServerDialog = new CreateWebDavServerDialog(getContext(), fileListBean
                                        , new CreateWebDavServerDialog.OnWebdavUpdateListener() {
                                    @Override
                                    public void onUpdate(UpnpDeviceBean.FileListBean webServerInfo) {
                                        // On a 200 status this dialog is not dismissed here; the
                                        // initData started below dismisses it in its own
                                        // callbacks.
                                        progressDialog.show();
                                        // Text fields are URL-encoded as query values. isHttps is
                                        // formatted as true or false.
                                        String params = String.format("/ZidooMusicControl/v2/updateWebDavServer" +
                                                        "?id=%s&serverName=%s&serverAddress=%s" +
                                                        "&port=%s&userName=%s&passWord=%s&isHttps=%s"
                                                , webServerInfo.getId()
                                                , UpnpFragment.encodeParam(webServerInfo.getName())
                                                , UpnpFragment.encodeParam(webServerInfo.getServerAddress())
                                                , webServerInfo.getPort()
                                                , UpnpFragment.encodeParam(webServerInfo.getAccountName())
                                                , UpnpFragment.encodeParam(webServerInfo.getPassword())
                                                , webServerInfo.isHttps());
                                        // Local url shadows the field, so the list request URL is
                                        // not overwritten.
                                        String url = Utils.toUrl(getDevice(), params);
                                        OkGo.get(url).execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(s);
                                                    int status = jsonObject.getInt("status");
                                                    // Only status 200 counts as success; any other
                                                    // status, or a body that is not JSON, dismisses the
                                                    // dialog and shows a failure toast.
                                                    if (status == 200) {
                                                        String data = jsonObject.getString("data");
                                                        UpnpDeviceBean.FileListBean infoBean = new Gson().fromJson(s, UpnpDeviceBean.FileListBean.class);
                                                        toast(R.string.operate_success);
                                                        // Clearing the adapter first makes initData replace
                                                        // the list even when the count is unchanged.
                                                        // Example: three servers before the edit and three
                                                        // after would otherwise match at the count check,
                                                        // and the edited name would not appear.
                                                        mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                                        initData();
                                                    } else {
                                                        progressDialog.dismiss();
                                                        toast(R.string.operate_fail);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    progressDialog.dismiss();
                                                    toast(R.string.operate_fail);
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                });
                                createWebDavServerDialog.show();
                            } else {
                                new ConfirmDialog<>(getContext())
                                        .setMessage(R.string.delete_webdav_device)
                                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                                            @Override
                                            public void onConform(View view, Object bean) {
                                                // Deletes the server by its id; no progress dialog
                                                // is shown, and a non-200 status only shows a
                                                // failure toast.
                                                String url = Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/deleteWebDavServer?id=%s", fileListBean.getId()));
                                                OkGo.get(url).execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(s);
                                                            int status = jsonObject.getInt("status");
                                                            if (status == 200) {
                                                                toast(R.string.operate_success);
                                                                // Cleared for the same reason as after an edit: the
                                                                // reload must not be skipped by the count check.
                                                                mUpnpDeviceListAdapter.setList(new ArrayList<>());
                                                                initData();
                                                            } else {
                                                                toast(R.string.operate_fail);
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
                    });
                    dialog.show();
                }
            }
        });
        // The attach listener tracks which rows have appeared and calls loadMore near the end of
        // the list.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mUpnpDeviceListAdapter);
    }

    /**
     * True at first so the first load shows the dialog; initData clears it, and user actions set
     * it again.
     */
    private boolean needProgressDialog = true;

    @Override
    public void onResume() {
        super.onResume();
        if (getLifecycleActivity() instanceof UpnpActivity) {
            ((UpnpActivity) getLifecycleActivity()).showMenu(isShowMenu);
        } else {
            ((UpnpFragment) getUpnpFragment()).showMenu(isShowMenu);
        }
        if (netType == 5) {
            // For netType 5 the add button is set visible here and is not hidden anywhere in this
            // fragment.
            if (getLifecycleActivity() instanceof UpnpActivity) {
                ((UpnpActivity) getLifecycleActivity()).mMenuAdd.setVisibility(View.VISIBLE);
            } else {
                ((UpnpFragment) getUpnpFragment()).mMenuAdd.setVisibility(View.VISIBLE);
            }
        }
        if (getLifecycleActivity() instanceof UpnpActivity) {
            ((UpnpActivity) getLifecycleActivity()).mMenuSort.setVisibility(netType == 36 || netType == 38 ? View.VISIBLE : View.GONE);
        } else {
            ((UpnpFragment) getUpnpFragment()).mMenuSort.setVisibility(netType == 36 || netType == 38 ? View.VISIBLE : View.GONE);
        }
        View edit_search = mView.findViewById(R.id.edit_search);
        if (netType == 4) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        edit_search.setOnClickListener(v -> {
            // When OrientationUtil.getOrientation() is true, search opens as UpnpSearchActivity;
            // otherwise an UpnpSearchFragment is added to this fragment's container. Both receive
            // directoryUrl and netType.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(requireActivity(), UpnpSearchActivity.class);
                intent.putExtra("directoryUrl", directoryUrl);
                intent.putExtra("netType", netType);
                requireActivity().startActivity(intent);
            } else {
                UpnpSearchFragment searchFragment = new UpnpSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("directoryUrl", directoryUrl);
                bundle.putInt("netType", netType);
                searchFragment.setArguments(bundle);
                searchFragment.setFm(fragmentManager);
                switchFragment(searchFragment);
            }
        });
    }

    /**
     * Highest one-based row position attached since the last initData; only a larger position can
     * trigger paging, so scrolling back up does not.
     */
    private double focusPosition;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // The view's tag, cast to int, is taken as the row position, plus one.
            int position = (int) view.getTag() + 1;
            if (focusPosition < position) {
                // netType 1 never pages; its list is only reloaded by polling.
                if (netType == 1) {
                    return;
                }
                focusPosition = position;
                // Fires when the row at index count-3 attaches. Example: 50 entries, tag 47 gives
                // position 48, and 50 - 2 = 48 calls loadMore.
                if (view.getTag() != null && (mUpnpDeviceListAdapter.getItemCount() - 1 - 1) == position) {
                    loadMore();
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {

        }
    };

    private void loadMore() {
        // A second trigger at the same item count is ignored; after a page is appended the count
        // changes, and the next trigger may request again.
        if (startCount == -1 || startCount != mUpnpDeviceListAdapter.getItemCount()) {
            startCount = mUpnpDeviceListAdapter.getItemCount();
            // Offset is the current item count, with 50 more entries requested; sort and mode are
            // added only in the nextLink branch below.
            String loadUrl = baseUrl + "&start=" + mUpnpDeviceListAdapter.getItemCount() + "&count=50";
            // A non-empty directoryUrl is sent as pathUrl, URL-encoded as UTF-8.
            if (!TextUtils.isEmpty(directoryUrl)) {
                String encodedDirectory = null;
                try {
                    encodedDirectory = URLEncoder.encode(directoryUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                loadUrl = loadUrl + "&pathUrl=" + encodedDirectory;
            }
            // A page is only requested when the latest response carried a nextLink. An empty
            // nextLink means no further pages, and then no request is sent and no progress dialog
            // is shown.
            if (upnpDeviceBean != null && !TextUtils.isEmpty(upnpDeviceBean.getNextLink())) {
                loadUrl = loadUrl + "&nextLink=" + UpnpFragment.encodeParam(upnpDeviceBean.getNextLink());
                // netType 38 also sends the page after the one in the latest response.
                if (netType == 38) {
                    loadUrl = loadUrl + "&page=" + (upnpDeviceBean.getPage() + 1);
                }
                if (getLifecycleActivity() instanceof UpnpActivity) {
                    loadUrl = loadUrl + "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode + "&sort=" + mSort;
                } else {
                    loadUrl = loadUrl + "&mode=" + ((UpnpFragment) getUpnpFragment()).mode + "&sort=" + mSort;
                }
                progressDialog.show();
                OkGo.get(loadUrl).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            // The newest response replaces the stored one, so the next request
                            // uses its nextLink, and an empty nextLink ends paging.
                            UpnpDeviceBean object = new Gson().fromJson(s, UpnpDeviceBean.class);
                            upnpDeviceBean = object;
                            List<UpnpDeviceBean.FileListBean> fileList = object.getFileList();
                            // A page with a null file list appends nothing, and the count, and so
                            // startCount, stays the same.
                            if (fileList != null) {
                                mUpnpDeviceListAdapter.addAll(fileList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onDestroy() {
        // Removes a pending poll so the handler does not call initData after the fragment is
        // destroyed.
        mHandler.removeMessages(111);
        super.onDestroy();
    }

    /**
     * Menu for the whole listing: the label is the fragment title, and the chosen type goes to the
     * host's addAndPlay with the current directoryUrl.
     */
    public void onMenuClick() {
        WebDiskMenuDialog dialog = new WebDiskMenuDialog(getContext(), title, false);
        dialog.setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
            @Override
            public void onDialogMenu(@NonNull MenuInfo info) {
                if (getLifecycleActivity() instanceof UpnpActivity) {
                    ((UpnpActivity) getLifecycleActivity()).addAndPlay(directoryUrl, "", -1, info.getType(), 1, "");
                } else {
                    ((UpnpFragment) getUpnpFragment()).addAndPlay(directoryUrl, "", -1, info.getType(), 1, "");
                }
            }
        });
        dialog.show();
    }

    private void switchFragment(Fragment fragment) {
        // The search fragment is added on top of fl_content without replacing what is there.
        fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}

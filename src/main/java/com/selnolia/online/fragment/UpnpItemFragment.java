/*
 * Shows one directory of a remote device's file listing, fetched over HTTP from a path built by
 * Utils.toUrl and parsed from JSON into UpnpDeviceBean. initData requests the first page of 50
 * entries and puts a back row at index 0 in front of the results. The child-attach listener calls
 * loadMore when a row near the end comes on screen, and loadMore appends further pages using
 * either offsets or the server's nextLink. Row clicks, the per-file menu and the directory menu
 * all hand off to the host UpnpActivity, which navigates, plays or queues. initData and loadMore
 * use the adapter and views created in initView, so the view has to be set up before a load
 * starts.
 */
package com.selnolia.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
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
import com.selnolia.online.adapter.UpnpFileItemAdapter;
import com.selnolia.online.dialog.WebDiskMenuDialog;
import com.selnolia.view.CenterVerticalRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UpnpItemFragment extends OnlineBaseFragment {
    private CenterVerticalRecyclerView recyclerView;
    private String url;
    private String title;
    private int netType;
    /**
     * Position of the row that started the last page that loaded; loadMore is only triggered by
     * rows past it, and initData resets it to 0.
     */
    private double focusPosition;
    private UpnpFileItemAdapter mUpnpDeviceListAdapter;
    private UpnpDeviceBean upnpItemBean;
    private List<String> mBackStack = new ArrayList<>();
    /**
     * True when no directory URL was given; after a load, initData then hides the menu even when
     * the device and netType would allow it.
     */
    private boolean isRoot;
    /**
     * Comes from the "url" argument, and empty means the root listing; it is sent URL-encoded as
     * pathUrl and passed on to search and playback.
     */
    private String directoryUrl;
    private String label;
    private SpaceItemDecoration spaceItemDecoration;
    private LinearLayout no_data;
    /**
     * Sort order sent as "sort" when hosted by UpnpActivity; initData reads it from the "config"
     * preferences under "cloud_drive" plus netType, for example "cloud_drive4", defaulting to 0.
     */
    private int mSort;
    private List<String> mLoadDetailUrls = new ArrayList<>();
    /**
     * Adapter item count when the last loadMore request was sent; -1 means no request since
     * initData.
     */
    private int startCount = -1;
    /**
     * Adapter position of the last clicked row, given focus again in onResume.
     */
    private int selectPos = 0;
    private String driveId;
    /**
     * Sent as "id" on the first page only for netType 5, but on every loadMore request.
     */
    private long mId;


    /**
     * The "url" argument is read back into directoryUrl, not into the url field.
     */
    public static UpnpItemFragment newInstance(String url, String title,int netType, long id,String driveId) {
        UpnpItemFragment splashFragment = new UpnpItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("driveId", driveId);
        bundle.putInt("netType", netType);
        bundle.putLong("id", id);
        splashFragment.setArguments(bundle);
        return splashFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: null strings, netType 0 and mId 0, so
        // the root listing is requested.
        if (bundle != null) {
            directoryUrl = bundle.getString("url");
            driveId = bundle.getString("driveId");
            title = bundle.getString("title");
            netType = bundle.getInt("netType");
            mId = bundle.getLong("id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //这里重新获取焦点
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mUpnpDeviceListAdapter != null && mUpnpDeviceListAdapter.getItemCount() > 0) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectPos);
                        if (viewHolder != null) {
                            viewHolder.itemView.requestFocus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initData() {
        try {
            // Resetting the paging state lets a reload, for example from setSort, start again from
            // the first page instead of being blocked by the old startCount.
            focusPosition = 0;
            startCount = -1;
            if (requireActivity() instanceof UpnpActivity) {
                ((UpnpActivity) requireActivity()).showProgress();
            }

            mSort = (int) SPUtil.get(getContext(),"config","cloud_drive"+netType,0);

            // The first page is always start=0 with count=50; loadMore continues from there.
            String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=" + netType + "&isRoot=false&start=0" + "&count=50");
            if (!TextUtils.isEmpty(directoryUrl)) {
                String newNetUrl = null;
                // The JVM always supports UTF-8, so the catch branch is not reached in practice.
                try {
                    newNetUrl = URLEncoder.encode(directoryUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                isRoot = false;
                url += "&pathUrl=" + newNetUrl + "&isNewVersion=1&&driveId="+driveId;
            } else {
                isRoot = true;
            }
            //排序支持
            if (getLifecycleActivity() instanceof UpnpActivity){
                // Mode and sort are only sent when the host is UpnpActivity; other hosts get the
                // server's default order.
                url += "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode + "&sort=" + mSort;
            }
            if (netType == 5) {
                url += "&id=" + mId;
            }
            Log.i("zxs", "initData: url = " + url);
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        upnpItemBean = new Gson().fromJson(s, UpnpDeviceBean.class);
                        // Status -2 is treated as the device not being logged in: the list is left
                        // unchanged and the no-data panel shows the login message instead.
                        if (upnpItemBean.getStatus() == -2) {
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                //未授权不允许点击三点
                                ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                            }
                            mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
                            mView.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                            TextView error = mView.findViewById(R.id.error);
                            error.setText(R.string.login_on_device);
                        } else {
                            List<UpnpDeviceBean.FileListBean> list = upnpItemBean.getFileList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // The back row always goes first, so the list is never empty, and size
                            // greater than 1 means at least one real entry; for example, 3 files
                            // from the server give 4 rows.
                            list.add(0, new UpnpDeviceBean.FileListBean(true));//第一行
                            mUpnpDeviceListAdapter.setList(list);
                            if (list.size() > 1) {
                                // The search entry is only offered for netType 4 or 7.
                                if (netType == 4 || netType == 7) {
                                    mView.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
                                } else {
                                    mView.findViewById(R.id.search_layout).setVisibility(View.GONE);
                                }
                                no_data.setVisibility(View.GONE);
                                if (getLifecycleActivity() instanceof UpnpActivity) {
                                    ((UpnpActivity) getLifecycleActivity()).showMenu(!isRoot && (getDevice().getAppCode() > 135 && (4 == netType || 7 == netType || 36 == netType)));
                                }
                            } else {
                                if (getLifecycleActivity() instanceof UpnpActivity) {
                                    ((UpnpActivity) getLifecycleActivity()).showMenu(false);
                                }
                                no_data.setVisibility(View.VISIBLE);
                                TextView error = mView.findViewById(R.id.error);
                                error.setText(R.string.online_no_data);
                            }
                        }
                    }
                    // Runs after both branches above, and also for a response that was not
                    // successful, so progress is hidden and focus is set in every onSuccess call.
                    try {
                        if (getLifecycleActivity() instanceof UpnpActivity) {
                            ((UpnpActivity) getLifecycleActivity()).hideProgress();
                        }
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Child 0 is the first attached row, normally the back row; if
                                    // nothing is laid out the exception is caught and nothing is
                                    // focused.
                                    recyclerView.getLayoutManager().getChildAt(0).requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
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
    public int getLayoutId() {
        return R.layout.fragment_upnp_device;
    }


    @Override
    public void initPresenter() {
        MusicManager.reset(getDevice());
    }

    @Override
    public void initView() {
        ((TextView) mView.findViewById(R.id.title_text)).setText(title);
        // Inside UpnpActivity the title back button uses the activity's back handling, the same as
        // the back row; other hosts remove this fragment.
        mView.findViewById(R.id.title_back).setOnClickListener((view) -> {
            if (getLifecycleActivity() == null) return;
            if (getLifecycleActivity() instanceof UpnpActivity) {
                getLifecycleActivity().onBackPressed();
            } else {
                remove();
            }
        });
        // Mode falls back to 0 outside UpnpActivity and is copied into finalMode so the click
        // listener can capture it.
        int mode = requireActivity() instanceof UpnpActivity ? ((UpnpActivity) requireActivity()).mode : 0;

        View searchLayout = mView.findViewById(R.id.search_layout);
        if (requireActivity() instanceof UpnpActivity) {
            // The entry is hidden while the activity is already in search, but a later load in
            // initData can show it again for netType 4 or 7.
            if (((UpnpActivity) requireActivity()).isInSearch()) {
                searchLayout.setVisibility(View.GONE);
            }
        }
        int finalMode = mode;
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), UpnpSearchActivity.class);
                intent.putExtra("directoryUrl", directoryUrl);
                intent.putExtra("netType", netType);
                intent.putExtra("driveId",driveId);
                intent.putExtra("mId",mId);
                intent.putExtra("mode", finalMode);
                requireActivity().startActivity(intent);
            }
        });

        recyclerView = mView.findViewById(R.id.rv_list);
        no_data = mView.findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        //设置间隔
        if (spaceItemDecoration != null) {
            recyclerView.removeItemDecoration(spaceItemDecoration);
        }
        spaceItemDecoration = new SpaceItemDecoration(getContext(), 0, 5, 0, 0, R.color.transparent);
        recyclerView.addItemDecoration(spaceItemDecoration);

        mUpnpDeviceListAdapter = new UpnpFileItemAdapter();
        mUpnpDeviceListAdapter.setOnItemClickListener((v, data, position) -> {
            try {
                // Clicks are checked in order: the back row goes back, a directory opens through
                // intoItem, a supported file plays with the current directory, and anything else
                // shows a toast.
                if (data.get(position).isBack()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        getLifecycleActivity().onBackPressed();
                    } else {
                        remove();
                    }
                } else if (data.get(position).isIsDir()) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).intoItem(data.get(position));
                    }
                } else {
                    if (data.get(position).isSupported()) {
                        UpnpDeviceBean.FileListBean fileListBean = data.get(position);
                        if (getLifecycleActivity() instanceof UpnpActivity) {
                            ((UpnpActivity) getLifecycleActivity()).playAudio(directoryUrl, fileListBean);
                        }
                    } else {
                       toast(com.zalnorel.mylibrary.R.string.not_support);
                    }
                }
                // Recorded after the click is handled, including for the back row; if handling
                // throws, the old position is kept.
                selectPos = position;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The listener is added before the adapter is set, so it sees the rows of the first page
        // as they attach.
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        recyclerView.setAdapter(mUpnpDeviceListAdapter);
        mUpnpDeviceListAdapter.setOnMenuClickListener(new UpnpFileItemAdapter.OnMenuClickListener() {
            @Override
            public void onMenuClick(UpnpDeviceBean.FileListBean fileListBean) {
                // The per-file menu only opens for netType 36, 4 or 7; for other types a menu
                // click does nothing.
                if (netType == 36 || netType == 4 || netType == 7) {
                    new WebDiskMenuDialog(getContext(), fileListBean.getName(), true).setCover(fileListBean.getAlbumArt()).setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                        @Override
                        public void onDialogMenu(MenuInfo menuInfo) {
                            if (getLifecycleActivity() instanceof UpnpActivity) {
                                ((UpnpActivity) getLifecycleActivity()).addPlayAudio(directoryUrl, fileListBean, menuInfo.getType());
                            }
                        }
                    }).show();
                }
            }
        });
        // This first visibility ignores isRoot and the item count; initData sets it again once the
        // listing arrives.
        boolean menuVisibility = getDevice().getAppCode() > 135 && ((4 == netType || 7 == netType || 36 == netType));
        if (getLifecycleActivity() instanceof UpnpActivity) {
            ((UpnpActivity) getLifecycleActivity()).showMenu(menuVisibility);
        }
        mUpnpDeviceListAdapter.setShowMenu(menuVisibility);
    }

    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The row's tag is read as its int position, and types other than 36 shift it by one
            // before it is compared with the item count.
            int position = (int) view.getTag();
            if (netType != 36) {
                position ++;//非36类型位置偏移一位
            }
            if (focusPosition < position && view.getTag() != null) {
                // The trigger is item count minus 2: with 51 rows after the first page it fires at
                // adjusted position 49, which is tag 48 for other types and tag 49 for type 36.
                if (mUpnpDeviceListAdapter.getItemCount() - 1 - 1 == position) {
                    loadMore(position);
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private void loadMore(int position) {
        try {
            // The next offset is the adapter's item count without the back row. If the
            // count is unchanged since the last request, that page is already in flight or brought
            // nothing, so no second request is sent.
            if (startCount != -1 && startCount == mUpnpDeviceListAdapter.getItemCount()) {
                return;
            }
            // Example: with 51 rows, the back row plus 50 entries, the next request asks for
            // start=50.
            startCount = mUpnpDeviceListAdapter.getItemCount();
            String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getWebServerFileInfoList?netType=" + netType + "&isRoot=false&start=" + (startCount - 1) + "&count=50&driveId=&isNewVersion=1");
            if (!TextUtils.isEmpty(directoryUrl)) {
                String newNetUrl = null;
                try {
                    newNetUrl = URLEncoder.encode(directoryUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url +=  "&pathUrl=" + newNetUrl + "&isNewVersion=1&driveId="+driveId;
            }
            // The nextLink from the previous response is appended as is, without URL encoding;
            // each response replaces upnpItemBean, so the link follows the server's chain.
            if (upnpItemBean != null && !TextUtils.isEmpty(upnpItemBean.getNextLink())) {
                url += "&nextLink=" + upnpItemBean.getNextLink();
            } else {
                Log.i("zxs", "loadMore: 下一页为空");
                //nextLink为空时只有这些类型继续翻页
                if (netType != 4 && netType != 1 && netType != 5 && netType != 36) {
                    return;
                }
            }
            //排序支持
            if (getLifecycleActivity() instanceof UpnpActivity){
                url += "&mode=" + ((UpnpActivity) getLifecycleActivity()).mode + "&sort=" + mSort;
            }
            url += "&id=" + mId;
            OkGo.get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        // Replacing upnpItemBean here gives the next loadMore this page's
                        // nextLink.
                        upnpItemBean = new Gson().fromJson(s, UpnpDeviceBean.class);
                        List<UpnpDeviceBean.FileListBean> list = upnpItemBean.getFileList();
                        // A null list leaves focusPosition unchanged, and an empty list adds no
                        // rows; either way the item count stays at startCount, so later loadMore
                        // calls return early.
                        if (list != null) {
                            mUpnpDeviceListAdapter.addAll(list);
                            focusPosition = position;
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorTip(final String error) {
        ToastUtil.showToast(mContext, error);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches this fragment from MusicManager while it is not in the foreground;
        // initPresenter resets MusicManager for the current device.
        MusicManager.getInstance().detach(this);
    }

    /**
     * 设置排序并重新加载
     */
    public void setSort(int sort) {
        mSort = sort;
        initData();
    }

    public void onMenuClick() {
        // Unlike the per-file menu, this acts on the whole current directory, passing its URL, the
        // drive id and the type chosen in the dialog to addAndPlay.
        if (netType == 36 || netType == 4 || netType == 7) {
            new WebDiskMenuDialog(getContext(), title, false).setOnDialogMenuListener(new WebDiskMenuDialog.OnDialogMenuListener() {
                @Override
                public void onDialogMenu(MenuInfo menuInfo) {
                    if (getLifecycleActivity() instanceof UpnpActivity) {
                        ((UpnpActivity) getLifecycleActivity()).addAndPlay(directoryUrl, "",-1L,menuInfo.getType(),1,driveId);
                    }
                }
            }).show();
        }
    }

    private void switchFragment(Fragment fragment) {
        fragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}

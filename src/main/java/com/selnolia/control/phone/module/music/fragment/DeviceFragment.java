/*
 * Shows the user's music folders in a pull-to-refresh list, lets them add, open, remove or stop
 * scanning a folder, and shows live scan progress. Folder data is requested from MusicManager, and
 * the results come back through the @MusicView methods, which update the adapter and the empty
 * hint. The fragment registers with MusicManager in onAttach and unregisters in onDetach, and
 * mScrapTimer polls scan state between those two calls. Each scan snapshot is handed to
 * ScrapSetupRunnable on mHandler, which updates the adapter and reloads the folders once a scan
 * ends. New folders come either from an activity result or from a shared BrowserVM, depending on
 * OrientationUtil.getOrientation().
 */
package com.selnolia.control.phone.module.music.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicScrapInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.file.browse.BrowseFragment;
import com.selnolia.control.file.browse.FileBrowse;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.adapter.DeviceAdapter;
import com.selnolia.control.phone.module.music.dialog.MusicFolderMenuDialog;
import com.selnolia.control.phone.module.music.fragment.sub.FolderMusicFragment;
import com.selnolia.control.phone.module.music.phoneserver.fragment.AllSongsFragment;
import com.selnolia.control.phone.module.music.utils.OnBackTopListener;
import com.selnolia.control.phone.module.music.view.SortWindow;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.newui.fragment.HomeMusicFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.garrotec.tool.others.TaskTimer;

/**
 * 文件夹列表
 */
@SuppressLint("NotifyDataSetChanged")
public class DeviceFragment extends MusicThemeBaseFragment implements View.OnClickListener, OnBackTopListener, SortWindow.OnSortListener {

    /**
     * Inflated once and reused, so a later onCreateView returns the same hierarchy without
     * inflating it again or re-requesting folders.
     */
    private View mContentView;
    private TextView mHint;
    private LinearLayout mProgress;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mList;
    private DeviceAdapter mAdapter;
    /**
     * True while the last poll saw a scan running; ScrapSetupRunnable compares it with the new
     * state to detect that a scan has finished.
     */
    private boolean mIsScrapping = false;
    /**
     * Created with the looper of the thread that builds the fragment; timer ticks post their UI
     * work through it.
     */
    private Handler mHandler = new Handler();
    private View mSort;
    private BrowserVM vm;

    /**
     * Routes a tap three ways: to the folder menu for the offline status, to a stop-scan
     * confirmation for scan status 2, and otherwise to the folder's song list.
     */
    private BaseRecyclerAdapter.OnItemClickListener<MusicFolder> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<MusicFolder>() {
        @Override
        public void onItemClick(View view, List<MusicFolder> data, int position) {
            MusicFolder folder = data.get(position);
            // 4: folder is offline
            if (folder.getConnectionStatus() == 4) {
                new MusicFolderMenuDialog(requireActivity(), data.get(position)).show();
            } else {
                if (folder.getScanStatus() == 2) {
                    cancelScan(folder);
                } else {
                    // When getOrientation() is true, the folder opens in MusicFavoriteActivity
                    // with an animation anchored on the control bar view; otherwise
                    // FolderMusicFragment is added to the grandparent's container.
                    if (OrientationUtil.getOrientation()) {
                        View view1 = requireActivity().findViewById(R.id.music_control_tag_layout);
                        Class<?> activityClass = MusicFavoriteActivity.class;
                        AnimatorUtil.startMusicFolderActivity(getLifecycleActivity(),activityClass,view1,6,data.get(position));
                    } else {
                        getParentFragment().getParentFragmentManager().beginTransaction()
                                .add(R.id.fragment_container, FolderMusicFragment.newInstance(data.get(position)), "ArtistDetailFragment")
                                .commitAllowingStateLoss();
                    }
                }
            }
        }
    };

    /**
     * A long press on a folder with scan status 2 asks whether to stop the scan; any other folder
     * gets the menu dialog. Returning true consumes the event so no tap follows.
     */
    private BaseRecyclerAdapter.OnItemLongClickListener<MusicFolder> mOnItemLongClickListener = new BaseRecyclerAdapter.OnItemLongClickListener<MusicFolder>() {
        @Override
        public boolean onItemLongClick(View view, List<MusicFolder> data, int position) {
            MusicFolder folder = data.get(position);
            if (folder.getScanStatus() == 2) {
                cancelScan(folder);
            } else {
                new MusicFolderMenuDialog(requireActivity(), data.get(position)).show();
            }
            return true;
        }
    };

    /**
     * Holds the device sort value last read when the sort button was pressed.
     */
    private int sort;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first call; the progress view is shown before the folder request
        // and is hidden again in onFolders.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_music_device, container, false);
            mHint = mContentView.findViewById(R.id.device_hint);
            mHint.setVisibility(View.GONE);
            mProgress = mContentView.findViewById(R.id.device_progress);
            mProgress.setVisibility(View.GONE);
            mContentView.findViewById(R.id.add_device).setVisibility(SPUtil.isDefaultTheme(getContext()) ? View.VISIBLE : View.GONE);
            mContentView.findViewById(R.id.add_device).setOnClickListener(this);
            mAdapter = new DeviceAdapter(this);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            mList = mContentView.findViewById(R.id.list);
            mList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
            mList.addItemDecoration(new SpaceItemDecoration(getContext(),10,0,0,0, LinearLayoutManager.VERTICAL));
            mList.setAdapter(mAdapter);
            // Bottom padding keeps the last rows clear of overlapping controls: 100dp normally,
            // 40dp under the new UI, turned into pixels by DensityUtil.
            boolean newUI = SPUtil.isNewUI(getContext());
            int dp = 100;
            if (newUI) {
                dp = 40;
            }
            mList.setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), dp));
            initRefreshLayout();
            // The sort button is only looked up and wired when getOrientation() is false, and it
            // starts hidden.
            if (!OrientationUtil.getOrientation()) {
                mSort = mContentView.findViewById(R.id.iv_top_sort);
                mSort.setVisibility(View.GONE);
                mSort.setOnClickListener(this);
            }
            mContentView.findViewById(R.id.local_music).setOnClickListener(this);
            openProgress();
            updateFolders();
        }
        return mContentView;
    }

    /**
     * Listens for folders chosen in the embedded BrowseFragment, which reports through the
     * activity-scoped BrowserVM rather than an activity result. It also writes the folder count
     * into the top title.
     */
    private void initLand() {
        try {
            vm = new ViewModelProvider(requireActivity()).get(BrowserVM.class);
            vm.getLiveData().observe(getViewLifecycleOwner(), input -> {
                Bundle bundle = vm.getBundle().getValue();
                if (bundle == null) return;
                // Only requestCode 1 is handled, the code that browse() gives the file picker. The
                // bundle is then replaced with an empty one, so later emissions read the default 0
                // and are ignored until a new pick.
                int requestCode = bundle.getInt("requestCode", 0);
                if (requestCode == 1) {
                    // addMusicFolder runs on a one-off background thread; shutdown() still lets
                    // the queued task finish and then frees the thread.
                    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                    singleThreadExecutor.execute(() -> MusicManager.getInstance().addMusicFolder(input));
                    singleThreadExecutor.shutdown();
                    vm.setBundle(new Bundle());
                }
            });
            ((TextView) mContentView.findViewById(R.id.tv_top_title)).setText(requireContext().getResources().getText(R.string.music) + "(" + mAdapter.getList().size() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures pull-down refresh only: load-more is off and marked as having no more data, so
     * the footer is never used to page.
     */
    private void initRefreshLayout() {
        mRefreshLayout = mContentView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // When getOrientation() is true, the footer inset depends on the theme: 76 for the default
        // theme, 50 otherwise.
        if (OrientationUtil.getOrientation()) {
            if (SPUtil.isDefaultTheme(getContext())) {
                mRefreshLayout.setFooterInsetStart(76);
            } else {
                mRefreshLayout.setFooterInsetStart(50);
            }
        }
        mRefreshLayout.setNoMoreData(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull only sends the request; the header spinner stops when onFolders calls
                // finishRefresh.
                updateFolders();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, @NonNull RefreshState newState) {
                // The header is visible only during pull-down and refresh states, the footer only
                // during load states, and both are hidden once a refresh or load has finished.
                switch (newState) {
                    case Refreshing:
                    case ReleaseToRefresh:
                    case PullDownToRefresh:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    case Loading:
                    case ReleaseToLoad:
                    case PullUpToLoad:
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Asynchronous; the result is delivered later to onFolders.
     */
    private void updateFolders() {
        MusicManager.getAsync().getFolders();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
        // Starts polling scan progress as soon as the fragment is attached, so a scan that was
        // already running shows up without waiting for onScrapStart.
        mScrapTimer.schedule(500, 500);
    }

    @MusicView
    public void onFolders(List<MusicFolder> folders) {
        // The empty hint is shown exactly when the returned list has no folders.
        mContentView.findViewById(R.id.empty_reminds).setVisibility(folders.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.setList(folders);
        mRefreshLayout.finishRefresh();
        closeProgress();
        // Called after every folder load, which also refreshes the title count built from the
        // adapter's list.
        if (!OrientationUtil.getOrientation()) {
            initLand();
        }
    }

    @MusicView
    public void onAddFolder(int code, MusicFolder folder) {
        // Code 0 adds the folder to the list and starts scanning it right away; codes 1 and 2 both
        // mean the folder already exists; any other code reports a failure.
        switch (code) {
            case 0:
                mAdapter.addFolder(folder);
                MusicManager.getAsync().scanFolder(folder);
                mContentView.findViewById(R.id.empty_reminds).setVisibility(View.GONE);
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).refresh();
                }
                break;
            case 1:
            case 2:
                toast(R.string.msg_folder_exist);
                break;
            default:
                toast(R.string.operate_fail);
                break;
        }
    }

    @MusicView
    public void onFolderRemoved(MusicFolder folder) {
        // After removal the empty hint is recomputed from the adapter, and whichever host is
        // present, MusicActivity or a parent HomeMusicFragment, refreshes its own views.
        mAdapter.removeFolder(folder);
        mContentView.findViewById(R.id.empty_reminds).setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (requireActivity() instanceof MusicActivity) {
            ((MusicActivity) getLifecycleActivity()).refresh();
        } else if (getParentFragment() instanceof HomeMusicFragment) {
            ((HomeMusicFragment)getParentFragment()).refresh();
        }
    }

    @MusicView
    public void onScrapStart() {
        // Marking the scan as running before the timer restarts ensures that the first idle poll
        // afterwards counts as a finished scan and triggers a reload.
        mIsScrapping = true;
        mScrapTimer.schedule(300, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The timer is stopped before detaching from MusicManager so that no further polls post UI
        // work for a detached fragment.
        mScrapTimer.cancel();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_device) {//添加设备
            browse();
        } else if (id == R.id.iv_top_sort) {
            //排序弹窗
            sort = com.selnolia.control.phone.tool.SPUtil.getDeviceSort(getContext());
            SortWindow sortWin = new SortWindow(requireContext(), 0, sort);
            sortWin.setPlay(getContext(), view);
            sortWin.setListener(DeviceFragment.this);
            sortWin.showAsDropDown(view);
        } else if (id == R.id.local_music) {//本地音乐
            // Opens the full song list: through HomeActivityV2 if that is the host, through
            // MusicActivity when getOrientation() is true, and otherwise as a fragment added with
            // a slide-in animation.
            if (requireActivity() instanceof HomeActivityV2) {
                ((HomeActivityV2) getLifecycleActivity()).enterSublist(new AllSongsFragment());
            } else if (OrientationUtil.getOrientation()) {
                ((MusicActivity) getLifecycleActivity()).enterSublist(new AllSongsFragment());
            } else {
                getParentFragment().getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                        .add(R.id.fragment_container, new AllSongsFragment(), "ArtistDetailFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Both branches build the same picker request with requestCode 1. The intent branch returns
     * its result through onActivityResult; the embedded BrowseFragment branch returns it through
     * BrowserVM, which initLand observes.
     */
    public void browse() {
        if (OrientationUtil.getOrientation()) {
            FileBrowse fileBrowse = new FileBrowse(requireActivity());
            fileBrowse.setFilter(3).setTitle(getString(R.string.add_music_folder)).setTargets(1).setRequestCode(1);
            Intent data = fileBrowse.generateIntentAndWebDav();
            startActivityForResult(data, 1);
        } else {
            FileBrowse fileBrowse = new FileBrowse(requireActivity());
            fileBrowse.setFilter(3).setTitle(getString(R.string.add_music_folder)).setTargets(1).setRequestCode(1);
            Bundle data = fileBrowse.browseFmAndWebDav();
            BrowseFragment browseFragment = new BrowseFragment();
            browseFragment.setArguments(data);
            switchFragment(browseFragment);
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // commitNow applies the transaction at once, so the browse fragment is in place when this
        // method returns.
        getParentFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }

    @Override
    public void openProgress() {
        mHint.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    @Override
    public void closeProgress() {
        mProgress.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void cancelScan(MusicFolder folder) {
        // The scan is cancelled only when the user confirms; dismissing the dialog leaves it
        // running.
        new ConfirmDialog<MusicFolder>(requireActivity())
                .setTip(R.string.tip_stop_scan)
                .setMessage(R.string.msg_folder_is_scanning)
                .setInfo(folder)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<MusicFolder>() {
                    @Override
                    public void onConform(View v, MusicFolder info) {
                        MusicManager.getAsync().cancelScan(folder);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 1 with a non-null intent and URI adds a folder; the URI's string form is
        // passed as the folder path.
        if (data != null) {
            if (requestCode == 1) {
                Uri sourceUri = data.getData();
                if (sourceUri != null) {
                    String path = sourceUri.toString();
                    MusicManager.getAsync().addMusicFolder(path);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackTop() {
        mList.scrollToPosition(0);
    }

    /**
     * 扫描进度管理
     */
    private class ScrapSetupRunnable implements Runnable {
        private MusicScrapInfo scrapInfo;

        private ScrapSetupRunnable(MusicScrapInfo scrapInfo) {
            this.scrapInfo = scrapInfo;
        }

        public void run() {
            try {
                // A snapshot counts as an active scan only if it exists, reports scrapping and
                // names a folder; a null snapshot counts as idle.
                boolean isScrapping = scrapInfo != null && scrapInfo.isScrapping() && scrapInfo.getFolder() != null;
                // Change animations are turned off while scanning, so the frequent progress
                // rebinds don't animate each row, and turned back on when idle.
                if (mList.getItemAnimator() != null) {
                    ((SimpleItemAnimator) mList.getItemAnimator()).setSupportsChangeAnimations(!isScrapping);
                }
                if (isScrapping) {
                    mAdapter.setScrapInfo(scrapInfo);
                } else {
                    // When idle, polling stops until onScrapStart or a new attach starts it again.
                    mAdapter.setScrapInfo(null);
                    mScrapTimer.cancel();
                    // Example: one poll sees a scan running and sets mIsScrapping true; the next
                    // poll sees none, so the folders are reloaded and the host refreshes once. An
                    // idle poll with mIsScrapping already false only stops the timer.
                    if (mIsScrapping) { // 扫描完成的时候，重新获取一下目录，刷新状态。
                        updateFolders();
                        if (requireActivity() instanceof MusicActivity) {
                            ((MusicActivity) getLifecycleActivity()).refresh();
                        } else if (getParentFragment() instanceof HomeMusicFragment) {
                            ((HomeMusicFragment)getParentFragment()).refresh();
                        }
                    }
                }
                // Stored last so that the check above compares against the state from the previous
                // poll.
                mIsScrapping = isScrapping;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tick reads the current scan info from MusicManager and posts it to mHandler instead of
     * touching views directly.
     */
    private TaskTimer mScrapTimer = new TaskTimer() {

        @Override
        protected void onTask() {
            MusicScrapInfo musicScrapInfo = MusicManager.getInstance().getScrapInfo();
            mHandler.post(new ScrapSetupRunnable(musicScrapInfo));
        }
    };

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public void onSort(int sort) {

    }
}

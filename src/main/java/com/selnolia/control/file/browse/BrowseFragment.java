/*
 * Lets the user walk a remote device's storage (plain directories, SMB and NFS device lists,
 * WebDAV entries) and pick one entry, which is handed to the activity-scoped BrowserVM. Navigation
 * always starts in openItem, which routes by item type either to openDir or to one of the scan
 * roots. openDir loads and filters a listing on an IO thread, then applies it on the main thread.
 * mFileStack holds one FileListItem per opened level, and each item's listIndex is its depth, so
 * opening an item truncates or extends the stack to that depth. The same stack object backs the
 * breadcrumb adapter, and scan listeners fill cached SMB/NFS device lists that appear only while
 * the matching root list is showing.
 */
package com.selnolia.control.file.browse;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.bean.filebean.bean.ItemResult;
import com.zalnorel.mylibrary.bean.filebean.bean.ResponseInfo;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.Optional;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.selnolia.control.file.R;
import com.selnolia.control.file.browse.adapter.BrowseAdapter;
import com.selnolia.control.file.browse.adapter.PathAdapter;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.selnolia.control.file.browse.dialog.NfsRescanDialog;
import com.selnolia.control.file.browse.dialog.PortScanDialog;
import com.selnolia.control.file.browse.dialog.SmbLoginDialog;
import com.selnolia.control.file.browse.dialog.SmbRescanDialog;
import com.selnolia.control.file.browse.nfs.CmdNfsScan;
import com.selnolia.control.file.browse.nfs.NfsScan;
import com.selnolia.control.file.browse.nfs.OnNfsListener;
import com.selnolia.control.file.browse.nfs.PortNfsScan;
import com.selnolia.control.file.browse.smb.OnSmbListener;
import com.selnolia.control.file.browse.smb.SmbScanner;
import com.selnolia.control.file.browse.tool.BrowseNetTool;
import com.selnolia.control.file.browse.tool.CompareTool;
import com.selnolia.control.file.browse.vm.BrowserVM;
import com.selnolia.control.file.databinding.ActivityBrowseBinding;
import com.selnolia.control.file.dialog.AddWebDavServerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The browse adapter calls isCheckable and onCheck through BrowseAdapter.OnItemCheckListener to
 * decide which rows can be checked and to drive the select button.
 */
public class BrowseFragment extends BaseFragment  implements View.OnClickListener , BrowseAdapter.OnItemCheckListener {

    private ActivityBrowseBinding binding;
    private BrowserVM vm;
    private BrowseAdapter mBrowseAdapter = null;
    /**
     * setList(mFileStack) in initView makes this adapter read the stack itself, so any push or
     * truncate followed by notifyDataSetChanged redraws the breadcrumb.
     */
    private PathAdapter mPathAdapter = new PathAdapter();
    /**
     * Opened levels from the root down; the element at index i is expected to carry listIndex i,
     * which openDir relies on when it truncates or pushes.
     */
    private PathStack mFileStack = new PathStack();
    /**
     * Kept for the fragment's lifetime and filled by mSmbListener, so going back into the SMB root
     * reuses the found devices instead of scanning again.
     */
    private List<FileItem> mSmbDevices = new ArrayList<>();
    private List<FileItem> mNfsDevices = new ArrayList<>();
    /**
     * Both scanners are created on the first visit to their root list and replaced on a rescan.
     */
    private SmbScanner mSmbScanner = null;
    private NfsScan mNfsScanner = null;
    /**
     * Bitmask from the "filter" argument used when loading lists: 0 keeps everything, otherwise an
     * entry stays when bit (1 << fileType) is set, e.g. fileType 3 needs bit 8; bit 0x100000 also
     * lets entries pass by extension through isCustomFile.
     */
    private int mFilters;
    /**
     * Same bitmask form as mFilters, but for what may be picked; it defaults to 1 only when
     * arguments exist, and stays 0 with no arguments, which makes every file directly selectable
     * in the click handler.
     */
    private int mTargets;
    /**
     * Compared against a lowercased extension in isCustomFile, while argument values are added as
     * given, so only lowercase entries can ever match.
     */
    private HashSet<String> mCustomExtras = new HashSet<>();
    /**
     * Type of the list currently shown; 14 and 15 mark the SMB and NFS root lists, and the scan
     * listeners check it so late results never land in another directory's list.
     */
    private int mListType = 0;
    private Button mSelectBtn;

    private RecyclerView mPathList;
    private RecyclerView mFileList;
    private ProgressBar mScanProgressBar,pbLoad;
    private int mRequestCode;
    /**
     * Page size for openDir: a page of exactly this many entries triggers a further request.
     */
    private final int loadCount = 200;
    /**
     * Last item whose listing loaded with code 0; the WebDAV dialog reopens it after a server is
     * added.
     */
    private FileListItem currentItem= null;
    private boolean needWebDav = false;


    /**
     * The ViewModel is taken from the activity's provider so whoever reads the selection shares
     * the instance; initView runs after inflation because it reads views from the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =ActivityBrowseBinding.inflate(inflater, container, false);
        vm = new ViewModelProvider(requireActivity()).get(BrowserVM.class);
        initView();
        return  binding.getRoot();
    }

    /**
     * Arguments are read before the root is opened because openDir's background filter and the
     * click handlers use mFilters, mTargets and mCustomExtras.
     */
    protected void initView() {
        mBrowseAdapter = new BrowseAdapter(getLifecycleActivity());
        String title = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFilters = arguments.getInt("filter", 0);
            mTargets = arguments.getInt("target", 1);
            needWebDav = arguments.getBoolean("needWebDav", false);
            mRequestCode = arguments.getInt("requestCode", 0);
            String[] customExtras = arguments.getStringArray("customExtras");
            if (customExtras != null) {
                Collections.addAll(mCustomExtras, customExtras);
            }
            title = arguments.getString("title");
        }
        if (TextUtils.isEmpty(title)) {
            binding.title.setText(R.string.file_browse);
        } else {
            binding.title.setText(title);
        }
        mSelectBtn =binding.btSelect;
        mSelectBtn.setOnClickListener(this);
        mScanProgressBar = binding.scanProgress;
        pbLoad = binding.pbLoad;
        // Back leaves through remove() without writing anything to the ViewModel, unlike select().
        binding.back.setOnClickListener(view-> remove());

        mPathAdapter.setList(mFileStack);
        mPathAdapter.setOnItemClickListener(mPathClickListener);
        mPathList = binding.pathList;
        mPathList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mPathList.addItemDecoration(new PathItemDecoration());
        mPathList.setAdapter(mPathAdapter);

        mBrowseAdapter.setOnItemClickListener(mFileClickListener);
        mBrowseAdapter.setOnItemCheckListener(this);
        mFileList = binding.fileList;
        mFileList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mFileList.addItemDecoration(new SpaceItemDecoration(requireContext(), 10, 0, 0, 0, 1));
        mFileList.setAdapter(mBrowseAdapter);

        // The root has type 0 and listIndex 0, so openItem sends it to openDir, and on success
        // index 0 >= empty stack size pushes it as the first level.
        FileItem rootItem = new FileItem();
        rootItem.setType(0);
        rootItem.setName(getString(R.string.master_directory));
        rootItem.setUrl("/");
        openItem(new FileListItem(rootItem, 0));
    }

    /**
     * Spacing for the horizontal breadcrumb, converted from dp to pixels once; at density 2.0 left
     * is 20px, right 60px and space 8px.
     */
    private class PathItemDecoration extends RecyclerView.ItemDecoration {

        private final int left;
        private final int right;
        private final int space;

        PathItemDecoration() {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            left = (int) (10 * displayMetrics.density);
            right = (int) (30 * displayMetrics.density);
            space = (int) (4 * displayMetrics.density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A single-item list takes this branch, so the wide right margin only appears once
            // there are two or more items.
            if (position == 0) {
                outRect.set(left, 0, space, 0);
            } else if (position == state.getItemCount() - 1) {
                outRect.set(space, 0, right, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }

    /**
     * Truncates the stack in place through Vector's protected elementData and elementCount,
     * nulling dropped slots so they can be collected; e.g. size 5 with removeAllFrom(2) leaves
     * elements 0 and 1.
     */
    private class PathStack extends Stack<FileListItem> {

        void removeAllFrom(int position) {
            // Callers must pass a position below the current size; equal to the size counts as out
            // of range here even though nothing would be removed.
            if (position >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            for (int i = position; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = position;
        }
    }

    /**
     * Type 25 only shows the WebDAV dialog and leaves the stack and list untouched; every type not
     * listed goes to openDir as a directory.
     */
    private void openItem(FileListItem item) {
        switch (item.getItem().getType()) {
            case 14:
                openSmbRoot(item);
                break;
            case 15:
                openNfsRoot(item);
                break;
            case 25:
                showAddWebDavDialog();
                break;
            default:
                openDir(item, false);
                break;
        }
    }

    private void showAddWebDavDialog() {
        new AddWebDavServerDialog(getContext(), new AddWebDavServerDialog.OnWebdavConfirmListener() {
            @Override
            public void onConfirm(boolean isSuccessful) {
                // A failed or cancelled dialog keeps the current list as is.
                if (isSuccessful){
                    openItem(currentItem);
                }
            }
        }).show();
    }

    /**
     * combineLatest over two just() sources emits exactly one pair, so the BiFunction runs once on
     * the IO scheduler and the Consumer gets one ItemResult on the main thread. Any exception is
     * turned into code 400 "error", which the Consumer does not handle beyond hiding the spinner.
     */
    private void openDir(FileListItem item, boolean logIn) {
        mScanProgressBar.setVisibility(View.INVISIBLE);
        pbLoad.setVisibility(View.VISIBLE);
        addDisposable(Observable.combineLatest(
                        Observable.just(item),
                        Observable.just(logIn),
                        new BiFunction<FileListItem, Boolean, ItemResult>() {

                            @Override
                            public ItemResult apply(FileListItem item, Boolean logIn) {
                                try {
                                    // logIn is true only on a retry from the login dialog; that
                                    // path skips checkSavedSmb and instead calls savedSmb once the
                                    // listing succeeds.
                                    if (!logIn.booleanValue()) {
                                        long start = System.currentTimeMillis();
                                        Utils.checkSavedSmb(item.getItem());
                                    }
                                    // The WebDAV test runs on the URL before any request; such
                                    // listings return the first page only, with no paging,
                                    // filtering or sorting.
                                    boolean isWebdav = item.getItem().getUrl().startsWith("webdav");
                                    BrowseNetTool netTool = new BrowseNetTool(getDevice());
                                    ResponseInfo responseInfo = new BrowseNetTool(getDevice())
                                            .getItems(item.getItem(), 0, loadCount, needWebDav);
                                    if (responseInfo.getCode() == 0) {
                                        if (isWebdav){
                                            return new ItemResult(item, responseInfo.getData().getList());
                                        }
                                        // Paging starts the next request at allList.size(), so
                                        // each page continues after the previous one with a 100 ms
                                        // pause between calls; 450 entries arrive as 200, 200 and
                                        // 50, and an exact 400 ends with a third, empty request.
                                        List<FileItem> allList = new ArrayList<>();
                                        List<FileItem> fileItemList = responseInfo.getData().getList();
                                        allList.addAll(fileItemList);
                                        // 若返回条目数等于请求条目数，则继续请求
                                        while (fileItemList.size() == loadCount) {
                                            try {
                                                Thread.sleep(100L);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            fileItemList = netTool.getItems(item.getItem(), allList.size(), loadCount, needWebDav)
                                                    .getData().getList();
                                            allList.addAll(fileItemList);
                                        }
                                        if (logIn) {
                                            Utils.savedSmb(item.getItem());
                                        }

                                        List<FileItem> list = new ArrayList<>();
                                        for (FileItem fileItem : allList) {
                                            // Directories (fileType 0) are always kept so the user
                                            // can still descend; && binds tighter than ||, so the
                                            // extension test only applies when bit 0x100000 is
                                            // set.
                                            if (mFilters == 0 || fileItem.getFileType() == 0
                                                    || ((1 << fileItem.getFileType()) & mFilters) != 0
                                                    || (mFilters & 0x100000) != 0 && isCustomFile(fileItem)) {
                                                list.add(fileItem);
                                            }
                                        }
                                        CompareTool.compare(list, 0);
                                        return new ItemResult(item, list);
                                    } else {
                                        // The parent item travels with the error so the 401 branch
                                        // can hand the same item to the login dialog.
                                        return new ItemResult(responseInfo.getCode(), responseInfo.getMsg(),
                                                item);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return new ItemResult(400, "error", item);
                            }
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemResult>() {
                    @Override
                    public void accept(ItemResult result) {
                        pbLoad.setVisibility(View.GONE);
                        switch (result.getCode()) {
                            case 0:
                                FileListItem item = result.getParent();
                                // Setting mListType here stops SMB/NFS scan callbacks from adding
                                // rows into this directory list.
                                mListType = item.getItem().getType();
                                int index = item.getListIndex();
                                // Worked cases: stack [root,A,B,C] and tapping A (index 1) gives 1
                                // < 3, so removeAllFrom(2) leaves [root,A]; a new child with index
                                // 4 = size is pushed; reloading C (index 3) leaves the stack as it
                                // is.
                                if (index < mFileStack.size() - 1) {
                                    mFileStack.removeAllFrom(index + 1);
                                } else if (index >= mFileStack.size()) {
                                    mFileStack.add(item);
                                }
                                // The root list is shown without a ".." row and with type 19
                                // entries removed; deeper lists get the ".." row on top.
                                if (index == 0) {
                                    mBrowseAdapter.setList(removeCD(result.getItems()));
                                } else {
                                    mBrowseAdapter.setList(addBackHead(result.getItems()));
                                }
                                mPathAdapter.notifyDataSetChanged();
                                mPathList.scrollToPosition(mPathAdapter.getItemCount() - 1);
                                // The select button is hidden after each load and returns only
                                // when onCheck reports a checked row.
                                checkSelectable();
                                currentItem = item;
                                break;
                            case 401:
                                // The login dialog is opened with isSelectShare false, so a retry
                                // comes back into openDir with logIn true.
                                loginSmb(result.getParent(),false);
                                toast(R.string.msg_smb_auth_exception);
                                break;
                            case 402:
                            case 403:
                                toast(result.getMsg());
                                break;
                        }
                    }
                }));
    }

    /**
     * Builds a new list without type 19 entries and leaves the input list unchanged.
     */
    private List<FileItem> removeCD(List<FileItem> items) {
        List<FileItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() != 19) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    /**
     * Checks access to an SMB share by requesting at most 10 entries and discarding them; only a
     * code 0 reply leads to select(). Unlike openDir, unknown codes, including the 400 from an
     * exception, show a generic error toast.
     */
    private void selectSmbShare(FileListItem item, boolean logIn) {
        mScanProgressBar.setVisibility(View.INVISIBLE);
        addDisposable(Observable.combineLatest(
                        Observable.just(item),
                        Observable.just(logIn),
                        new BiFunction<FileListItem, Boolean, ItemResult>() {

                            @Override
                            public ItemResult apply(FileListItem item, Boolean logIn) {
                                try {
                                    if (!logIn.booleanValue()) {
                                        long start = System.currentTimeMillis();
                                        Utils.checkSavedSmb(item.getItem());
                                    }
                                    ResponseInfo responseInfo = new BrowseNetTool(getDevice())
                                            .getItems(item.getItem(), 0, 10, needWebDav);
                                    if (responseInfo.getCode() == 0) {
                                        if (logIn) {
                                            Utils.savedSmb(item.getItem());
                                        }
                                        return new ItemResult(item, null);
                                    } else {
                                        return new ItemResult(responseInfo.getCode(), responseInfo.getMsg(), item);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return new ItemResult(400, "error", item);
                            }
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemResult>() {
                    @Override
                    public void accept(ItemResult result) {
                        switch (result.getCode()) {
                            case 0:
                                select(result.getParent().getItem());
                                break;
                            case 401:
                                // Passing true makes the login dialog's retry return here instead
                                // of opening the share as a directory.
                                loginSmb(result.getParent(), true);
                                toast(R.string.msg_smb_auth_exception);
                                break;
                            case 402:
                            case 403:
                                toast(result.getMsg());
                                break;
                            default:
                                toast(R.string.msg_selec_smb_share_error);
                                break;
                        }
                    }
                }));
    }

    /**
     * Drops any query part, takes the text after the last dot and lowercases it, e.g.
     * ".../Movie.MKV?x=1" gives "mkv"; directories (fileType 0), null URLs and names with no dot
     * give false.
     */
    private boolean isCustomFile(FileItem item) {
        if (mCustomExtras == null || item.getFileType() == 0 || item.getUrl() == null) {
            return false;
        }
        String url = item.getUrl();
        int queryIndex = url.indexOf('?');
        if (queryIndex != -1) {
            url = url.substring(0, queryIndex);
        }
        int extIndex = url.lastIndexOf('.');
        if (extIndex == -1) {
            return false;
        }
        String extra = url.substring(extIndex + 1).toLowerCase();
        return mCustomExtras.contains(extra);
    }

    /**
     * Returns a new list, so later adapter.add calls on the shown list never grow mSmbDevices or
     * mNfsDevices; the 141101 ".." row it puts first is what the click handler maps to backup().
     */
    private List<FileItem> addBackHead(List<FileItem> items) {
        List<FileItem> result = new ArrayList<>(items.size() + 2);
        FileItem head = new FileItem(141101, "..");
        result.add(head);
        result.addAll(items);
        return result;
    }

    /**
     * With two or more levels the stack is cut back to its first two, keeping whatever is at index
     * 1 instead of pushing this item; the cached devices are shown at once.
     */
    private void openSmbRoot(FileListItem item) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 14;
        if (mFileStack.size() < 2) {
            mFileStack.add(item);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mBrowseAdapter.setList(addBackHead(mSmbDevices));
        // The first visit starts a scan with mode 1; later visits add the rescan row only when
        // idle, because a running scan adds it itself in onComplete.
        if (mSmbScanner == null) {
            mSmbScanner = SmbScanner.getInstance(requireContext(), getDevice(), 1);
            mSmbScanner.setOnSmbListener(mSmbListener);
            mSmbScanner.start();
        } else if (!mSmbScanner.isScanning()) {
            mBrowseAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
        }
    }

    private void openNfsRoot(FileListItem item) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 15;
        if (mFileStack.size() < 2) {
            mFileStack.add(item);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mBrowseAdapter.setList(addBackHead(mNfsDevices));
        if (mNfsScanner == null) {
            // The first NFS scan probes the device's host on the port stored in BrowseConfig.
            mNfsScanner = new PortNfsScan(getDevice().getHost(),BrowseConfig.getPresetNfsPort(requireContext()));
            mNfsScanner.setOnNfsListener(mNfsListener);
            mNfsScanner.start();
        } else if (!mNfsScanner.isScanning()) {
            mBrowseAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
        }
    }

    /**
     * Reopens the level below the top; its listIndex is size-2, so a successful load truncates the
     * stack to it, e.g. size 3 opens index 1 and ends at size 2. Returns false at the root, where
     * nothing is opened.
     */
    private boolean backup() {
        if (mFileStack.size() > 1) {
            openItem(mFileStack.get(mFileStack.size() - 2));
            return true;
        }
        return false;
    }

    /**
     * A confirmed rescan empties the cache and the list down to the ".." row before the new
     * scanner starts filling both again.
     */
    private void rescanSmb() {
        SmbRescanDialog dialog = new SmbRescanDialog(requireContext());
        dialog.setOnSmbRescanListener(new SmbRescanDialog.OnSmbRescanListener() {
            @Override
            public void onRescan(int mode) {
                mSmbDevices.clear();
                mBrowseAdapter.setList(addBackHead(mSmbDevices));
                mSmbScanner = SmbScanner.getInstance(requireActivity(), getDevice(), mode);
                mSmbScanner.setOnSmbListener(mSmbListener);
                mSmbScanner.start();
            }
        });
        dialog.show();
    }

    private void rescanNfs() {
        NfsRescanDialog dialog = new NfsRescanDialog(requireContext());
        dialog.setOnNfsRescanListener(new NfsRescanDialog.OnNfsRescanListener() {
            @Override
            public void onRescan(int method) {
                // 0 asks for a port, 1 runs CmdNfsScan on the device and 2 lets the user type an
                // address.
                switch (method) {
                    case 0:
                        showPortScanDialog();
                        break;
                    case 1:
                        depthScanNfs();
                        break;
                    case 2:
                        showManuallyAddDialog();
                        break;
                }
            }
        });
        dialog.show();
    }

    private void depthScanNfs() {
        // The running scan is cancelled before the list is cleared so it stops reporting into the
        // fresh list.
        if (mNfsScanner != null) {
            mNfsScanner.cancel();
        }
        mNfsDevices.clear();
        mBrowseAdapter.setList(addBackHead(mNfsDevices));
        mNfsScanner = new CmdNfsScan(getDevice());
        mNfsScanner.setOnNfsListener(mNfsListener);
        mNfsScanner.start();
    }

    private void showPortScanDialog() {
        PortScanDialog dialog = new PortScanDialog(requireContext());
        dialog.setOnPortListener(new PortScanDialog.OnPortListener() {
            @Override
            public void onPort(int port) {
                if (mNfsScanner != null) {
                    mNfsScanner.cancel();
                }
                mNfsDevices.clear();
                mBrowseAdapter.setList(addBackHead(mNfsDevices));
                mNfsScanner = new PortNfsScan(getDevice().getHost(),port);
                mNfsScanner.setOnNfsListener(mNfsListener);
                mNfsScanner.start();
            }
        });
        dialog.show();
    }


    /**
     * The flag is handed to the dialog and given back in onLogin, routing the retry to
     * selectSmbShare or openDir, both with logIn true.
     */
    private void loginSmb(FileListItem item, boolean isSelectShare) {
        SmbLoginDialog dialog = new SmbLoginDialog(requireContext(), item, isSelectShare);
        dialog.setOnSmbLoginListener(new SmbLoginDialog.OnSmbLoginListener(){

            @Override
            public void onLogin(FileListItem item, boolean isSelectShare) {
                if (isSelectShare) {
                    selectSmbShare(item, true);
                } else {
                    openDir(item, true);
                }
            }
        });
        dialog.show();
    }

    private void showManuallyAddDialog() {
        new EditDialog<>(requireActivity()).setTitleRes(R.string.nfs_manually_add)
                .setHint(R.string.hint_addr)
                .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                    @Override
                    public boolean onEdit(Object data, String content) {
                        // Accepts only four dot-separated numbers of 0–255; returning false
                        // reports the input as rejected to EditDialog.
                        if (!content.matches("(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$")) {
                            Toast.makeText(requireContext(), R.string.msg_invalid_ip, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        addNfs(content);
                        return true;
                    }
                }).show();
    }

    /**
     * Reachability is tested on the IO thread; Optional carries the "not reachable" case because
     * RxJava 2 does not allow null values in a stream.
     */
    private void addNfs(String ip) {
        addDisposable(Observable.just(ip)
                .map(new Function<String, Optional<String>>() {
                    @Override
                    public Optional<String> apply(String ip) {
                        if (new BrowseNetTool(getDevice()).isNfsConnect(ip)) {
                            return new Optional<>(ip);
                        }
                        return new Optional<>(null);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<String>>() {
                    @Override
                    public void accept(Optional<String> ip) {
                        if (ip.isEmpty()) {
                            toast(R.string.msg_add_nfs_fail);
                        } else {
                            String nfs = ip.get();
                            boolean exist = false;
                            // A host already in mNfsDevices under the same name is reported
                            // instead of being added twice.
                            for (FileItem item : mNfsDevices) {
                                if (item.getName().equals(nfs)) {
                                    exist = true;
                                }
                            }
                            if (exist) {
                                toast(R.string.msg_nfs_ip_exist);
                            } else {
                                FileItem item = new FileItem();
                                item.setType(17);
                                item.setName(nfs);
                                item.setUrl(String.format("nfs://%s", nfs));
                                mNfsDevices.add(item);
                                // The list is rebuilt from the cache with the rescan row appended,
                                // so the rescan option stays at the end.
                                List<FileItem> list = addBackHead(mNfsDevices);
                                list.add(new FileItem(141103, getString(R.string.rescan_nfs)));
                                mBrowseAdapter.setList(list);
                            }
                        }
                    }
                }));
    }

    private void checkSelectable() {
        mSelectBtn.setVisibility(View.GONE);
    }

    /**
     * The URL, name and request code go into the ViewModel before remove(), so the host can read
     * them once the fragment is gone.
     */
    private void select(FileItem item) {
        Log.d("23331", "select: ");
        Bundle bundle = new Bundle();
        bundle.putString("url",item.getUrl());
        bundle.putString("name",item.getName());
        bundle.putInt("requestCode",mRequestCode);
        vm.setBundle(bundle);
        vm.setLiveData(Uri.parse(item.getUrl()).toString());
        remove();
    }

    /**
     * Progress always goes to the scan bar, but rows reach the adapter only while mListType is 14;
     * devices are cached either way so a later visit shows them.
     */
    private OnSmbListener mSmbListener = new OnSmbListener() {

        @Override
        public void onStartScan() {
            mScanProgressBar.setProgress(0);
        }

        @Override
        public void onProgress(int progress) {
            mScanProgressBar.setProgress(progress);
        }

        @Override
        public void onComplete() {
            mScanProgressBar.setProgress(0);
            if (mListType == 14) {
                mBrowseAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
            }
        }

        @Override
        public void onAdd(FileItem item) {
            mSmbDevices.add(item);
            if (mListType == 14) {
                mBrowseAdapter.add(item);
            }
        }

        @Override
        public void onSavedSmbDevices(List<FileItem> devices) {
            // Saved devices are appended to the cache and the visible list is rebuilt with its
            // ".." row.
            mSmbDevices.addAll(devices);
            if (mListType == 14) {
                mBrowseAdapter.setList(addBackHead(mSmbDevices));
            }
        }
    };

    private OnNfsListener mNfsListener = new OnNfsListener() {

        @Override
        public void onStart() {
            mScanProgressBar.setProgress(0);
        }

        @Override
        public void onProgress(int progress) {

            mScanProgressBar.setProgress(progress);
        }

        @Override
        public void onComplete() {
            mScanProgressBar.setProgress(0);
            if (mListType == 15) {
                mBrowseAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
            }
        }

        @Override
        public void onAdd(String host) {
            FileItem item = new FileItem();
            item.setType(17);
            item.setName(host);
            item.setUrl(String.format("nfs://%s", host));
            mNfsDevices.add(item);
            if (mListType == 15) {
                mBrowseAdapter.add(item);
            }
        }
    };

    /**
     * Registered on the select button in initView; the back button uses its own lambda.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.bt_select) {
            trySelect();
        }
    }

    /**
     * A checked row in a list whose top level has type 16 is treated as an SMB share and verified
     * through selectSmbShare at the next depth; any other row is selected directly.
     */
    private void trySelect() {
        FileItem item = mBrowseAdapter.getItem(mBrowseAdapter.getSelection());
        if (mFileStack.lastElement().getItem().getType() == 16) {
            selectSmbShare(new FileListItem(item, mFileStack.size()), false);
        } else {
            select(item);
        }
    }

    /**
     * Special row types 141101, 141102 and 141103 are the ".." and rescan rows added by this
     * class. New levels get listIndex = stack size, one past the top.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileItem> mFileClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileItem>() {

        @Override
        public void onItemClick(View view, List<FileItem> list, int position) {
            FileItem item = list.get(position);
            switch (item.getType()) {
                case 141101:
                    backup();
                    break;
                case 141102:
                    rescanSmb();
                    break;
                case 141103:
                    rescanNfs();
                    break;
                case 14:
                    openSmbRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 15:
                    openNfsRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 18:
                    // Type 18 with fileType 0 is opened like a directory; any other type 18 entry
                    // is picked at once when mTargets allows it (0, its type bit, or the
                    // custom-extension bit), e.g. fileType 2 with mTargets 4; entries that don't
                    // qualify do nothing.
                    if (item.getFileType() == 0) {
                        openItem(new FileListItem(item, mFileStack.size()));
                    } else if (mTargets == 0 || ((1 << item.getFileType()) & mTargets) != 0
                            || (mTargets & 0x100000) != 0 && isCustomFile(item)) {
                        select(item);
                    }
                    break;
                default:
                    openItem(new FileListItem(item, mFileStack.size()));
                    break;
            }
        }
    };

    private BaseRecyclerAdapter.OnItemClickListener<FileListItem> mPathClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileListItem>() {

        @Override
        public void onItemClick(View view, List<FileListItem> list, int position) {
            // 路径列表中偶数位置为路径项，奇数位置为分隔符
            if (position % 2 == 0) {
                // Halving maps a breadcrumb row to a stack index, e.g. row 4 to level 2; tapping
                // the last level only scrolls the file list to the top instead of reloading it.
                position /= 2;
                if (position < list.size() - 1) {
                    openItem(list.get(position));
                } else {
                    mFileList.scrollToPosition(0);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the NFS scanner is cancelled here.
        if (mNfsScanner != null) {
            mNfsScanner.cancel();
        }
    }



    /**
     * Checking needs the bit for the item's fileType in mTargets; fileType 0 entries then also
     * need type 18, 12, 13, 11 or 10, e.g. with the default mTargets 1 only such entries qualify.
     * The extension test applies only when the type bit is not set.
     */
    @Override
    public boolean isCheckable(FileItem item) {
        boolean result = false;
        if ((mTargets & (1 << item.getFileType())) != 0) {
            if (item.getFileType() != 0 || item.getType() == 18
                    || item.getType() == 12 || item.getType() == 13
                    || item.getType() == 11 || item.getType() == 10) {
                result = true;
            }
        } else if ((mTargets & 0x100000) != 0 && isCustomFile(item)) {
            result = true;
        }
        return result;
    }

    /**
     * -1 means nothing is checked, so the button is hidden and disabled; any other position shows
     * and enables it.
     */
    @Override
    public void onCheck(int position) {
        mSelectBtn.setVisibility(position != -1 ? View.VISIBLE : View.GONE);
        mSelectBtn.setEnabled(position != -1);
    }
}

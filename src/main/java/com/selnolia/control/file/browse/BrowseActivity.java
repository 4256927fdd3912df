/*
 * Lets the user walk a device's folders, SMB and NFS hosts and WebDav entries, and hands the
 * chosen file or folder back to the caller as an activity result. A PathStack of FileListItem
 * holds the breadcrumb trail shown by PathAdapter. Each FileListItem carries the stack index it
 * should occupy, so a finished load can push, truncate or keep the stack. Folder loads run on an
 * RxJava io thread through BrowseNetTool, are paged, filtered by bitmasks and sorted, and the main
 * thread then swaps the BrowseAdapter list. SMB and NFS roots show device lists that background
 * scanners fill through listeners, which redraw only while mListType says that root is on screen.
 */
package com.selnolia.control.file.browse;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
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
 * 浏览主页
 */
public class BrowseActivity extends BaseThemeActivity implements View.OnClickListener, BrowseAdapter.OnItemCheckListener {
    /**
     * Page size for BrowseNetTool.getItems; a page that comes back exactly this full is taken to
     * mean more items may follow.
     */
    private final int loadCount = 200; // 一次加载文件数

    private RecyclerView mPathList;         // 路径列表
    private PathAdapter mPathAdapter;       // 列表适配器
    /**
     * Breadcrumb trail; index 0 is the root listing and the last element is the listing on screen.
     * PathAdapter is given this same object, so any change here needs a notifyDataSetChanged on
     * it.
     */
    private PathStack mFileStack;           // 文件堆栈
    private RecyclerView mFileList;         // 文件列表
    private BrowseAdapter mBrowseAdapter;   // 文件适配器
    private Button mSelectBtn;              // 选择按钮
    private ProgressBar mScanProgressBar;   // 扫描进度
    private ProgressBar pbLoad;             // 加载进度

    // 传递参数
    private int mTargets;                // 选中文件目标
    /**
     * Bitmask of allowed file types, where bit n admits fileType n and bit 0x100000 admits files
     * whose extension is in mCustomExtras; 0 turns filtering off.
     */
    private int mFilters;                // 过滤器
    /**
     * Passed to CompareTool.compare to order every filtered directory listing.
     */
    private int mSort;                   // 排序
    private boolean needWebDav;          // 是否遍历webdav
    /**
     * Lowercase-compared extensions without the dot; isCustomFile lowercases only the file side,
     * so entries must already be lowercase to match.
     */
    private HashSet<String> mCustomExtras;        // 自定义文件后缀

    /**
     * Last listing that loaded successfully; reopened after a WebDav server is added so the new
     * entry appears.
     */
    private FileListItem currentItem; // 当前点击目录或设备
    /**
     * Type of the listing on screen; scanner callbacks check it for 14 or 15 before touching the
     * adapter.
     */
    private int mListType;           // 目录类型
    private List<FileItem> mSmbDevices; // 共享设备
    private List<FileItem> mNfsDevices; // NFS设备
    /**
     * Created on first visit to the matching root and replaced on rescan; while null, visiting the
     * root starts a new scan.
     */
    private SmbScanner mSmbScanner;    // smb扫描
    private NfsScan mNfsScanner;      // NFS扫描

    /**
     * Adapters and the stack are built here, before onCreate, so onCreate only has to wire them to
     * views.
     */
    public BrowseActivity() {
        mBrowseAdapter = new BrowseAdapter(this);
        mPathAdapter = new PathAdapter();
        mFileStack = new PathStack();
        mSmbDevices = new ArrayList<>();
        mNfsDevices = new ArrayList<>();
        mSmbScanner = null;
        mNfsScanner = null;
        mCustomExtras = new HashSet<>();
        mListType = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate; finish applies the matching exit
        // animation.
        overridePendingTransition(R.anim.details_show, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        Intent intent = getIntent();
        // Defaults: filter 0 shows everything, target 1 allows only bit 0 (fileType 0) to be
        // checked, and WebDav traversal is off.
        mFilters = intent.getIntExtra("filter", 0);
        mTargets = intent.getIntExtra("target", 1);
        needWebDav = intent.getBooleanExtra("needWebDav", false);
        String[] customExtras = intent.getStringArrayExtra("customExtras");
        if (customExtras != null) {
            Collections.addAll(mCustomExtras, customExtras);
        }
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(R.string.file_browse);
        } else {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        findViewById(R.id.back).setOnClickListener(this);
        mSelectBtn = findViewById(R.id.bt_select);
        mSelectBtn.setOnClickListener(this);
        mScanProgressBar = findViewById(R.id.scan_progress);
        pbLoad = findViewById(R.id.pb_load);
        // The adapter holds the live stack, not a copy, so later pushes and truncations show up on
        // notify.
        mPathAdapter.setList(mFileStack);
        mPathAdapter.setOnItemClickListener(mPathClickListener);
        mPathList = findViewById(R.id.path_list);
        mPathList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPathList.addItemDecoration(new PathItemDecoration());
        mPathList.setAdapter(mPathAdapter);

        mBrowseAdapter.setOnItemClickListener(mFileClickListener);
        mBrowseAdapter.setOnItemCheckListener(this);
        mFileList = findViewById(R.id.file_list);
        mFileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFileList.addItemDecoration(new SpaceItemDecoration(this, 10, 0, 0, 0, 1));
        mFileList.setAdapter(mBrowseAdapter);
        // Synthetic root of type 0 at url "/" with list index 0; openItem sends it to openDir,
        // which pushes it as the first breadcrumb.
        FileItem root = new FileItem();
        root.setType(0);
        root.setName(getString(R.string.master_directory));
        root.setUrl("/");
        openItem(new FileListItem(root, 0));
    }

    /**
     * Dispatches on item type: 14 and 15 show the SMB or NFS device roots, 25 opens the WebDav add
     * dialog, and every other type is listed by openDir as a normal folder.
     */
    private void openItem(FileListItem fileListItem) {
        int type = fileListItem.getItem().getType();
        switch (type) {
            case 14:
                openSmbRoot(fileListItem);
                break;
            case 15:
                openNfsRoot(fileListItem);
                break;
            case 25:
                showAddWebDavDialog();
                break;
            default:
                openDir(fileListItem, false);
                break;
        }
    }

    /**
     * On a successful add the current listing is reloaded; on cancel nothing changes.
     */
    private void showAddWebDavDialog() {
        new AddWebDavServerDialog(this, b -> {
            if (b) {
                openItem(currentItem);
            }
        }).show();
    }

    /**
     * 打开目录
     * @param fileListItem              路径项
     * @param isLogin                  是否刚刚登陆过
     */
    private void openDir(FileListItem fileListItem, boolean isLogin) {
        // Loads one folder off the main thread and applies it on the main thread. isLogin true
        // means credentials were just entered, which skips Utils.checkSavedSmb before the request
        // and calls Utils.savedSmb after it succeeds.
        mScanProgressBar.setVisibility(View.INVISIBLE);
        pbLoad.setVisibility(View.VISIBLE);
        // combineLatest over two single-value just sources emits exactly one pair, so the
        // BiFunction runs once on the io scheduler.
        addDisposable(Observable.combineLatest(Observable.just(fileListItem), Observable.just(isLogin),
                        new BiFunction<FileListItem, Boolean, ItemResult>() {
                            @Override
                            public ItemResult apply(@NonNull FileListItem fileListItem, @NonNull Boolean isLogin) throws Exception {
                                try {
                                    if (!isLogin) {
                                        long start = System.currentTimeMillis();
                                        Utils.checkSavedSmb(fileListItem.getItem());
                                    }
                                    // WebDav urls skip paging, filtering and sorting below; only
                                    // the first page of up to loadCount items is returned.
                                    boolean webdav = fileListItem.getItem().getUrl().startsWith("webdav");
                                    BrowseNetTool tool = new BrowseNetTool(getDevice());
                                    ResponseInfo responseInfo = new BrowseNetTool(getDevice()).getItems(fileListItem.getItem(), 0, loadCount, needWebDav
                                    );
                                    // Code 0 is success; any other code is passed on with its
                                    // message so the main-thread switch can pick login, toast or
                                    // silence.
                                    if (responseInfo.getCode() == 0) {
                                        if (webdav) {
                                            return new ItemResult(fileListItem, responseInfo.getData().getList());
                                        }
                                        List<FileItem> all = new ArrayList<>();
                                        List<FileItem> fileItems = responseInfo.getData().getList();
                                        all.addAll(fileItems);
                                        // Pages until one comes back short, using the count so far
                                        // as offset. With 450 entries the pages are 200, 200, 50
                                        // and the loop stops; with exactly 400 it makes one more
                                        // request that returns 0 items.
                                        while (fileItems.size() == loadCount) {
                                            try {
                                                // Pauses 100 ms between page requests; an interrupt
                                                // is only printed and paging goes on.
                                                Thread.sleep(100);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            fileItems = tool.getItems(fileListItem.getItem(), all.size(), loadCount, needWebDav).getData().getList();
                                            all.addAll(fileItems);
                                        }
                                        if (isLogin) {
                                            Utils.savedSmb(fileListItem.getItem());
                                        }
                                        // fileType 0 items always pass, and any item passes when
                                        // mFilters is 0. Example: mFilters 0x8 keeps fileType 3
                                        // because 1 << 3 is 0x8, and drops fileType 2 unless bit
                                        // 0x100000 is set and its extension is listed.
                                        List<FileItem> valid = new ArrayList<>();
                                        for (FileItem fi : all) {
                                            if (mFilters == 0 || fi.getFileType() == 0) {
                                                valid.add(fi);
                                            } else if ((0 != ((1 << fi.getFileType()) & mFilters)) ||
                                                    ((0 != (mFilters & 0x100000)) && isCustomFile(fi))) {
                                                valid.add(fi);
                                            }
                                        }
                                        CompareTool.compare(valid, mSort);
                                        return new ItemResult(fileListItem, valid);
                                    } else {
                                        return new ItemResult(responseInfo.getCode(), responseInfo.getMsg(), fileListItem);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Any exception during the request or paging ends up as code 400
                                // with message "error", which the main-thread switch ignores apart
                                // from hiding the spinner.
                                return new ItemResult(400, "error", fileListItem);
                            }
                        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ItemResult>() {
                    @Override
                    public void accept(ItemResult itemResult) {
                        // The load spinner is hidden for every result code, including errors.
                        pbLoad.setVisibility(View.GONE);
                        switch (itemResult.getCode()) {
                            case 0:
                                FileListItem fileListItem = itemResult.getParent();
                                mListType = fileListItem.getItem().getType();
                                int fileIndex = fileListItem.getListIndex();
                                // Stack sync by index: an older index truncates everything after
                                // it, an index equal to the size pushes, and the index of the top
                                // entry leaves the stack alone. Example: with 4 entries, reopening
                                // index 1 calls removeAllFrom(2) and leaves 2.
                                if (fileIndex < mFileStack.size() - 1) {
                                    mFileStack.removeAllFrom(fileIndex + 1);
                                } else if (fileIndex >= mFileStack.size()) {
                                    mFileStack.add(fileListItem);
                                }
                                // The root listing drops type 19 entries and gets no ".." row;
                                // deeper listings get a ".." row on top.
                                if (fileIndex == 0) {
                                    List<FileItem> items = itemResult.getItems();
                                    mBrowseAdapter.setList(removeCD(items));
                                } else {
                                    List<FileItem> items = itemResult.getItems();
                                    mBrowseAdapter.setList(addBackHead(items));
                                }
                                mPathAdapter.notifyDataSetChanged();
                                mPathList.scrollToPosition(mPathAdapter.getItemCount() - 1);
                                checkSelectable();
                                currentItem = fileListItem;
                                break;
                            // Code 401 opens the login dialog in folder mode, so a successful
                            // login retries openDir with isLogin true.
                            case 401:
                                loginSmb(itemResult.getParent(), false);
                                toast(R.string.msg_smb_auth_exception);
                                break;
                            case 402:
                            case 403:
                                toast(itemResult.getMsg());
                                break;
                            // Other codes, such as the 400 from a caught exception, show nothing.
                            default:
                                break;
                        }
                    }
                }));
    }

    /**
     * Returns a new list of every item except those of type 19; the input list is left as is.
     */
    private List<FileItem> removeCD(List<FileItem> items) {
        List<FileItem> ret = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            FileItem fileItem =items.get(i);
            if(fileItem.getType()!=19){
                ret.add(items.get(i));
            }
            
        }
        return ret;
    }

    /**
     * 共享选择文件夹
     * @param fileListItem      路径项
     * @param isLogin          是否刚刚登陆过
     */
    private void selectSmbShare(FileListItem fileListItem, boolean isLogin) {
        // Confirms a share can be listed before returning it as the result, fetching at most 10
        // items since only the response code is used. isLogin works as in openDir.
        mScanProgressBar.setVisibility(View.INVISIBLE);
        addDisposable(Observable.combineLatest(Observable.just(fileListItem), Observable.just(isLogin),
                        new BiFunction<FileListItem, Boolean, ItemResult>() {
                            @Override
                            public ItemResult apply(@NonNull FileListItem fileListItem, @NonNull Boolean isLogin) throws Exception {
                                try {
                                    if (!isLogin) {
                                        long start = System.currentTimeMillis();
                                        Utils.checkSavedSmb(fileListItem.getItem());
                                    }
                                    ResponseInfo responseInfo = new BrowseNetTool(getDevice()).getItems(fileListItem.getItem(), 0, 10, needWebDav);
                                    if (responseInfo.getCode() == 0) {
                                        if (isLogin) {
                                            Utils.savedSmb(fileListItem.getItem());
                                        }
                                        // No items are kept; the main thread only needs the parent
                                        // item to call select.
                                        return new ItemResult(fileListItem, null);
                                    } else {
                                        return new ItemResult(responseInfo.getCode(), responseInfo.getMsg(), fileListItem);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return new ItemResult(400, "error", fileListItem);
                            }
                        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ItemResult>() {
                    @Override
                    public void accept(ItemResult itemResult) {
                        // Unlike openDir, unknown failure codes here show an error toast.
                        switch (itemResult.getCode()) {
                            case 0:
                                select(itemResult.getParent().getItem());
                                break;
                            case 401:
                                loginSmb(itemResult.getParent(), true);
                                toast(R.string.msg_smb_auth_exception);
                                break;
                            case 402:
                            case 403:
                                toast(itemResult.getMsg());
                                break;
                            default:
                                toast(R.string.msg_selec_smb_share_error);
                                break;
                        }
                    }
                }));
    }

    /**
     * True only for a non-zero fileType whose url extension is in mCustomExtras. Example:
     * "dir/Clip.MKV?x=1" drops the query, takes the text after the last dot and lowercases it to
     * "mkv".
     */
    private boolean isCustomFile(FileItem fi) {
        if (mCustomExtras != null && fi.getFileType() != 0 && fi.getUrl() != null) {
            String fileUrl = fi.getUrl();
            int index = fileUrl.indexOf('?');
            if (index != -1) {
                fileUrl = fileUrl.substring(0, index);
            }
            int dot = fileUrl.lastIndexOf('.');
            if (dot != -1) {
                String ext = fileUrl.substring(dot + 1).toLowerCase();
                return mCustomExtras.contains(ext);
            }
        }
        return false;
    }

    /**
     * Returns a new list with a type 141101 ".." item first, which the click listener maps to
     * backup; the source list is only read, so the shared device lists stay free of it.
     */
    private List<FileItem> addBackHead(List<FileItem> items) {
        List<FileItem> ret = new ArrayList<>(items.size() + 2);
        ret.add(new FileItem(141101, ".."));
        ret.addAll(items);
        return ret;
    }

    /**
     * 打开smb共享目录界面
     * @param fileListItem 路径项
     */
    private void openSmbRoot(FileListItem fileListItem) {
        // Shows the SMB device list at once from devices already found, then starts a scan on
        // first visit or offers a rescan row when a previous scan has finished.
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 14;
        // An SMB root opened from the root listing becomes the second entry; if the stack is
        // deeper, it is cut back via removeAllFrom(2).
        if (mFileStack.size() < 2) {
            mFileStack.add(fileListItem);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mBrowseAdapter.setList(addBackHead(mSmbDevices));
        // First visit creates the scanner with scan way 1; the listener then streams devices in as
        // they are found.
        if (mSmbScanner == null) {
            mSmbScanner = SmbScanner.getInstance(this, getDevice(), 1);
            mSmbScanner.setOnSmbListener(mSmbListener);
            mSmbScanner.start();
        } else if (!mSmbScanner.isScanning()) {
            // A finished scan leaves a type 141102 row at the end, which the click listener sends
            // to rescanSmb.
            mBrowseAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
        }
    }

    /**
     * Same flow as openSmbRoot for NFS: list known hosts, start a port scan on the preset port on
     * first visit, or add the type 141103 rescan row if the last scan is done.
     */
    private void openNfsRoot(FileListItem fileListItem) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 15;
        if (mFileStack.size() < 2) {
            mFileStack.add(fileListItem);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mBrowseAdapter.setList(addBackHead(mNfsDevices));
        if (mNfsScanner == null) {
            // Scans the connected device's host at the port read from
            // BrowseConfig.getPresetNfsPort.
            mNfsScanner = new PortNfsScan(getDevice().getHost(), BrowseConfig.getPresetNfsPort(this));
            mNfsScanner.setOnNfsListener(mNfsListener);
            mNfsScanner.start();
        } else if (!mNfsScanner.isScanning()) {
            mBrowseAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
        }
    }

    /**
     * Opens the entry just below the top of the stack; its list index is size minus 2, so openDir
     * truncates the top entry away once it loads. Returns false at the root so onBackPressed can
     * leave the activity.
     */
    private boolean backup() {
        if (mFileStack.size() > 1) {
            FileListItem fileListItem = mFileStack.get(mFileStack.size() - 2);
            openItem(fileListItem);
            return true;
        }
        return false;
    }

    /**
     * 文件目录点击事件
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileItem> mFileClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileItem>() {
        @Override
        public void onItemClick(View view, List<FileItem> list, int position) {
            // Item types: 141101 goes up a level, 141102 and 141103 open the rescan dialogs, 14
            // and 15 open device roots, 18 opens a folder or selects a file, and any other type is
            // opened via openItem.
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
                    // The new entry's index is the current stack size, so a successful open pushes
                    // it on top.
                    openSmbRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 15:
                    openNfsRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 18:
                    // A type 18 item with fileType 0 is opened like a folder; otherwise it is
                    // returned only when mTargets is 0, its type bit is set in mTargets, or bit
                    // 0x100000 is set and its extension is listed. Items that fail all three do
                    // nothing.
                    if (item.getFileType() == 0) {
                        openItem(new FileListItem(item, mFileStack.size()));
                    } else if (mTargets == 0 || 0 != (mTargets & (1 << item.getFileType())) ||
                            (0 != (mTargets & 0x100000) && isCustomFile(item))) {
                        select(item);
                    }
                    break;
                default:
                    openItem(new FileListItem(item, mFileStack.size()));
                    break;
            }
        }
    };

    /**
     * Only even adapter positions map to stack entries, at position / 2; for example, position 4
     * maps to entry 2. Odd positions are ignored.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileListItem> mPathClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileListItem>() {
        @Override
        public void onItemClick(View view, List<FileListItem> list, int position) {
            if (position % 2 == 0) {
                int index = position / 2;
                if (index < list.size() - 1) {
                    // Any entry but the last reopens that level; tapping the last one just scrolls
                    // the file list back to the top.
                    openItem(list.get(index));
                } else {
                    mFileList.scrollToPosition(0);
                }
            }
        }
    };


    /**
     * Clears the SMB device list and starts a new scanner with the way chosen in the dialog,
     * reusing the same listener.
     */
    private void rescanSmb() {
        SmbRescanDialog dialog = new SmbRescanDialog(this);
        dialog.setOnSmbRescanListener(new SmbRescanDialog.OnSmbRescanListener() {
            @Override
            public void onRescan(int scanWay) {
                mSmbDevices.clear();
                mBrowseAdapter.setList(addBackHead(mSmbDevices));
                mSmbScanner = SmbScanner.getInstance(BrowseActivity.this, getDevice(), scanWay);
                mSmbScanner.setOnSmbListener(mSmbListener);
                mSmbScanner.start();
            }
        });
        dialog.show();
    }

    /**
     * Scan way 0 asks for a port to scan, 1 runs a CmdNfsScan on the device, 2 lets the user type
     * an address; other values do nothing.
     */
    private void rescanNfs() {
        NfsRescanDialog dialog = new NfsRescanDialog(this);
        dialog.setOnNfsRescanListener(new NfsRescanDialog.OnNfsRescanListener() {
            @Override
            public void onRescan(int scanWay) {
                switch (scanWay) {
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

    /**
     * Cancels any running NFS scan before clearing the list, so the old scanner's callbacks stop
     * adding hosts to the fresh list.
     */
    private void showPortScanDialog() {
        PortScanDialog dialog = new PortScanDialog(this);
        dialog.setOnPortListener(new PortScanDialog.OnPortListener() {
            @Override
            public void onPort(int port) {
                if (mNfsScanner != null) {
                    mNfsScanner.cancel();
                }
                mNfsDevices.clear();
                mBrowseAdapter.setList(addBackHead(mNfsDevices));
                mNfsScanner = new PortNfsScan(getDevice().getHost(), port);
                mNfsScanner.setOnNfsListener(mNfsListener);
                mNfsScanner.start();
            }
        });
        dialog.show();
    }

    /**
     * 共享登录
     * @param item              路径项
     * @param isBrowse         是否是从共享浏览界面进入，找到的最小共享目录
     */
    private void loginSmb(FileListItem item, boolean isBrowse) {
        // isBrowse picks what happens after a successful login: true retries selectSmbShare, false
        // retries openDir, each with isLogin true so the credentials are saved once the request
        // succeeds.
        SmbLoginDialog dialog = new SmbLoginDialog(this, item, isBrowse);
        dialog.setOnSmbLoginListener(new SmbLoginDialog.OnSmbLoginListener() {
            @Override
            public void onLogin(FileListItem item, boolean browse) {
                if (browse) {
                    selectSmbShare(item, true);
                } else {
                    openDir(item, true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Replaces any running NFS scan with a CmdNfsScan on the connected device after clearing the
     * host list.
     */
    private void depthScanNfs() {
        if (mNfsScanner != null) {
            mNfsScanner.cancel();
        }
        mNfsDevices.clear();
        mBrowseAdapter.setList(addBackHead(mNfsDevices));
        mNfsScanner = new CmdNfsScan(getDevice());
        mNfsScanner.setOnNfsListener(mNfsListener);
        mNfsScanner.start();
    }

    private void showManuallyAddDialog() {
        new EditDialog<>(this).setTitleRes(R.string.nfs_manually_add).setHint(R.string.hint_addr).
                setOnEditListener(new EditDialog.OnEditListener<Object>() {
                    @Override
                    public boolean onEdit(Object data, String edit) {
                        if (!edit.matches("(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$")) {
                            Toast.makeText(BrowseActivity.this, R.string.msg_invalid_ip, Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        addNfs(edit);
                        return true;
                    }
                }).show();
    }

    /**
     * Checks reachability of a typed NFS address on the io thread. The result is wrapped in
     * Optional because an RxJava 2 map function may not return null.
     */
    private void addNfs(String ip) {
        addDisposable(Observable.just(ip)
                .map(new Function<String, Optional<String>>() {
                    @Override
                    public Optional<String> apply(@NonNull String ip) throws Exception {
                        BrowseNetTool netTool = new BrowseNetTool(getDevice());
                        if (netTool.isNfsConnect(ip)) {
                            return new Optional<>(ip);
                        }
                        // An empty Optional marks a failed connection check and becomes the
                        // failure toast on the main thread.
                        return new Optional<>(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<String>>() {
                    @Override
                    public void accept(@NonNull Optional<String> ipOptional) throws Exception {
                        if (ipOptional.isEmpty()) {
                            toast(R.string.msg_add_nfs_fail);
                        } else {
                            String ip = ipOptional.get();
                            boolean exist = false;
                            // Duplicates are matched by name, which for NFS hosts is the address
                            // itself, so adding an address that is already listed only shows a
                            // toast.
                            for (FileItem item : mNfsDevices) {
                                if (item.getName().equals(ip)) {
                                    exist = true;
                                }
                            }
                            if (exist) {
                                toast(R.string.msg_nfs_ip_exist);
                            } else {
                                FileItem item = new FileItem();
                                item.setType(17);
                                item.setName(ip);
                                item.setUrl(String.format("nfs://%s", ip));
                                mNfsDevices.add(item);
                                // The list is rebuilt with ".." first and the rescan row last,
                                // since a manual add happens only from that rescan dialog.
                                List<FileItem> devices = addBackHead(mNfsDevices);
                                devices.add(new FileItem(141103, getString(R.string.rescan_nfs)));
                                mBrowseAdapter.setList(devices);
                            }
                        }
                    }
                }));
    }

    /**
     * Hides the select button after each new listing; onCheck shows it again once an item is
     * checked.
     */
    private void checkSelectable() {
        mSelectBtn.setVisibility(View.GONE);
    }

    /**
     * Returns the item to the caller as both the intent data Uri and the "url" and "name" extras,
     * with "result" set to "from_file", then closes the screen.
     */
    private void select(FileItem item) {
        Intent data = new Intent();
        data.setData(Uri.parse(item.getUrl()));
        data.putExtra("url", item.getUrl());
        data.putExtra("name", item.getName());
        data.putExtra("result", "from_file");
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Scanner callbacks always update mSmbDevices and the progress bar, but touch the adapter only
     * while the SMB root (type 14) is on screen.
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
            // The rescan row is appended only once the scan ends, so it sits after every device
            // found.
            if (mListType == 14) {
                mBrowseAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
            }
        }

        @Override
        public void onAdd(FileItem device) {
            mSmbDevices.add(device);
            if (mListType == 14) {
                mBrowseAdapter.add(device);
            }
        }

        // Saved devices are appended, and the visible list is rebuilt with ".." on top rather than
        // added item by item.
        @Override
        public void onSavedSmbDevices(List<FileItem> items) {
            mSmbDevices.addAll(items);
            if (mListType == 14) {
                mBrowseAdapter.setList(addBackHead(mSmbDevices));
            }
        }
    };

    /**
     * Same rules as mSmbListener for NFS: hosts always go into mNfsDevices and reach the adapter
     * only while type 15 is on screen.
     */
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
        public void onAdd(String ip) {
            FileItem item = new FileItem();
            item.setType(17);
            item.setName(ip);
            item.setUrl(String.format("nfs://%s", ip));
            mNfsDevices.add(item);
            if (mListType == 15) {
                mBrowseAdapter.add(item);
            }
        }
    };

    /**
     * System back walks up the breadcrumb first and leaves the activity only from the root.
     */
    @Override
    public void onBackPressed() {
        if (!backup()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.bt_select) {
            trySelect();
        }
    }

    /**
     * Uses the adapter's current selection; when the listing on screen is of type 16, the choice
     * is first checked by selectSmbShare, which may ask for a login, instead of being returned
     * directly.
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
     * Decides which rows may be checked. A set bit for the item's fileType allows it, but fileType
     * 0 is further limited to item types 18, 12, 13, 11 and 10; without that bit only a listed
     * custom extension under bit 0x100000 allows it.
     */
    @Override
    public boolean isCheckable(FileItem item) {
        if (0 != (mTargets & (1 << item.getFileType()))) {
            if (item.getFileType() == 0) {
                return item.getType() == 18 || item.getType() == 12
                        || item.getType() == 13
                        || item.getType() == 11
                        || item.getType() == 10;
            }
            return true;
        } else {
            // Example: mTargets 0x100000 with mCustomExtras {"srt"} makes "a.srt" checkable only
            // if its fileType is not 0, since isCustomFile rejects fileType 0.
            return (0 != (mTargets & 0x100000) && isCustomFile(item));
        }
    }

    /**
     * -1 means nothing is checked, which hides and disables the select button.
     */
    @Override
    public void onCheck(int select) {
        mSelectBtn.setVisibility(select == -1 ? View.GONE : View.VISIBLE);
        mSelectBtn.setEnabled((select != -1));
    }

    /**
     * Every exit path goes through here, so the exit animation is applied once for back, select
     * and the title-bar back button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.details_gone);
    }

    /**
     * Stack with bulk truncation that writes Vector's protected elementData and elementCount
     * directly.
     */
    private class PathStack extends Stack<FileListItem> {
        void removeAllFrom(int index) {
            // The index must be below the current size; otherwise this throws
            // IllegalArgumentException.
            if (index >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            // Slots past the new end are nulled so the removed items are not kept reachable.
            // Example: size 5, removeAllFrom(2) clears slots 2 to 4 and leaves size 2.
            for (int i = index; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = index;
        }
    }

    /**
     * Horizontal spacing for the breadcrumb row: wider padding at both ends, narrow gaps between
     * items.
     */
    private class PathItemDecoration extends RecyclerView.ItemDecoration {
        private final int left;
        private final int right;
        private final int space;

        /**
         * Values are dp scaled by screen density; at density 2.0 this gives left 20 px, right 60
         * px and space 8 px.
         */
        PathItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            left = (int) (10 * density);
            right = (int) (30 * density);
            space = (int) (4 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A single item matches position 0 first, so it gets left padding and not the wider
            // right padding.
            if (position == 0) {
                outRect.set(left, 0, space, 0);
            } else if (position == state.getItemCount() - 1) {
                outRect.set(space, 0, right, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        }
    }
}

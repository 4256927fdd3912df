/*
 * Drives a remote file browser screen. A stack of opened locations feeds a horizontal breadcrumb
 * list and a vertical file list. Each open request goes through openItem, which either starts a
 * background directory load (openDir) or shows a network or favorites root filled by SMB, NFS,
 * UPnP or favorites callbacks. Directory loads run on an RxJava io thread, page through results
 * 500 at a time and, back on the main thread, reconcile the stack, prepend a '..' entry and update
 * the adapter. A list of scroll positions is pushed when drilling in and popped when going back.
 * Edit actions go through FileEditViewModel, and delete and copy progress are polled every 300 ms
 * by main-thread runnables until a finished, failed or cancelled state removes them.
 */
package com.selnolia.control.file;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.bean.filebean.bean.ItemResult;
import com.zalnorel.mylibrary.bean.filebean.bean.ResponseInfo;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.Optional;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.adapter.FileAdapter;
import com.selnolia.control.file.bean.DeleteState;
import com.selnolia.control.file.bean.FileCopyStates;
import com.selnolia.control.file.browse.BrowseConfig;
import com.selnolia.control.file.browse.adapter.PathAdapter;
import com.zalnorel.mylibrary.dialog.EditDialog;
import com.selnolia.control.file.browse.dialog.NfsRescanDialog;
import com.selnolia.control.file.browse.dialog.OpenWithDialog;
import com.selnolia.control.file.browse.dialog.PortScanDialog;
import com.selnolia.control.file.browse.dialog.SmbLoginDialog;
import com.selnolia.control.file.browse.dialog.SmbRescanDialog;
import com.selnolia.control.file.browse.favorites.FavorWork;
import com.selnolia.control.file.browse.favorites.OnFavoritesListener;
import com.selnolia.control.file.browse.nfs.CmdNfsScan;
import com.selnolia.control.file.browse.nfs.NfsScan;
import com.selnolia.control.file.browse.nfs.OnNfsListener;
import com.selnolia.control.file.browse.nfs.PortNfsScan;
import com.selnolia.control.file.browse.smb.OnSmbListener;
import com.selnolia.control.file.browse.smb.SmbScanner;
import com.selnolia.control.file.browse.tool.BrowseNetTool;
import com.selnolia.control.file.browse.upnp.OnUpnpListener;
import com.selnolia.control.file.browse.upnp.UpnpObserver;
import com.selnolia.control.file.databinding.ActivityFileBinding;
import com.selnolia.control.file.dialog.SortPopWindow;
import com.selnolia.control.file.dialog.edit.FileDeleteStateDialog;
import com.selnolia.control.file.dialog.edit.FileEditDialog;
import com.selnolia.control.file.dialog.edit.FilePasteDialog;
import com.selnolia.control.file.dialog.edit.FilePasteStateDialog;
import com.selnolia.control.file.tool.FileSortTool;
import com.selnolia.control.file.tool.SoftKeyBoardListener;
import com.selnolia.control.file.viewmodel.FileEditViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.tool.recycle.FilterResult;

/**
 * Handles clicks for the back, sort menu and search-cancel views. All list state lives in the
 * fields below and is changed on the main thread, apart from the few calls openDir makes from its
 * io thread.
 */
public class FileActivity extends BaseThemeActivity implements View.OnClickListener {

    public static final String CDROM_PATH = "/dev/block/sr";
    /**
     * Message codes for mHandler. SHOW_PROGRESS is sent with a 500 ms delay, so the spinner only
     * appears when a load takes longer than that.
     */
    private static final int SHOW_PROGRESS = 1001;
    private static final int DISMISS_PROGRESS = 1002;
    /**
     * Locations opened so far, root first. The breadcrumb adapter is given this same list, so
     * every change must be followed by notifyDataSetChanged on mPathAdapter.
     */
    private PathStack mFileStack = new PathStack();
    private PathAdapter mPathAdapter = new PathAdapter();
    private FileAdapter mFileAdapter;
    /**
     * Hosts found by the SMB and NFS scanners. They outlive each visit, so reopening a network
     * root shows earlier results at once.
     */
    private List<FileItem> mSmbDevices = new ArrayList<>();
    private List<FileItem> mNfsDevices = new ArrayList<>();
    private SmbScanner mSmbScanner = null;
    private NfsScan mNfsScanner = null;
    private UpnpObserver mUpnpScanner = null;
    private FavorWork mFavorWork = null;
    /**
     * Index of the chosen sort order, 0 to 7, matching the menu built in sort(View) and the switch
     * in sort(List). It is loaded from preferences and saved back there.
     */
    private int mSort = 0;
    /**
     * Type of the list currently shown. Scanner callbacks compare against it, so results that
     * arrive while another list is showing only update the stored host lists.
     */
    private int mListType = 0;
    /**
     * Listing taken from the adapter after the last directory load, including the '..' head entry
     * when not at root. Search filtering and the select-all count are based on it.
     */
    private List<FileItem> mCurrentItems = null;
    /**
     * True while the soft keyboard is up; only then do text changes filter the list.
     */
    private boolean mIsSearchMode = false;
    private Disposable mDisposable;
    /**
     * Page size for directory requests; a page of exactly this size triggers another request.
     */
    private final int loadCount = 500;
    /**
     * Used as a stack: a last-visible position is pushed each time a deeper level is opened and
     * popped by getSelectPosition when going back.
     */
    private List<Integer> mSelectPositionList = new ArrayList<>();//记录当前页面可见索引
    private RecyclerView mPathList;
    private RecyclerView mFileList;
    private LinearLayout mSelectedTag;
    private ImageView mAddMenu, mBack;
    private ProgressBar mProgressBar;
    private EditText mSearchTxt;
    private ProgressBar mScanProgressBar;
    private LinearLayoutManager mLinearLayoutManager;
    private ActivityFileBinding mBinding;
    private FileEditViewModel mViewModel;
    private FilePasteDialog filePasteDialog;
    private FileEditDialog mFileEditDialog;
    private FilePasteStateDialog filePasteStateDialog;
    private FileDeleteStateDialog mFileDelStateDialog;
    /**
     * Read flag from the last successful directory response, written from the io thread inside
     * openDir.
     */
    private boolean hasEditRead = false;
    /**
     * Read once in onCreate from the saved config string; without it the edit button stays hidden.
     */
    private boolean hasFileReadAndWrite = false;
    /**
     * Polls delete progress by reposting itself every 300 ms. It keeps running until
     * removeCallbacks is called on completion, failure, cancel or in onDestroy.
     */
    private final Runnable deleteStateRun = new Runnable() {
        @Override
        public void run() {
            if (mViewModel != null) {
                mViewModel.getDeleteState(FileActivity.this);
                mHandler.postDelayed(this, 300);
            }
        }
    };
    /**
     * Same 300 ms polling for copy or cut progress. It is removed when a name-conflict dialog
     * appears, when the paste finishes, or when the paste is cancelled.
     */
    private final Runnable pasteStateRun = new Runnable() {
        @Override
        public void run() {
            if (mViewModel != null) {
                mViewModel.getCopyState(FileActivity.this);
                mHandler.postDelayed(this, 300);
            }
        }
    };
    /**
     * Guard so a refresh requested while another is being dispatched is dropped.
     */
    private volatile boolean isInFresh = false;

    /**
     * Stack whose tail can be cut off in one step, used when jumping back to an earlier
     * breadcrumb.
     */
    private static class PathStack extends Stack<FileListItem> {
        /**
         * Keeps the first end entries and nulls the slots after them so the removed items can be
         * collected. For a stack of 4, removeAllFrom(2) leaves 2. An end that is not below the
         * current size throws IllegalArgumentException.
         */
        void removeAllFrom(int end) {
            if (end >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            for (int i = end; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = end;
        }
    }

    /**
     * Bound to the main looper, so progress bar changes and the posted polling runnables always
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_PROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case DISMISS_PROGRESS:
                    mProgressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Builds the views, restores the saved sort order and wires adapters and listeners. It then
     * opens the root '/' as stack entry 0, and initEdit registers the edit observers last, once
     * mFileAdapter exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityFileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A 'route' extra swaps in the alternative header layout.
        if (getIntent() != null && getIntent().hasExtra("route")) {
            findViewById(R.id.music_control_tag_layout).setVisibility(View.GONE);
            findViewById(R.id.music_control_tag_layout_old).setVisibility(View.VISIBLE);
        }
        // Sort order falls back to 0, the name A to Z entry of the sort menu, when nothing is
        // saved.
        mSort = SPUtil.getFileSort(this, 0);
        TextView title = findViewById(R.id.title);
        title.setText(R.string.file);
        // Edit support depends on this marker appearing in the saved SupportedFeatures string; a
        // missing value reads as empty and disables it.
        hasFileReadAndWrite = SPUtil.getString(this, "config", "SupportedFeatures", "").contains("hasFileReadAndWrite");
        mScanProgressBar = findViewById(R.id.scan_progress);
        mProgressBar = findViewById(R.id.progressBar);
        mSelectedTag = findViewById(R.id.selected_tag);
        mAddMenu = findViewById(R.id.menu);
        mSearchTxt = findViewById(R.id.et_search);
        mPathAdapter.setList(mFileStack);
        mPathAdapter.setOnItemClickListener(mPathClickListener);
        mPathList = findViewById(R.id.path_list);
        mPathList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPathList.addItemDecoration(new PathItemDecoration());
        mPathList.setAdapter(mPathAdapter);
        mFileAdapter = new FileAdapter(this, getDevice());
        mFileAdapter.setOnItemClickListener(mFileClickListener);
        mFileList = findViewById(R.id.file_list);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mFileList.setLayoutManager(mLinearLayoutManager);
        mFileList.addItemDecoration(new SpaceItemDecoration(this, 0, 10, 0, 0, R.color.transparent));
        mFileList.setAdapter(mFileAdapter);
        mAddMenu.setOnClickListener(this);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
        // Synthetic root entry of type 0 with url '/'. It is opened with list index 0 and no
        // scroll position, so it loads through openDir.
        FileItem device = new FileItem();
        device.setType(0);
        device.setName(getString(R.string.master_directory));
        device.setUrl("/");
        openItem(new FileListItem(device, 0), -1);
        findViewById(R.id.cancel).setOnClickListener(this);
        // Keyboard visibility toggles search mode: while the keyboard is shown, the title and
        // breadcrumbs are hidden and the cancel button appears.
        SoftKeyBoardListener.setListener(getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsSearchMode = true;
                findViewById(R.id.title_layout).setVisibility(View.GONE);
                findViewById(R.id.path_list).setVisibility(View.GONE);
                findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mIsSearchMode = false;
                findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.path_list).setVisibility(View.VISIBLE);
                findViewById(R.id.cancel).setVisibility(View.GONE);
            }
        });
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mIsSearchMode) {
                    // Empty text restores the last full listing instead of filtering with an empty
                    // key.
                    if (s != null && !s.toString().isEmpty()) {
                        search(s.toString());
                    } else {
                        mFileAdapter.setList(mCurrentItems);
                    }
                }
            }
        });
        initEdit();
    }

    /**
     * Connects FileEditViewModel LiveData to the UI: selection count and select-all label, edit
     * mode, operation status, paste progress, clipboard and delete progress. It must run after
     * mFileAdapter is created, because the editor listener is attached here.
     */
    private void initEdit() {
        mViewModel = new ViewModelProvider(this).get(FileEditViewModel.class);
        mViewModel.getSelectedFileIds().observe(this, selectedFiles -> {
            // Labels are updated only while edit mode is on.
            if (Boolean.TRUE.equals(mViewModel.getIsEditMode().getValue())) {
                int itemCount = 0;
                if (mCurrentItems != null) {
                    itemCount = mCurrentItems.size();
                }
                // The listing carries a '..' head entry that cannot be selected, so all files
                // count as selected when the selection is one less than the list size; for 6 rows
                // that means 5 selections.
                boolean isAllSelect = selectedFiles.size() == itemCount - 1;

                if (selectedFiles.isEmpty()) {
                    mBinding.title2.setText(R.string.file_select_item);
                } else {
                    mBinding.title2.setText(String.format(getString(R.string.file_select_item_num), String.valueOf(selectedFiles.size())));
                }
                if (isAllSelect) {
                    mBinding.selectAll.setText(R.string.file_cancel_all);
                } else {
                    mBinding.selectAll.setText(R.string.file_all);
                }
            }
        });
        // The edit sheet is shown or hidden at once, while the adapter and header switch is posted
        // through mHandler.
        mViewModel.getIsEditMode().observe(this, isEditMode -> {
            Log.d("23331", "getIsEditMode: " + isEditMode);
            if (isEditMode) {
                showHideFileEditDialog();
            } else {
                hideFileEditDialog();
            }
            mHandler.post(() -> setEditMode(isEditMode));
        });
        // Copy, cut and conflict-resolution requests only restart the progress poll, and their
        // result arrives through getFileCopyStates. Any other operation refreshes the list and
        // closes the edit sheet when it asks for a refresh or reports a nonzero status.
        mViewModel.getStatus().observe(this, status -> {
            if (Objects.equals(status.getTag(), "copyFile") || Objects.equals(status.getTag(), "cutFile") || Objects.equals(status.getTag(), "setDirOrFileWay")) {
                mHandler.removeCallbacks(pasteStateRun);
                mHandler.post(pasteStateRun);
            } else {
                if (status.isNeedFresh() || status.getStatus() != 0) {
                    refreshFileList();
                    hideFileEditDialog();
                }
                if (Objects.equals(status.getTag(), "createFolder")) {
                    if (status.getStatus() == 0) {
                        ToastUtil.showToast(this, com.zalnorel.mylibrary.R.string.box_create_success);
                    } else {
                        ToastUtil.showToast(this, getString(com.zalnorel.mylibrary.R.string.box_create_fail) + status.getStatus());
                    }
                }
                // A delete request starts the 300 ms poll and shows the progress dialog;
                // completion is detected in the getDeleteState observer.
                if (Objects.equals(status.getTag(), "deleteFile")) {
                    mHandler.removeCallbacks(deleteStateRun);
                    mHandler.post(deleteStateRun);
                    showDeleteState();
                }
                if (Objects.equals(status.getTag(), "rename")) {
                    if (status.getStatus() == 0) {
                        ToastUtil.showToast(this, com.zalnorel.mylibrary.R.string.operate_success);
                    } else {
                        ToastUtil.showToast(this, com.zalnorel.mylibrary.R.string.operate_fail);
                    }
                }
            }
        });
        // Each poll result falls into one of three cases: a name conflict, a finished paste, or
        // progress to show.
        mViewModel.getFileCopyStates().observe(this, fileCopyStates -> {
            if (fileCopyStates != null && fileCopyStates.getNameValuePairs() != null) {
                FileCopyStates.NameValuePairsDTO nameValuePairsDTO = fileCopyStates.getNameValuePairs();
                // On a conflict, polling stops until the user picks a way in the paste dialog.
                // That choice calls setDirOrFileWay, whose status tag restarts the poll in the
                // status observer.
                if (nameValuePairsDTO.getShowDirExistsDialog() || nameValuePairsDTO.getShowFileExistsDialog()) {
                    boolean isDir = nameValuePairsDTO.getShowDirExistsDialog();
                    FileItem oldItem = getOldItem(nameValuePairsDTO.getSrcName());
                    FileItem newItem = getNewItem(nameValuePairsDTO.getDesName());
                    // When no clipboard item matches the source name, the dialog is built from the
                    // raw names instead.
                    if (oldItem != null) {
                        showFilePasteDialog(oldItem, newItem, isDir);
                    } else {
                        showFilePasteDialog(nameValuePairsDTO.getSrcName(), nameValuePairsDTO.getDesName(), isDir);
                    }
                    mHandler.removeCallbacks(pasteStateRun);
                } else if (nameValuePairsDTO.getMsg() != null || nameValuePairsDTO.getMTotalSize() == nameValuePairsDTO.getMCurrentSize()) {
                    Log.d("23331", "initEdit: paste complete");
                    mHandler.removeCallbacks(pasteStateRun);
                    if (filePasteStateDialog != null) {
                        filePasteStateDialog.dismiss();
                    }
                    if (nameValuePairsDTO.getMsg() != null) {
                        ToastUtil.showToast(this, nameValuePairsDTO.getMsg());
                    } else if (nameValuePairsDTO.getMTotalSize() == 0) {
                        ToastUtil.showToast(this, R.string.operate_fail);
                    } else {
                        ToastUtil.showToast(this, R.string.operate_success);
                    }
                    hideFileEditDialog();
                    refreshFileList();
                } else {
                    // Otherwise the progress dialog is updated, and it is created on first use
                    // with cancelPaste as its cancel action.
                    if (filePasteStateDialog != null) {
                        filePasteStateDialog.freshState(fileCopyStates);
                        if (!filePasteStateDialog.isShow()) {
                            filePasteStateDialog.show();
                        }
                    } else {
                        filePasteStateDialog = new FilePasteStateDialog(this, this::cancelPaste);
                        filePasteStateDialog.show();
                    }
                }
            } else {
                // A null state, or one without name-value pairs, is treated as a failed operation.
                ToastUtil.showToast(this, R.string.operate_fail);
                hideFileEditDialog();
            }
        });
        // A null value is skipped; any other clipboard value reports its item count and closes the
        // edit sheet.
        mViewModel.getClipboard().getLiveData().observe(this, files -> {
            if (files == null) {
                return;
            }
            ToastUtil.showToast(this, String.format(getString(R.string.file_cutted_tips), String.valueOf(files.size())));
            hideFileEditDialog();
        });
        mViewModel.getDeleteState().observe(this, nameValuePairsDTO -> {
            // Null means the poll failed, so polling stops and both the progress dialog and the
            // edit sheet close.
            if (nameValuePairsDTO == null) {
                mHandler.removeCallbacks(deleteStateRun);
                ToastUtil.showToast(this, R.string.box_delete_fail);
                hideDeleteState();
                hideFileEditDialog();
            } else {
                setDeleteState(nameValuePairsDTO);
                // Done when total minus current plus the end state is zero. For total 5, current 3
                // and end state 0 the sum is 2 and polling continues; at current 5 it is 0 and the
                // list reloads.
                if (nameValuePairsDTO.getDeleteTotalCount() - nameValuePairsDTO.getDeleteCurrentCount() + nameValuePairsDTO.getDeleteEndState() == 0) {
                    mHandler.removeCallbacks(deleteStateRun);
                    ToastUtil.showToast(this, R.string.box_delete_success);
                    hideDeleteState();
                    hideFileEditDialog();
                    refreshFileList();
                }
            }
        });
        if (mFileAdapter != null) {
            // Check box changes in the adapter are forwarded to the view model one item at a time.
            mFileAdapter.setOnEditorListener((fileItem, checked) -> {
                if (checked) {
                    List<FileItem> selected = new ArrayList<>();
                    selected.add(fileItem);
                    mViewModel.putSelectedFileIds(selected);
                } else {
                    mViewModel.removeSelectedFileIds(fileItem);
                }
            });
        }
        mBinding.edit.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.getIsEditMode().setValue(true);
            }
        });
        // Toggles between selecting all and clearing, using the same count-minus-one test as the
        // selection observer. The adapter's check marks are updated in a posted call after the
        // view model has changed.
        mBinding.selectAll.setOnClickListener(v -> {
            int itemCount = 0;
            if (mCurrentItems != null) {
                itemCount = mCurrentItems.size();
            }
            boolean isAll = mViewModel.getSelectedFileIds().getValue() != null && mViewModel.getSelectedFileIds().getValue().size() == itemCount - 1;
            if (!isAll) {
                mViewModel.allSelectedFileIds();
            } else {
                mViewModel.clearSelectedFileIds();
            }
            if (mFileAdapter != null) {
                mBinding.fileList.post(() -> mFileAdapter.selectAll(!isAll));
            }
        });
        // Leaving edit mode goes through the isEditMode observer, which hides the sheet and
        // restores the normal header.
        mBinding.complete.setOnClickListener(v -> {
            mViewModel.getIsEditMode().setValue(false);
        });
    }

    /**
     * Posted through the edit view because openDir also calls this from its io thread. Outside
     * disc urls, the button needs the read-write feature and a folder type other than 19.
     */
    private void setEditUi(FileListItem item) {
        mBinding.edit.post(() -> {
            // Disc sources are read-only, so editing stays hidden for them
            String url = item.getItem().getUrl();
            if (!TextUtils.isEmpty(url) && (url.startsWith("cdroom://") || url.startsWith("cd://") || url.startsWith("usb://CDROOM"))) {
                mBinding.edit.setVisibility(View.GONE);
            } else {
                int type = item.getItem().getType();
                mBinding.edit.setVisibility((hasFileReadAndWrite && type != 19) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Also called from the io thread, so the value is posted to the main thread, where
     * LiveData.setValue must be called.
     */
    private void setEditPermission(boolean hasWrite) {
        mBinding.edit.post(() -> {
            if (mViewModel != null) {
                mViewModel.getHasWrite().setValue(hasWrite);
            }
        });
    }

    /**
     * The copy poll is removed before the cancel request, so no further state request is scheduled
     * after cancelling.
     */
    private void cancelPaste() {
        mHandler.removeCallbacks(pasteStateRun);
        mViewModel.cancelCopyFile(this);
    }

    /**
     * Switches the adapter's check boxes and the header; search is disabled and dimmed while
     * editing.
     */
    private void setEditMode(boolean isEditMode) {
        mFileAdapter.setEditorMode(isEditMode);
        if (isEditMode) {
            mBinding.titleLayoutDefault.setVisibility(View.GONE);
            mBinding.titleLayoutEdit.setVisibility(View.VISIBLE);
            mBinding.etSearch.setEnabled(false);
            mBinding.fileSearch.setAlpha(0.3f);
        } else {
            mBinding.titleLayoutDefault.setVisibility(View.VISIBLE);
            mBinding.titleLayoutEdit.setVisibility(View.GONE);
            mBinding.etSearch.setEnabled(true);
            mBinding.fileSearch.setAlpha(1f);
        }
    }

    /**
     * The dialog is created once and reused until hideDeleteState clears it; its cancel action
     * stops polling first, then cancels the delete.
     */
    private void showDeleteState() {
        if (mFileDelStateDialog == null) {
            mFileDelStateDialog = new FileDeleteStateDialog(this, () -> {
                mHandler.removeCallbacks(deleteStateRun);
                mViewModel.cancelDeleteFile(this);
            });
        }
        mFileDelStateDialog.show();
    }

    private void setDeleteState(DeleteState.NameValuePairs state) {
        if (mFileDelStateDialog != null) {
            mFileDelStateDialog.seek(state);
        }
    }

    /**
     * Clearing the field makes the next delete build a fresh dialog.
     */
    private void hideDeleteState() {
        if (mFileDelStateDialog != null) {
            mFileDelStateDialog.dismiss();
            mFileDelStateDialog = null;
        }
    }

    /**
     * Returns the first clipboard item whose name occurs within the reported source name, for
     * example an item named a.jpg for a source ending in /photos/a.jpg. Returns null when nothing
     * matches or when any exception is thrown.
     */
    private FileItem getOldItem(String fileName) {
        try {
            if (mViewModel.getClipboard().getValue() != null) {
                for (FileItem item : mViewModel.getClipboard().getValue()) {
                    if (fileName.contains(item.getName())) {
                        Log.d("23331", "getOldItem: " + fileName);
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same name lookup against the view model's copy of the listing, to describe the entry already
     * at the destination.
     */
    private FileItem getNewItem(String fileName) {
        if (mViewModel.getFileListData().getValue() != null) {
            for (FileItem item : mViewModel.getFileListData().getValue()) {
                if (fileName.contains(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Replaces any open conflict dialog. The names in the current listing are handed to the
     * dialog, and its choice is sent back as a directory or file resolution way with the checked
     * flag.
     */
    private void showFilePasteDialog(FileItem oldItem, FileItem newItem, boolean isDir) {
        if (filePasteDialog != null) {
            if (filePasteDialog.isShowing()) {
                filePasteDialog.dismiss();
            }
        }
        List<String> names = new ArrayList<>();
        for (FileItem item : mCurrentItems) {
            names.add(item.getName());
        }
        filePasteDialog = new FilePasteDialog(this, isDir, oldItem, newItem, getDevice(), names, new FilePasteDialog.PasteListener() {
            @Override
            public void dirWay(int way, boolean checked) {
                mViewModel.setDirOrFileWay(FileActivity.this, true, way, checked);
            }

            @Override
            public void fileWay(int way, boolean checked) {
                mViewModel.setDirOrFileWay(FileActivity.this, false, way, checked);
            }

            @Override
            public void cancel() {
                cancelPaste();
            }
        });
        filePasteDialog.show();
    }

    /**
     * Variant used when the source could not be matched to a clipboard item; the dialog then gets
     * only the two names.
     */
    private void showFilePasteDialog(String oldName, String newName, boolean isDir) {
        if (filePasteDialog != null) {
            if (filePasteDialog.isShowing()) {
                filePasteDialog.dismiss();
            }
        }
        List<String> names = new ArrayList<>();
        for (FileItem item : mCurrentItems) {
            names.add(item.getName());
        }
        filePasteDialog = new FilePasteDialog(this, isDir, oldName, newName, getDevice(), names, new FilePasteDialog.PasteListener() {
            @Override
            public void dirWay(int way, boolean checked) {
                mViewModel.setDirOrFileWay(FileActivity.this, true, way, checked);
            }

            @Override
            public void fileWay(int way, boolean checked) {
                mViewModel.setDirOrFileWay(FileActivity.this, false, way, checked);
            }

            @Override
            public void cancel() {
                cancelPaste();
            }
        });
        filePasteDialog.show();
    }

    /**
     * Creates the edit sheet for the current folder and seeds the view model with the listing, an
     * empty selection and the folder url before showing it.
     */
    private void showHideFileEditDialog() {
        mFileEditDialog = new FileEditDialog(getCurrentFolder());
        mViewModel.getFileListData().setValue(mCurrentItems);
        mViewModel.clearSelectedFileIds();
        if (!mFileStack.isEmpty()) {
            mViewModel.getCurrentFolder().setValue(mFileStack.get(mFileStack.size() - 1).getItem().getUrl());
        }
        mFileEditDialog.show(getSupportFragmentManager(), "FileEdit");
    }

    /**
     * Only a visible sheet is dismissed and released; otherwise the reference is kept.
     */
    private void hideFileEditDialog() {
        if (mFileEditDialog != null && mFileEditDialog.isVisible()) {
            mFileEditDialog.dismiss();
            mFileEditDialog = null;
        }
    }

    /**
     * Url of the top stack entry, or null when nothing has been opened.
     */
    private String getCurrentFolder() {
        if (mFileStack == null || mFileStack.isEmpty()) {
            return null;
        }
        return mFileStack.get(mFileStack.size() - 1).getItem().getUrl();
    }

    /**
     * Reloads whatever is on top of the stack. SMB and NFS roots show their rescan dialogs when no
     * scan is running, UPnP searches again and favorites reload; ordinary folders go back through
     * openDir.
     */
    private void refreshFileList() {
        if (mFileStack.isEmpty()) {
            return;
        }
        if (isInFresh) {
            return;
        }
        isInFresh = true;
        FileListItem item = mFileStack.get(mFileStack.size() - 1);
        int position = -1;
        if (mLinearLayoutManager != null) {
            // The first visible row is handed to openDir, which scrolls back to it after the
            // reload.
            position = mLinearLayoutManager.findFirstVisibleItemPosition();
        }
        switch (item.getItem().getType()) {
            case 14:
                if (mSmbScanner != null && !mSmbScanner.isScanning()) {
                    rescanSmb();
                }
                break;
            case 15:
                if (mNfsScanner != null && !mNfsScanner.isScanning()) {
                    rescanNfs();
                }
                break;
            case 21:
                if (mUpnpScanner != null) {
                    rescanUpnp();
                }
                break;
            case 9:
                if (mFavorWork != null) {
                    mFavorWork.start();
                }
                break;
            default:
                openDir(item, false, position);
                break;
        }
        isInFresh = false;
    }

    /**
     * Hides the keyboard and clears the search text. Clearing fires afterTextChanged, which
     * restores the full listing if search mode is still on.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mSearchTxt.setText("");
    }

    /**
     * Removing all handler callbacks stops the delete and copy polls and any pending progress
     * messages, so none of them run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mUpnpScanner != null) {
            mUpnpScanner.stop();
        }
    }

    /**
     * The back button finishes the screen outright, unlike the system back key, which first walks
     * up the stack.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.menu) {
            sort(v);
        } else if (id == R.id.cancel) {
            hideSoft();
        }
    }

    /**
     * Shows the sort menu below the given view, with its width and offsets converted from dp using
     * the display density.
     */
    private void sort(View view) {
        float density = getResources().getDisplayMetrics().density;
        new SortPopWindow(this, (int) (136 * density), mSort) {
            @Override
            protected List<MenuInfo> onCreateMenus() {
                List<MenuInfo> menus = new ArrayList<>();
                menus.add(new MenuInfo(0, R.string.file_name_az));
                menus.add(new MenuInfo(1, R.string.file_name_za));
                menus.add(new MenuInfo(2, R.string.file_size_up));
                menus.add(new MenuInfo(3, R.string.file_size_down));
                menus.add(new MenuInfo(4, R.string.file_date_up));
                menus.add(new MenuInfo(5, R.string.file_date_down));
                menus.add(new MenuInfo(6, R.string.file_type_up));
                menus.add(new MenuInfo(7, R.string.file_type_down));
                return menus;
            }

            @Override
            protected void onMenu(MenuInfo menu) {
                // The chosen order is saved, then the shown list is sorted again: the '..' head at
                // index 0 is removed before sorting and put back first afterwards.
                mSort = menu.getType();
                SPUtil.saveFileSort(FileActivity.this, mSort);
                if (mFileAdapter != null) {
                    List<FileItem> items = mFileAdapter.getList();
                    items.remove(0);
                    sort(items);
                    List<FileItem> saveItems = addBackHead(items);
                    mFileAdapter.setList(saveItems);
                }
            }
        }.showAsDropDown(view, (int) (-103 * density), (int) (9 * density));
    }

    /**
     * Case-insensitive substring match against names in mCurrentItems, keeping their order; for
     * key 'DOC', 'my_doc.txt' matches. An empty key shows the full list.
     */
    private void search(String key) {
        List<FileItem> items = new ArrayList<>();
        if (!Utils.isEmpty(key)) {
            for (int i = 0; i < mCurrentItems.size(); i++) {
                FileItem file = mCurrentItems.get(i);
                String name = file.getName();
                name = name.toLowerCase();
                String keyLower = key.toLowerCase();
                if (name.contains(keyLower)) {
                    items.add(file);
                }
            }
        } else {
            items = mCurrentItems;
        }
        mFileAdapter.setList(items);
    }

    /**
     * Disposes any directory load still running, so a slower earlier response cannot replace the
     * new listing. It then dispatches on type: 14 SMB root, 15 NFS root, 21 UPnP, 9 favorites,
     * anything else a directory. position is the row to scroll to afterwards, or -1.
     */
    private void openItem(FileListItem item, int position) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        switch (item.getItem().getType()) {
            case 14:
                openSmbRoot(item);
                break;
            case 15:
                openNfsRoot(item);
                break;
            case 21:
                openUpnp(item);
                break;
            case 9:
                openFavorites(item);
                break;
            default:
                openDir(item, false, position);
        }
    }

    /**
     * Loads a folder off the main thread and applies the result on the main thread. With isFromSmb
     * true, checkSavedSmb is skipped and savedSmb is called once the listing succeeds.
     */
    private void openDir(final FileListItem item, final boolean isFromSmb, int position) {
        if (mFileList != null) {
            mFileList.scrollToPosition(0);
        }
        // Any pending show or hide from an earlier load is dropped, and the spinner appears only
        // if this load takes more than 500 ms.
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(DISMISS_PROGRESS);
        mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500);
        mScanProgressBar.setVisibility(View.INVISIBLE);
        // combineLatest over two single-value sources emits one pair, so apply runs once per call,
        // on the io scheduler.
        mDisposable = Observable.combineLatest(Observable.just(item), Observable.just(isFromSmb), new BiFunction<FileListItem, Boolean, ItemResult>() {
            @Override
            public ItemResult apply(FileListItem item, Boolean hasSMB) {
                try {
                    if (!hasSMB) {
                        Utils.checkSavedSmb(item.getItem());
                    }
                    BrowseNetTool browseNetTool = new BrowseNetTool(getDevice());
                    ResponseInfo response = browseNetTool.getItems(item.getItem(), 0, loadCount, mSort);
                    // Code 0 is success; any other code is passed on with the server message for
                    // the subscriber to handle.
                    if (response.getCode() == 0) {
                        hasEditRead = response.getData().isCanRead();
                        setEditUi(item);
                        setEditPermission(response.getData().isCanWrite());
                        List<FileItem> items1 = new ArrayList<>();
                        List<FileItem> items2 = response.getData().getList();
                        items1.addAll(items2);
                        // A full page means there may be more entries, so keep paging
                        while (items2.size() == loadCount) {
                            // Each follow-up request waits 100 ms before it is sent.
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The offset is the count gathered so far. With 1,200 entries the
                            // pages are 500 at offset 0, 500 at 500 and 200 at 1,000, and the
                            // short page ends the loop.
                            items2 = browseNetTool.getItems(item.getItem(), items1.size(), loadCount, mSort).getData().getList();
                            items1.addAll(items2);
                        }
                        if (hasSMB) {
                            Utils.savedSmb(item.getItem());
                        }
                        // The root listing keeps server order and gets a favorites entry of type 9
                        // at the top; every other folder is sorted by mSort.
                        if (item.getItem().getUrl().equals("/")) {
                            FileItem perfor = new FileItem();
                            perfor.setName(getString(R.string.favor));
                            perfor.setType(9);
                            items1.add(0, perfor);
                        } else {
                            sort(items1);
                        }
                        return new ItemResult(item, items1);
                    } else {
                        return new ItemResult(response.getCode(), response.getMsg(), item);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during loading is reported as an error, not as an empty listing.
                    return new ItemResult(-1, null, item);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ItemResult>() {
            @Override
            public void accept(ItemResult itemResult) throws Exception {
                // The delayed show is removed before the hide, so the spinner never appears after
                // a fast load.
                mHandler.removeMessages(SHOW_PROGRESS);
                mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                switch (itemResult.getCode()) {
                    case 0:
                        stopWatchUpnp();
                        FileListItem fileItem = itemResult.getParent();
                        mListType = fileItem.getItem().getType();
                        // The stack is reconciled by list index. For a stack root, A, B: reopening
                        // A (index 1) cuts it to root, A; reloading B (index 2, same object on
                        // top) leaves it alone; a new child of B (index 3) is pushed.
                        int current = fileItem.getListIndex();
                        if (current < mFileStack.size() - 1) {
                            mFileStack.removeAllFrom(current + 1);
                        } else if (mFileStack.isEmpty() || fileItem != mFileStack.get(mFileStack.size() - 1)) {
                            mFileStack.add(fileItem);
                        }
                        List<FileItem> items = itemResult.getItems();
                        // The root listing has no '..' entry, and the sort menu and edit button
                        // are hidden there.
                        if (current == 0) {
                            mFileAdapter.setList(items);
                        } else {
                            List<FileItem> saveItems = addBackHead(items);
                            mFileAdapter.setList(saveItems);
                        }
                        mPathAdapter.notifyDataSetChanged();
                        // mCurrentItems is taken from the adapter, so it includes the '..' head
                        // when one was added.
                        mCurrentItems = mFileAdapter.getList();
                        mPathList.scrollToPosition(mPathAdapter.getItemCount() - 1);
                        mAddMenu.setVisibility(current == 0 ? View.GONE : View.VISIBLE);
                        if (current == 0) {
                            mBinding.edit.setVisibility(View.GONE);
                        } else {
                            setEditUi(item);
                        }
                        if (position != -1) {
                            mFileList.scrollToPosition(position);
                        }
                        break;
                    case 401://未登录
                        // A 401 opens the SMB login dialog for the same folder; logging in reloads
                        // it with isFromSmb true.
                        loginSmb(itemResult.getParent());
                        toast(R.string.msg_smb_auth_exception);
                        break;
                    // For 402 and 403 the server message is shown as it is; any other code,
                    // including the -1 from an exception, shows a generic error.
                    case 403:
                    case 402:
                        toast(itemResult.getMsg());
                        break;
                    default:
                        toast(R.string.error);
                        break;
                }
            }
        });
        // Also passed to addDisposable, besides being kept in mDisposable so openItem can dispose
        // it.
        addDisposable(mDisposable);
    }

    /**
     * Sorts in place with the comparator for mSort; a value outside 0 to 7 leaves the order
     * unchanged.
     */
    private void sort(List<FileItem> files) {
        switch (mSort) {
            case 0:
                Collections.sort(files, FileSortTool.NameAZComparator());
                break;
            case 1:
                Collections.sort(files, FileSortTool.NameZAComparator());
                break;
            case 2:
                Collections.sort(files, FileSortTool.FileSizeUpComparator());
                break;
            case 3:
                Collections.sort(files, FileSortTool.FileSizeDownComparator());
                break;
            case 4:
                Collections.sort(files, FileSortTool.DateUpComparator());
                break;
            case 5:
                Collections.sort(files, FileSortTool.DateDownComparator());
                break;
            case 6:
                Collections.sort(files, FileSortTool.TypeUpComparator());
                break;
            case 7:
                Collections.sort(files, FileSortTool.TypeDownComparator());
                break;
        }
    }

    /**
     * Shows the stored SMB hosts at once, behind a '..' head. The first visit starts a scan; later
     * visits only append the rescan entry when no scan is running, because the completion callback
     * appends it otherwise.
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
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        mFileAdapter.setList(addBackHead(mSmbDevices));
        if (mSmbScanner == null) {
            mSmbScanner = SmbScanner.getInstance(this, getDevice(), 1);
            mSmbScanner.setOnSmbListener(mSmbListener);
            mSmbScanner.start();
        } else if (!mSmbScanner.isScanning()) {
            mFileAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
        }
    }

    /**
     * Same flow for NFS: the first visit starts a port scan on the preset port, and later visits
     * reuse found hosts and add the rescan entry when the scanner is idle.
     */
    private void openNfsRoot(FileListItem item) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 15;
        if (mFileStack.size() < 2) {
            mFileStack.add(item);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        mFileAdapter.setList(addBackHead(mNfsDevices));
        if (mNfsScanner == null) {
            mNfsScanner = new PortNfsScan(getDevice().getHost(), BrowseConfig.getPresetNfsPort(this));
            mNfsScanner.setOnNfsListener(mNfsListener);
            mNfsScanner.start();
        } else if (!mNfsScanner.isScanning()) {
            mFileAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
        }
    }

    /**
     * Favorites are reloaded on every visit, and results arrive in mFavoritesListener. Unlike the
     * network roots, the sort menu and, with the feature, the edit button stay available.
     */
    private void openFavorites(FileListItem item) {
        mScanProgressBar.setVisibility(View.INVISIBLE);
        if (mFileStack.size() < 2) {
            mFileStack.add(item);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.VISIBLE);
        mBinding.edit.setVisibility(hasFileReadAndWrite ? View.VISIBLE : View.GONE);
        if (mFavorWork == null) {
            mFavorWork = new FavorWork(getDevice());
            mFavorWork.setOnFavoritesListener(mFavoritesListener);
        }
        mFavorWork.start();
    }

    /**
     * The UPnP list comes straight from the observer, with no '..' head. A first visit starts a
     * search; if one is running only the scan bar is shown; otherwise the observer resumes
     * watching.
     */
    public void openUpnp(FileListItem item) {
        mListType = 21;
        if (mFileStack.size() < 2) {
            mFileStack.add(item);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        if (mUpnpScanner == null) {
            mUpnpScanner = new UpnpObserver(this, getDevice());
            mUpnpScanner.setOnUpnpListener(mUpnpListener);
            mUpnpScanner.search();
        } else if (mUpnpScanner.isSearching()) {
            mScanProgressBar.setVisibility(View.VISIBLE);
        } else {
            mUpnpScanner.startWatching();
        }
        mFileAdapter.setList(mUpnpScanner.getItems());
    }

    /**
     * Called when a regular folder loads, so UPnP watching stops while that list is not shown.
     */
    private void stopWatchUpnp() {
        if (mUpnpScanner != null) {
            mUpnpScanner.stopWatching();
        }
    }

    /**
     * A successful login reopens the folder as an SMB load, which calls savedSmb once it lists.
     */
    private void loginSmb(FileListItem item) {
        SmbLoginDialog smbLoginDialog = new SmbLoginDialog(this, item, false);
        smbLoginDialog.setOnSmbLoginListener(new SmbLoginDialog.OnSmbLoginListener() {
            @Override
            public void onLogin(FileListItem deviceItem, boolean browse) {
                openDir(deviceItem, true, -1);
            }
        });
        smbLoginDialog.show();
    }

    /**
     * Restarts the NFS scan on a user-entered port, cancelling the running scan and clearing
     * earlier hosts first.
     */
    private void showPortScanDialog() {
        PortScanDialog scanDialog = new PortScanDialog(this);
        scanDialog.setOnPortListener(new PortScanDialog.OnPortListener() {
            @Override
            public void onPort(int port) {
                if (mNfsScanner != null) {
                    mNfsScanner.cancel();
                }
                mNfsDevices.clear();
                mFileAdapter.setList(addBackHead(mNfsDevices));
                mNfsScanner = new PortNfsScan(getDevice().getHost(), port);
                mNfsScanner.setOnNfsListener(mNfsListener);
                mNfsScanner.start();
            }
        });
        scanDialog.show();
    }

    /**
     * Alternative NFS scan through CmdNfsScan, with the same cancel-and-clear steps.
     */
    private void depthScanNfs() {
        if (mNfsScanner != null) {
            mNfsScanner.cancel();
        }
        mNfsDevices.clear();
        mFileAdapter.setList(addBackHead(mNfsDevices));
        mNfsScanner = new CmdNfsScan(getDevice());
        mNfsScanner.setOnNfsListener(mNfsListener);
        mNfsScanner.start();
    }

    /**
     * Manual NFS entry; the dialog stays open on invalid input because onEdit returns false.
     */
    private void showManuallyAddDialog() {
        EditDialog<Object> addDialog = new EditDialog<>(this);
        addDialog.setTitleRes(R.string.nfs_manually_add);
        addDialog.setHint(R.string.hint_addr);
        addDialog.setOnEditListener(new EditDialog.OnEditListener<Object>() {
            @Override
            public boolean onEdit(Object item, String edit) {
                // IPv4 address check
                if (!edit.matches("(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$")) {
                    // Input fails unless it is four dot-separated parts each from 0 to 255, so a
                    // part of 256 or a fifth part shows the invalid-address toast.
                    Toast.makeText(FileActivity.this, R.string.msg_invalid_ip, Toast.LENGTH_SHORT).show();
                    return false;
                }
                addNfs(edit);
                return true;
            }
        });
        addDialog.show();
    }

    /**
     * Checks the host on the io thread; an unreachable host gives an empty Optional and a failure
     * toast.
     */
    private void addNfs(String ip) {
        addDisposable(Observable.just(ip).map(new Function<String, Optional<String>>() {
            @Override
            public Optional<String> apply(String ip) throws Exception {
                BrowseNetTool netTool = new BrowseNetTool(getDevice());
                boolean isConnected = netTool.isNfsConnect(ip);
                return isConnected ? new Optional<>(ip) : new Optional<>(null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Optional<String>>() {
            @Override
            public void accept(Optional<String> ipOptional) throws Exception {
                if (ipOptional.isEmpty()) {
                    toast(R.string.msg_add_nfs_fail);
                } else {
                    String ip = ipOptional.get();
                    boolean isExist = false;
                    // A host whose name is already listed is reported instead of being added
                    // twice.
                    for (FileItem item : mNfsDevices) {
                        if (item.getName().equals(ip)) {
                            isExist = true;
                        }
                    }
                    if (isExist) {
                        toast(R.string.msg_nfs_ip_exist);
                    } else {
                        FileItem item = new FileItem();
                        item.setType(17);
                        item.setName(ip);
                        item.setUrl(String.format("nfs://%s", ip));
                        mNfsDevices.add(item);
                        List<FileItem> addNfsItems = addBackHead(mNfsDevices);
                        addNfsItems.add(new FileItem(141103, getString(R.string.rescan_nfs)));
                        mFileAdapter.setList(addNfsItems);
                    }
                }
            }
        }));
    }

    /**
     * Returns a new list with the '..' entry of type 141101 first and leaves the argument
     * unchanged; clicking that entry goes up one level.
     */
    private List<FileItem> addBackHead(List<FileItem> items) {
        List<FileItem> removeItems = new ArrayList<>(items.size() + 2);
        removeItems.add(new FileItem(141101, ".."));
        removeItems.addAll(items);
        return removeItems;
    }

    private void openFileItem(FileItem item) {
        // These file-type codes offer a choice of how to open: choice 0 browses the item as a
        // folder, and any other choice is sent to the device as the open way. Other items open as
        // folders when their file type is 0 and are sent to the device otherwise.
        switch (item.getFileTypeX()) {
            case 2:
            case 1002000:
            case 2002000:
            case 4002002:
            case 9002000:
            case 10002000:
                OpenWithDialog openWithDialog = new OpenWithDialog(this, item);
                openWithDialog.setOnOpenWithListener(new OpenWithDialog.OnOpenWithListener() {
                    @Override
                    public void onOpenWith(FileItem item, int openWith) {
                        if (openWith == 0) {
                            openItem(new FileListItem(item, mFileStack.size()));
                        } else {
                            new FileOpenThread(item, openWith, mSort).start();
                        }
                    }
                });
                openWithDialog.show();
                break;
            default:
                if (item.getFileType() == 0) {
                    openItem(new FileListItem(item, mFileStack.size()), -1);
                    // The last visible row is saved so going back returns to it.
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                } else {
                    new FileOpenThread(item, mSort).start();
                }
                break;
        }
    }

    /**
     * Runs the open request on a thread of its own rather than on the main thread.
     */
    private class FileOpenThread extends Thread {

        private FileItem item;
        private int way;
        private int sort;

        /**
         * Without an explicit way, the item's own file type is used as the way.
         */
        private FileOpenThread(FileItem item, int sort) {
            this.item = item;
            this.way = item.getFileType();
            this.sort = sort;
        }

        private FileOpenThread(FileItem item, int way, int sort) {
            this.item = item;
            this.way = way;
            this.sort = sort;
        }

        @Override
        public void run() {
            BrowseNetTool netTool = new BrowseNetTool(getDevice());
            netTool.openFile(item, way, sort);
        }

    }

    /**
     * Same dispatch as openItem(FileListItem, int), with no scroll position.
     */
    private void openItem(FileListItem item) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        switch (item.getItem().getType()) {
            case 14:
                openSmbRoot(item);
                break;
            case 15:
                openNfsRoot(item);
                break;
            case 21:
                openUpnp(item);
                break;
            case 9:
                openFavorites(item);
                break;
            default:
                openDir(item, false, -1);
        }
    }

    /**
     * The chosen way creates the next scanner instance; found hosts are cleared first, so the list
     * shows only new results.
     */
    private void rescanSmb() {
        SmbRescanDialog smbRescanDialog = new SmbRescanDialog(this);
        smbRescanDialog.setOnSmbRescanListener(new SmbRescanDialog.OnSmbRescanListener() {
            @Override
            public void onRescan(int way) {
                mSmbDevices.clear();
                mFileAdapter.setList(addBackHead(mSmbDevices));
                mSmbScanner = SmbScanner.getInstance(FileActivity.this, getDevice(), way);
                mSmbScanner.setOnSmbListener(mSmbListener);
                mSmbScanner.start();
            }
        });
        smbRescanDialog.show();
    }

    /**
     * Way 0 asks for a port, 1 runs the command-based scan and 2 opens manual entry; any other
     * value does nothing.
     */
    private void rescanNfs() {
        NfsRescanDialog nfsRescanDialog = new NfsRescanDialog(this);
        nfsRescanDialog.setOnNfsRescanListener(new NfsRescanDialog.OnNfsRescanListener() {
            @Override
            public void onRescan(int way) {
                switch (way) {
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
        nfsRescanDialog.show();
    }

    /**
     * Starts a new UPnP search and shows the observer's current items meanwhile.
     */
    private void rescanUpnp() {
        mUpnpScanner.search();
        mFileAdapter.setList(mUpnpScanner.getItems());
    }

    /**
     * SMB scanner callbacks. Found hosts are always stored, but the adapter changes only while the
     * SMB list (type 14) is showing.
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
            // The rescan entry is appended once the scan ends.
            mScanProgressBar.setProgress(0);
            if (mListType == 14) {
                mFileAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
            }
        }

        @Override
        public void onAdd(FileItem item) {
            mSmbDevices.add(item);
            if (mListType == 14) {
                mFileAdapter.add(item);
            }
        }

        @Override
        public void onSavedSmbDevices(List<FileItem> items) {
            // Saved hosts join the found ones, and the whole list is redrawn with its '..' head.
            mSmbDevices.addAll(items);
            if (mListType == 14) {
                mFileAdapter.setList(addBackHead(mSmbDevices));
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
                mFileAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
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
                mFileAdapter.add(item);
            }
        }
    };

    /**
     * UPnP callbacks. On completion the scan bar is always hidden, and watching starts only while
     * the UPnP list is showing.
     */
    private final OnUpnpListener mUpnpListener = new OnUpnpListener() {
        @Override
        public void onStart() {
            if (mListType == 21) {
                mScanProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgress(int progress) {
            mScanProgressBar.setProgress(progress);
        }

        @Override
        public void onComplete() {
            mScanProgressBar.setProgress(0);
            mScanProgressBar.setVisibility(View.GONE);
            if (mListType == 21) {
                mUpnpScanner.startWatching();
            }
        }

        @Override
        public void onUpnpList(FilterResult<FileItem> items) {
            // Updates replace the whole list, but only while the UPnP list is showing.
            if (mListType == 21) {
                mFileAdapter.setList(items);
            }
        }
    };

    /**
     * Favorites results are sorted by the current order and shown with the '..' head; unlike the
     * scanner callbacks, there is no list-type check.
     */
    private OnFavoritesListener mFavoritesListener = new OnFavoritesListener() {
        @Override
        public void onComplete(List<FileItem> items) {
            sort(items);
            List<FileItem> saveItems = addBackHead(items);
            mFileAdapter.setList(saveItems);
        }
    };

    @Override
    public void onBackPressed() {
        // While edit mode is on, a back press only hides the edit sheet. Otherwise the search text
        // is cleared and the stack walked up, and only at root is back passed on to the base
        // class.
        if (mViewModel != null && Boolean.TRUE.equals(mViewModel.getIsEditMode().getValue())) {
            hideFileEditDialog();
            return;
        }
        if (!mSearchTxt.getText().toString().isEmpty()) {
            mSearchTxt.setText("");
        }
        if (!backup()) {
            super.onBackPressed();
        }
    }

    /**
     * Opens the entry below the top of the stack with the saved scroll position, and openDir's
     * reconciliation then drops the top. Returns false at root so the caller can finish.
     */
    private boolean backup() {
        if (mFileStack.size() > 1) {
            openItem(mFileStack.get(mFileStack.size() - 2), getSelectPosition());
            return true;
        }
        return false;
    }

    /**
     * Breadcrumb clicks. Only even adapter positions count, mapping to stack index position / 2,
     * so position 4 opens entry 2 and the saved positions are cut to that depth. The last entry
     * only scrolls to the top, and any exception is printed and ignored.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileListItem> mPathClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileListItem>() {
        @Override
        public void onItemClick(View view, List<FileListItem> items, int position) {
            hideFileEditDialog();
            hideSoft();
            if (position % 2 == 0) {
                if (position / 2 < items.size() - 1) {
                    try {
                        openItem(items.get(position / 2), mSelectPositionList.get(position / 2));
                        mSelectPositionList = mSelectPositionList.subList(0, position / 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mFileList.scrollToPosition(0);
                }
            }
        }
    };

    /**
     * Pops the most recent saved scroll position, or returns -1 when none is saved.
     */
    public int getSelectPosition() {
        int position = -1;
        if (mSelectPositionList.size() > 0) {
            position = mSelectPositionList.get(mSelectPositionList.size() - 1);
            mSelectPositionList.remove(mSelectPositionList.size() - 1);
        }
        return position;
    }

    /**
     * File list clicks. Type 141101 goes up, 141102 and 141103 rescan SMB and NFS, and 141104 runs
     * rescanUpnp. Favorites and network roots save the scroll position and open through their own
     * methods, type 18 goes through openFileItem, and anything else opens as a folder.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileItem> mFileClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileItem>() {
        @Override
        public void onItemClick(View view, List<FileItem> items, int position) {
            FileItem item = items.get(position);
            // Closing the keyboard here also clears the search text.
            hideSoft();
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
                case 141104:
                    rescanUpnp();
                    break;
                case 9:
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                    openFavorites(new FileListItem(item, mFileStack.size()));
                    break;
                case 14:
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                    openSmbRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 15:
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                    openNfsRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 18:
                    openFileItem(item);
                    break;
                default:
                    openItem(new FileListItem(item, mFileStack.size()), -1);
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                    break;
            }
        }
    };

    /**
     * Breadcrumb spacing: 10 dp before the first item, 30 dp after the last, and the space value
     * (0 dp) on both sides of even positions in between.
     */
    private class PathItemDecoration extends RecyclerView.ItemDecoration {

        private final int left;
        private final int right;
        private final int space;

        PathItemDecoration() {
            float density = getResources().getDisplayMetrics().density;
            left = (int) (10 * density);
            right = (int) (30 * density);
            space = (int) (0 * density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(left, 0, space, 0);
            } else if (position == state.getItemCount() - 1) {
                outRect.set(0, 0, right, 0);
            } else {
                if (position % 2 == 0) {
                    outRect.set(space, 0, space, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

}

/*
 * Browses the files of a remote device in one fragment, with a breadcrumb row above a file list.
 * The list is fed by folder listings fetched page by page on an IO thread, by SMB, NFS and UPnP
 * scanners, and by a favorites loader. Navigation goes through openItem, which dispatches on the
 * entry's type, while a PathStack of FileListItem records the open folders and drives both the
 * breadcrumb adapter and back navigation. A shared FileEditViewModel carries edit mode, selection,
 * clipboard and operation status; observers in initEdit answer with an edit panel, 300 ms progress
 * polling through the main-thread handler, and list refreshes. Scan listeners keep filling their
 * device lists but only touch the adapter while mListType matches their source.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.FileListItem;
import com.zalnorel.mylibrary.bean.filebean.bean.ItemResult;
import com.zalnorel.mylibrary.bean.filebean.bean.ResponseInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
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
import com.selnolia.control.file.databinding.FragmentFileBinding;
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
 * Folder listings and NFS reachability checks run on the RxJava IO scheduler and deliver to the
 * main thread. Opening a file runs on its own Thread, and nothing is handed back from it.
 */
public class FileFragment extends Fragment implements View.OnClickListener {

    // The code reads the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    public static final String CDROM_PATH = "/dev/block/sr";

    /**
     * These are the message ids handled by mHandler. SHOW_PROGRESS is sent with a delay before
     * each listing and removed once the result arrives, so the spinner only appears for slow
     * loads.
     */
    private static final int SHOW_PROGRESS = 1001; // 显示进度条
    private static final int DISMISS_PROGRESS = 1002; // 取消显示进度条

    /**
     * Holds the open folders, with the root at index 0 and the shown folder on top. Each
     * FileListItem's list index is the slot it belongs in. The same stack instance is given to
     * mPathAdapter, so the breadcrumbs follow it after notifyDataSetChanged.
     */
    private final PathStack mFileStack = new PathStack();
    private final PathAdapter mPathAdapter = new PathAdapter();
    /**
     * Created in initView, because it needs the hosting activity and the device.
     */
    private       FileAdapter mFileAdapter;
    /**
     * Devices found by the SMB and NFS scanners are kept across visits, so reopening a root shows
     * them at once. These lists never hold the '..' row, which addBackHead adds to a copy.
     */
    private final List<FileItem> mSmbDevices = new ArrayList<>();
    private final List<FileItem> mNfsDevices = new ArrayList<>();
    /**
     * Each scanner is created lazily on the first visit to its root and replaced when a rescan is
     * chosen.
     */
    private       SmbScanner     mSmbScanner = null;
    private       NfsScan        mNfsScanner = null;
    private UpnpObserver mUpnpScanner = null;
    private FavorWork    mFavorWork   = null;
    private ProgressBar mScanProgressBar, mProgressBar;
    private RecyclerView       mPathList;
    private RecyclerView       mFileList;
    private View               mContentView;
    private LinearLayoutManager mLinearLayoutManager;
    private ImageView mAddMenu;
    /**
     * Index from 0 to 7 into the sort options shared by sort(View) and sort(List). It is loaded
     * from SPUtil in initView, with 0 as the default.
     */
    private int mSort = 0;
    /**
     * Type of the list now on screen, such as 14, 15, 21 or a folder's type. The scanner callbacks
     * check it before touching the adapter.
     */
    private int mListType = 0;
    /**
     * Unfiltered contents of the shown list, including the '..' row when present. search filters
     * from it, and the selection code uses its size minus one as the number of selectable entries.
     */
    private List<FileItem> mCurrentItems = null;
    private boolean        mIsSearchMode = false;
    private EditText       mSearchTxt;
    /**
     * Page size for getItems, and also the delay in milliseconds before the loading spinner
     * appears.
     */
    private final int loadCount = 500;
    /**
     * Scroll positions saved on entering a deeper level, one per level. getSelectPosition pops
     * them on back, and breadcrumb clicks read them by index.
     */
    private List<Integer> mSelectPositionList = new ArrayList<>();
    /**
     * Holds the latest listing subscription. openItem disposes it before starting another, so an
     * earlier slow result cannot replace the new folder's list.
     */
    private Disposable mDisposable;
    private FragmentFileBinding mBinding;
    private FileEditViewModel mViewModel;
    private FileEditDialog mFileEditDialog;
    private FilePasteStateDialog filePasteStateDialog;
    private FilePasteDialog filePasteDialog;
    private FileDeleteStateDialog mFileDelStateDialog;
    private LinearLayout mSelectedTag;
    /**
     * Taken from the read flag of the last successful listing response.
     */
    private boolean hasEditRead = false;
    /**
     * Gates the edit button; it is set in initView from the stored feature configuration.
     */
    private boolean hasFileReadAndWrite = false;
    /**
     * Polls delete progress every 300 ms by re-posting itself. The delete-state observer stops it
     * when the deletion finishes or the state is missing, and the progress dialog's cancel action
     * also stops it.
     */
    private final Runnable deleteStateRun = new Runnable() {
        @Override
        public void run() {
            if (mViewModel != null) {
                mViewModel.getDeleteState(requireContext());
                mHandler.postDelayed(this, 300);
            }
        }
    };
    /**
     * Same 300 ms polling for copy or move progress. It is stopped on completion, on a name
     * conflict, and by cancelPaste.
     */
    private final Runnable pasteStateRun = new Runnable() {
        @Override
        public void run() {
            if (mViewModel != null) {
                mViewModel.getCopyState(requireContext());
                mHandler.postDelayed(this, 300);
            }
        }
    };
    /**
     * Set while refreshFileList runs its switch, so that a refresh requested during that time
     * returns at once.
     */
    private volatile boolean isInFresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps both the binding, which the edit code uses, and the root view, which findViewById
        // calls elsewhere use.
        mBinding = FragmentFileBinding.inflate(inflater, container, false);
        mContentView = mBinding.getRoot();
        initView();
        return mContentView;
    }

    /**
     * Order matters here. The adapters and list views are set up before openItem loads the root,
     * and initEdit runs last because its code reaches for mFileAdapter and registers observers.
     */
    private void initView() {
        mSort = SPUtil.getFileSort(getLifecycleActivity(), 0);
        ((TextView) mContentView.findViewById(R.id.title)).setText(R.string.file);
        mScanProgressBar = mContentView.findViewById(R.id.scan_progress);
        mProgressBar = mContentView.findViewById(R.id.progressBar);
        mSelectedTag = mContentView.findViewById(R.id.selected_tag);
        mAddMenu = mContentView.findViewById(R.id.menu);
        mSearchTxt = mContentView.findViewById(R.id.et_search);
        mPathAdapter.setList(mFileStack);
        mPathAdapter.setOnItemClickListener(mPathClickListener);
        mPathList = mContentView.findViewById(R.id.path_list);
        // Edit features depend on the stored feature string containing the token
        // hasFileReadAndWrite.
        String featureConfig = SPUtil.getString(requireContext(), "config", "SupportedFeatures", "");
        hasFileReadAndWrite = featureConfig.contains("hasFileReadAndWrite");
        mPathList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        mPathList.addItemDecoration(new PathItemDecoration());
        mPathList.setAdapter(mPathAdapter);
        mFileAdapter = new FileAdapter(getLifecycleActivity(), getDevice());
        mFileAdapter.setOnItemClickListener(mFileClickListener);
        mFileList = mContentView.findViewById(R.id.file_list);
        mLinearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        mFileList.setLayoutManager(mLinearLayoutManager);
        mFileList.addItemDecoration(new SpaceItemDecoration(requireActivity(), 0, 10, 0, 0, R.color.transparent));
        mFileList.setAdapter(mFileAdapter);

        mAddMenu.setOnClickListener(this);
        mContentView.findViewById(R.id.back).setOnClickListener(this);

        // Seeds navigation with a root entry at url '/' and list index 0. Type 0 takes the default
        // branch of openItem, so openDir lists the root with no restore position.
        FileItem startup = new FileItem();
        startup.setType(0);
        startup.setName(getString(R.string.master_directory));
        startup.setUrl("/");
        openItem(new FileListItem(startup, 0), -1);

        mContentView.findViewById(R.id.cancel).setOnClickListener(this);
        // Search mode follows the soft keyboard. While it is up, the title and breadcrumbs are
        // hidden and text changes filter the list; when it goes down, they come back.
        SoftKeyBoardListener.setListener(requireActivity().getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsSearchMode = true;
                mContentView.findViewById(R.id.title_layout).setVisibility(View.INVISIBLE);
                mContentView.findViewById(R.id.path_list).setVisibility(View.GONE);
                mContentView.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mIsSearchMode = false;
                mContentView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.path_list).setVisibility(View.VISIBLE);
                mContentView.findViewById(R.id.cancel).setVisibility(View.GONE);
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
                // The list is filtered only in search mode, so text changes made at other times
                // leave it alone.
                if (mIsSearchMode) {
                    search(s.toString());
                }
            }
        });

        initEdit();
    }

    /**
     * Links this fragment to the activity-scoped FileEditViewModel. Its observers are tied to the
     * view lifecycle, and they turn view-model changes into panels, dialogs, toasts, polling and
     * list refreshes. Nothing is wired when no activity is attached.
     */
    private void initEdit() {
        if (getLifecycleActivity() == null) return;
        mViewModel = (new ViewModelProvider(getLifecycleActivity())).get(FileEditViewModel.class);
        mViewModel.getSelectedFileIds().observe(getViewLifecycleOwner(), list -> {
            if (!Boolean.TRUE.equals(mViewModel.getIsEditMode().getValue())) {
                return;
            }
            int count = mCurrentItems != null ? mCurrentItems.size() : 0;
            // The list holds the '..' row in front of the entries, so everything is selected when
            // the selection size equals the list size minus one. For example, with 11 rows, 10
            // selected ids switch the button to cancel-all.
            boolean isAll = list.size() == count - 1;

            if (list.isEmpty()) {
                mBinding.title2.setText(R.string.file_select_item);
            } else {
                mBinding.title2.setText(String.format(getString(R.string.file_select_item_num), String.valueOf(list.size())));
            }
            if (isAll) {
                mBinding.selectAll.setText(R.string.file_cancel_all);
            } else {
                mBinding.selectAll.setText(R.string.file_all);
            }
        });

        mViewModel.getIsEditMode().observe(getViewLifecycleOwner(), isEditMode -> {
            Log.d("23331", "getIsEditMode: " + isEditMode);
            // The edit panel is added or removed first. setEditMode is posted, so the list and the
            // title bars switch on a later main-loop pass.
            if (isEditMode) {
                showHideFileEditDialog();
            } else {
                hideFileEditDialog();
            }
            mHandler.post(() -> setEditMode(isEditMode));
        });
        mViewModel.getStatus().observe(getViewLifecycleOwner(), status -> {
            // Copy, cut and conflict answers restart the copy poller. Removing it first keeps a
            // single 300 ms chain running instead of starting a second one.
            if (Objects.equals(status.getTag(), "copyFile") || Objects.equals(status.getTag(), "cutFile") || Objects.equals(status.getTag(), "setDirOrFileWay")) {
                mHandler.removeCallbacks(pasteStateRun);
                mHandler.post(pasteStateRun);
            } else {
                // Other operations refresh the list and close the panel when the status asks for a
                // refresh or reports a non-zero code. After that, each tag gets its own toast or
                // follow-up.
                if (status.isNeedFresh() || status.getStatus() != 0) {
                    refreshFileList();
                    hideFileEditDialog();
                }
                if (Objects.equals(status.getTag(), "createFolder")) {
                    if (status.getStatus() == 0) {
                        ToastUtil.showToast(requireContext(), com.zalnorel.mylibrary.R.string.box_create_success);
                    } else {
                        ToastUtil.showToast(requireContext(), getString(com.zalnorel.mylibrary.R.string.box_create_fail) + status.getStatus());
                    }
                }
                if (Objects.equals(status.getTag(), "deleteFile")) {
                    mHandler.removeCallbacks(deleteStateRun);
                    // Starting a deletion also starts the delete poller and shows the progress
                    // dialog, which the delete-state observer then updates.
                    mHandler.post(deleteStateRun);
                    showDeleteState();
                }
                if (Objects.equals(status.getTag(), "rename")) {
                    if (status.getStatus() == 0) {
                        ToastUtil.showToast(requireContext(), com.zalnorel.mylibrary.R.string.operate_success);
                    } else {
                        ToastUtil.showToast(requireContext(), com.zalnorel.mylibrary.R.string.operate_fail);
                    }
                }
            }
        });
        mViewModel.getFileCopyStates().observe(getViewLifecycleOwner(), fileCopyStates -> {
            // A missing state or payload is reported as a failure and closes the edit panel.
            if (fileCopyStates == null || fileCopyStates.getNameValuePairs() == null) {
                ToastUtil.showToast(requireContext(), R.string.operate_fail);
                hideFileEditDialog();
                return;
            }
            // A state with no message and a current size different from the total, such as 40 of
            // 100, counts as in progress. It updates or creates the progress dialog. Any other
            // state counts as finished: a message is shown as given, a total of zero reports
            // failure, and otherwise success is reported, after which the panel closes and the
            // list reloads.
            FileCopyStates.NameValuePairsDTO nameValuePairs = fileCopyStates.getNameValuePairs();

            //拷贝进度
            if (nameValuePairs.getMsg() == null && nameValuePairs.getMTotalSize() != nameValuePairs.getMCurrentSize()) {
                if (filePasteStateDialog != null) {
                    filePasteStateDialog.freshState(fileCopyStates);
                    if (!filePasteStateDialog.isShow()) {
                        filePasteStateDialog.show();
                    }
                } else {
                    // The progress dialog's cancel action goes through cancelPaste, which stops
                    // polling and cancels the copy.
                    filePasteStateDialog = new FilePasteStateDialog(requireContext(), () -> cancelPaste());
                    filePasteStateDialog.show();
                }
            } else {
                //拷贝完成
                Log.d("23331", "initEdit: paste complete");
                mHandler.removeCallbacks(pasteStateRun);
                if (filePasteStateDialog != null) {
                    filePasteStateDialog.dismiss();
                }
                if (nameValuePairs.getMsg() != null) {
                    ToastUtil.showToast(requireContext(), nameValuePairs.getMsg());
                } else if (nameValuePairs.getMTotalSize() == 0) {
                    ToastUtil.showToast(requireContext(), R.string.operate_fail);
                } else {
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }
                hideFileEditDialog();

                refreshFileList();
            }

            // A name conflict at the target pauses polling until the user picks how to resolve it.
            // The choice goes through setDirOrFileWay, whose status tag restarts the poller in the
            // status observer.
            if (nameValuePairs.getShowDirExistsDialog() || nameValuePairs.getShowFileExistsDialog()) {
                boolean isFolder = nameValuePairs.getShowDirExistsDialog();
                // The item-based dialog is used when the source name matches a clipboard entry;
                // otherwise the raw source and target names are passed.
                FileItem oldItem = getOldItem(nameValuePairs.getSrcName());
                FileItem newItem = getNewItem(nameValuePairs.getDesName());

                if (oldItem != null) {
                    showFilePasteDialog(oldItem, newItem, isFolder);
                } else {
                    showFilePasteDialog(nameValuePairs.getSrcName(), nameValuePairs.getDesName(), isFolder);
                }
                mHandler.removeCallbacks(pasteStateRun);
            }
        });
        // Every clipboard change that is not null reports how many entries were taken and closes
        // the edit panel.
        mViewModel.getClipboard().getLiveData().observe(getViewLifecycleOwner(), clipboard -> {
            if (clipboard == null) {
                return;
            }
            String format = String.format(getString(R.string.file_cutted_tips), String.valueOf(clipboard.size()));
            ToastUtil.showToast(requireContext(), format);
            hideFileEditDialog();
        });
        //删除进度
        mViewModel.getDeleteState().observe(getViewLifecycleOwner(), nameValuePairs -> {
            // A null delete state stops polling, reports failure, and closes both the progress
            // dialog and the panel.
            if (nameValuePairs == null) {
                mHandler.removeCallbacks(deleteStateRun);
                ToastUtil.showToast(requireContext(), R.string.box_delete_fail);
                hideDeleteState();
                hideFileEditDialog();
                return;
            }
            setDeleteState(nameValuePairs);
            // The deletion is done when total minus current plus the end state reaches zero. Total
            // 5, current 5 and end state 0 give 0 and finish; current 3 gives 2, and polling
            // continues.
            if (nameValuePairs.getDeleteTotalCount() - nameValuePairs.getDeleteCurrentCount() + nameValuePairs.getDeleteEndState() == 0) {
                mHandler.removeCallbacks(deleteStateRun);
                ToastUtil.showToast(requireContext(), R.string.box_delete_success);
                hideDeleteState();
                hideFileEditDialog();
                refreshFileList();
            }
        });

        //编辑多选列表监听
        if (mFileAdapter != null) {
            // Check-box changes in the adapter reach the view model one item at a time. Additions
            // arrive as a one-element list, and removals by the item itself.
            mFileAdapter.setOnEditorListener((mFileItem, isAdd) -> {
                if (isAdd) {
                    List<FileItem> selectedIds = new ArrayList<>();
                    selectedIds.add(mFileItem);
                    mViewModel.putSelectedFileIds(selectedIds);
                } else {
                    mViewModel.removeSelectedFileIds(mFileItem);
                }
            });
        }
        //编辑文件
        mBinding.edit.setOnClickListener(view -> {
            if (mViewModel != null) {
                mViewModel.getIsEditMode().setValue(true);
            }
        });
        //全选
        mBinding.selectAll.setOnClickListener(view -> {
            // Applies the same all-selected test as the selection observer, then toggles between
            // select-all and clear. The adapter's check marks are updated in a post on the file
            // list.
            int count = mCurrentItems != null ? mCurrentItems.size() : 0;
            boolean isAll = mViewModel.getSelectedFileIds().getValue() != null && mViewModel.getSelectedFileIds().getValue().size() == count - 1;
            if (!isAll) {
                mViewModel.allSelectedFileIds();
            } else {
                mViewModel.clearSelectedFileIds();
            }
            if (mFileAdapter != null) {
                mBinding.fileList.post(() -> mFileAdapter.selectAll(!isAll));
            }
        });
        //设置完成
        mBinding.complete.setOnClickListener(view -> {
            // Leaving edit mode goes through the same LiveData, so its observer removes the panel
            // and restores the normal title bar.
            mViewModel.getIsEditMode().setValue(false);
        });
    }

    /**
     * 设置编辑按钮的ui
     */
    private void setEditUi(FileListItem fileItem) {
        // The work is posted because openDir calls this from its IO-thread mapper. Urls of the CD
        // forms always hide the edit button; other folders show it when the feature flag is set
        // and the type is not 19.
        mBinding.edit.post(() -> {
            String url = fileItem.getItem().getUrl();
            if (!TextUtils.isEmpty(url) && (url.startsWith("cdroom://") || url.startsWith("cd://") || url.startsWith("usb://CDROOM"))) {
                mBinding.edit.setVisibility(View.GONE);
                return;
            }
            int type = fileItem.getItem().getType();
            mBinding.edit.setVisibility(hasFileReadAndWrite && type != 19 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * 设置文件夹的读写权限
     */
    private void setEditPermission(boolean hasWrite) {
        // This is also called from the IO thread. The LiveData setValue is therefore posted to the
        // main thread, where setValue must run.
        mBinding.edit.post(() -> {
            if (mViewModel != null) {
                mViewModel.getHasWrite().setValue(hasWrite);
            }
        });
    }

    /**
     * Puts the adapter in or out of check-box mode and swaps the two title bars. Search is
     * disabled and dimmed while editing.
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
     * The dialog is created once and then reused. Its cancel action stops the delete poller and
     * asks the view model to cancel the deletion.
     */
    private void showDeleteState() {
        if (mFileDelStateDialog == null) {
            mFileDelStateDialog = new FileDeleteStateDialog(requireContext(), () -> {
                mHandler.removeCallbacks(deleteStateRun);
                mViewModel.cancelDeleteFile(requireContext());
            });
        }
        mFileDelStateDialog.show();
    }

    private void setDeleteState(DeleteState.NameValuePairs nameValuePairs) {
        if (mFileDelStateDialog != null) {
            mFileDelStateDialog.seek(nameValuePairs);
        }
    }

    /**
     * Dropping the instance makes the next deletion build a fresh dialog.
     */
    private void hideDeleteState() {
        if (mFileDelStateDialog != null) {
            mFileDelStateDialog.dismiss();
            mFileDelStateDialog = null;
        }
    }

    /**
     * Finds the clipboard entry whose name occurs anywhere inside srcName, and the first match in
     * clipboard order wins. Any exception while reading the clipboard is logged, and null is
     * returned.
     */
    private FileItem getOldItem(String srcName) {
        FileItem oldItem = null;
        try {
            if (mViewModel.getClipboard().getValue() != null) {
                for (FileItem item : mViewModel.getClipboard().getValue()) {
                    if (srcName.contains(item.getName())) {
                        Log.d("23331", "getOldItem: " + srcName);
                        oldItem = item;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldItem;
    }

    /**
     * Applies the same containment match to the current folder's entries held by the view model.
     * Returns null when nothing matches.
     */
    private FileItem getNewItem(String desName) {
        if (mViewModel.getFileListData().getValue() != null) {
            for (FileItem item : mViewModel.getFileListData().getValue()) {
                if (desName.contains(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Both overloads replace any conflict dialog already showing. They pass the dialog the device
     * and the names in the current list.
     */
    private void showFilePasteDialog(FileItem oldItem, FileItem newItem, boolean isFolder) {
        if (filePasteDialog != null && filePasteDialog.isShowing()) {
            filePasteDialog.dismiss();
        }
        // Reads mCurrentItems, which openDir fills on each successful listing.
        List<String> fileNames = new ArrayList<>();
        for (FileItem item : mCurrentItems) {
            fileNames.add(item.getName());
        }
        filePasteDialog = new FilePasteDialog(requireContext(), isFolder, oldItem, newItem, getDevice(), fileNames, new FilePasteDialog.PasteListener() {
            @Override
            public void dirWay(int way, boolean allWay) {
                mViewModel.setDirOrFileWay(requireContext(), true, way, allWay);
            }

            @Override
            public void fileWay(int way, boolean allWay) {
                mViewModel.setDirOrFileWay(requireContext(), false, way, allWay);
            }

            @Override
            public void cancel() {
                cancelPaste();
            }
        });
        filePasteDialog.show();
    }

    /**
     * Path-based variant, used when no clipboard entry matched the conflict's source name; the
     * listener wiring is the same.
     */
    private void showFilePasteDialog(String oldPath, String newPath, boolean isFolder) {
        if (filePasteDialog != null && filePasteDialog.isShowing()) {
            filePasteDialog.dismiss();
        }
        List<String> fileNames = new ArrayList<>();
        for (FileItem item : mCurrentItems) {
            fileNames.add(item.getName());
        }
        filePasteDialog = new FilePasteDialog(requireContext(), isFolder, oldPath, newPath, getDevice(), fileNames, new FilePasteDialog.PasteListener() {
            @Override
            public void dirWay(int way, boolean allWay) {
                mViewModel.setDirOrFileWay(requireContext(), true, way, allWay);
            }

            @Override
            public void fileWay(int way, boolean allWay) {
                mViewModel.setDirOrFileWay(requireContext(), false, way, allWay);
            }

            @Override
            public void cancel() {
                cancelPaste();
            }
        });
        filePasteDialog.show();
    }

    /**
     * The progress dialog and the poller are stopped before the view model is told to cancel, so
     * this fragment schedules no further state reads.
     */
    private void cancelPaste() {
        if (filePasteStateDialog != null) {
            filePasteStateDialog.dismiss();
        }
        mHandler.removeCallbacks(pasteStateRun);
        mViewModel.cancelCopyFile(requireContext());
    }

    /**
     * Order matters here. The view model gets the current items, a cleared selection and the
     * current folder url before the panel is attached. commitNow attaches it synchronously, so it
     * is in place when this method returns.
     */
    private void showHideFileEditDialog() {
        mFileEditDialog = new FileEditDialog(getCurrentFolder());
        mViewModel.getFileListData().setValue(mCurrentItems);
        mViewModel.clearSelectedFileIds();
        if (!mFileStack.isEmpty()) {
            mViewModel.getCurrentFolder().setValue(mFileStack.get(mFileStack.size() - 1).getItem().getUrl());
        }
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container_inner, mFileEditDialog, "mFileEditDialog")
                .commitNow();
    }

    private void hideFileEditDialog() {
        // Only a visible panel is removed. commitAllowingStateLoss lets the observers close it
        // even after the activity state has been saved.
        if (mFileEditDialog != null && mFileEditDialog.isVisible()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(mFileEditDialog)
                    .commitAllowingStateLoss();
            mFileEditDialog = null;
        }
    }

    /**
     * Returns the url of the top stack entry, or null before anything is open.
     */
    private String getCurrentFolder() {
        if (mFileStack != null && !mFileStack.isEmpty()) {
            return mFileStack.get(mFileStack.size() - 1).getItem().getUrl();
        }
        return null;
    }

    /**
     * Reloads whatever is on top of the stack. Favorites restart their loader, idle SMB and NFS
     * roots offer a rescan dialog, UPnP searches again, and folders are listed again.
     */
    private void refreshFileList() {
        if (mFileStack.isEmpty()) return;
        //禁止重复刷新
        if (isInFresh) {
            return;
        }
        isInFresh = true;
        FileListItem fileItem = mFileStack.get(mFileStack.size() - 1);
        int refreshPosition = -1;
        if (mLinearLayoutManager != null) {
            // The first visible row is passed as the restore position, which keeps the user's
            // place, because openDir scrolls to the top first.
            refreshPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        }
        switch (fileItem.getItem().getType()) {
            case 9:
                if (mFavorWork != null) {
                    mFavorWork.start();
                }
                break;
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
            default:
                openDir(fileItem, false, refreshPosition);
                break;
        }
        isInFresh = false;
    }

    /**
     * The sort options carry ids 0 to 7, matching the cases of sort(List). The popup is 136 dp
     * wide, shifted 103 dp left and 9 dp down from the anchor.
     */
    private void sort(View view) {
        float density = getResources().getDisplayMetrics().density;
        new SortPopWindow(requireActivity(), (int) (136 * density), mSort) {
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
            protected void onMenu(MenuInfo wm) {
                mSort = wm.getType();
                if (mFileAdapter != null) {
                    List<FileItem> items = mFileAdapter.getList();
                    // Drops the first row, taken to be the '..' row, so it is not sorted among the
                    // entries, then puts it back in front.
                    items.remove(0);
                    sort(items);
                    items = addBackHead(items);
                    mFileAdapter.setList(items);
                }
            }
        }.showAsDropDown(view, (int) (-103 * density), (int) (9 * density));
    }

    /**
     * Case-insensitive substring filter over mCurrentItems, which is filled from the adapter if
     * not yet set. An empty query shows the full list again. For the query 'Doc', both 'docs' and
     * 'MyDocuments' pass.
     */
    private void search(String str) {
        if (mCurrentItems == null) {
            mCurrentItems = mFileAdapter.getList();
        }
        List<FileItem> filteredList = new ArrayList<>();
        if (!Utils.isEmpty(str)) {
            for (int i = 0; i < mCurrentItems.size(); i++) {
                FileItem item = mCurrentItems.get(i);
                if (item.getName().toLowerCase().contains(str.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        } else {
            filteredList = mCurrentItems;
        }
        mFileAdapter.setList(filteredList);
    }

    /**
     * Dispatches by entry type: 9 goes to favorites, 14 to the SMB root, 15 to the NFS root and 21
     * to UPnP. Every other type becomes a folder listing that scrolls back to refreshPosition, or
     * stays at the top for -1.
     */
    private void openItem(FileListItem fileItem, int refreshPosition) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        switch (fileItem.getItem().getType()) {
            case 9:
                openFavorites(fileItem);
                break;
            case 14:
                openSmbRoot(fileItem);
                break;
            case 15:
                openNfsRoot(fileItem);
                break;
            case 21:
                openUpnp(fileItem);
                break;
            default:
                openDir(fileItem, false, refreshPosition);
                break;
        }
    }

    /**
     * Lists a folder off the main thread, then updates the stack, breadcrumbs and list on the main
     * thread. login is true after the SMB login dialog; in that case the connection details are
     * saved on success instead of loading saved ones first.
     */
    private void openDir(FileListItem fileItem, boolean login, int refreshPosition) {
        if (mFileList != null) {
            mFileList.scrollToPosition(0);
        }
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.removeMessages(DISMISS_PROGRESS);
        // The spinner message is delayed by loadCount milliseconds and cancelled when the result
        // arrives, so loads faster than half a second never show it.
        mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, loadCount);
        mScanProgressBar.setVisibility(View.INVISIBLE);
        // combineLatest of two single-value sources emits once with both values. This just runs
        // the mapper with the folder and the login flag on the IO scheduler.
        addDisposable(mDisposable = Observable
                .combineLatest(Observable.just(fileItem), Observable.just(login), new BiFunction<FileListItem, Boolean, ItemResult>() {

                    @Override
                    public ItemResult apply(FileListItem parent, Boolean login) {
                        try {
                            if (!login) {
                                // 直接加载保存的授权信息
                                Utils.checkSavedSmb(parent.getItem());
                            }
                            BrowseNetTool tool = new BrowseNetTool(getDevice());
                            ResponseInfo info = tool.getItems(parent.getItem(), 0, loadCount, mSort);
                            // On code 0, the read and write flags and the edit button state are
                            // taken from the response before the entries are collected.
                            if (info.getCode() == 0) {
                                hasEditRead = info.getData().isCanRead();
                                setEditUi(fileItem);
                                setEditPermission(info.getData().isCanWrite());
                                List<FileItem> list = new ArrayList<>();
                                List<FileItem> tempItems = info.getData().getList();
                                list.addAll(tempItems);
                                // Fetches pages of loadCount until a page comes back short,
                                // pausing 100 ms between requests. 1200 entries take pages of 500,
                                // 500 and 200; exactly 1000 needs a third request, which returns
                                // nothing.
                                while (tempItems.size() == loadCount) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    ResponseInfo tempInfo = tool.getItems(parent.getItem(), list.size(), loadCount, mSort);
                                    tempItems = tempInfo.getData().getList();
                                    list.addAll(tempItems);
                                }
                                if (login) {
                                    // 保存连接信息
                                    Utils.savedSmb(parent.getItem());
                                }
                                // The root gets a favorites entry of type 9 in front and keeps
                                // server order. Other folders are sorted by mSort.
                                if (parent.getItem().getUrl().equals("/")) {
                                    FileItem favor = new FileItem();
                                    favor.setName(requireActivity().getString(R.string.favor));
                                    favor.setType(9);
                                    list.add(0, favor);
                                } else {
                                    sort(list);
                                }
                                return new ItemResult(parent, list);
                            }
                            // Non-zero codes keep the server message for the subscriber. Any
                            // exception maps to code -1, which shows the generic error toast.
                            return new ItemResult(info.getCode(), info.getMsg(), parent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return new ItemResult(-1, null, parent);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemResult>() {
                    @Override
                    public void accept(ItemResult itemResult) {
                        // Whatever the result, the pending spinner message is dropped and the
                        // spinner is hidden.
                        mHandler.removeMessages(SHOW_PROGRESS);
                        mHandler.sendEmptyMessage(DISMISS_PROGRESS);
                        switch (itemResult.getCode()) {
                            case 0:
                                stopWatchUpnp();
                                FileListItem folder = itemResult.getParent();
                                mListType = folder.getItem().getType();
                                // 管理导航数据
                                int listIndex = folder.getListIndex();
                                // Navigation follows the list index. With the stack [root, A, B],
                                // reopening A (index 1) cuts B off. A new folder with index 3 is
                                // pushed. A refresh of B, the same object as the top, leaves the
                                // stack alone.
                                if (listIndex < mFileStack.size() - 1) {
                                    mFileStack.removeAllFrom(listIndex + 1);
                                } else if (mFileStack.isEmpty() || folder != mFileStack.get(mFileStack.size() - 1)) {
                                    mFileStack.add(folder);
                                }
                                // 显示文件列表
                                List<FileItem> items = itemResult.getItems();
                                // Only the root, at index 0, is shown without the '..' row. The
                                // root also hides the sort menu and the edit button.
                                if (listIndex == 0) {
                                    mFileAdapter.setList(items);
                                } else {
                                    mFileAdapter.setList(addBackHead(items));
                                }
                                mPathAdapter.notifyDataSetChanged();
                                mCurrentItems = mFileAdapter.getList();
                                mPathList.scrollToPosition(mPathAdapter.getItemCount() - 1);
                                mAddMenu.setVisibility(listIndex == 0 ? View.GONE : View.VISIBLE);
                                if (listIndex == 0) {
                                    mBinding.edit.setVisibility(View.GONE);
                                } else {
                                    setEditUi(fileItem);
                                }
                                // Applied after setList, so restore positions from back navigation
                                // or a refresh land on the new rows.
                                if (refreshPosition != -1) {
                                    mFileList.scrollToPosition(refreshPosition);
                                }
                                break;
                            // Code 401 asks for SMB credentials, after which the folder is listed
                            // again with login set.
                            case 401:
                                // 需要登录
                                loginSmb(itemResult.getParent());
                                toast(R.string.msg_smb_auth_exception);
                                break;
                            case 402:
                            case 403:
                                toast(itemResult.getMsg());
                                break;
                            default:
                                // 异常
                                toast(R.string.error);
                                break;
                        }
                    }
                }));
    }

    /**
     * Sorts in place with the comparator for mSort. A value outside 0 to 7 leaves the order
     * unchanged.
     */
    private void sort(List<FileItem> items) {
        switch (mSort) {
            case 0:
                Collections.sort(items, FileSortTool.NameAZComparator());
                break;
            case 1:
                Collections.sort(items, FileSortTool.NameZAComparator());
                break;
            case 2:
                Collections.sort(items, FileSortTool.FileSizeUpComparator());
                break;
            case 3:
                Collections.sort(items, FileSortTool.FileSizeDownComparator());
                break;
            case 4:
                Collections.sort(items, FileSortTool.DateUpComparator());
                break;
            case 5:
                Collections.sort(items, FileSortTool.DateDownComparator());
                break;
            case 6:
                Collections.sort(items, FileSortTool.TypeUpComparator());
                break;
            case 7:
                Collections.sort(items, FileSortTool.TypeDownComparator());
                break;
        }
    }

    /**
     * Shows the SMB device list as level 1 of the stack. On first entry the root entry is pushed;
     * otherwise the stack is cut back to its first two entries.
     */
    private void openSmbRoot(FileListItem fileItem) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 14;
        if (mFileStack.size() < 2) {
            mFileStack.add(fileItem);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        // Cached devices show at once. The scanner is built only once; later visits add a rescan
        // row if it is idle, while a running scan keeps adding rows through mSmbListener.
        mFileAdapter.setList(addBackHead(mSmbDevices));
        if (mSmbScanner == null) {
            mSmbScanner = SmbScanner.getInstance(requireActivity(), getDevice(),1);
            mSmbScanner.setOnSmbListener(mSmbListener);
            mSmbScanner.start();
        } else if (!mSmbScanner.isScanning()) {
            mFileAdapter.add(new FileItem(141102, getString(R.string.rescan_smb)));
        }
    }

    private void openNfsRoot(FileListItem fileItem) {
        mScanProgressBar.setVisibility(View.VISIBLE);
        mListType = 15;
        if (mFileStack.size() < 2) {
            mFileStack.add(fileItem);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        mFileAdapter.setList(addBackHead(mNfsDevices));
        if (mNfsScanner == null) {
            // The first NFS scan is a port scan of the device host, on the preset port.
            mNfsScanner = new PortNfsScan(getDevice().getHost(), BrowseConfig.getPresetNfsPort(requireActivity()));
            mNfsScanner.setOnNfsListener(mNfsListener);
            mNfsScanner.start();
        } else if (!mNfsScanner.isScanning()) {
            mFileAdapter.add(new FileItem(141103, getString(R.string.rescan_nfs)));
        }
    }

    /**
     * Favorites sit at level 1, like the network roots. The loader is created once and restarted
     * on each visit, and its result arrives in mFavoritesListener.
     */
    private void openFavorites(FileListItem fileItem) {
        mScanProgressBar.setVisibility(View.INVISIBLE);
        if (mFileStack.size() < 2) {
            mFileStack.add(fileItem);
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
     * UPnP rows come straight from the observer's item list. The first visit starts a search, a
     * visit during a search shows the scan bar, and later visits resume watching. Watching stops
     * when a folder listing succeeds.
     */
    public void openUpnp(FileListItem fileItem) {
        mListType = 21;
        if (mFileStack.size() < 2) {
            mFileStack.add(fileItem);
        } else {
            mFileStack.removeAllFrom(2);
        }
        mPathAdapter.notifyDataSetChanged();
        mAddMenu.setVisibility(View.GONE);
        mBinding.edit.setVisibility(View.GONE);
        if (mUpnpScanner == null) {
            mUpnpScanner = new UpnpObserver(requireActivity(), getDevice());
            mUpnpScanner.setOnUpnpListener(mUpnpListener);
            mUpnpScanner.search();
        } else if (mUpnpScanner.isSearching()) {
            mScanProgressBar.setVisibility(View.VISIBLE);
        } else {
            mUpnpScanner.startWatching();
        }
        mFileAdapter.setList(mUpnpScanner.getItems());
    }

    private void stopWatchUpnp() {
        if (mUpnpScanner != null) {
            mUpnpScanner.stopWatching();
        }
    }

    /**
     * The dialog's callback lists the folder again with login set, so openDir saves the connection
     * details after a successful listing.
     */
    private void loginSmb(FileListItem folder) {
        SmbLoginDialog dialog = new SmbLoginDialog(requireActivity(), folder, false);
        dialog.setOnSmbLoginListener(new SmbLoginDialog.OnSmbLoginListener() {
            @Override
            public void onLogin(FileListItem folder, boolean ok) {
                openDir(folder, true, -1);
            }
        });
        dialog.show();
    }

    /**
     * A chosen port replaces any running NFS scan. The old scanner is cancelled, the known devices
     * are cleared, and a port scan of the device host on that port is started.
     */
    private void showPortScanDialog() {
        PortScanDialog dialog = new PortScanDialog(requireActivity());
        dialog.setOnPortListener(new PortScanDialog.OnPortListener() {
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
        dialog.show();
    }

    /**
     * Deep scan variant: the same reset, then a CmdNfsScan driven by the device.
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

    private void showManuallyAddDialog() {
        EditDialog<Object> dialog = new EditDialog<>(requireActivity());
        dialog.setTitleRes(R.string.nfs_manually_add).setHint(R.string.hint_addr).setOnEditListener(new EditDialog.OnEditListener<Object>() {
            @Override
            public boolean onEdit(Object conf, String ip) {
                String ipReg = "(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$";
                if (ip.matches(ipReg)) {
                    addNfs(ip);
                    return true;
                }
                Toast.makeText(requireActivity(), R.string.msg_invalid_ip, Toast.LENGTH_SHORT).show();
                return false;
            }
        }).show();
    }

    /**
     * Checks NFS reachability on the IO thread. The result is wrapped in Optional because RxJava 2
     * streams cannot carry null.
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
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<String>>() {
                    @Override
                    public void accept(Optional<String> ip) {
                        if (ip.isEmpty()) {
                            toast(R.string.msg_add_nfs_fail);
                        } else {
                            String path = ip.get();
                            boolean isExist = false;
                            // Duplicates are found by exact name, which for NFS entries is the
                            // address.
                            for (FileItem item : mNfsDevices) {
                                if (item.getName().equals(path)) {
                                    isExist = true;
                                }
                            }
                            if (isExist) {
                                toast(R.string.msg_nfs_ip_exist);
                            } else {
                                String url = String.format("nfs://%s", path);
                                FileItem folder = new FileItem();
                                folder.setType(17);
                                folder.setName(path);
                                folder.setUrl(url);
                                mNfsDevices.add(folder);
                                // The list is rebuilt with the '..' row first and a rescan row
                                // last.
                                List<FileItem> list = addBackHead(mNfsDevices);
                                list.add(new FileItem(141103, getString(R.string.rescan_nfs)));
                                mFileAdapter.setList(list);
                            }
                        }
                    }
                }));
    }

    /**
     * Returns a new list with the '..' entry of type 141101 first. The input list is left
     * unchanged, so the cached device lists never hold that row.
     */
    private List<FileItem> addBackHead(List<FileItem> items) {
        List<FileItem> list = new ArrayList<>(items.size() + 2);
        list.add(new FileItem(141101, ".."));
        list.addAll(items);
        return list;
    }

    /**
     * These file type codes offer an open-with choice. Choice 0 opens the entry as a folder, and
     * any other value opens the file that way. Other entries open as folders when their file type
     * is 0, saving the last visible row for back navigation; otherwise they open as files.
     */
    private void openFileItem(FileItem item) {
        switch (item.getFileTypeX()) {
            case 2:
            case 1002000:
            case 2002000:
            case 4002002:
            case 9002000:
            case 10002000:
                OpenWithDialog dialog = new OpenWithDialog(requireActivity(), item);
                dialog.setOnOpenWithListener(new OpenWithDialog.OnOpenWithListener() {
                    @Override
                    public void onOpenWith(FileItem item, int type) {
                        if (type == 0) {
                            openItem(new FileListItem(item, mFileStack.size()));
                        } else {
                            new FileOpenThread(item, type, mSort).start();
                        }
                    }
                });
                dialog.show();
                break;
            default:
                if (item.getFileType() == 0) {
                    openItem(new FileListItem(item, mFileStack.size()), -1);
                    mSelectPositionList.add(mLinearLayoutManager.findLastVisibleItemPosition());
                } else {
                    new FileOpenThread(item, mSort).start();
                }
                break;
        }
    }

    /**
     * Same dispatch as the overload that takes a position, but folders are always listed from the
     * top.
     */
    private void openItem(FileListItem fileItem) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        switch (fileItem.getItem().getType()) {
            case 9:
                openFavorites(fileItem);
                break;
            case 14:
                openSmbRoot(fileItem);
                break;
            case 15:
                openNfsRoot(fileItem);
                break;
            case 21:
                openUpnp(fileItem);
                break;
            default:
                openDir(fileItem, false, -1);
                break;
        }
    }

    /**
     * Calls openFile off the main thread. way is either the item's own file type or the type
     * chosen in the open-with dialog, and nothing is reported back.
     */
    private class FileOpenThread extends Thread {

        private int way;
        private int sort;
        private FileItem item;

        private FileOpenThread(FileItem item, int sort) {
            this.item = item;
            this.way = item.getFileType();
            this.sort = sort;
        }

        private FileOpenThread(FileItem item, int type, int sort) {
            this.item = item;
            this.way = type;
            this.sort = sort;
        }

        @Override
        public void run() {
            new BrowseNetTool(getDevice()).openFile(item, way, sort);
        }
    }

    /**
     * After a way is chosen, the known SMB devices are cleared and a scanner for that way is
     * fetched and started. Its results arrive through mSmbListener.
     */
    private void rescanSmb() {
        SmbRescanDialog dialog = new SmbRescanDialog(requireActivity());
        dialog.setOnSmbRescanListener(new SmbRescanDialog.OnSmbRescanListener() {
            @Override
            public void onRescan(int way) {
                mSmbDevices.clear();
                mFileAdapter.setList(addBackHead(mSmbDevices));
                mSmbScanner = SmbScanner.getInstance(requireActivity(), getDevice(), way);
                mSmbScanner.setOnSmbListener(mSmbListener);
                mSmbScanner.start();
            }
        });
        dialog.show();
    }

    /**
     * Returns the device of the hosting BaseActivity; under any other host the cast throws
     * ClassCastException.
     */
    private ZcpDevice getDevice() {
        BaseActivity activity = (BaseActivity) requireActivity();
        if (activity == null) {
            return null;
        }
        return activity.getDevice();
    }

    /**
     * Ways 0, 1 and 2 choose a port scan, a deep scan or manual entry; other values do nothing.
     */
    private void rescanNfs() {
        NfsRescanDialog dialog = new NfsRescanDialog(requireActivity());
        dialog.setOnNfsRescanListener(new NfsRescanDialog.OnNfsRescanListener() {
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
        dialog.show();
    }

    /**
     * Starts a new search and shows the observer's current items, which onUpnpList replaces as
     * results come in.
     */
    private void rescanUpnp() {
        mUpnpScanner.search();
        mFileAdapter.setList(mUpnpScanner.getItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener sits on the fragment's root view, so it only sees keys while that view has
        // focus. It consumes the key only when backup found a level to go up to.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == 1) // 这一点很重要，按下和弹起都会产生事件，所以这里要屏蔽一个 也可以不屏蔽，这样就会每次执行两遍
                if (keyCode == KeyEvent.KEYCODE_BACK && !OrientationUtil.getOrientation()) { //监听返回键
                    return backup();
                }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending spinner messages and both pollers before the fragment goes away, then
        // stops the UPnP observer.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mUpnpScanner != null) {
            mUpnpScanner.stop();
        }
    }

    /**
     * Title-bar clicks: back closes the whole activity, menu opens the sort popup, and cancel ends
     * the search.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            requireActivity().finish();
        } else if (id == R.id.menu) {
            sort(v);
        } else if (id == R.id.cancel) {
            hideSoft();
        }
    }

    public void toast(int resId) {
        Toast.makeText(requireActivity(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    public void toast(String str) {
        Toast.makeText(requireActivity(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the keyboard and clears the query. The cleared text reaches the watcher, which
     * restores the full list if search mode is still on at that moment.
     */
    private void hideSoft() {
        InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mSearchTxt.setText("");
    }

    /**
     * Registers the subscription with the hosting BaseActivity's mCompositeDisposable, so the
     * activity can dispose it along with its own subscriptions.
     */
    public void addDisposable(Disposable disposable) {
        ((BaseActivity) requireActivity()).mCompositeDisposable.add(disposable);
    }

    /**
     * Goes up one level by reopening the entry below the top, restoring the scroll position saved
     * when it was left. With [root, A, B], it reopens A, whose index 1 cuts B off. Returns false
     * at the root, so the key passes on.
     */
    private boolean backup() {
        int pathCount = mFileStack.size();
        if (pathCount > 1) {
            openItem(mFileStack.get(pathCount - 2), getSelectPosition());
            return true;
        }
        return false;
    }

    /**
     * Pops the last saved position, or returns -1 when none is saved.
     */
    public int getSelectPosition() {
        int index = mSelectPositionList.size() - 1;
        int selectPosition = -1;
        if (mSelectPositionList.size() > 0) {
            selectPosition = mSelectPositionList.get(index);
            mSelectPositionList.remove(index);
        }
        return selectPosition;
    }

    /**
     * Only even positions act; position / 2 is the stack index. With three levels, position 2
     * opens level 1, and position 4, the current folder, just scrolls the list to the top.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileListItem> mPathClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileListItem>() {
        @Override
        public void onItemClick(View view, List<FileListItem> list, int position) {
            hideFileEditDialog();
            hideSoft();
            if (position % 2 == 0) {
                if (position / 2 < list.size() - 1) {
                    try {
                        // Restores the scroll position saved at that level, then keeps only the
                        // positions for the levels below it. If no saved position exists, get
                        // throws before anything opens, and the exception is logged.
                        openItem(list.get(position / 2), mSelectPositionList.get(position / 2));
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
     * SMB scan callbacks always update mSmbDevices and the scan bar, but change the adapter only
     * while the SMB list is on screen.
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

        // A rescan row is appended when a scan ends.
        @Override
        public void onComplete() {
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

        // Saved devices arrive as a batch, so the list is rebuilt with the '..' row instead of
        // being appended to.
        @Override
        public void onSavedSmbDevices(List<FileItem> list) {
            mSmbDevices.addAll(list);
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
            String path = String.format("nfs://%s", ip);
            FileItem item = new FileItem();
            item.setType(17);
            item.setName(ip);
            item.setUrl(path);
            mNfsDevices.add(item);
            if (mListType == 15) {
                mFileAdapter.add(item);
            }

        }
    };

    /**
     * The scan bar is shown at start and hidden on completion. After completion the observer keeps
     * watching for changes if the UPnP list is still shown.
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

        // Filtered results replace the whole list while UPnP is on screen.
        @Override
        public void onUpnpList(FilterResult<FileItem> list) {
            if (mListType == 21) {
                mFileAdapter.setList(list);
            }
        }
    };

    /**
     * The loaded favorites are sorted in place by mSort and shown under a '..' row.
     */
    private OnFavoritesListener mFavoritesListener = new OnFavoritesListener() {
        @Override
        public void onComplete(List<FileItem> items) {
            sort(items);
            items = addBackHead(items);
            mFileAdapter.setList(items);
        }
    };

    /**
     * Routes taps by entry type. Entries that open a new level push the first visible row onto
     * mSelectPositionList. The '..' row goes back, the rescan rows open their scan dialogs, and
     * type 18 goes through openFileItem.
     */
    private BaseRecyclerAdapter.OnItemClickListener<FileItem> mFileClickListener = new BaseRecyclerAdapter.OnItemClickListener<FileItem>() {
        @Override
        public void onItemClick(View view, List<FileItem> list, int position) {
            FileItem item = list.get(position);
            hideSoft();
            switch (item.getType()) {
                case 9:
                    mSelectPositionList.add(mLinearLayoutManager.findFirstVisibleItemPosition());
                    openFavorites(new FileListItem(item, mFileStack.size()));
                    break;
                case 18:
                    openFileItem(item);
                    break;
                case 14:
                    mSelectPositionList.add(mLinearLayoutManager.findFirstVisibleItemPosition());
                    openSmbRoot(new FileListItem(item, mFileStack.size()));
                    break;
                case 15:
                    mSelectPositionList.add(mLinearLayoutManager.findFirstVisibleItemPosition());
                    openNfsRoot(new FileListItem(item, mFileStack.size()));
                    break;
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
                default:
                    openItem(new FileListItem(item, mFileStack.size()), -1);
                    mSelectPositionList.add(mLinearLayoutManager.findFirstVisibleItemPosition());
                    break;
            }
        }
    };

    /**
     * Main-looper handler for the spinner messages and the two pollers; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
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
     * A Stack that adds a bulk truncate working directly on Vector's protected fields.
     */
    private static class PathStack extends Stack<FileListItem> {
        /**
         * Drops every element from index from upward and clears their slots. from must be below
         * the current size, or IllegalArgumentException is thrown. With five entries,
         * removeAllFrom(2) leaves entries 0 and 1.
         */
        void removeAllFrom(int from) {
            if (from >= elementCount) {
                throw new IllegalArgumentException("The index of the element to delete exceeds the total number of lists!");
            }
            for (int i = from; i < elementCount; i++) {
                elementData[i] = null;
            }
            elementCount = from;
        }
    }

    /**
     * Breadcrumb spacing: 10 dp before the first item and 30 dp after the last, with 0 dp around
     * the even items between. At a density of 2 that is 20 px and 60 px.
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
            // A list with a single item hits the first case, so it gets only the left padding.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(left, 0, space, 0);
            } else {
                if (position == state.getItemCount() - 1) {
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
}

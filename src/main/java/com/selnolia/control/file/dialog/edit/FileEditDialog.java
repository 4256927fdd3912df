/*
 * Acts as a bottom toolbar for a file list's edit mode and shares an activity-scoped
 * FileEditViewModel with the screen behind it. It observes the selection and dims or enables the
 * create, copy, move, delete, rename and paste buttons by write permission and selection size.
 * Each button routes to a view-model action, through naming or confirmation dialogs where needed.
 * Copy and move fill the view model's clipboard and set its cut flag, and paste sends that
 * clipboard to the current folder. Destroying the fragment ends edit mode and clears the
 * selection.
 */
package com.selnolia.control.file.dialog.edit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.R;
import com.selnolia.control.file.databinding.DialogFileEditBinding;
import com.selnolia.control.file.viewmodel.FileEditViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileEditDialog extends DialogFragment {

    // The code reads the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    private DialogFileEditBinding mBinding;
    private FileEditViewModel mViewModel;
    /**
     * Paste target, and the folder no clipboard item may be. It stays null with the no-argument
     * constructor, and paste then stops with a toast.
     */
    private String currentFolder;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy of the view model's file list, refreshed in onResume; rename, copy and move do nothing
     * while it is empty.
     */
    private List<FileItem> mFileItems = new ArrayList<>();
    /**
     * Latest selection, stored by the observer after the buttons are updated.
     */
    private List<FileItem> mSelectItems = new ArrayList<>();
    /**
     * Replaced by the view model's clipboard list in onResume and in paste.
     */
    private List<FileItem> mClipboardItems = new CopyOnWriteArrayList<>();

    public FileEditDialog() {
    }

    public FileEditDialog(String currentFolder) {
        this.currentFolder = currentFolder;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogFileEditBinding.inflate(inflater, container, false);
        // Inside initView, observeModel must run first because it is what assigns mViewModel.
        initView();
        // A recreated toolbar no longer holds its folder, and its screen starts again out of edit
        // mode, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        if(getContext() == null){
            return;
        }
        // When OrientationUtil.getOrientation() is true the theme follows the saved preference,
        // with the black preference sharing the dark style; otherwise the default style applies.
        if (OrientationUtil.getOrientation()) {
            if (SPUtil.isLightTheme(getContext())) {
                getContext().setTheme(R.style.FileDialogThemeLight);
            } else if (SPUtil.isDarkTheme(getContext())) {
                getContext().setTheme(R.style.FileDialogThemeDark);
            } else if (SPUtil.isBlackTheme(getContext())) {
                getContext().setTheme(R.style.FileDialogThemeDark);
            } else {
                getContext().setTheme(R.style.FileDialogThemeDefault);
            }
        } else {
            getContext().setTheme(R.style.FileDialogThemeDefault);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupDialogPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are re-read from the view model on every resume, so paste reflects a
        // clipboard filled meanwhile; null values keep the previous lists.
        if (mViewModel.getFileListData().getValue() != null) {
            mFileItems = mViewModel.getFileListData().getValue();
        }
        if (mViewModel.getClipboard().getValue() != null) {
            mClipboardItems = mViewModel.getClipboard().getValue();
        }
        if (mClipboardItems != null) {
            // setPasteAlpha takes "disabled", so the negation of canPaste is passed.
            setPasteAlpha(!canPaste());
        }
    }

    /**
     * Paste needs write permission, a non-empty clipboard and no clipboard item whose url equals
     * currentFolder: with folder /a/b on the clipboard, currentFolder /a/b disables paste while /a
     * allows it.
     */
    private boolean canPaste() {
        if (!Boolean.TRUE.equals(mViewModel.getHasWrite().getValue())) {
            return false;
        }
        if (mClipboardItems.isEmpty()) {
            return false;
        }
        for (FileItem fileItem : mClipboardItems) {
            if (Objects.equals(fileItem.getUrl(), currentFolder)) {
                return false;
            }
        }
        return true;
    }

    private void initView() {
        observeModel();
        initClick();
        // With write permission only copy, move, delete and rename start dimmed and disabled;
        // without it every button does.
        if (Boolean.TRUE.equals(mViewModel.getHasWrite().getValue())) {
            setAlpha();
        } else {
            noPermission();
        }
    }

    private void setupDialogPosition() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Bottom-anchored, full width, no dim; FLAG_NOT_TOUCH_MODAL passes touches outside
            // this window to the window behind, so the list can still be tapped.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(attributes);
        }
    }

    private void observeModel() {
        if(getLifecycleActivity() == null){
            return;
        }
        mViewModel = new ViewModelProvider(getLifecycleActivity()).get(FileEditViewModel.class);
        // The fragment itself, not its view, is the lifecycle owner, and removeOb detaches the
        // observer in onDestroy.
        mViewModel.getSelectedFileIds().observe(this, fileItems -> {
            // Without write, an empty selection disables all buttons and a non-empty one enables
            // only copy. With write, 0 selected disables copy, move, delete and rename, 1 enables
            // all four, and 2 or more enables all but rename, leaving paste and create as they
            // were.
            if (!Boolean.TRUE.equals(mViewModel.getHasWrite().getValue())) {
                if (fileItems.isEmpty()) {
                    noPermission();
                } else {
                    noPermissionWithSelection();
                }
            } else {
                if (fileItems.isEmpty()) {
                    setAlpha();
                } else if (fileItems.size() == 1) {
                    setAlphaSingleSelection();
                } else {
                    setAlphaMultiSelection();
                }
            }
            mSelectItems = fileItems;
        });
    }

    private void initClick() {
        mBinding.ivCreate.setOnClickListener(v -> {
            if(getLifecycleActivity() == null){
                return;
            }
            // The file list goes to the name dialog for duplicate checks, and the folder is made
            // in the view model's current folder value, not in currentFolder.
            new CreateNewFolderDialog(getLifecycleActivity(), mViewModel.getFileListData().getValue(), name -> {
                        mViewModel.createFolder(getLifecycleActivity(), mViewModel.getCurrentFolder().getValue(), name);
                    }
            ).show();
        });
        mBinding.ivDelete.setOnClickListener(v -> {
            if(getLifecycleActivity() == null){
                return;
            }
            if (mViewModel.getSelectedFileIds().getValue() == null) {
                return;
            }
            List<FileItem> fileItems = mViewModel.getSelectedFileIds().getValue();
            // Urls are gathered on click, so the confirmed delete acts on the selection as it was
            // then, and the message shows its count.
            List<String> list = new ArrayList<>();
            for (FileItem item : fileItems) {
                list.add(item.getUrl());
            }
            int size = fileItems.size();
            new ConfirmDialog<>(getLifecycleActivity())
                    .setTip(R.string.tip)
                    .setMessage(String.format(getString(R.string.file_delete_tips), String.valueOf(size)))
                    .setOnConfirmListener((dialog, content) -> {
                        mViewModel.deleteFile(getLifecycleActivity(), list);
                    }).show();
        });
        mBinding.ivRename.setOnClickListener(v -> {
            if(getLifecycleActivity() == null){
                return;
            }
            if (mFileItems.isEmpty() || mSelectItems.isEmpty()) {
                return;
            }
            // Rename acts on the first selected item, checked against mFileItems for duplicate
            // names.
            new RenameFolderDialog(getLifecycleActivity(), mFileItems, mSelectItems.get(0), (url, name) -> {
                mViewModel.rename(getLifecycleActivity(), name, url);
            }).show();
        });
        mBinding.ivCopy.setOnClickListener(v -> {
            if(getLifecycleActivity() == null){
                return;
            }
            if (mFileItems.isEmpty() || mSelectItems.isEmpty()) {
                return;
            }
            // Copy clears the cut flag and move sets it before the clipboard is filled; paste
            // later reads the flag to choose copying or moving.
            mViewModel.setCut(false);
            mViewModel.putClipboard(mSelectItems);
        });
        mBinding.ivMove.setOnClickListener(v -> {
            if(getLifecycleActivity() == null){
                return;
            }
            if (mFileItems.isEmpty() || mSelectItems.isEmpty()) {
                return;
            }
            mViewModel.setCut(true);
            mViewModel.putClipboard(mSelectItems);
        });
        mBinding.ivPaste.setOnClickListener(v -> {
            paste();
        });
    }

    private void paste() {
        if(getLifecycleActivity() == null){
            return;
        }
        // Re-read here, since the clipboard may have changed after onResume.
        if (mViewModel.getClipboard().getValue() != null) {
            mClipboardItems = mViewModel.getClipboard().getValue();
        }
        if (currentFolder == null || mClipboardItems.isEmpty()) {
            ToastUtil.showToast(getLifecycleActivity(), "file null");
            return;
        }
        List<String> files = new ArrayList<>();
        for (FileItem item : mClipboardItems) {
            files.add(item.getUrl());
        }
        Log.d("23331", "paste: " + files.size());
        // All clipboard urls go to currentFolder in one call, with the cut flag deciding copy or
        // move.
        mViewModel.copyFile(getLifecycleActivity(), files, currentFolder, mViewModel.isCut());
    }

    private void cancel() {
        // Drops every callback and message queued on mHandler.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void noPermission() {
        // Throughout, alpha 0.3 marks a disabled button and 1 an enabled one.
        mBinding.ivPaste.setAlpha(0.3f);
        mBinding.ivCreate.setAlpha(0.3f);
        mBinding.ivCopy.setAlpha(0.3f);
        mBinding.ivMove.setAlpha(0.3f);
        mBinding.ivDelete.setAlpha(0.3f);
        mBinding.ivRename.setAlpha(0.3f);
        mBinding.ivPaste.setEnabled(false);
        mBinding.ivCreate.setEnabled(false);
        mBinding.ivCopy.setEnabled(false);
        mBinding.ivMove.setEnabled(false);
        mBinding.ivDelete.setEnabled(false);
        mBinding.ivRename.setEnabled(false);
    }

    private void noPermissionWithSelection() {
        mBinding.ivPaste.setAlpha(0.3f);
        mBinding.ivCreate.setAlpha(0.3f);
        mBinding.ivCopy.setAlpha(1f);
        mBinding.ivMove.setAlpha(0.3f);
        mBinding.ivDelete.setAlpha(0.3f);
        mBinding.ivRename.setAlpha(0.3f);

        mBinding.ivPaste.setEnabled(false);
        mBinding.ivCreate.setEnabled(false);
        mBinding.ivCopy.setEnabled(true);
        mBinding.ivMove.setEnabled(false);
        mBinding.ivDelete.setEnabled(false);
        mBinding.ivRename.setEnabled(false);
    }

    private void setAlpha() {
        mBinding.ivCopy.setAlpha(0.3f);
        mBinding.ivMove.setAlpha(0.3f);
        mBinding.ivDelete.setAlpha(0.3f);
        mBinding.ivRename.setAlpha(0.3f);
        setClickEnable();
    }

    private void setAlphaSingleSelection() {
        mBinding.ivCopy.setAlpha(1f);
        mBinding.ivMove.setAlpha(1f);
        mBinding.ivDelete.setAlpha(1f);
        mBinding.ivRename.setAlpha(1f);
        setClickEnableSingleSelection();
    }

    private void setAlphaMultiSelection() {
        mBinding.ivCopy.setAlpha(1f);
        mBinding.ivMove.setAlpha(1f);
        mBinding.ivDelete.setAlpha(1f);
        mBinding.ivRename.setAlpha(0.3f);
        setClickEnableMultiSelection();
    }

    private void setPasteAlpha(boolean is) {
        // True dims and disables paste; false shows and enables it.
        mBinding.ivPaste.setAlpha(is ? 0.3f : 1f);
        mBinding.ivPaste.setEnabled(!is);
    }

    private void setClickEnable() {
        mBinding.ivCopy.setEnabled(false);
        mBinding.ivMove.setEnabled(false);
        mBinding.ivDelete.setEnabled(false);
        mBinding.ivRename.setEnabled(false);
    }

    private void setClickEnableSingleSelection() {
        mBinding.ivCopy.setEnabled(true);
        mBinding.ivMove.setEnabled(true);
        mBinding.ivDelete.setEnabled(true);
        mBinding.ivRename.setEnabled(true);
    }

    private void setClickEnableMultiSelection() {
        mBinding.ivCopy.setEnabled(true);
        mBinding.ivMove.setEnabled(true);
        mBinding.ivDelete.setEnabled(true);
        mBinding.ivRename.setEnabled(false);
    }

    private void removeOb() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.getSelectedFileIds().removeObservers(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            // Edit mode is turned off and the selection cleared in the shared view model. The
            // observer is removed before mViewModel is nulled, because removeOb returns early on
            // null.
            mViewModel.getIsEditMode().setValue(false);
            mViewModel.clearSelectedFileIds();
            mSelectItems.clear();
            removeOb();
            mViewModel = null;
        }
        cancel();
    }
}

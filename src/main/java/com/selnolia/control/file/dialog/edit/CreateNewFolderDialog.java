/*
 * Collects a name for a new entry in a themed dialog and hands it to the confirm listener, unless
 * it is blank or already used by an entry of the given list. Two image toggles, folder and file,
 * act as a radio pair: every click leaves the two flags opposite and repaints both icons.
 */
package com.selnolia.control.file.dialog.edit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.databinding.DialogCreateNewFolderBinding;

import java.util.List;
import java.util.Objects;

public class CreateNewFolderDialog extends Dialog {
    private DialogCreateNewFolderBinding mBinding;
    /**
     * Folder starts selected; each click handler sets the two flags to opposite values, so exactly
     * one is true.
     */
    private boolean selectFolder = true;
    private boolean selectFile = false;
    private OnConfirmListener onConfirmListener;
    /**
     * Names a new entry must not match; when null, no duplicate check is made.
     */
    private List<FileItem> fileItemList;

    public CreateNewFolderDialog(@NonNull Context context, List<FileItem> fileItemList, OnConfirmListener onConfirmListener) {
        super(context);
        this.fileItemList = fileItemList;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from the saved preference and is set before the binding is inflated, so
        // the inflated views resolve that theme's attributes.
        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.DefaultLightDialog);
        } else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.DefaultDarkDialog);
        } else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.DefaultBlackDialog);
        } else {
            getContext().setTheme(R.style.DefaultDialog);
        }
        mBinding = DialogCreateNewFolderBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the layout's own background visible.
        setupDialogPosition();
    }

    private void setupDialogPosition() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initView() {
        setSelectFolder();
        setSelectFile();
        mBinding.selectorFolder.setOnClickListener(view -> clickSelectFolder());
        mBinding.tvFolder.setOnClickListener(view -> clickSelectFolder());
        mBinding.selectorFile.setOnClickListener(view -> clickSelectFile());
        mBinding.tvFile.setOnClickListener(view -> clickSelectFile());
        mBinding.btCancel.setOnClickListener(view -> dismiss());
        mBinding.btOk.setOnClickListener(view -> complete());
    }

    private void complete() {
        // Trimming happens before both checks and before the listener sees the name, so spaces
        // alone count as empty.
        String name = mBinding.folderName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showToast(getContext(), com.selnolia.control.file.R.string.file_enter_name);
            return;
        }
        boolean nameHad = false;
        if (fileItemList != null) {
            for (FileItem fileItem : fileItemList) {
                // Matching is exact and case-sensitive: with an item named "docs", the input "
                // docs " is rejected while "Docs" passes.
                if (Objects.equals(fileItem.getName(), name)) {
                    nameHad = true;
                    break;
                }
            }
        }
        if (nameHad) {
            ToastUtil.showToast(getContext(), com.selnolia.control.file.R.string.file_exists);
            return;
        }
        // Blank or duplicate input keeps the dialog open with a toast; a valid name closes it even
        // with no listener.
        if (onConfirmListener != null) {
            onConfirmListener.confirm(name);
        }
        dismiss();
    }

    private void clickSelectFolder() {
        // Clicking the toggle that is already checked leaves state and icons unchanged.
        if (selectFolder) {
            return;
        }
        selectFolder = true;
        selectFile = false;
        setSelectFolder();
        setSelectFile();
    }

    private void clickSelectFile() {
        if (selectFile) {
            return;
        }
        selectFolder = false;
        selectFile = true;
        setSelectFolder();
        setSelectFile();
    }

    private void setSelectFolder() {
        // The icon comes from the checked or default theme attribute through ThemeManager, so it
        // follows the current theme.
        mBinding.selectorFolder.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), selectFolder ? R.attr.play_list_iv_checked : R.attr.play_list_iv_default));
    }

    private void setSelectFile() {
        mBinding.selectorFile.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), selectFile ? R.attr.play_list_iv_checked : R.attr.play_list_iv_default));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnConfirmListener {
        void confirm(String name);
    }
}

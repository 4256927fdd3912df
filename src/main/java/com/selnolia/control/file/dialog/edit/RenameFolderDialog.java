/*
 * Prompts for a new name for an existing entry, reusing the create-folder layout, and passes the
 * name and the entry's original path to OnConfirmListener. onCreate picks one of four dialog
 * themes from SPUtil before inflating, so the inflated views take on that theme. complete rejects
 * blank names and names already in the given list with a toast, keeping the dialog open. Otherwise
 * it calls confirm and dismisses.
 */
package com.selnolia.control.file.dialog.edit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.file.databinding.DialogCreateNewFolderBinding;

import java.util.List;
import java.util.Objects;

public class RenameFolderDialog extends Dialog {
    private DialogCreateNewFolderBinding mBinding;
    private OnConfirmListener listener;
    private List<FileItem> fileItemList;
    private FileItem fileItem;
    private String path;

    public RenameFolderDialog(Context context, List<FileItem> list, FileItem fileItem, OnConfirmListener listener) {
        super(context);
        this.fileItemList = list;
        this.fileItem = fileItem;
        // The path is read once here from getUrl, so confirm always receives the location the
        // entry had when the dialog was built. fileItem must be non-null at this point.
        this.path = fileItem.getUrl();
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checks run in a fixed order: light, then dark, then black. The plain default applies
        // only when none of them match.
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
        setupDialogPosition();
        initView();
    }

    private void setupDialogPosition() {
        if (getWindow() == null) return;
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        mBinding.tvTitle.setText(R.string.rename);
        mBinding.selectLayout.setVisibility(View.GONE); // the Folder / Files choice is the new folder dialog's
        mBinding.btCancel.setOnClickListener(view -> dismiss());
        mBinding.btOk.setOnClickListener(view -> complete());
        // The field is prefilled with the current name so the user edits it rather than typing
        // from scratch.
        mBinding.folderName.setText(fileItem.getName());
    }

    private void complete() {
        // Surrounding spaces are removed before any check, so "  a " is tested and sent as "a",
        // and a field of only spaces counts as empty.
        String name = mBinding.folderName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showToast(getContext(), com.selnolia.control.file.R.string.file_enter_name);
            return;
        }
        boolean exist = false;
        // A null list skips the duplicate check entirely.
        if (fileItemList != null) {
            for (FileItem item : fileItemList) {
                // The match is exact and case-sensitive. If the list holds the entry being
                // renamed, submitting its unchanged name is rejected as existing.
                if (Objects.equals(item.getName(), name)) {
                    exist = true;
                    break;
                }
            }
        }
        if (exist) {
            ToastUtil.showToast(getContext(), com.selnolia.control.file.R.string.file_exists);
            return;
        }
        // The listener runs before dismiss, and only after both checks have passed.
        listener.confirm(name, path);
        dismiss();
    }

    public interface OnConfirmListener {
        void confirm(String name, String path);
    }

}

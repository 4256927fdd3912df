/*
 * Asks the user how to settle a paste whose target already exists, showing the old and new entries
 * side by side and reporting the choice through PasteListener. The entries come either from
 * FileItem objects (name, date, and for folders a thumbnail fetched from the device) or from plain
 * names (name and a local icon). initView picks between these forms by checking each FileItem
 * field for null. For folders the merge and skip buttons call dirWay. For files a copy button is
 * also shown, and all three call fileWay. Merge, skip, copy and close each dismiss the dialog, and
 * close or back also report cancel.
 */
package com.selnolia.control.file.dialog.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.TimeUtils;
import com.selnolia.control.file.databinding.DialogFilePasteBinding;
import com.selnolia.control.file.tool.FileNameGapFilling;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FilePasteDialog extends BaseThemeBottomDialog {
    private DialogFilePasteBinding mBinding;
    private FileItem oldFile;
    private FileItem newFile;
    private String oldFile_s;
    private String newFile_s;
    private ZcpDevice mDevice;
    private PasteListener pasteListener;
    /**
     * Passed with oldFile's name to FileNameGapFilling.getAvailableFileName to fill the copy
     * subtitle; it is only read when oldFile is set.
     */
    private List<String> names;
    /**
     * Checkbox state, flipped by taps on selectorLl and passed as isAll to whichever listener
     * method a button calls.
     */
    private boolean isSelect = false;
    private boolean isFolder = true;

    /**
     * FileItem form: oldFile_s and newFile_s stay null, and initView shows names with dates and
     * loads icons from the items.
     */
    public FilePasteDialog(Context context, boolean isFolder, FileItem oldFile, FileItem newFile,
                           ZcpDevice mDevice, List<String> names, PasteListener pasteListener) {
        super(context, R.style.ThemeDefault);
        this.oldFile = oldFile;
        this.newFile = newFile;
        this.mDevice = mDevice;
        this.isFolder = isFolder;
        this.pasteListener = pasteListener;
        this.names = names;
    }

    /**
     * Name-only form: oldFile and newFile stay null, so initView shows bare names and picks icons
     * from the folder flag or the file extension.
     */
    public FilePasteDialog(Context context, boolean isFolder, String oldFile, String newFile,
                           ZcpDevice mDevice, List<String> names, PasteListener pasteListener) {
        super(context, R.style.ThemeDefault);
        this.oldFile_s = oldFile;
        this.newFile_s = newFile;
        this.mDevice = mDevice;
        this.isFolder = isFolder;
        this.pasteListener = pasteListener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogFilePasteBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setupDialogPosition();
        // An outside tap cannot close the dialog, so it closes only through a button or back, each
        // of which reaches the listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void setupDialogPosition() {
        if (getWindow() == null) return;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A true result gives a full-width sheet pinned to the bottom. Otherwise the window is
        // centred and 460dp wide, converted to pixels by Utils.dip2px. initView checks the same
        // flag so the background drawable matches the placement.
        if (OrientationUtil.getOrientation()) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = Utils.dip2px(getContext(), 460f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(layoutParams);
        //去掉dialog的默认背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        if (OrientationUtil.getOrientation()) {
            mBinding.mainLl.setBackgroundResource(com.selnolia.control.file.R.drawable.dialog_bottom_bg);
        } else {
            mBinding.mainLl.setBackgroundResource(com.selnolia.control.file.R.drawable.dialog_center_bg);
        }
        // Each entry falls back to its String form when its FileItem is null, which is always the
        // case after the String constructor.
        if (oldFile == null) {
            setInfos(mBinding.oldFileName, mBinding.oldFileInfos, oldFile_s);
        } else {
            setInfos(mBinding.oldFileName, mBinding.oldFileInfos, oldFile);
        }
        if (newFile == null) {
            setInfos(mBinding.newFileName, mBinding.newFileInfos, newFile_s);
        } else {
            setInfos(mBinding.newFileName, mBinding.newFileInfos, newFile);
        }
        if (oldFile == null) {
            loadIcon(mBinding.oldFileIcon, oldFile_s);
        } else {
            loadIcon(mBinding.oldFileIcon, oldFile);
        }
        if (newFile == null) {
            loadIcon(mBinding.newFileIcon, newFile_s);
        } else {
            loadIcon(mBinding.newFileIcon, newFile);
        }
        // The copy subtitle is filled only in the FileItem form; with names only it keeps the
        // layout's own text.
        if (oldFile != null) {
            String s = String.format(getContext().getString(com.selnolia.control.file.R.string.file_copy_tips2),
                    FileNameGapFilling.getAvailableFileName(oldFile.getName(), names));
            mBinding.copySubtitle.setText(s);
        }
        // Tapping swaps the themed checked and default images; isSelect is read only when an
        // action button is pressed.
        mBinding.selectorLl.setOnClickListener(view -> {
            isSelect = !isSelect;
            ThemeManager.getInstance().setImageResource(mBinding.selector, isSelect ?
                    com.selnolia.control.file.R.attr.play_list_iv_checked : com.selnolia.control.file.R.attr.play_list_iv_default);
        });
        // Folders hide the copy button, so type 3 can only ever reach fileWay.
        if (isFolder) {
            mBinding.mergeTitle.setText(com.selnolia.control.file.R.string.file_merge);
            mBinding.mergeSubtitle.setText(com.selnolia.control.file.R.string.file_merge_tips);
            mBinding.copy.setVisibility(View.GONE);
        } else {
            mBinding.mergeTitle.setText(com.selnolia.control.file.R.string.file_replace);
            mBinding.mergeSubtitle.setText(com.selnolia.control.file.R.string.file_replace_tips);
            mBinding.copy.setVisibility(View.VISIBLE);
        }

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        mBinding.merge.setOnClickListener(view -> {
            if (isFolder) {
                pasteListener.dirWay(1, isSelect);
            } else {
                pasteListener.fileWay(1, isSelect);
            }
            dismiss();
        });

        mBinding.skip.setOnClickListener(view -> {
            if (isFolder) {
                pasteListener.dirWay(2, isSelect);
            } else {
                pasteListener.fileWay(2, isSelect);
            }
            dismiss();
        });

        mBinding.copy.setOnClickListener(view -> {
            pasteListener.fileWay(3, isSelect);
            dismiss();
        });

        // Unlike the action buttons, close dismisses first and reports cancel afterwards.
        mBinding.close.setOnClickListener(view -> {
            dismiss();
            pasteListener.cancel();
        });
    }

    private void setInfos(TextView name, TextView infos, FileItem fileItem) {
        name.setText(fileItem.getName());
        // The info line is the file_date string followed by the item's date, formatted by
        // TimeUtils with the yyyy-MM-dd pattern.
        infos.setText(getContext().getString(com.selnolia.control.file.R.string.file_date) + TimeUtils.getDate(fileItem.getDate(), "yyyy-MM-dd"));
    }

    /**
     * The name-only form has no date, so the info view keeps whatever text the layout gives it.
     */
    private void setInfos(TextView name, TextView infos, String fileItem) {
        name.setText(fileItem);
    }

    /**
     * Folders get a thumbnail requested from the device by path. Files get a local icon chosen by
     * Utils.getFileItemIcon.
     */
    private void loadIcon(ImageView icon, FileItem fileItem) {
        if (isFolder) {
            String url = fileItem.getUrl();
            try {
                // The path goes into a query string, so it is URL-encoded. UTF-8 must be supported
                // on every Java platform, and if the catch ever ran, the raw path would be sent.
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String loadUrl = Utils.toUrl(mDevice, "/SelnoliaMusicControl/v2/getDirectoryImage?path=" + url);
            int folderIcon = ThemeManager.getInstance().getResourceId(getContext(), com.selnolia.control.file.R.attr.file_folder_icon_card_file_folder);
            // The themed folder icon is shown while loading and also if the request fails, so a
            // folder never appears blank.
            Glide.with(icon).load(loadUrl)
                    .placeholder(folderIcon)
                    .error(folderIcon)
                    .centerCrop()
                    .into(icon);
        } else {
            icon.setImageResource(Utils.getFileItemIcon(getContext(), fileItem));
        }
    }

    /**
     * Without a FileItem there is no path to request, so folders always get the plain folder icon
     * and files get an icon from their extension.
     */
    private void loadIcon(ImageView icon, String fileName) {
        if (isFolder) {
            icon.setImageResource(ThemeManager.getInstance().getResourceId(getContext(), R.attr.file_folder_icon_card_file_folder));
        } else {
            icon.setImageResource(FileNameGapFilling.getFileExtensionIcon(getContext(), FileNameGapFilling.getExName(fileName)));
        }
    }

    /**
     * Back closes the dialog and reports cancel, just as the close button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pasteListener.cancel();
    }

    public interface PasteListener {
        /**
         * @param type  1替换 2跳过 3复制
         * @param isAll 选择框是否勾选
         */
        void fileWay(int type, boolean isAll);

        /**
         * @param type  1合并 2跳过
         * @param isAll 选择框是否勾选
         */
        void dirWay(int type, boolean isAll);

        void cancel();
    }
}

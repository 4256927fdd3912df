package com.selnolia.control.file.browse.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.file.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ways a video file, disc image or disc folder can be opened on the device. The chosen way
 * reaches the listener as a FileItem.OPEN_WITH_* value: OPEN_WITH_DIR (0) browses into it, any
 * other is sent to the device's openFile as its way.
 */
public class OpenWithDialog extends MenuDialog {

    private final FileItem mItem;
    private OnOpenWithListener mOnOpenWithListener;

    public OpenWithDialog(@NonNull Context context, FileItem item) {
        super(context);
        mItem = item;
    }

    public interface OnOpenWithListener {
        void onOpenWith(FileItem item, int openWith);
    }

    public void setOnOpenWithListener(OnOpenWithListener onOpenWithListener) {
        mOnOpenWithListener = onOpenWithListener;
    }

    @Override
    protected void onTitle(@NonNull TextView title) {
        title.setText(mItem.getName());
    }

    @Override
    protected void onLoadIcon(@NonNull ImageView album_cover) {
        ThemeManager.getInstance().setImageResource(album_cover, R.attr.file_folder_icon_card_file_folder);
    }

    @NonNull
    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();
        switch (mItem.getFileTypeX()) {
            case FileItem.FILE_TYPE_BLU_RAY:
            case FileItem.FILE_TYPE_CD_ROM_BDMV:
                menus.add(MenuInfo.dir());
                menus.add(MenuInfo.bluRay());
                menus.add(MenuInfo.navigation());
                break;
            case FileItem.FILE_TYPE_DVD:
            case FileItem.FILE_TYPE_CD_ROM_DVD:
                menus.add(MenuInfo.dir());
                menus.add(MenuInfo.movie());
                menus.add(MenuInfo.navigation());
                break;
            case FileItem.FILE_TYPE_ISO_MOVIE:
                menus.add(MenuInfo.movie());
                menus.add(MenuInfo.bluRay());
                menus.add(MenuInfo.navigation());
                break;
            default:
                menus.add(MenuInfo.movie());
                menus.add(MenuInfo.thirdParty());
                break;
        }
        return menus;
    }

    @Override
    protected void onMenu(@NonNull MenuInfo menu) {
        if (mOnOpenWithListener != null) {
            switch (menu.getType()) {
                case MenuInfo.TYPE_OPEN_WITH_DIR:
                    mOnOpenWithListener.onOpenWith(mItem, FileItem.OPEN_WITH_DIR);
                    break;
                case MenuInfo.TYPE_OPEN_WITH_MOVIE:
                    mOnOpenWithListener.onOpenWith(mItem, FileItem.OPEN_WITH_MOVIE);
                    break;
                case MenuInfo.TYPE_OPEN_WITH_BLU_RAY:
                    mOnOpenWithListener.onOpenWith(mItem, FileItem.OPEN_WITH_BLU_RAY);
                    break;
                case MenuInfo.TYPE_OPEN_WITH_NAVIGATION:
                    mOnOpenWithListener.onOpenWith(mItem, FileItem.OPEN_WITH_NAVIGATION);
                    break;
                case MenuInfo.TYPE_OPEN_THIRD_PARTY:
                    mOnOpenWithListener.onOpenWith(mItem, FileItem.OPEN_WITH_POSTER_THIRD_PARTY);
                    break;
            }
        }
        dismiss();
    }
}

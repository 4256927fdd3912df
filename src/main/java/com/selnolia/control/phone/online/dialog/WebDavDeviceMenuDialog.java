/*
 * Two-item menu dialog offering edit and delete for a titled entry. It supplies the base
 * MenuDialog's title, icon and menu hooks, and passes the tapped MenuInfo to an optional listener
 * before closing.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.online.R;

import java.util.ArrayList;
import java.util.List;

public class WebDavDeviceMenuDialog extends MenuDialog {
    private Context context;
    private String title;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDialogMenuListener menuListener;
    public WebDavDeviceMenuDialog(@NonNull  Context context,String title) {
        super(context);
        this.context = context;
        this.title = title;
    }
    @Override
    protected void onTitle(TextView tvTitle) {
        tvTitle.setText(title);
    }

    @Override
    protected void onLoadIcon(ImageView cover) {
        ThemeManager.getInstance().setImageResource(cover, R.attr.file_folder_icon_card_file_smb);
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> list = new ArrayList<>();
        // Ids 0 and 1 are what the listener sees to tell edit from delete.
        list.add(new MenuInfo(0,R.drawable.ic_open_music,R.string.edit));
        list.add(new MenuInfo(1,R.drawable.ic_scan_music,R.string.delete));
        return list;
    }

    @Override
    protected void onMenu(MenuInfo item) {
        // The dialog closes after every tap, whether or not a listener is set.
        if (menuListener != null) {
            menuListener.onDialogMenu(item);
        }
        dismiss();
    }
    public interface OnDialogMenuListener {
        void onDialogMenu(MenuInfo item);
    }
    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public WebDavDeviceMenuDialog setOnDialogMenuListener(OnDialogMenuListener menuListener) {
        this.menuListener = menuListener;
        return this;
    }
}

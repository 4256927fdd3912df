/*
 * Builds a two-entry menu for a device entry on top of MenuDialog: edit with id 0 and delete with
 * id 1. The menu shows the title given at construction and a themed icon. A pick is handed to the
 * optional listener, and the dialog always closes afterwards.
 */
package com.selnolia.online.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.online.R;

import java.util.ArrayList;
import java.util.List;

public class WebDavDeviceMenuDialog extends MenuDialog {
    private Context context;
    private OnDialogMenuListener menuListener;
    private Handler            mHandler = new Handler(Looper.getMainLooper());
    private String title;

    public WebDavDeviceMenuDialog(Context context, String title) {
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
        // The icon comes from a theme attribute rather than a fixed drawable, so it follows
        // whichever theme is active.
        ThemeManager.getInstance().setImageResource(cover, R.attr.file_folder_icon_card_file_smb);
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();


        // A listener should match on these ids, 0 for edit and 1 for delete, rather than on row
        // order.
        menus.add(new MenuInfo(0, R.drawable.ic_open_music, R.string.edit));




        menus.add(new MenuInfo(1, R.drawable.ic_scan_music, R.string.delete));


        return menus;
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        if (menuListener!=null)
            menuListener.onDialogMenu(menu);

        // Dismiss runs even when no listener is set.
        dismiss();
    }

    public WebDavDeviceMenuDialog setOnDialogMenuListener(WebDavDeviceMenuDialog.OnDialogMenuListener menuListener) {
        this.menuListener = menuListener;
        return this;
    }

    public interface OnDialogMenuListener {
        void onDialogMenu(MenuInfo menu);
    }
}

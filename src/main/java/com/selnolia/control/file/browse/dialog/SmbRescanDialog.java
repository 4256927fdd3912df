/*
 * Builds a menu dialog of three SMB rescan choices on top of MenuDialog by supplying its title,
 * icon and menu list. It forwards the pick to one optional listener as 0, 1 or 2. onCreateMenus
 * tags the entries with types 24, 25 and 26, and onMenu maps each type to its position in that
 * list before closing the dialog.
 */
package com.selnolia.control.file.browse.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.file.R;

import java.util.ArrayList;
import java.util.List;

public class SmbRescanDialog extends MenuDialog {

    /**
     * The only receiver of the choice. Replaced by each setter call; null leaves selection as
     * close-only.
     */
    private OnSmbRescanListener onSmbRescanListener;

    public SmbRescanDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnSmbRescanListener {
        /**
         * type is the position of the chosen entry in onCreateMenus: 0 for the first, 2 for the
         * last.
         */
        void onRescan(int type);
    }

    public void setOnSmbRescanListener(OnSmbRescanListener onSmbRescanListener) {
        this.onSmbRescanListener = onSmbRescanListener;
    }

    @Override
    protected void onTitle(@NonNull TextView title) {
        title.setText(R.string.rescan_smb);
    }

    @Override
    protected void onLoadIcon(@NonNull ImageView album_cover) {
        ThemeManager.getInstance().setImageResource(album_cover, R.attr.file_folder_icon_card_smb);
    }

    @NonNull
    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();
        // Types 24 to 26 must stay in step with the case labels in onMenu, or that entry notifies
        // no one.
        menus.add(new MenuInfo(24, R.drawable.ic_scan_device, R.string.smb_accurate_scan));
        menus.add(new MenuInfo(25, R.drawable.ic_normal_scan, R.string.smb_normal_scan));
        menus.add(new MenuInfo(26, R.drawable.ic_quick_scan, R.string.smb_quick_scan));
        return menus;
    }

    @Override
    protected void onMenu(@NonNull MenuInfo menu) {
        if(onSmbRescanListener != null){
            // Example: the first entry, type 24, calls onRescan(0). An unmatched type skips the
            // listener.
            switch (menu.getType()){
                case 24:
                    onSmbRescanListener.onRescan(0);
                    break;
                case 25:
                    onSmbRescanListener.onRescan(1);
                    break;
                case 26:
                    onSmbRescanListener.onRescan(2);
                    break;
            }
        }
        // Closes the dialog on every selection, even without a listener.
        dismiss();
    }
}

/*
 * Builds a menu dialog of three NFS rescan choices on top of MenuDialog by filling in its title,
 * icon, menu-list and menu hooks. It reports the pick to one optional listener as a small integer.
 * onCreateMenus tags the entries with types 21, 22 and 23, and onMenu turns the chosen type back
 * into 0, 1 or 2 and then closes the dialog.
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

public class NfsRescanDialog extends MenuDialog {

    /**
     * The only receiver of the choice. A later setter call replaces it, and while it is null a
     * selection just closes the dialog.
     */
    private OnNfsRescanListener onNfsRescanListener;

    public NfsRescanDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnNfsRescanListener {
        /**
         * type is 0, 1 or 2, following the order of the entries built in onCreateMenus.
         */
        void onRescan(int type);
    }

    public void setOnNfsRescanListener(OnNfsRescanListener onNfsRescanListener) {
        this.onNfsRescanListener = onNfsRescanListener;
    }

    @Override
    protected void onTitle(@NonNull TextView title) {
        title.setText(R.string.rescan_nfs);
    }

    @Override
    protected void onLoadIcon(@NonNull ImageView album_cover) {
        ThemeManager.getInstance().setImageResource(album_cover, R.attr.file_folder_icon_card_nfs);
    }

    @NonNull
    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();
        // These type values must match the case labels in onMenu; changing one side alone makes
        // that entry close the dialog without notifying anyone.
        menus.add(new MenuInfo(21, R.drawable.ic_normal_scan, R.string.nfs_port_scan));
        menus.add(new MenuInfo(22, R.drawable.ic_scan_device, R.string.nfs_depth_scan));
        menus.add(new MenuInfo(23, R.drawable.ic_manually_scan, R.string.nfs_manually_add));
        return menus;
    }

    @Override
    protected void onMenu(@NonNull MenuInfo menu) {
        if(onNfsRescanListener != null){
            // Example: the entry built with type 22 calls onRescan(1). A type outside 21 to 23
            // calls nothing.
            switch (menu.getType()){
                case 21:
                    onNfsRescanListener.onRescan(0);
                    break;
                case 22:
                    onNfsRescanListener.onRescan(1);
                    break;
                case 23:
                    onNfsRescanListener.onRescan(2);
                    break;
            }
        }
        // Runs whether or not a listener is set or a case matched, so every selection closes the
        // dialog.
        dismiss();
    }
}

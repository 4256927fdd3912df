/*
 * Bottom menu for one music library folder, built on BottomMenuDialog. It shows the folder's name
 * and icon and offers either stopping a running scan or forcing a rescan, plus removal from the
 * library. Choices reach onMenu by type number and are handed to MusicManager's async calls.
 * Removal first checks the scan status and, if a scan is running, offers to cancel the scan
 * instead of deleting.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

public class BottomSourceDialog extends BottomMenuDialog {

    /**
     * The folder whose scan status picks the menu entries, and which every action acts on.
     */
    private MusicFolder folder;

    public BottomSourceDialog(Context context, ZcpDevice zcpDevice, MusicFolder folder) {
        super(context, zcpDevice);
        this.folder = folder;
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.title.setText(folder.getName());
        mBinding.subInfo.setVisibility(View.GONE);
        mBinding.icon.setImageResource(R.drawable.music_library_ic_folder);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> menuInfos = new ArrayList<>();
        // The status is read when the menu is built, so the choice between stop and rescan
        // reflects the status at that moment.
        int status = folder.getScanStatus();
        // Scan status 1 or 2 means the folder is being scanned
        if (status == 1 || status == 2) {
            menuInfos.add(new MenuInfo(12, R.string.menu_stop_scan));
        } else {
            menuInfos.add(new MenuInfo(15, R.string.force_update));
        }
        menuInfos.add(new MenuInfo(27, R.string.remove_from_music_library));
        return menuInfos;
    }

    @Override
    protected void onMenu(ZcpDevice device, MenuInfo menuInfo) {
        // The cases match the numbers given to MenuInfo in createMenus; any other type is ignored.
        switch (menuInfo.getType()) {
            case 15:
                MusicManager.getAsync().scanFolder(folder);
                break;
            case 12:
                MusicManager.getAsync().cancelScan(folder);
                break;
            case 27:
                deleteFolder(folder);
                break;
        }
    }

    private void deleteFolder(MusicFolder folder) {
        // A folder that is being scanned is not deleted; checkScanStatus shows its own prompt and
        // this method returns.
        if (checkScanStatus(folder)) return;
        new ConfirmDialog<MusicFolder>(getContext(), getContext().getString(R.string.msg_remove_music_folder), new ConfirmDialog.onDialogClickListener<MusicFolder>() {
            @Override
            public void onConfirm(View view, MusicFolder musicFolder) {
                // Deletion runs only after the user confirms the removal prompt.
                MusicManager.getAsync().deleteFolder(folder);
            }
        }).setInfo(folder).show();
    }

    /**
     * Returns true when the status is 1 or 2, after showing a prompt whose confirm button cancels
     * the scan. It does not delete, so removal must be chosen again after the scan stops.
     */
    private boolean checkScanStatus(MusicFolder folder) {
        int status = folder.getScanStatus();
        if (status == 1 || status == 2) {
            new ConfirmDialog<MusicFolder>(mContext, mContext.getString(R.string.msg_folder_is_scanning),
                    new ConfirmDialog.onDialogClickListener<MusicFolder>() {
                @Override
                public void onConfirm(View view, MusicFolder musicFolder) {
                    MusicManager.getAsync().cancelScan(folder);
                }
            }).setInfo(folder).show();
            return true;
        }
        return false;
    }
}

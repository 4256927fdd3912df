/*
 * Builds the action menu for one music folder. The title is the folder name, and the icon is
 * picked by source type: UPnP, then WebDAV, otherwise local. The entries depend on the folder's
 * connection status. Each selection is dispatched by its menu type id to scan, remove (after
 * confirmation) or play the folder, and the menu then closes.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicFolderMenuDialog extends MenuDialog {

    private final Context context;
    private MusicFolder mFolder;

    public MusicFolderMenuDialog(Context context, MusicFolder folder) {
        super(context);
        mFolder = folder;
        this.context = context;
    }

    @Override
    protected void onTitle(TextView tv) {
        tv.setText(mFolder.getName());
    }

    @Override
    protected void onLoadIcon(ImageView iv) {
        if (mFolder.isUpnp()) {
            iv.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.play_library_folder_music_upnp_icon));
        } else if(mFolder.isWebDav()){
            iv.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.play_library_folder_music_webdav_icon));
        }else{
            iv.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.play_library_folder_music_icon));
        }
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();
        // status 4: folder is disconnected
        int connectionStatus = mFolder.getConnectionStatus();
        // While status is 4, only Remove is offered; type ids 1, 3 and 4 must match the cases in
        // onMenu.
        if (connectionStatus != 4) {
            menus.add(new MenuInfo(1, R.drawable.ic_scan_music, R.string.music_scan_folder));
        }
        menus.add(new MenuInfo(3, R.drawable.ic_remove, R.string.remove));
        if (connectionStatus != 4) {
            menus.add(new MenuInfo(4, R.drawable.control_play_black, R.string.music_play_all_1));
        }
        return menus;
    }

    @Override
    protected void onMenu(MenuInfo menuInfo) {
        switch (menuInfo.getType()) {
            case 1://扫库
                MusicManager.getAsync().scanFolder(mFolder);
                break;
            case 3://删除
                // The folder is deleted only if the user confirms in this second dialog; the menu
                // itself closes right away either way.
                new ConfirmDialog<>(context)
                        .setTip(R.string.tip_delete_source)
                        .setMessage(R.string.msg_delete_source)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View view, Object bean) {
                                MusicManager.getAsync().deleteFolder(mFolder);
                            }
                        }).show();
                break;
            case 4:
                //播放整个文件夹
                PlayHelper.helper().sort(SPUtil.getFolderSongSort(getContext())).playFolderMusic(mFolder.getId());
                break;
        }
        // Runs for every type, including ids with no matching case.
        dismiss();
    }
}

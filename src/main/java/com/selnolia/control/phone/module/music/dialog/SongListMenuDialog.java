/*
 * Shows the options menu for one song list on a device. The title is the list name, and the cover
 * is loaded with Glide from a device URL built around the list id. onMenu dispatches on the entry
 * type and closes the menu after every choice. Removal asks for confirmation first and rename
 * opens an edit dialog; both end in asynchronous MusicManager calls.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.module.music.utils.PlayHelper;

import java.util.ArrayList;
import java.util.List;

public class SongListMenuDialog extends MenuDialog {
    private SongList mSongList;
    private Context context;
    private ZcpDevice device;

    public SongListMenuDialog(Context context, ZcpDevice device, SongList songList) {
        super(context);
        mSongList = songList;
        this.context = context;
        this.device = device;
    }

    @Override
    protected void onTitle(TextView title) {
        title.setText(mSongList.getName());
    }

    @Override
    protected void onLoadIcon(ImageView cover) {
        String url = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",
                mSongList.getId(), 8, 8, 8);
        // Utils.toUrl combines the device with the relative path built above before Glide loads
        // it.
        url = Utils.toUrl(device, url);
        Glide.with(cover).load(url).into(cover);
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();
        // The first constructor argument is the type that onMenu switches on. Entries appear in
        // the order rename, remove, play all.
        menus.add(new MenuInfo(5, R.drawable.ic_edit, R.string.rename));
        menus.add(new MenuInfo(3, R.drawable.ic_remove, R.string.remove));
        menus.add(new MenuInfo(4, R.drawable.control_play_black, R.string.music_play_all_1));
        return menus;
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        // dismiss() runs for every type, including unknown ones, right after any dialog it opened
        // has been shown. The song list is deleted only when the user confirms.
        switch (menu.getType()) {
            case 3:
                new ConfirmDialog<>(context)
                        .setTip(R.string.tip_delete_song_list)
                        .setMessage(R.string.msg_delete_song_list)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View v, Object o) {
                                MusicManager.getAsync().deleteSongList(mSongList);
                            }
                        }).show();
                break;
            case 5:
                rename();
                break;
            case 4:
                PlayHelper.helper().playSongList(mSongList.getId());
                break;
        }
        dismiss();
    }

    private void rename() {
        // The field is capped at 30 through setCount and hinted with the current name. The
        // listener rejects an empty name or one longer than 30 with a toast and returns false. It
        // returns true only after sending the rename.
        new EditDialog<>(getContext(), mSongList)
                .setTitleRes(R.string.rename)
                .setCount(30)
                .setHint(mSongList.getName())
                .setOnEditListener((music, text) -> {
                    if (text.isEmpty()) {
                        toast(R.string.msg_song_list_name_empty);
                        return false;
                    }
                    if (text.length() > 30) {
                        toast(R.string.cannot_exceed_fifteen_characters);
                        return false;
                    }
                    MusicManager.getAsync().renameSongList(mSongList, text);
                    return true;
                }).show();
    }


    private void toast(int id) {
        Toast.makeText(getContext(), id, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Builds a three-entry action menu for a web-disk item on top of MenuDialog. MenuDialog calls back
 * into onTitle, onLoadIcon and onCreateMenus to fill its views, and into onMenu when an entry is
 * picked. The isAudio flag given at construction decides whether each entry is worded for a single
 * track or for all tracks. An optional cover URL set through setCover is loaded with Glide. A
 * chosen entry goes to the registered listener, and the dialog then closes.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.online.R;

import java.util.ArrayList;
import java.util.List;

public class WebDiskMenuDialog extends MenuDialog {
    private Context context;
    private OnDialogMenuListener menuListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String title;
    private boolean isAudio;
    private String albumArt;

    public WebDiskMenuDialog(Context context, String title, boolean isAudio) {
        super(context);
        this.context = context;
        this.title = title;
        this.isAudio = isAudio;
    }


    @Override
    protected void onTitle(TextView tvTitle) {
        tvTitle.setText(title);
    }

    @Override
    protected void onLoadIcon(ImageView cover) {
        // Nothing is loaded when no cover URL was set. albumArt is read only when MenuDialog
        // invokes this method, so setCover has to be called before that to take effect. If the URL
        // fails to load, Glide shows img_track_bg instead.
        if (!TextUtils.isEmpty(albumArt) && cover != null) {
            Glide.with(context)
                    .load(albumArt)
                    .error(R.drawable.img_track_bg)
                    .centerCrop()
                    .into(cover);
        }
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        List<MenuInfo> menus = new ArrayList<>();

        // Entries appear in the order play now, add next, add to end, but they carry ids 3, 1 and
        // 2. A listener should therefore branch on the MenuInfo id, not on the row position.
        menus.add(new MenuInfo(3, R.drawable.ic_open_music, isAudio ? R.string.menu_play_now : R.string.menu_all_tracks_play_now));

        menus.add(new MenuInfo(1, R.drawable.ic_scan_music, isAudio ? R.string.menu_add_to_nextplay : R.string.menu_all_tracks_add_to_nextplay));


        menus.add(new MenuInfo(2, R.drawable.ic_scan_music, isAudio ? R.string.menu_add_to_end_play : R.string.menu_all_tracks_add_to_lastplay));


        return menus;
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        if (menuListener != null)
            menuListener.onDialogMenu(menu);

        // Dismiss runs whether or not a listener is registered, so every pick closes the dialog.
        dismiss();
    }

    public WebDiskMenuDialog setOnDialogMenuListener(OnDialogMenuListener menuListener) {
        this.menuListener = menuListener;
        return this;
    }

    public WebDiskMenuDialog setCover(String albumArt) {
        this.albumArt = albumArt;
        return this;
    }

    public interface OnDialogMenuListener {
        void onDialogMenu(MenuInfo menu);
    }
}

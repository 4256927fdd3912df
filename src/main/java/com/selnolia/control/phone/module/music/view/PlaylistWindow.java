/*
 * Popup menu for playlist actions, built once in its constructor. It inflates the browse layout
 * and fills a vertical list with a Create entry. When the device's app code is high enough, Import
 * and Export entries follow. A tap passes the chosen bean and its index to the listener registered
 * through setOnPlaylistMenuClickListener, then closes the popup.
 */
package com.selnolia.control.phone.module.music.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.adapter.PlaylistMenuAdapter;
import com.selnolia.control.phone.module.music.bean.PlaylistMenuBean;

import java.util.ArrayList;
import java.util.List;

public class PlaylistWindow extends PopupWindow {

    /**
     * Null until set; taps then only dismiss the popup.
     */
    private OnPlaylistMenuClickListener menuClickListener;

    public PlaylistWindow(Context context, ZcpDevice device) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_browse, null);
        setContentView(contentView);
        RecyclerView list = contentView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        PlaylistMenuAdapter adapter = new PlaylistMenuAdapter(context);
        list.setAdapter(adapter);
        List<PlaylistMenuBean> menuList = new ArrayList<>();
        // Create is always added first, so it is position 0; Import and Export, when present,
        // follow at positions 1 and 2.
        menuList.add(new PlaylistMenuBean(2, R.drawable.play_home_playlist_nav_more_create_dark, context.getString(R.string.song_sheet_create)));
        // The minimum app code for import and export depends on SPUtil.isSelnolia: 7857 when true,
        // 7828 otherwise. Below it only Create is listed.
        if (SPUtil.isSelnolia(context)) {
            if (device.getAppCode() >= 7857) {
                menuList.add(new PlaylistMenuBean(0, R.drawable.play_home_playlist_nav_more_import_dark, context.getString(R.string.import_fir)));
                menuList.add(new PlaylistMenuBean(1, R.drawable.play_home_playlist_nav_more_export_dark, context.getString(R.string.playlist_export_tips)));
            }
        } else {
            if (device.getAppCode() >= 7828) {
                menuList.add(new PlaylistMenuBean(0, R.drawable.play_home_playlist_nav_more_import_dark, context.getString(R.string.import_fir)));
                menuList.add(new PlaylistMenuBean(1, R.drawable.play_home_playlist_nav_more_export_dark, context.getString(R.string.playlist_export_tips)));
            }
        }
        adapter.setList(menuList);
        // The listener field is read at tap time, so it may be set after construction; the popup
        // is dismissed whether or not one is set.
        adapter.setOnItemClickListener((view, list1, position) -> {
            if (menuClickListener != null) {
                menuClickListener.onMenuItemClick(list1.get(position), position);
            }
            dismiss();
        });
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with setFocusable(true) lets the popup take focus and
        // close on a touch outside it or on Back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
    }

    public void setOnPlaylistMenuClickListener(OnPlaylistMenuClickListener listener) {
        menuClickListener = listener;
    }

    public interface OnPlaylistMenuClickListener {

        void onMenuItemClick(PlaylistMenuBean item, int position);
    }
}

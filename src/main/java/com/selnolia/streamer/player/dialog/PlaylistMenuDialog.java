/*
 * Popup menu for one playlist with two entries, rename and delete, shown under an anchor view.
 * Rename opens CreatePlaylistDialog in rename mode for the same playlist. Delete opens a
 * ConfirmDialog whose confirm deletes the playlist through MusicManager. The popup closes after
 * any item click.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.playlist.PlaylistMenuAdapter;
import com.selnolia.streamer.player.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlaylistMenuDialog extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    private Context context;

    private PlaylistMenuAdapter menuAdapter;

    private SongList mPlaylist;
    private ZcpDevice device;

    /**
     * Screen density, used to turn the dp offset in showAsBottom into pixels.
     */
    private float density;

    public PlaylistMenuDialog(Context context, ZcpDevice device, SongList playlist) {
        super(context);
        this.context = context;
        this.device = device;
        this.mPlaylist = playlist;
        density = context.getResources().getDisplayMetrics().density;
        // The view is built in the constructor, so the popup is ready before showAsBottom is
        // called.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_playlist_menu, null);
        setContentView(view);
        RecyclerView menuList = view.findViewById(R.id.menuList);
        menuAdapter = new PlaylistMenuAdapter(context, createMenus());
        menuList.setAdapter(menuAdapter);
        menuList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        menuAdapter.setOnItemClickListener(this);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and outside-touchable, so touches outside the popup close it.
        setOutsideTouchable(true);
        // Older PopupWindow versions need a non-null background for outside touches to close the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    private List<MenuInfo> createMenus() {
        List<MenuInfo> list = new ArrayList<>();
        list.add(new MenuInfo(8, R.string.rename));
        list.add(new MenuInfo(6, R.string.delete));
        return list;
    }

    public void showAsBottom(View anchor) {
        // Moves the popup 140 dp to the left of the anchor; at density 2.0 this is -280 px.
        int x = (int) (-140 * density);
        this.showAsDropDown(anchor, x, 0, Gravity.BOTTOM);
    }

    @Override
    public void onItemClick(View v, List<MenuInfo> datas, int position) {
        // The item is read by position from the adapter's list, so the type numbers match
        // createMenus.
        MenuInfo info = datas.get(position);
        switch (info.getType()) {
            case 8:
                CreatePlaylistDialog createPlaylistDialog =
                        new CreatePlaylistDialog(context, device, mPlaylist, true);
                createPlaylistDialog.show();
                break;
            case 6:
                new ConfirmDialog<>(context, context.getString(R.string.msg_delete_song_list), new ConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onConfirm(View view, Object info) {
                       MusicManager.getAsync().deleteSongList(mPlaylist);
                    }
                }).show();
                break;
        }
        // The popup closes after any item click; for delete, the confirmation dialog has already
        // been shown.
        dismiss();
    }
}

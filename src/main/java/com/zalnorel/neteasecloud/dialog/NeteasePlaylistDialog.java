/*
 * Shows the action menu for a whole remote playlist: the header holds its name, creator nickname
 * and cover. The menu offers play now, play next and add to the end for all tracks, plus add to
 * local playlist on devices with a high enough app code. Each choice becomes one GET request to
 * the device that names the playlist by id, with no playability checks, and only a 403 reply gives
 * the user feedback.
 */
package com.zalnorel.neteasecloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.zalnorel.neteasecloud.databinding.NeteaseDialogMenuBinding;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NeteasePlaylistDialog extends NeteaseMenuDialog {

    /**
     * Own context reference, used for strings, image loading, requests and toasts.
     */
    private Context context;
    /**
     * Device that receives the queue requests; when it is null, the local-playlist item is hidden.
     */
    private ZcpDevice device;
    private Playlist mPlaylist;

    public NeteasePlaylistDialog(Context context, ZcpDevice device, Playlist playlist) {
        super(context);
        this.context = context;
        this.device = device;
        this.mPlaylist = playlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Unlike the song menu, no access-token check runs before the header is filled.
        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.title.setText(mPlaylist.getName());

        mBinding.subInfo.setText(mPlaylist.getCreatorNickName());
        GlideApp.with(context)
                .load(mPlaylist.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {

        List<MenuInfo> list = new ArrayList<>();

        // The three play items are always shown here, with no app-code check like the one in the
        // song menu.
        list.add(new MenuInfo(MenuInfo.TYPE_NOW_PLAY, context.getString(R.string.menu_all_tracks_play_now)));
        list.add(new MenuInfo(MenuInfo.TYPE_NEXT_PLAY, context.getString(R.string.menu_all_tracks_add_to_nextplay)));
        list.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY, context.getString(R.string.menu_all_tracks_add_to_lastplay)));

        // Same thresholds as the song menu: 7857 when SPUtil.isSelnolia is true, otherwise 7828.
        if (device != null && (SPUtil.isSelnolia(context) ? device.getAppCode() >= 7857 : device.getAppCode() >= 7828)) {
            list.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST, context.getString(R.string.menu_add_to_local_playlist), true));
        }

        return list;
    }

    @Override
    protected void onMenu(MenuInfo data) {
        int type;
        switch (data.getType()) {
            case MenuInfo.TYPE_NOW_PLAY:
            case MenuInfo.TYPE_NEXT_PLAY:
            case MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY:
                // Same mapping as the song menu (now 3, next 1, last 2), but with no playability
                // check for the playlist.
                if (data.getType() == MenuInfo.TYPE_NOW_PLAY) {
                    type = 3;
                } else if (data.getType() == MenuInfo.TYPE_NEXT_PLAY) {
                    type = 1;
                } else {
                    type = 2;
                }
                addNeteaseCloudMusicToQueue(type, -1);
                break;
            case MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST:
                // The chosen local playlist's id is sent with type 4; nothing is requested if the
                // user picks none.
                AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(context);
                dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList localPlaylist) {
                        addNeteaseCloudMusicToQueue(4, localPlaylist.getId());
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * @param type       1 下一首播放, 2 添加到最后, 3 立即播放, 4 添加到本地歌单
     * @param playlistId 添加到本地歌单id
     */
    private void addNeteaseCloudMusicToQueue(int type, int playlistId) {
        // playType=1 sends the remote playlist id as listId instead of a song id; e.g. play-now
        // for list 7 ends with &listId=7&type=3&playlistId=-1.
        String url = "/SelnoliaMusicControl/v2/addNeteaseCloudMusicListToPlayQueue?playType=1" + "&listId=" + mPlaylist.getId() + "&type=" + type + "&playlistId=" + playlistId;
        OkGo.get(Utils.toUrl(device, url)).execute(new StringCallback() {

                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        // Only a 403 status shows the device's msg, on the main thread; a reply
                        // lacking status or msg is caught and only printed.
                        try {
                            JSONObject obj = new JSONObject(jsonData);
                            int status = obj.getInt("status");
                            String msg = obj.getString("msg");
                            if (status == 403) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, msg);
                                    }
                                });
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }
}

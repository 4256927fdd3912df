/*
 * Shows an action menu for one album, letting the user play its tracks on a device, queue them,
 * add them to a local playlist or toggle the album's favorite state. createMenus and onMenu
 * override NeteaseMenuDialog to supply the entries and to act on the chosen one, and initView
 * fills the header with the album's name, artists and cover. Play and playlist actions become an
 * HTTP command sent to the device. Favorite changes go through NeteaseApi and update the album's
 * isSubed flag, which both the menu entries and the toggle read.
 */
package com.zalnorel.neteasecloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.MusicUtil;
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

public class NeteaseAlbumDialog extends NeteaseMenuDialog{
    private Context context;
    private ZcpDevice device;
    /**
     * Read for the header, for the list id in commands and for the favorite state; the subscribe
     * callbacks change its subed flag in place.
     */
    private Album mAlbum;
    public NeteaseAlbumDialog(Context context, ZcpDevice device, Album album) {
        super(context);
        this.context = context;
        this.device = device;
        this.mAlbum = album;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog's own binding is inflated into the inherited mBinding before initView, which
        // fills its title, subInfo and icon views.
        mBinding = NeteaseDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        // The base setup runs first, then the album's header text and image are filled in.
        super.initView();
        mBinding.title.setText(mAlbum.getName());
        String artistNames = MusicUtil.getArtistName(mAlbum.getArtists());
        if(!TextUtils.isEmpty(artistNames)){
            mBinding.subInfo.setText(artistNames);
        } else {
            // With no artist names, the subtitle line is removed rather than left blank.
            mBinding.subInfo.setVisibility(View.GONE);
        }
        GlideApp.with(context)
                .load(mAlbum.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_NOW_PLAY,context.getString(R.string.menu_all_tracks_play_now)));
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_NEXT_PLAY,context.getString(R.string.menu_all_tracks_add_to_nextplay)));
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY,context.getString(R.string.menu_all_tracks_add_to_lastplay)));
        // Without a device, the local-playlist entry is left out, giving four entries: three play
        // actions plus one favorite entry. For example, app code 7840 gets the entry only when
        // isSelnolia is false.
        if(device != null){
            // The local-playlist entry needs a known device with app code at least 7857 when
            // isSelnolia is true, or at least 7828 otherwise.
            if(SPUtil.isSelnolia(context) ? (device.getAppCode() >= 7857) : (device.getAppCode() >= 7828)){
                menuInfos.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST,context.getString(R.string.menu_add_to_local_playlist),true));
            }
        }

        // Only one of the two favorite entries is offered, chosen from the album's current
        // subscription state.
        if(mAlbum.isSubed()) {
            menuInfos.add(new MenuInfo(MenuInfo.TYPE_CANCEL_FAVORITE,context.getString(R.string.menu_cancel_favorite_album)));
        } else {
            menuInfos.add(new MenuInfo(MenuInfo.TYPE_FAVORITE,context.getString(R.string.menu_favorite_album)));
        }
        return menuInfos;
    }

    @Override
    protected void onMenu(MenuInfo menuInfo) {
        switch (menuInfo.getType()){
            case MenuInfo.TYPE_NOW_PLAY:
            case MenuInfo.TYPE_NEXT_PLAY:
            case MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY:
                // Maps the menu entry to the command's type code: next is 1, last is 2, now is 3.
                // -1 is only a start value, and each of these three cases replaces it.
                int type = -1;
                if(menuInfo.getType() == MenuInfo.TYPE_NEXT_PLAY){
                    type = 1;
                } else if (menuInfo.getType() == MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY) {
                    type = 2;
                } else if(menuInfo.getType() == MenuInfo.TYPE_NOW_PLAY){
                    type = 3;
                }
                addNeteaseCloudMusicToQueue(type,-1);
                break;
            case MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST:
                // The album goes to the chosen local playlist, with type 4, only after the user
                // picks a playlist in the second dialog.
                AddToLocalPlaylistDialog addToLocalPlaylistDialog = new AddToLocalPlaylistDialog(context);
                addToLocalPlaylistDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList songList) {
                        addNeteaseCloudMusicToQueue(4,songList.getId());
                    }
                });
                addToLocalPlaylistDialog.show();
                break;
            case MenuInfo.TYPE_FAVORITE:
            case MenuInfo.TYPE_CANCEL_FAVORITE:
                // Both favorite entries act on the album's current state rather than on the
                // entry's type, so a tap flips that state.
                if(mAlbum.isSubed()) {
                   unsubscribeAlbum(mAlbum.getId());
                } else {
                    subscribeAlbum(mAlbum.getId());
                }
                break;
        }
    }



    /**
     * @param type 类型（1.下一首播放 2.稍后播放 3.立即播放 4.添加到本地歌单末尾）
     */
    private void addNeteaseCloudMusicToQueue(int type,int playlistId){
        // The album id is sent as listId with playType 2. playlistId is -1 for queue actions and
        // is the local playlist id for type 4.
        String command = "/SelnoliaMusicControl/v2/addNeteaseCloudMusicListToPlayQueue?playType=2&listId=" + mAlbum.getId() + "&type=" + type + "&playlistId=" + playlistId;
        OkGo.get(Utils.toUrl(device, command))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // msg is read before status is checked, so a reply lacking either
                            // field ends in the catch block. Among parsed replies, only status 403
                            // is reported, as a toast of the device's msg.
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if(status == 403){
                                // The toast is posted to the main looper so that it is shown on
                                // the UI thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context,msg);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void subscribeAlbum(String albumId){
        NeteaseCloudApiCallback callback = new NeteaseCloudApiCallback<ApiResult<String>>() {
            @Override
            public void onNext(ApiResult<String> apiResult) {
                if(apiResult != null){
                    // A non-null result counts as success: the local flag is set, MusicManager is
                    // told that album favorites changed, and a toast confirms. Errors go to the
                    // base callback and leave the flag unchanged.
                    mAlbum.setSubed(true);
                    MusicManager.getAsync().onNeteaseAlbumFavorChanged();
                    ToastUtil.showToast(context,context.getString(R.string.netease_favor_success));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getContext()).getAlbumApiModel().subscribeAlbum(callback,albumId);
    }


    private void unsubscribeAlbum(String albumId){
        NeteaseCloudApiCallback callback = new NeteaseCloudApiCallback<ApiResult<String>>() {
            @Override
            public void onNext(ApiResult<String> apiResult) {
                if(apiResult != null){
                    // Mirrors subscribeAlbum: a non-null result clears the flag and notifies the
                    // same listener.
                    mAlbum.setSubed(false);
                    MusicManager.getAsync().onNeteaseAlbumFavorChanged();
                    ToastUtil.showToast(context,context.getString(R.string.netease_unfavor_success));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getContext()).getAlbumApiModel().unsubscribeAlbum(callback,albumId);
    }

}

/*
 * Shows an action menu for one artist, letting the user play the artist's tracks on a device,
 * queue them or add them to a local playlist. It overrides the same NeteaseMenuDialog hooks as the
 * album menu. initView fills the header with the artist's name, translated name and image,
 * createMenus lists the entries, and onMenu turns the chosen one into an HTTP command to the
 * device. artistHotType, given at construction, travels unchanged into every command, and this
 * menu has no favorite entries.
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
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.bean.Artist;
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

public class NeteaseArtistDialog extends NeteaseMenuDialog{
    private Context context;
    private ZcpDevice device;
    private Artist mArtist;
    /**
     * Passed through to the device as artistHotType; the constructor always overwrites the -1
     * start value.
     */
    private int artistHotType = -1;
    public NeteaseArtistDialog(Context context, ZcpDevice device, Artist artist,int artistHotType) {
        super(context);
        this.context = context;
        this.device = device;
        this.mArtist = artist;
        this.artistHotType = artistHotType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.title.setText(mArtist.getName());
        String transName = mArtist.getTransName();
        // The translated name is the subtitle; when it is empty, the line is hidden.
        if(!TextUtils.isEmpty(transName)){
            mBinding.subInfo.setText(transName);
        } else {
            mBinding.subInfo.setVisibility(View.GONE);
        }
        GlideApp.with(context)
                .load(mArtist.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {
        List<MenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_NOW_PLAY,context.getString(R.string.menu_all_tracks_play_now)));
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_NEXT_PLAY,context.getString(R.string.menu_all_tracks_add_to_nextplay)));
        menuInfos.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY,context.getString(R.string.menu_all_tracks_add_to_lastplay)));
        // Without a device, or below the app-code gate, the menu has only the three play entries.
        if(device != null){
            // The local-playlist entry needs a known device with app code at least 7857 when
            // isSelnolia is true, or at least 7828 otherwise.
            if(SPUtil.isSelnolia(context) ? (device.getAppCode() >= 7857) : (device.getAppCode() >= 7828)){
                menuInfos.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST,context.getString(R.string.menu_add_to_local_playlist),true));
            }
        }
        return menuInfos;
    }

    @Override
    protected void onMenu(MenuInfo menuInfo) {
        // Entry types not listed in this switch do nothing.
        switch (menuInfo.getType()){
            case MenuInfo.TYPE_NOW_PLAY:
            case MenuInfo.TYPE_NEXT_PLAY:
            case MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY:
                // Type codes: next is 1, last is 2, now is 3. -1 is replaced in each of these
                // three cases.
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
                // Type 4 is sent only after a local playlist is chosen, and it carries that
                // playlist's id.
                AddToLocalPlaylistDialog addToLocalPlaylistDialog = new AddToLocalPlaylistDialog(context);
                addToLocalPlaylistDialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList songList) {
                        addNeteaseCloudMusicToQueue(4,songList.getId());
                    }
                });
                addToLocalPlaylistDialog.show();
                break;
        }
    }


    /**
     * @param type 类型（1.下一首播放 2.稍后播放 3.立即播放 4.添加到本地歌单末尾）
     */
    private void addNeteaseCloudMusicToQueue(int type,int playlistId){
        // The artist id goes as listId with playType 3, along with artistHotType. playlistId is -1
        // unless the tracks are being added to a local playlist.
        String command = "/ZidooMusicControl/v2/addNeteaseCloudMusicListToPlayQueue" +
                "?playType=3&listId=" + mArtist.getId()+ "&artistHotType=" + artistHotType
                + "&type=" + type + "&playlistId=" + playlistId;
        OkGo.get(Utils.toUrl(device, command))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Only a parsed reply with status 403 gives feedback: a toast of its
                            // msg, posted to the main looper. Other statuses are ignored, and a
                            // reply missing status or msg is only logged by printStackTrace.
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if(status == 403){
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


}

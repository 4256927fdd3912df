/*
 * Shows the action menu for one song and turns each chosen item into work elsewhere. That work is
 * a GET request to the selected device for queue changes, a MusicManager call for favoriting or
 * playlist removal, a further dialog, or navigation to the artist, album or comment screens.
 * onCreate first makes sure a usable access token exists, fetching login info from the device if
 * needed, and only then fills the header in initView. createMenus picks the items from the
 * constructor flags, the detail setters and the device's app code, and onMenu handles a tapped
 * item. When OrientationUtil.getOrientation returns false, screens are shown as fragments through
 * a ToFragmentListener set by the host instead of as activities.
 */
package com.zalnorel.neteasecloud.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseHotCommentActivity;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.bean.MenuInfo;
import com.zalnorel.neteasecloud.databinding.NeteaseDialogMenuBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseAlbumDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseHotCommentFragment;
import com.selnolia.util.ThreadPoolFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NeteaseMusicDialog extends NeteaseMenuDialog {

    /**
     * Target device: its app code decides which menu items appear, and Utils.toUrl builds both
     * request URLs from it. When it is null, the play and local-playlist items are hidden.
     */
    private ZcpDevice mDevice;
    private MusicInfo mMusicInfo;
    /**
     * Set only by the playlist constructor; true adds the remove-from-playlist item, whose handler
     * reads mPlaylist.
     */
    private boolean isRemoveSong = false;
    private Playlist mPlaylist;

    /**
     * True when opened from the play detail view: the play-now/next/last and favorite items are
     * dropped and similar recommendations are offered instead.
     */
    private boolean isPlayDetail = false;
    /**
     * Receives fragments to show in place of activities; while it is null, every
     * fragment-navigation branch does nothing.
     */
    private ToFragmentListener fragmentListener;

    /**
     * Artist details fetched at most once per dialog instance; later view-artist taps reuse this
     * list instead of querying again. It is written on a pool thread and read on the main thread.
     */
    private List<Artist> artistDetailList = new ArrayList<>();
    /**
     * Rejects a second artist query while one is still running; a tap during loading only shows a
     * wait toast.
     */
    private volatile boolean isLoadArtist = false;

    private boolean isAlbumDetail = false;//是否从专辑详情进入
    private boolean isArtistDetail = false;//是否从歌手详情进入

    /**
     * Used outside playlists, so isRemoveSong stays false and mPlaylist stays null.
     */
    public NeteaseMusicDialog(Context context, ZcpDevice device, MusicInfo musicInfo, boolean isPlayDetail) {
        super(context);
        this.mMusicInfo = musicInfo;
        this.mDevice = device;
        this.isPlayDetail = isPlayDetail;
    }

    /**
     * 是否要删除歌曲，是歌单的弹窗
     */
    public NeteaseMusicDialog(Context context, ZcpDevice device, MusicInfo musicInfo, Playlist playlist, boolean isRemoveSong) {
        super(context);
        this.mMusicInfo = musicInfo;
        this.mDevice = device;
        this.mPlaylist = playlist;
        this.isRemoveSong = isRemoveSong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created before either path reaches initView, since both the direct call
        // and the login callback write into it.
        mBinding = NeteaseDialogMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // An empty token or the fixed default string means the login info has to be fetched from
        // the device first. In that case initView runs from that request's callback, after the new
        // token is stored, or with the old token when the device gives none.
        String accessToken = NeteaseCloudConfig.getNeteaseAccessToken(context);
        if (TextUtils.isEmpty(accessToken) || accessToken.equals("DEFAULT_ACCESS_TOKEN_PLACEHOLDER")) {
            //临时token则重新获取一遍
            getNeteaseCloudLoginInfo();
        } else {
            // The stored token is usable, so the header is filled right away.
            initView();
        }
    }

    /**
     * Call before the menu is built; true leaves out the view-album item.
     */
    public void setAlbumDetail(boolean albumDetail) {
        isAlbumDetail = albumDetail;
    }

    /**
     * Call before the menu is built; true leaves out the view-artist item.
     */
    public void setArtistDetail(boolean artistDetail) {
        isArtistDetail = artistDetail;
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.title.setText(mMusicInfo.getName());

        // The artist text falls back from the joined artist list to the plain artistName field,
        // then to "未知"; for example, an empty artist list with a null artistName gives "未知".
        String artistName = MusicUtil.getArtistName(mMusicInfo.getArtists());
        if (TextUtils.isEmpty(artistName)) {
            artistName = mMusicInfo.getArtistName();
            if (TextUtils.isEmpty(artistName)) {
                artistName = "未知";
            }
        }

        // The subtitle reads "artist - album". The Album object takes priority over albumName, and
        // with neither only the artist is shown, e.g. "Foo - Bar" or just "Foo".
        Album album = mMusicInfo.getAlbum();
        if (album != null) {
            mBinding.subInfo.setText(String.format("%s - %s", artistName, album.getName()));
        } else {
            String albumName = mMusicInfo.getAlbumName();
            if (TextUtils.isEmpty(albumName)) {
                mBinding.subInfo.setText(artistName);
            } else {
                mBinding.subInfo.setText(String.format("%s - %s", artistName, albumName));
            }
        }
        GlideApp.with(context)
                .load(mMusicInfo.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .into(mBinding.icon);
    }

    @Override
    protected List<MenuInfo> createMenus() {

        // Platform display name, substituted into the favorite and playlist item labels through
        // %s.
        String webNameByTag = WebMusicUtils.getWebPlatformNameByTag("neteasemusic");

        // Example: with isPlayDetail true and a device app code of 200, the list is
        // add-to-song-list, similar recommend, view artist, view album and view comment.
        List<MenuInfo> list = new ArrayList<>();

        if (!isPlayDetail) {//不是播放详情时才有立即播放/下一首/添加到最后
            // The queue items also need an app code above 134, so a null device or a code of 134
            // or lower leaves them out.
            if (mDevice != null && mDevice.getAppCode() > 134) {
                list.add(new MenuInfo(MenuInfo.TYPE_NOW_PLAY, context.getString(R.string.menu_play_now)));
                list.add(new MenuInfo(MenuInfo.TYPE_NEXT_PLAY, context.getString(R.string.menu_add_to_nextplay)));
                list.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY, context.getString(R.string.menu_add_to_end_play)));
            }
        }
        // Minimum app code for the local-playlist item is 7857 when SPUtil.isSelnolia is true,
        // otherwise 7828.
        if (mDevice != null && (SPUtil.isSelnolia(context) ? mDevice.getAppCode() >= 7857 : mDevice.getAppCode() >= 7828)) {
            list.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST, context.getString(R.string.menu_add_to_local_playlist), true));
        }

        if (!isPlayDetail) {
            // The label follows the current like state; onMenu then sends the opposite state.
            if (mMusicInfo.isLiked()) {
                list.add(new MenuInfo(MenuInfo.TYPE_CANCEL_FAVORITE, String.format(context.getString(R.string.menu_web_cancel_favor), webNameByTag)));
            } else {
                list.add(new MenuInfo(MenuInfo.TYPE_FAVORITE, String.format(context.getString(R.string.menu_web_favor), webNameByTag)));
            }
        }

        list.add(new MenuInfo(MenuInfo.TYPE_ADD_TO_SONG_LIST, String.format(context.getString(R.string.menu_web_add_playlist), webNameByTag)));

        if (isRemoveSong) {
            list.add(new MenuInfo(MenuInfo.TYPE_REMOVE_FORM_SONG_LIST, String.format(context.getString(R.string.menu_web_remove_from_playlist), webNameByTag)));
        }

        if (isPlayDetail) {
            list.add(new MenuInfo(MenuInfo.TYPE_SIMILAR_RECOMMEND, context.getString(R.string.netease_similar_recommend)));
        }

        if (!isArtistDetail) {
            list.add(new MenuInfo(MenuInfo.TYPE_VIEW_ARTIST, context.getString(R.string.menu_view_artist)));
        }
        if (!isAlbumDetail) {
            list.add(new MenuInfo(MenuInfo.TYPE_VIEW_ALBUM, context.getString(R.string.menu_view_album)));
        }
        // Comments are always offered, as the last item.
        list.add(new MenuInfo(MenuInfo.TYPE_VIEW_COMMENT, context.getString(R.string.menu_view_comment)));

        return list;
    }

    @Override
    protected void onMenu(MenuInfo data) {
        int type;
        // Types not listed here pass through the switch with no action.
        switch (data.getType()) {
            case MenuInfo.TYPE_NOW_PLAY:
            case MenuInfo.TYPE_NEXT_PLAY:
            case MenuInfo.TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY:
                // Example: TYPE_NEXT_PLAY sets type 1, which is sent with playlistId -1 because no
                // local playlist is involved.
                if (data.getType() == MenuInfo.TYPE_NOW_PLAY) {
                    type = 3;
                } else if (data.getType() == MenuInfo.TYPE_NEXT_PLAY) {
                    type = 1;
                } else {
                    type = 2;
                }
                // Unplayable songs are never sent to the device. The toast checks for a digital
                // album (songFee 4) first, then VIP-only playback, then falls back to a general
                // not-playable message.
                if (mMusicInfo.isCanPlay()) {
                    addNeteaseCloudMusicToQueue(type, -1);
                } else {
                    if (mMusicInfo.getSongFee() == 4) {
                        ToastUtil.showToast(context, context.getString(R.string.no_pay_digital_album));
                    } else if (mMusicInfo.isCanVipPlay()) {
                        ToastUtil.showToast(context, context.getString(R.string.netease_vip_canplay));
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.netease_msg_not_play));
                    }
                }

                break;
            case MenuInfo.TYPE_ADD_TO_LOCAL_PLAYLIST:
                // The request is made only after the user picks a local playlist, whose id is sent
                // with type 4.
                AddToLocalPlaylistDialog dialog = new AddToLocalPlaylistDialog(context);
                dialog.setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList localPlaylist) {
                        addNeteaseCloudMusicToQueue(4, localPlaylist.getId());
                    }
                });
                dialog.show();

                break;
            case MenuInfo.TYPE_CANCEL_FAVORITE:
            case MenuInfo.TYPE_FAVORITE:
                // Favoriting is blocked only for fee-4 songs that VIP cannot play. Otherwise the
                // like state is flipped and a "RefreshCollection" event is posted so subscribers
                // can reload.
                if (!mMusicInfo.isCanVipPlay() && mMusicInfo.getSongFee() == 4) {
                    ToastUtil.showToast(context, context.getString(R.string.no_pay_digital_album));
                } else {
                    MusicManager.getAsync().favorNeteaseCloudSong(context, mMusicInfo.getId(), !mMusicInfo.isLiked());
                    EventBus.getDefault().post("RefreshCollection");
                }
                break;
            case MenuInfo.TYPE_ADD_TO_SONG_LIST:
                // Songs that are not visible cannot be added to a remote playlist.
                if (mMusicInfo.isVisible()) {
                    NeteaseAddPlaylistDialog addPlaylistDialog = new NeteaseAddPlaylistDialog(context, mDevice, mMusicInfo);
                    addPlaylistDialog.show();
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.netease_msg_cannot_add_playlist));
                }

                break;
            case MenuInfo.TYPE_REMOVE_FORM_SONG_LIST:
                // Removal runs only after the user confirms, and it uses mPlaylist's id together
                // with the song id.
                NeteaseConfirmDialog neteaseConfirmDialog = new NeteaseConfirmDialog(context, context.getString(R.string.netease_msg_remove_song_tips), new NeteaseConfirmDialog.onDialogClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        MusicManager.getAsync().removeNeteaseCloudSongFromMyPlaylist(context, mPlaylist.getId(), mMusicInfo.getId());
                    }
                });
                neteaseConfirmDialog.show();

                break;
            case MenuInfo.TYPE_SIMILAR_RECOMMEND:
                NeteaseSimilarRecommendDialog dialog1 = new NeteaseSimilarRecommendDialog(context, mDevice, mMusicInfo);
                // A fragment chosen in the recommendation dialog is forwarded and this menu
                // closes; with no listener, nothing happens and the menu stays open.
                dialog1.setFragmentListener(fragment -> {
                    if (fragmentListener != null) {
                        fragmentListener.toFragment(fragment);
                        NeteaseMusicDialog.this.dismiss();
                    }
                });
                dialog1.show();

                break;
            case MenuInfo.TYPE_VIEW_ARTIST:
                List<Artist> artists = mMusicInfo.getArtists();
                if (artists != null && !artists.isEmpty()) {
                    if (isLoadArtist) {
                        ToastUtil.showToast(context, "正在加载中，请稍后");
                        return;
                    }
                    // The flag is set before the task is submitted, so a second tap made before
                    // the pool thread starts is also rejected.
                    isLoadArtist = true;
                    ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {

                        @Override
                        public void run() {

                            // This runs on a pool thread because queryArtistListDetailSync blocks.
                            // The ids are sent as a JSON array string, e.g. ["12","34"].
                            if (artistDetailList.isEmpty()) {//没有查询过才进行查询
                                isLoadArtist = true;

                                List<String> artistIds = new ArrayList<>();
                                for (Artist musicArtist : artists) {
                                    artistIds.add(musicArtist.getId());
                                }

                                ApiResult<List<Artist>> listApiResult = NeteaseApi.getInstance(context).getArtistApiModel().queryArtistListDetailSync(new Gson().toJson(artistIds));
                                // A null result leaves the list empty, which leads to the
                                // no-artist toast below.
                                if (listApiResult != null) {
                                    artistDetailList = listApiResult.getData();
                                }
                            }
                            // Cleared before any UI work so the next tap can proceed, whether or
                            // not the query returned data.
                            isLoadArtist = false;

                            if (!artistDetailList.isEmpty()) {
                                // Dialogs, activities and fragments must be started on the main
                                // thread, hence the post.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    // Several artists open a chooser whose picks are forwarded
                                    // without closing this menu; exactly one artist goes straight
                                    // to its detail screen.
                                    if (artistDetailList.size() > 1) {
                                        NeteaseChooseArtistDialog neteaseChooseArtistDialog = new NeteaseChooseArtistDialog(context, artistDetailList);
                                        neteaseChooseArtistDialog.setFragmentListener(fragment -> {
                                            if (NeteaseMusicDialog.this.fragmentListener != null) {
                                                NeteaseMusicDialog.this.fragmentListener.toFragment(fragment);
                                            }
                                        });
                                        neteaseChooseArtistDialog.show();
                                    } else {
                                        // When getOrientation is true the detail opens as an
                                        // activity with the artist as a Serializable extra;
                                        // otherwise it is shown as a fragment through the
                                        // listener.
                                        if (OrientationUtil.getOrientation()) {
                                            Intent intent = new Intent(context, NeteaseArtistDetailActivity.class);
                                            intent.putExtra("artist", (Serializable) artistDetailList.get(0));
                                            context.startActivity(intent);
                                        } else {
                                            if (fragmentListener != null) {
                                                fragmentListener.toFragment(NeteaseArtistDetailFragment.newInstance(artistDetailList.get(0)));
                                            }
                                        }
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(context, "暂无歌手信息");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A song with no artist entries skips the query entirely.
                    ToastUtil.showToast(context, "暂无歌手信息");
                }
                break;
            case MenuInfo.TYPE_VIEW_ALBUM:
                Album album = mMusicInfo.getAlbum();
                String albumId = mMusicInfo.getAlbumId();
                // Either a full Album or just an album id is enough. With only the id, a new Album
                // carrying nothing but that id is passed to the detail screen.
                if (album != null || !TextUtils.isEmpty(albumId)) {
                    if (album != null) {
                        if (OrientationUtil.getOrientation()) {
                            Intent intent = new Intent(context, NeteaseAlbumDetailActivity.class);
                            intent.putExtra("album", album);
                            context.startActivity(intent);
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.toFragment(NeteaseAlbumDetailFragment.newInstance(album));
                            }
                        }
                    } else {
                        album = new Album();
                        album.setId(albumId);
                        if (OrientationUtil.getOrientation()) {
                            Intent intent = new Intent(context, NeteaseAlbumDetailActivity.class);
                            intent.putExtra("album", album);
                            context.startActivity(intent);
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.toFragment(NeteaseAlbumDetailFragment.newInstance(album));
                            }
                        }
                    }
                } else {
                    // With neither an album nor an id, there is nothing to open.
                    ToastUtil.showToast(context, "暂无专辑信息");
                }
                break;
            case MenuInfo.TYPE_VIEW_COMMENT:
                // Comments follow the same activity-or-fragment choice as the artist and album
                // screens.
                if (OrientationUtil.getOrientation()) {
                    NeteaseHotCommentActivity.start(context, mMusicInfo);
                } else {
                    if (fragmentListener != null) {
                        fragmentListener.toFragment(NeteaseHotCommentFragment.newInstance(mMusicInfo));
                    }
                }

                break;
        }
    }

    //type: 1 下一首播放, 2 添加到最后, 3 立即播放, 4 添加到本地歌单 playlistId
    private void addNeteaseCloudMusicToQueue(int type, int playlistId) {
        // playType=0 targets a single song by songId and plLevel; e.g. next-play for song 42
        // builds a query ending in &songId=42&plLevel=…&type=1&playlistId=-1.
        String url = "/SelnoliaMusicControl/v2/addNeteaseCloudMusicListToPlayQueue?playType=0" + "&songId=" + mMusicInfo.getId() + "&plLevel=" + mMusicInfo.getPlLevel() + "&type=" + type + "&playlistId=" + playlistId;
        OkGo.get(Utils.toUrl(mDevice, url))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String jsonData, Call call, Response response) {
                        // Only status 403 produces feedback, showing the device's msg, and other
                        // statuses are ignored. msg is read before the status check, so a reply
                        // without it ends in the catch block.
                        try {
                            JSONObject obj = new JSONObject(jsonData);
                            int status = obj.getInt("status");
                            String msg = obj.getString("msg");
                            if (status == 403) {
                                // Posted to the main looper so the toast is shown on the main
                                // thread.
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

    /**
     * 获取网易云登录信息
     */
    private void getNeteaseCloudLoginInfo() {
        // Asks the selected device for its stored login info.
        String url = "/ZidooMusicControl/v2/getNeteaseCloudLoginInfo";
        OkGo.get(Utils.toUrl(mDevice, url)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject loginInfoObject = new JSONObject(s);
                    // On status 200 the data object is parsed into an AccessToken; a reply missing
                    // the data field throws JSONException and is handled in the catch block below.
                    if (loginInfoObject.getInt("status") == 200) {
                        JSONObject dataJSON = loginInfoObject.getJSONObject("data");
                        Gson gson = new Gson();
                        AccessToken accessToken = gson.fromJson(dataJSON.toString(), AccessToken.class);
                        if (accessToken != null) {
                            // Both tokens are saved and NeteaseApi.initToken is called before
                            // initView, so the header is built after the new token is in place.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    NeteaseCloudConfig.setNeteaseAccessToken(context, accessToken.getAccessToken());
                                    NeteaseCloudConfig.setNeteaseRefreshToken(context, accessToken.getRefreshToken());
                                    //刷新token
                                    NeteaseApi.getInstance(context).initToken();
                                    initView();
                                }
                            });
                        }
                    } else {
                        // A non-200 reply keeps the old token and still fills the header.
                        new Handler(Looper.getMainLooper()).post(() -> initView());
                    }
                } catch (JsonSyntaxException | JSONException e) {
                    e.printStackTrace();
                    // Malformed replies are handled the same way, so the dialog content is still
                    // shown.
                    new Handler(Looper.getMainLooper()).post(() -> initView());
                }
            }
        });
    }

    /**
     * Implemented by the host to display a fragment; it is used whenever getOrientation returns
     * false.
     */
    public interface ToFragmentListener {
        void toFragment(Fragment fragment);
    }

    /**
     * Must be set before an item is tapped, since the listener is read at tap time and inside
     * async callbacks.
     */
    public void setFragmentListener(ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

}

/*
 * Builds and handles the action menu for one song. The entries shown depend on the connected
 * device's app code, on whether a playlist or device-play context was given, on the song's type
 * and source type, and on the features the device reports. Each constructor stores the song and
 * its context, onCreateMenus turns them into MenuInfo entries keyed by a numeric type, and onMenu
 * dispatches on that type to MusicManager or PlayHelper queue calls, to confirm dialogs, or to
 * network lookups. Album and artist lookups send an HTTP GET to the device, parse the JSON with
 * Gson, and then open an activity or add a fragment depending on orientation and the host
 * activity. Work done on the thread pool returns to the UI thread through a main-looper Handler.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.MenuDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicDetail;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.dialog.edit.ID3EditDialog;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.module.music.fragment.sub.AlbumMusicFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MusicMenuDialog extends MenuDialog {

    /**
     * The song every menu action works on. It is also the source of the title, the subtitle and
     * the icon.
     */
    private Music music;
    /**
     * Playlist the song was opened from, or null. When it is set, the remove-from-playlist entry
     * appears and its id is sent as the playlist id in queue calls.
     */
    private SongList songList;
    private Context context;
    private BaseFragment fragment;
    private int sort;
    /**
     * Bound to the main looper so thread-pool tasks can post dialog creation back to the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDialogMenuListener menuListener;
    /**
     * Artist id whose presence in a song's artist id string hides the artist entry in
     * onCreateMenus. The check compares against its decimal text "9999999".
     */
    public static long vaArtistId = 9999999;
    private ProgressDialog progressDialog;
    private final MusicImageLoader imageLoader;
    private boolean isArtistFragment = false;
    private boolean isAlbumFragment = false;
    /**
     * Forwarded to every MusicManager queue, playlist and recent-list call. When true it also adds
     * the remove-from-recent entry and hides the remove-single-song entry.
     */
    private boolean isDevicePlay = false;
    private OnFragmentListener fragmentListener;
    private boolean isRecentList = false;
    public void setIsRecentList(boolean recentList){
        isRecentList = recentList;
    }

    /**
     * Every constructor stores the song, context and fragment, and builds the image loader and
     * progress dialog from the fragment. They differ only in which optional flags and playlist
     * they set.
     */
    public MusicMenuDialog(Context context, BaseFragment fragment, Music music) {
        super(context);
        this.music = music;
        this.context = context;
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());

    }
    public MusicMenuDialog(Context context, BaseFragment fragment, Music music, boolean isDevicePlay) {
        super(context);
        this.music = music;
        this.context = context;
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());
        this.isDevicePlay = isDevicePlay;
    }
    /**
     * fragmentClassName is checked by substring, so a host whose class name contains
     * AlbumMusicFragment or ArtistMusicFragment hides the album or artist entry that would lead
     * back to the same page; an empty or null name leaves both flags false.
     */
    public MusicMenuDialog(Context context, BaseFragment fragment, Music music,String fragmentClassName) {
        super(context);
        this.music = music;
        this.context = context;
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());
        if (!android.text.TextUtils.isEmpty(fragmentClassName)){
            this.isAlbumFragment = fragmentClassName.contains("AlbumMusicFragment");
            this.isArtistFragment = fragmentClassName.contains("ArtistMusicFragment");
        }
    }
    public MusicMenuDialog(Context context, BaseFragment fragment, Music music,String fragmentClassName,boolean isDevicePlay) {
        super(context);
        this.music = music;
        this.context = context;
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());
        if (!android.text.TextUtils.isEmpty(fragmentClassName)){
            this.isAlbumFragment = fragmentClassName.contains("AlbumMusicFragment");
            this.isArtistFragment = fragmentClassName.contains("ArtistMusicFragment");
        }
        this.isDevicePlay = isDevicePlay;
    }
    /**
     * The playlist overloads are the only ones that set songList, which enables entry type 2 and
     * makes queue calls carry the playlist id.
     */
    public MusicMenuDialog(Context context, BaseFragment fragment, SongList songList, Music music) {
        super(context);
        this.music = music;
        this.context = context;
        this.songList = songList;
        this.fragment = fragment;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());

    }
    public MusicMenuDialog(Context context, BaseFragment fragment, SongList songList, Music music,boolean isDevicePlay) {
        super(context);
        this.music = music;
        this.context = context;
        this.songList = songList;
        this.fragment = fragment;
        this.isDevicePlay = isDevicePlay;
        imageLoader = MusicImageLoader.create(fragment);
        progressDialog = new ProgressDialog(fragment.getContext());

    }

    @Override
    protected void onTitle(TextView title) {
        title.setText(music.getTitle());
    }

    @Override
    protected List<MenuInfo> onCreateMenus() {
        String device = context.getString(R.string.music_device);
        List<MenuInfo> menus = new ArrayList<>();
        menus.add(new MenuInfo(1, R.drawable.ic_open_music, R.string.add_and_play));
        menus.add(new MenuInfo(0, R.drawable.ic_scan_music, R.string.next_play));
        // A null device (none saved) skips the queue-end entry, just as an app code of 134 or
        // lower does.
        ZcpDevice zcpDevice = SPUtil.getDevice(context);
        if (zcpDevice !=null && zcpDevice.getAppCode() > 134){
            menus.add(new MenuInfo(8, R.drawable.ic_scan_music, R.string.add_to_queue_end));
        }
        if (isDevicePlay){
            menus.add(new MenuInfo(9, R.drawable.music_pop_icon_delete, R.string.menu_remove_recent_list));
        }
        String deviceName = context.getString(R.string.device);
        menus.add(new MenuInfo(3, R.drawable.ic_open_music, context.getString(R.string.menu_web_add_playlist,deviceName)));
        if (songList !=null){
            menus.add(new MenuInfo(2,
                    R.drawable.ic_open_music,
                    String.format(context.getString(R.string.menu_web_remove_from_playlist), device)));
        }
        // Artist and album links are only offered for songs of type 1, and only when the device
        // reports support; any exception while building them drops just those two entries.
        if(music.getType() == 1){
        try {
            boolean isSelnolia = SupportedFeaturesUtil.isSeeAlbumAndArtist(context);
            if (isSelnolia){
                if (!android.text.TextUtils.isEmpty(music.getArtist()) && !isArtistFragment){
                    // The artist entry is shown when there are no artist ids, or when they do not
                    // contain the vaArtistId text.
                    if (android.text.TextUtils.isEmpty(music.getArtistIds()) || !music.getArtistIds().contains(""+vaArtistId))
                        menus.add(new MenuInfo(4, R.drawable.ic_open_music, fragment.getString(R.string.artist)+" : "+ music.getArtist()));
                }
                if (!android.text.TextUtils.isEmpty(music.getAlbum()) && !isAlbumFragment){
                    menus.add(new MenuInfo(5, R.drawable.ic_open_music, fragment.getString(R.string.album)+" : "+music.getAlbum()));
                }
            }
        }catch (Exception er){
            er.printStackTrace();
        }
        }
        // File path and ID3 editing are skipped for type 3 songs. ID3 editing further requires
        // device support.
        if (music.getType() != 3){
             menus.add(new MenuInfo(6, R.drawable.ic_open_music, R.string.file_path));
            if (SupportedFeaturesUtil.isHasEditId3(context)){
                menus.add(new MenuInfo(10, R.drawable.ic_edit, R.string.id3_edit_info_edit));
            }
        }
        // Removing the song itself is only offered outside device play and outside a playlist, and
        // only for source type 0.
        if (!isDevicePlay && songList == null && music.getSourceType() == 0) {
            menus.add(new MenuInfo(7, R.drawable.ic_open_music, R.string.remove_single_song));
        }
        return menus;
    }

    @Override
    protected void onLoadIcon(ImageView icon) {
        int defIcon = ThemeManager.getInstance().getResourceId(context,R.attr.play_img_track_default_icon);
        String coverUrl = music.getAlbumArt();
        if(!TextUtils.isEmpty(coverUrl)) {
            GlideApp.with(context).load(coverUrl).placeholder(defIcon).into(icon);
        } else {
            imageLoader.music(music)
                    .loadAlbum()
                    .placeholder(defIcon)
                    .error(defIcon)
                    .into(icon);
        }
    }

    @Override
    protected void onMenu(MenuInfo menu) {
        switch (menu.getType()) {
            case 1: // add and play
                ZcpDevice device = SPUtil.getDevice(context);
                // App code 134 or lower uses PlayHelper. Above that, the playlist id is only sent
                // from app code 7828 on non-Selnolia devices, or 7857 on Selnolia ones. Otherwise -1 is
                // sent. dsId stays -1 when no playlist is set.
                if (device != null && device.getAppCode() > 134){
                    boolean isSelnolia = SPUtil.isSelnolia(context);
                    if (!isSelnolia) {
                        // Example: on a non-Selnolia device with app code 7840 the playlist id is
                        // sent, while a Selnolia device with the same code takes the else branch
                        // below and sends -1 even when songList is set.
                        if (device.getAppCode() >= 7828){
                            long dsId = -1;
                            if (songList!=null){
                                dsId = songList.getId();
                            }
                            // The sixth argument is 3 here, 1 for play next and 2 for queue end;
                            // apart from the playlist id, that argument is what separates the
                            // three queue actions.
                            MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(),music.getId(),-1,-1L,0, 3, -1,-1L,dsId, isDevicePlay);
                        }else {
                            MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(),music.getId(),-1,-1L,0, 3, -1,-1L,-1L, isDevicePlay);
                        }
                    }else if (device.getAppCode() >= 7857){
                        long dsId = -1;
                        if (songList!=null){
                            dsId = songList.getId();
                        }
                        MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(),music.getId(),-1,-1L,0, 3, -1,-1L,dsId, isDevicePlay);
                    }else {
                        MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(),music.getId(),-1,-1L,0, 3, -1,-1L,-1L, isDevicePlay);
                    }
                }else {
                    // Devices at app code 134 or lower, or no saved device, go through PlayHelper
                    // instead of MusicManager.
                    PlayHelper.helper(music).addAndPlay();
                }
                break;
            case 0: // play next
                ZcpDevice device1 = SPUtil.getDevice(context);
                if (device1 !=null && device1.getAppCode() > 134){
                    long dsId = -1;
                    if (songList!=null){
                        dsId = songList.getId();
                    }
                    // Unlike add-and-play, play next sends the playlist id for every device above
                    // app code 134, with no Selnolia split.
                    MusicManager.getAsync().addLocalSongsToPlayQueue(getContext(),music.getId(),-1,-1,0, 1, -1,-1L,dsId, isDevicePlay);
                }else {
                    // The older path calls both PlayHelper.nextPlay and MusicManager.nextPlay for
                    // the same song.
                    PlayHelper.helper(music).nextPlay();
                    MusicManager.getAsync().nextPlay(music);
                }
                break;
            case 8: // add to the end of the queue
                // This entry is only created for app codes above 134, so there is no PlayHelper
                // fallback here.
                if (songList!=null){
                    MusicManager.getAsync().addLocalSongsToPlayQueue(context,music.getId(),-1,-1,0, 2, -1,-1L,songList.getId(), isDevicePlay);
                }else {
                    MusicManager.getAsync().addLocalSongsToPlayQueue(context,music.getId(),-1,-1,0, 2, -1,-1L,-1L, isDevicePlay);
                }
                dismiss();
                return;
            case 9: // remove from recent list
                // The confirm dialog outlives this menu, which is dismissed right after showing
                // it. The removal, toast and listener callback run only if the user confirms,
                // using the captured song and menu entry.
                new ConfirmDialog<>(context)
                        .setTip(R.string.menu_remove_recent_list)
                        .setMessage(R.string.remove_song_by_recent_hint)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View view, Object o) {
                                // isDevicePlay is always true here, since entry 9 is only added
                                // when it is set.
                                MusicManager.getAsync().removeSingleSongFromRecent(music.getId(), isDevicePlay);
                                ToastUtil.showToast(context, R.string.operate_success);
                                if (menuListener != null) {
                                    // Lets the host refresh its list after the song is gone.
                                    menuListener.onDialogMenu(menu);
                                }
                            }
                        }).show();
                dismiss();
                return;
            case 7: // remove single song
                new ConfirmDialog<>(context)
                        .setTip(R.string.remove_single_song)
                        .setMessage(R.string.remove_single_song_hint)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                            @Override
                            public void onConform(View view, Object o) {
                                // Entry 7 only exists when isDevicePlay is false and there is no
                                // playlist, so no playlist or device flag is passed.
                                MusicManager.getAsync().removeSingleSong(music.getId());
                                ToastUtil.showToast(context, R.string.operate_success);
                                if (menuListener != null) {
                                    menuListener.onDialogMenu(menu);
                                }
                            }
                        }).show();
                dismiss();
                return;
            case 3: // add to playlist
                if (songList != null){
                    // The playlist-aware dialog is used when the song came from a playlist, and
                    // the plain one otherwise.
                    new AddToSongListDialog(fragment, songList, music, isDevicePlay).show();
                }else {
                    AddToSongListDialog dialog = new AddToSongListDialog(fragment,music,isDevicePlay);
                    dialog.show();
                }
                dismiss();
                return;
            case 2: // remove from playlist
                // songList is non-null here because entry 2 is only added when a playlist was
                // given.
                MusicManager.getAsync().removeSongFromSongList(songList.getId(), music.getId(), isDevicePlay);
                break;
            case 6:{ // show file path
                // The detail lookup runs on the thread pool and this menu is dismissed at once, so
                // the path dialog appears later on the main thread via mHandler.
                ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                    MusicDetail musicDetail = MusicManager.getInstance().getMusicDetail(music);
                    // Falls back to the song's URI when the detail carries no file path.
                    String filepath = musicDetail.getFilePath()==null ? music.getUri():musicDetail.getFilePath();
                    mHandler.post(() -> new ConfirmDialog<>(context)
                            .setTip(music.getTitle())
                            .setMessage(filepath)
                            .setSingle().show());

                });
            }
            dismiss();
            return;
            case 4:{ // open artist
                // Delegates to the static helper so other screens can open an artist the same way.
                intoArtist(progressDialog,music,mHandler, fragment);
            }
            dismiss();
            return;
            case 5:{ // open album
                // The progress dialog was built from the fragment's context, so it stays on screen
                // after this menu is dismissed, until the request finishes or fails.
                progressDialog.show();
                OkGo.<String>get(Utils.toUrl(fragment.getDevice(),
                        String.format("/SelnoliaMusicControl/v2/seeAlbumInfo?id=%s", music.getAlbumId())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressDialog.dismiss();
                                // Non-successful responses only hide the progress dialog; no
                                // message is shown.
                                if(response.isSuccessful()) {
                                    AlbumInfo info = new Gson().fromJson(s, AlbumInfo.class);
                                    // A null result or an album without a name is treated as not
                                    // found.
                                    if (info!=null && !TextUtils.isEmpty(info.getName())){
                                        // When OrientationUtil.getOrientation is true the album
                                        // opens as its own activity. Otherwise it is added as a
                                        // fragment inside the current screen.
                                        if (OrientationUtil.getOrientation()) {
                                            Intent intent = new Intent(getContext(), AlbumActivity.class);
                                            intent.putExtra("album", info);
                                            fragment.startActivity(intent);
                                        } else if (fragment.requireActivity() instanceof MusicPlayingActivity){
                                            // Inside MusicPlayingActivity the fragment goes into
                                            // the inner container via the activity's manager.
                                            fragment.requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner,
                                                    AlbumMusicFragment.newInstance(info,-1,false),"album")
                                                    .commit();
                                        }else {
                                            // With no stored fragment manager the album page
                                            // covers the outer container. Otherwise it is nested
                                            // in the inner container through the stored manager,
                                            // and that manager is passed on to the new fragment so
                                            // further pages nest the same way.
                                            if (fragment.get_fragmentManager()==null){
                                                fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                                                        .setCustomAnimations(R.anim.right_in,R.anim.right_out)
                                                        .add(R.id.fragment_container,AlbumMusicFragment.newInstance(info,-1,false),"album")
                                                        .commitAllowingStateLoss();
                                            }else {
                                                fragment.get_fragmentManager().beginTransaction()
                                                        .setCustomAnimations(R.anim.right_in,R.anim.right_out)
                                                        .add(R.id.fragment_container_inner,AlbumMusicFragment.newInstance(info,-1,false).set_fragmentManager(fragment.get_fragmentManager()),"album")
                                                        .commitAllowingStateLoss();
                                            }

                                        }
                                    }else {
                                        ToastUtil.showToast(fragment.getContext(), R.string.msg_empty_album_result);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                progressDialog.dismiss();
                                // The failure is passed on to the base callback after the progress
                                // dialog is hidden.
                                super.onError(call, response, e);

                            }
                        });
            }
            dismiss();
            return;
            case 10: // edit ID3 tags
                // The editor gets the saved device read at click time, not when the menu was
                // built.
                new ID3EditDialog(context, SPUtil.getDevice(context), music).show();
                dismiss();
                return;
        }
        ToastUtil.showToast(context, R.string.operate_success);
        dismiss();
    }

    /**
     * Splits the song's artist ids on single spaces and branches on the count: no ids hides the
     * progress dialog and does nothing, one id opens that artist directly, and several ids fetch
     * each artist and then offer a choice. Example: "12 45" becomes two ids, so the multi-artist
     * path makes two requests.
     */
    public static void intoArtist(ProgressDialog progressDialog,Music music, Handler mHandler,BaseFragment fragment){
        // Starting with an empty array makes a null song or null id string fall into the no-id
        // branch.
        String []ss = new String[0];
        progressDialog.show();

        if(music!=null && music.getArtistIds() != null){
            ss = music.getArtistIds().split(" ");

        }
             if(ss.length>1){
                String []finalSs = ss;
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ArtistInfo> artistInfos = new ArrayList<>();
                        // The requests run one after another and block the pool thread. A failure
                        // or unparseable body for one id is caught and skips only that artist.
                        for (int i = 0; i < finalSs.length; i++) {
                            try {
                                Log.i("zxs", "run: ss[i] = " + finalSs[i]);
                                Response response = OkGo.get(Utils.toUrl(fragment.getDevice(),String.format("/SelnoliaMusicControl/v2/seeArtistInfo?id=%s", finalSs[i]))).execute();
                                String data = response.body().string();
                                ArtistInfo info = new Gson().fromJson(data, ArtistInfo.class);
                                // Artists without a name are left out of the selection list.
                                if (!android.text.TextUtils.isEmpty(info.getName()))
                                    artistInfos.add(info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The result is handed to the main thread, where the progress dialog is
                        // always closed before either the selection dialog or the not-found toast
                        // appears.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (artistInfos.size()>0){
                                    new ArtistSelectDialog(fragment,artistInfos).show();
                                }else {
                                    ToastUtil.showToast(fragment.getContext(),R.string.msg_empty_artist_result);
                                }
                            }
                        });
                    }
                });
            }else if(ss.length == 0){
                progressDialog.dismiss();
            }else {
                OkGo.<String>get(Utils.toUrl(fragment.getDevice(),
                        String.format("/SelnoliaMusicControl/v2/seeArtistInfo?id=%s", ss[0])))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressDialog.dismiss();
                                if(response.isSuccessful()) {
                                    ArtistInfo info = new Gson().fromJson(s, ArtistInfo.class);
                                    if (info!=null && !TextUtils.isEmpty(info.getName())){
                                        if (OrientationUtil.getOrientation()) {
                                            Intent intent = new Intent(fragment.getContext(), ArtistActivity.class);
                                            intent.putExtra("artist", info);
                                            fragment.startActivity(intent);
                                        } else {
                                            // Records the fragment that opened the artist page in
                                            // SwitchFragmentHelper before the artist fragment is
                                            // added.
                                            SwitchFragmentHelper.lastFragment = fragment;
                                            try {
                                                if (fragment.requireActivity() instanceof MusicPlayingActivity){
                                                    // The same three-way container choice as for albums,
                                                    // but here the fragment transactions use commit or
                                                    // commitNow rather than commitAllowingStateLoss. Any
                                                    // exception while adding the fragment is caught and
                                                    // only printed.
                                                    fragment.requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_inner, ArtistDetailFragment.newInstance(info)).commit();
                                                }else {
                                                    if (fragment.get_fragmentManager()==null) {
                                                        fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                                                                .add(R.id.fragment_container, ArtistDetailFragment.newInstance(info),"album").commitNow();
                                                    }else {
                                                        fragment.get_fragmentManager().beginTransaction()
                                                                .add(R.id.fragment_container_inner, ArtistDetailFragment.newInstance(info).set_fragmentManager(fragment.get_fragmentManager()),"album").commitNow();
                                                    }
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }
                                    }else {
                                        ToastUtil.showToast(fragment.getContext(),R.string.msg_empty_artist_result);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                progressDialog.dismiss();
                                super.onError(call, response, e);

                            }
                        });
            }

    }
    /**
     * Returns this so the listener can be set while chaining from the constructor to show.
     */
    public MusicMenuDialog setOnDialogMenuListener(OnDialogMenuListener menuListener) {
        this.menuListener = menuListener;
        return this;
    }


    public interface OnDialogMenuListener {
        void onDialogMenu(MenuInfo menu);
    }

    @Override
    protected void onSubTitle(TextView subTitle) {
        super.onSubTitle(subTitle);
        // The subtitle is forced visible and shows the artist, even if the base class would hide
        // it.
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(music.getArtist());
    }

    /**
     * Stores the listener and returns this for chaining.
     */
    public MusicMenuDialog setFragmentListener(OnFragmentListener listener) {
        this.fragmentListener = listener;
        return this;
    }

    public interface OnFragmentListener {
        /**
         * Receives a fragment that the host is expected to attach.
         */
        void toFragment(Fragment fragment);

    }

    /** The form the search result pages implement. */
    public interface FragmentListener extends OnFragmentListener {
        /**
         * Search-result hosts implement only this method; the default toFragment below forwards to
         * it.
         */
        void onFragment(Fragment fragment);

        @Override
        default void toFragment(Fragment fragment) {
            onFragment(fragment);
        }
    }

    /** The form the song list implements. */
    public interface OnChildFragmentListener extends OnFragmentListener {
        /**
         * Song-list hosts implement only this method; the default toFragment below forwards to it,
         * so either form can be handed where an OnFragmentListener is expected.
         */
        void onAttachChildFragment(Fragment fragment);

        @Override
        default void toFragment(Fragment fragment) {
            onAttachChildFragment(fragment);
        }
    }

}

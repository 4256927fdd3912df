/*
 * Shows a menu of actions for one Sony Music track, as a full-width bottom sheet or a centered box
 * depending on OrientationUtil. The caller builds the dialog, then passes a track to setSonyTrack
 * or setMusicInfo. That call asks the device API whether the track is a favorite, and both the
 * success and error callbacks fill the header and build the menu through setTrackInfo. Each menu
 * entry carries an integer code. A click passes a login gate, then handClick either sends a queue
 * or favorite request, opens another dialog or activity, or reports to OnDialogClickListener. In
 * most cases it then dismisses the dialog.
 */
package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.activity.SonyAlbumActivity;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.adapter.SonyMenuAdapter;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.DialogSonyMenuBinding;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyMenuInfo;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.tv_kkbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sony Track Menu
 *
 */
public class SonyTrackMenuDialog extends SonyBaseDialog implements View.OnClickListener {


    /**
     * Album Image Url
     */
    private String albumImageUrl = "";
    /**
     * Inflated in the constructor, so the setters can touch views before the dialog is shown or
     * onCreate runs.
     */
    private DialogSonyMenuBinding menuBinding;
    /**
     * Read once from SPUtil at construction; its app code decides whether the local playlist entry
     * appears, and null hides that entry.
     */
    private ZcpDevice device;

    /**
     * Track Favorite Status
     */
    private boolean trackIsFavorite = false;

    /**
     * Remove Position
     */
    private int removePosition;

    /**
     * Menu Adapter
     */
    private SonyMenuAdapter menuAdapter;

    /**
     * Current Playlist Id
     */
    private String currentPlaylistId;

    /**
     * Dialog Listener
     */
    private OnDialogClickListener mListener;
    /**
     * Kept as passed in and used for strings, toasts, Glide, activity starts and most API calls.
     */
    private Context context;

    /**
     * @param context
     * @param themeResId Theme Resource
     */
    public SonyTrackMenuDialog(Context context, int themeResId) {
        // The content view is set here rather than in onCreate, so a caller can chain setters
        // right after construction and before show().
        super(context, themeResId);
        this.context = context;
        device = SPUtil.getDevice(context);
        menuBinding = DialogSonyMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.btClose.setOnClickListener(this);
    }

    /**
     * @param context
     */
    public SonyTrackMenuDialog(Context context) {
        // Uses the BottomDialog theme by default; onCreate still picks gravity and width from the
        // orientation.
        this(context, R.style.BottomDialog);
    }

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams mParams = window.getAttributes();
            // When getOrientation is true the dialog becomes a full-width sheet pinned to the
            // bottom with the bottom animation; otherwise it is centered, as wide as its content,
            // with the base animation and the second background drawable.
            if (OrientationUtil.getOrientation()) {
                menuBinding.rLayout.setBackgroundResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_dialog_sony_filter_bg));
                mParams.gravity = Gravity.BOTTOM;
                window.setWindowAnimations(R.style.bottom_dialog);
            } else {
                menuBinding.rLayout.setBackgroundResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_dialog_sony_filter_bg2));
                mParams.gravity = Gravity.CENTER;
                window.setWindowAnimations(R.style.base_dialog);
            }
            mParams.width = (OrientationUtil.getOrientation() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(mParams);
            // A transparent window background leaves rLayout's drawable as the only visible
            // background.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Set Track ID
     *
     * @param trackId ID
     * @return
     */
    public SonyTrackMenuDialog setTrackId(String trackId) {
        // Shows the progress bar and returns this for chaining.
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Set Metadata
     *
     * @param webMusic Metadata
     * @return Dialog
     */
    public SonyTrackMenuDialog setMusicInfo(Music webMusic) {
        SonyTrackBean sonyTrack = new SonyTrackBean();
        // Integer.valueOf throws NumberFormatException when the id is null or not numeric; it is
        // not caught here, so the exception reaches the caller.
        sonyTrack.setId(Integer.valueOf(webMusic.getSonyMusicId()));
        sonyTrack.setAlbumId(webMusic.getSonyAlbumId());
        sonyTrack.setName(webMusic.getTitle());
        sonyTrack.setArtist(webMusic.getArtist());
        sonyTrack.setIcon(webMusic.getAlbumArt());
        // Type -1 leaves out the three play entries and the favorite entry, so the menu holds at
        // most the local playlist entry, add to playlist (3), view album (9) and view artist (5).
        setSonyTrack(sonyTrack, -1);
        return this;
    }

    /**
     * Set Track Metadata
     *
     * @param info Metadata
     * @param type Type
     * @return  Dialog
     */
    public SonyTrackMenuDialog setSonyTrack(SonyTrackBean info, int type) {
        isFavoriteTrack(info, type);
        return this;
    }

    /**
     * Set Current Playlist Id
     *
     * @param playlistId Playlist Id
     * @return  Dialog
     */
    public SonyTrackMenuDialog setCurrentPlaylistId(String playlistId) {
        currentPlaylistId = playlistId;
        return this;
    }

    /**
     * Set Delete Position
     *
     * @param position Position
     * @return Dialog
     */
    public SonyTrackMenuDialog setRemovePosition(int position) {
        // Stored one-based: passing 0 stores 1.
        this.removePosition = position + 1;
        return this;
    }

    /**
     * Set Album Image Url
     *
     * @param albumImageUrl Image Url
     * @return  Dialog
     */
    public SonyTrackMenuDialog setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
        return this;
    }

    /**
     * Set Metadata
     *
     * @param info Metadata
     */
    public void setTrackInfo(final SonyTrackBean info, final int type) {
        // The whole build runs inside one try, so any exception is printed and the menu stays as
        // it was before the call.
        try {
            menuBinding.title.setText(info.getName());
            menuBinding.subInfo.setText(info.getArtist());
            // Image source order: the track's own icon, then any URL set earlier with
            // setAlbumImageUrl, then the album's normal icon. A URL set earlier is used only when
            // the track has no icon of its own.
            if (!TextUtils.isEmpty(info.getIcon())) {
                albumImageUrl = info.getIcon();
            }
            if (TextUtils.isEmpty(albumImageUrl)){
                if (info.getAlbum() != null && info.getAlbum().getIcons() != null){
                    albumImageUrl = info.getAlbum().getIcons().getNormal();
                }
            }
            // If the load fails, the themed empty-track drawable is shown.
            Glide.with(context).load(albumImageUrl).error(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_empty_track)).centerCrop().into(menuBinding.icon);
            List<SonyMenuInfo> data = new ArrayList<>();
            String webName = WebMusicUtils.getWebPlatformNameByTag("sonymusic");

            // Index passed to the adapter. It is 2 after the three play entries, 3 once the local
            // playlist entry is added, and stays -1 when neither block adds anything.
            int linePosition = -1;
            if(type != -1){
                data.add(new SonyMenuInfo(10, context.getString(R.string.sony_play_now)));
                data.add(new SonyMenuInfo(11, context.getString(R.string.play_next)));
                data.add(new SonyMenuInfo(12, context.getString(R.string.add_play_queue)));
                linePosition = 2;
            }
            // Local playlists need a minimum device app version
            if (device != null) {
                // The minimum app code depends on the device family: 7857 when isSelnolia, 7828
                // otherwise. A null device never gets the local playlist entry.
                if (SPUtil.isSelnolia(context)) {
                    // Example: on a Selnolia device with app code 7840 the entry is hidden, while
                    // another device with the same code clears the 7828 threshold and shows it.
                    if (device.getAppCode() >= 7857) {
                        data.add(new SonyMenuInfo(14, context.getString(R.string.add_local_playlist)));
                        linePosition = 3;
                    }
                } else {
                    if (device.getAppCode() >= 7828) {
                        data.add(new SonyMenuInfo(14, context.getString(R.string.add_local_playlist)));
                        linePosition = 3;
                    }
                }
            }
            if(type != -1) {
                // trackIsFavorite is set by the isFavoriteTrack callback just before this method
                // runs, so it picks cancel favorite (2) or favorite (1).
                if (trackIsFavorite) {
                    data.add(new SonyMenuInfo(2, String.format(context.getString(R.string.menu_web_cancel_favor), webName)));
                } else {
                    data.add(new SonyMenuInfo(1, String.format(context.getString(R.string.menu_web_favor), webName)));
                }
            }
            // Type 5 swaps add to playlist (3) for remove from playlist (8); type 2 drops view
            // album. Example: type 5, favorite, entry allowed gives codes 10, 11, 12, 14, 2, 8, 9,
            // 5 with linePosition 3.
            if (type == 5) {
                data.add(new SonyMenuInfo(8, String.format(context.getString(R.string.menu_web_remove_from_playlist), webName)));
            } else {
                data.add(new SonyMenuInfo(3, String.format(context.getString(R.string.menu_web_add_playlist), webName)));
            }
            if (type != 2) {
                data.add(new SonyMenuInfo(9, context.getString(R.string.box_view_album)));
            }
            data.add(new SonyMenuInfo(5, context.getString(R.string.box_view_artist2)));
            // A new adapter is made on each call, so each new setSonyTrack reply replaces the
            // whole list.
            menuAdapter = new SonyMenuAdapter(context, data);
            menuAdapter.setLinePosition(linePosition);
            LinearLayoutManager mlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            menuBinding.menuList.setLayoutManager(mlayoutManager);
            menuBinding.menuList.setAdapter(menuAdapter);
            menuAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyMenuInfo>() {
                @Override
                public void itemClick(SonyMenuInfo data, int position) {
                    // When the user is not logged in, only codes 13, 5, 9 and 14 go through. Any
                    // other code shows a toast and returns without dismissing, so the menu stays
                    // open.
                    if (!com.selnolia.sonymusiclibrary.utils.SPUtil.isLogin(SonyTrackMenuDialog.this.context)) {
                        if (data.getType() != 13 && data.getType() != 5
                                && data.getType() != 9 && data.getType() != 14) {
                            ToastUtils.toastLong(SonyTrackMenuDialog.this.context, R.string.sony_un_login);
                            return;
                        }
                    }
                    handClick(info, data.getType());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Is Sony Music Queue Favorite
     *
     * @param info Metadata
     * @param type Type
     */
    private void isFavoriteTrack(final SonyTrackBean info, final int type) {
        menuBinding.pbLoad.setVisibility(View.VISIBLE);
        // The menu is built from this request's callbacks, so the favorite entry can reflect the
        // current state. Until a reply arrives, the progress bar stays visible and the
        // list stays empty. Each call to setSonyTrack sends a new request and rebuilds the menu.
        SonyDeviceApi.getInstance(context).sonyItemIsFavorite(0, info.getId(), new AbsCallback<SonyDeviceBase>() {
            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                // The response body is read once as a string and parsed with Gson into
                // SonyDeviceBase.
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }

            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                // A null parse result counts as not a favorite.
                trackIsFavorite = data != null && data.isFavorite();
                menuBinding.pbLoad.setVisibility(View.GONE);
                setTrackInfo(info, type);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On error the track is treated as not a favorite, so the menu is still built and
                // offers favorite (1).
                super.onError(call, response, e);
                trackIsFavorite = false;
                menuBinding.pbLoad.setVisibility(View.GONE);
                setTrackInfo(info, type);
            }
        });
    }

    /**
     * Set Dialog Listener
     *
     * @param listener Listener
     * @return Dialog
     */
    public SonyTrackMenuDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * View Click Event
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Only the close button is registered with this listener.
        if (view.getId() == R.id.bt_close) {
            dismiss();
        }
    }

    /**
     * Handle Menu Item Click Event
     *
     * @param info Sony Track
     * @param type Menu Type
     */
    private void handClick(final SonyTrackBean info, int type) {
        // Codes 10, 11 and 12 map to play types 0, 1 and 2, each only after
        // CheckGradeUtil.checkGrade passes. Audition sends type 3, and the local playlist path
        // sends type 4.
        switch (type) {
            case 10: //Play Now
                if (CheckGradeUtil.checkGrade(context, info)) {
                    addSonyMusicToPlayQueue(info, 0);
                }
                break;
            case 11: //Play Next
                if (CheckGradeUtil.checkGrade(context, info)) {
                    addSonyMusicToPlayQueue(info, 1);
                }
                break;
            case 12: //Add Play Queue
                if (CheckGradeUtil.checkGrade(context, info)) {
                    addSonyMusicToPlayQueue(info, 2);
                }
                break;
            case 13: //Audition
                if (!TextUtils.isEmpty(info.getAuditionUrl())) {
                    addSonyMusicToPlayQueue(info, 3);
                } else {
                    ToastUtils.toastLong(context, R.string.sony_no_audition);
                }
                break;
            case 14: //Add To Local Playlist
                showLocalPlaylistDialog(info);
                // Returns instead of breaking, so this dialog stays open behind the playlist
                // picker; showLocalPlaylistDialog dismisses it once a playlist is selected.
                return;
            case 3: //Add To Sony Playlist
                showPlaylistsDialog(info);
                break;
            case 2: //Cancel Favorite
                setCancelLike(info);
                break;
            case 1: //Favorite
                setLike(info);
                break;
            case 9: //View Album
                // With getOrientation true an activity opens directly. Otherwise the listener gets
                // the code as a string, for example "9" and the album id.
                if (OrientationUtil.getOrientation()) {
                    context.startActivity(new Intent(context, SonyAlbumActivity.class)
                            .putExtra("albumId", info.getAlbumId()));
                } else {
                    if (mListener != null) {
                        mListener.onClick(true, String.valueOf(9), String.valueOf(info.getAlbumId()));
                    }
                }
                break;
            case 5: //View Artist
                if (OrientationUtil.getOrientation()) {
                    // Opens the list screen with type 21 and the artist name as its title.
                    context.startActivity(new Intent(context, SonyListActivity.class)
                            .putExtra("type", 21).putExtra("title", info.getArtist()));
                } else {
                    if (mListener != null) {
                        mListener.onClick(true, String.valueOf(5), String.valueOf(info.getArtist()));
                    }
                }
                break;
            case 8: //Remove From Playlist
                // Only the listener is told, with "8" and the track id; no request is sent here.
                if(mListener != null){
                    mListener.onClick(true, String.valueOf(8), String.valueOf(info.getId()));
                }
                break;
            default:
                break;
        }
        // Dismisses right after starting any request, so the request callbacks run after the
        // dialog is closed and only show toasts or notify the listener.
        dismiss();
    }

    /**
     * Show Local Playlist
     *
     * @param info Metadata
     */
    private void showLocalPlaylistDialog(SonyTrackBean info) {
        new AddToLocalPlaylistDialog(context).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList playlist) {
                // Passes the chosen playlist's id as the local playlist id with play type 4.
                SonyTrackMenuDialog.this.addSonyMusicToPlayQueue(info, 4, playlist.getId());
                SonyTrackMenuDialog.this.dismiss();
            }
        }).show();
    }

    /**
     * Add Sony Music / Audition To Play Queue
     *
     * @param info Sony Track
     * @param type Play Type
     */
    private void addSonyMusicToPlayQueue(SonyTrackBean info, int type) {
        // -1 is sent as the local playlist id for every type except the local playlist one.
        addSonyMusicToPlayQueue(info, type, -1);
    }

    /**
     * Add Sony Music / Audition To Play Queue
     *
     * @param info                Sony Track
     * @param type                Play Type
     * @param localPlayListTickId Local Playlist Id
     */
    private void addSonyMusicToPlayQueue(final SonyTrackBean info, final int type, final int localPlayListTickId) {
        SonyDeviceApi.getInstance(context).playSonyMusicQueue(info.getId(), type, localPlayListTickId, new AbsCallback<SonyDeviceBase>() {
            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }

            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                // A toast appears only when the reply parses and reports status 200; other replies
                // show nothing.
                if (data != null && data.getStatus() == 200) {
                    ToastUtils.toastLong(context, com.zalnorel.mylibrary.R.string.operate_success);
                }
            }
        });
    }

    /**
     * Set Sony Music Like
     *
     * @param info Metadata
     */
    private void setLike(final SonyTrackBean info) {
        // true asks the device to add the favorite. A status of 200 shows the success toast; any
        // other status or a null reply shows the failure toast.
        SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(String.valueOf(info.getId()), true, new AbsCallback<SonyDeviceBase>() {
            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }

            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                if (data != null && data.getStatus() == 200) {
                    ToastUtils.toastLong(context, R.string.collect_success);
                } else {
                    ToastUtils.toastLong(context, R.string.collect_fail);
                }
            }
        });
    }

    /**
     * Set Sony Music Dislike
     *
     * @param info Metadata
     */
    private void setCancelLike(final SonyTrackBean info) {
        // false asks the device to remove the favorite.
        SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(String.valueOf(info.getId()), false, new AbsCallback<SonyDeviceBase>() {
            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }

            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                if (data != null && data.getStatus() == 200) {
                    ToastUtils.toastLong(context, R.string.cancel_collect_success);
                    // Only a confirmed removal tells the listener, with "2" and the track id;
                    // adding a favorite does not notify it.
                    if (mListener != null) {
                        mListener.onClick(true, String.valueOf(2), String.valueOf(info.getId()));
                    }
                } else {
                    ToastUtils.toastLong(context, R.string.cancel_collect_fail);
                }
            }
        });
    }

    /**
     * Show Sony Playlist
     *
     * @param info Metadata
     */
    private void showPlaylistsDialog(SonyTrackBean info) {
        // Opens a separate dialog keyed by the track id; handClick then dismisses this menu.
        new SonyAddToPlaylistDialog(context).setTrackId(info.getId()).show();
    }



}

/*
 * Shows a bottom or centred menu for a Sony album, with its name, artist and cover and four bulk
 * actions: play all now, play all next, add all to the queue, and add all to a local playlist.
 * setSonyAlbum builds the header and the menu at once, so setAlbumImageUrl must be chained before
 * it to take effect, while trackInfo is only read when an item is tapped. A tapped item passes a
 * login gate and reaches handClick. handClick either gives an operate code to the caller's
 * OnDialogClickListener or, when none is set, sends the request itself through SonyDeviceApi.
 */
package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonyMenuAdapter;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.DialogSonyMenuBinding;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyMenuInfo;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.utils.SPUtil;
import com.selnolia.tv_kkbox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyAlbumMenuDialog extends SonyBaseDialog implements View.OnClickListener {

    /**
     * Created fresh by each setAlbumInfo call and stays null until the first one.
     */
    private SonyMenuAdapter menuAdapter;
    private DialogSonyMenuBinding menuBinding;
    private OnDialogClickListener mListener;
    private Context context;
    private SonyAlbumBean.Album albumInfo;
    /**
     * Given to CheckGradeUtil before each play request this dialog sends itself; it is set only
     * through setSonyTopTrack.
     */
    private SonyTrackBean trackInfo;
    /**
     * Cover URL. If it is still empty when setAlbumInfo runs, it falls back to the album's normal
     * icon, so a value set beforehand takes precedence.
     */
    private String albumImageUrl = "";

    public SonyAlbumMenuDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public SonyAlbumMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The binding is inflated in the constructor rather than in onCreate, so setSonyAlbum can
        // fill the views before show() is called.
        menuBinding = DialogSonyMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.btClose.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A true orientation flag gives a full-width sheet at the bottom with the bottom
            // background and animation; otherwise the dialog is centred and sized to its content.
            if (OrientationUtil.getOrientation()) {
                menuBinding.rLayout.setBackgroundResource(R.drawable.dialog_bottom_bg);
                params.gravity = Gravity.BOTTOM;
                window.setWindowAnimations(R.style.bottom_dialog);
            } else {
                menuBinding.rLayout.setBackgroundResource(R.drawable.dialog_center_bg);
                params.gravity = Gravity.CENTER;
                window.setWindowAnimations(R.style.base_dialog);
            }
            params.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // The transparent window background leaves the rLayout drawable chosen above as the
            // only visible frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public SonyAlbumMenuDialog setSonyAlbum(SonyAlbumBean.Album album, int type) {
        setAlbumInfo(album, type);
        return this;
    }

    public SonyAlbumMenuDialog setSonyTopTrack(SonyTrackBean track) {
        trackInfo = track;
        return this;
    }


    public SonyAlbumMenuDialog setAlbumImageUrl(String currentSongImage) {
        this.albumImageUrl = currentSongImage;
        return this;
    }

    /**
     * Fills the header, loads the cover and rebuilds the menu adapter. Any exception, such as one
     * from a null info, is caught and printed, which can leave the dialog partly filled.
     */
    public void setAlbumInfo(SonyAlbumBean.Album info, int type) {
        try {
            this.albumInfo = info;
            menuBinding.title.setText(albumInfo.getName());
            menuBinding.subInfo.setText(albumInfo.getArtist());

            // Example: setAlbumImageUrl("x") followed by setSonyAlbum keeps "x". With no earlier
            // call, the album's normal icon URL is used, and a null icons object leaves the URL
            // empty.
            if (TextUtils.isEmpty(albumImageUrl) && info.getIcons() != null) {
                albumImageUrl = info.getIcons().getNormal();
            }
            Glide.with(context)
                    .load(albumImageUrl)
                    .placeholder(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_placeholder2))
                    .centerCrop()
                    .into(menuBinding.icon);


            // The type codes 15 to 18 are the keys that handClick switches on; the label strings
            // only change what is displayed.
            List<SonyMenuInfo> menuList = new ArrayList<>();
            menuList.add(new SonyMenuInfo(15, context.getString(R.string.online_play_all_now)));
            menuList.add(new SonyMenuInfo(16, context.getString(R.string.online_play_all_next)));
            menuList.add(new SonyMenuInfo(17, context.getString(R.string.online_add_all_play_queue)));
            menuList.add(new SonyMenuInfo(18, context.getString(R.string.online_all_insert_playlist)));

            menuAdapter = new SonyMenuAdapter(context, menuList);
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            menuBinding.menuList.setLayoutManager(manager);
            menuBinding.menuList.setAdapter(menuAdapter);
            // info and type are captured here, so each click acts on the album from the most
            // recent setAlbumInfo call.
            menuAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyMenuInfo>() {
                @Override
                public void itemClick(SonyMenuInfo data, int pos) {
                    // Without login only menu types 13, 5 and 9 are allowed
                    if (!SPUtil.isLogin(context)) {
                        if (data.getType() == 13
                                || data.getType() == 5
                                || data.getType() == 9) {
                            handClick(info.getId(), type, data.getType());
                        } else {
                            ToastUtils.toastLong(context, R.string.sony_un_login);
                        }
                    } else {
                        handClick(info.getId(), type, data.getType());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SonyAlbumMenuDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_close) {
            dismiss();
        }
    }

    /**
     * Maps a menu type to an action. With a listener set, the listener gets an operate code: "0"
     * for play now, "1" for play next, "2" for add to queue, or "4" plus the playlist id. Without
     * a listener, the same code goes to the device API once CheckGradeUtil accepts trackInfo.
     */
    private void handClick(int id, int type, int menuType) {
        switch (menuType) {
            case 15:
                if (mListener == null) {
                    if (CheckGradeUtil.checkGrade(context, trackInfo)) {
                        addAllSonyMusicToPlayQueue(id, type, 0, -1);
                    }
                } else {
                    mListener.onClick(true, "0");
                }
                break;
            case 16:
                if (mListener == null) {
                    if (CheckGradeUtil.checkGrade(context, trackInfo)) {
                        addAllSonyMusicToPlayQueue(id, type, 1, -1);
                    }
                } else {
                    mListener.onClick(true, "1");
                }
                break;
            case 17:
                if (mListener == null) {
                    if (CheckGradeUtil.checkGrade(context, trackInfo)) {
                        addAllSonyMusicToPlayQueue(id, type, 2, -1);
                    }
                } else {
                    mListener.onClick(true, "2");
                }
                break;
            // Opens the local playlist picker with no grade check. The case returns early, so this
            // menu stays open until a playlist is chosen and is then dismissed from the picker's
            // callback.
            case 18:
                new AddToLocalPlaylistDialog(context).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList songList) {
                        if (mListener != null) {
                            mListener.onClick(true, "4", String.valueOf(songList.getId()));
                        } else {
                            addAllSonyMusicToPlayQueue(id, type, 4, songList.getId());
                        }
                        dismiss();
                    }
                }).show();
                return;
        }
        // Reached for types 15, 16 and 17 and for any unknown type, so the menu closes even when
        // the grade check fails.
        dismiss();
    }

    /**
     * operate is the code chosen in handClick, and playlistId is -1 unless the target is a local
     * playlist.
     */
    private void addAllSonyMusicToPlayQueue(int id, int type, int operate, int playlistId) {
        SonyDeviceApi.getInstance(context).playAllSonyMusicQueue(id, type, operate, playlistId, new AbsCallback<SonyDeviceBase>() {
            @Override
            public void onSuccess(SonyDeviceBase sonyDeviceBase, Call call, Response response) {
                // Only a parsed status of 200 shows the success toast; any other status gives no
                // feedback.
                if (sonyDeviceBase != null && sonyDeviceBase.getStatus() == 200) {
                    ToastUtils.toastLong(context, com.zalnorel.mylibrary.R.string.operate_success);
                }
            }

            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                // The body is read once as a string and parsed by Gson into SonyDeviceBase.
                SonyDeviceBase bean = gson.fromJson(response.body().string(), SonyDeviceBase.class);
                return bean;
            }
        });
    }
}

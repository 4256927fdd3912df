/*
 * A bottom action menu for a single track. Callers set it up through chainable setters, and
 * isAlbum builds the menu rows; without that call the list stays empty. onItemClick acts on each
 * row's type code. Queue actions and adding to a local playlist go through PrestoDeviceApi.
 * Removal from a playlist asks for confirmation first and then calls PrestoDataApi. The remaining
 * rows open the add-to-playlist dialog or the album screen. The setters only store values that are
 * read when a row is tapped, so they must be called before the user picks an item.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.content.Intent;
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
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoMenuItem;
import com.selnolia.prestoapi.bean.PrestoTrack;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.adapter.PrestoTrackMenuAdapter;
import com.selnolia.prestomusic.databinding.DialogPrestoTrackMenuBinding;
import com.selnolia.prestomusic.pad.PrestoAlbumFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoTrackMenuDialog extends PrestoThemeBottomDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<PrestoMenuItem> {
    private Context context;
    private DialogPrestoTrackMenuBinding menuBinding;
    /**
     * The playlist that deleteTrack removes the track from. It is set together with
     * deleteTrackListener, which is told only when a removal succeeds.
     */
    private String playlistIdStr;
    private OnDialogClickListener deleteTrackListener;
    /**
     * The full track object, used for the add-to-Presto-playlist dialog and for the id sent in
     * deleteTrack. The queue and local-playlist requests use trackId instead.
     */
    private PrestoTrack mTrack;

    private String trackId;
    /**
     * The cover URL. It is loaded into the header, and it is also sent with every
     * addPrestoMusicToLocalPlaylist request.
     */
    private String image;
    private int albumId;

    public PrestoTrackMenuDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public PrestoTrackMenuDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        menuBinding = DialogPrestoTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        // Only the back icon is wired here; the menu rows get their click listener in isAlbum.
        menuBinding.ivBack.setOnClickListener(this);
    }

    public PrestoTrackMenuDialog setTrackInfo(PrestoTrack track) {
        mTrack = track;
        return this;
    }


    public PrestoTrackMenuDialog setPlaylistId(String playlistIdStr, OnDialogClickListener listener) {
        this.playlistIdStr = playlistIdStr;
        deleteTrackListener = listener;
        return this;
    }

    /**
     * Each row gets an icon from the current theme attribute, a label and a type code. Codes 0–3
     * and 9 are always added, 10 only when isLocal is true, and 4 only when isAlbum is false. For
     * example, isAlbum=false with isLocal=true gives codes 0,1,2,3,9,10,4 in that order. Each call
     * creates a new adapter and replaces the one on the RecyclerView.
     */
    public PrestoTrackMenuDialog isAlbum(boolean isAlbum, boolean isSupportCode, boolean isLocal) {
        PrestoTrackMenuAdapter adapter = new PrestoTrackMenuAdapter();
        menuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        menuBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        List<PrestoMenuItem> list = new ArrayList<>();
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_now), context.getString(R.string.box_play_now), 0));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_next), context.getString(R.string.box_play_next), 1));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_end), context.getString(R.string.box_add_play_queue), 2));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_list), context.getString(R.string.add_local_playlist), 3));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_list), context.getString(R.string.menu_web_add_playlist, "Presto"), 9));
        if (isLocal) {
            list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_delete), context.getString(R.string.box_remove_playlist), 10));
        }
        if (!isAlbum) {
            list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_view_album), context.getString(R.string.box_view_album), 4));
        }
        adapter.setList(list);
        return this;
    }


    /**
     * Shows the name and starts the Glide cover load at once. It also keeps image for the device
     * request and albumId for the view-album row.
     */
    public PrestoTrackMenuDialog setTrackInfo(String trackname, String image, int albumId) {
        menuBinding.tvName.setText(trackname);
        this.image = image;
        Glide.with(context).load(image).into(menuBinding.ivCover);
        this.albumId = albumId;
        return this;
    }

    public PrestoTrackMenuDialog setTrackId(String trackId) {
        this.trackId = trackId;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    /**
     * When the user picks a playlist, the track is added with mode -1 and that playlist's id. This
     * menu is dismissed straight away rather than after the request completes.
     */
    private void showLocalPlaylistDialog() {
        new AddToLocalPlaylistDialog(context)
                .setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList songList) {
                        addPrestoMusicToPlaylist(-1, trackId, songList.getId());
                        dismiss();
                    }
                }).show();
    }

    /**
     * Handles both kinds of request. For rows 0, 1 and 2, mode equals the row's code and
     * playlistId is -1. For the local-playlist path, mode is -1 and playlistId is a real id.
     * Success needs a non-null body with status 200, which shows a toast and dismisses. A null
     * body or any other status does nothing visible. A network failure shows operate_fail and
     * keeps the menu open.
     */
    private void addPrestoMusicToPlaylist(int mode, String trackId, int playlistId) {
        PrestoDeviceApi.getInstance(context).addPrestoMusicToLocalPlaylist(trackId, playlistId, image, mode).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<PrestoDeviceToken> call, @NonNull Response<PrestoDeviceToken> response) {
                PrestoDeviceToken body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                    dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PrestoDeviceToken> call, @NonNull Throwable t) {
                ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_fail);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When OrientationUtil reports vertical, the sheet spans the full width and sits at
            // the bottom. Otherwise it wraps its content and is centred. These attributes are set
            // once, when the window is created.
            boolean isVertical = OrientationUtil.getOrientation();
            if (isVertical) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(View v, List<PrestoMenuItem> data, int pos) {
        // Switching on the row's type code rather than pos keeps each action tied to its row even
        // though rows 10 and 4 are optional.
        switch (data.get(pos).getType()) {
            case 0 -> addPrestoMusicToPlaylist(0, trackId, -1);
            case 1 -> addPrestoMusicToPlaylist(1, trackId, -1);
            case 2 -> addPrestoMusicToPlaylist(2, trackId, -1);
            case 3 -> showLocalPlaylistDialog();
            case 4 -> {
                // In vertical mode this starts PrestoAlbumActivity with an "albumId" extra.
                // Otherwise it pushes the album fragment into PrestoMainFragment, and if that
                // throws, it only prints the stack trace. This case does not dismiss the menu.
                boolean isVertical = OrientationUtil.getOrientation();
                if (isVertical) {
                    context.startActivity(new Intent(context, PrestoAlbumActivity.class)
                            .putExtra("albumId", albumId));
                } else {
                    try {
                        PrestoMainFragment.getInstance().addFragment(PrestoAlbumFragment.newInstance(albumId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Relies on setTrackInfo(PrestoTrack) having been called, because mTrack is handed on
            // as is.
            case 9 -> new PrestoAddPlaylistDialog(context).setTrackInfo(mTrack).show();
            case 10 -> {
                // Deletion runs only after confirmation. Cancelling the question dialog leaves
                // this menu open and does nothing else.
                PrestoQuestionDialog dialog = new PrestoQuestionDialog(context);
                dialog.setTitleRes(R.string.tip).setContentRes(R.string.box_remove_playlist_tip).setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isConfirm, int position) {
                        if (isConfirm) {
                            deleteTrack();
                        }
                    }
                }).show();
            }
        }
    }

    private void deleteTrack() {
        // Reads playlistIdStr and mTrack.getId(), so both setPlaylistId and
        // setTrackInfo(PrestoTrack) must have been called first. Success requires the body status
        // "ok". In that case the listener gets (true, -1), a success toast is shown and the menu
        // closes. Anything else shows the failure toast.
        PrestoDataApi.getInstance(context).deleteToUserPlaylist(playlistIdStr, mTrack.getId()).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<PrestoBaseBean> call, @NonNull Response<PrestoBaseBean> response) {
                PrestoBaseBean bean = response.body();
                if (bean != null && TextUtils.equals(bean.getStatus(), "ok")) {
                    if (deleteTrackListener != null) {
                        deleteTrackListener.onClick(true, -1);
                    }
                    ToastUtil.showToast(context, R.string.box_remove_success);
                    dismiss();
                } else {
                    ToastUtil.showToast(context, R.string.box_remove_fail);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PrestoBaseBean> call, @NonNull Throwable t) {
                ToastUtil.showToast(context, R.string.box_remove_fail);
            }
        });
    }
}

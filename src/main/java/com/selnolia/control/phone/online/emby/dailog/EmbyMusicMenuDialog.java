/*
 * Shows an options sheet for one music track: its title, album artist and cover, then a menu whose
 * entries depend on the track's fields. The play, album and artist entries are passed to the
 * listener as type codes 1, 4 and 5. The add-to-playlist entry opens EmbyAddPlaylistItemDialog.
 * The delete entry sends a request to remove the track from the playlist set through setPlaylistId
 * and reports code 3 on success. The dialog closes after any menu choice or cancel.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMusicOptionsBinding;
import com.selnolia.control.phone.online.emby.adapter.EmbyMusicMenuAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyBaseBean;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmbyMusicMenuDialog extends Dialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    private DialogEmbyMusicOptionsBinding optionsBinding;
    private Context context;
    private EmbyMusicBean.Data.Item musicItem;
    private EmbyMusicMenuAdapter menuAdapter;
    private OnDialogClickListener listener;
    /**
     * Playlist the track is removed from in the delete branch; set it through setPlaylistId before
     * that entry is picked.
     */
    private String playlistId;

    /**
     * The view is built in the constructor, so the content is in place before onCreate sizes the
     * window.
     */
    public EmbyMusicMenuDialog(@NonNull Context context, EmbyMusicBean.Data.Item item) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.musicItem = item;
        optionsBinding = DialogEmbyMusicOptionsBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_emby_music_options, null));
        setContentView(optionsBinding.getRoot());
        initView(item);
    }

    public EmbyMusicMenuDialog setOnDialogListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public EmbyMusicMenuDialog setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
    }

    private void initView(EmbyMusicBean.Data.Item item) {
        optionsBinding.cancel.setOnClickListener(this);
        optionsBinding.title.setText(item.getName());
        optionsBinding.subtitle.setText(item.getAlbumArtist());
        // Cover loading falls back in two steps. The track's own image is tried first. If that
        // fails, the album image is used when EmbyApi.isJellyfit is true, or the parent backdrop
        // otherwise. If that also fails, img_track_bg is shown, the same drawable used while
        // loading.
        String coverUrl = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
        String backdropUrl = EmbyApi.getInstance(context).createMediaImageUrl(item.getParentBackdropItemId(), "Backdrop");
        String url = EmbyApi.isJellyfit() ? EmbyApi.getInstance(context).createMediaImageUrl(item.getAlbumId()) : backdropUrl;
        Glide.with(context).load(coverUrl)
                .placeholder(R.drawable.img_track_bg)
                .error(Glide.with(context).load(url)
                        .centerCrop()
                        .error(R.drawable.img_track_bg))
                .centerCrop()
                .into(optionsBinding.albumCover);
        // Play is always first. Album and artist entries appear only when their data exists, and
        // the list ends with exactly one of delete or add, so it holds two to four entries. For
        // example, a track with an album id, no artists and a playlist entry id gives play, album,
        // delete.
        List<MenuInfo> datas = new ArrayList<>();
        datas.add(new MenuInfo(1, R.drawable.ic_scan_music, R.string.tidal_btn_play));
        if (!TextUtils.isEmpty(item.getAlbumId())) {
            datas.add(new MenuInfo(4, R.drawable.ic_scan_music, R.string.emby_check_album));
        }
        if (item.getArtistItems() != null && item.getArtistItems().size() != 0) {
            datas.add(new MenuInfo(5, R.drawable.ic_scan_music, R.string.emby_check_artist));
        }
        // The literal text "null" counts as no playlist entry, the same as an empty value, so such
        // tracks get add rather than delete.
        if (!TextUtils.isEmpty(item.getPlaylistItemId()) && !TextUtils.equals(item.getPlaylistItemId(), "null")) {
            datas.add(new MenuInfo(3, R.drawable.ic_open_music, R.string.delete));
        } else {
            datas.add(new MenuInfo(2, R.drawable.ic_open_music, R.string.add_to_song_list));
        }

        menuAdapter = new EmbyMusicMenuAdapter();
        menuAdapter.setList(datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        optionsBinding.list.setLayoutManager(layoutManager);
        optionsBinding.list.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL));
        optionsBinding.list.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, List<MenuInfo> list, int position) {
        MenuInfo info = list.get(position);
        switch (info.getType()) {
            case 1:
            case 4:
            case 5:
                if (listener != null) {
                    listener.onClick(info.getType());
                }
                dismiss();
                break;
            // The add dialog is built from the same track and shown before this one closes.
            case 2:
                new EmbyAddPlaylistItemDialog(context, musicItem).show();
                dismiss();
                break;
            case 3:
                // The dialog dismisses right away. The listener gets onClick(3) later, and only
                // when the response body reports status 200. Failures and empty bodies produce no
                // callback; they show a failure toast.
                EmbyApi.getInstance(context).deleteEmbyPlaylistItemId(playlistId, musicItem.getPlaylistItemId())
                        .enqueue(new Callback<EmbyBaseBean>() {
                            @Override
                            public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                                // Retrofit gives a null body for non-success HTTP codes, so those
                                // responses take the toast path as well.
                                EmbyBaseBean body = response.body();
                                if (body != null && body.getStatus() == 200) {
                                    if (listener != null) {
                                        listener.onClick(3);
                                    }
                                } else {
                                    ToastUtil.showToast(context, R.string.operate_fail);
                                }
                            }

                            @Override
                            public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                                ToastUtil.showToast(context, R.string.operate_fail);
                            }
                        });

                dismiss();
                break;
        }
    }

}

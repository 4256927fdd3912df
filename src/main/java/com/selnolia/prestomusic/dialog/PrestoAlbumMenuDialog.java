/*
 * Bottom menu that applies one of four bulk actions to a whole album or playlist: play now, play
 * next, append to the queue, or insert into a local playlist. setAlbumInfo or setPlaylistInfo must
 * run first. They fill the header and record the item id, an image URL and a mode of 10 for an
 * album or 11 for a playlist. Menu rows carry type codes 5 to 8, which onItemClick turns into a
 * playType for addPrestoMusicToPlaylist. That single method sends the request and dismisses the
 * dialog on success.
 */
package com.selnolia.prestomusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoAlbumBean;
import com.selnolia.prestoapi.bean.PrestoMenuItem;
import com.selnolia.prestoapi.bean.PrestoPlaylistBean;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoTrackMenuAdapter;
import com.selnolia.prestomusic.databinding.DialogPrestoTrackMenuBinding;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoAlbumMenuDialog extends PrestoThemeBottomDialog implements View.OnClickListener , BaseRecyclerAdapter.OnItemClickListener<PrestoMenuItem> {
    private Context context;
    private DialogPrestoTrackMenuBinding menuBinding;
    /**
     * Numeric id of the album or playlist. itemIdStr is set only for playlists and takes
     * precedence when it is non-empty.
     */
    private int itemId;
    private String itemIdStr;
    /**
     * Stays -1 until one of the setters runs, and is sent unchanged in that case.
     */
    private int mode = -1;
    private String imageUrl = "";

    public PrestoAlbumMenuDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public PrestoAlbumMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        menuBinding = DialogPrestoTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        initView();
    }

    private void initView() {
        menuBinding.ivBack.setOnClickListener(this);
        PrestoTrackMenuAdapter menuAdapter = new PrestoTrackMenuAdapter();
        menuBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        menuBinding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
        List<PrestoMenuItem> list = new ArrayList<>();
        // The last argument of each item is the type code that onItemClick switches on.
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_now),
                context.getString(R.string.online_play_all_now),5));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_next),
                context.getString(R.string.online_play_all_next),6));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_end),
                context.getString(R.string.online_add_all_play_queue),7));
        list.add(new PrestoMenuItem(ThemeManager.getInstance().getResourceId(context, R.attr.menu_more_play_add_list),
                context.getString(R.string.online_all_insert_playlist),8));
        menuAdapter.setList(list);
    }

    public PrestoAlbumMenuDialog setAlbumInfo(PrestoAlbumBean.Payload bean){
        menuBinding.tvName.setText(bean.getTitle());
        // Only the first album image is used; without images, imageUrl keeps its earlier value.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            imageUrl = bean.getImages().get(0).getImage();
        }
        Glide.with(context).load(imageUrl).into(menuBinding.ivCover);
        // Albums set only the numeric id, so the request goes through the int overload.
        itemId = bean.getPrestoCode();
        mode = 10;
        return this;
    }

    public PrestoAlbumMenuDialog setPlaylistInfo(PrestoPlaylistBean.Payload bean){
        menuBinding.tvName.setText(bean.getTitle());
        imageUrl = bean.getImage();
        Glide.with(context).load(imageUrl).into(menuBinding.ivCover);
        itemId = bean.getId();
        // Playlists set both ids; a non-empty string id selects the String overload of the
        // request.
        itemIdStr = bean.getIdStr();
        mode = 11;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        }
    }

    private void showLocalPlaylistDialog() {
        new AddToLocalPlaylistDialog(context)
                .setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
                    @Override
                    public void onSelected(SongList playlist) {
                        // A chosen local playlist is sent as playType 4 together with its id.
                        addPrestoMusicToPlaylist(4, playlist.getId());
                    }
                }).show();
    }

    /**
     * Sends the whole item with the given playType. playlistId is -1 for the queue actions and a
     * local playlist id for type 4; for example, play next sends playType 1 and -1.
     */
    private void addPrestoMusicToPlaylist(int playType, int playlistId) {
        menuBinding.progressBar.setVisibility(View.VISIBLE);
        Call<PrestoDeviceToken> call = null;
        if (TextUtils.isEmpty(itemIdStr)) {
            call = PrestoDeviceApi.getInstance(context).addAllPrestoMusicToPlayQueue(itemId,mode, playType, playlistId, imageUrl);
        } else {
            call = PrestoDeviceApi.getInstance(context).addAllPrestoMusicToPlayQueue(itemIdStr,mode, playType, playlistId, imageUrl);
        }
        if (call != null) {
            call.enqueue(new Callback<PrestoDeviceToken>() {
                @Override
                public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                    menuBinding.progressBar.setVisibility(View.GONE);
                    PrestoDeviceToken body = response.body();
                    // Success means a body with status 200, and only then is the dialog dismissed.
                    // The progress bar is hidden in every outcome.
                    if (body != null && body.getStatus() == 200) {
                        ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                        dismiss();
                    } else {
                        ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_fail);
                    }
                }

                @Override
                public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_fail);
                    menuBinding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // When getOrientation returns true the menu is full width at the bottom; otherwise it
            // wraps its content and is centred.
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
        }
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(View v, List<PrestoMenuItem> list, int position) {
        PrestoMenuItem menuItem = list.get(position);
        // Types 5, 6 and 7 map to playType 0, 1 and 2 with no playlist, while 8 first asks for a
        // local playlist. Any other type is ignored.
        switch (menuItem.getType()) {
            case 5:
                addPrestoMusicToPlaylist(0, -1);
                break;
            case 6:
                addPrestoMusicToPlaylist(1, -1);
                break;
            case 7:
                addPrestoMusicToPlaylist(2, -1);
                break;
            case 8:
                showLocalPlaylistDialog();
                break;
        }
    }
}

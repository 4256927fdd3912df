/*
 * A per-track action sheet that shows the track's name, album artist and cover. It lists the
 * actions valid for that track as MenuInfo rows with numeric type codes. Most selections are
 * forwarded to an OnDialogClickListener as their type code and then close the sheet. Adding to a
 * playlist opens EmbyAddPlaylistItemDialog instead, and deleting calls the server from here.
 * setPlaylistId supplies the playlist that a delete removes the entry from.
 */
package com.selnolia.embytvmusic.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.adapter.EmbyMusicMenuAdapter;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyBaseBean;
import com.selnolia.embytvmusic.bean.EmbyMusicBean;
import com.selnolia.embytvmusic.databinding.DialogEmbyMusicOptionsBinding;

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
     * The playlist the track is shown in; only the delete action reads it.
     */
    private String playlistId;

    public EmbyMusicMenuDialog(Context context, EmbyMusicBean.Data.Item musicItem) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.musicItem = musicItem;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_emby_music_options, null);
        optionsBinding = DialogEmbyMusicOptionsBinding.bind(rootView);
        setContentView(optionsBinding.getRoot());
        // The menu is built once, from the track's state at construction; later changes such as a
        // favourite toggle appear only in a newly created dialog.
        initView(musicItem);
    }

    public EmbyMusicMenuDialog setOnDialogListener(OnDialogClickListener l) {
        listener = l;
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
            WindowManager.LayoutParams params = window.getAttributes();
            // 检查显示模式（方向）
            boolean isLandscape = OrientationUtil.getOrientation();

            if (isLandscape) {
                // 宽度占满，高度自适应，底部显示
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            } else {
                // 宽度和高度都自适应，居中显示
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }
    }

    private void initView(EmbyMusicBean.Data.Item musicItem) {

        optionsBinding.title.setText(musicItem.getName());
        optionsBinding.subtitle.setText(musicItem.getAlbumArtist());

        // Cover loading tries the track's own image first. On error it falls back to the album
        // image when EmbyApi.isJellyfit() is true, otherwise to the parent backdrop, and finally
        // to the bundled track background.
        String imgUrl = EmbyApi.getInstance(context).createMediaImageUrl(musicItem.getId());
        String imgUrl2 = EmbyApi.getInstance(context).createMediaImageUrl(musicItem.getParentBackdropItemId(), "Backdrop");

        // emby 不显示专辑，使用Backdrop代替
        String imgUrl3 = EmbyApi.isJellyfit()?EmbyApi.getInstance(context).createMediaImageUrl(musicItem.getAlbumId()):imgUrl2;
        Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.img_track_bg)
                .error(
                        Glide.with(context)
                                .load(imgUrl3)
                                .centerCrop()
                                .error(R.drawable.img_track_bg)
                )
                .centerCrop()
                .into(optionsBinding.albumCover);

        // Type codes built here: 1 play, 8 and 9 remove from or add to favourites, 2 add to
        // playlist, 3 delete from playlist, 4 open album, 5 open artist.
        List<MenuInfo> menuInfoList = new ArrayList<>();
        // 播放
        menuInfoList.add(new MenuInfo(1, R.drawable.menu_nowplay_f, R.string.play));

        // getUserData() must be non-null; the favourite flag decides which of the two opposite
        // actions appears.
        if (musicItem.getUserData().isIsFavorite()) {
            menuInfoList.add(new MenuInfo(8, R.drawable.menu_collected_f, R.string.box_cancel_favor));
        } else {
            menuInfoList.add(new MenuInfo(9, R.drawable.menu_collection_f, R.string.box_favor));
        }

        // A blank playlist-item id, or the literal text null, counts as no playlist entry and
        // offers adding to a playlist; a real id offers deletion instead.
        if (TextUtils.isEmpty(musicItem.getPlaylistItemId()) || TextUtils.equals(musicItem.getPlaylistItemId(), "null")) {
            menuInfoList.add(new MenuInfo(2, R.drawable.menu_addplaylist_f, R.string.add_to_song_list));
        }else{
            menuInfoList.add(new MenuInfo(3, R.drawable.menu_delete_f, R.string.delete));
        }

        if (!TextUtils.isEmpty(musicItem.getAlbumId())) {
            menuInfoList.add(new MenuInfo(4, R.drawable.menu_goalbum_f, R.string.emby_check_album));
        }

        if(musicItem.getArtistItems()!=null&&musicItem.getArtistItems().size()!=0){
            menuInfoList.add(new MenuInfo(5, R.drawable.menu_goartist_f, R.string.emby_check_artist));
        }
        menuAdapter = new EmbyMusicMenuAdapter();
        menuAdapter.setList(menuInfoList);
        ViewGroup.LayoutParams layoutParams = optionsBinding.list.getLayoutParams();
        float density = context.getResources().getDisplayMetrics().density;
        // The list grows by 80 dp per row up to five rows and is capped at 400 dp beyond that,
        // with the rest scrolling. For example, four rows at density 2.0 give 320 × 2 = 640 px,
        // and seven rows give 400 × 2 = 800 px.
        layoutParams.height = (int) ((menuInfoList.size() > 5 ? 400 : menuInfoList.size() * 80) * density);
        optionsBinding.list.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        optionsBinding.list.setLayoutManager(layoutManager);
        optionsBinding.list.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(View v, List<MenuInfo> list, int position) {
        // Dispatch is by the row's type code, not its position, so reordering the list does not
        // change what a row does.
        MenuInfo info = list.get(position);
        switch (info.getType()){
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // The caller handles these types and receives only the code; the sheet closes even
                // when no listener is set.
                if(listener!=null) listener.onClick(info.getType());

                dismiss();
                break;
            case 2://添加到播放列表
                // The playlist picker is a separate dialog shown before this sheet closes; the
                // listener is not notified.
                new EmbyAddPlaylistItemDialog(context,musicItem).show();
                dismiss();
                break;
            case 3://删除歌曲
                // The delete runs asynchronously and the dialog closes at once. The listener gets
                // type 3 only when the body status is 200, possibly after dismissal; failures are
                // reported to the user with a toast.
                EmbyApi.getInstance(context).deleteEmbyPlaylistItemId(playlistId, musicItem.getPlaylistItemId()).enqueue(new Callback<EmbyBaseBean>() {
                    @Override
                    public void onResponse(Call<EmbyBaseBean> call, Response<EmbyBaseBean> response) {
                        EmbyBaseBean body = response.body();
                        if(body!=null&&body.getStatus() == 200){
                            // Success is a 200 status in the response body, not the HTTP code; any
                            // other status or a missing body shows the HTTP code and message
                            // instead.
                            if(listener!=null) listener.onClick(3);
                        }else{
                            Toast.makeText(context, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<EmbyBaseBean> call, Throwable t) {
                        Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
                dismiss();
                break;
        }
    }
}

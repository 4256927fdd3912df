/*
 * Shows a menu for a KKBox collection identified by an id and a type: a header with title,
 * optional subtitle and cover, and four actions that send the whole collection to the playback
 * device. setInfo fills the header and builds the menu. Each entry's code, together with the id
 * and type captured there, goes to handClick. handClick either calls addKKBoxMusicToPlayQueue
 * directly or first asks for a local playlist. The device request reports only success, with a
 * toast.
 */
package com.selnolia.kkbox.dialog;

import android.app.Dialog;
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

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxMenuAdapter;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.databinding.DialogBoxMenuBinding;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxMenuInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxAlbumMenuDialog extends Dialog implements View.OnClickListener {
    private DialogBoxMenuBinding menuBinding;
    private BoxMenuAdapter menuAdapter;
    private Context context;

    public KKBoxAlbumMenuDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public KKBoxAlbumMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        menuBinding = DialogBoxMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        // Only the cancel button is wired here. Menu entries get their listener in setInfo, so the
        // list stays empty until setInfo is called.
        menuBinding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A true result anchors a full-width panel to the bottom; otherwise the panel wraps
            // its content and sits in the centre.
            if (OrientationUtil.getOrientation()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
            window.setAttributes(layoutParams);
        }

        menuBinding.getRoot().setBackgroundResource(SPUtil.isLightTheme(context) ? R.drawable.corner_sound_dialog_bg2_light : R.drawable.corner_sound_dialog_bg2);
        menuBinding.title.setTextColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_title_color)));
        menuBinding.subInfo.setTextColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_item_subtitle_color)));
        menuBinding.line1.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
        menuBinding.line2.setBackgroundColor(context.getColor(ThemeManager.getInstance().getResourceId(context, R.attr.play_color10)));
    }

    /**
     * Returns this so it can be chained before show. Any exception while filling the views is
     * logged, and the dialog is still returned, possibly with an incomplete menu.
     */
    public KKBoxAlbumMenuDialog setInfo(String title, String sub, String imageUrl, String id, int type, boolean oval){
        try {
            menuBinding.title.setText(title);
            // A null or empty sub hides the subtitle line so it takes no space.
            if(!TextUtils.isEmpty(sub)){
                menuBinding.subInfo.setVisibility(View.VISIBLE);
                menuBinding.subInfo.setText(sub);
            }else menuBinding.subInfo.setVisibility(View.GONE);

            menuBinding.icon.setOval(oval);
            // Oval icons need no corner radius; other icons get 5 dp rounded corners, converted to
            // pixels.
            menuBinding.icon.setCornerRadius(oval? 0 : ScreenUtils.dp2px(context, 5));

            // If the image fails to load, the theme's placeholder is shown instead.
            Glide.with(context).load(imageUrl).error(ThemeUtil.getPlaceholder(context)).centerCrop().into(menuBinding.icon);

            List<BoxMenuInfo> boxMenuInfos = new ArrayList<>();
            // The codes 14 to 17 given here are the values handClick switches on, so the two
            // places must stay in step.
            boxMenuInfos.add(new BoxMenuInfo(14, context.getString(R.string.online_play_all_now)));
            boxMenuInfos.add(new BoxMenuInfo(15, context.getString(R.string.online_play_all_next)));
            boxMenuInfos.add(new BoxMenuInfo(16, context.getString(R.string.online_add_all_play_queue)));
            boxMenuInfos.add(new BoxMenuInfo(17, context.getString(R.string.online_all_insert_playlist)));
            menuAdapter = new BoxMenuAdapter(context, boxMenuInfos);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            menuBinding.menuList.setLayoutManager(linearLayoutManager);
            menuBinding.menuList.setAdapter(menuAdapter);
            menuAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxMenuInfo>() {
                @Override
                public void itemClick(BoxMenuInfo data, int position) {
                    // id and type are the values captured from this setInfo call, not from the
                    // menu item's own data.
                    handClick(id, type, data.getType());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_cancel) dismiss();
    }


    private void handClick(String id, int type, int menuType){
        // The first three codes map to playType 0, 1 and 2 with no target playlist (-1). Code 17
        // defers the request until a local playlist is chosen. Unknown codes do nothing but still
        // close the menu.
        switch (menuType){
            case 14://立即播放全部歌曲
                addKKBoxMusicToPlayQueue(id, type, 0, -1);
                break;
            case 15://下一首播放全部歌曲
                addKKBoxMusicToPlayQueue(id, type, 1, -1);
                break;
            case 16://添加到播放队列
                addKKBoxMusicToPlayQueue(id, type, 2, -1);
                break;
            case 17://插入本地歌单...
                showLocalPlaylistDialog(id, type);
                break;
        }
        // The menu closes for every choice. The local playlist chooser is a separate dialog, shown
        // just before this one closes.
        dismiss();
    }

    private void showLocalPlaylistDialog(String id, int type) {
        new AddToLocalPlaylistDialog(context).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
            @Override
            public void onSelected(SongList songList) {
                // playType 4 is sent with the chosen playlist's id in place of -1.
                addKKBoxMusicToPlayQueue(id, type, 4, songList.getId());
            }
        }).show();
    }
    //添加KKBox数据到队列
    private void addKKBoxMusicToPlayQueue(String id, int type, int playType, int playlistId){
        KKBoxDeviceApi.getInstance(context).addAllKKBoxMusicToPlayQueue(id, type, playType, playlistId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase base = response.body();
                // Only a body with status 200 shows the success toast. Other statuses, a null body
                // and network failures produce no message.
                if(base!=null && base.getStatus()==200){
                    ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

            }
        });
    }
}

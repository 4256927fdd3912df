/*
 * Builds the action menu for one track as a bottom-sheet list. Its entries depend on the caller's
 * type, whether the list is the user's own, the track's favourite state and the stored device's
 * app code. The constructor inflates the layout and reads the device from SPUtil once.
 * setTrackInfo fills the header and builds the entries, and a tap hands the entry's type code to
 * the OnDialogClickListener with isOk true and closes the dialog. setOnDialogClickListener returns
 * a plain Dialog, so it has to come after setTrackInfo in a chain.
 */
package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter;
import com.selnolia.soundcloud.databinding.DialogSoundTrackMenuBinding;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 音轨点击 菜单对话框
 */
public class SoundTrackMenuDialog extends SoundBaseDialog implements View.OnClickListener {

    private DialogSoundTrackMenuBinding menuBinding;
    private OnDialogClickListener mListener;

    private SoundTrackMenuAdapter menuAdapter;
    private Context context;
    private ZcpDevice device;

    public SoundTrackMenuDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundTrackMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        menuBinding = DialogSoundTrackMenuBinding.inflate(getLayoutInflater());
        this.setContentView(menuBinding.getRoot());
        menuBinding.cancel.setOnClickListener(this);
        // The device is read only once, here, so an app code that changes while the dialog exists
        // is not seen by setTrackInfo.
        device = SPUtil.getDevice(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if(null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When OrientationUtil.getOrientation returns true the dialog is a full-width sheet at
            // the bottom; otherwise it wraps its content and is centred.
            if(OrientationUtil.getOrientation()){
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }else{
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
    }

    /**
     * info and its user must not be null. Each call creates a new adapter, so calling it again
     * replaces the whole menu rather than adding to it.
     */
    public SoundTrackMenuDialog setTrackInfo(SoundTrackInfo info, int type, boolean isMyList) {

        menuBinding.title.setText(info.getTitle());
        menuBinding.subInfo.setText(info.getUser().getUsername());
        Glide.with(context).load(info.getArtworkUrl()).error(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon)).centerCrop().into(menuBinding.icon);

        // Entries appear in the order they are added. For example, type 4, not a favourite,
        // isMyList false and a high enough app code give codes 10, 11, 12, 9, 1, 3, 5, 7, 6. Type
        // 10 below the app code threshold gives only 10, 11, 12, then 1 or 2, then 3, 6.
        List<SoundMenuInfo> list = new ArrayList<>();
        list.add(new SoundMenuInfo(10, context.getString(R.string.box_play_now)));
        list.add(new SoundMenuInfo(11, context.getString(R.string.box_play_next)));
        list.add(new SoundMenuInfo(12, context.getString(R.string.box_add_play_queue)));
        // The minimum app code for the local-playlist entry depends on SPUtil.isSelnolia: it is 7857
        // when that returns true and 7828 otherwise.
        if(SPUtil.isSelnolia(context)){
            if(device.getAppCode() >= 7857){
                list.add(new SoundMenuInfo(9, context.getString(R.string.add_local_playlist), true));
            }
        }else{
            if(device.getAppCode() >= 7828){
                list.add(new SoundMenuInfo(9, context.getString(R.string.add_local_playlist), true));
            }
        }

        // tag is the platform name filled into the formatted favourite and playlist labels.
        String tag = WebMusicUtils.getWebPlatformNameByTag("soundcloud");
        // Only one of the two favourite codes is offered: 2 when the track is already a favourite,
        // 1 otherwise.
        if (info.getUserFavorite()) {
            list.add(new SoundMenuInfo(2, String.format(context.getString(R.string.menu_web_cancel_favor), tag)));
        } else {
            list.add(new SoundMenuInfo(1, String.format(context.getString(R.string.menu_web_favor), tag)));
        }
        list.add(new SoundMenuInfo(3, String.format(context.getString(R.string.menu_web_add_playlist), tag)));
        // The remove entry needs both type 9 and isMyList; type alone is not enough.
        if (type == 9 && isMyList) {
            list.add(new SoundMenuInfo(8, String.format(context.getString(R.string.menu_web_remove_from_playlist), tag)));
        }
        if (type != 10) {
            list.add(new SoundMenuInfo(5, context.getString(R.string.sound_view_artist)));
        }
        if (type == 4) {
            list.add(new SoundMenuInfo(7, context.getString(R.string.sound_delete_track)));
        }
        list.add(new SoundMenuInfo(6, context.getString(R.string.sound_view_comment)));
        menuAdapter = new SoundTrackMenuAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        menuBinding.menuList.setLayoutManager(layoutManager);
        menuBinding.menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundMenuInfo>() {
            @Override
            public void onClick(SoundMenuInfo data, int position) {
                // With no listener set, a tap neither reports nor closes the dialog.
                if (mListener != null) {
                    mListener.onClick(true, data.getType());
                    dismiss();
                }

            }
        });


        return this;
    }


    public Dialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        }
    }
}

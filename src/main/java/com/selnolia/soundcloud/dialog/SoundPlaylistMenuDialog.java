/*
 * Shows a bottom-sheet menu for one playlist. The constructor inflates the layout and wires the
 * cancel button, and onCreate sizes the window by orientation. setPlaylistInfo fills the header
 * and builds a four-entry action list. Choosing an entry hands its type code to the
 * OnDialogClickListener with isOk true and then closes the dialog. setPlaylistInfo must be called
 * before show for the list to have entries, and because setOnDialogClickListener returns a plain
 * Dialog it has to come last in a call chain.
 */
package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter;
import com.selnolia.soundcloud.databinding.DialogSoundTrackMenuBinding;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;

import java.util.ArrayList;
import java.util.List;

public class SoundPlaylistMenuDialog extends BaseThemeBottomDialog implements View.OnClickListener {

    private DialogSoundTrackMenuBinding menuBinding;
    private OnDialogClickListener mListener;
    private SoundTrackMenuAdapter menuAdapter;
    private Context context;

    public SoundPlaylistMenuDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundPlaylistMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The binding is inflated in the constructor, not in onCreate, so setPlaylistInfo can fill
        // its views before the dialog is shown.
        menuBinding = DialogSoundTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.cancel.setOnClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if(null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // When OrientationUtil.getOrientation returns true the window spans the full width and
            // sits at the bottom; otherwise it wraps its content and is centred.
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
     * info must not be null. When there is no user or the username is empty, the subtitle line is
     * hidden rather than left blank. Each call builds a new adapter, which replaces any earlier
     * menu.
     */
    public SoundPlaylistMenuDialog setPlaylistInfo(SoundPlaylistInfo info, boolean isOval) {

        menuBinding.title.setText(info.getTitle());
        if (info.getUser() != null && !TextUtils.isEmpty(info.getUser().getUsername())) {
            menuBinding.subInfo.setVisibility(View.VISIBLE);
            menuBinding.subInfo.setText(info.getUser().getUsername());
        } else {
            menuBinding.subInfo.setVisibility(View.GONE);
        }
        menuBinding.icon.setOval(isOval);
        // An oval icon needs no corner radius, so 0 is used; a square icon gets 5 dp converted to
        // pixels for this screen.
        menuBinding.icon.setCornerRadius(isOval ? 0 : ScreenUtils.dp2px(context, 5));
        // The artwork URL passes through SoundCloudApi.getNewImageUrl first. If loading fails, the
        // default track icon is resolved from the current theme attribute.
        Glide.with(context).load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl())).error(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon)).centerCrop().into(menuBinding.icon);

        List<SoundMenuInfo> list = new ArrayList<>();
        list.add(new SoundMenuInfo(13, context.getString(R.string.online_play_all_now)));
        list.add(new SoundMenuInfo(14, context.getString(R.string.online_play_all_next)));
        list.add(new SoundMenuInfo(15, context.getString(R.string.online_add_all_play_queue)));
        list.add(new SoundMenuInfo(16, context.getString(R.string.add_all_local_playlist)));

        menuAdapter = new SoundTrackMenuAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        menuBinding.menuList.setLayoutManager(layoutManager);
        menuBinding.menuList.setAdapter(menuAdapter);
        // The listener is read at tap time, so it may be set after this method. With no listener
        // set, a tap does nothing and the dialog stays open.
        menuAdapter.setOnItemOnClickListener(new OnItemOnClickListener<SoundMenuInfo>() {
            @Override
            public void onClick(SoundMenuInfo data, int position) {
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

package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

/**
 * The signed-in account (avatar and name) with a sign-out button; the listener hears true when it
 * is pressed.
 */
public class SoundLogoutDialog extends SoundBaseDialog implements View.OnClickListener {

    private final Context context;
    private OnDialogClickListener mListener;
    private final ImageView ivHead;
    private final TextView tvName;

    public SoundLogoutDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundLogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sound_logout);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    /** A null user (not read yet) leaves the name empty. */
    public SoundLogoutDialog setUserinfo(SoundUserInfo userInfo) {
        if (userInfo != null) {
            tvName.setText(userInfo.getUsername());
            Glide.with(context).load(SoundCloudApi.getNewImageUrl(userInfo.getAvatarUrl()))
                    .placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.sound_empty_artist))
                    .circleCrop().into(ivHead);
        }
        return this;
    }

    public Dialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_logout) {
            if (mListener != null) {
                mListener.onClick(true, 0);
            }
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }
}

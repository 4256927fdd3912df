package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundCreatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes a new SoundCloud playlist of the user's: its name and whether it is public. The listener
 * hears true once SoundCloud made it.
 */
public class SoundCreatePlaylistDialog extends SoundBaseDialog implements View.OnClickListener {

    private final Context context;
    private OnDialogClickListener mListener;
    private final EditText etName;
    private final CheckBox cbPublic;

    public SoundCreatePlaylistDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundCreatePlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sound_create_playlist);
        etName = findViewById(R.id.et_name);
        cbPublic = findViewById(R.id.cb_public);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public Dialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(context, context.getString(R.string.sound_playlist_name_empty));
                return;
            }
            createPlaylist(name);
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    private void createPlaylist(String name) {
        SoundCreatePlaylist params = new SoundCreatePlaylist();
        SoundCreatePlaylist.Playlist playlist = new SoundCreatePlaylist.Playlist();
        playlist.setTitle(name);
        playlist.setSharing(cbPublic.isChecked() ? "public" : "private");
        params.setPlaylist(playlist);
        SoundCloudApi.getInstance(context).createPlaylist(params).enqueue(new Callback<SoundPlaylistInfo>() {
            @Override
            public void onResponse(Call<SoundPlaylistInfo> call, Response<SoundPlaylistInfo> response) {
                if (response.body() != null) {
                    ToastUtil.showToast(context, context.getString(R.string.sound_create_success));
                    if (mListener != null) {
                        mListener.onClick(true, 0);
                    }
                    dismiss();
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.sound_create_fail));
                }
            }

            @Override
            public void onFailure(Call<SoundPlaylistInfo> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.sound_create_fail));
            }
        });
    }
}

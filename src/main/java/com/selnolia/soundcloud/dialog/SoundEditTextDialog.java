package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundCommentInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackComment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a comment on a track (at the track's start); the listener hears true once SoundCloud
 * took it.
 */
public class SoundEditTextDialog extends SoundBaseDialog implements View.OnClickListener {

    private final Context context;
    private final EditText etContent;
    private OnDialogClickListener mListener;
    private String trackId;
    private int duration;

    public SoundEditTextDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundEditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_sound_edit_text);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public SoundEditTextDialog setTrackId(String trackId) {
        this.trackId = trackId;
        return this;
    }

    /** The track's length (ms). */
    public SoundEditTextDialog setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Dialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            String body = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(body)) {
                return;
            }
            SoundCloudApi.getInstance(context).reportTrackComments(trackId, new SoundCommentInfo(body, 0))
                    .enqueue(new Callback<SoundTrackComment>() {
                        @Override
                        public void onResponse(Call<SoundTrackComment> call, Response<SoundTrackComment> response) {
                            boolean ok = response.body() != null;
                            if (!ok) {
                                ToastUtil.showToast(context, context.getString(R.string.sound_time_out));
                            }
                            if (mListener != null) {
                                mListener.onClick(ok, 0);
                            }
                            dismiss();
                        }

                        @Override
                        public void onFailure(Call<SoundTrackComment> call, Throwable t) {
                            ToastUtil.showToast(context, context.getString(R.string.sound_time_out));
                        }
                    });
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }
}

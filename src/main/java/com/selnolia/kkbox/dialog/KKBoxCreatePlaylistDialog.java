package com.selnolia.kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.databinding.DialogBoxCreatePlaylistBinding;
import com.selnolia.kkboxapi.api.KKBoxDataApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a name and creates a playlist in the member's library. The listener hears (true, 0)
 * only when the service answers with the new playlist's id; the dialog closes after any answer.
 */
public class KKBoxCreatePlaylistDialog extends Dialog implements View.OnClickListener {
    /** Longest name the counter allows. */
    private static final int MAX_LENGTH = 50;
    private final Context context;
    private final DialogBoxCreatePlaylistBinding mBinding;
    private OnDialogClickListener clickListener;

    public KKBoxCreatePlaylistDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
        mBinding = DialogBoxCreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.ivClear.setOnClickListener(this);
        showCount(0);
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length());
            }
        });
    }

    private void showCount(int length) {
        mBinding.tvNumber.setText(length + "/" + MAX_LENGTH);
        mBinding.ivClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    public KKBoxCreatePlaylistDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.iv_clear) {
            mBinding.etName.setText("");
        } else if (id == R.id.btn_confirm) {
            createPlaylist();
        }
    }

    private void createPlaylist() {
        String name = mBinding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        KKBoxDataApi.getInstance(context).createPlaylist(name).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body != null && body.has("playlist_id")) {
                    if (clickListener != null) {
                        clickListener.onClick(true, 0);
                    }
                    ToastUtil.showToast(context, context.getString(R.string.box_create_success));
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.box_create_fail));
                }
                dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.box_create_fail));
                dismiss();
            }
        });
    }
}

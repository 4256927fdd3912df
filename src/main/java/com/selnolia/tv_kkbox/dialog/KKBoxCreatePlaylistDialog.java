/*
 * Asks for a playlist name and creates the playlist through KKBoxDataApi. Confirm sends the
 * request only for a non-empty name; cancel just closes the dialog. When the request finishes,
 * either way, the dialog shows a toast and dismisses itself. The listener is called with true only
 * when the response contains a playlist_id, and KKBoxAddToPlaylistDialogTv uses that call to
 * reload its list.
 */
package com.selnolia.tv_kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.databinding.DialogBoxCreatePlaylistBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxCreatePlaylistDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogBoxCreatePlaylistBinding mBinding;
    private OnDialogClickListener clickListener;
    private boolean isCheck = false;

    public KKBoxCreatePlaylistDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }
    public KKBoxCreatePlaylistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        mBinding = DialogBoxCreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }
    private void initView() {
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action hides the soft keyboard and clears focus from the
                // field, and returning true consumes the action. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mBinding.etName.clearFocus();
                    return true;
                }
                return false;
            }
        });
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
        } else if (id == R.id.btn_confirm) {
            createPlaylist();
        }
    }

    private void createPlaylist() {
        String name = mBinding.etName.getText().toString();
        // An empty name sends nothing and leaves the dialog open.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        KKBoxDataApi.getInstance(context).createPlaylist(name).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Success is judged only by the playlist_id key in the JSON body. The listener
                // always gets position 0, and a missing listener is skipped.
                if (body != null && body.has("playlist_id")) {
                    if ( clickListener != null) {
                        clickListener.onClick(true, 0);
                    }
                    ZalnorelTool.toast(context,context.getString(R.string.box_create_success));
                } else {
                    ZalnorelTool.toast(context,context.getString(R.string.box_create_fail));
                }
                // Dismissed on both outcomes, so a failed create needs the dialog to be opened
                // again.
                dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ZalnorelTool.toast(context,context.getString(R.string.box_create_fail));
                dismiss();
            }
        });
    }
}

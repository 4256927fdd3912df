/*
 * Asks for a new playlist name, shows how many of 30 characters remain, and creates the playlist
 * through SonyApi when confirm is pressed. On success, the result callback tells the
 * OnDialogClickListener, shows a toast and closes the dialog. On failure it shows a toast and
 * stays open so the user can try again. Touching outside the dialog does not close it.
 */
package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.databinding.DialogSonyCreatePlaylistBinding;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;

import okhttp3.Call;
import okhttp3.Response;

public class SonyCreatePlaylistDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    private Context context;
    private OnDialogClickListener clickListener;
    private DialogSonyCreatePlaylistBinding mBinding;
    /**
     * Character budget shown in tvNumber; afterTextChanged subtracts the current text length from
     * it.
     */
    private int count = 30;

    public SonyCreatePlaylistDialog(@NonNull Context context) {
        this(context, R.style.DefaultDialog);
    }

    public SonyCreatePlaylistDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mBinding = DialogSonyCreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.gravity = Gravity.CENTER;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(params);
            // Outside touches do not cancel the dialog, so a half-typed name survives a stray tap.
            setCanceledOnTouchOutside(false);
        }
    }

    private void initView() {
        mBinding.tvNumber.setText(String.valueOf(count));
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.ivClear.setOnClickListener(this);

        mBinding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and clears focus, and returning true consumes the
                // action; any other action returns false and falls through to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mBinding.etName.clearFocus();
                    return true;
                }
                return false;
            }
        });

        mBinding.etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Here count is the field, because afterTextChanged has no parameter of that name.
            // Example: 12 typed characters show 18.
            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters out of the limit
                mBinding.tvNumber.setText(String.valueOf(count - s.length()));
            }
        });
    }

    public SonyCreatePlaylistDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_confirm) {
            createPlaylist();
        } else if (view.getId() == R.id.iv_clear) {
            mBinding.etName.setText("");
        }
    }

    private void createPlaylist() {
        String s = mBinding.etName.getText().toString();
        // An empty name returns silently, with no request and no message.
        if (TextUtils.isEmpty(s))
            return;
        SonyApi.getInstance(context).createPlaylist(this, s, "", new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean sonyBaseBean, Call call, Response response) {
                // Success means a header code of exactly "1". The listener runs before the toast
                // and the dismiss.
                if (sonyBaseBean != null && TextUtils.equals(sonyBaseBean.getHeader().getCode(), "1")) {
                    if (clickListener != null) {
                        clickListener.onClick(true);
                    }
                    Toast.makeText(context, context.getString(R.string.create_success), Toast.LENGTH_LONG).show();
                    dismiss();
                } else {
                    // On failure the dialog stays open and keeps the typed name.
                    Toast.makeText(context, context.getString(R.string.create_fail), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                // The TypeToken gives Gson the SonyBaseBean type to build.
                TypeToken<SonyBaseBean> token = new TypeToken<SonyBaseBean>() {
                };
                // string() consumes the body, so it is read once into json before parsing.
                String json = response.body().string();
                return new Gson().fromJson(json, token.getType());
            }
        });
    }
}

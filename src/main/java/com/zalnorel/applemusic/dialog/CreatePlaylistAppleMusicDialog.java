/*
 * Asks for a playlist name and creates an Apple Music library playlist with it. onStart sizes the
 * window, syncs the confirm button's enabled state, attaches the listeners and creates a
 * main-thread Handler, and onStop undoes all of this. Confirm disables itself and starts a
 * CreatePlaylistTask thread with the trimmed name. The task then posts either a failure toast that
 * re-enables confirm, or the created RootDto to OnCreatedCallback. Results travel only through
 * mHandler, so a dialog stopped before the request finishes receives nothing.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseThemeDialog;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.LibraryPlaylistCreationRequestDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.mylibrary.utils.ToastUtil;

public class CreatePlaylistAppleMusicDialog extends BaseThemeDialog implements TextWatcher, View.OnClickListener {

    private static final String TAG = "CreatePlaylistAppleMusi";

    private final EditText mEditText;
    private final View mCancelView;
    private final View mConfirmView;
    /**
     * Created in onStart and set to null in onStop; the worker thread reads it to decide whether
     * the dialog can still receive a result.
     */
    private Handler mHandler;

    private OnCreatedCallback mOnCreatedCallback;

    public CreatePlaylistAppleMusicDialog(Context context) {
        super(context);
        setContentView(R.layout.applemusic__common__dialog_create_playlist);
        mEditText = findViewById(R.id.et_playlistName);
        mCancelView = findViewById(R.id.btn_cancel);
        mConfirmView = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) return;
        window.setWindowAnimations(0);
        // Makes the dialog window fill the whole screen.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Confirm is enabled only while the trimmed name is non-empty.
        afterTextChanged(mEditText.getText());
        mEditText.addTextChangedListener(this);
        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
        // Recreated on every start, because onStop discards it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mEditText.removeTextChangedListener(this);
        mCancelView.setOnClickListener(null);
        mConfirmView.setOnClickListener(null);
        if (mHandler != null) {
            // Drops any result that was posted but has not run yet, so no callback touches a
            // stopped dialog.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the EditText itself rather than s, so the same check works when called from
        // onStart or from the failure paths; for example, "   " trims to empty and keeps confirm
        // disabled.
        String name = mEditText.getText().toString().trim();
        mConfirmView.setEnabled(!TextUtils.isEmpty(name));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mCancelView.getId()) {
            dismiss();
        } else if (v.getId() == mConfirmView.getId()) {
            // Disabled at once to block duplicate submissions while the request runs; only the
            // failure paths re-enable it, through afterTextChanged, and after a success it stays
            // disabled.
            mConfirmView.setEnabled(false);
            new Thread(new CreatePlaylistTask(mEditText.getText().toString().trim())).start();
        }
    }

    class CreatePlaylistTask implements Runnable {
        private final String mName;

        CreatePlaylistTask(String name) {
            mName = name;
        }

        @Override
        public void run() {
            // The request body carries only the name attribute.
            LibraryPlaylistCreationRequestDto requestDto = new LibraryPlaylistCreationRequestDto();
            LibraryPlaylistCreationRequestDto.AttributesDto attributesDto = new LibraryPlaylistCreationRequestDto.AttributesDto();
            attributesDto.setName(mName);
            requestDto.setAttributesDto(attributesDto);
            final RootDto rootDto;
            try {
                // A blocking call; a null body is handled below as a failure, in the same way as
                // an exception.
                rootDto = AppleMusicApi.createPlaylists(requestDto).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "CreatePlaylistTask: createPlaylists", e);
                // Copied to a local because onStop may set the field to null at any time; a null
                // handler means the dialog has stopped, and the failure is dropped.
                final Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_fail));
                            afterTextChanged(mEditText.getText());
                        }
                    });
                }
                return;
            }

            if (rootDto == null) {
                Log.w(TAG, "CreatePlaylistTask: rootDto == null");
                final Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.applemusic_execute_fail));
                            afterTextChanged(mEditText.getText());
                        }
                    });
                }
                return;
            }

            final Handler handler = mHandler;
            // A dialog stopped during the request gets no callback.
            if (handler == null) return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the main thread when the result is delivered, so a callback set
                    // after the request started still receives the result.
                    if (mOnCreatedCallback != null) {
                        mOnCreatedCallback.onCreated(CreatePlaylistAppleMusicDialog.this, rootDto);
                    }
                }
            });
        }
    }

    public void setOnCreatedCallback(OnCreatedCallback onCreatedCallback) {
        mOnCreatedCallback = onCreatedCallback;
    }

    public interface OnCreatedCallback {
        void onCreated(CreatePlaylistAppleMusicDialog dialog, RootDto rootDto);
    }
}

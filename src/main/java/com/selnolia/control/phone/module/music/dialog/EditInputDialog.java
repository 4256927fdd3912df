/*
 * Shows a centered dialog with two editable fields, prefilled from the name and artist passed to
 * the constructor. Every registered button dismisses the dialog. Only the search button first
 * hands the trimmed name and artist to the listener, and only when the name is not empty. When the
 * dialog is shown, focus moves to the name field after a short delay, the cursor goes to the end
 * of the text, and the soft keyboard is requested.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogEditInputBinding;

/**
 * 编辑输入歌名和歌手
 */
public class EditInputDialog extends BaseThemeDefaultDialog implements View.OnClickListener {
    private Context mContext;
    private DialogEditInputBinding mBinding;
    private String musicName, musicArtist;
    private OnConfirmClickListener onConfirmClickListener;

    public EditInputDialog(Context context, String musicName, String musicArtist, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.musicName = musicName;
        this.musicArtist = musicArtist;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogEditInputBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();

        // Sizes the window to fit its content and centers it; this step is skipped when the dialog
        // has no window.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initView() {
        mBinding.musicName.setText(musicName);
        // A null or empty artist is shown as an empty field.
        mBinding.musicArtist.setText(TextUtils.isEmpty(musicArtist) ? "" : musicArtist);

        mBinding.contentConfirm.setOnClickListener(this);
        mBinding.close.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvSearch.setOnClickListener(this);
    }

    /**
     * The confirm, close, cancel and search views all land here; only the search view reports
     * values, the rest just dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            String artist = mBinding.musicArtist.getText().toString().trim();
            String name = mBinding.musicName.getText().toString().trim();
            // An empty or whitespace-only name sends nothing but still dismisses; an empty artist
            // is passed through as "".
            if (!TextUtils.isEmpty(name) && onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(name, artist);
            }
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The 150 ms delay lets the window appear before focus and keyboard requests are made;
        // mBinding exists here because super.show() runs onCreate on the first show.
        mBinding.musicName.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.musicName.requestFocus();
                mBinding.musicName.setSelection(mBinding.musicName.getText().length());

                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mBinding.musicName, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 150);
    }

    public interface OnConfirmClickListener {
        void onConfirm(String name, String artists);
    }
}

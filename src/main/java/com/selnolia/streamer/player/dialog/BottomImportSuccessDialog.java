/*
 * Shows a centred notice after an import, with a caller-supplied message and an icon that can be
 * hidden. The only control is an OK button, which dismisses the dialog and gives press feedback by
 * dimming while touched. It reports nothing back to the caller.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogPlaylistTipsBinding;

/**
 * 导入成功提示
 */
public class BottomImportSuccessDialog extends Dialog implements View.OnTouchListener {

    private final Context mContext;
    private String msg;
    private boolean isShowIcon;

    private DialogPlaylistTipsBinding mBinding;

    public BottomImportSuccessDialog(Context context, String msg, boolean isShowIcon) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.msg = msg;
        this.isShowIcon = isShowIcon;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogPlaylistTipsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // Outside taps dismiss here, unlike the M3U name prompt, because there is no result to
        // report.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= 0x8000000;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }

    private void initView() {

        // OK gets focus so a D-pad centre press closes the notice straight away.
        mBinding.ok.requestFocus();
        // GONE rather than INVISIBLE, so a hidden icon leaves no blank space in the layout.
        mBinding.icon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        // OK only dismisses; no callback is made.
        mBinding.ok.setOnClickListener((v) -> dismiss());
        mBinding.ok.setOnTouchListener(this);
        mBinding.tvSuccessCount.setText(msg);
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims OK to 0.6 while pressed and restores it on release. Returning false keeps the click
        // listener working.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.ok) {
                mBinding.ok.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.ok) {
                mBinding.ok.setAlpha(1.0f);
            }
        }
        return false;
    }
}

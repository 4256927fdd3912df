/*
 * Cancelable dialog that shows one message, given as a string resource id. Its window is sized to
 * its content and centred horizontally. The translucent-navigation flag is added to the window's
 * existing flags.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogSearchM3uBinding;

public class LoadingM3uDialog extends Dialog {
    private DialogSearchM3uBinding mBinding;

    /**
     * String resource id passed to setText in initView.
     */
    private int msg;

    public LoadingM3uDialog(@NonNull Context context,int msg) {
        super(context, R.style.DefaultDialog);
        this.msg=msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogSearchM3uBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView needs the binding inflated just above.
        initView();
        setCancelable(true);

        // The window attributes are changed after the content is set; flags are combined with |=
        // so flags set earlier are kept.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Only horizontal centring is requested; the vertical position comes from the platform
            // default.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }

    private void initView(){
        mBinding.tvContent.setVisibility(View.VISIBLE);
        mBinding.tvContent.setText(msg);
    }

}

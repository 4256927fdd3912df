/*
 * Shows a centred, undimmed progress indicator on a transparent window that a tap outside cannot
 * close. The layout is inflated and set in the constructor, so setProgressColor works before the
 * dialog is shown; onCreate then only shapes the window.
 */
package com.selnolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.library.R;
import com.selnolia.library.databinding.DialogBaseProgressBinding;

public class BaseProgressDialog extends Dialog {
    private final DialogBaseProgressBinding binding;

    public BaseProgressDialog(Context context) {
        this(context, R.style.DefaultDialog);
    }

    public BaseProgressDialog(Context context, int style) {
        super(context, style);
        // Inflating here rather than in onCreate keeps binding non-null for setProgressColor,
        // which callers may chain right after construction.
        binding = DialogBaseProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only touches outside are blocked; the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false); //点击外部不消失
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // OR-ing keeps the flags the window already has and just adds translucent navigation.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            // With a dim of 0 the screen behind the spinner is not darkened.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
            // A transparent window background leaves only the layout's own views visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Returns this so the colour can be chained onto construction; on API 29 and above
     * BlendModeColorFilter is used, and older versions fall back to the PorterDuff overload.
     */
    public BaseProgressDialog setProgressColor(int color) {
        // 设置进度条颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter blendColorFilter = new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
            binding.progressBar.getIndeterminateDrawable().setColorFilter(blendColorFilter);
        } else {
            binding.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return this;
    }
}

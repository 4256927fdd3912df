/*
 * A centered dialog that asks the user to follow or stop following. isLike picks both the message
 * and the confirm label. Confirm calls the OnCollectListener, when one is set, and closes the
 * dialog; cancel only closes it. Focus listeners swap each button's drawable and text color so the
 * focused button stands out. onStart sizes the window to its content, and show and dismiss are
 * overridden to allow state loss.
 */
package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolia.soundcloud.R;

import java.util.Objects;

/**
 * 关注弹窗
 *
 */
public class FocusOnDialogFragment extends DialogFragment {
    /**
     * Held only in memory and set by the two-argument constructor; it is null after the
     * no-argument constructor.
     */
    public OnCollectListener onCollectListener;
    private boolean isLike;

    public FocusOnDialogFragment() {
    }

    /**
     * isLike is unboxed from a Boolean, so a null argument throws NullPointerException. The value
     * is also stored in the arguments bundle, which onCreate reads back.
     */
    public FocusOnDialogFragment(Boolean isLike, OnCollectListener onCollectListener) {
        this.isLike = isLike;
        this.onCollectListener = onCollectListener;
        Bundle args = new Bundle();
        args.putBoolean("isLike", isLike);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLike is read back from the arguments, which a dialog the system recreates through the
        // no-arg constructor keeps; such a dialog has no listener, so confirm only closes it.
        isLike = requireArguments().getBoolean("isLike");
        // STYLE_NO_TITLE drops the dialog's title area, and style_dialog supplies the theme.
        setStyle(STYLE_NO_TITLE, R.style.style_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated directly, not through FragmentDialogFocusBinding, and the three
        // views are looked up by ID in initView.
        View inflate = inflater.inflate(R.layout.fragment_dialog_focus, container, false);
        initView(inflate);
        return inflate;
    }


    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvClean = view.findViewById(R.id.tv_clean);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The listener is checked at click time. A dialog built without one still dismisses on
        // confirm.
        tvConfirm.setOnClickListener(v -> {
            if (onCollectListener != null) {
                onCollectListener.onCollectSuccess();
            }
            dismiss();
        });
        tvClean.setOnClickListener(v -> dismiss());
        // isLike true shows the followed message with a cancel-following button; false shows the
        // follow message with a following button.
        tvContent.setText(isLike ? R.string.sound_followed : R.string.sound_follow);
        tvConfirm.setText(isLike ? R.string.sound_cancel_following : R.string.sound_following);
        // Focus is requested on confirm before its focus listener is registered, so that listener
        // does not run for this initial request.
        tvConfirm.requestFocus();
        // Focused buttons get shape_btn_confirm with white text, and unfocused ones get
        // shape_btn_cancel_new with black text. Cancel below follows the same rule.
        tvConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvConfirm.setBackgroundResource(R.drawable.shape_btn_confirm);
                tvConfirm.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvConfirm.setBackgroundResource(R.drawable.shape_btn_cancel_new);
                tvConfirm.setTextColor(Color.parseColor("#000000"));
            }
        });
        tvClean.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tvClean.setBackgroundResource(R.drawable.shape_btn_confirm);
                tvClean.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                tvClean.setBackgroundResource(R.drawable.shape_btn_cancel_new);
                tvClean.setTextColor(Color.parseColor("#000000"));
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Objects.requireNonNull throws NullPointerException if the fragment has no dialog here. A
        // dialog without a window returns early and keeps its default layout.
        Window window = Objects.requireNonNull(dialog).getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // Zero padding on the decor view lets the layout's own size decide the window size, which
        // the WRAP_CONTENT params below rely on.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口宽度为包裹内容
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(params);
    }

    /**
     * Callback fired when confirm is pressed; it takes no arguments, so the receiver must know
     * whether it was a follow or an unfollow.
     */
    public interface OnCollectListener {

        void onCollectSuccess();
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        // The fragment is added in its own transaction. commitAllowingStateLoss does not throw if
        // the host's state is already saved, but then the dialog may not be restored after
        // recreation.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismissAllowingStateLoss is called after the normal dismiss, and both the confirm and
        // cancel clicks reach this override.
        dismissAllowingStateLoss();
    }

}

/*
 * Builds a centered logout confirmation dialog with confirm, cancel and close controls. The
 * Builder inflates and wires the layout in its constructor. An optional OnButtonClickListener runs
 * when confirm is pressed, and create() attaches the layout and sizes the window to 500 x 250 dp.
 */
package com.selnolia.radioparadise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.utils.DensityUtil;
import com.selnolia.radioparadise.R;

public class MusicLogoutDialog extends Dialog {

    public MusicLogoutDialog(Context context) {
        super(context);
    }

    public MusicLogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicLogoutDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context mContext;
        private MusicLogoutDialog mDialog;
        private View mLayout;
        private TextView btnConfirm;
        private TextView btnCancel;
        /**
         * Optional. It is read when confirm is clicked, so it can be set at any time before the
         * user presses the button.
         */
        private OnButtonClickListener mListener;
        private ImageView ivCancel;

        public Builder(Context context) {
            mContext = context;
            mDialog = new MusicLogoutDialog(context, R.style.base_dialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_logout, null, false);
            initView(mLayout);
        }

        private void initView(View layout) {
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            btnCancel = layout.findViewById(R.id.btn_cancel);
            ivCancel = layout.findViewById(R.id.iv_cancel);
            // Asks for focus on cancel rather than confirm, so key navigation starts on the choice
            // that only dismisses.
            btnCancel.requestFocus();
            // The listener runs before dismiss(), so it still sees the dialog as showing. With no
            // listener set, confirm just closes the dialog, the same as cancel.
            btnConfirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick();
                }
                mDialog.dismiss();
            });
            btnCancel.setOnClickListener(v -> {
                mDialog.dismiss();
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            // Dims the button to half opacity while it is pressed. ACTION_DOWN sets alpha to 0.5,
            // and any other action, including MOVE, UP and CANCEL, sets it back to 1. Returning
            // false leaves the event unconsumed, so the click listener above still fires.
            btnConfirm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        btnConfirm.setAlpha(0.5f);
                    } else {
                        btnConfirm.setAlpha(1f);
                    }
                    return false;
                }
            });

            // Gives the cancel button the same press feedback as confirm.
            btnCancel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        btnCancel.setAlpha(0.5f);
                    } else {
                        btnCancel.setAlpha(1f);
                    }
                    return false;
                }
            });
        }

        public Builder setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
            mListener = onButtonClickListener;
            return this;
        }

        /**
         * Calling this again on the same Builder returns the same dialog and sets its content view
         * again.
         */
        public MusicLogoutDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = DensityUtil.dp2px(mContext, 500);
                layoutParams.height = DensityUtil.dp2px(mContext, 250);
                window.setAttributes(layoutParams);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }
    }

    /**
     * Callback for the confirm button. It takes no arguments, so the implementer does all of the
     * logout work.
     */
    public interface OnButtonClickListener {
        void onClick();
    }
}

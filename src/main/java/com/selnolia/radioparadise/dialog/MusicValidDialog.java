/*
 * Builds a centered confirmation dialog from the dialog_music_valid layout. The Builder creates
 * the dialog and inflates and wires its views as soon as it is constructed. create() then attaches
 * the layout and sizes the window, so it must run before the dialog is shown. The confirm button
 * runs the optional callback and then dismisses; the cancel icon only dismisses.
 */
package com.selnolia.radioparadise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.utils.DensityUtil;
import com.selnolia.radioparadise.R;

public class MusicValidDialog extends Dialog {

    public MusicValidDialog(@NonNull Context context) {
        super(context);
    }

    public MusicValidDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MusicValidDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Callback for the confirm button; it takes no arguments and runs before the dialog is
     * dismissed.
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Each Builder owns exactly one dialog instance, so calling create() twice returns the same
     * object.
     */
    public static class Builder {
        private MusicValidDialog mDialog;
        private TextView tvTitle;
        private TextView tvNoAccount;
        private Button btnConfirm;
        private ImageView ivCancel;
        private View mLayout;
        private OnButtonClickListener mListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            mDialog = new MusicValidDialog(context, R.style.base_dialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_valid, null);
            initView(mLayout);
        }

        private void initView(View layout) {
            tvTitle = layout.findViewById(R.id.tv_title);
            tvNoAccount = layout.findViewById(R.id.tv_no_account);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.iv_cancel);

            // Marks the button selected so any selector-based drawable or text color on it shows
            // its selected state.
            btnConfirm.setSelected(true);

            // The listener is read when the click happens, not when the view is wired, so
            // setOnButtonClickListener works whether it is called before or after create().
            btnConfirm.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick();
                }
                mDialog.dismiss();
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public MusicValidDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            // getWindow() can be null; the size, gravity and background are then left as the theme
            // sets them.
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Width and height are fixed in dp and converted to pixels for the device density,
                // so the dialog measures 560 by 270 dp.
                layoutParams.width = DensityUtil.dp2px(context, 560);
                layoutParams.height = DensityUtil.dp2px(context, 270);
                window.setAttributes(layoutParams);
                // A transparent window background lets only the layout's own background show,
                // instead of the theme's frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            return mDialog;
        }
    }
}

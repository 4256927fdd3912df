/*
 * Builds a centred confirmation dialog with a title and one confirm button, and reports the
 * confirm press through an optional OnButtonClickListener. The Builder inflates and wires the
 * layout in its constructor. setOnButtonClickListener can be called at any time before the press.
 * create() installs the layout and sizes the window to nearly the full screen width.
 */
package com.selnolia.control.phone.online.rp.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.online.R;

public class MusicValidDialog extends BaseThemeDefaultDialog {

    public MusicValidDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private MusicValidDialog mDialog;
        private Context mContext;
        private View mLayout;
        private TextView tvTitle;
        private Button btnConfirm;
        private ImageView ivCancel;
        private TextView tvNoAccount;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            this.mContext = context;
            mDialog = new MusicValidDialog(context, R.style.DefaultDialog);
            mLayout = LayoutInflater.from(context).inflate(R.layout.dialog_music_valid, null);
            initView(mLayout);
        }

        private void initView(View layout) {
            tvTitle = layout.findViewById(R.id.tv_title);
            tvNoAccount = layout.findViewById(R.id.tv_no_account);
            btnConfirm = layout.findViewById(R.id.btn_confirm);
            ivCancel = layout.findViewById(R.id.iv_cancel);
            // There are no input fields to gate this button, so it is marked selected from the
            // start.
            btnConfirm.setSelected(true);
            // The listener runs before dismiss, and the dialog closes whether or not a listener is
            // set; the cancel icon only dismisses.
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
            this.mListener = listener;
            return this;
        }

        public MusicValidDialog create() {
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                // The width is the default display's pixel width minus 60 raw pixels, not dp: on a
                // 1080-pixel-wide screen the dialog is 1020 pixels wide, and its height wraps the
                // content.
                WindowManager manger = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                manger.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = dm.widthPixels - 60;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            return mDialog;
        }
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}

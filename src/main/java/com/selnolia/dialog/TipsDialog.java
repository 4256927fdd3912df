/*
 * Shows a short tip near the bottom-start corner, with an optional icon, that passes touches
 * through and closes itself after a duration. A static reference keeps one tip on screen at a
 * time, because show first closes the current one. A non-empty tag limits how often that tip
 * appears across launches, by counting shows per tag in SharedPreferences up to
 * MAX_SHOW_TIPS_COUNT. Builder gathers the settings, creates the dialog, can register it with a
 * Lifecycle so that pause or destroy closes it, and then applies type, text and duration.
 */
package com.selnolia.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selnolia.library.R;

public class TipsDialog extends AppCompatDialog implements LifecycleObserver {
    /**
     * These type values pick the icon in setType; -1 hides the icon.
     */
    public static final int TYPE_MENU = 0;
    public static final int TYPE_OK = 1;
    public static final int TYPE_LEFT_RIGHT = 2;
    public static final int TYPE_KEY_RGB = 3;
    /**
     * Six seconds, in milliseconds, before a shown tip closes itself.
     */
    public static final long DEFAULT_DURATION = 6 * 1000;
    /**
     * Per-tag limit: stored counts 0 through 4 allow a show, so a tagged tip appears at most five
     * times.
     */
    public static final int MAX_SHOW_TIPS_COUNT = 5;

    public static final String CONFIG_NAME = "config";

    private Context mContext;
    private Handler mHandler;
    private int mType = -1;
    private CharSequence mTipsContent;
    private long mDuration = DEFAULT_DURATION;
    private String mTag;

    /**
     * Refers to the tip currently shown, so the next show can close it.
     */
    private static TipsDialog sTipsDialog;

    public TipsDialog(Context context) {
        super(context, R.style.TipsDialog);
        // Setting the layout here lets setType and setTipsContent find their views before show.
        setContentView(R.layout.library_dialog_tips);
        mContext = context;
    }

    /**
     * A null or empty tag means the tip is not counted and has no show limit.
     */
    public TipsDialog(Context context, String tag) {
        super(context, R.style.TipsDialog);
        setContentView(R.layout.library_dialog_tips);
        mContext = context;
        mTag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Below API 23 the translucent status flag is added as well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // These three flags let touches pass through to the window behind and keep the tip
            // from taking key focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.getAttributes().dimAmount = 0;
            // Content-sized window anchored to the bottom-start corner.
            window.setGravity(Gravity.BOTTOM | Gravity.START);
        }

        ((TextView) findViewById(R.id.tv_content)).setSelected(true);
    }

    @Override
    public void show() {
        // Any showing tip is closed, even when this tagged tip is then refused for having reached
        // its limit.
        if (null != sTipsDialog && sTipsDialog.isShowing()) {
            sTipsDialog.dismiss();
        }

        if (TextUtils.isEmpty(mTag)) {
            super.show();
            sTipsDialog = this;
        } else {
            int count = getShowTipsCount(mContext, mTag);
            // Example: a stored count of 4 shows the tip and stores 5; on the next call the count
            // is 5, so nothing is shown.
            if (count < MAX_SHOW_TIPS_COUNT) {
                super.show();
                sTipsDialog = this;
                count++;
                setShowTipsCount(mContext, mTag, count);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A duration of 0 or less disables the timer, so the tip stays until it is dismissed,
        // stopped or its lifecycle ends.
        if (mDuration <= 0) {
            return;
        }
        // The timer runs on the main looper, and onStop cancels it through mHandler.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TipsDialog.this.dismiss();
            }
        }, mDuration);
    }

    /**
     * This runs only when the dialog was registered as an observer, which Builder does when it is
     * given a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mHandler) {
            // Dropping pending messages stops the auto-dismiss from firing after the tip has
            // already closed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The static reference is cleared whenever a tip stops, so later shows have nothing left
        // to close.
        sTipsDialog = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Applies to the view at once; a value other than -1 and the four types shows the icon with
     * whatever image it already holds.
     */
    public void setType(int type) {
        mType = type;

        ImageView ivIcon = findViewById(R.id.iv_icon);
        if (null != ivIcon) {
            if (mType == -1) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                switch (mType) {
                    case TYPE_MENU: {
                        ivIcon.setImageResource(R.drawable.library_tips_menu);
                        break;
                    }

                    case TYPE_OK: {
                        ivIcon.setImageResource(R.drawable.library_tips_icon_ok);
                        break;
                    }

                    case TYPE_LEFT_RIGHT: {
                        ivIcon.setImageResource(R.drawable.library_tips_icon_lr);
                        break;
                    }

                    case TYPE_KEY_RGB: {
                        ivIcon.setImageResource(R.drawable.library_tips_icon_rgb);
                        break;
                    }
                }
            }
        }
    }

    public void setTipsContent(CharSequence content) {
        mTipsContent = content;

        TextView tvContent = findViewById(R.id.tv_content);
        // Null content leaves the text view empty.
        tvContent.setText(mTipsContent);
    }

    /**
     * Read only in onStart, so it must be set before show to take effect.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static int getShowTipsCount(Context context, String key) {
        // A tag that has never been counted reads as 0.
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static void setShowTipsCount(Context context, String key, int value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static class Builder {
        private Context mContext;
        private Lifecycle mLifecycle;
        private int mType = -1;
        private CharSequence mTipsContent;
        private long mDuration = DEFAULT_DURATION;
        /**
         * The default empty tag makes built tips unlimited unless a tag constructor is used.
         */
        private String mTag = "";

        public Builder(Context context) {
            mContext = context;
            mLifecycle = null;
        }

        public Builder(Context context, Lifecycle lifecycle) {
            mContext = context;
            mLifecycle = lifecycle;
        }

        public Builder(Context context, String tag) {
            mContext = context;
            mTag = tag;
            mLifecycle = null;
        }

        public Builder(Context context, String tag, Lifecycle lifecycle) {
            mContext = context;
            mTag = tag;
            mLifecycle = lifecycle;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setTipsContent(CharSequence content) {
            mTipsContent = content;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        /**
         * Context, lifecycle and content are cleared after use, so each Builder serves a single
         * build.
         */
        public TipsDialog build() {
            TipsDialog dialog = new TipsDialog(mContext, mTag);
            mContext = null;

            if (null != mLifecycle) {
                // Registering makes the dialog's ON_PAUSE and ON_DESTROY handlers close it with
                // its owner.
                mLifecycle.addObserver(dialog);
                mLifecycle = null;
            }

            // Type and content are applied after construction, which works because the constructor
            // has already set the layout.
            dialog.setType(mType);
            dialog.setTipsContent(mTipsContent);
            mTipsContent = null;
            dialog.setDuration(mDuration);

            return dialog;
        }
    }
}

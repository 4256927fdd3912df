/*
 * Confirmation dialog whose message, title and button labels are set through chained setters and
 * applied once in onCreate. Each text has an int resource form and a String form; -1 or null means
 * unset, and the resource wins when both are given. A click on either button calls the matching
 * listener with the stored info and then closes the dialog. With autoDismiss, a Handler ticks once
 * a second and shows the remaining seconds on the confirm button. At zero it closes the dialog and
 * calls the confirm listener.
 */
package com.zalnorel.mylibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.mylibrary.R;

public class ConfirmDialog<T> extends BaseThemeDefaultDialog {

    /**
     * Created in onCreate only when autoDismiss was set and null otherwise, which dismiss checks
     * before removing the callback.
     */
    private Handler handler = null;

    private T info;
    private int title = -1;
    private int msg = -1;
    private String message = null;
    private String strTitle;
    private int rightButton = -1;
    private String strRightButton;
    /**
     * Seconds left in the countdown; -1 means no countdown.
     */
    private int dismissDelaySeconds = -1;
    private boolean single = false;
    private OnConfirmListener<T> onConfirmListener = null;
    private OnZCancelListener<T> onCancelListener = null;
    private String mCaneclTitle = null;
    private String mConfiglTitle = null;

    /**
     * Maximum line count for the title view, applied only when greater than zero.
     */
    private int mMaxLing=-1;

    public void setmMaxLing(int mMaxLing) {
        this.mMaxLing = mMaxLing;
    }

    public void setmConfiglTitle(String mConfiglTitle) {
        this.mConfiglTitle = mConfiglTitle;
    }

    public void setmCaneclTitle(String mCaneclTitle) {
        this.mCaneclTitle = mCaneclTitle;
    }

    /**
     * The content view is set here rather than in onCreate, so it exists before onCreate's
     * findViewById calls.
     */
    public ConfirmDialog(Context context){
        super(context, R.style.DefaultDialog);
        this.setContentView(R.layout.dialog_conform);
    }

    public ConfirmDialog<T> setMessage(int msg){
        this.msg = msg;
        return this;
    }

    public ConfirmDialog<T> setMessage(String message){
        this.message = message;
        return this;
    }

    public ConfirmDialog<T> setTip(int title){
        this.title = title;
        return this;
    }

    /**
     * A null or empty string is ignored, leaving any earlier strTitle in place.
     */
    public ConfirmDialog<T> setTip(String title){
        if(!TextUtils.isEmpty(title)) {
            this.strTitle = title;
        }
        return this;
    }

    public ConfirmDialog<T> setInfo(T info){
        this.info = info;
        return this;
    }

    public ConfirmDialog<T> setRightButton(int rightButton){
        this.rightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setRightButton(String rightButton){
        this.strRightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setSingle(){
        this.single = true;
        return this;
    }

    public ConfirmDialog<T> autoDismiss(int delaySeconds){
        this.dismissDelaySeconds = delaySeconds;
        return this;
    }

    public ConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> listener){
        this.onConfirmListener = listener;
        return this;
    }
    public ConfirmDialog<T> setOnZCancelListener(OnZCancelListener<T> listener){
        this.onCancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(msg != -1){
            ((TextView)findViewById(R.id.message)).setText(msg);
        }else if(message != null){
            ((TextView)findViewById(R.id.message)).setText(message);
        }

        if(title != -1){
            ((TextView)findViewById(R.id.title)).setText(title);
        }else if(strTitle != null){
            ((TextView)findViewById(R.id.title)).setText(strTitle);
        }

        if(mMaxLing>0){
            ((TextView)findViewById(R.id.title)).setMaxLines(mMaxLing);
        }

        if(rightButton != -1){
            ((Button)findViewById(R.id.right_button)).setText(rightButton);
        }else if(strRightButton != null){
            ((Button)findViewById(R.id.right_button)).setText(strRightButton);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button with no listener set still closes the dialog through the dismiss below.
                if (v.getId() == R.id.right_button && onConfirmListener != null) {
                    onConfirmListener.onConform(v, info);
                }else if (v.getId() == R.id.left_button && onCancelListener != null) {
                    onCancelListener.onCancel(v, info);
                }
                dismiss();
            }
        };
        findViewById(R.id.left_button).setOnClickListener(listener);
        findViewById(R.id.right_button).setOnClickListener(listener);
        findViewById(R.id.left_button).setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.split).setVisibility(single ? View.GONE : View.VISIBLE);

        // These labels are applied after the rightButton and strRightButton text, so mConfiglTitle
        // overrides them on the right button.
        if (mCaneclTitle != null)
            ((Button)findViewById(R.id.left_button)).setText(mCaneclTitle);
        if (mConfiglTitle != null)
            ((Button)findViewById(R.id.right_button)).setText(mConfiglTitle);

        if(dismissDelaySeconds != -1){
            handler = new Handler();
            // The first tick comes one second after onCreate. With 3 seconds, the button shows
            // "(2)", then "(1)", and the third tick, three seconds in, confirms and closes.
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing AUTO_DISMISS stops a running countdown when a button closes the dialog early,
        // so the timer does not call the confirm listener afterwards.
        if(handler != null) handler.removeCallbacks(AUTO_DISMISS);
    }

    // Counts down once per second on the confirm button, then confirms and closes
    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            dismissDelaySeconds --;
            if(dismissDelaySeconds == 0) {
                // The confirm listener receives the right button view, just as a click would pass
                // it.
                ConfirmDialog.this.dismiss();
                if(onConfirmListener != null){
                    onConfirmListener.onConform(findViewById(R.id.right_button), info);
                }
            } else {
                // The label is rebuilt from rightButton or R.string.ok, so during the countdown it
                // replaces a String label from setRightButton or setmConfiglTitle.
                String news = getContext().getString(rightButton == -1 ? R.string.ok : rightButton) + " (" + dismissDelaySeconds + ")";
                ((Button)findViewById(R.id.right_button)).setText(news);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnConfirmListener<T>{
        void onConform(View button, T info);
    }

    public interface OnZCancelListener<T> {
        void onCancel(View button, T info);
    }

}

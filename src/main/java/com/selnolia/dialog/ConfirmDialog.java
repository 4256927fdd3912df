/*
 * Shows a confirm dialog with a title, a message, a cancel (left) button and a confirm (right)
 * button, set up through chained setters that only store values. The stored values are applied in
 * onCreate, so they must be set before the dialog is first shown. Tapping either button dismisses
 * it, and only the right button or an expired countdown calls OnConfirmListener with the attached
 * info. An optional countdown relabels the right button once per second and is cancelled in
 * dismiss.
 */
package com.selnolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selnolia.library.R;

/**
 * 确认弹框。
 * 该类用于显示确认弹框，允许用户选择确认或取消。
 *
 * @param <T> 用于存储与弹框相关的数据信息。
 */
public class ConfirmDialog<T> extends Dialog {
    // 内部处理器，用于自动消失倒计时
    private Handler handler = null;
    // 标题资源ID，-1表示无标题
    private int title = -1;
    // 字符串标题，null表示无标题
    private String strTitle = null;
    // 消息资源ID，-1表示无消息
    private int msg = -1;
    // 消息字符串，null表示无消息
    private String message = null;
    // 确认按钮文本资源ID，-1表示使用默认文本
    private int rightButton = -1;
    // 字符串确认按钮文本，null表示使用默认文本
    private String strRightButton;
    // 自动消失的时间（秒），-1表示不自动消失
    private int dismissDelaySeconds = -1;
    // 是否只显示一个按钮
    private boolean single = false;
    // 相关数据信息
    private T info;
    // 确认操作回调接口
    private OnConfirmListener<T> onConfirmListener = null;

    /**
     * 构造函数。
     * @param context 上下文。
     */
    public ConfirmDialog(Context context) {
        // The layout is set here, so onCreate can look views up by ID.
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.es_dialog_confirm);
    }

    /**
     * 设置提示消息资源ID。
     * @param msg 提示消息的资源ID。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setMessage(int msg) {
        // -1 marks "not set"; a resource ID given here wins over any string given to the String
        // overload.
        this.msg = msg;
        return this;
    }

    /**
     * 设置提示消息。
     * @param message 提示消息。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * 设置标题资源ID。
     * @param title 标题的资源ID。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setTip(int title) {
        this.title = title;
        return this;
    }

    /**
     * 设置标题。
     * @param strTitle 标题。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setTip(String strTitle) {
        this.strTitle = strTitle;
        return this;
    }

    /**
     * 设置相关信息。
     * @param info 相关信息。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setInfo(T info) {
        this.info = info;
        return this;
    }

    /**
     * 设置确认按钮文本资源ID。
     * @param rightButton 确认按钮文本资源ID。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setRightButton(int rightButton) {
        this.rightButton = rightButton;
        return this;
    }

    /**
     * 设置确认按钮文本。
     * @param rightButton 确认按钮文本。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setRightButton(String rightButton) {
        this.strRightButton = rightButton;
        return this;
    }

    /**
     * 设置为只显示一个按钮。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setSingle() {
        this.single = true;
        return this;
    }

    /**
     * 设置自动消失的时间。
     * @param second 自动消失的时间（秒）。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> autoDismiss(int second) {
        // Counted in whole seconds: the first tick comes one second after onCreate, and each tick
        // lowers the count by one.
        this.dismissDelaySeconds = second;
        return this;
    }

    /**
     * 设置确认操作回调接口。
     * @param onConfirmListener 确认操作回调接口。
     * @return 当前对象，以便链式调用。
     */
    public ConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // For message, title and button text, a resource ID is checked before a string, so setting
        // both shows the ID's text; if neither is set, the layout's own text stays.
        super.onCreate(savedInstanceState);

        // 初始化提示消息
        if (msg != -1) {
            ((TextView) findViewById(R.id.message)).setText(msg);
        } else if (message != null) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }
        // 初始化标题
        if (title != -1) {
            ((TextView) findViewById(R.id.title)).setText(title);
        } else if (strTitle != null) {
            ((TextView) findViewById(R.id.title)).setText(strTitle);
        }

        // 初始化确认按钮文本
        if (rightButton != -1) {
            ((TextView) findViewById(R.id.right_button)).setText(rightButton);
        } else if (strRightButton != null) {
            ((TextView) findViewById(R.id.right_button)).setText(strRightButton);
        }

        // 设置确认按钮和取消按钮的点击事件监听器
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons; only the right button's ID fires the callback,
                // and both paths dismiss.
                if (v.getId() == R.id.right_button && onConfirmListener != null) {
                    onConfirmListener.onConfirm(v, info);
                }
                dismiss();
            }
        };
        findViewById(R.id.left_button).setOnClickListener(listener);
        // Visibility is applied after the listeners, so in single mode the left button is gone but
        // still wired.
        findViewById(R.id.right_button).setOnClickListener(listener);
        // 只显示一个按钮时隐藏左侧按钮
        findViewById(R.id.left_button).setVisibility(single ? View.GONE : View.VISIBLE);

        // 如果设置了自动消失的时间，启动自动消失任务
        if (dismissDelaySeconds != -1) {
            // The no-argument Handler binds to the calling thread's looper, here the UI thread
            // that runs onCreate.
            handler = new Handler();
            // The first tick is one second out. For example, with autoDismiss(3) the ticks at 1 s
            // and 2 s label the button "OK (2)" and "OK (1)", and the tick at 3 s reaches 0 and
            // confirms.
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
        TextView leftButton = findViewById(R.id.left_button);
        TextView rightButton = findViewById(R.id.right_button);
        // The focused button gets shape_text_bg and the unfocused one shape_btn_cancel_pressed, so
        // key navigation shows which button is active.
        rightButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rightButton.setBackgroundResource(R.drawable.shape_text_bg);
            } else {
                rightButton.setBackgroundResource(R.drawable.shape_btn_cancel_pressed);
            }
        });
        // The right button starts with focus, making confirm the default choice for key presses.
        rightButton.requestFocus();
        leftButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                leftButton.setBackgroundResource(R.drawable.shape_text_bg);
            } else {
                leftButton.setBackgroundResource(R.drawable.shape_btn_cancel_pressed);
            }
        });
    }

    /**
     * A single Runnable instance is kept so that removeCallbacks in dismiss matches the posted
     * one.
     */
    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            dismissDelaySeconds--;
            if (dismissDelaySeconds == 0) {
                // Dismissing first removes any pending tick before the callback runs.
                ConfirmDialog.this.dismiss();
                if (onConfirmListener != null) {
                    // The expiry is reported like a tap, passing the right button view and the
                    // stored info.
                    onConfirmListener.onConfirm(findViewById(R.id.right_button), info);
                }
            } else {
                // The label is rebuilt from the rightButton resource or R.string.ok, so a string
                // set with setRightButton(String) is not used in the countdown text.
                String text = getContext().getString(rightButton == -1 ? R.string.ok : rightButton);
                ((TextView) findViewById(R.id.right_button)).setText(text + " (" + dismissDelaySeconds + ")");
                // Reposts itself, so exactly one tick stays pending until the count reaches 0 or
                // dismiss removes it.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void dismiss() {
        // Removing the tick here stops a manually closed dialog from later firing onConfirm when
        // the countdown would have expired.
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacks(AUTO_DISMISS);
        }
    }

    /**
     * 确认操作回调接口。
     * 当用户点击确认按钮时，将调用此接口。
     *
     * @param <T> 用于存储与弹框相关的数据信息。
     */
    public interface OnConfirmListener<T> {
        /**
         * 处理确认操作的回调方法。
         * @param v 当前视图，通常是确认按钮视图。
         * @param info 与弹框相关的数据信息。
         */
        void onConfirm(View v, T info);
    }
}

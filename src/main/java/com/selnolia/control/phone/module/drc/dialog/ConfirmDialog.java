/*
 * Shows a themed confirm dialog that is configured through chained setters before show(). onCreate
 * applies whichever title, message and OK background were set, wires Cancel to dismiss, and passes
 * the OK click and the info value to the listener. The setters must run before the dialog is first
 * shown, because onCreate reads these fields only once.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.R;

import java.lang.ref.WeakReference;

public class ConfirmDialog<T> extends BaseThemeDefaultDialog {
    private WeakReference<Context> mContext;
    private String mHint;
    private String mTitle;
    /**
     * Zero means the OK button keeps the background from its layout.
     */
    private int btRes = 0;
    /**
     * This value is passed unchanged to the listener, and no setter here assigns it.
     */
    private T info;

    public interface OnConfirmListener<T> {
        void onConform(View view, T info);
    }

    private OnConfirmListener<T> listener;

    public ConfirmDialog<T> setListener(OnConfirmListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog<T> setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public ConfirmDialog<T> setMsg(String msg) {
        this.mHint = msg;
        return this;
    }

    public ConfirmDialog<T> setBtRes(int res) {
        this.btRes = res;
        return this;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.DefaultDialog);
        // The context is held weakly so the dialog does not keep it reachable.
        mContext = new WeakReference<>(context);
        setContentView(R.layout.dialog_drc_confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHint != null) {
            ((TextView) findViewById(R.id.message)).setText(mHint);
        }
        if (mTitle != null) {
            ((TextView) findViewById(R.id.title)).setText(mTitle);
        }
        if (btRes != 0) {
            findViewById(R.id.ok).setBackgroundResource(btRes);
        }

        findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        // With no listener set, OK does nothing and the dialog stays open.
        findViewById(R.id.ok).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConform(view, info);
                dismiss();
            }
        });
    }
}

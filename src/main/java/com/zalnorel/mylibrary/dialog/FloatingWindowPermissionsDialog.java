package com.zalnorel.mylibrary.dialog;

import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.appbase.App;

/**
 * Asks for the overlay permission the floating balls need. Confirming hands over to the listener
 * (which opens the app's system settings); ticking "don't remind" stores the floating_window flag
 * in "config", after which the callers no longer show this dialog.
 */
public class FloatingWindowPermissionsDialog<T> extends SuppressibleConfirmDialog<T> {

    public FloatingWindowPermissionsDialog(Context context) {
        super(context);
        setOnCheckboxListener(new OnCheckboxListener() {
            @Override
            public void onSelected(View view, boolean select) {
                getContext().getSharedPreferences(App.CONFIG, Context.MODE_PRIVATE)
                        .edit().putBoolean(App.FLOATING_WINDOW, select).apply();
            }
        });
    }

    @Override
    public FloatingWindowPermissionsDialog<T> setTip(int title) {
        super.setTip(title);
        return this;
    }

    @Override
    public FloatingWindowPermissionsDialog<T> setTip(String title) {
        super.setTip(title);
        return this;
    }

    @Override
    public FloatingWindowPermissionsDialog<T> setMessage(int msg) {
        super.setMessage(msg);
        return this;
    }

    @Override
    public FloatingWindowPermissionsDialog<T> setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public FloatingWindowPermissionsDialog<T> setFloatingWindowOnConfirmListener(final OnFloatingConfirmListener<T> listener) {
        setOnConfirmListener(new OnConfirmListener<T>() {
            @Override
            public void onConform(View view, T t) {
                if (listener != null) {
                    listener.onConform(view, t);
                }
            }
        });
        return this;
    }

    public interface OnFloatingConfirmListener<T> {
        void onConform(View v, T data);
    }
}

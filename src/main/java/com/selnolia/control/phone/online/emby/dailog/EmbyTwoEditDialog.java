/*
 * A two-field text entry dialog with a title, which hands both entries and an optional
 * caller-supplied value of type T back to a listener. The constructors inflate the layout and look
 * up the views at once, so the chained setters for title, hints and input types work before
 * show(). The OK and cancel buttons are wired only in onCreate. The listener's return value
 * decides whether OK closes the dialog.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.selnolia.embytvmusic.R;

public class EmbyTwoEditDialog<T> extends Dialog implements View.OnClickListener{

    /**
     * Passed back unchanged to the listener; stays null when the one-argument constructor is used.
     */
    private T t;
    private TextView mTitle;
    private EditText mInput1;
    private EditText mInput2;
    private OnEditListener<T> mOnEditListener = null;

    public EmbyTwoEditDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_emby_edit2);
        mTitle = findViewById(R.id.title);
        mInput1 = findViewById(R.id.input1);
        mInput2 = findViewById(R.id.input2);
    }

    public EmbyTwoEditDialog(@NonNull Context context, T t) {
        this(context);
        this.t = t;
    }

    public EmbyTwoEditDialog<T> setTitleRes(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public EmbyTwoEditDialog<T> setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput1Hint(@StringRes int resId) {
        mInput1.setHint(resId);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput1Hint(String title) {
        mInput1.setHint(title);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput2Hint(@StringRes int resId) {
        mInput2.setHint(resId);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput2Hint(String title) {
        mInput2.setHint(title);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput1Type(int inputType) {
        mInput1.setInputType(inputType);
        return this;
    }

    public EmbyTwoEditDialog<T> setInput2Type(int inputType) {
        mInput2.setInputType(inputType);
        return this;
    }

    public EmbyTwoEditDialog<T> setOnEditListener(OnEditListener<T> l) {
        mOnEditListener = l;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok) {
            String txt1 = mInput1.getText().toString();
            String txt2 = mInput2.getText().toString();
            if (mOnEditListener != null) {
                // Returning false leaves the dialog open with the text intact, for example so the
                // user can correct invalid input; with no listener set, OK does nothing at all.
                if (mOnEditListener.onEdit(t, txt1, txt2)) {
                    dismiss();
                }
            }

        } else {
            // Any other clicked view, which here is the cancel button, closes the dialog without
            // notifying the listener.
            dismiss();
        }
    }

    public static interface OnEditListener<T> {
        boolean onEdit(T t, String txt1, String txt2);
    }
}

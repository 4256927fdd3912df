/*
 * Shows a single-line text input with a title and passes the entered text to an OnEditListener,
 * along with an optional item of type T fixed at construction. The chained setters configure the
 * title, hint and input type. onCreate wires the OK and Cancel buttons. Cancel always closes the
 * dialog, while OK closes it only when the listener accepts the text.
 */
package com.selnolia.control.phone.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnorel.online.R;

public class EditDialog<T> extends Dialog implements View.OnClickListener {
    private T t;
    private TextView mTitle;
    private EditText mInput;
    private OnEditListener<T> mOnEditListener = null;

    /**
     * Inflates the layout here rather than in onCreate so the chained setters can reach mTitle and
     * mInput before show() is called.
     */
    public EditDialog(Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.es_dialog_online_edit);
        mTitle =findViewById(R.id.title);
        mInput =findViewById(R.id.input);
    }

    public EditDialog(Context context, T t) {
        this(context);
        this.t = t;
    }

    public EditDialog<T> setTitleRes(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public EditDialog<T> setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public EditDialog<T> setHint(int resid) {
        mInput.setHint(resid);
        return this;
    }

    public EditDialog<T> setHint(String hint) {
        mInput.setHint(hint);
        return this;
    }

    public EditDialog<T> setInputType(int type) {
        mInput.setInputType(type);
        return this;
    }

    public EditDialog<T> setOnEditListener(OnEditListener<T> onEditListener) {
        mOnEditListener = onEditListener;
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
        if (v.getId() == R.id.ok) {
            String input = mInput.getText().toString();
            // A false return from onEdit keeps the dialog open so the text can be corrected; with
            // no listener set, OK does nothing at all.
            if (mOnEditListener != null && mOnEditListener.onEdit(t, input)) {
                dismiss();
            }
        } else
            dismiss();
    }

    /**
     * Returning true dismisses the dialog; returning false leaves it showing.
     */
    public interface OnEditListener<T> {
        boolean onEdit(T t, String text);
    }

}

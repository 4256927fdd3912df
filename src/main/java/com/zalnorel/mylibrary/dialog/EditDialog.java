/*
 * Shows a single-line text input dialog with a title, a clear button and a live counter of
 * characters left, and passes the typed text with an attached value of type T to a listener when
 * OK is pressed. The views are found in the constructor, so the fluent setters can be chained
 * before the dialog is shown. Click handling, the Done key and the counter are wired in onCreate.
 */
package com.zalnorel.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnorel.mylibrary.R;

import java.lang.ref.WeakReference;

public class EditDialog<T> extends Dialog implements View.OnClickListener {
    /**
     * Value given to the two-argument constructor and passed back unchanged as the first argument
     * of onEdit; with the one-argument constructor it stays null.
     */
    private T t;
    private TextView mTitle;
    private EditText mInput;
    private WeakReference<Context> mContext;
    private OnEditListener<T> mOnEditListener = null;
    /**
     * Character budget behind tvNum, which shows this minus the input length; e.g. 30 with 12
     * characters typed shows 18.
     */
    private int count = 30;
    private TextView tvNum;

    public EditDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = new WeakReference<>(context);
        setContentView(R.layout.dialog_edit);
        this.mTitle = (TextView) findViewById(R.id.title);
        this.mInput = (EditText) findViewById(R.id.input);
    }

    /**
     * onCreate writes count to the label only once, so a call after the dialog is first shown
     * leaves the label stale until the text next changes.
     */
    public EditDialog<T> setCount(int count) {
        this.count = count;
        return this;
    }

    public EditDialog(Context context, T t) {
        this(context);
        this.t = t;
        this.mContext = new WeakReference<>(context);
    }

    public EditDialog<T> setTitleRes(int title) {
        this.mTitle.setText(title);
        return this;
    }

    public EditDialog<T> setTitle(String title) {
        this.mTitle.setText(title);
        return this;
    }

    public EditDialog<T> setHint(int hint) {
        this.mInput.setHint(hint);
        return this;
    }

    /**
     * Replaces any earlier input type with a numeric password type and masks the characters; a
     * later setInputType call replaces the type again.
     */
    public EditDialog<T> setPassword() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.mInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return this;
    }

    public EditDialog<T> setHint(String hint) {
        this.mInput.setHint(hint);
        return this;
    }

    public EditDialog<T> setText(String text) {
        this.mInput.setText(text);
        return this;
    }

    public EditDialog<T> setInputType(int inputType) {
        this.mInput.setInputType(inputType);
        return this;
    }

    public EditDialog<T> setOnEditListener(OnEditListener<T> onEditListener) {
        this.mOnEditListener = onEditListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);

        tvNum = findViewById(R.id.tv_number);
        tvNum.setText(String.valueOf(count));

        // Done hides the soft keyboard and clears focus, and returns true to consume the action;
        // other actions return false so default handling runs.
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                mInput.clearFocus();
                return true;
            }
            return false;
        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear button's setText(""), which resets
                // the label to count.
                tvNum.setText(String.valueOf(EditDialog.this.count - s.length()));
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok) {
            String input = mInput.getText().toString();
            // Without a listener OK does nothing; with one, the dialog closes only when onEdit
            // returns true, so the listener can reject input and keep it open.
            if (mOnEditListener != null)
                if (mOnEditListener.onEdit(t, input))
                    dismiss();
        } else if (v.getId() == R.id.iv_clear) {
            mInput.setText("");
        } else {
            dismiss();
        }
    }

    public interface OnEditListener<T> {
        boolean onEdit(T t, String string);
    }
}

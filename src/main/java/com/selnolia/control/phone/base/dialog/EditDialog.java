/*
 * Builds a dialog with a title and one text field capped at a character limit, showing how many
 * characters remain and handing the typed text, together with a caller-supplied value of type T,
 * to a listener. The setters change the views at once and return the dialog so calls can be
 * chained. The count and counter flag are only read in onCreate, which runs on the first show, so
 * set them before showing. show focuses the field and opens the keyboard after a short delay, and
 * dismiss hides the keyboard before closing.
 */
package com.selnolia.control.phone.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.R;

import java.lang.ref.WeakReference;

/**
 * T is an opaque payload kept in t and passed back unchanged to onEdit, so the caller can tell
 * what the text belongs to.
 */
public class EditDialog<T> extends BaseThemeDefaultDialog implements View.OnClickListener{
    private TextView mTitle;
    private EditText mInput;
    /**
     * Held weakly and read back in the Done-key handler and in show to reach the input method
     * service.
     */
    private WeakReference<Context> mContext;
    private OnEditListener<T> mOnEditListener = null;
    private T t;

    /**
     * tvNum is only found in onCreate; the watcher below writes the remaining count into it.
     */
    private TextView tvNum;
    private boolean showCount = true;
    /**
     * Serves both as the length filter's maximum and as the counter's starting value.
     */
    private int count = 30;

    /**
     * The layout is set and its views looked up here rather than in onCreate, so the title and
     * input setters work before the dialog is shown.
     */
    public EditDialog(Context context) {
        super(context, R.style.DefaultDialog);
        mContext = new WeakReference<>(context);
        setContentView(R.layout.dialog_edit);
        mTitle = findViewById(R.id.title);
        mInput = findViewById(R.id.input);
    }

    /**
     * Only read in onCreate, so a call made after the first show changes neither the filter nor
     * the counter.
     */
    public EditDialog<T> setCount(int count) {
        this.count = count;
        return this;
    }

    public EditDialog<T> setCountVis(boolean showVisibility) {
        this.showCount = showVisibility;
        return this;
    }

    public EditDialog(Context context, T t) {
        this(context);
        this.t = t;
        mContext = new WeakReference<>(context);
    }

    public EditDialog<T> setTitleRes(int title) {
        mTitle.setText(title);
        return this;
    }

    public EditDialog<T> setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public EditDialog<T> setHint(int title) {
        mInput.setHint(title);
        return this;
    }

    /**
     * Adds the password variation to the text class and also sets a transformation method, so the
     * characters are masked on screen.
     */
    public EditDialog<T> setPassword() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return this;
    }

    public EditDialog<T> setHint(String title) {
        mInput.setHint(title);
        return this;
    }

    public EditDialog<T> setText(String title) {
        mInput.setText(title);
        return this;
    }

    /**
     * Replaces the whole input type, so a call after setPassword overwrites the password flags it
     * set.
     */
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
        // Only these three views route clicks into onClick.
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        tvNum = findViewById(R.id.tv_number);
        // The counter starts at the full limit, for example 30, before anything is typed.
        tvNum.setVisibility(showCount ? View.VISIBLE : View.GONE);
        tvNum.setText(count + "");
        // Caps the field at count characters, both typed and pasted.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(count)};
        mInput.setFilters(inputFilters);

        // The Done key only hides the keyboard and drops focus and does not submit; returning true
        // consumes the action.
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
                // Here count is the dialog's field, because afterTextChanged has no parameter of
                // that name. With a limit of 30 and 12 characters typed, the counter shows 18.
                tvNum.setText((count - s.length()) + "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // OK closes only when a listener is set and onEdit returns true; with no listener the
        // dialog stays open.
        if (view.getId() == R.id.ok) {
            String text = mInput.getText().toString();
            if (mOnEditListener!=null && mOnEditListener.onEdit(t, text)) {
                mInput.setFocusable(false);
                dismiss();
            }
        }else if (view.getId()==R.id.iv_clear){
            // Emptying the field fires the watcher, so the counter goes back to the full limit.
            mInput.setText("");
        } else {
            mInput.setFocusable(false);
            dismiss();
        }
    }

    @Override
    public void show() {
        // Focus is re-enabled because OK and cancel turn focusability off before dismissing.
        mInput.setFocusableInTouchMode(true);
        super.show();
        // The focus and keyboard request waits 150 ms on the UI thread, so it runs after
        // super.show() has put the window on screen.
        mInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInput.requestFocus();
                // Moves the cursor to the end of any text already set with setText.
                mInput.setSelection(mInput.getText().length());
                InputMethodManager imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 150);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the field is still attached to the window, because the window
        // token is needed for that.
        forceHideKeyboard(mInput);
        super.dismiss();
    }

    /**
     * Uses the dialog's own context rather than the weak reference; a null field returns at once.
     */
    public void forceHideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /**
     * Return true to close the dialog, or false to keep it open, for example when the input is
     * rejected.
     */
    public interface OnEditListener<T> {
        boolean onEdit(T t, String input);
    }
}

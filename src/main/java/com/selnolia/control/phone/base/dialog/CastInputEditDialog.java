/*
 * Dialog with a titled text field, a clear button and an optional countdown of remaining
 * characters. The constructor inflates the layout and looks up the title and input, so the text,
 * hint, title and input-type setters work at once and chain by returning the dialog. Counter
 * visibility, the limit and a custom TextWatcher are read only in onCreate, which runs on the
 * first show, so they must be set before showing. show() then focuses the field and opens the soft
 * keyboard.
 */
package com.selnolia.control.phone.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolia.control.phone.R;

import java.lang.ref.WeakReference;

public class CastInputEditDialog<T> extends Dialog implements View.OnClickListener {

    /** 弱引用上下文所在窗体 */
    private WeakReference<Context> mContext;
    private OnEditListener<T> mOnEditListener = null;
    /** 输入框 */
    private EditText mInput;
    /** 标题 */
    private TextView mTitle;
    /** 传递进来的数据 */
    private T t;
    /**
     * Read once in onCreate to show or hide the counter view.
     */
    private boolean showCount = true;
    private TextWatcher textWatcher = null;
    /**
     * Starting value of the counter; the default watcher shows count minus the text length, so
     * with 30 and 12 typed characters it shows 18, and it goes negative past the limit since
     * nothing here caps the input.
     */
    private int count = 30;

    public CastInputEditDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = new WeakReference<Context>(context);
        setContentView(R.layout.dialog_cast_input_edit);
        mTitle=(TextView)findViewById(R.id.title);
        mInput=(EditText)findViewById(R.id.input);
    }


    public CastInputEditDialog<T> setCount(int count) {
        this.count = count;
        return this;
    }



    public CastInputEditDialog<T> setCountVis(boolean isShow) {
        this.showCount = isShow;
        return this;
    }

    /**
     * Also stores t, the value carried with the dialog for OnEditListener.onEdit.
     */
    public CastInputEditDialog(Context context, T t ) {
        this(context);
        this.t = t;
        this.mContext = new WeakReference<Context>(context);
    }
    /** 设置标题 */
    public CastInputEditDialog<T> setTitleRes(int title) {
        mTitle.setText(title);
        return this;
    }
    /** 设置标题 */
    public CastInputEditDialog<T> setTitle(String title) {
        mTitle.setText(title);
        return this;
    }
    /** 设置输入提示 */
    public CastInputEditDialog<T> setHint(int hint){
        mInput.setHint(hint);
        return this;
    }

    /** 设置为数字密码输入 */
    public CastInputEditDialog<T> setPassword(){
        // Number class with the password variation, plus a password transformation so typed digits
        // are masked.
        setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        return this;
    }
    /** 设置输入提示 */
    public CastInputEditDialog<T> setHint(String hint){
        mInput.setHint(hint);
        return this;
    }

    /** 设置输入内容 */
    public CastInputEditDialog<T> setText(String text){
        mInput.setText(text);
        return this;
    }

    public CastInputEditDialog<T> setInputType(int inputType){
        mInput.setInputType(inputType);
        return this;
    }

    /**
     * 确认按钮点击事件
     * @param onEditListener
     * @return
     */
    public CastInputEditDialog<T> setOnEditListener(OnEditListener<T> onEditListener) {
        this.mOnEditListener = onEditListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        tvNum = findViewById(R.id.tv_number);
        tvNum.setVisibility(showCount ? View.VISIBLE : View.GONE);
        tvNum.setText(String.valueOf(count));
        // A watcher given through addTextChangedListener replaces the default one, so the counter
        // text is then not updated by this class and stays at count.
        if (textWatcher != null) {
            mInput.addTextChangedListener(textWatcher);
        } else {
            mInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvNum.setText(String.valueOf(CastInputEditDialog.this.count - s.length()));
                }
            });
        }
    }

    public CastInputEditDialog<T> addTextChangedListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        return this;
    }
    private TextView tvNum;

    @Override
    public void onClick(View v) {
        // The clear button empties the field and keeps the dialog open; any other view with this
        // listener, here the cancel button, dismisses it.
        if (v.getId() == R.id.iv_clear) {
            mInput.setText("");
            return;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Deferred 150 ms so focus, caret placement at the end of the text and the keyboard
        // request happen after the dialog window is shown.
        mInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInput.requestFocus();
                mInput.setSelection(mInput.getText().length());
                InputMethodManager imm = (InputMethodManager) mContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInput, InputMethodManager.SHOW_IMPLICIT);
            }
        },150);
    }

    /**
     * 内部接口，交互监听
     */
    public interface OnEditListener<T> {
        /**
         * Receives the carried value t and the entered text.
         */
        boolean onEdit(T t, String info);
    }

}

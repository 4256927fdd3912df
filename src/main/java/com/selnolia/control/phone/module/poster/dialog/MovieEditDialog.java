/*
 * Collects one line of text in a centred dialog and shows how many characters remain out of 30,
 * updating the counter on every edit. After show, the field is focused with the cursor at the end
 * and the soft keyboard is requested. Save passes the current text to OnChangeListener; Cancel
 * closes without reporting.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogPosterMovieEditBinding;

public class MovieEditDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieEditBinding binding;
    private OnChangeListener listener;
    /**
     * The budget shown in tvNumber: the displayed figure is 30 minus the current text length.
     */
    private final int count = 30;

    public MovieEditDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public MovieEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPosterMovieEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvNumber.setText(String.valueOf(count));
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here count is the field, since afterTextChanged has no parameter of that name;
                // 12 typed characters show 18.
                binding.tvNumber.setText(String.valueOf(count - s.length()));
            }
        });
        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard hides it and drops focus but does not save; returning true
            // consumes the action so the default Done handling does not run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                binding.input.clearFocus();
                return true;
            }
            return false;
        });
    }

    public MovieEditDialog setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public MovieEditDialog setTitleRes(int titleId) {
        binding.title.setText(titleId);
        return this;
    }

    public MovieEditDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public MovieEditDialog setInputType(int type) {
        binding.input.setInputType(type);
        return this;
    }

    /**
     * content must not be null, because its length is read to set the counter; "Title" leaves 25.
     */
    public MovieEditDialog setInfo(String content) {
        binding.input.setText(content);
        binding.tvNumber.setText(String.valueOf(count - content.length()));
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The 150 ms delay gives the newly shown window time to attach before focusing and asking
        // for the keyboard, which may otherwise be ignored.
        binding.input.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.input.requestFocus();
                // Places the cursor after any text set by setInfo so typing continues at the end.
                binding.input.setSelection(binding.input.getText().length());
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 150);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            // Sends the text as it stands, which may be empty.
            if (listener != null) listener.onChange(binding.input.getText().toString());
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.iv_clear) {
            // Clearing triggers afterTextChanged, so the counter goes back to 30.
            binding.input.setText("");
            binding.input.requestFocus();
        }
    }

    public interface OnChangeListener {
        void onChange(String content);
    }
}

/*
 * Dialog for entering a new folder name, with a remaining-characters counter, a clear button and
 * cancel and confirm buttons. The constructor inflates the layout and wires everything in
 * initView, which also schedules the keyboard to open 300 ms later. Confirm hands a non-empty name
 * to the QQDialogClickListener and closes the dialog; cancel closes it without reporting anything.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogCreateFolderBinding;

public class QQMusicCreateFolderDialog extends QQMusicBaseDialog implements View.OnClickListener {

    private Context context;
    private QqmusicDialogCreateFolderBinding binding;

    private QQDialogClickListener<String> clickListener;
    /**
     * This is the character budget shown in tvNumber; the counter displays this value minus the
     * current text length.
     */
    private int count = 30;

    public QQMusicCreateFolderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = QqmusicDialogCreateFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public QQMusicCreateFolderDialog(@NonNull Context context) {
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);

        binding.tvNumber.setText(String.valueOf(count));
        binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard hides the keyboard and drops focus, and returning
                // true consumes the action. Any other action returns false and gets the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 获取 InputMethodManager 实例
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // 清除 EditText 的焦点
                    binding.etName.clearFocus();
                    return true;
                }
                return false;
            }
        });
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The remaining count is recalculated after each edit; for example, a
                    // 12-character name shows 30 - 12 = 18.
                    binding.tvNumber.setText(String.valueOf(QQMusicCreateFolderDialog.this.count - s.length()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Focus and the soft keyboard are requested after a 300 ms delay rather than immediately
        // from the constructor.
        binding.etName.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        }, 300);
    }

    private void requestFocus() {
        binding.etName.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        imm.showSoftInput(binding.etName, InputMethodManager.SHOW_IMPLICIT);
    }

    public QQMusicCreateFolderDialog setOnDialogClickListener(QQDialogClickListener<String> listener) {
        //点击回调
        clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            createPlaylist();
        } else if (id == R.id.iv_clear) {
            // Clearing the text also resets the counter to 30 through the text watcher.
            binding.etName.setText("");
        }
    }

    private void createPlaylist() {
        String name = binding.etName.getText().toString();
        // Only empty text is rejected; a name made of spaces passes through unchanged and
        // untrimmed.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // With no listener set, confirm does nothing and the dialog stays open.
        if (clickListener != null) {
            clickListener.onClick(true, name);
            dismiss();
        }
    }

    @Override
    public boolean isShowBottomAnimation() {
        return false;
    }
}

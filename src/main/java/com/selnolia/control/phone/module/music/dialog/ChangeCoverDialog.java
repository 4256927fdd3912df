/*
 * Asks the user whether to take a new cover from online or from local. It reports the choice to
 * OnChannelListener as ONLINE or LOCAL and then closes; cancel closes it without calling the
 * listener.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogChangeCoverBinding;

/**
 * @ClassName ChangeCoverDialog
 */
public class ChangeCoverDialog extends BaseThemeDefaultDialog {
    /**
     * The values passed to OnChannelListener.type: 0 for online and 1 for local.
     */
    public static int ONLINE = 0;
    public static int LOCAL = 1;
    private OnChannelListener listener;
    private DialogChangeCoverBinding binding;

    /**
     * Can be set at any time before a tap, since the listener is checked for null only when a
     * button is clicked.
     */
    public void setListener(OnChannelListener listener) {
        this.listener = listener;
    }
    public ChangeCoverDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogChangeCoverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets the root view's layout params in place to full width and content height.
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        float density = getContext().getResources().getDisplayMetrics().density;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        initView();
    }

    private void initView() {
        binding.cancel.setOnClickListener(v -> {
            dismiss();
        });
        // Online and local both call the listener first and then close, even when no listener is
        // set.
        binding.online.setOnClickListener(v -> {
            if (listener != null) {
                listener.type(ONLINE);
            }
            dismiss();
        });
        binding.local.setOnClickListener(v -> {
            if (listener != null) {
                listener.type(LOCAL);
            }
            dismiss();
        });
    }

    public interface OnChannelListener {
        public void type(int type);
    }
}

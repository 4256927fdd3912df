/*
 * Shows a message with cancel and OK buttons and reports only an OK press to the caller's
 * listener. The message and listener are stored in the constructor and applied in onCreate. show
 * resizes the window to full width and centers it each time the dialog is shown.
 */
package com.zalnorel.tunein.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnorel.tunein.R;
import com.zalnorel.tunein.base.TuneinBaseThemeDialog;
import com.zalnorel.tunein.databinding.TuneinDialogConfirmBinding;

public class TuneinConfirmDialog extends TuneinBaseThemeDialog implements View.OnClickListener {
    private TuneinDialogConfirmBinding binding;
    private onDialogClickListener dialogClickListener;
    private Context context;
    private String message;

    public TuneinConfirmDialog(@NonNull Context context, String message, onDialogClickListener dialogClickListener) {
        super(context);
        this.context = context;
        this.message = message;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TuneinDialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.message.setText(message);
        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show() returns, so the full-width,
        // wrap-content, centered sizing applies to the shown window. If there is no window, the
        // default size is kept.
        super.show();
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Every click handled here ends in dismiss. OK calls onConfirm first with the clicked
        // view, while cancel and any other ID only dismiss.
        int id = v.getId();
        if (id == R.id.cancel) {
            // cancel only dismisses
        } else if (id == R.id.ok) {
            dialogClickListener.onConfirm(v);
        }
        dismiss();
    }

    /**
     * Callback for the OK button. It receives the view that was clicked.
     */
    public interface onDialogClickListener {
        void onConfirm(View v);
    }
}

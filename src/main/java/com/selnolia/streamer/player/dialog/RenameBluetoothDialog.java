/*
 * Edits a Bluetooth name in a dialog pre-filled with the current name. On confirm it passes the
 * trimmed, non-blank text to the rename listener and closes. Cancel closes without calling the
 * listener.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogRenameBluetoothBinding;

public class RenameBluetoothDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String name;
    private DialogRenameBluetoothBinding binding;
    private OnRenameListener onRenameListener;

    public RenameBluetoothDialog(Context context, String name, OnRenameListener onRenameListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.name = name;
        this.onRenameListener = onRenameListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRenameBluetoothBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.create.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.dialogTitle.setText(R.string.rename_bluetooth);
        // Pre-fills the editor with the current name, so confirming without edits passes the same
        // name back.
        binding.title.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.create:
                // Trimming means "  Speaker " is passed as "Speaker", and a name of only spaces
                // counts as blank.
                String title = binding.title.getText().toString().trim();
                if (title.isEmpty()) {
                    // A blank name returns before dismiss, so the dialog stays open without any
                    // message.
                    return;
                }
                // The listener is called only for a non-blank name and only before closing.
                onRenameListener.rename(title);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Callback that receives the trimmed new name; the dialog does not apply the rename itself.
     */
    public interface OnRenameListener {
        void rename(String name);
    }
}

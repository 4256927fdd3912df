/*
 * Shows an export dialog with a title and a target path. Change path and Export clicks go to the
 * listener, and Close dismisses the dialog. The listener is never told about Close, and the dialog
 * does not dismiss itself after an export.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.selnolia.control.phone.R;

public class DrcOutDialog extends Dialog {
    private Activity mActivity;

    private String title;

    private String  path = "";

    /**
     * Writes straight to the path view without storing the value, so it needs the dialog to have
     * been created first.
     */
    public void setPath(String path) {
        ((TextView)findViewById(R.id.path)).setText(path);

    }

    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onChangePath();
        void onExport();

    }

    /**
     * onSelectListener is called without a null check, so it must be non-null.
     */
    public DrcOutDialog(Activity context, OnSelectListener onSelectListener) {
        super(context, R.style.TransDialog);
        mActivity = context;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drc_out);
        ((TextView) findViewById(R.id.title)).setText(R.string.drc_export);
        ((TextView) findViewById(R.id.path)).setText(path);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        findViewById(R.id.change_path).setOnClickListener(v -> onSelectListener.onChangePath());
        findViewById(R.id.export).setOnClickListener(v -> onSelectListener.onExport());

    }
}

/*
 * Reuses the RSS-address layout as a rename box: it shows the given title for editing and, on the
 * add button, passes the trimmed text to the listener before closing.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogAddRssPodcastBinding;

public class BottomPodcastEditDialog extends Dialog implements View.OnClickListener {


    private DialogInputClickListener mListener;

    private DialogAddRssPodcastBinding mBinding;
    private String title;

    public BottomPodcastEditDialog(@NonNull Context context, String title, DialogInputClickListener listener) {
        super(context, R.style.DefaultDialog);
        mListener = listener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mBinding = DialogAddRssPodcastBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView() {
        mBinding.dialogTitle.setText(R.string.podcast_tv_modify_title);
        mBinding.etPodcastUrl.setHint(R.string.podcast_edit_hint);

        mBinding.add.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        // Pre-fills the field so the user edits the current title instead of typing it again.
        mBinding.etPodcastUrl.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.add){
            if(mListener != null){
                // Empty text is passed on as is, since no check happens here; a null listener
                // simply skips the callback.
                mListener.onConfirmClick(mBinding.etPodcastUrl.getText().toString().trim());
            }
        }
        // Both buttons end here, so cancel closes the dialog without calling the listener.
        dismiss();
    }

    public interface DialogInputClickListener {
        void onConfirmClick(String title);
    }
}

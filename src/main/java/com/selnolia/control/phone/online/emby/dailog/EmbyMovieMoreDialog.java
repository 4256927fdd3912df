/*
 * Shows a small full-screen overlay of actions for one music item. Tapping the playlist row opens
 * EmbyAddPlaylistItemDialog for the item given to setMusicItem and closes this dialog; tapping the
 * root layout just closes it.
 */
package com.selnolia.control.phone.online.emby.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.databinding.DialogEmbyMovieMoreBinding;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;

public class EmbyMovieMoreDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogEmbyMovieMoreBinding binding;

    /**
     * Set through setMusicItem and handed unchanged to the playlist dialog; it stays null if
     * setMusicItem was never called.
     */
    private EmbyMusicBean.Data.Item musicItem;


    public EmbyMovieMoreDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
        binding = DialogEmbyMovieMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        binding.playlistLayout.setOnClickListener(this);
        // The root layout fills the window, so a tap anywhere outside the playlist row reaches
        // this listener and dismisses the dialog.
        binding.rLayout.setOnClickListener(this);
    }

    public EmbyMovieMoreDialog setMusicItem(EmbyMusicBean.Data.Item musicItem) {
        this.musicItem = musicItem;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.playlist_layout) {
            // The playlist dialog is shown before this one is dismissed, and both are built from
            // the same context.
            EmbyAddPlaylistItemDialog dialog = new EmbyAddPlaylistItemDialog(context, musicItem);
            dialog.show();
            dismiss();
        } else if (id == R.id.r_layout) {
            dismiss();
        }
    }
}

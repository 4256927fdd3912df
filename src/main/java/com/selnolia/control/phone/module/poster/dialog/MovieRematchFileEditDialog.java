/*
 * Edits a season number and an episode number for one adjust, pre-filled by setInfo. When the
 * dialog is created it centres the window and, after a short delay, focuses the season field with
 * the cursor at the end and asks for the soft keyboard. Save parses both fields and calls
 * OnChangeListener only when both are integers of at least 1; otherwise it shows an error toast.
 * The dialog closes after save whether or not the input was valid, so a rejected edit has to be
 * entered again from scratch.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogPosterMovieReMatchFileEditBinding;
import com.selnolia.control.phone.module.poster.bean.MovieSourceAdjust;

public class MovieRematchFileEditDialog extends Dialog implements View.OnClickListener {

    private DialogPosterMovieReMatchFileEditBinding binding;
    private Context mContext;
    private OnChangeListener listener;

    public MovieRematchFileEditDialog(@NonNull Context context) {
        // Uses base_dialog instead of the BottomDialog style that the other two rematch dialogs
        // use.
        this(context, R.style.base_dialog);
    }

    public MovieRematchFileEditDialog setOnChangeListener(OnChangeListener l) {
        listener = l;
        return this;
    }

    public MovieRematchFileEditDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        binding = DialogPosterMovieReMatchFileEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    /**
     * Writes both numbers as decimal text; a null adjust leaves the fields as they were inflated.
     */
    public MovieRematchFileEditDialog setInfo(MovieSourceAdjust.Adjust adjust) {
        if (adjust != null) {
            binding.etSeason.setText(String.valueOf(adjust.getSeasonNumber()));
            binding.etEpisode.setText(String.valueOf(adjust.getEpisodeNumber()));
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }

        // The focus and keyboard request is posted 150 ms later instead of running inline in
        // onCreate. setSelection puts the cursor after the pre-filled season, so typing appends to
        // it.
        binding.etSeason.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etSeason.requestFocus();
                binding.etSeason.setSelection(binding.etSeason.getText().length());
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etSeason, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 150);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            try {
                String s0 = binding.etSeason.getText().toString();
                String s1 = binding.etEpisode.getText().toString();
                // Empty or non-numeric text throws NumberFormatException, which is caught and
                // shows the error toast. For example, season "0" with episode "3" shows the error toast and
                // skips the listener.
                int season = Integer.parseInt(s0);
                int episode = Integer.parseInt(s1);
                if (season >= 1 && episode >= 1) {
                    if (listener != null) {
                        listener.onChange(season, episode);
                    }
                } else {
                    ToastUtil.showToast(mContext, R.string.poster_input_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext, R.string.poster_input_error);
            }
            // Runs after both a valid save and the error toast, so invalid input also closes the
            // dialog.
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Called only with season and episode both at least 1.
     */
    public interface OnChangeListener {
        void onChange(int season, int episode);
    }
}

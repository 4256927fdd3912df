/*
 * Shows the adjust list of a MovieSourceAdjust in a vertical list and returns the list from the
 * adapter when the user saves. setInfo fills the adapter after construction, and
 * setOnAdjustChooseListener registers the callback that save invokes before dismissing. Cancel and
 * the rLayout area dismiss without calling the listener.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogPosterMovieReMatchFileBinding;
import com.selnolia.control.phone.module.poster.adapter.MoviePosterMatchFileAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieSourceAdjust;

import java.util.List;

public class MovieRematchFileDialog extends Dialog implements View.OnClickListener {

    private DialogPosterMovieReMatchFileBinding binding;
    private Context mContext;
    private MoviePosterMatchFileAdapter adapter;
    /**
     * Optional; when it is null, save only dismisses the dialog.
     */
    private OnAdjustChooseListener listener;

    public MovieRematchFileDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public MovieRematchFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

        binding = DialogPosterMovieReMatchFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.recyclerFile.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new MoviePosterMatchFileAdapter();
        binding.recyclerFile.setAdapter(adapter);
    }

    public MovieRematchFileDialog setOnAdjustChooseListener(OnAdjustChooseListener l) {
        listener = l;
        return this;
    }

    /**
     * A null adjust or null data leaves the list empty. The adapter is created in the constructor,
     * so it is non-null whenever this runs.
     */
    public MovieRematchFileDialog setInfo(MovieSourceAdjust adjust) {
        if (adjust != null && adjust.getData() != null && adapter != null) {
            adapter.setList(adjust.getData().getAdjusts());
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Both branches anchor the dialog to the bottom centre; only the width differs, full
            // width versus wrap content.
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            if (listener != null) {
                // Passes the adapter's current list, including any edits made through the adapter;
                // MovieRematchDialog stores it as the adjusts to save.
                listener.onAdjustChoose(adapter.getList());
            }
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.r_layout) {
            dismiss();
        }
    }

    public interface OnAdjustChooseListener {
        void onAdjustChoose(List<MovieSourceAdjust.Adjust> list);
    }
}

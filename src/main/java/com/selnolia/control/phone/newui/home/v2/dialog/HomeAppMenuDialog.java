/*
 * Centered menu dialog for the music app home with three actions: a recommend switch, an entry to
 * the sort dialog, and cancel. The switch state is read from SPUtil when the dialog is built, and
 * each toggle writes the new value back and reports it to the optional RecommedStateListener. The
 * sort listener is only held here and passed on to the HomeAppSortDialog this menu opens, so
 * callers set both listeners through the chained setters before show().
 */
package com.selnolia.control.phone.newui.home.v2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogHomeAppMenuBinding;

/**
 * 音乐主页应用菜单的弹窗
 *
 */
public class HomeAppMenuDialog extends BaseThemeDefaultDialog implements View.OnClickListener {
    private DialogHomeAppMenuBinding mBinding;
    private RecommedStateListener mListener;
    private HomeAppSortDialog.SortStateListener sortStateListener;
    /**
     * Local copy of the persisted recommend flag, loaded in the constructor; onClick flips it and
     * writes it back.
     */
    private boolean isRecommed = false;

    public HomeAppMenuDialog(@NonNull Context context) {
        this(context, 0);
    }

    public HomeAppMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DialogHomeAppMenuBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.recommedLayout.setOnClickListener(this);
        mBinding.stRecommed.setOnClickListener(this);
        mBinding.tvSort.setOnClickListener(this);
        mBinding.cancel.setOnClickListener(this);
        // Reads the saved flag before any click so the switch opens in the stored position.
        isRecommed = SPUtil.getMusicAppRecommend(context);
        mBinding.stRecommed.setChecked(isRecommed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            // When getOrientation() is true the dialog spans the full width; otherwise it wraps
            // its content. Both cases stay centered.
            if (OrientationUtil.getOrientation()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            } else {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The row and the switch both toggle, so a tap on either flips the value once. The switch
        // is set from isRecommed again so its checked state matches the flag whichever view was
        // tapped.
        if (id == R.id.recommed_layout || id == R.id.st_recommed) {
            isRecommed = !isRecommed;
            mBinding.stRecommed.setChecked(isRecommed);
            SPUtil.setMusicAppRecommend(getContext(), isRecommed);
            if (mListener != null) {
                mListener.changeRecommed(isRecommed);
            }
        } else if (id == R.id.tv_sort) {
            // The sort dialog is shown before this menu is dismissed; it uses getContext() and
            // does not depend on this dialog staying open.
            showAppSortDialog();
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    private void showAppSortDialog() {
        // Passes on whatever sort listener was set; if none was set, the sort dialog still opens
        // and only saves nothing through a listener.
        new HomeAppSortDialog(getContext()).setSortStateListener(sortStateListener).show();
    }

    public interface RecommedStateListener {
        void changeRecommed(boolean isRecommed);
    }

    /**
     * Must be called before the sort entry is tapped, because showAppSortDialog reads the field at
     * that moment.
     */
    public HomeAppMenuDialog setSortStateListener(HomeAppSortDialog.SortStateListener sortStateListener) {
        this.sortStateListener = sortStateListener;
        return this;
    }

    public HomeAppMenuDialog setRecommedStateListener(RecommedStateListener listener) {
        mListener = listener;
        return this;
    }
}

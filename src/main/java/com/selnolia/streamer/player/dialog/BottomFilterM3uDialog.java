/*
 * Shows a centred prompt about an M3U file whose name matches an existing play list, offering
 * cover, skip and a toggleable check option. Each choice goes to the OnDialogActionListener: cover
 * and skip report and then dismiss, while the check option flips isSelected, reports it and leaves
 * the dialog open. setOnDialogActionListener must be called before the dialog takes any input,
 * because every handler calls the listener without a null check. The images on contentCheck follow
 * both the selection state and its focus state.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.FileM3uBean;
import com.selnolia.streamer.player.databinding.DialogFilterM3uBinding;

import java.io.File;

/**
 * 同名 M3U 文件处理对话框
 */
public class BottomFilterM3uDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private FileM3uBean bean;
    private DialogFilterM3uBinding mBinding;
    private final Handler mainHandler;
    /**
     * Current state of the check option, seeded from the constructor; it picks the image and is
     * flipped and reported on each click of contentCheck.
     */
    private boolean isSelected;
    private OnDialogActionListener actionListener;

    public BottomFilterM3uDialog(Context context, FileM3uBean result, boolean select) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.bean = result;
        this.isSelected = select;
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogFilterM3uBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // Outside taps do not close the dialog, so it ends only through cover, skip or back, and
        // each of these notifies the listener.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= 0x8000000;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }

    private void initView() {
        // Cover gets focus first, so a D-pad centre press with no navigation picks cover.
        mBinding.contentCover.requestFocus();
        File mFile = bean.getFile();
        mBinding.contentJump.setOnTouchListener(this);
        mBinding.contentCover.setOnTouchListener(this);
        mBinding.contentCheck.setOnClickListener(this);
        mBinding.contentCover.setOnClickListener(this);
        mBinding.contentJump.setOnClickListener(this);
        // Starts with the unfocused image set, the same one restored when contentCheck loses
        // focus.
        mBinding.image.setImageResource(isSelected ? R.drawable.audio_internal_pop_selected_d : R.drawable.audio_internal_pop_default_d);
        // The message is the bare file name followed by the namesake string resource.
        mBinding.tvContent.setText(mFile.getName() + context.getString(R.string.play_list_namesake));
        setOnKeyListener((dialog, keyCode, event) -> {
            // Acting only on ACTION_UP fires skip once per back press rather than on both down and
            // up. Returning true consumes the key, so the default cancel does not also run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                actionListener.onSkipAction();
                dismiss();
                return true;

            }
            return false;
        });
        mBinding.contentCheck.setOnFocusChangeListener((view, hasFocus) -> {
            // The label switches between white and white60. When selected, the image is the same
            // selected image whether focused or not; only the unselected state has a separate
            // focused image.
            mBinding.checkMsg.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white60));
            if (hasFocus) {
                if (isSelected) {
                    mBinding.image.setImageResource(R.drawable.audio_internal_pop_selected_d);
                } else {
                    mBinding.image.setImageResource(R.drawable.audio_internal_pop_default_f);
                }
            } else {
                mBinding.image.setImageResource(isSelected ? R.drawable.audio_internal_pop_selected_d : R.drawable.audio_internal_pop_default_d);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content_cover) {
            actionListener.onCoverAction();
            dismiss();
        } else if (v.getId() == R.id.content_jump) {
            actionListener.onSkipAction();
            dismiss();
        } else if (v.getId() == R.id.content_check) {
            // Example: false becomes true, the selected image is shown and onSelectAction(true) is
            // sent; unlike cover and skip, the dialog stays open.
            isSelected = !isSelected;
            // Uses the same images as the focused branch of the focus listener.
            mBinding.image.setImageResource(isSelected ? R.drawable.audio_internal_pop_selected_d : R.drawable.audio_internal_pop_default_f);
            actionListener.onSelectAction(isSelected);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Dims the cover or jump button to 0.6 on press and restores it on release. Returning
        // false lets the view keep handling the event, so onClick still fires.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.content_cover) {
                mBinding.contentCover.setAlpha(0.6f);
            } else if (view.getId() == R.id.content_jump) {
                mBinding.contentJump.setAlpha(0.6f);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.content_cover) {
                mBinding.contentCover.setAlpha(1.0f);
            } else if (view.getId() == R.id.content_jump) {
                mBinding.contentJump.setAlpha(1.0f);
            }
        }
        return false;
    }
    public void setOnDialogActionListener(OnDialogActionListener listener) {
        actionListener = listener;
    }

    /**
     * Cover and skip are each followed by dismiss; onSelectAction may fire any number of times
     * before that.
     */
    public interface OnDialogActionListener {
        void onCoverAction();  //覆盖
        void onSkipAction(); //跳过
        void onSelectAction(boolean select);  //选择
    }
}

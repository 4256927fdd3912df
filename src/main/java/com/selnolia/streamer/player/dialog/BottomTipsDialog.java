/*
 * Centered tips dialog that reports the result of a playlist import. The constructor takes a map
 * of results and a processed count. onCreate inflates the layout, and initView then reads
 * successCount and failureCount through extractImportStats and fills in the texts, showing the
 * failure area only when at least one import failed. The OK button closes the dialog and is dimmed
 * while it is pressed.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogPlaylistTipsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放列表导入成功tips弹窗样式
 */

public class BottomTipsDialog extends Dialog implements View.OnTouchListener {

    private final Context mContext;
    private DialogPlaylistTipsBinding mBinding;
    /**
     * The total count shown in the success text next to successCount.
     */
    private int finalProcessedCount;
    /**
     * Boxed so that a missing map entry shows up as null before it is set to 0.
     */
    private Integer failureCount;
    private Integer successCount;
    private StringBuilder stringBuilder;
    // 存储导入结果的Map
    private Map<String, Object> stringObjectMap = new HashMap<>();
    // 名称空集合，用于存储导入失败的原因
    private List<String> failureReasons = new ArrayList<>();

    public BottomTipsDialog(Context context, Map<String, Object> info, int finalProcessedCount) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        // Replaces the empty default map, so info must not be null: extractImportStats calls get
        // on it.
        this.stringObjectMap = info;
        this.finalProcessedCount = finalProcessedCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DialogPlaylistTipsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // A touch outside the dialog closes it, as the OK button does.
        setCanceledOnTouchOutside(true);

        // Adds a window flag and sizes the window to wrap its content, centered horizontally; this
        // is skipped when no window is available.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= 0x8000000;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);

        }
    }

    private void initView() {
        mBinding.ok.requestFocus();
        // Must run before the checks below, which unbox failureCount and successCount and would
        // throw on null.
        extractImportStats(stringObjectMap);
        // For example, a map with successCount 8 and failureCount 2 shows both texts with the
        // failure area visible; a missing failureCount becomes 0 and hides the area.
        if (failureCount > 0) {
            mBinding.tvSuccessCount.setText(mContext.getString(R.string.successfully_imported_tips, finalProcessedCount, successCount));
            mBinding.tvFailureCount.setText(mContext.getString(R.string.play_list_import_failure_count_tips, failureCount));
            mBinding.contentFailure.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvSuccessCount.setText(mContext.getString(R.string.successfully_imported_tips, finalProcessedCount, successCount));
            mBinding.tvFailureCount.setText("");
            mBinding.contentFailure.setVisibility(View.GONE);
        }
        mBinding.ok.setOnClickListener(view -> dismiss());

        // onTouch returns false, so the click listener above still dismisses the dialog after the
        // alpha change.
        mBinding.ok.setOnTouchListener(this);
        mBinding.ok.requestFocus();
    }

    public void extractImportStats(Map<String, Object> info) {
        // 从Map中提取successCount和failureCount
        successCount = (Integer) info.get("successCount");
        if (successCount == null) {
            successCount = 0;
        }
        failureCount = (Integer) info.get("failureCount");
        if (failureCount == null) {
            failureCount = 0;
        }

        // Rebuilt on each call from failureReasons, one reason per line; each reason is also
        // printed to standard output.
        stringBuilder = new StringBuilder();
        // 打印失败原因
        for (String reason : failureReasons) {
            System.out.println("- " + reason);
            stringBuilder.append(reason).append("\n");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //按钮被按下时变成半透明
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // The id check limits the dimming to the OK button, the only view given this listener.
            if(v.getId() == R.id.ok) {
                mBinding.ok.setAlpha(0.6f);
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {//按钮被放开时恢复原样
            if(v.getId() == R.id.ok) {
                mBinding.ok.setAlpha(1.0f);
            }
        }
        // Returning false leaves the touch to the button's own handling, so the press still counts
        // as a click.
        return false;
    }
}

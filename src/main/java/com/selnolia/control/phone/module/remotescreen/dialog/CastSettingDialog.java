/*
 * Shows a cast-screen options dialog with a change row, a speed row, a quality row and a cancel
 * button. onCreate inflates the layout and reads the orientation flag once. It then lets initView
 * show or hide rows from that flag and sizes the window from the same flag. The speed/quality
 * choice is stored through SPUtil, so reopening the dialog restores which arrow is visible. Row
 * clicks go to the OnActionListener given to setOnActionListener.
 */
package com.selnolia.control.phone.module.remotescreen.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;

public class CastSettingDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    private ImageView cancel;
    /**
     * Must be set through setOnActionListener before the change, speed or quality rows are
     * clicked, since onClick calls it without a null check.
     */
    private OnActionListener mListener;
    /**
     * Read from OrientationUtil in onCreate; true shows the change row and settings title and
     * sizes the window to its content.
     */
    private boolean orientation;
    /**
     * Pixels per dp, used to turn the fixed 550 dp width into pixels.
     */
    private float density;
    private int castStringId;

    /**
     * onChange fires for the change row; onSetting fires only after the new speed or quality mode
     * has been stored.
     */
    public interface OnActionListener {
        void onChange();

        void onSetting();
    }

    /**
     * stringId is a string resource applied to tv_cast in initView, so it must be a valid resource
     * id.
     */
    public CastSettingDialog(Context context, int stringId) {
        super(context,R.style.DefaultDialog);
        density = context.getResources().getDisplayMetrics().density;
        castStringId = stringId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cast_setting);
        // Must be read before initView, which hides rows from this flag.
        orientation = OrientationUtil.getOrientation();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (orientation){
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }else {
                // With density 2.0 this gives a width of 1100 px.
                attributes.width = (int) (density * 550);
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CastSettingDialog setOnActionListener(OnActionListener listener){
        mListener = listener;
        return this;
    }

    private void initView() {
        findViewById(R.id.rl_change).setVisibility(orientation ? View.VISIBLE : View.GONE);
        findViewById(R.id.setting_title).setVisibility(orientation ? View.VISIBLE : View.GONE);
        TextView tvCast = findViewById(R.id.tv_cast);
        tvCast.setText(castStringId);
        cancel = findViewById(R.id.cancel);
        findViewById(R.id.rl_change).setOnClickListener(this);
        findViewById(R.id.rl_speed).setOnClickListener(this);
        findViewById(R.id.rl_quality).setOnClickListener(this);
        cancel.setOnClickListener(this);

        // true is the speed mode: only the speed arrow shows, otherwise only the quality arrow;
        // INVISIBLE keeps each arrow's space so rows don't shift.
        boolean castScreenMode = SPUtil.getCastScreenMode(getContext());
        findViewById(R.id.iv_speed_arrow).setVisibility(castScreenMode ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.iv_quality_arrow).setVisibility(castScreenMode ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.rl_change) {
            mListener.onChange();
        }else if (v.getId() == R.id.rl_speed || v.getId() == R.id.rl_quality) {
            // Stores the mode first, then swaps the arrows with the same mapping initView uses,
            // and only then tells the listener.
            if(v.getId() == R.id.rl_speed) {
                SPUtil.setCastScreenMode(getContext(), true);
                findViewById(R.id.iv_speed_arrow).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_quality_arrow).setVisibility(View.INVISIBLE);
            }else {
                SPUtil.setCastScreenMode(getContext(), false);
                findViewById(R.id.iv_speed_arrow).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_quality_arrow).setVisibility(View.VISIBLE);
            }
            mListener.onSetting();
        }
    }
}

/*
 * Small popup that shows one tip string and closes when the user taps it or touches outside it. It
 * wraps its content, takes focus, and is placed by showBottomCenter relative to an anchor view.
 */
package com.selnolia.streamer.player.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolia.streamer.player.R;

public class BackupTipsDialog extends PopupWindow  {

    private Context context;
    private String mTips;
    private float density;

    public BackupTipsDialog(Context context, String tips) {
        super(context);
        this.context = context;
        this.mTips = tips;
        this.density = context.getResources().getDisplayMetrics().density;
        initView();
    }

    private void initView() {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_setting_backup_tips, null);
        setContentView(view);
        TextView tips = view.findViewById(R.id.tips);
        tips.setText(mTips);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, together with the outside-touchable flag, lets outside touches
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        // Measuring up front gives the content view its natural size before it is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showBottomCenter(View anchor) {
        // The popup drops below the anchor, shifted left by 258 dp converted to pixels. At density
        // 3.0 that is -774 px.
        showAsDropDown(anchor, (int) -(258 * density), 0, Gravity.BOTTOM);
    }
}

/*
 * Shows a centred dialog where the user types a name, a stream address and an optional icon
 * address for a custom radio station. On OK, the name and address must be non-empty. A station
 * object is then built from the three fields, handed to the listener and the dialog closes.
 * Cancel, or a touch outside, closes the dialog without calling the listener.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.online.R;

public class AddRadioDialog extends BaseThemeDefaultDialog {

    private EditText et_name;
    private EditText et_addr;
    private EditText et_icon_addr;

    private OnAddStationListener onAddStationListener;

    /**
     * The listener may be null; the station is then built and the dialog dismissed without
     * reporting it.
     */
    public AddRadioDialog(Context context, OnAddStationListener onAddStationListener) {
        super(context, R.style.DefaultDialog);
        this.onAddStationListener = onAddStationListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_radio);
        initView();
        setCanceledOnTouchOutside(true);
        // Window attributes are changed after setContentView so they apply to the window that now
        // holds the layout.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // When OrientationUtil.getOrientation() is true the dialog spans the full window
            // width. Otherwise it takes half of the screen width from ScreenUtils, for example 540
            // px on a 1080 px screen.
            if (OrientationUtil.getOrientation()) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else
                params.width = ScreenUtils.getScreenWidth(getContext()) / 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }
    }

    /**
     * The text fields are read again each time OK is clicked, so the values sent are whatever is
     * typed at that moment.
     */
    private void initView() {
        findViewById(R.id.cancel).setOnClickListener(onClickListener);
        findViewById(R.id.ok).setOnClickListener(onClickListener);

        et_name = findViewById(R.id.et_name);
        et_addr = findViewById(R.id.et_addr);
        et_icon_addr = findViewById(R.id.et_icon_addr);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * One listener serves both buttons and branches on the clicked view's ID.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                dismiss();
            } else if (v.getId() == R.id.ok) {
                String name = et_name.getText().toString();
                String addr = et_addr.getText().toString();
                String iconAddr = et_icon_addr.getText().toString();
                // Only an empty string is rejected. Whitespace-only names and addresses are
                // accepted as they are.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getContext(), "Radio Name is required");
                    return;
                }
                if (TextUtils.isEmpty(addr)) {
                    ToastUtil.showToast(getContext(), "Radio address is required");
                    return;
                }
                RBHomeListDetailBean.DataRadioStation station = new RBHomeListDetailBean.DataRadioStation();
                station.name = name;
                // The ID joins the name with the address's String.hashCode. For example, name
                // "Jazz" and address "abc" give "Jazz96354". The hash can be negative, so a minus
                // sign may appear in the middle.
                station.stationuuid = name + addr.hashCode();
                station.url = addr;
                // The icon address is optional and may be stored as an empty string.
                station.favicon = iconAddr;
                station.custom = true;
                station.tags = "custom";
                if (onAddStationListener != null){
                    onAddStationListener.addStation(station);
                }
                dismiss();
            }
        }
    };

    public interface OnAddStationListener {
        void addStation(RBHomeListDetailBean.DataRadioStation station);
    }

}

/*
 * Lets the user edit an existing radio station's name, stream address and icon address in a
 * dialog, then hands the same station object back through a listener. The constructor stores the
 * station, onCreate inflates the shared add-radio layout and prefills the fields from it, and the
 * OK handler validates the input, writes the edited values back into that object and calls the
 * listener before closing. Cancel, a touch outside the dialog or the menu key closes it without
 * changes.
 */
package com.selnolia.control.phone.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;

public class EditRadioDialog extends Dialog {
    private EditText et_name, et_addr, et_icon_addr;
    /**
     * The station being edited; it is changed in place on OK, so any holder of the same reference
     * sees the new values even if no listener is set.
     */
    private RBHomeListDetailBean.DataRadioStation dataRadioStation;
    private OnAddStationListener onAddStationListener;

    public EditRadioDialog(@NonNull Context context, RBHomeListDetailBean.DataRadioStation dataRadioStation,
                            OnAddStationListener onAddStationListener) {
        super(context, R.style.DefaultDialog);
        this.dataRadioStation = dataRadioStation;
        this.onAddStationListener = onAddStationListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_radio);
        initView();
        setCanceledOnTouchOutside(true);
        getWindow();
    }


    private void initView() {
        findViewById(R.id.cancel).setOnClickListener(onClickListener);
        findViewById(R.id.ok).setOnClickListener(onClickListener);

        TextView titleView = findViewById(R.id.title);
        // The layout is shared with the add dialog, so the title is replaced to mark this dialog
        // as an edit.
        titleView.setText(R.string.edit_radio);

        et_name = findViewById(R.id.et_name);
        et_addr = findViewById(R.id.et_addr);
        et_icon_addr = findViewById(R.id.et_icon_addr);
        et_name.setText(dataRadioStation.name);
        et_addr.setText(dataRadioStation.url);
        et_icon_addr.setText(dataRadioStation.favicon);
    }


    @Override
    public void show() {
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key on its down action closes the dialog; every other key and action goes
        // to the default handling.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    dismiss();
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cancel) {
                dismiss();
            } else if (view.getId() == R.id.ok) {

                String name = et_name.getText().toString();
                String addr = et_addr.getText().toString();
                String icon_addr = et_icon_addr.getText().toString();
                // Name and address must be non-empty, while the icon address may be blank. When a
                // check fails, a toast is shown and the dialog stays open with the station
                // untouched.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getContext(), "Radio Name is required");
                    return;
                }
                if (TextUtils.isEmpty(addr)) {
                    ToastUtil.showToast(getContext(), "Radio address is required");
                    return;
                }
                dataRadioStation.name = name;
                dataRadioStation.url = addr;
                dataRadioStation.favicon = icon_addr;
                if (onAddStationListener != null) {
                    onAddStationListener.addStation(dataRadioStation);
                }
                dismiss();
            }
        }
    };

    public interface OnAddStationListener {
        void addStation(RBHomeListDetailBean.DataRadioStation stationListBean);
    }
}

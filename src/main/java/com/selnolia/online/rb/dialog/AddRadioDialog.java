/*
 * Collects a new radio station's name, stream address and optional icon address in a dialog and
 * passes a newly built station object to a listener. onCreate inflates the layout and wires the
 * Cancel and OK buttons. OK validates the input, builds the station marked as custom, calls the
 * listener if one is set and closes the dialog. Cancel, the menu key or a touch outside closes it
 * without creating anything.
 */
package com.selnolia.online.rb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;

public class AddRadioDialog extends Dialog {
    private EditText et_name, et_addr, et_icon_addr;
    private OnAddStationListener onAddStationListener;

    public AddRadioDialog(@NonNull Context context, OnAddStationListener onAddStationListener) {
        super(context, R.style.DefaultDialog);
        this.onAddStationListener = onAddStationListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_radio);
        initView();
        setCanceledOnTouchOutside(true);
    }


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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
                // Name and address are required, checked in that order; a failure shows a toast
                // and leaves the dialog open. The icon address is stored even when blank.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getContext(), "Radio Name is required");
                    return;
                }
                if (TextUtils.isEmpty(addr)) {
                    ToastUtil.showToast(getContext(), "Radio address is required");
                    return;
                }
                RBHomeListDetailBean.DataRadioStation stationListBean = new RBHomeListDetailBean.DataRadioStation();
                stationListBean.name = name;
                // The id joins the name with the decimal hash of the address: name "Jazz" and an
                // address whose hashCode is -42 give "Jazz-42". Two stations with the same name
                // and address therefore get the same id.
                stationListBean.stationuuid = name + addr.hashCode();
                stationListBean.url = addr;
                stationListBean.favicon = icon_addr;
                // The custom flag and the "custom" tag are set on every station created here.
                stationListBean.custom = true;
                stationListBean.tags = "custom";
                if (onAddStationListener != null) {
                    onAddStationListener.addStation(stationListBean);
                }
                dismiss();
            }
        }
    };

    public interface OnAddStationListener {
        void addStation(RBHomeListDetailBean.DataRadioStation stationListBean);
    }
}

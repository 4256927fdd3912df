/*
 * Shows a DSP tip in a small dialog. The text is fetched from the device when the dialog is
 * created, using the tip type and the DSP flag passed to the constructor. A cancel label dismisses
 * the dialog, and so does a touch outside it.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DspTipsDialog extends BaseThemeDefaultDialog {

    private Context context;
    private ZcpDevice zcpDevice;
    private boolean isDSP;
    private TextView tv_content;
    private int type;

    /**
     * type and isDSP are sent unchanged as the type and isDSP query parameters of the tip request.
     */
    public DspTipsDialog(boolean isDSP, Context context, ZcpDevice zcpDevice, int type) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.zcpDevice = zcpDevice;
        this.type = type;
        this.isDSP = isDSP;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dsp_tips);
        tv_content = findViewById(R.id.tv_content);
        TextView cancelTV = findViewById(R.id.cancel);
        setCanceledOnTouchOutside(true);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DspTipsDialog.this.dismiss();
            }
        });
        // Runs after tv_content is looked up, because the request callback writes into that view.
        initTips();
    }

    /**
     * Sends a GET to the device's getDSPTip endpoint and replaces the content text only when the
     * reply is JSON with a non-empty "tip" field. A null body, a missing or empty field, or
     * unparsable JSON leaves the layout's own text in place; parse errors are printed and
     * otherwise ignored.
     */
    private void initTips(){
        OkGo.get(Utils.toUrl(zcpDevice,"/ZidooMusicControl/v2/getDSPTip" + "?type=" + type + "&isDSP=" + isDSP)).execute(new StringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                if (str != null){
                    try {
                        JSONObject data = new JSONObject(str);
                        if (data.has("tip")){
                            String tip = data.getString("tip");
                            if (!TextUtils.isEmpty(tip)){
                                tv_content.setText(tip);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

        });
    }

}

package com.selnolia.control.phone.module.control.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.control.SourceInBean;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Renames a source input on the device. The dialog closes only when the request succeeds.
 */
public class SourceInEditDialog extends BaseThemeDefaultDialog implements View.OnClickListener {
	private TextView name;
	private TextView tips;
	private Context context;
	private Button cancel;
    private Button confirm;
	private ZcpDevice mDevice;
	private SourceInBean.InputDataBean mSourceInBean;

	public SourceInEditDialog(Context context,ZcpDevice device, SourceInBean.InputDataBean bean) {
		super(context, R.style.DefaultDialog);
		this.context = context;
		this.mDevice = device;
		this.mSourceInBean = bean;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_source_in_rename);
		initView();
	}

    private void initView() {
    	name = findViewById(R.id.title);
    	cancel = findViewById(R.id.cancel);
    	confirm = findViewById(R.id.ok);
    	tips = findViewById(R.id.tips);
    	cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		// The earlier name is added to the tips only when one exists.
		if (!TextUtils.isEmpty(mSourceInBean.getHistoryName())) {
			tips.setText(context.getString(R.string.rename) + " (" + mSourceInBean.getHistoryName() + ") ");
		}
		String name = mSourceInBean.getName();
		this.name.setText(name);
    }

	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
			dismiss();
        } else if (v.getId() == R.id.ok) {
            try {
				String nickName = this.name.getText().toString().trim();
				// The new title is URL-encoded as UTF-8 so spaces and non-ASCII text survive in
				// the query. The tag is appended as is. If the request fails, the dialog stays
				// open.
				OkGo.<String>get(Utils.toUrl(mDevice, "/SelnoliaMusicControl/v2/renameInputListItem?tag=" + mSourceInBean.getTag() + "&displayTitle="
								+ URLEncoder.encode(nickName, "UTF-8")))
						.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
								SourceInEditDialog.this.dismiss();
                            }
                        });
            } catch (Exception e) {
                // If encoding or URL building throws, no request is sent and the dialog stays
                // open.
                e.printStackTrace();
            }
        }
	}
}

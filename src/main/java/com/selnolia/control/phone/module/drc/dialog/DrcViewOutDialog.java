/*
 * Shows a full-screen dialog listing DRC output details fetched from the server. Callers set the
 * title with setTitle before the dialog is shown, because onCreate reads it once when it builds
 * the view. onCreate lays out the window, attaches a DrcPeqFirDetailAdapter to a vertical list,
 * then issues a GET request. Gson parses the JSON reply and the result's data goes to that
 * adapter. The close button and the item click handler both dismiss the dialog.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.adapter.DrcPeqFirDetailAdapter;
import com.selnolia.control.phone.module.drc.api.DrcApi;
import com.selnolia.control.phone.module.drc.bean.DrcViewOutBean;
import com.selnolia.control.phone.module.drc.bean.SmoothData;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class DrcViewOutDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<SmoothData.Smooth> {

    private DrcPeqFirDetailAdapter drcChannelSelectAdapter;
    private String title;
    /**
     * Sent as the isStereo query parameter of the detail request; it is fixed at construction.
     */
    private boolean isStereo;

    public DrcViewOutDialog(Context context,boolean isStereo) {
        super(context, R.style.FullscreenDialogTheme);
        this.isStereo = isStereo;
    }

    /**
     * A String argument resolves to this overload rather than Dialog's setTitle(CharSequence), so
     * the text is only stored here and is copied to the title view in onCreate; it returns this
     * for chaining.
     */
    public DrcViewOutDialog setTitle (String title){
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drc_select);
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // Both branches fill the screen, and only the gravity depends on what
            // OrientationUtil.getOrientation() returns.
            if (OrientationUtil.getOrientation()) {
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            w.setAttributes(lp);
            w.setBackgroundDrawableResource(R.drawable.room_bg);
        }
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);

        SnapRecyclerView snapRecyclerView = findViewById(R.id.srl_eq_select_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        snapRecyclerView.setLayoutManager(linearLayoutManager);
        drcChannelSelectAdapter = new DrcPeqFirDetailAdapter(getContext());
        snapRecyclerView.setAdapter(drcChannelSelectAdapter);

        findViewById(R.id.close).setOnClickListener(v-> dismiss());

        // The %s placeholder renders the boolean as text, so isStereo true gives
        // ...viewDrcOutDetail?isStereo=true. Only onSuccess is overridden, so the list is filled
        // only when the request succeeds.
        DrcApi.getInstance().getRequest(getContext(), String.format("/SelnoliaMusicControl/v2/viewDrcOutDetail?isStereo=%s",isStereo)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                DrcViewOutBean data = new Gson().fromJson(s, DrcViewOutBean.class);
                // Gson returns null for an empty body, and in that case the adapter is left as it
                // was.
                if (data != null) {
                    drcChannelSelectAdapter.setList(data.getData());
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, List<SmoothData.Smooth> list, int pos) {
        dismiss();
    }
}

/*
 * Shows a full-screen list picker for a smoothing option. onCreate sizes the window by
 * orientation, fills a DrcChannelSelectAdapter with the given list and marks the current option. A
 * tapped item goes to the listener, then the dialog dismisses. setTitle must be called before the
 * dialog is shown, because onCreate reads the title only once.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.adapter.DrcChannelSelectAdapter;
import com.selnolia.control.phone.module.drc.bean.SmoothData;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.garrotec.widget.old.SnapRecyclerView;

public class DrcSmoothSelectDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener<SmoothData.Smooth> {
    private Activity mActivity;

    private SmoothData.Smooth currentChannel;
    private List<SmoothData.Smooth> list;
    private OnChannelSelectListener onChannelSelectListener;

    public DrcSmoothSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    private String title;
    private DrcChannelSelectAdapter drcChannelSelectAdapter;

    public DrcSmoothSelectDialog(Activity context, SmoothData.Smooth currentChannel, List<SmoothData.Smooth> list, OnChannelSelectListener onChannelSelectListener) {
        super(context, R.style.FullscreenDialogTheme);
        mActivity = context;
        // currentChannel must be non-null, because onCreate reads its smooth field.
        this.currentChannel = currentChannel;
        this.list = list;
        this.onChannelSelectListener = onChannelSelectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drc_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Both branches fill the screen; only the gravity differs, bottom in the true case and
            // center otherwise.
            if (OrientationUtil.getOrientation()) {
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.drawable.room_bg);

        }
        ((TextView) findViewById(R.id.title)).setText(title);
        SnapRecyclerView recyclerView = findViewById(R.id.srl_eq_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        drcChannelSelectAdapter = new DrcChannelSelectAdapter(getContext());
        drcChannelSelectAdapter.setList(list);
        recyclerView.setAdapter(drcChannelSelectAdapter);
        drcChannelSelectAdapter.setOnItemClickListener(this);
        // The adapter receives only currentChannel.smooth, not the Smooth object itself.
        drcChannelSelectAdapter.setCurrentChannel(currentChannel.smooth);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }


    /**
     * The picked item comes from the list the adapter passes in, at pos. The listener runs before
     * dismiss and is called without a null check.
     */
    @Override
    public void onItemClick(View v, List<SmoothData.Smooth> list, int pos) {
        onChannelSelectListener.onChannelSelect(list.get(pos));
        dismiss();
    }

    /**
     * Called at most once per showing, because the dialog dismisses right after the call.
     */
    public interface OnChannelSelectListener {
        void onChannelSelect(SmoothData.Smooth smooth);

    }
}
